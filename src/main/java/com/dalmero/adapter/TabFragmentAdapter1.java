/*
 * Shows a market screen as one scrolling list built from a TabFragment1_3Entity1: a three-column
 * summary of DPLIST, then a header and the ZFLIST rows, then a second header and the DFLIST rows.
 * getItemViewType maps each adapter position to one of three view types, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then works out from the position which list and
 * index to show. Every position calculation depends on the current ZFLIST size, so the lists must
 * not change size without the adapter being notified. Tapping a header's image posts an EventBus
 * event tagged with the market type given to the constructor.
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
import com.dalmero.entity.TabFragment1_3Entity1;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

public class TabFragmentAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Kept by reference and read again on every bind and count call, so changes to its lists show
     * up only after the adapter is notified.
     */
    private TabFragment1_3Entity1 mData;
    /**
     * Passed unchanged as the second argument of each header-click event, so receivers can tell
     * which market the list belongs to.
     */
    private int MARKETTYPE;
    public TabFragmentAdapter1(Context context,TabFragment1_3Entity1 mData,int MARKETTYPE){
        this.context=context;
        this.mData=mData;
        this.MARKETTYPE=MARKETTYPE;
        // Created once from the constructor's context and reused for every holder this adapter
        // inflates.
        mLayoutInflater= LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 gets the summary layout, 1 the header layout and any other value the row
        // layout; the types come from getItemViewType.
        return viewType==0?new ItemViewHolder1(
                mLayoutInflater.inflate(R.layout.fragment_tab1_3_item1,viewGroup,false)):
                viewType==1?new ItemViewHolder2(mLayoutInflater.inflate(R.layout.fragment_tab1_3_item2,viewGroup,false))
                :new ItemViewHolder3(mLayoutInflater.inflate(R.layout.fragment_tab1_3_item3,viewGroup,false));
    }

    public static class ItemViewHolder1 extends RecyclerView.ViewHolder{
        /**
         * Three columns, one per DPLIST entry 0 to 2, each with a title, price, change value and
         * change percent.
         */
        TextView tv_title01,tv_title02,tv_title03,tv_p01,tv_p02,tv_p03,tv_v01,tv_v02,tv_v03,tv_pcent01,tv_pcent02,tv_pcent03;
        public ItemViewHolder1(View itemView) {
            super(itemView);

            tv_title01= (TextView) itemView.findViewById(R.id.tv_title01);
            tv_title02= (TextView) itemView.findViewById(R.id.tv_title02);
            tv_title03= (TextView) itemView.findViewById(R.id.tv_title03);
            tv_p01= (TextView) itemView.findViewById(R.id.tv_p01);
            tv_p02= (TextView) itemView.findViewById(R.id.tv_p02);
            tv_p03= (TextView) itemView.findViewById(R.id.tv_p03);
            tv_v01= (TextView) itemView.findViewById(R.id.tv_v01);
            tv_v02= (TextView) itemView.findViewById(R.id.tv_v02);
            tv_v03= (TextView) itemView.findViewById(R.id.tv_v03);
            tv_pcent01= (TextView) itemView.findViewById(R.id.tv_pcent01);
            tv_pcent02= (TextView) itemView.findViewById(R.id.tv_pcent02);
            tv_pcent03= (TextView) itemView.findViewById(R.id.tv_pcent03);

        }
    }
    /**
     * Used for both section headers; only the position decides which label is shown and which
     * event a tap posts.
     */
    public static class ItemViewHolder2 extends RecyclerView.ViewHolder{
        TextView tv_zhangfubang;
        ImageView iv_list;
        public ItemViewHolder2(View itemView) {
            super(itemView);
            tv_zhangfubang= (TextView) itemView.findViewById(R.id.tv_zhangfubang);
            iv_list= (ImageView) itemView.findViewById(R.id.iv_list);

        }
    }
    /**
     * Row for one entry of either ZFLIST or DFLIST, showing its name, code, price and change.
     */
    public static class ItemViewHolder3 extends RecyclerView.ViewHolder{

        TextView tv_company_name,tv_company_name_en,tv_index_mark,tv_list3;
        public ItemViewHolder3(View itemView) {
            super(itemView);
            tv_company_name= (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_company_name_en= (TextView) itemView.findViewById(R.id.tv_company_name_en);
            tv_index_mark= (TextView) itemView.findViewById(R.id.tv_index_mark);
            tv_list3= (TextView) itemView.findViewById(R.id.tv_list3);

        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Reads DPLIST entries 0, 1 and 2 directly, so DPLIST must hold at least three items or
        // get throws IndexOutOfBoundsException.
        if(holder instanceof ItemViewHolder1){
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
        if(holder instanceof ItemViewHolder2){
            // Position 1 is the first header and ZFLIST.size()+2 the second; with 5 ZFLIST rows
            // the second header is at position 7.
            if(position==1){
                ((ItemViewHolder2) holder).tv_zhangfubang.setText("涨幅榜");
                ((ItemViewHolder2)holder).iv_list.setImageResource(R.drawable.dot);
            }else if(mData.getZFLIST().size()+2==position){
                ((ItemViewHolder2) holder).tv_zhangfubang.setText("跌幅榜");
                ((ItemViewHolder2)holder).iv_list.setImageResource(R.drawable.dot);

            }
            ((ItemViewHolder2)holder).iv_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the position from this bind, and a new listener
                    // replaces the old one each time the holder is rebound, so a recycled header
                    // never posts the wrong event.
                    if(position==1){
                        // Code 1 marks the first header; the second header posts code 2 below.
                        EventBus.getDefault().post(new Event.ZF_DF_BangDan(1,MARKETTYPE));
                    }else if(mData.getZFLIST().size()+2==position){
                        EventBus.getDefault().post(new Event.ZF_DF_BangDan(2,MARKETTYPE));
                    }
                }
            });
        }
        // Both row branches set the change cell's background as well as its text, so a recycled
        // row always takes the color of its current list.
        if(holder instanceof ItemViewHolder3){

            // ZFLIST rows start at position 2 with index position-2, so with 5 ZFLIST rows
            // positions 2 to 6 show entries 0 to 4. DFLIST rows start at ZFLIST.size()+3, so
            // position 8 shows DFLIST entry 0.
            if(position>=2 && position<=mData.getZFLIST().size()+2){
                ((ItemViewHolder3) holder).tv_company_name.setText(mData.getZFLIST().get(position-2).getNAME());
                ((ItemViewHolder3) holder).tv_company_name_en.setText(mData.getZFLIST().get(position-2).getCODE());
                ((ItemViewHolder3) holder).tv_index_mark.setText(mData.getZFLIST().get(position-2).getNEWPRICE());
                ((ItemViewHolder3) holder).tv_list3.setText(mData.getZFLIST().get(position-2).getDZ());
                ((ItemViewHolder3) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.red_btn_color_normal));
            }else if(position>=mData.getZFLIST().size()+3){
                ((ItemViewHolder3) holder).tv_company_name.setText(mData.getDFLIST().get(position-(mData.getZFLIST().size()+3)).getNAME());
                ((ItemViewHolder3) holder).tv_company_name_en.setText(mData.getDFLIST().get(position-(mData.getZFLIST().size()+3)).getCODE());
                ((ItemViewHolder3) holder).tv_index_mark.setText(mData.getDFLIST().get(position-(mData.getZFLIST().size()+3)).getNEWPRICE());
                ((ItemViewHolder3) holder).tv_list3.setText(mData.getDFLIST().get(position-(mData.getZFLIST().size()+3)).getDZ());
                ((ItemViewHolder3) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.video_notify_original_state));

            }

        }

    }

    @Override
    public int getItemCount() {
        // Three fixed slots (summary and two headers) plus both lists; 5 ZFLIST and 4 DFLIST rows
        // give 12 positions, 0 to 11.
        return mData.getZFLIST().size()+mData.getDFLIST().size()+3;
    }

    @Override
    public int getItemViewType(int position) {
        // With ZFLIST size 5, position 0 maps to 0, positions 1 and 7 to 1 and all others to 2.
        // With an empty ZFLIST the second header is at position 2, right after the first.
        return position==0?0:(position==1||position==mData.getZFLIST().size()+2)?1:2;
    }


}
