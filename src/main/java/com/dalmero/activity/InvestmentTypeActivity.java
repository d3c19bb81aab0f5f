/*
 * Builds a fixed menu of investment categories and routes a tap to one of two list screens.
 * initData fills lists before the adapter is created; each entry holds a numeric type and a
 * display name, and one entry also holds a mark. The click listener chooses by type and mark. Type
 * 5, type 3 with mark "CU", and type 9 open InvestmentsListActivity with mark "HQ", "CU" or "FE".
 * Every other entry opens InvestmentsListActivity0 with no mark. Each launch forwards the flag,
 * flagNew, groupName and GROUPID extras this screen received, plus the type as a string and the
 * entry name.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.invest.dalmero.R;
import com.dalmero.adapter.InvestmentTypeAdapter;
import com.dalmero.entity.InvestsTypeEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/***
 * 选择投资类型
 */
public class InvestmentTypeActivity extends BaseActivity {

	private List<InvestsTypeEntity> lists = new ArrayList<InvestsTypeEntity>();
	/**
	 * Static reference to the most recently created instance, assigned in onCreate.
	 */
	public static InvestmentTypeActivity instance;
	private Context mContext;

	private InvestmentTypeAdapter typeAdapter;
	private ListView listView;
	/**
	 * The empty default is replaced in onCreate by getStringExtra, which returns null when the
	 * caller omits the extra.
	 */
	private String flag="" ;
	private String flagNew ;
	private String  groupName ;//组合名称
	private String  GROUPID;
	
	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_invest_type);
		super.onCreate(savedInstanceState);
		String str_title = getIntent().getStringExtra("title");
		setTitle(str_title);
		setBgHead_rl(R.color.blue1);
		higRightTv();
		flag=getIntent().getStringExtra("flag");
		flagNew =  getIntent().getStringExtra("flagNew");
		groupName =  getIntent().getStringExtra("groupName");
		GROUPID = getIntent().getStringExtra("GROUPID");
		instance = this;
		mContext = this;
		listView = (ListView) findViewById(R.id.listView);
		// The list must be filled before the adapter is built so that the first layout shows every
		// entry.
		initData();
		typeAdapter = new InvestmentTypeAdapter(mContext, lists);
		listView.setAdapter(typeAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (lists.get(position).getInType() == 5) {
					Intent intent = new Intent(mContext, InvestmentsListActivity.class);
					intent.putExtra("flag", flag);
					// The numeric type is sent as text, so type 9 arrives as "9".
					intent.putExtra("type", ""+lists.get(position).getInType());
					intent.putExtra("typeName", lists.get(position).getInName());
					intent.putExtra("mark", "HQ");
					intent.putExtra("GROUPID", GROUPID );
					intent.putExtra("flagNew", flagNew);
					intent.putExtra("groupName", groupName);
					startActivity(intent);
					}
				/***
				 * 3 为基金 3）	分别显示基金宝（宝宝类）、开放式基金自选（不含货币）
				 */
				else if (lists.get(position).getInType() == 3) {
					// Two entries share type 3 and differ only by mark. The entry without a mark
					// has a null mark, and "CU".equals(null) is false, so that entry takes the
					// else branch to InvestmentsListActivity0.
					String smark = lists.get(position).getMark();
					//货币基金到宝宝类基金
					if("CU".equals(smark)){
					Intent intent = new Intent(mContext, InvestmentsListActivity.class);
					intent.putExtra("flag", flag);
					intent.putExtra("type", ""+lists.get(position).getInType());
					intent.putExtra("typeName", lists.get(position).getInName());
					intent.putExtra("mark", "CU");
					intent.putExtra("GROUPID", GROUPID );
					intent.putExtra("flagNew", flagNew);
					intent.putExtra("groupName", groupName);
					startActivity(intent);
					}
					//开放式不含货币基金
					else{
						Intent intent = new Intent(mContext, InvestmentsListActivity0.class);
						intent.putExtra("flag", flag);
						intent.putExtra("type", ""+lists.get(position).getInType());
						intent.putExtra("typeName", lists.get(position).getInName());
						intent.putExtra("GROUPID", GROUPID );
						intent.putExtra("flagNew", flagNew);
						intent.putExtra("groupName", groupName);
						startActivity(intent);
					}
				} 
				else if (lists.get(position).getInType() == 9) {
					Intent intent = new Intent(mContext, InvestmentsListActivity.class);
					intent.putExtra("type", ""+lists.get(position).getInType());
					intent.putExtra("mark", "FE");
					intent.putExtra("typeName", lists.get(position).getInName());
					intent.putExtra("flag", flag);
					intent.putExtra("GROUPID", GROUPID );
					intent.putExtra("flagNew", flagNew);
					intent.putExtra("groupName", groupName);
					startActivity(intent);
				} else{
					Intent intent = new Intent(mContext, InvestmentsListActivity0.class);
					intent.putExtra("flag", flag);
					intent.putExtra("type", ""+lists.get(position).getInType());
					intent.putExtra("typeName", lists.get(position).getInName());
					intent.putExtra("GROUPID", GROUPID );
					intent.putExtra("flagNew", flagNew);
					intent.putExtra("groupName", groupName);
					startActivity(intent);
				}
			}
		});

	}

	private void initData() {
		
		// Insertion order is display order: types 1, 3 (CU), 3, 12, 10, 11, 9. Of these, only the
		// second and last entries lead to InvestmentsListActivity.
		InvestsTypeEntity intype3 = new InvestsTypeEntity();
		intype3.setInType(1);
		intype3.setInName("股票");
		lists.add(intype3);
		
		
		InvestsTypeEntity intype4 = new InvestsTypeEntity();
		intype4.setInType(3);
		intype4.setInName("货币基金(宝宝类)");
		intype4.setMark("CU");
		lists.add(intype4);
		
		InvestsTypeEntity intype10 = new InvestsTypeEntity();
		intype10.setInType(3);
		intype10.setInName("基金(不含货币基金)");
		lists.add(intype10);
		
		InvestsTypeEntity intype6 = new InvestsTypeEntity();
		intype6.setInType(12);
		intype6.setInName("贵金属");
		lists.add(intype6);
		
		InvestsTypeEntity intype7 = new InvestsTypeEntity();
		intype7.setInType(10);
		intype7.setInName("期货");
		lists.add(intype7);

		 InvestsTypeEntity intype8 = new InvestsTypeEntity();
		 intype8.setInType(11);
		 intype8.setInName("现货");
		 lists.add(intype8);
		
		InvestsTypeEntity intype9 = new InvestsTypeEntity();
		intype9.setInType(9);
		intype9.setInName("货币汇率");
		lists.add(intype9);

	
	}

	/**
	 * Finds the status bar height in pixels. It loads the platform's internal dimen class by
	 * reflection, reads the status_bar_height resource id and converts it with
	 * getDimensionPixelSize. If any step throws, it falls back to the top edge of the window's
	 * visible frame.
	 */
	private int getStatusBarHeight() {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int sbar = 0;
		try {
			// Uses string lookup because the internal resource class cannot be referenced at
			// compile time. A missing class or field lands in the catch block.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			int x = (Integer) field.get(obj);
			sbar = getResources().getDimensionPixelSize(x);

		} catch (Exception e) {
			e.printStackTrace();

			// Fall back to the top of the visible display frame
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			sbar = frame.top;

		}

		return sbar;

	}

}
