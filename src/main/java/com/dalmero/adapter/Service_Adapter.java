/*
 * Shows a person's services as RecyclerView rows and reports taps through EventBus.
 * onBindViewHolder fills the name, price, description and watch count from the entry at the
 * position. It also attaches a click listener that posts an Event.clickService carrying that
 * entry's SERVID to the default bus. Handling the tap is left entirely to whatever subscriber is
 * registered there.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.Event;
import com.dalmero.entity.PersonInfo_Entity;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Service_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PersonInfo_Entity.SERVSBean> SERVS;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public Service_Adapter(Context context, List<PersonInfo_Entity.SERVSBean> SERVS) {
        this.context = context;
        this.SERVS=SERVS;
        mLayoutInflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder_Service(mLayoutInflater.inflate(R.layout.item_rv_service,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ItemViewHolder_Service)
        {
               // ll_service is shown only on the first row. The explicit GONE matters because a
               // holder reused from position 0 would otherwise keep the view visible at another
               // position.
               if (i==0)
               {
                   ((ItemViewHolder_Service) viewHolder).ll_service.setVisibility(View.VISIBLE);
               }else {
                   ((ItemViewHolder_Service) viewHolder).ll_service.setVisibility(View.GONE);
               }
            ((ItemViewHolder_Service) viewHolder).tv_service_type.setText(SERVS.get(i).getSERVNAME());

            // Only the exact string "0" counts as free and shows "免费". Anything else, including
            // "0.00", gets a "￥" prefix, so "199" becomes "￥199".
            if (TextUtils.equals(SERVS.get(i).getPRICE(),"0")){
                ((ItemViewHolder_Service) viewHolder).tv_service_price.setText("免费");
            }else {
                ((ItemViewHolder_Service) viewHolder).tv_service_price.setText("￥"+(SERVS.get(i).getPRICE()));
            }

            ((ItemViewHolder_Service) viewHolder).tv_service_price.setTextColor(context.getResources().getColor(R.color.FFA846));
            ((ItemViewHolder_Service) viewHolder).tv_service_present.setText(SERVS.get(i).getDESCRIPT());
            ((ItemViewHolder_Service) viewHolder).tv_watch_num.setText(SERVS.get(i).getWATCHNUMS()+"");

            // The listener is replaced on every bind and captures the position from that bind. If
            // the list changes without rebinding, a tap reports the service now at that index.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      EventBus.getDefault().post(new Event.clickService(SERVS.get(i).getSERVID()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return SERVS.size();
    }

    public static class  ItemViewHolder_Service extends RecyclerView.ViewHolder{

        LinearLayout ll_service;
        TextView tv_service_type;
        TextView tv_service_price;
        TextView tv_service_present;
        TextView tv_watch_num;

        public ItemViewHolder_Service(View itemView) {
            super(itemView);

            ll_service= (LinearLayout) itemView.findViewById(R.id.ll_service);
            tv_service_type= (TextView) itemView.findViewById(R.id.tv_service_type);
            tv_service_price= (TextView) itemView.findViewById(R.id.tv_service_price);
            tv_service_present= (TextView) itemView.findViewById(R.id.tv_service_present);
            tv_watch_num= (TextView) itemView.findViewById(R.id.tv_watch_num);
        }
    }
}
