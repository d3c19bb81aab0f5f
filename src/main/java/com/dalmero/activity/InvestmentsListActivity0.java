/*
 * Shows a fixed sub-category list chosen by the "type" extra, and opens a detail list for the
 * tapped row. onCreate copies the launching intent's extras into fields. intiData then fills lists
 * with hard-coded InvestsTypeEntity rows for that type, and the adapter is bound to that same
 * list. A tap builds an intent for InvestmentsListActivity from the tapped row's inType, strType
 * and inName, and forwards the other extras as received. Nothing is fetched over the network;
 * every row comes from the initData methods.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.InvestmentTypeAdapter0;
import com.dalmero.entity.InvestsTypeEntity;
import com.dalmero.entity.VarietiesEntity;
import com.dalmero.widget.MProgressBar;

import java.util.ArrayList;
import java.util.List;

public class InvestmentsListActivity0 extends BaseActivity
{

	/**
	 * Static handle to the most recently created instance. It is assigned in onCreate and not
	 * cleared anywhere in this class.
	 */
	public static InvestmentsListActivity0 instance;

	private Context mContext;
	private ListView listView;
	/**
	 * Copies of the launching intent's extras; each is null when the caller did not supply it.
	 * Only type selects the row set, while flag, GROUPID, flagNew and groupName are just forwarded
	 * on tap.
	 */
	private String type, mark, flagNew, groupName,flag,GROUPID;


	private static Gson gson = new Gson();
	/**
	 * Backing list passed by reference to inAdapter. It is filled by intiData before the adapter
	 * is built.
	 */
	private List<InvestsTypeEntity> lists = new ArrayList<>(); // 集合
	private List<VarietiesEntity> lists1 = new ArrayList<>(); // 集合
	private ImageView img_search; // 查询
	private InvestmentTypeAdapter0 inAdapter;// 适配器
	private MProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		// The layout is set before super.onCreate runs, and the BaseActivity helpers below are
		// called only after it.
		setContentView(R.layout.activity_invest_list);
		super.onCreate(savedInstanceState);

		String str_title = getIntent().getStringExtra("typeName");
		setTitle(str_title);
		setBgHead_rl(R.color.blue1);
		higRightTv();
		instance = this;
		mContext = this;
		flagNew = getIntent().getStringExtra("flagNew");
		groupName = getIntent().getStringExtra("groupName");
		type = getIntent().getStringExtra("type");
		mark = getIntent().getStringExtra("mark");

		flag = getIntent().getStringExtra("flag");
		GROUPID = getIntent().getStringExtra("GROUPID");

		listView = (ListView) findViewById(R.id.listView);

		// Must run before the adapter is created so the rows are present on first display. A
		// missing or unknown type leaves lists empty, so the screen shows no rows.
		intiData(type);

		inAdapter = new InvestmentTypeAdapter0(mContext, lists);
		listView.setAdapter(inAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(mContext, InvestmentsListActivity.class);
				// Example: tapping position 2 after type "6" sends type "6" (the int inType turned
				// into text by the empty-string concatenation), mark "1Y" and typeName "1年期".
				intent.putExtra("type", lists.get(position).getInType() + "");
				intent.putExtra("mark", lists.get(position).getStrType());
				intent.putExtra("typeName", lists.get(position).getInName());

				// flag, GROUPID, flagNew and groupName pass through unchanged. They stay null if
				// this screen was started without them.
				intent.putExtra("flag", flag);
				intent.putExtra("GROUPID", GROUPID);
				intent.putExtra("flagNew", flagNew);
				intent.putExtra("groupName", groupName);


				startActivity(intent);
			}
		});

	}


	/**
	 * The string literal is on the left of equals, so a null type falls through every branch
	 * without throwing. Only the codes 6, 1, 3, 4, 12, 10, 11 and 9 add rows. Each branch appends,
	 * so a second call would duplicate the list.
	 */
	private void intiData(String type)
	{
		if ("6".equals(type))
		{
			initData6();
		}
		else if ("1".equals(type))
		{

			initData1();
		}
		else if ("3".equals(type))
		{
			initData3();
		}
		else if ("4".equals(type))
		{
			initData4();
		}
		else if ("12".equals(type))
		{
			initData12();
		}
		else if ("10".equals(type))
		{
			initData10();
		}
		else if ("11".equals(type))
		{
			initData11();
		}
		else if ("9".equals(type))
		{
			initData9();
		}
	}

	// 初始化 获取集合数据
	private void initData6()
	{
		// Every row gets the inType of the code that selected it, a short strType code and a
		// display name. The add order is the on-screen order, so position 0 is "3M".
		InvestsTypeEntity investype = new InvestsTypeEntity();
		investype.setStrType("3M");
		investype.setInType(6);
		investype.setInName("3月期");
		lists.add(investype);

		InvestsTypeEntity investype1 = new InvestsTypeEntity();
		investype1.setStrType("6M");
		investype1.setInType(6);
		investype1.setInName("6月期");
		lists.add(investype1);

		InvestsTypeEntity investype2 = new InvestsTypeEntity();
		investype2.setStrType("1Y");
		investype2.setInType(6);
		investype2.setInName("1年期");
		lists.add(investype2);

		InvestsTypeEntity investype3 = new InvestsTypeEntity();
		investype3.setStrType("2Y");
		investype3.setInType(6);
		investype3.setInName("2年期");
		lists.add(investype3);

		InvestsTypeEntity investype4 = new InvestsTypeEntity();
		investype4.setStrType("3Y");
		investype4.setInType(6);
		investype4.setInName("3年期");
		lists.add(investype4);

		InvestsTypeEntity investype5 = new InvestsTypeEntity();
		investype5.setStrType("5Y");
		investype5.setInType(6);
		investype5.setInName("5年期");
		lists.add(investype5);
	}

	private void initData1()
	{
		// Three rows for type 1; SH, HK and US land at positions 0, 1 and 2.
		InvestsTypeEntity investype1 = new InvestsTypeEntity();
		investype1.setStrType("SH");
		investype1.setInType(1);
		investype1.setInName("沪深");
		lists.add(investype1);

		InvestsTypeEntity investype2 = new InvestsTypeEntity();
		investype2.setStrType("HK");
		investype2.setInType(1);
		investype2.setInName("港股");
		lists.add(investype2);

		InvestsTypeEntity investype3 = new InvestsTypeEntity();
		investype3.setStrType("US");
		investype3.setInType(1);
		investype3.setInName("美股");
		lists.add(investype3);
	}

	private void initData3()
	{
		InvestsTypeEntity investype1 = new InvestsTypeEntity();
		investype1.setStrType("OP");
		investype1.setInType(3);
		investype1.setInName("开放式基金");
		lists.add(investype1);

		InvestsTypeEntity investype2 = new InvestsTypeEntity();
		investype2.setStrType("CL");
		investype2.setInType(3);
		investype2.setInName("封闭式基金");
		lists.add(investype2);
	}

	private void initData4()
	{
		InvestsTypeEntity investype1 = new InvestsTypeEntity();
		investype1.setStrType("CO");
		investype1.setInType(4);
		investype1.setInName("国债");
		lists.add(investype1);

		InvestsTypeEntity investype2 = new InvestsTypeEntity();
		investype2.setStrType("EN");
		investype2.setInType(4);
		investype2.setInName("企业债");
		lists.add(investype2);

		InvestsTypeEntity investype3 = new InvestsTypeEntity();
		investype3.setStrType("CT");
		investype3.setInType(4);
		investype3.setInName("可转债");
		lists.add(investype3);
	}

	private void initData12()
	{
		InvestsTypeEntity investype1 = new InvestsTypeEntity();
		// strType "SQ" is also used by the first row of initData10, so the next screen can tell
		// these rows apart only by the type extra (12 here, 10 there).
		investype1.setStrType("SQ");
		investype1.setInType(12);
		investype1.setInName("贵金属期货");
		lists.add(investype1);

		InvestsTypeEntity investype2 = new InvestsTypeEntity();
		investype2.setStrType("SX");
		investype2.setInType(12);
		investype2.setInName("贵金属现货");
		lists.add(investype2);

		InvestsTypeEntity investype3 = new InvestsTypeEntity();
		investype3.setStrType("LO");
		investype3.setInType(12);
		investype3.setInName("伦敦金、银价格");
		lists.add(investype3);
	}

	private void initData10()
	{
		InvestsTypeEntity investype1 = new InvestsTypeEntity();
		investype1.setStrType("SQ");
		investype1.setInType(10);
		investype1.setInName("上海期货交易所");
		lists.add(investype1);

		InvestsTypeEntity investype2 = new InvestsTypeEntity();
		investype2.setStrType("DS");
		investype2.setInType(10);
		investype2.setInName("大连商品交易所");
		lists.add(investype2);

		InvestsTypeEntity investype3 = new InvestsTypeEntity();
		investype3.setStrType("ZS");
		investype3.setInType(10);
		investype3.setInName("郑州商品交易所");
		lists.add(investype3);

		InvestsTypeEntity investype4 = new InvestsTypeEntity();
		investype4.setStrType("FO");
		investype4.setInType(10);
		investype4.setInName("国际期货");
		lists.add(investype4);
	}

	private void initData11()
	{
		InvestsTypeEntity investype1 = new InvestsTypeEntity();
		investype1.setStrType("BH");
		investype1.setInType(11);
		investype1.setInName("渤海商品交易所");
		lists.add(investype1);

		InvestsTypeEntity investype2 = new InvestsTypeEntity();
		investype2.setStrType("FY");
		investype2.setInType(11);
		investype2.setInName("泛亚有色金属交易所");
		lists.add(investype2);
	}

	private void initData9()
	{
		// Two rows for type 9; tapping the second sends mark "BC" with type "9".
		InvestsTypeEntity investype1 = new InvestsTypeEntity();
		investype1.setStrType("FE");
		investype1.setInType(9);
		investype1.setInName("货币汇率");
		lists.add(investype1);

		InvestsTypeEntity investype2 = new InvestsTypeEntity();
		investype2.setStrType("BC");
		investype2.setInType(9);
		investype2.setInName("银行账户外汇");
		lists.add(investype2);
	}
}
