/*
 * Binds a list of PersonInfo_Entity.RECMENTSBean records to RecyclerView rows, one row per record.
 * Each row shows a remote head image, nickname, PROMSG, SERVNAME, a price and an address. The
 * adapter keeps the caller's list by reference and reads it on every bind and count, so changes to
 * that list appear only after the caller notifies the adapter. Tapping a row does not navigate
 * here: it posts an Event.clickService carrying the record's SERVID to the default EventBus, and
 * whichever subscriber is registered reacts.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.invest.dalmero.R;
import com.dalmero.entity.Event;
import com.dalmero.entity.PersonInfo_Entity;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TuiJian_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference and indexed by adapter position, so it must be non-null, and its size is
     * the row count.
     */
    private List<PersonInfo_Entity.RECMENTSBean> RECMENTS;
    private LayoutInflater mLayoutInflater;

    public TuiJian_Adapter(Context context, List<PersonInfo_Entity.RECMENTSBean> RECMENTS) {
        this.context = context;
        this.RECMENTS = RECMENTS;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row inflates item_rv_tuijian; attachToRoot is false so the
        // RecyclerView attaches the row itself.
        return new ItemViewHolder_TuiJian(mLayoutInflater.inflate(R.layout.item_rv_tuijian, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder_TuiJian) {
            // Only row 0 shows the iv_tuijian marker. The else branch matters because holders are
            // recycled, so a holder that showed row 0 would otherwise keep the marker when rebound
            // to row 5.
            if (position == 0) {
                ((ItemViewHolder_TuiJian) holder).iv_tuijian.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder_TuiJian) holder).iv_tuijian.setVisibility(View.GONE);
            }
            // If Glide fails to load HEAD, img_head1 shows the bqmm_lib launcher icon instead.
            Glide.with(context).load(RECMENTS.get(position).getHEAD()).
                    error(com.example.bqmm_lib.R.drawable.ic_launcher).into(((ItemViewHolder_TuiJian) holder).img_head1);
            ((ItemViewHolder_TuiJian) holder).tv_tuijian_name.setText(RECMENTS.get(position).getNICKNAME());
            ((ItemViewHolder_TuiJian) holder).tv_tuijian_zhiwei.setText(RECMENTS.get(position).getPROMSG());
            ((ItemViewHolder_TuiJian) holder).tv_tuijian_reason.setText(RECMENTS.get(position).getSERVNAME());
            // A price equal to the string "0" shows the fixed 免费 label, and any other value, such
            // as "199", shows as "￥199".
            if (TextUtils.equals(RECMENTS.get(position).getPRICE(), "0")) {
                ((ItemViewHolder_TuiJian) holder).tv_tuijian_price.setText("免费");
            } else {
                ((ItemViewHolder_TuiJian) holder).tv_tuijian_price.setText("￥" + RECMENTS.get(position).getPRICE());
            }
            ((ItemViewHolder_TuiJian) holder).tv_tuijian_price.setTextColor(context.getResources().getColor(R.color.FFA846));
            ((ItemViewHolder_TuiJian) holder).tv_tuijian_address.setText(RECMENTS.get(position).getADDRESS());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only posts the record's SERVID, and the subscriber decides what
                    // happens next.
                    EventBus.getDefault().post(new Event.clickService(RECMENTS.get(position).getSERVID()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return RECMENTS.size();
    }


    public static class ItemViewHolder_TuiJian extends RecyclerView.ViewHolder {
        TextView iv_tuijian;
        ImageView img_head1;
        TextView tv_tuijian_name;
        TextView tv_tuijian_zhiwei;
        TextView tv_tuijian_reason;
        TextView tv_tuijian_price;
        TextView tv_tuijian_address;
        public ItemViewHolder_TuiJian(View itemView) {
            super(itemView);
            iv_tuijian = (TextView) itemView.findViewById(R.id.iv_tuijian);
            img_head1 = (ImageView) itemView.findViewById(R.id.img_head1);
            tv_tuijian_name = (TextView) itemView.findViewById(R.id.tv_tuijian_name);
            tv_tuijian_zhiwei = (TextView) itemView.findViewById(R.id.tv_tuijian_zhiwei);
            tv_tuijian_reason = (TextView) itemView.findViewById(R.id.tv_tuijian_reason);
            tv_tuijian_price = (TextView) itemView.findViewById(R.id.tv_tuijian_price);
            tv_tuijian_address = (TextView) itemView.findViewById(R.id.tv_tuijian_address);
        }
    }
}
