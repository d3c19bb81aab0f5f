/*
 * Shows investment fields from a TouZI_LingYu_Entity as a RecyclerView of single-text rows,
 * highlighting a row's background when its entry reports isChecked. Every row has one layout and
 * holder. Each holder registers itself as its item view's click listener and forwards the click to
 * an optional OnItemClickListener that the caller sets with setOnItemClickListener.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.entity.TouZI_LingYu_Entity;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

/**
 * 
 * @classes 加载RecyclerView
 * @function描述 功能描述:用于自适应RecyclerView中的数据加载RecyclerView 一共分为四歩：
 *           1.重写RecyclerView的Adapter类
 *           2.自定义Adapter里面的ViewHolder，并且继承子RecyclerView.ViewHolder
 *           3.实现onCreateViewHolder方法，返回自定义的ViewHolder对象
 *           4.实现onBindViewHolder方法，将数据填充入每一个item中
 * 
 */

public class TouZi_LingYu_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   
	private LayoutInflater mLayoutInflater;//布局
	private TouZI_LingYu_Entity touZI_lingYu_entity;
	private Context context;//上下文
	
	public TouZi_LingYu_Adapter(Context context,TouZI_LingYu_Entity _entity){
		
		this.touZI_lingYu_entity = _entity;
		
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
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_touzi_lingyu, viewGroup, false));
    }

    /**
     * @描述 功能描述：绑定数据,每个条目上的数据有不同的填充规则,所以放到第一个参数ViewHolder中进行实体化操作
     * 	holder参数:整个onCreateViewHolder加载出来的所有数据
     */
    @Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    	
    	
    	((ItemViewHolder) holder).tv_touzi_lingyu_name.setText(touZI_lingYu_entity.getINVESTFIELDLIST().get(position).getNAME());
    	
    	// Both the checked and the unchecked colour are applied on every bind, so a recycled row
    	// shows the current entry's state. After changing isChecked, the caller has to notify the
    	// adapter for the row to be rebound and recoloured.
    	if(touZI_lingYu_entity.getINVESTFIELDLIST().get(position).isChecked()){
    		((ItemViewHolder) holder).tv_touzi_lingyu_name.setBackgroundResource(R.color.F159AD2);
    	}else{
    		((ItemViewHolder) holder).tv_touzi_lingyu_name.setBackgroundResource(R.color.F5F5F5);
    	}
		
	}

    /**
     * 总共有多少条目
     */
    @Override
    public int getItemCount() {
    	
    	return touZI_lingYu_entity.getINVESTFIELDLIST().size();
    }
    
    /**
     * 定义一个自带点击效果的类,用户处理RecyclerView子项的点击事件
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    	
    	TextView tv_touzi_lingyu_name ;
    	
    	/**
    	 * Being an inner class, the holder reads the adapter's mOnItemClickListener at click time,
    	 * so a listener set after rows exist still receives clicks.
    	 */
    	public ItemViewHolder(View itemView) {
    		super(itemView);
    		tv_touzi_lingyu_name = (TextView) itemView.findViewById(R.id.tv_touzi_lingyu_name);
    		itemView.setOnClickListener(this);//为ItemView设置监听器
    	}
    	
    	/*为每一项子布局设置点击事件*/
    	@Override
    	public void onClick(View v) {
    		// Clicks are dropped while no listener is set, and the callback receives only the item
    		// view, not its position.
    		if (mOnItemClickListener != null) {
    			mOnItemClickListener.onItemClick(v);
    		}
    	}
    }
    
	/**
	 * 定义回调接口，用于ItemViewHolder的OnClick接口回调
	 */
	public interface OnItemClickListener {
		void onItemClick(View view);
	}
	/**
	 * Null until setOnItemClickListener is called; passing null turns click forwarding off again.
	 */
	private OnItemClickListener mOnItemClickListener = null;
	
	/**
	 * 设置点击事件
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}
	
}
