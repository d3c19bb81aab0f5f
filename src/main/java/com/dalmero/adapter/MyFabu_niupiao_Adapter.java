/*
 * Lists published entries from a My_NiuPiaoEntity in a RecyclerView, one fabu_item row per element
 * of getLISTS(). Only view type 0 exists, so each row is an ItemViewHolder. Binding reads the
 * entry at the position and sets the thumbnail from its first image, its content, a relative time
 * computed from getRIGHTCONTENT() and a label for its review status.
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
import com.dalmero.common.Tools;
import com.dalmero.entity.My_NiuPiaoEntity;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class MyFabu_niupiao_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Read directly on every count and bind with no null check, so the entity and its getLISTS()
     * must be non-null once the adapter is attached.
     */
    private My_NiuPiaoEntity mData;


    //构造方法，参数是 数据源
    public MyFabu_niupiao_Adapter(Context context, My_NiuPiaoEntity mData) {
        this.context = context;
        this.mData = mData;
        mLayoutInflater = LayoutInflater.from(context);
    }
    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //return返回正常加载的class

        return viewType == 0 ? new ItemViewHolder(mLayoutInflater.inflate(R.layout.fabu_item, viewGroup, false)) : new ItemViewHolder(mLayoutInflater.inflate(R.layout.fabu_item, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        if (holder instanceof ItemViewHolder) {//普通的item类型

            // With no images the thumbnail is removed from layout. Otherwise the first image's
            // small URL goes through Glide with the launcher icon as its error image, and the view
            // is made visible again in case this recycled holder was hidden before.
            if(mData.getLISTS().get(position).getIMAGELIST().isEmpty()){
                ((ItemViewHolder) holder).iv_icon.setVisibility(View.GONE);
            }else {//加载网络图片，控件，默认图片
                Glide.with(context).load(mData.getLISTS().get(position).getIMAGELIST().get(0).getSMALLURL()).error(com.example.bqmm_lib.R.drawable.ic_launcher).into(((ItemViewHolder) holder).iv_icon);
                ((ItemViewHolder) holder).iv_icon.setVisibility(View.VISIBLE);
            }
            ((ItemViewHolder)holder).tv_title.setText(mData.getLISTS().get(position).getCONTENT());
            // The getRIGHTCONTENT() value goes through Tools.ddTime and is read as minutes. For
            // example, 45 shows with the minutes-ago suffix, 200 becomes 3 with the hours-ago
            // suffix by integer division, and 1440 or more falls back to Tools.getTimef on the
            // same field.
            int dd = Tools.ddTime(mData.getLISTS().get(position).getRIGHTCONTENT());
            if(dd<60){
                ((ItemViewHolder) holder).tv_time.setText(dd+"分钟前");
            }else if(dd>=60&&dd<24*60){
                ((ItemViewHolder) holder).tv_time.setText((dd/60)+"小时前");
            }else {
                ((ItemViewHolder) holder).tv_time.setText(Tools.getTimef(mData.getLISTS().get(position).getRIGHTCONTENT()));
            }

            // Only "0", "1" and "2" set a label: pending, approved or rejected. TextUtils.equals
            // compares by content, so a null status matches none of them.
            if(TextUtils.equals(mData.getLISTS().get(position).getSTATUS(),"0")){
                ((ItemViewHolder) holder).tv_state.setText("待审核");
            }else if(TextUtils.equals(mData.getLISTS().get(position).getSTATUS(),"1")){
                ((ItemViewHolder) holder).tv_state.setText("审核通过");
            }else if(TextUtils.equals(mData.getLISTS().get(position).getSTATUS(),"2")){
                ((ItemViewHolder) holder).tv_state.setText("审核不通过");
            }
        }
    }
    @Override
    public int getItemCount() {
        return mData.getLISTS().size();
    }
    //自带，默认返回0
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    //自定义的ViewHolder
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon ;
        TextView tv_title;
        TextView tv_time;
        TextView tv_state;

        public ItemViewHolder(View itemView) {
            super(itemView);

            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
      tv_time = (TextView) itemView.findViewById(R.id.tv_time);
       tv_state = (TextView) itemView.findViewById(R.id.tv_state);
        }

    }
}
