/*
 * A support-library Fragment that shows a market screen: a header padded to sit under a
 * translucent status bar, a four-page swipeable board of twelve quotes (three per page) with a dot
 * indicator, and a grid of market products. Network calls go through HttpRequest, decode JSON with
 * a shared Gson, check RETCODE against "00000", and post integer codes to a Handler, which
 * dismisses the progress view and then acts on the code. Callbacks store their results (prosList,
 * RETMSG) in fields before posting, so the Handler reads data that is already in place. A Timer
 * refetches the quote board every ten seconds. The timer is stopped in onStop while the fragment
 * is shown, or when the product request fails, and the failure dialog can start it again.
 */
package com.dalmero.fragment;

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
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.invest.dalmero.R;
import com.dalmero.activity.MarketDetailActivity;
import com.dalmero.adapter.MarketOppListAdapter;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.BigMarkItemsEntity;
import com.dalmero.entity.BigMarketEntity;
import com.dalmero.entity.MarketOppListEntity;
import com.dalmero.entity.ProsEntity;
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

/**
 * Views are located in onCreateView and initViewPager. The quote board is refilled by setData. UI
 * reactions to network results are routed through the handler field by message code.
 */
public class EntrustFragment extends Fragment 
{
	private Context mContext;
	private View mainView;
	private MyGridView gridView;
	private MProgressBar pb;
	private MarketOppListEntity marketoppListE;
	private List<ProsEntity> prosList;
	private MarketOppListAdapter marketOppListAdapter;
	private ImageView img_refresh,attione_add;
	private ProgressBar pb_loading,pb_refresh;
	private Animation animation;
	/**
	 * One indicator dot per pager page, filled by init1 from ids3; onPageSelected recolours them.
	 */
	private TextView tv_dots[];
	/**
	 * Each of these four rows holds the views of one pager page, named tv_<kind><page><slot>: page
	 * 0 to 3 is the second to last digit and slot 1 to 3 is the last, so tv_p21 is the price view
	 * in slot 1 of the third page.
	 */
	private TextView tv_title01,tv_title02,tv_title03,tv_p01,tv_p02,tv_p03,tv_v01,tv_v02,tv_v03,tv_pcent01,tv_pcent02,tv_pcent03;
	private TextView tv_title11,tv_title12,tv_title13,tv_p11,tv_p12,tv_p13,tv_v11,tv_v12,tv_v13,tv_pcent11,tv_pcent12,tv_pcent13;
	private TextView tv_title21,tv_title22,tv_title23,tv_p21,tv_p22,tv_p23,tv_v21,tv_v22,tv_v23,tv_pcent21,tv_pcent22,tv_pcent23;
	private TextView tv_title31,tv_title32,tv_title33,tv_p31,tv_p32,tv_p33,tv_v31,tv_v32,tv_v33,tv_pcent31,tv_pcent32,tv_pcent33;
	/**
	 * Exactly four dot ids, so at most four pages can have indicator dots and onPageSelected
	 * always loops four times.
	 */
	private int[] ids3 = { R.id.tv_circle1, R.id.tv_circle2, R.id.tv_circle3, R.id.tv_circle4};
	private ViewPager contentPager1;
	private List<Fragment> listFragment = new ArrayList<Fragment>();
	private ProgressDialog pd;
	/**
	 * Static, so every instance of this fragment decodes with the same Gson.
	 */
	private static Gson gson = new Gson();
	private boolean isShowDelete = false;
	/**
	 * Last value passed to onHiddenChanged; onStop reads it to decide whether to stop the timer.
	 */
	private  boolean isHidden = false;
	private PullToRefreshScrollView scv;
	/**
	 * Non-null only between startTimer and stopTimer; stopTimer relies on the null check to skip a
	 * second cancel.
	 */
	private Timer timer;
	private int fvItem = 0;
	private RelativeLayout head_rl;
	/**
	 * RETMSG is written by the product callback just before message 10 is posted, and the Handler
	 * shows it in a toast; tip1 is loaded from preferences in onCreateView.
	 */
	private String RETMSG,tip1 = "";
	private List<BigMarkItemsEntity> listData;
	/**
	 * Latest quote list from a successful board response, passed straight to setData.
	 */
	List<BigMarkItemsEntity> itemsEntity = new ArrayList<BigMarkItemsEntity>();
	private List<AlarmsEntity> lista;
	private String INVESTTYPE, INVESTID, INVESTNAME,MARKETID,COLOR;
	private ImageView img_tip;
	private int scrolledX;
	private int scrolledY;
	/**
	 * Shared client used by initData; initAttentionData replaces it with a fresh instance, while
	 * the board requests build their own local client.
	 */
	private HttpRequest request;
	/**
	 * Page roots in swipe order, shared by reference with AdPageAdapter, so any change to this
	 * list changes what the pager shows.
	 */
	private List<View> pageViews = new ArrayList<View>();
	/**
	 * Inflates the screen and, on API 19 and above, makes the status bar translucent and grows the
	 * header so its content starts below the status bar; also creates the shared HttpRequest.
	 */
	@SuppressLint("InlinedApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		tip1 = Tools.getPreString(mContext, "tip1");
		mainView = inflater.inflate(R.layout.intrust_layout, container, false);
		head_rl=(RelativeLayout)mainView.findViewById(R.id.head_rl);
		animation = AnimationUtils.loadAnimation(mContext, R.anim.anima_zd);
		if (Build.VERSION.SDK_INT >= 19) {
			// 透明状态栏
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Both specs are UNSPECIFIED with size 0, so measure reports the header's natural
			// height rather than a height constrained by a parent that has not been laid out yet.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			head_rl.measure(w, h);
			int heightRe = head_rl.getMeasuredHeight();

			ViewGroup.LayoutParams params = head_rl.getLayoutParams();
			// The header keeps its own height plus room for the status bar drawn over it, e.g. a
			// 150 px header with a 72 px status bar becomes 222 px.
			params.height = getStatusBarHeight() + heightRe;
			head_rl.setLayoutParams(params);
		
		}
		request = new HttpRequest();
		return mainView;
	}
	
