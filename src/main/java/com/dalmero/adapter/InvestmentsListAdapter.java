/*
 * Lists a user's investment items by name and adds detail by type. Bank types 5 and 6 show a bank
 * icon picked from the item's id. Type 1 shows its id in parentheses, and type 9 in market FE
 * shows the id without them. getData returns the adapter's own list, so changes callers make to it
 * show up after notifyDataSetChanged.
 */
package com.dalmero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.common.Tools;
import com.dalmero.entity.InvestsItemEntity;

import java.util.List;

/**
 * function:投资项的list适配器  
 *
 */
public class InvestmentsListAdapter extends BaseAdapter {
    
    private Context mContext;
    
    private List<InvestsItemEntity> lists;
    
    public InvestmentsListAdapter(Context mContext,
            List<InvestsItemEntity> lists) {
        super();
        this.mContext = mContext;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Returns the same list reference the adapter reads from, not a copy.
     */
    public List<InvestsItemEntity> getData(){
    	return lists;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	HolderView holderView = null;
        if(convertView == null)
        {
        	holderView = new HolderView();
            convertView = LayoutInflater.from(mContext).inflate(
            		R.layout.activity_invest_list_item, null);
            
            holderView.tv_listName = (TextView)convertView.findViewById(R.id.tv_listName);
            holderView.tv_listNum = (TextView)convertView.findViewById(R.id.tv_listNum);
            holderView.img_btype = (ImageView)convertView.findViewById(R.id.img_btype);
            convertView.setTag(holderView);
        }else {
    		holderView = (HolderView) convertView.getTag();
    	}
        // Types are compared as strings with the constant first, so a null type matches no branch.
        holderView.tv_listName.setText(lists.get(position).getINVESTNAME());

         String investType = lists.get(position).getINVESTTYPE();
         // Both bank types make the icon visible and pass the item's INVESTID and the image view
         // to Tools.setBankIco.
         if ("5".equals(investType) || "6".equals(investType)) {
       	  holderView.img_btype.setVisibility(View.VISIBLE);
       	  String typs = lists.get(position).getINVESTID();
       	 Tools.setBankIco(holderView.img_btype, typs, mContext);
		}
         if ("1".equals(investType)) {
        	 holderView.tv_listNum.setVisibility(View.VISIBLE);
        	 // For a stock with id 600519, the number view reads "(600519)".
        	 holderView.tv_listNum.setText("("+lists.get(position).getINVESTID()+")");
		}
         if ("9".equals(investType)) {
        	 String markid = lists.get(position).getMARKETID();
        	 // Forex entries show the id only when the market is "FE", and then without
        	 // parentheses.
        	 if ("FE".equals(markid)) {
        		 holderView.tv_listNum.setText(lists.get(position).getINVESTID());
			}
		}
        
        return convertView;
    }
    
    class HolderView{
    	private TextView tv_listName,tv_listNum;
    	private ImageView  img_btype;
    }
}
