/*
 * Binds a list of review entries into RecyclerView rows. onCreateViewHolder inflates one row
 * layout and wraps it in ItemViewHolder_PingJia2, which looks up its child views once.
 * onBindViewHolder then fills those cached views from the entry at the bound position. The adapter
 * keeps a reference to the caller's list rather than a copy, so changes to that list show only
 * after the adapter is notified. Every row hides its top bar and "more" view, leaving the avatar,
 * rating, comment text, service name and time.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.invest.dalmero.R;
import com.dalmero.entity.PingJia_List_Entity;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import java.util.List;

public class PingJia_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<PingJia_List_Entity.LISTSBean> list;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public PingJia_List_Adapter(Context context, List<PingJia_List_Entity.LISTSBean> list) {
        this.context = context;
        this.list=list;
        mLayoutInflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the row layout's parameters but
        // leaves attaching the row to RecyclerView.
        return new ItemViewHolder_PingJia2(mLayoutInflater.inflate(R.layout.item_rv_pingjia,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
       if (viewHolder instanceof ItemViewHolder_PingJia2)
       {

                // Glide loads the avatar asynchronously into the reused ImageView. The new request
                // replaces any pending request for the row's previous content, and a failed load
                // shows the launcher icon.
                Glide.with(context)
                        .load(list.get(i).getHEAD())
                        .error(com.example.bqmm_lib.R.drawable.ic_launcher)
                        .into(((ItemViewHolder_PingJia2)viewHolder).img_head1);

           ((ItemViewHolder_PingJia2)viewHolder).rb_pingfen.setRating(Float.parseFloat(list.get(i).getSCORE()));
           ((ItemViewHolder_PingJia2)viewHolder).tv_pingjai_content.setText(list.get(i).getCOMMENT());
           ((ItemViewHolder_PingJia2)viewHolder).tv_pingjia_tag.setText("所购服务："+list.get(i).getSERVNAME());
           ((ItemViewHolder_PingJia2)viewHolder).tv_pingjia_time.setText(list.get(i).getCOMMENTTIME());
           ((ItemViewHolder_PingJia2)viewHolder).rl_top.setVisibility(View.GONE);
           ((ItemViewHolder_PingJia2)viewHolder).tv_more_pingjia.setVisibility(View.GONE);

       }
    }

    @Override
    public int getItemCount() {
        // The count always follows the stored list, so a null list fails here.
        return list.size();
    }
    public static class ItemViewHolder_PingJia2 extends RecyclerView.ViewHolder{
        RelativeLayout rl_top;
        TextView tv_pingfen;
        ImageView img_head1;
        RatingBar rb_pingfen;
        TextView tv_pingjai_content;
        TextView tv_pingjia_tag;
        TextView tv_pingjia_time;
        TextView tv_more_pingjia;


        public ItemViewHolder_PingJia2(View itemView) {
            super(itemView);
            rl_top= (RelativeLayout) itemView.findViewById(R.id.rl_top);
            tv_pingfen=(TextView)itemView.findViewById(R.id.tv_pingfen);
            img_head1=(ImageView)itemView.findViewById(R.id.img_head1);
            rb_pingfen= (RatingBar) itemView.findViewById(R.id.rb_pingfen);
            tv_pingjai_content= (TextView) itemView.findViewById(R.id.tv_pingjai_content);
            tv_pingjia_tag= (TextView) itemView.findViewById(R.id.tv_pingjia_tag);
            tv_pingjia_time= (TextView) itemView.findViewById(R.id.tv_pingjia_time);
            tv_more_pingjia= (TextView) itemView.findViewById(R.id.tv_more_pingjia);

        }
    }

}