	/**
	 * Sizes tv_dots to the current page count and looks up the dot views by ids3 in the given
	 * root, so it must run after pageViews is filled and while it holds no more than four entries.
	 */
	private void init1(View view){
		tv_dots = new TextView[pageViews.size()];
		// An index past the fourth entry of ids3 would throw, which caps this loop at four pages.
		for (int i = 0; i < pageViews.size(); i++) {
			tv_dots[i] = (TextView) view.findViewById(ids3[i]);
		}

	}

	/**
	 * Builds four pages from the same layout, so every page has identical ids; each page's views
	 * are looked up through its own root to tell them apart, then the pager gets its adapter and
	 * page-change listener.
	 */
	private void initViewPager() {
		View v1 = LayoutInflater.from(mContext).inflate(R.layout.fragment_t1_layout, null);
		View v2 = LayoutInflater.from(mContext).inflate(R.layout.fragment_t1_layout, null);
		View v3 = LayoutInflater.from(mContext).inflate(R.layout.fragment_t1_layout, null);
		View v4 = LayoutInflater.from(mContext).inflate(R.layout.fragment_t1_layout, null);
		// v1 fills the 0x fields, v2 the 1x, v3 the 2x and v4 the 3x, matching the page digit in
		// the field names.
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
		// pageViews is appended to, not cleared, so this is meant to run once per view; a second
		// run would grow the list to eight, and init1 would then index past the four ids in ids3.
		pageViews.add(v1);
		pageViews.add(v2);
		pageViews.add(v3);
		pageViews.add(v4);
		// Called after all four pages are added so tv_dots is sized to four, which onPageSelected
		// requires.
		init1(mainView); 
		AdPageAdapter adPageAdapter = new AdPageAdapter(pageViews);
		contentPager1.setAdapter(adPageAdapter);
		contentPager1.setOnPageChangeListener(new AdPageChangeListener());
	}
		
