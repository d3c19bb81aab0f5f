/*
 * Builds a single RecyclerView market list from one TabFragment1_3Entity3. It has a header row
 * showing three DPLIST entries, then a titled block of ZFLIST rows and a titled block of DFLIST
 * rows. getItemCount, getItemViewType and onBindViewHolder share one position layout: 0 is the
 * header, 1 and ZFLIST.size()+2 are the two title rows, and every other position is a list row.
 * onCreateViewHolder maps those view types to three layouts and holders. Tapping a title's icon
 * posts an Event.ZF_DF_BangDan on the default EventBus, carrying the list kind and the market type
 * given at construction.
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
import com.dalmero.entity.TabFragment1_3Entity3;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

/**
 * @classes 加载RecyclerView
 * @function描述 功能描述:用于自适应RecyclerView中的数据加载
 * 
 */
public class TabFragmentAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created once from the constructor's context and reused by onCreateViewHolder for every row.
     */
    private LayoutInflater mLayoutInflater;//布局
    private TabFragment1_3Entity3 mData;  //数据
    private Context context;//上下文
	/**
	 * Market type passed in by the caller; the adapter only forwards it unchanged inside the
	 * events posted from the title icons.
	 */
	private int MARKETTYPE;

    /**
     * 功能描述：构造的时候可以把数据 也传递进来
     * @param context 上下文
     * @param mData 数据
     */
    public TabFragmentAdapter3(Context context, TabFragment1_3Entity3 mData,int MARKETTYPE){
    	this.context=context;
        this.mData = mData;
		this.MARKETTYPE = MARKETTYPE;
        mLayoutInflater = LayoutInflater.from(context);//获取到布局
    }

    /**
     * @描述 功能描述：进行自适应布局管理
     * 
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 0:头部, 1:榜单标题, 其余:列表条目
        return viewType == 0 ? new ItemViewHolder1(mLayoutInflater.inflate(R.layout.fragment_tab1_3_item1, viewGroup, false))
        		: viewType == 1 ? new ItemViewHolder2(mLayoutInflater.inflate(R.layout.fragment_tab1_3_item2, viewGroup, false)) :
        	new ItemViewHolder3(mLayoutInflater.inflate(R.layout.fragment_tab1_3_item3, viewGroup, false));
    }

    /**
     * 返回当前条目的布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Maps positions to the three view types: with ZFLIST of 10 and DFLIST of 10, position 0
        // gives 0, positions 1 and 12 give 1, and positions 2-11 and 13-22 give 2.
        if(position==0){                
        	return 0 ;              
        }else if(position==1){             
        	return 1;              
        }else if(position == mData.getZFLIST().size() + 2){
        	return 1;
        }
        return 2;
    }

    /**
     * @描述 功能描述：绑定数据,每个条目上的数据有不同的填充规则,所以放到第一个参数ViewHolder中进行实体化操作
     * 	holder参数:整个onCreateViewHolder加载出来的所有数据
     */
    @Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    	
    	// The header fills three columns from DPLIST indices 0, 1 and 2, so DPLIST needs at least
    	// three entries or get throws IndexOutOfBoundsException.
    	if (holder instanceof ItemViewHolder1) { //对加载出来的头部进行处理 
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
    	
    	 // Title rows are told apart by position, using the same checks as getItemViewType:
    	 // position 1 labels the rising list and ZFLIST.size()+2 labels the falling list.
    	 if (holder instanceof ItemViewHolder2) { //对加载出来的榜单进行处理
    		 if(position==1){             
    			 ((ItemViewHolder2) holder).tv_zhangfubang.setText("涨幅榜"); 
    			 ((ItemViewHolder2) holder).iv_list.setImageResource(R.drawable.dot);
             }else if(mData.getZFLIST().size() + 2 == position){             
            	 ((ItemViewHolder2) holder).tv_zhangfubang.setText("跌幅榜"); 
            	 ((ItemViewHolder2) holder).iv_list.setImageResource(R.drawable.dot);
             }
    		 
    		 ((ItemViewHolder2) holder).iv_list.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						// A new listener replaces the old one on every bind and reads the position
						// captured at that bind. Position 1 posts list kind 1 and the second title
						// posts kind 2, each with MARKETTYPE; any other position posts nothing.
						if(position==1){             
			    			//涨幅榜
							EventBus.getDefault().post(new Event.ZF_DF_BangDan(1, MARKETTYPE));
			             }else if(mData.getZFLIST().size() + 2 == position){             
			            	//跌幅榜
			            	 EventBus.getDefault().post(new Event.ZF_DF_BangDan(2, MARKETTYPE));
			             }
					}
			 }); 
    		 
            
        }
    	 
		// List rows are split into the rising block and the falling block, and the background
		// colour is set on every bind so a recycled row never keeps the other block's colour.
		if (holder instanceof ItemViewHolder3) { // 对加载出来的列表数据管理
			
			// ZFLIST rows start at position 2, so their index is position-2. DFLIST rows start
			// after the second title at ZFLIST.size()+3, so with ZFLIST of 10, position 13 shows
			// DFLIST index 0 and position 22 shows index 9.
			if (position>=2&&position <= mData.getZFLIST().size() + 2) {			
				((ItemViewHolder3) holder).tv_company_name.setText(mData.getZFLIST().get(position - 2).getNAME()); // 公司名称
				((ItemViewHolder3) holder).tv_company_name_en.setText(mData.getZFLIST().get(position - 2).getCODE()); // 代码
				((ItemViewHolder3) holder).tv_index_mark.setText(mData.getZFLIST().get(position - 2).getNEWPRICE()); // 指数
				((ItemViewHolder3) holder).tv_list3.setText(mData.getZFLIST().get(position - 2).getDZ()); // 涨幅度
				((ItemViewHolder3) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.red_btn_color_normal));//红色

			} else if (position >= mData.getZFLIST().size() + 3) {

				((ItemViewHolder3) holder).tv_company_name.setText(mData.getDFLIST().get(position - (mData.getZFLIST().size() + 3)).getNAME());
				((ItemViewHolder3) holder).tv_company_name_en.setText(mData.getDFLIST().get(position - (mData.getZFLIST().size() + 3)).getCODE());
				((ItemViewHolder3) holder).tv_index_mark.setText(mData.getDFLIST().get(position - (mData.getZFLIST().size() + 3)).getNEWPRICE());
				((ItemViewHolder3) holder).tv_list3.setText(mData.getDFLIST().get(position - (mData.getZFLIST().size() + 3)).getDZ());
				((ItemViewHolder3) holder).tv_list3.setBackgroundColor(context.getResources().getColor(R.color.video_notify_original_state));
			}

		}

	}

    /**
     * 总共有多少条目
     */
    @Override
    public int getItemCount() {
    	
    	// Three fixed rows (the header plus two titles) sit on top of both lists, so with two
    	// empty lists the count is 3, yet the header still reads DPLIST.
    	return mData.getZFLIST().size() + mData.getDFLIST().size() + 3 ;
    }
    
    /**
     * 功能描述:头部 -- 指数详情 -- 
     */
    public static class ItemViewHolder1 extends RecyclerView.ViewHolder{		//内部静态
		
		/**
		 * Name, price, change value and change percentage views for the three header columns,
		 * looked up once in the constructor.
		 */
		TextView tv_title01 ;
		TextView tv_title02 ;
		TextView tv_title03 ;
		
		TextView tv_p01 ;
		TextView tv_p02 ;
		TextView tv_p03 ;
		TextView tv_v01 ;
		TextView tv_v02 ;
		TextView tv_v03 ;
		TextView tv_pcent01 ;
		TextView tv_pcent02 ;
		TextView tv_pcent03 ;
		
        public ItemViewHolder1(View v) {
            super(v);
            tv_title01 = (TextView) v.findViewById(R.id.tv_title01);
            tv_title02 = (TextView) v.findViewById(R.id.tv_title02);
            tv_title03 = (TextView) v.findViewById(R.id.tv_title03);
            tv_p01 = (TextView) v.findViewById(R.id.tv_p01);
            tv_p02 = (TextView) v.findViewById(R.id.tv_p02);
            tv_p03 = (TextView) v.findViewById(R.id.tv_p03);
            tv_v01 = (TextView) v.findViewById(R.id.tv_v01);
            tv_v02 = (TextView) v.findViewById(R.id.tv_v02);
            tv_v03 = (TextView) v.findViewById(R.id.tv_v03);
            tv_pcent01 = (TextView) v.findViewById(R.id.tv_pcent01);
            tv_pcent02 = (TextView) v.findViewById(R.id.tv_pcent02);
            tv_pcent03 = (TextView) v.findViewById(R.id.tv_pcent03);
            
        }
    }
    
    /**
     * 功能描述:中间部分:榜单
     */
    public static class ItemViewHolder2 extends RecyclerView.ViewHolder{
    	
    	/**
    	 * The title label and the icon whose click listener is set in onBindViewHolder.
    	 */
    	TextView tv_zhangfubang;
    	ImageView iv_list;
    	
    	public ItemViewHolder2(View v) {
    		super(v);
    		tv_zhangfubang = (TextView) v.findViewById(R.id.tv_zhangfubang);
    		iv_list = (ImageView) v.findViewById(R.id.iv_list);

    	}
    }
    
    /**
     * Holds one stock row: name, code, price and change, with the change view also carrying the
     * block colour.
     */
    public static class ItemViewHolder3 extends RecyclerView.ViewHolder{
    	
    	TextView tv_company_name;	//名称
    	TextView tv_company_name_en;	//名称英文
    	TextView tv_index_mark;	//指数
    	TextView tv_list3;	//涨幅度
    	
    	public ItemViewHolder3(View v) {
    		super(v);
    		tv_company_name = (TextView) v.findViewById(R.id.tv_company_name);
    		tv_company_name_en = (TextView) v.findViewById(R.id.tv_company_name_en);
    		tv_index_mark = (TextView) v.findViewById(R.id.tv_index_mark);
    		tv_list3 = (TextView) v.findViewById(R.id.tv_list3);
    	}
    }
   

}
