/*
 * Shows one of two lists held by a ZF_Or_DF_List, chosen by the zf_df_type string passed to the
 * constructor: "1" selects getZFLIST() and "2" selects getDFLIST(). Each row shows NAME, CODE,
 * NEWPRICE and DZ. The entry's COLOR field sets the background of the DZ cell. No method here
 * changes the type after construction, so one adapter always shows the same list.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.ZF_Or_DF_List;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class ZF_DF_bangdan_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ZF_Or_DF_List mData;
    /**
     * Compared with TextUtils.equals, so null is allowed and matches neither "1" nor "2".
     */
    private String zf_df_type;

    public ZF_DF_bangdan_Adapter(Context context, ZF_Or_DF_List mData, String zf_df_type) {
        this.context = context;
        this.mData = mData;
        this.zf_df_type = zf_df_type;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.zf_or_df_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Both branches bind the same fields from different lists. They must stay in step with
            // getItemCount, which picks the list by the same test.
            if (TextUtils.equals(zf_df_type, "1")) {
                ((ItemViewHolder) holder).tv_company_name.setText(mData.getZFLIST().get(position).getNAME());
                ((ItemViewHolder) holder).tv_company_name_en.setText(mData.getZFLIST().get(position).getCODE());
                ((ItemViewHolder) holder).tv_index_mark.setText(mData.getZFLIST().get(position).getNEWPRICE());
                ((ItemViewHolder) holder).tv_list3.setText(mData.getZFLIST().get(position).getDZ());
                // COLOR maps RED, GREEN and GRAY to three color resources. Any other value sets no
                // color, so the view keeps whatever background it had, including one from an
                // earlier bind.
                if (TextUtils.equals(mData.getZFLIST().get(position).getCOLOR(), "RED")) {
                    ((ItemViewHolder) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.red_btn_color_normal));
                } else if (TextUtils.equals(mData.getZFLIST().get(position).getCOLOR(), "GREEN")) {
                    ((ItemViewHolder) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.video_notify_original_state));
                } else if (TextUtils.equals(mData.getZFLIST().get(position).getCOLOR(), "GRAY")) {
                    ((ItemViewHolder) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.last_msg_tv_color));
                }
            } else if (TextUtils.equals(zf_df_type, "2")) {
                ((ItemViewHolder) holder).tv_company_name.setText(mData.getDFLIST().get(position).getNAME());
                ((ItemViewHolder) holder).tv_company_name_en.setText(mData.getDFLIST().get(position).getCODE());
                ((ItemViewHolder) holder).tv_index_mark.setText(mData.getDFLIST().get(position).getNEWPRICE());
                ((ItemViewHolder) holder).tv_list3.setText(mData.getDFLIST().get(position).getDZ());
                // This uses the same mapping as the ZF branch, matched case-sensitively, so "red"
                // gets no tint.
                if (TextUtils.equals(mData.getDFLIST().get(position).getCOLOR(), "RED")) {
                    ((ItemViewHolder) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.red_btn_color_normal));
                } else if (TextUtils.equals(mData.getDFLIST().get(position).getCOLOR(), "GREEN")) {
                    ((ItemViewHolder) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.video_notify_original_state));
                } else if (TextUtils.equals(mData.getDFLIST().get(position).getCOLOR(), "GRAY")) {
                    ((ItemViewHolder) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.last_msg_tv_color));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Any type other than "1" counts DFLIST, including null or an unexpected value. For values
        // other than "2", rows are counted but onBindViewHolder fills nothing into them.
        return TextUtils.equals(zf_df_type, "1") ? mData.getZFLIST().size() : mData.getDFLIST().size();
    }


    /**
     * Caches the four TextViews of zf_or_df_item once per inflated row, so binding avoids repeated
     * lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_company_name;
        private TextView tv_company_name_en;
        private TextView tv_index_mark;
        private TextView tv_list3;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_company_name_en = (TextView) itemView.findViewById(R.id.tv_company_name_en);
            tv_index_mark = (TextView) itemView.findViewById(R.id.tv_index_mark);
            tv_list3 = (TextView) itemView.findViewById(R.id.tv_list3);
        }
    }
}
