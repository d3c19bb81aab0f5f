/*
 * Builds the same single-list market screen as TabFragmentAdapter1, but from a
 * TabFragment1_3Entity2. The layout is a DPLIST summary at position 0, a header, the ZFLIST rows,
 * a second header, then the DFLIST rows. getItemViewType picks the view type from the position and
 * the ZFLIST size, onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * recomputes the list and index from the position. Header taps are sent through EventBus with the
 * market type passed in at construction.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.Event;
import com.dalmero.entity.TabFragment1_3Entity2;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

public class TabFragmentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Stored as given and read on every bind and count call; its list sizes set the whole position
     * layout, so size changes need an adapter notify call.
     */
    private TabFragment1_3Entity2 mData;
    /**
     * Forwarded with each header-click event so the receiver knows which market this list shows.
     */
    private int MARKETTYPE;

    public TabFragmentAdapter2(Context context, TabFragment1_3Entity2 mData, int MARKETTYPE) {
        this.context = context;
        this.mData = mData;
        this.MARKETTYPE = MARKETTYPE;
        // One inflater from the constructor's context, shared by all holders this adapter creates.
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 0 and 1 get the summary and header layouts; every other type falls through to the
        // row layout.
        return viewType == 0 ? new ItemViewHolder1(
                mLayoutInflater.inflate(R.layout.fragment_tab1_3_item1, viewGroup, false)) :
                viewType == 1 ? new ItemViewHolder2(mLayoutInflater.inflate(R.layout.fragment_tab1_3_item2, viewGroup, false))
                        : new ItemViewHolder3(mLayoutInflater.inflate(R.layout.fragment_tab1_3_item3, viewGroup, false));
    }

    public static class ItemViewHolder1 extends RecyclerView.ViewHolder {
        /**
         * Cells for the first three DPLIST entries: name, latest price, change value and change
         * percent.
         */
        TextView tv_title01, tv_title02, tv_title03, tv_p01, tv_p02, tv_p03, tv_v01, tv_v02, tv_v03, tv_pcent01, tv_pcent02, tv_pcent03;

        public ItemViewHolder1(View itemView) {
            super(itemView);

            tv_title01 = (TextView) itemView.findViewById(R.id.tv_title01);
            tv_title02 = (TextView) itemView.findViewById(R.id.tv_title02);
            tv_title03 = (TextView) itemView.findViewById(R.id.tv_title03);
            tv_p01 = (TextView) itemView.findViewById(R.id.tv_p01);
            tv_p02 = (TextView) itemView.findViewById(R.id.tv_p02);
            tv_p03 = (TextView) itemView.findViewById(R.id.tv_p03);
            tv_v01 = (TextView) itemView.findViewById(R.id.tv_v01);
            tv_v02 = (TextView) itemView.findViewById(R.id.tv_v02);
            tv_v03 = (TextView) itemView.findViewById(R.id.tv_v03);
            tv_pcent01 = (TextView) itemView.findViewById(R.id.tv_pcent01);
            tv_pcent02 = (TextView) itemView.findViewById(R.id.tv_pcent02);
            tv_pcent03 = (TextView) itemView.findViewById(R.id.tv_pcent03);

        }
    }

    /**
     * Shared by the two section headers; the bound position alone decides the label and the tap
     * event.
     */
    public static class ItemViewHolder2 extends RecyclerView.ViewHolder {
        TextView tv_zhangfubang;
        ImageView iv_list;

        public ItemViewHolder2(View itemView) {
            super(itemView);
            tv_zhangfubang = (TextView) itemView.findViewById(R.id.tv_zhangfubang);
            iv_list = (ImageView) itemView.findViewById(R.id.iv_list);

        }
    }

    /**
     * Holds one row of ZFLIST or DFLIST: name, code, price and change.
     */
    public static class ItemViewHolder3 extends RecyclerView.ViewHolder {

        TextView tv_company_name, tv_company_name_en, tv_index_mark, tv_list3;

        public ItemViewHolder3(View itemView) {
            super(itemView);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_company_name_en = (TextView) itemView.findViewById(R.id.tv_company_name_en);
            tv_index_mark = (TextView) itemView.findViewById(R.id.tv_index_mark);
            tv_list3 = (TextView) itemView.findViewById(R.id.tv_list3);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Indexes DPLIST at 0, 1 and 2 without checking its size, so fewer than three entries make
        // get throw IndexOutOfBoundsException.
        if (holder instanceof ItemViewHolder1) {
            ((ItemViewHolder1) holder).tv_title01.setText(mData.getDPLIST().get(0).getNAME());
            ((ItemViewHolder1) holder).tv_title02.setText(mData.getDPLIST().get(1).getNAME());
            ((ItemViewHolder1) holder).tv_title03.setText(mData.getDPLIST().get(2).getNAME());
            ((ItemViewHolder1) holder).tv_p01.setText(mData.getDPLIST().get(0).getNEWPRICE());
            ((ItemViewHolder1) holder).tv_p02.setText(mData.getDPLIST().get(1).getNEWPRICE());
            ((ItemViewHolder1) holder).tv_p03.setText(mData.getDPLIST().get(2).getNEWPRICE());
            ((ItemViewHolder1) holder).tv_v01.setText(mData.getDPLIST().get(0).getDZVALUE());
            ((ItemViewHolder1) holder).tv_v02.setText(mData.getDPLIST().get(1).getDZVALUE());
            ((ItemViewHolder1) holder).tv_v03.setText(mData.getDPLIST().get(2).getDZVALUE());
            ((ItemViewHolder1) holder).tv_pcent01.setText(mData.getDPLIST().get(0).getDZ());
            ((ItemViewHolder1) holder).tv_pcent02.setText(mData.getDPLIST().get(1).getDZ());
            ((ItemViewHolder1) holder).tv_pcent03.setText(mData.getDPLIST().get(2).getDZ());

        }
        if (holder instanceof ItemViewHolder2) {
            // The first header sits at position 1 and the second at ZFLIST.size()+2; with 3 ZFLIST
            // rows that second header is at position 5.
            if (position == 1) {
                ((ItemViewHolder2) holder).tv_zhangfubang.setText("涨幅榜");
                ((ItemViewHolder2) holder).iv_list.setImageResource(R.drawable.dot);
            } else if (mData.getZFLIST().size() + 2 == position) {
                ((ItemViewHolder2) holder).tv_zhangfubang.setText("跌幅榜");
                ((ItemViewHolder2) holder).iv_list.setImageResource(R.drawable.dot);

            }
            ((ItemViewHolder2) holder).iv_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; each rebind installs a fresh
                    // listener, so a recycled header view reports the header it now shows.
                    if (position == 1) {
                        // Code 1 for the first header; the second header sends code 2.
                        EventBus.getDefault().post(new Event.ZF_DF_BangDan(1, MARKETTYPE));
                    } else if (mData.getZFLIST().size() + 2 == position) {
                        EventBus.getDefault().post(new Event.ZF_DF_BangDan(2, MARKETTYPE));
                    }
                }
            });
        }
        // Each row branch sets both the text and the background of the change cell, so reused row
        // views never keep the other list's color.
        if (holder instanceof ItemViewHolder3) {

            // ZFLIST entry index is position-2, so with 3 ZFLIST rows positions 2 to 4 show
            // entries 0 to 2. DFLIST entries are offset by ZFLIST.size()+3, so position 6 shows
            // DFLIST entry 0.
            if (position >= 2 && position <= mData.getZFLIST().size() + 2) {
                ((ItemViewHolder3) holder).tv_company_name.setText(mData.getZFLIST().get(position - 2).getNAME());
                ((ItemViewHolder3) holder).tv_company_name_en.setText(mData.getZFLIST().get(position - 2).getCODE());
                ((ItemViewHolder3) holder).tv_index_mark.setText(mData.getZFLIST().get(position - 2).getNEWPRICE());
                ((ItemViewHolder3) holder).tv_list3.setText(mData.getZFLIST().get(position - 2).getDZ());
                ((ItemViewHolder3) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.red_btn_color_normal));
            } else if (position >= mData.getZFLIST().size() + 3) {
                ((ItemViewHolder3) holder).tv_company_name.setText(mData.getDFLIST().get(position - (mData.getZFLIST().size() + 3)).getNAME());
                ((ItemViewHolder3) holder).tv_company_name_en.setText(mData.getDFLIST().get(position - (mData.getZFLIST().size() + 3)).getCODE());
                ((ItemViewHolder3) holder).tv_index_mark.setText(mData.getDFLIST().get(position - (mData.getZFLIST().size() + 3)).getNEWPRICE());
                ((ItemViewHolder3) holder).tv_list3.setText(mData.getDFLIST().get(position - (mData.getZFLIST().size() + 3)).getDZ());
                ((ItemViewHolder3) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.video_notify_original_state));

            }

        }

    }

    @Override
    public int getItemCount() {
        // Both lists plus three fixed slots for the summary and the two headers; 3 ZFLIST and 2
        // DFLIST rows give 8 positions.
        return mData.getZFLIST().size() + mData.getDFLIST().size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With ZFLIST size 3, position 0 maps to 0, positions 1 and 5 to 1, and every other
        // position to 2.
        return position == 0 ? 0 : (position == 1 || position == mData.getZFLIST().size() + 2) ? 1 : 2;
    }


}
