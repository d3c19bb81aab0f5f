/*
 * Lists a user's education entries from the EDULIST of a UserInformationEntity in a RecyclerView.
 * Each row shows the school, "degree|major" and "begin-end" time. Every row uses MyItemViewHolder,
 * and each forwards taps to one listener set through setOnItemClickListener_addschool. That
 * listener receives only the clicked row view, not its position.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.UserInformationEntity;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class AddSchool_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater mLayoutInflater;
    /**
     * The whole entity is kept, and rows are read from its EDULIST on every bind and count, so
     * that list must be non-null.
     */
    private UserInformationEntity mDatas;//要填充的数据源

    public AddSchool_Adapter(Context context, UserInformationEntity modles) {
        this.context = context;
        this.mDatas = modles;
        this.mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //返回自定义的ViewHolder
        return new MyItemViewHolder(mLayoutInflater.inflate(R.layout.rv_item_add_school, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyItemViewHolder) {
            //正常条目
            ((MyItemViewHolder) holder).rv_item_school.setText(mDatas.getEDULIST().get(position).getSCHOOL());
            ((MyItemViewHolder) holder).rv_item_education.setText(mDatas.getEDULIST().get(position).getEDU() + "|" + mDatas.getEDULIST().get(position).getMAJOR());
            ((MyItemViewHolder) holder).rv_item_time.setText(mDatas.getEDULIST().get(position).getBEGTIME() + "-" + mDatas.getEDULIST().get(position).getENDTIME());

            // Hides the divider under the last row; with three entries, only position 2 matches.
            if ((position+1)==mDatas.getEDULIST().size()){
                ((MyItemViewHolder) holder).rv_line.setVisibility(View.GONE);
            }
        }
    }

    //返回条目总数
    @Override
    public int getItemCount() {
        // This count bounds the positions passed to onBindViewHolder.
        return mDatas.getEDULIST().size();
    }

    public class MyItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView rv_item_school;
        TextView rv_item_education;
        TextView rv_item_time;
        View rv_line;

        public MyItemViewHolder(View itemView) {
            super(itemView);
            rv_item_school = (TextView) itemView.findViewById(R.id.rv_item_school);
            rv_item_education = (TextView) itemView.findViewById(R.id.rv_item_education);
            rv_item_time = (TextView) itemView.findViewById(R.id.rv_item_time);
            rv_line = itemView.findViewById(R.id.rv_line);
            // The whole row is clickable, with the holder itself acting as listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick_addschool(v);
            }
        }
    }

    //条目点击事件监听接口
    private AddSchool_Adapter.OnItemClickListener_add_school mOnItemClickListener = null;

    public void setOnItemClickListener_addschool(AddSchool_Adapter.OnItemClickListener_add_school onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The callback gets only the tapped row view; a caller that needs the index must derive it
     * from that view.
     */
    public interface OnItemClickListener_add_school {
         void onItemClick_addschool(View itemView);
    }
}
