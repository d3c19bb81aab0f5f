/*
 * Drives a market screen: a pull-to-refresh scroll view holding a four-page ViewPager of index
 * quotes and a grid of product entries, both filled from HTTPS requests. onCreateView inflates the
 * layout and builds the pager pages, while onResume, when the fragment is not hidden, shows a
 * progress bar, requests the grid and pager data and starts a ten-second repeating timer. Network
 * callbacks store results in fields and post integer codes to the shared handler. The handler
 * dismisses the progress bar, ends any pull refresh and, depending on the code, binds the grid or
 * shows a message. Hiding the fragment, or stopping it while visible, cancels the timer; showing
 * it again restarts the timer and reloads the pager.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.CustomScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.invest.dalmero.R;
import com.dalmero.adapter.MarketOppListAdapter;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.BigMarkItemsEntity;
import com.dalmero.entity.BigMarketEntity;
import com.dalmero.entity.MarketOppListEntity;
import com.dalmero.entity.ProsEntity;
import com.dalmero.fragment.HomeFragment;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.MyGridView;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MarketOppFragment extends Fragment {
	
	/**
	 * Grid of product entries; its adapter and item-click listener are replaced each time code 0
	 * reaches the handler.
	 */
	private MyGridView gridView;
	private Context mContext;
	private MarketOppListAdapter marketOppListAdapter;
	/**
	 * One Gson instance shared by every instance of this class and used by all the response
	 * parsers below.
	 */
	private static Gson gson = new Gson();
	/**
	 * Last parsed product-list response; both initData and initAttentionData overwrite it.
	 */
	private MarketOppListEntity marketoppListE;
	/**
	 * Pull-to-refresh container; a pull calls initViewPagerData, and every handler message calls
	 * onRefreshComplete to end the spinner.
	 */
	private PullToRefreshScrollView scv;
	/**
	 * Client reused by initData; initViewPagerData builds its own client on each call, and
	 * initAttentionData replaces this one.
	 */
	private HttpRequest request;
	private ProgressBar pb_refresh;
	/**
	 * Page indicator dots, one per pager page, filled by init1 and recolored by
	 * AdPageChangeListener.
	 */
	private TextView[] tv_dots;
	/**
	 * Dot view ids in page order, so index i is the dot for page i; init1 indexes this array by
	 * page number, so the page count must not exceed its four entries.
	 */
	private int ids3[] = new int[]{R.id.tv_circle1,R.id.tv_circle2,R.id.tv_circle3,R.id.tv_circle4};
	private ImageView  attione_add;
	private List<AlarmsEntity> lista;
	private String INVESTID,INVESTTYPE,INVESTNAME,MARKETID,COLOR;
	private ViewPager contentPager1;
	private List<Fragment> listFragment = new ArrayList<Fragment>();
	private boolean isShowDelete = false;
	/**
	 * Progress indicator created in onResume; the handler dismisses it on the first message of any
	 * code.
	 */
	private MProgressBar pb;
	/**
	 * Mirrors the last onHiddenChanged value; onResume and onStop read it so that loads and the
	 * timer run only for the visible fragment.
	 */
	private boolean isHidden = false;
	private ProgressDialog pd;
	private ProgressBar pb_loading;
	private View mainView;
	/**
	 * Server message from a rejected product-list response, passed to the handler through this
	 * field for code 10.
	 */
	private String RETMSG;
	/**
	 * Product entries from the last successful product-list response; the grid adapter and the
	 * click listener both read it.
	 */
	private List<ProsEntity> prosList;
	private RelativeLayout head_rl;
	private Animation animation;
	private ImageView img_tip,img_refresh;
	private int fvItem = 0;
	private String tip1 = "";
	private int scrolledX,scrolledY;
	/**
	 * The list most recently passed to setData.
	 */
	private List<BigMarkItemsEntity> listData;
	/**
	 * Items from the last successful big-market response, passed straight to setData.
	 */
	List<BigMarkItemsEntity> itemsEntity = new ArrayList<BigMarkItemsEntity>();
	/**
	 * The four inflated pager pages in display order. AdPageAdapter holds this same list, so the
	 * pages are reused rather than inflated again.
	 */
	private List<View> pageViews = new ArrayList<View>();
	/**
	 * Cells of the pager pages. In each name the first digit is the zero-based page and the second
	 * is the slot from 1 to 3, so tv_p12 is the price cell of slot two on the second page. The
	 * title, p, v and pcent cells show an item's NAME, NEWPRICE, DZVALUE and DZPERCENT.
	 */
	private TextView tv_title01,tv_p01,tv_v01,tv_title02,tv_p02,tv_v02,tv_title03,tv_p03,tv_v03;
	private TextView tv_pcent01,tv_pcent02,tv_pcent03;
	private TextView tv_title11,tv_p11,tv_v11,tv_title12,tv_p12,tv_v12,tv_title13,tv_p13,tv_v13;
	private TextView tv_pcent11,tv_pcent12,tv_pcent13;
	private TextView tv_title21,tv_p21,tv_v21,tv_title22,tv_p22,tv_v22,tv_title23,tv_p23,tv_v23;
	private TextView tv_pcent21,tv_pcent22,tv_pcent23;
	private TextView tv_title31,tv_p31,tv_v31,tv_title32,tv_p32,tv_v32,tv_title33,tv_p33,tv_v33;
	private TextView tv_pcent31,tv_pcent32,tv_pcent33;
	/**
	 * Repeating refresh timer, null while stopped; startTimer cancels any existing timer first, so
	 * a repeated call replaces the running timer instead of adding a second.
	 */
	private Timer timer;
	/**
	 * Handler built without a Looper argument, so it runs messages on the looper of the thread
	 * that constructs the fragment. Code 0 binds the grid, 10 shows RETMSG, and 20 and 30 show and
	 * hide HomeFragment's progress bar. Codes 1 and 3 reach no branch and only do the shared
	 * cleanup.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// This cleanup runs for every code, including the timer's 20 and the delayed 30. The
			// onResume progress bar therefore closes on whichever message arrives first, and a
			// pull refresh always ends.
			pb.dismiss();
			// 通知scrollview刷新停止
			scv.onRefreshComplete();
			if (msg.what == 0) {
				// A new adapter is built around the current prosList on each successful load.
				marketOppListAdapter = new MarketOppListAdapter(mContext, prosList);
				gridView.setAdapter(marketOppListAdapter);    
		        // The listener reads prosList when a cell is tapped; position indexes that list,
		        // and it lines up with the grid because the adapter was built from the same
		        // prosList just above.
		        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
		        	
		             @Override  
		             public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
		            	 // Opens the detail screen with the tapped entry's TITLE and PRONO as
		            	 // extras.
		            	 Intent intent = new Intent(mContext, MarketDetailActivity.class);
		 				intent.putExtra("TITLE", prosList.get(position).getTITLE());
		 				intent.putExtra("PRONO", prosList.get(position).getPRONO());
		 				startActivity(intent);
		             }  
		         });
			} else if (msg.what == 10) {
				// RETMSG was stored by initData just before it posted code 10.
				Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
			} else if (msg.what == 20) {
				// Code 20 comes from the timer: it shows HomeFragment's progress bar, then posts
				// code 30 so that the bar is hidden two seconds later.
				HomeFragment.instance.showPb();
				Message message1 = Message.obtain();
				message1.what = 30;
				handler.sendMessageDelayed(message1, 2000);
			}else if (msg.what == 30) {
				HomeFragment.instance.hidPb();
			}else if (msg.what == 3) {
				
			}
		}

	};
	/**
	 * Captures the context, inflates the layout, looks up the views and builds the pager pages;
	 * the data itself is requested later, in onResume.
	 */
	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		tip1 = Tools.getPreString(mContext, "tip1");
		mainView = inflater.inflate(R.layout.marketopp_layout, container, false);
		scv = (PullToRefreshScrollView) mainView.findViewById(R.id.scv);
		gridView = (MyGridView) mainView.findViewById(R.id.gridView);
		head_rl = (RelativeLayout) mainView.findViewById(R.id.head_rl);
		img_refresh = (ImageView) mainView.findViewById(R.id.img_refresh);
		animation = AnimationUtils.loadAnimation(mContext, R.anim.anima_zd);
		// From KitKat on, the status bar is made translucent. The header is measured without
		// constraints and its height is grown by the status bar height; for example, a header
		// measuring 120 px with a 60 px status bar becomes 180 px tall.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
			head_rl.measure(w, h);
			int heightRe = head_rl.getMeasuredHeight();
			ViewGroup.LayoutParams params = head_rl.getLayoutParams();
			params.height = getStatusBarHeight() + heightRe;
			head_rl.setLayoutParams(params);
		}
		request = new HttpRequest();
		contentPager1 = (ViewPager) mainView.findViewById(R.id.contentPager1);
		
		// A pull reloads only the pager quotes, not the grid; the spinner stops when the request's
		// code 1 reaches the handler.
		scv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<CustomScrollView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<CustomScrollView> refreshView) {
				initViewPagerData();
			}
		});
		// Runs after contentPager1 and mainView are set, because it attaches the adapter to the
		// pager and looks up the dots inside mainView.
		initViewPager();
		return mainView;
	}
	
	/**
	 * Looks up one dot per page in the given root, pairing page i with ids3[i]. It must run after
	 * pageViews is filled, because the array size is taken from it.
	 */
	private void init1(View view){
		// 实例化原点View
		tv_dots = new TextView[pageViews.size()];

		for (int i = 0; i < pageViews.size(); i++) {
			tv_dots[i] = (TextView) view.findViewById(ids3[i]);
		}
	}
	
	/**
	 * Inflates the same page layout four times and keeps each page's twelve cells in fields. Every
	 * page shares the layout's ids, so each lookup is scoped to its own page view.
	 */
	private void initViewPager(){
		View v1 = LayoutInflater.from(mContext).inflate(R.layout.fragment_t1_layout, null);
		View v2 = LayoutInflater.from(mContext).inflate(R.layout.fragment_t1_layout, null);
		View v3 = LayoutInflater.from(mContext).inflate(R.layout.fragment_t1_layout, null);
		View v4 = LayoutInflater.from(mContext).inflate(R.layout.fragment_t1_layout, null);
		tv_title01 = (TextView) v1.findViewById(R.id.tv_title01);
		tv_title02 = (TextView) v1.findViewById(R.id.tv_title02);
		tv_title03 = (TextView) v1.findViewById(R.id.tv_title03);
		tv_p01 = (TextView) v1.findViewById(R.id.tv_p01);
		tv_p02 = (TextView) v1.findViewById(R.id.tv_p02);
		tv_p03 = (TextView) v1.findViewById(R.id.tv_p03);
		tv_v01 = (TextView) v1.findViewById(R.id.tv_v01);
		tv_v02 = (TextView) v1.findViewById(R.id.tv_v02);
		tv_v03 = (TextView) v1.findViewById(R.id.tv_v03);
		tv_pcent01 = (TextView) v1.findViewById(R.id.tv_pcent01);
		tv_pcent02 = (TextView) v1.findViewById(R.id.tv_pcent02);
		tv_pcent03 = (TextView) v1.findViewById(R.id.tv_pcent03);

		tv_title11 = (TextView) v2.findViewById(R.id.tv_title01);
		tv_title12 = (TextView) v2.findViewById(R.id.tv_title02);
		tv_title13 = (TextView) v2.findViewById(R.id.tv_title03);
		tv_p11 = (TextView) v2.findViewById(R.id.tv_p01);
		tv_p12 = (TextView) v2.findViewById(R.id.tv_p02);
		tv_p13 = (TextView) v2.findViewById(R.id.tv_p03);
		tv_v11 = (TextView) v2.findViewById(R.id.tv_v01);
		tv_v12 = (TextView) v2.findViewById(R.id.tv_v02);
		tv_v13 = (TextView) v2.findViewById(R.id.tv_v03);
		tv_pcent11 = (TextView) v2.findViewById(R.id.tv_pcent01);
		tv_pcent12 = (TextView) v2.findViewById(R.id.tv_pcent02);
		tv_pcent13 = (TextView) v2.findViewById(R.id.tv_pcent03);
		
		tv_title21 = (TextView) v3.findViewById(R.id.tv_title01);
		tv_title22 = (TextView) v3.findViewById(R.id.tv_title02);
		tv_title23 = (TextView) v3.findViewById(R.id.tv_title03);
		tv_p21 = (TextView) v3.findViewById(R.id.tv_p01);
		tv_p22 = (TextView) v3.findViewById(R.id.tv_p02);
		tv_p23 = (TextView) v3.findViewById(R.id.tv_p03);
		tv_v21 = (TextView) v3.findViewById(R.id.tv_v01);
		tv_v22 = (TextView) v3.findViewById(R.id.tv_v02);
		tv_v23 = (TextView) v3.findViewById(R.id.tv_v03);
		tv_pcent21 = (TextView) v3.findViewById(R.id.tv_pcent01);
		tv_pcent22 = (TextView) v3.findViewById(R.id.tv_pcent02);
		tv_pcent23 = (TextView) v3.findViewById(R.id.tv_pcent03);
		
		tv_title31 = (TextView) v4.findViewById(R.id.tv_title01);
		tv_title32 = (TextView) v4.findViewById(R.id.tv_title02);
		tv_title33 = (TextView) v4.findViewById(R.id.tv_title03);
		tv_p31 = (TextView) v4.findViewById(R.id.tv_p01);
		tv_p32 = (TextView) v4.findViewById(R.id.tv_p02);
		tv_p33 = (TextView) v4.findViewById(R.id.tv_p03);
		tv_v31 = (TextView) v4.findViewById(R.id.tv_v01);
		tv_v32 = (TextView) v4.findViewById(R.id.tv_v02);
		tv_v33 = (TextView) v4.findViewById(R.id.tv_v03);
		tv_pcent31 = (TextView) v4.findViewById(R.id.tv_pcent01);
		tv_pcent32 = (TextView) v4.findViewById(R.id.tv_pcent02);
		tv_pcent33 = (TextView) v4.findViewById(R.id.tv_pcent03);
		
		// Insertion order here is page order for both the adapter and the dots.
		pageViews.add(v1);
		pageViews.add(v2);
		pageViews.add(v3);
		pageViews.add(v4);
		init1(mainView);
		
		AdPageAdapter adPageAdapter = new AdPageAdapter(pageViews);
        contentPager1.setAdapter(adPageAdapter);
        contentPager1.setOnPageChangeListener(new AdPageChangeListener());
	}
	/*
	 * 展示数据
	 */
	public void setData(List<BigMarkItemsEntity> listData){
		// Fills the four pages three items at a time: items 0 to 2 go to the first page, 3 to 5 to
		// the second, 6 to 8 to the third and 9 to 11 to the fourth. The list needs at least
		// twelve items, or List.get throws; entries past index 11 are ignored.
		this.listData = listData;
		tv_title01.setText(listData.get(0).getNAME());
		tv_p01.setText(listData.get(0).getNEWPRICE());
		tv_v01.setText(listData.get(0).getDZVALUE());
		tv_pcent01.setText(listData.get(0).getDZPERCENT());
		// COLOR sets one tint for the price, change value and percent cells. A value other than
		// RED, GREEN or GRAY, including null, leaves the previous tint in place.
		String color01 = listData.get(0).getCOLOR();
		if("RED".equals(color01)){
			tv_p01.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v01.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color01)){
			tv_p01.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v01.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color01)){
			tv_p01.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v01.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent01.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		
		tv_title02.setText(listData.get(1).getNAME());
		tv_p02.setText(listData.get(1).getNEWPRICE());
		tv_v02.setText(listData.get(1).getDZVALUE());
		tv_pcent02.setText(listData.get(1).getDZPERCENT());
		String color02 = listData.get(1).getCOLOR();
		if("RED".equals(color02)){
			tv_p02.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v02.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color02)){
			tv_p02.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v02.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color02)){
			tv_p02.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v02.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent02.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		
		tv_title03.setText(listData.get(2).getNAME());
		tv_p03.setText(listData.get(2).getNEWPRICE());
		tv_v03.setText(listData.get(2).getDZVALUE());
		tv_pcent03.setText(listData.get(2).getDZPERCENT());
		String color03 = listData.get(2).getCOLOR();
		if("RED".equals(color03)){
			tv_p03.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v03.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color03)){
			tv_p03.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v03.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color03)){
			tv_p03.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v03.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent03.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		
		tv_title11.setText(listData.get(3).getNAME());
		tv_p11.setText(listData.get(3).getNEWPRICE());
		tv_v11.setText(listData.get(3).getDZVALUE());
		tv_pcent11.setText(listData.get(3).getDZPERCENT());
		String color021 = listData.get(3).getCOLOR();
		if("RED".equals(color021)){
			tv_p11.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v11.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent11.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color021)){
			tv_p11.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v11.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent11.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color021)){
			tv_p11.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v11.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent11.setTextColor(mContext.getResources().getColor(R.color.gray));
		} 
		
		tv_title12.setText(listData.get(4).getNAME());
		tv_p12.setText(listData.get(4).getNEWPRICE());
		tv_v12.setText(listData.get(4).getDZVALUE());
		tv_pcent12.setText(listData.get(4).getDZPERCENT());
		String color022 = listData.get(4).getCOLOR();
		if("RED".equals(color022)){
			tv_p12.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v12.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent12.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color022)){
			tv_p12.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v12.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent12.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color022)){
			tv_p12.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v12.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent12.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		
		tv_title13.setText(listData.get(5).getNAME());
		tv_p13.setText(listData.get(5).getNEWPRICE());
		tv_v13.setText(listData.get(5).getDZVALUE());
		tv_pcent13.setText(listData.get(5).getDZPERCENT());
		// Item 5's color is read here but applied further down, after item 8's block. The order
		// has no effect, because each block touches different views.
		String color023 = listData.get(5).getCOLOR();
	
		tv_title21.setText(listData.get(6).getNAME());
		tv_p21.setText(listData.get(6).getNEWPRICE());
		tv_v21.setText(listData.get(6).getDZVALUE());
		tv_pcent21.setText(listData.get(6).getDZPERCENT());
		String color031 = listData.get(6).getCOLOR();
		if("RED".equals(color031)){
			tv_p21.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v21.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent21.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color031)){
			tv_p21.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v21.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent21.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color031)){
			tv_p21.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v21.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent21.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		
		tv_title22.setText(listData.get(7).getNAME());
		tv_p22.setText(listData.get(7).getNEWPRICE());
		tv_v22.setText(listData.get(7).getDZVALUE());
		tv_pcent22.setText(listData.get(7).getDZPERCENT());
		String color032 = listData.get(7).getCOLOR();
		if("RED".equals(color032)){
			tv_p22.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v22.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent22.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color032)){
			tv_p22.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v22.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent22.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color032)){
			tv_p22.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v22.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent22.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		
		tv_title23.setText(listData.get(8).getNAME());
		tv_p23.setText(listData.get(8).getNEWPRICE());
		tv_v23.setText(listData.get(8).getDZVALUE());
		tv_pcent23.setText(listData.get(8).getDZPERCENT());
		String color033 = listData.get(8).getCOLOR();
		if("RED".equals(color033)){
			tv_p23.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v23.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent23.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color033)){
			tv_p23.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v23.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent23.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color033)){
			tv_p23.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v23.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent23.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		// Tint for item 5 (second page, slot three), using color023 read above.
		if("RED".equals(color023)){
			tv_p13.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v13.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent13.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color023)){
			tv_p13.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v13.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent13.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color023)){
			tv_p13.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v13.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent13.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		
		// Fourth page, items 9 to 11.
		tv_title31.setText(listData.get(9).getNAME());
		tv_p31.setText(listData.get(9).getNEWPRICE());
		tv_v31.setText(listData.get(9).getDZVALUE());
		tv_pcent31.setText(listData.get(9).getDZPERCENT());
		String color041 = listData.get(9).getCOLOR();
		if("RED".equals(color041)){
			tv_p31.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v31.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent31.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color041)){
			tv_p31.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v31.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent31.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color041)){
			tv_p31.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v31.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent31.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		
		tv_title32.setText(listData.get(10).getNAME());
		tv_p32.setText(listData.get(10).getNEWPRICE());
		tv_v32.setText(listData.get(10).getDZVALUE());
		tv_pcent32.setText(listData.get(10).getDZPERCENT());
		String color042 = listData.get(10).getCOLOR();
		if("RED".equals(color042)){
			tv_p32.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v32.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent32.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color042)){
			tv_p32.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v32.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent32.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color042)){
			tv_p32.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v32.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent32.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		
		tv_title33.setText(listData.get(11).getNAME());
		tv_p33.setText(listData.get(11).getNEWPRICE());
		tv_v33.setText(listData.get(11).getDZVALUE());
		tv_pcent33.setText(listData.get(11).getDZPERCENT());
		String color043 = listData.get(11).getCOLOR();
		if("RED".equals(color043)){
			tv_p33.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v33.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent33.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if("GREEN".equals(color043)){
			tv_p33.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v33.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent33.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("GRAY".equals(color043)){
			tv_p33.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v33.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent33.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
	}
	
	
	/**
	 * Hiding stops the timer. Showing restarts it and reloads the pager at once, but the grid is
	 * not requested again here.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.e("TAG", "--MarketOppFragment--hidden-->"+scv.getRefreshableView().getScrollY());
		Logger.e("TAG", "--MarketOppFragment--hidden-1->"+scv.getRefreshableView().getTop());
		if(hidden){
			stopTimer();
		}else{
			startTimer();
			initViewPagerData();
		}
		// The scroll position resets to the top on both hide and show.
		scv.getRefreshableView().scrollTo(0, 0);
		// Recorded after the timer work, so that later onResume and onStop calls see the new
		// state.
		isHidden = hidden;
	}

	/**
	 * Runs the initial loads only while visible; for a hidden fragment nothing loads here, and
	 * onHiddenChanged(false) later reloads the pager but not the grid.
	 */
	@SuppressLint("HandlerLeak")
	@Override
	public void onResume() {
		super.onResume();
		if (!isHidden) {
			// A new progress bar is created on each resume; the first handler message dismisses
			// it.
			pb = new MProgressBar(mContext);
			pb.show();
			initData();
			initViewPagerData();
			startTimer();
		}
	}

	/**
	 * After a first ten-second delay and then every ten seconds, the Timer's background thread
	 * posts code 20 and calls initViewPagerData from that thread. stopTimer runs first so that
	 * only one timer is active.
	 */
	private void startTimer() {
		stopTimer();
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(20);
				initViewPagerData();
			}
		}, 10000L, 10000L);
	}

	/**
	 * Does nothing when no timer exists. Otherwise it cancels the timer, purges its queue and
	 * nulls the field; a cancelled Timer cannot be scheduled again, so startTimer builds a fresh
	 * one.
	 */
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	/**
	 * Only logs; the timer keeps running until onStop or a hide.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Logger.e("TAG", "--AttentionFragment--onPause-->"+isHidden);
		
	}

	/**
	 * Stops the timer only while visible; a hidden fragment's timer was already stopped in
	 * onHiddenChanged.
	 */
	@Override
	public void onStop() {
		super.onStop();
		Logger.e("TAG", "--AttentionFragment--onStop-->"+isHidden);
		if(!isHidden){
			stopTimer();
		}
	}

	/**
	 * Requests the product list. On RETCODE 00000 it stores PROS and posts 0 to bind the grid; any
	 * other code stores RETMSG and posts 10 to show it.
	 */
	private void initData() {
		RequestParams params = Params_common.getmarketopp(mContext);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--getmarketopp--json-->" + json);
				marketoppListE = gson.fromJson(json, MarketOppListEntity.class);
				if ("00000".equals(marketoppListE.getRETCODE())) {
					prosList = marketoppListE.getPROS();
					handler.sendEmptyMessage(0);
				} else {
					RETMSG = marketoppListE.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// Code 1 only dismisses the progress bar and ends the pull refresh.
				handler.sendEmptyMessage(1);
				// Polling stops while the dialog is up. btn_other restarts it, while btn_ok leaves
				// it stopped until the fragment is resumed or shown again.
				stopTimer();
				Prompt_dialog dialog = new Prompt_dialog(1,mContext, "网络不给力哦","", ""){
					@Override
					public void btn_ok() {
					}
					@Override
					public void btn_other() {
						startTimer();
					}
				};
				dialog.show();
			}
		});
	}
	/*
	 * 获取ViewPager数据
	 */
	private void initViewPagerData(){
		// Reloads the pager quotes with a client of its own, so calls from the timer, a pull and
		// onHiddenChanged do not share the request field. On success the items go to setData, and
		// every outcome posts code 1 to end the pull refresh.
		HttpRequest request = new HttpRequest();
		RequestParams params = Params_common.getBigMarket(mContext);
		request.request_https(mContext, params, new RequestResultCallBack() {
			
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--getBigMarket--json-->" + json);
				BigMarketEntity bigMarketEntity = gson.fromJson(json, BigMarketEntity.class);
				if ("00000".equals(bigMarketEntity.getRETCODE())) {
					itemsEntity = bigMarketEntity.getITEMS();
					setData(itemsEntity);
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(1);
				}
			}
			
			@Override
			public void onFailure(int code, String errorMsg) {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
				handler.sendEmptyMessage(1);
			}
		});
	}

	/**
	 * Performs the same big-market request and handling as initViewPagerData, step for step.
	 */
	private void initPullViewPagerData(){
		HttpRequest request = new HttpRequest();
		RequestParams params = Params_common.getBigMarket(mContext);
		request.request_https(mContext, params, new RequestResultCallBack() {
			
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--getBigMarket--json-->" + json);
				BigMarketEntity bigMarketEntity = gson.fromJson(json, BigMarketEntity.class);
				if ("00000".equals(bigMarketEntity.getRETCODE())) {
					itemsEntity = bigMarketEntity.getITEMS();
					setData(itemsEntity);
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(1);
				}
			}
			
			@Override
			public void onFailure(int code, String errorMsg) {
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
				handler.sendEmptyMessage(1);
			}
		});
	}
	
	/**
	 * Requests the product list through a new client stored in request. Success stores the
	 * response in marketoppListE and posts code 3, which only runs the shared cleanup; prosList
	 * and the grid stay unchanged. A rejected response toasts RETMSG, and a failure does nothing.
	 */
	private void initAttentionData() {
		request = new HttpRequest();
		RequestParams params = Params_common.getmarketopp(mContext);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "-getAttentionDetail--->" + json);
				marketoppListE = gson.fromJson(json, MarketOppListEntity.class);
				if ("00000".equals(marketoppListE.getRETCODE())) {
					handler.sendEmptyMessage(3);
				} else {
					Toast.makeText(mContext, marketoppListE.getRETMSG(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {

			}
		});
	}

	/**
	 * Reads the platform's internal status_bar_height dimension id by reflection and converts it
	 * to pixels. If any step throws, it falls back to the top of the window's visible display
	 * frame.
	 */
	@SuppressWarnings("rawtypes")
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {

			Class c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			// R$dimen fields are static, so the object from newInstance only fills the argument of
			// Field.get.
			int x = (Integer) field.get(o);
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
			Rect frame = new Rect();
			getActivity().getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			statusBarHeight = frame.top;
		}
		return statusBarHeight;
	}
	
	/**
	 * 有多个页时，对应的显示的页卡
	 */
	private final class AdPageAdapter extends PagerAdapter {
		/**
		 * The same list object as pageViews, so the pages keep the text set by setData while the
		 * user pages.
		 */
		private List<View> views = null;
		/**
		 * Last position passed to instantiateItem.
		 */
		private int ipos;
		public AdPageAdapter(List<View> views){
			this.views = views;
		}
		
		/**
		 * Detaches the page from the pager without discarding it; instantiateItem adds the same
		 * view back later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(views.get(position));
		}
		
		@Override
		public int getCount() {
			return views.size();
		}
		
		/**
		 * Adds the stored page at child index 0 and returns the view itself as the page key, which
		 * is why isViewFromObject compares by identity.
		 */
		@Override
		public Object instantiateItem(View container, final int position) {
			ipos = position;
			views.get(position).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
			((ViewPager)container).addView(views.get(position), 0);
			return views.get(position);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		/**
		 * Delegating keeps PagerAdapter's default POSITION_UNCHANGED, so notifyDataSetChanged does
		 * not rebuild the pages.
		 */
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returns no state, and restoreState ignores its input, so nothing about the pages
		 * survives a state save.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
		
		@Override
		public void finishUpdate(View container) {
		}
	}
	/**
	 * 有多个页时，当前页的切换
	 */
	private final class AdPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int position) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		/**
		 * Sets the selected page's dot to the blue drawable and every other dot to gray; for
		 * position 2, dot 2 turns blue and dots 0, 1 and 3 gray. The loop runs over ids3.length,
		 * which matches tv_dots.length only while there are exactly four pages. setBackground
		 * needs API 16, hence the lint suppression.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onPageSelected(int position) {
			// 设置底部小点选中状态
			for (int i = 0; i < ids3.length; i++) {
				if (i == position) {
					tv_dots[i].setBackground(getResources().getDrawable(R.drawable.textview_circle_blue));
				} else {
					tv_dots[i].setBackground(getResources().getDrawable(R.drawable.textview_circle_gray));
				}
			}
		}
	}
	
}
