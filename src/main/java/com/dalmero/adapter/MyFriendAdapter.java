/*
 * Lists users from a MyFriendEntity0 in a RecyclerView, one item_myfriend row per element of
 * getUSERS(). Binding fills the avatar, nickname, investment type and signature. It then shows one
 * of two follow buttons based on the user's FOCUSED flag. Each button posts an Event.guanZhu on
 * the default EventBus. The adapter never edits mData itself, so rows change only when the owner
 * alters the data and refreshes the adapter.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.invest.dalmero.R;
import com.dalmero.entity.Event;
import com.dalmero.entity.MyFriendEntity0;
import com.dalmero.widget.Circle_ImageView;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

public class MyFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Held without a copy or null check: getItemCount and every bind read getUSERS() from it, so
     * it must be non-null with a non-null user list.
     */
    private MyFriendEntity0 mData;


    //构造方法，参数是 数据源
    public MyFriendAdapter(Context context, MyFriendEntity0 mData) {
        this.context = context;
        this.mData = mData;
        mLayoutInflater = LayoutInflater.from(context);
    }
    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //return返回正常加载的class

        return viewType == 0 ? new ItemViewHolder1(mLayoutInflater.inflate(R.layout.item_myfriend, viewGroup, false)) : new ItemViewHolder1(mLayoutInflater.inflate(R.layout.item_myfriend, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        // Always true, as onCreateViewHolder builds only ItemViewHolder1.
        if (holder instanceof ItemViewHolder1) {//普通的item类型

            // Glide fetches the avatar from the user's head URL into the circular image, falling
            // back to the library's launcher icon when loading fails.
            Glide.with(context).load(mData.getUSERS().get(position).getHEADURL()).error(com.example.bqmm_lib.R.drawable.ic_launcher).into(((ItemViewHolder1) holder).iv_icon);
            ((ItemViewHolder1) holder).tv_fabu_title.setText(mData.getUSERS().get(position).getNICKNAME());
            ((ItemViewHolder1) holder).tv_fabu_person.setText(mData.getUSERS().get(position).getINVESTTYPE());
            ((ItemViewHolder1) holder).tv_fabu_present.setText(mData.getUSERS().get(position).getSIGNATURE());
            // FOCUSED "0" shows icon_yiguanzhu and hides icon_weiguanzhu. Any other value, null
            // included, does the reverse, so exactly one of the two buttons is visible per row.
            if(TextUtils.equals(mData.getUSERS().get(position).getFOCUSED(),"0")){
                ((ItemViewHolder1) holder).icon_yiguanzhu.setVisibility(View.VISIBLE);
                ((ItemViewHolder1) holder).icon_weiguanzhu.setVisibility(View.GONE);
            }else {
                ((ItemViewHolder1) holder).icon_yiguanzhu.setVisibility(View.GONE);
                ((ItemViewHolder1) holder).icon_weiguanzhu.setVisibility(View.VISIBLE);
            }

            ((ItemViewHolder1) holder).icon_weiguanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Posts type 1, the user id made a String by concatenation, and flag "0". The
                    // other button posts "1". So for a FOCUSED "0" row the visible button sends
                    // "1", and for any other row it sends "0". The listener is replaced on every
                    // bind and looks up the user at the bound position when clicked.
                    EventBus.getDefault().post(new Event.guanZhu(1,mData.getUSERS().get(position).getUSERID()+"", "0"));
                }
            });
            ((ItemViewHolder1) holder).icon_yiguanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    EventBus.getDefault().post(new Event.guanZhu(1,mData.getUSERS().get(position).getUSERID()+"", "1"));
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // Row count equals the user list size; an empty list simply shows no rows.
        return mData.getUSERS().size();
    }
    //自带，默认返回0
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    //自定义的ViewHolder
    public static class ItemViewHolder1 extends RecyclerView.ViewHolder {
       public Circle_ImageView iv_icon ;
        TextView tv_fabu_title;
        FrameLayout icon_yiguanzhu;
        FrameLayout icon_weiguanzhu;
        TextView tv_fabu_present;
        TextView tv_fabu_person;

        public ItemViewHolder1(View itemView) {
            super(itemView);

            iv_icon = (Circle_ImageView) itemView.findViewById(R.id.iv_icon);
            tv_fabu_title = (TextView) itemView.findViewById(R.id.tv_fabu_title);
            tv_fabu_person = (TextView) itemView.findViewById(R.id.tv_fabu_person);
      tv_fabu_present = (TextView) itemView.findViewById(R.id.tv_fabu_present);
      icon_yiguanzhu = (FrameLayout) itemView.findViewById(R.id.icon_yiguanzhu);
      icon_weiguanzhu = (FrameLayout) itemView.findViewById(R.id.icon_weiguanzhu);
        }

    }
}
