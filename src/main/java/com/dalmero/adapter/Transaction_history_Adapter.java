/*
 * Shows transaction records from a Transcation_History_Entity as a RecyclerView list, one
 * item_transcation_history row per entry of RECORDS with its name, display time and note. Only one
 * view type exists, so onCreateViewHolder always inflates the same layout and onBindViewHolder
 * just copies three strings from the record at the row's position.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.Transcation_History_Entity;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

/**
 * 交易记录 消息列表 自定义Adapter 一共分为四歩：
 *           1.重写RecyclerView的Adapter类
 *           2.自定义Adapter里面的ViewHolder，并且继承子RecyclerView.ViewHolder
 *           3.实现onCreateViewHolder方法，返回自定义的ViewHolder对象
 *           4.实现onBindViewHolder方法，将数据填充入每一个item中
 * 
 */

public class Transaction_history_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   
	private LayoutInflater mLayoutInflater;//布局
	/**
	 * Kept by reference; RECORDS is read afresh in getItemCount and onBindViewHolder, so after the
	 * entity's list changes the adapter needs to be notified to redraw.
	 */
	private Transcation_History_Entity transcation_history_entity;
	private Context context;//上下文
	
	public Transaction_history_Adapter(Context context,Transcation_History_Entity _entity){
		
		this.transcation_history_entity = _entity;
		
		this.context = context;
		
		mLayoutInflater = LayoutInflater.from(context);//获取到布局
	}

	/**
     * @描述 功能描述：进行自适应布局管理
     * 
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //创建一个布局
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_transcation_history, viewGroup, false));
    }

    /**
     * @描述 功能描述：绑定数据,每个条目上的数据有不同的填充规则,所以放到第一个参数ViewHolder中进行实体化操作
     * 	holder参数:整个onCreateViewHolder加载出来的所有数据
     */
    @Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    	
    	
    	((ItemViewHolder) holder).tv_transaction_title.setText(transcation_history_entity.getRECORDS().get(position).getRECORDNAME());
    	((ItemViewHolder) holder).tv_transaction_date.setText(transcation_history_entity.getRECORDS().get(position).getRECORDSHOWTIME());
    	((ItemViewHolder) holder).tv_RECORDNOTE.setText(transcation_history_entity.getRECORDS().get(position).getRECORDNOTE());
		
	}

    /**
     * 总共有多少条目
     */
    @Override
    public int getItemCount() {
    	
    	// An empty RECORDS list gives zero rows, so onBindViewHolder is never called.
    	return transcation_history_entity.getRECORDS().size();
    }
    
    /**
     * 交易记录条目的ViewHolder
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder  {
    	
    	/**
    	 * These fields are private, yet the enclosing adapter reads them directly, which Java
    	 * allows for members of a nested class.
    	 */
    	private TextView tv_transaction_title ;
    	private TextView tv_transaction_date ;
    	private TextView tv_RECORDNOTE;
    	
    	/**
    	 * Views are looked up once per holder, not on every bind.
    	 */
    	public ItemViewHolder(View itemView) {
    		super(itemView);
    		tv_transaction_title = (TextView) itemView.findViewById(R.id.tv_transaction_title);
    		tv_transaction_date = (TextView) itemView.findViewById(R.id.tv_transaction_date);
    		tv_RECORDNOTE = (TextView) itemView.findViewById(R.id.tv_RECORDNOTE);
    	}
    }
	
}