	 /**
	  * Writes twelve quotes into the pager pages: item i goes to page i / 3, slot i % 3 + 1. For
	  * example, item 7 lands on page 2, slot 2 (tv_title22, tv_p22…). The list must hold at least
	  * twelve items or get throws IndexOutOfBoundsException. The list is also kept in the listData
	  * field.
	  */
	 public void setData(List<BigMarkItemsEntity> listData){
		this.listData = listData;			
		tv_title01.setText(listData.get(0).getNAME());
		tv_p01.setText(listData.get(0).getNEWPRICE());
		tv_v01.setText(listData.get(0).getDZVALUE());
		tv_pcent01.setText(listData.get(0).getDZPERCENT());
		String color01 = listData.get(0).getCOLOR();
		// The colour tag is compared case-sensitively with "RED", "GREEN" and "GRAY". Any other
		// value, including null, leaves the three value views with whatever colour they had
		// before. Titles are never recoloured.
		if ("RED".equals(color01)) {
			tv_p01.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v01.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent01.setTextColor(mContext.getResources().getColor(
					R.color.red));
		} else if ("GREEN".equals(color01)) {
			tv_p01.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v01.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent01.setTextColor(mContext.getResources().getColor(
					R.color.green));
		} else if ("GRAY".equals(color01)) {
			tv_p01.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v01.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent01.setTextColor(mContext.getResources().getColor(
					R.color.gray));
		}
			
		tv_title02.setText(listData.get(1).getNAME());
		tv_p02.setText(listData.get(1).getNEWPRICE());
		tv_v02.setText(listData.get(1).getDZVALUE());
		tv_pcent02.setText(listData.get(1).getDZPERCENT());
		String color02 = listData.get(1).getCOLOR();
		if ("RED".equals(color02)) {
			tv_p02.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v02.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent02.setTextColor(mContext.getResources().getColor(
					R.color.red));
		} else if ("GREEN".equals(color02)) {
			tv_p02.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v02.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent02.setTextColor(mContext.getResources().getColor(
					R.color.green));
		} else if ("GRAY".equals(color02)) {
			tv_p02.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v02.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent02.setTextColor(mContext.getResources().getColor(
					R.color.gray));
		}
			

		tv_title03.setText(listData.get(2).getNAME());
		tv_p03.setText(listData.get(2).getNEWPRICE());
		tv_v03.setText(listData.get(2).getDZVALUE());
		tv_pcent03.setText(listData.get(2).getDZPERCENT());
		String color03 = listData.get(2).getCOLOR();
		if ("RED".equals(color03)) {
			tv_p03.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_v03.setTextColor(mContext.getResources().getColor(R.color.red));
			tv_pcent03.setTextColor(mContext.getResources().getColor(
					R.color.red));
		} else if ("GREEN".equals(color03)) {
			tv_p03.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_v03.setTextColor(mContext.getResources().getColor(R.color.green));
			tv_pcent03.setTextColor(mContext.getResources().getColor(
					R.color.green));
		} else if ("GRAY".equals(color03)) {
			tv_p03.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_v03.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_pcent03.setTextColor(mContext.getResources().getColor(
					R.color.gray));
		}
			// Items 3 to 5 fill the second page, using the same name/price/value/percent and
			// colour pattern as the first page.
			tv_title11.setText(listData.get(3).getNAME());
			tv_p11.setText(listData.get(3).getNEWPRICE());
			tv_v11.setText(listData.get(3).getDZVALUE());
			tv_pcent11.setText(listData.get(3).getDZPERCENT());
			String color021 = listData.get(3).getCOLOR();
			if ("RED".equals(color021)) {
				tv_p11.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v11.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent11.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color021)) {
				tv_p11.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v11.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent11.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color021)) {
				tv_p11.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v11.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent11.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
				
			tv_title12.setText(listData.get(4).getNAME());
			tv_p12.setText(listData.get(4).getNEWPRICE());
			tv_v12.setText(listData.get(4).getDZVALUE());
			tv_pcent12.setText(listData.get(4).getDZPERCENT());
			String color022 = listData.get(4).getCOLOR();
			if ("RED".equals(color022)) {
				tv_p12.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v12.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent12.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color022)) {
				tv_p12.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v12.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent12.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color022)) {
				tv_p12.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v12.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent12.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
				

			tv_title13.setText(listData.get(5).getNAME());
			tv_p13.setText(listData.get(5).getNEWPRICE());
			tv_v13.setText(listData.get(5).getDZVALUE());
			tv_pcent13.setText(listData.get(5).getDZPERCENT());
			// The colour for item 5 is read here but applied further down, after the third page is
			// filled; the views are separate, so the order does not change the result.
			String color023 = listData.get(5).getCOLOR();
			
			tv_title21.setText(listData.get(6).getNAME());
			tv_p21.setText(listData.get(6).getNEWPRICE());
			tv_v21.setText(listData.get(6).getDZVALUE());
			tv_pcent21.setText(listData.get(6).getDZPERCENT());
			String color031 = listData.get(6).getCOLOR();
			if ("RED".equals(color031)) {
				tv_p21.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v21.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent21.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color031)) {
				tv_p21.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v21.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent21.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color031)) {
				tv_p21.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v21.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent21.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
				
			tv_title22.setText(listData.get(7).getNAME());
			tv_p22.setText(listData.get(7).getNEWPRICE());
			tv_v22.setText(listData.get(7).getDZVALUE());
			tv_pcent22.setText(listData.get(7).getDZPERCENT());
			String color032 = listData.get(7).getCOLOR();
			if ("RED".equals(color032)) {
				tv_p22.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v22.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent22.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color032)) {
				tv_p22.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v22.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent22.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color032)) {
				tv_p22.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v22.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent22.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
				

			tv_title23.setText(listData.get(8).getNAME());
			tv_p23.setText(listData.get(8).getNEWPRICE());
			tv_v23.setText(listData.get(8).getDZVALUE());
			tv_pcent23.setText(listData.get(8).getDZPERCENT());
			String color033 = listData.get(8).getCOLOR();
			if ("RED".equals(color033)) {
				tv_p23.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v23.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent23.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color033)) {
				tv_p23.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v23.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent23.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color033)) {
				tv_p23.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v23.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent23.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
			// Applies item 5's colour to the third slot of the second page.
			if ("RED".equals(color023)) {
				tv_p13.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v13.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent13.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color023)) {
				tv_p13.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v13.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent13.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color023)) {
				tv_p13.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v13.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent13.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
			// Items 9 to 11 fill the last page; item 11 is the highest index read, hence the
			// twelve-item minimum.
			tv_title31.setText(listData.get(9).getNAME());
			tv_p31.setText(listData.get(9).getNEWPRICE());
			tv_v31.setText(listData.get(9).getDZVALUE());
			tv_pcent31.setText(listData.get(9).getDZPERCENT());
			String color041 = listData.get(9).getCOLOR();
			if ("RED".equals(color041)) {
				tv_p31.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v31.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent31.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color041)) {
				tv_p31.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v31.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent31.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color041)) {
				tv_p31.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v31.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent31.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
				
			tv_title32.setText(listData.get(10).getNAME());
			tv_p32.setText(listData.get(10).getNEWPRICE());
			tv_v32.setText(listData.get(10).getDZVALUE());
			tv_pcent32.setText(listData.get(10).getDZPERCENT());
			String color042 = listData.get(10).getCOLOR();
			if ("RED".equals(color042)) {
				tv_p32.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v32.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent32.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color042)) {
				tv_p32.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v32.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent32.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color042)) {
				tv_p32.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v32.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent32.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
				

			tv_title33.setText(listData.get(11).getNAME());
			tv_p33.setText(listData.get(11).getNEWPRICE());
			tv_v33.setText(listData.get(11).getDZVALUE());
			tv_pcent33.setText(listData.get(11).getDZPERCENT());
			String color043 = listData.get(11).getCOLOR();
			if ("RED".equals(color043)) {
				tv_p33.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_v33.setTextColor(mContext.getResources().getColor(R.color.red));
				tv_pcent33.setTextColor(mContext.getResources().getColor(
						R.color.red));
			} else if ("GREEN".equals(color043)) {
				tv_p33.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_v33.setTextColor(mContext.getResources().getColor(R.color.green));
				tv_pcent33.setTextColor(mContext.getResources().getColor(
						R.color.green));
			} else if ("GRAY".equals(color043)) {
				tv_p33.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_v33.setTextColor(mContext.getResources().getColor(R.color.gray));
				tv_pcent33.setTextColor(mContext.getResources().getColor(
						R.color.gray));
			}
				
			
		
	}
	
	
	
	/**
	 * Only records the hidden state and logs it; the timer is not touched here, only later in
	 * onStop.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.e("TAG", "--EntrustFragment--hidden-->" + hidden);
		 isHidden = hidden;
	}
	/**
	 * A Handler built without a Looper argument runs on the looper of the thread that constructs
	 * the fragment. Every message first dismisses pb when it is set. Codes 1 and 3 have no case of
	 * their own and so only dismiss the progress view.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (pb != null) {
				pb.dismiss();
			}
			if (msg.what == 0) {
				// Code 0: prosList was assigned by the product callback before this message was
				// posted, so the adapter and the click handler see the same list.
				marketOppListAdapter = new MarketOppListAdapter(mContext,
						prosList);
				gridView.setAdapter(marketOppListAdapter);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int arg2, long arg3) {
						Intent intent = new Intent(mContext,
								MarketDetailActivity.class);
						// arg2 is the clicked grid position, used as an index into prosList to
						// pass that product's TITLE and PRONO to the detail screen.
						intent.putExtra("TITLE", prosList.get(arg2).getTITLE());
						intent.putExtra("PRONO", prosList.get(arg2).getPRONO());
						startActivity(intent);
					}
				});
			} else if (msg.what == 10) {
				Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
			}else if (msg.what == 20) {
				// Code 20 comes from the timer: it shows HomeFragment's progress indicator and
				// posts code 30 two seconds later, so the indicator stays visible for 2000 ms for
				// each timer tick.
				HomeFragment.instance.showPb();
				Message message = Message.obtain();
				message.what = 30;
				handler.sendMessageDelayed(message, 2000);
			} else if (msg.what == 30) {
				// Code 30 hides the indicator that code 20 showed.
				HomeFragment.instance.hidPb();
			}  else if (msg.what == 3) {
				
			}
			
		};
	};

	@SuppressLint("HandlerLeak")
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Each call creates a new Timer and overwrites the field, so stopTimer should run first or the
	 * previous timer keeps firing with no reference left to cancel it.
	 */
	private void startTimer(){
		  timer = new Timer();

          // The first run is after 10000 ms and later runs every 10000 ms at a fixed rate, on the
          // Timer's own background thread.
          timer.scheduleAtFixedRate(new TimerTask() {
          	
              @Override
              public void run() {

                  // The progress indicator is requested through the handler rather than directly,
                  // because run executes off the handler's thread; the board request follows right
                  // after.
                  handler.sendEmptyMessage(20);
                  EntrustFragment.this.initViewPagerData();
              }
               // 10秒后第一次启动
          }, 10000, 10000);
	}
	/**
	 * Cancels future runs, purges cancelled tasks from the queue and clears the field; a second
	 * call finds null and does nothing.
	 */
	private void stopTimer(){
		if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
	}
    @Override
    public void onPause() {
    	super.onPause();
    	Logger.e("TAG", "--AttentionFragment--onPause-->" + isHidden);
    }
    /**
     * Stops the refresh timer only when the fragment is currently shown; if the last
     * onHiddenChanged reported hidden, the timer is left as it is.
     */
    @Override
    public void onStop() {
    	super.onStop();
    	Logger.e("TAG", "--AttentionFragment--onStop-->" + isHidden);
    	//切换页面停止更新
		if (!isHidden) {
    		stopTimer();
		}
    }

	/**
	 * Requests the product list with the shared client. Success with "00000" stores PROS and posts
	 * 0. Any other RETCODE stores RETMSG and posts 10.
	 */
	private void initData() {
		RequestParams params = Params_common.getmarketopp(mContext);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--getmarketopp--json-->" + json);
				marketoppListE = gson.fromJson(json, MarketOppListEntity.class);
				// Only the exact string "00000" counts as success; any other code, or a missing
				// one, goes to the message branch.
				if ("00000".equals(marketoppListE.getRETCODE())) {
					prosList = marketoppListE.getPROS();
					handler.sendEmptyMessage(0);
				} else {
					// RETMSG must be set before posting 10, since the handler reads the field when
					// it handles the message.
					RETMSG = marketoppListE.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// Code 1 has no case of its own in the handler, so it only dismisses the progress
				// view.
				handler.sendEmptyMessage(1);
				// Periodic refresh halts on a failed product request and resumes only if the user
				// presses the dialog's other button.
				stopTimer();
				Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦",
						"", "") {

					@Override
					public void btn_other() {
						// Restarts periodic refresh; stopTimer already ran above, so no earlier
						// timer is still referenced.
						startTimer();
						
					}

					@Override
					public void btn_ok() {
						}
				};
				dialog.show();
			}
		});
	}

	// 动态数据
	private void initViewPagerData() {
		// A local client that shadows the request field, so each timer tick uses its own
		// HttpRequest.
		HttpRequest request = new HttpRequest();
		RequestParams params = Params_common.getBigMarket(mContext);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--getBigMarket--json-->" + json);
				BigMarketEntity bigMarketEntity = gson.fromJson(json,
						BigMarketEntity.class);
				// On "00000" the items go to setData, which needs at least twelve of them; either
				// way message 1 follows to dismiss the progress view.
				if ("00000".equals(bigMarketEntity.getRETCODE())) {
					itemsEntity = bigMarketEntity.getITEMS();
					setData(itemsEntity);
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(1);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// The failure text from the client is shown as a toast, then the progress view is
				// dismissed like on success.
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
				handler.sendEmptyMessage(1);
			}
		});
	}
	
	/**
	 * Sends the same board request as initViewPagerData with the same handling of success, error
	 * codes and failure.
	 */
	private void initPullViewPagerData() {
		HttpRequest request = new HttpRequest();
		RequestParams params = Params_common.getBigMarket(mContext);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--getBigMarket--json-->" + json);
				BigMarketEntity bigMarketEntity = gson.fromJson(json,
						BigMarketEntity.class);
				if ("00000".equals(bigMarketEntity.getRETCODE())) {
					itemsEntity = bigMarketEntity.getITEMS();
					setData(itemsEntity);
					handler.sendEmptyMessage(1);
				} else {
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
	 * Requests the product list again but only posts code 3 on success; the handler treats that as
	 * a plain progress dismissal. An error code shows RETMSG directly, and a failure is ignored.
	 */
	private void initAttentionData() {
		request = new HttpRequest();
		RequestParams params = Params_common.getmarketopp(mContext);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "-getAttentionDetail--->" + json);
				marketoppListE = gson.fromJson(json,
						MarketOppListEntity.class);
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
	 * Returns the status bar height in pixels. It first reads the dimension id from the platform's
	 * internal R.dimen by reflection. If any step throws, it falls back to the top edge of the
	 * window's visible display frame.
	 */
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			// The reflected field holds a resource id, not a size; getDimensionPixelSize turns
			// that id into pixels for the current density, e.g. 24 dp at density 3 gives 72 px.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = (Integer) field.get(o);
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
			// The visible display frame starts just below the status bar, so its top edge is used
			// as the height.
			Rect frame = new Rect();
			getActivity().getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			statusBarHeight = frame.top;
		}
		return statusBarHeight;
	}
	/** * 行情页面数据适配器 */
	private final class AdPageAdapter extends PagerAdapter {
		/**
		 * The same list object passed in by initViewPager, so the adapter and pageViews always
		 * agree on page count and order.
		 */
		private List<View> views = null;
		/**
		 * Position of the most recent instantiateItem call; nothing in this class reads it.
		 */
		private int ipos;

		public AdPageAdapter(List<View> views) {
			this.views = views;
		}

		/**
		 * Removes the page at the given position from the pager; the view object stays in the list
		 * so it can be added again later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views.size();
		}

		/**
		 * Returns the page view itself as the key, which isViewFromObject then matches by
		 * identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {

			ipos = position;
			// An empty click listener still makes the page clickable, so taps on the page are
			// consumed here and do nothing.
			views.get(position).setOnClickListener(new View.OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View arg0) {
				}
			});

			((ViewPager) container).addView(views.get(position), 0);
			// Returning the view rather than a separate key object is what lets isViewFromObject
			// use a plain == check.
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// The default result keeps existing pages in place when the adapter is notified of
			// changes.
			return super.getItemPosition(object);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * No pager state is saved, and restoreState ignores whatever it is given.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}
	}

	/** * 行情页面切换监听器 */
	private final class AdPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Scroll progress is not tracked; only page selection updates the dots.
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Highlights the dot matching the selected page and greys the other three, e.g. selecting
		 * page 2 turns dot 2 blue and dots 0, 1 and 3 grey.
		 */
		@SuppressLint("NewApi") 
		@Override
		public void onPageSelected(int arg0) {
			// The loop bound is the length of ids3 (four), so tv_dots must hold four entries, one
			// per page.
			for (int i = 0; i < ids3.length; i++) {
				if (i == arg0) {
					tv_dots[i].setBackground(getResources().getDrawable(
							R.drawable.textview_circle_blue));
				} else {
					tv_dots[i].setBackground(getResources().getDrawable(
							R.drawable.textview_circle_gray));
				}
			}
		}
	}


	
}
