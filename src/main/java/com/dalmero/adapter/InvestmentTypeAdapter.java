/*
 * Lists investment categories. Each row turns a numeric type code into a fixed Chinese label and a
 * matching icon. The handled codes are 1, 3, 4, 5, 6, 9, 10, 11 and 12. Code 3 is further split by
 * its mark into money funds and other funds. Views are recycled through a holder kept in the tag,
 * and the next-arrow view is looked up but left unchanged here.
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
import com.dalmero.entity.InvestsTypeEntity;

import java.util.List;

/**
 * 投资栏目
 *
 *
 */
public class InvestmentTypeAdapter extends BaseAdapter{
    private Context mContext;
    
    private List<InvestsTypeEntity>  lists;
    public InvestmentTypeAdapter(Context mContext,  List<InvestsTypeEntity>  lists) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	 HolderView holderView = null;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(
            		R.layout.inest_type_item, null);
             holderView = new HolderView();
             holderView.img_type = ((ImageView) convertView.findViewById(R.id.img_type));
             holderView.img_next = ((ImageView) convertView.findViewById(R.id.img_type_next));
             holderView.typeName = ((TextView) convertView.findViewById(R.id.tv_type_name));
              convertView.setTag(holderView);
        }else {
        		holderView = (HolderView) convertView.getTag();
        }
        // Each branch sets both label and icon: 5 bank demand deposit, 6 time deposit, 1 stocks, 4
        // bonds, 12 precious metals, 10 futures, 11 spot goods and 9 forex. Any other code sets
        // neither the label nor the icon.
        int inType= lists.get(position).getInType();
        if(inType==5) {
            holderView.typeName.setText("银行活期");
            holderView.img_type.setImageResource(R.drawable.ico_type5);
        }else if(inType==6) {
            holderView.typeName.setText("定期存款");
            holderView.img_type.setImageResource(R.drawable.ico_type6);
        }else if(inType==1) {
            holderView.typeName.setText("股票");
            holderView.img_type.setImageResource(R.drawable.ico_typ1);
        }else if(inType==3) {
        	// Only the exact mark "CU" selects the money-fund label. A null, empty or any other
        	// mark falls to the general fund label, and both labels share the type-3 icon.
        	String mark =lists.get(position).getMark();
	           	 if(mark!=null && !"".equals(mark) && "CU".equals(mark)){
	           		 holderView.typeName.setText("货币基金(宝宝类)");
	           	 }else{
	           		 holderView.typeName.setText("基金(不含货币基金)");
	           	 }
            holderView.img_type.setImageResource(R.drawable.ico_type3);
        }
      else if(inType==4) {
            holderView.typeName.setText("债券");
            holderView.img_type.setImageResource(R.drawable.ico_type4);
        }
      else if(inType==12) {
          holderView.typeName.setText("贵金属");
          holderView.img_type.setImageResource(R.drawable.ico_type12);
      }
      else if(inType==10) {
          holderView.typeName.setText("期货");
          holderView.img_type.setImageResource(R.drawable.ico_type10);
      }else if(inType==11) {
          holderView.typeName.setText("现货");
          holderView.img_type.setImageResource(R.drawable.ico_type11);
      }else if(inType==9) {
          holderView.typeName.setText("外汇");
          holderView.img_type.setImageResource(R.drawable.ico_type9);
      }
        return convertView;
    }
    class HolderView{
         private ImageView img_type,img_next ;
         private TextView typeName ;

    }   
}
