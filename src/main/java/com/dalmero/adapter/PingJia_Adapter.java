/*
 * Feeds a list of PersonInfo_Entity.COMMENTSBean reviews into item_rv_pingjia rows of the
 * redpacketui library's RecyclerView. Each row shows the total review count, the score as text and
 * as a rating bar, the avatar, the review text, the service name and the date. Only the last row
 * shows the "more" link, and tapping it posts an Event.pingJiaList with that review's SERVERID and
 * SERVID on the default EventBus.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.invest.dalmero.R;
import com.dalmero.entity.Event;
import com.dalmero.entity.PersonInfo_Entity;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

//评价列表adapter
public class PingJia_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; its size sets both getItemCount and the count shown in every row's header
     * text.
     */
    private List<PersonInfo_Entity.COMMENTSBean> COMMENTS;
    private LayoutInflater mLayoutInflater;

    public PingJia_Adapter(Context context, List<PersonInfo_Entity.COMMENTSBean> COMMENTS) {
        this.context = context;
        this.COMMENTS = COMMENTS;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets layout params from
        // the RecyclerView, which attaches it itself.
        return new ItemViewHolder_PingJia(mLayoutInflater.inflate(R.layout.item_rv_pingjia, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder creates only ItemViewHolder_PingJia, so this check passes for every
        // row. SCORE is parsed twice, by Double.valueOf for the text and Float.parseFloat for the
        // bar, so a non-numeric score throws; "#0.0" keeps one decimal, so "4.56" gives "4.6" and
        // "5" gives "5.0".
        if (viewHolder instanceof ItemViewHolder_PingJia) {
            ((ItemViewHolder_PingJia) viewHolder).tv_pingjia_num.setText("用户评价（" + COMMENTS.size() + "）");
            ((ItemViewHolder_PingJia) viewHolder).tv_pingfen.setText("综合评分" + new DecimalFormat("#0.0").format(Double.valueOf(COMMENTS.get(position).getSCORE())));
            ((ItemViewHolder_PingJia) viewHolder).tv_pingfen.setTextColor(context.getResources().getColor(R.color.FFA846));
            // Glide falls back to the library's launcher icon when the avatar fails to load.
            Glide.with(context).load(COMMENTS.get(position).getHEAD()).error(com.example.bqmm_lib.R.drawable.ic_launcher).into(((ItemViewHolder_PingJia) viewHolder).img_head1);
            ((ItemViewHolder_PingJia) viewHolder).rb_pingfen.setRating(Float.parseFloat(COMMENTS.get(position).getSCORE()));
            ((ItemViewHolder_PingJia) viewHolder).tv_pingjai_content.setText(COMMENTS.get(position).getCOMMENT());
            ((ItemViewHolder_PingJia) viewHolder).tv_pingjia_tag.setText("所购服务：" + COMMENTS.get(position).getSERVNAME());
            ((ItemViewHolder_PingJia) viewHolder).tv_pingjia_time.setText(COMMENTS.get(position).getCOMMENTDATE());

            // The link must be hidden explicitly on the other rows, since a recycled holder could
            // still be VISIBLE from when it showed the last item.
            if (position == COMMENTS.size() - 1) {
                ((ItemViewHolder_PingJia) viewHolder).tv_more_pingjia.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder_PingJia) viewHolder).tv_more_pingjia.setVisibility(View.GONE);
            }

            ((ItemViewHolder_PingJia) viewHolder).tv_more_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter captured at bind time; the link is visible
                    // only on the last row, so the event carries the last review's SERVERID and
                    // SERVID.
                    EventBus.getDefault().post(new Event.pingJiaList(COMMENTS.get(position).getSERVERID(),COMMENTS.get(position).getSERVID()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return COMMENTS.size();
    }

    /**
     * Looks up the row's eight views once, when the holder is created, so binding never calls
     * findViewById.
     */
    public static class ItemViewHolder_PingJia extends RecyclerView.ViewHolder {

        TextView tv_pingjia_num;
        TextView tv_pingfen;
        ImageView img_head1;
        RatingBar rb_pingfen;
        TextView tv_pingjai_content;
        TextView tv_pingjia_tag;
        TextView tv_pingjia_time;
        TextView tv_more_pingjia;

        public ItemViewHolder_PingJia(View itemView) {
            super(itemView);
            tv_pingjia_num = (TextView) itemView.findViewById(R.id.tv_pingjia_num);
            tv_pingfen = (TextView) itemView.findViewById(R.id.tv_pingfen);
            img_head1 = (ImageView) itemView.findViewById(R.id.img_head1);
            rb_pingfen = (RatingBar) itemView.findViewById(R.id.rb_pingfen);
            tv_pingjai_content = (TextView) itemView.findViewById(R.id.tv_pingjai_content);
            tv_pingjia_tag = (TextView) itemView.findViewById(R.id.tv_pingjia_tag);
            tv_pingjia_time = (TextView) itemView.findViewById(R.id.tv_pingjia_time);
            tv_more_pingjia = (TextView) itemView.findViewById(R.id.tv_more_pingjia);
        }
    }
}
