/*
 * Shows a pageable list of services under one parent category, with three filters: a horizontal
 * strip of sub-categories (also choosable from a grid popup), a sort-order popup and a price-range
 * popup. Each filter choice stores its ID in CHILDID, LISTID or CHOOSEID, updates the isCheck
 * flags and tab colors, and then calls getInitData. getInitData sends those IDs with PARENTID to
 * the server and rebuilds the list adapter from the response. Pull-down reloads from the first
 * page, while pull-up passes SEQ (the SEQ of the last loaded item) and appends the new items.
 * Server error codes reach the user as a toast through handler, and network failures show a prompt
 * dialog.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.invest.dalmero.R;
import com.dalmero.adapter.HotNews1Adapter;
import com.dalmero.adapter.SubFilterAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.HotNewItemEntity;
import com.dalmero.entity.HotNewsListEntity;
import com.dalmero.entity.SubItemEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.PopupWindow_Share;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in fields shared by the click listeners and the request callback, so every
 * filter handler ends by calling getInitData with the current IDs.
 */
public class ServiceDetailActivity extends BaseActivity {
	private Context mContext;

	private PopupWindow_Share shareView;
	private HorizontalScrollView hScrollview;
	private LinearLayout myLinear, ll_box, ll_box2, ll_down;
	private RelativeLayout rl_left, rl_right;
	private LinearLayout ll_null;
	/**
	 * Holds one tab per listdata entry in the same order, so index k here always matches index k
	 * in listdata when tabs are recolored.
	 */
	private List<TextView> listViews = new ArrayList<TextView>();
	private TextView tv_left, tv_02;

	private IWXAPI api;
	/**
	 * listdata arrives from the intent; filterData (sort options) and filterData2 (price ranges)
	 * are filled by initData before any popup can open.
	 */
	private List<SubItemEntity> listdata, filterData = new ArrayList<SubItemEntity>(), filterData2 = new ArrayList<SubItemEntity>();
	private PullToRefreshListView plistView;
	private HttpRequest request;
	private String CHILDID = "0", LISTID = "0", CHOOSEID = "0", PARENTID = "0";// 子分类ID，筛选方式ID，金额范围ID，父分类ID
	private static Gson gson = new Gson();
	private MProgressBar pb;
	private String RETMSG;
	private List<HotNewItemEntity> itemsData = new ArrayList<HotNewItemEntity>();
	private String SEQ = "";// 最小资讯流水号
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {

			} else if (msg.what == 10) {
				Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();

			} else if (msg.what == 20) {

			} else if (msg.what == 30) {

			} else if (msg.what == 3) {

			}
		};
	};

	SubFilterAdapter subFilterAdapter;
	GridView gridView, gridView2;
	PopupWindow popupWindow, popupWindowB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_service_detail);
		super.onCreate(savedInstanceState);
		mContext = ServiceDetailActivity.this;
		setBgHead_rl(R.color.blue1);
		higRightTv();
		initData();

		// The title comes from the first entry's parent name, so the "listdata" extra must hold at
		// least one item.
		listdata = (List<SubItemEntity>) getIntent().getSerializableExtra("listdata");
		PARENTID = getIntent().getStringExtra("PARENTID");// 上层传递过来的父分类ID
		String title = listdata.get(0).getPARENTNAME();
		setTitle(title);

		hScrollview = (HorizontalScrollView) findViewById(R.id.hScrollview);
		myLinear = (LinearLayout) findViewById(R.id.myLinear);
		ll_box = (LinearLayout) findViewById(R.id.ll_box);
		ll_box2 = (LinearLayout) findViewById(R.id.ll_box2);
		rl_left = (RelativeLayout) findViewById(R.id.rl_left);
		rl_right = (RelativeLayout) findViewById(R.id.rl_right);
		ll_null = (LinearLayout) findViewById(R.id.ll_null);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_02 = (TextView) findViewById(R.id.tv_02);
		plistView = (PullToRefreshListView) findViewById(R.id.listView);
		// BOTH enables pull-down (reload) and pull-up (next page) on the same list.
		plistView.setMode(Mode.BOTH);
		plistView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing SEQ makes the pull-down request start from the first page again.
				SEQ = "";
				getInitData("0", SEQ, false, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// TYPE "1" with the current SEQ asks for the items after the last loaded one;
				// isUpload=true makes the callback append instead of replace.
				getInitData("1", SEQ, false, true);
			}
		});

		ll_down = (LinearLayout) findViewById(R.id.ll_down);
		ll_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listdata != null && listdata.size() > 0) {
					showPopupWindow(0, listdata);
				}
			}
		});

		rl_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 0 binds the popup to the sort options, so a pick sets LISTID and tv_left.
				showPopupWindowB(0, filterData);
			}
		});

		rl_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 1 binds the popup to the price ranges, so a pick sets CHOOSEID and tv_02.
				showPopupWindowB(1, filterData2);
			}
		});

		initScrollview();
		// The first load shows the progress bar, and all filter IDs are still "0".
		getInitData("0", "", true, false);
	}

	/**
	 * Builds two fixed four-entry option lists with IDs "0" to "3", and the first entry of each is
	 * pre-checked; the chosen ID is later sent as LISTID or CHOOSEID.
	 */
	private void initData() {
		SubItemEntity sfe = new SubItemEntity();
		sfe.setCHILDID("0");
		sfe.setCHILDNAME("综合排序");
		sfe.setIsCheck("1");
		filterData.add(sfe);

		SubItemEntity sfe1 = new SubItemEntity();
		sfe1.setCHILDID("1");
		sfe1.setCHILDNAME("最多人联系");
		sfe1.setIsCheck("0");
		filterData.add(sfe1);

		SubItemEntity sfe2 = new SubItemEntity();
		sfe2.setCHILDID("2");
		sfe2.setCHILDNAME("评价最高");
		sfe2.setIsCheck("0");
		filterData.add(sfe2);

		SubItemEntity sfe3 = new SubItemEntity();
		sfe3.setCHILDID("3");
		sfe3.setCHILDNAME("价格最低");
		sfe3.setIsCheck("0");
		filterData.add(sfe3);

		SubItemEntity sfe4 = new SubItemEntity();
		sfe4.setCHILDID("0");
		sfe4.setCHILDNAME("全部");
		sfe4.setIsCheck("1");
		filterData2.add(sfe4);

		SubItemEntity sfe5 = new SubItemEntity();
		sfe5.setCHILDID("1");
		sfe5.setCHILDNAME("0-100元");
		sfe5.setIsCheck("0");
		filterData2.add(sfe5);

		SubItemEntity sfe6 = new SubItemEntity();
		sfe6.setCHILDID("2");
		sfe6.setCHILDNAME("100-300元");
		sfe6.setIsCheck("0");
		filterData2.add(sfe6);

		SubItemEntity sfe7 = new SubItemEntity();
		sfe7.setCHILDID("3");
		sfe7.setCHILDNAME("300元以上");
		sfe7.setIsCheck("0");
		filterData2.add(sfe7);

	}

	private void initScrollview() {
		if (listdata != null) {
			for (int i = 0; i < listdata.size(); i++) {
				TextView textView = new TextView(mContext);
				textView.setText(listdata.get(i).getCHILDNAME());
				textView.setTextSize(14);
				textView.setGravity(Gravity.CENTER);
				// The tag stores the index so the shared click logic can find which listdata entry
				// was tapped.
				textView.setTag(i);

				// The first tab starts highlighted, and every other entry's isCheck flag is reset
				// to "0".
				if (i == 0) {
					listdata.get(i).setIsCheck("1");
					textView.setTextColor(getResources().getColor(R.color.blue1));
				} else {
					listdata.get(i).setIsCheck("0");
					textView.setTextColor(getResources().getColor(R.color.gray));
				}
				listViews.add(textView);
				LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				textViewLp.setMargins(30, 0, 0, 0);
				myLinear.addView(textView, textViewLp);

				textView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Closes any open sort/price popup before the list is reloaded for the new
						// sub-category.
						if (popupWindowB != null && popupWindowB.isShowing()) {
							popupWindowB.dismiss();
						}

						for (int k = 0; k < listdata.size(); k++) {
							if (k == (Integer) v.getTag()) {
								listdata.get(k).setIsCheck("1");
								CHILDID = listdata.get(k).getCHILDID();
								listViews.get(k).setTextColor(getResources().getColor(R.color.blue1));
							} else {
								listdata.get(k).setIsCheck("0");
								listViews.get(k).setTextColor(getResources().getColor(R.color.gray));
							}
						}
						// Any filter change reloads from scratch: TYPE "0", empty SEQ and a
						// progress bar, with the result replacing the current items.
						getInitData("0", "", true, false);
					}
				});
			}
		}
	}

	/**
	 * The listdata parameter shadows the field; the caller passes the field itself, so both names
	 * refer to the same list.
	 */
	private void showPopupWindow(int type, List<SubItemEntity> listdata) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.service_sub_filter, null);
		layout.setPadding(0, 0, 0, 0);
		RelativeLayout rl_title = (RelativeLayout) layout.findViewById(R.id.rl_title);
		if (type == 0) {
			rl_title.setVisibility(View.VISIBLE);
		} else {
			rl_title.setVisibility(View.GONE);
		}
		gridView = (GridView) layout.findViewById(R.id.gridView);
		LinearLayout ll_bg = (LinearLayout) layout.findViewById(R.id.ll_bg);
		final ImageView img_down = (ImageView) layout.findViewById(R.id.img_down);
		subFilterAdapter = new SubFilterAdapter(mContext, listdata);
		gridView.setAdapter(subFilterAdapter);
		gridView.setPadding(0, 0, 0, 0);
		// Dismisses the sort/price popup first so that only one dropdown is visible over the list.
		if (popupWindowB != null && popupWindowB.isShowing()) {
			popupWindowB.dismiss();
		}
		popupWindow = new PopupWindow(mContext);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		if (type == 0) {
			popupWindow.setWidth(ll_box.getWidth());
		} else {
			popupWindow.setWidth(ll_box2.getWidth());
		}
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// mutate() gives this view its own drawable state, so lowering alpha to 50 of 255 dims
		// only this overlay.
		ll_bg.getBackground().mutate().setAlpha(50);
		ll_bg.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				img_down.setImageResource(R.drawable.ico_down0);
				popupWindow.dismiss();
				// Returning false leaves the touch unconsumed after the popup is dismissed.
				return false;
			}
		});
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(false);

		// The arrow shows ico_down1 while the popup is open and is set back to ico_down0 when the
		// dimmed background is touched.
		img_down.setImageResource(R.drawable.ico_down1);
		popupWindow.setContentView(layout);
		popupWindow.showAsDropDown(ll_box, 0, 2);

		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Selection is applied to the field list and to listViews by the same index, which
				// keeps the grid flags and the scroll-strip colors in step.
				for (int i = 0; i < ServiceDetailActivity.this.listdata.size(); i++) {
					if (i == position) {
						ServiceDetailActivity.this.listdata.get(i).setIsCheck("1");
						listViews.get(i).setTextColor(getResources().getColor(R.color.blue1));
					} else {
						ServiceDetailActivity.this.listdata.get(i).setIsCheck("0");
						listViews.get(i).setTextColor(getResources().getColor(R.color.gray));
					}
				}

				CHILDID = ServiceDetailActivity.this.listdata.get(position).getCHILDID();

				// A fresh adapter over the same list redraws the grid with the new isCheck flags
				// before the popup closes.
				subFilterAdapter = new SubFilterAdapter(mContext, ServiceDetailActivity.this.listdata);
				gridView.setAdapter(subFilterAdapter);
				popupWindow.dismiss();
				getInitData("0", "", true, false);
			}
		});
	}

	/**
	 * Type 0 means sort order and type 1 means price range; the list passed is filterData or
	 * filterData2 to match.
	 */
	private void showPopupWindowB(final int type, final List<SubItemEntity> listdata) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.service_sub_filter, null);
		layout.setPadding(0, 0, 0, 0);
		RelativeLayout rl_title = (RelativeLayout) layout.findViewById(R.id.rl_title);
		RelativeLayout ll_top = (RelativeLayout) layout.findViewById(R.id.ll_top);
		rl_title.setVisibility(View.GONE);
		ll_top.setVisibility(View.VISIBLE);
		gridView2 = (GridView) layout.findViewById(R.id.gridView);
		LinearLayout ll_bg = (LinearLayout) layout.findViewById(R.id.ll_bg);
		ImageView imgDown = (ImageView) layout.findViewById(R.id.img_down);
		SubFilterAdapter subFilterAdapter = new SubFilterAdapter(mContext, listdata);
		gridView2.setAdapter(subFilterAdapter);
		gridView2.setPadding(0, 0, 0, 0);
		if (popupWindowB != null && popupWindowB.isShowing()) {
			popupWindowB.dismiss();
		}
		popupWindowB = new PopupWindow(mContext);
		popupWindowB.setBackgroundDrawable(new BitmapDrawable());
		popupWindowB.setWidth(ll_box2.getWidth());
		popupWindowB.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		ll_bg.getBackground().mutate().setAlpha(50);
		ll_bg.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindowB.dismiss();
				return false;
			}
		});
		popupWindowB.setTouchable(true);
		popupWindowB.setOutsideTouchable(false);
		popupWindowB.setContentView(layout);
		popupWindowB.showAsDropDown(ll_box2, 0, 2);

		gridView2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Example: tapping position 2 with type 1 checks "100-300元", sets CHOOSEID to "2"
				// and puts that name in tv_02.
				for (int i = 0; i < listdata.size(); i++) {
					if (i == position) {
						listdata.get(i).setIsCheck("1");

						if (type == 0) {
							filterData.get(i).setIsCheck("1");
							LISTID = filterData.get(i).getCHILDID();
						} else {
							filterData2.get(i).setIsCheck("1");
							CHOOSEID = filterData2.get(i).getCHILDID();
						}
					} else {
						listdata.get(i).setIsCheck("0");
						if (type == 0) {
							filterData.get(i).setIsCheck("0");
						} else {
							filterData2.get(i).setIsCheck("0");
						}
					}
				}

				if (type == 0) {
					tv_left.setText(listdata.get(position).getCHILDNAME());
				} else {
					Logger.e("TAG", "----listdata----------getCHILDNAME-->" + listdata.get(position).getCHILDNAME());
					tv_02.setText(listdata.get(position).getCHILDNAME());
				}

				SubFilterAdapter adapter = new SubFilterAdapter(mContext, listdata);
				gridView2.setAdapter(adapter);
				popupWindowB.dismiss();
				getInitData("0", "", true, false);
			}
		});
	}

	/**
	 * TYPE "0" loads the first page and "1" the next page after seq; isfresh controls the progress
	 * bar, and isUpload chooses append over replace.
	 */
	private void getInitData(String TYPE, String seq, final boolean isfresh, final boolean isUpload) {
		if (isfresh) {
			pb = new MProgressBar(mContext);
			pb.show();
		}
		request = new HttpRequest();
		RequestParams params = Params_common.getServiceDetail(mContext, PARENTID, TYPE, seq, CHILDID, LISTID, CHOOSEID, Common.USERID);
		// Both callbacks close the progress bar only when isfresh created one, because pb is
		// assigned only in that case.
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				if (isfresh) {
					pb.dismiss();
				}
				// The pull indicator is always completed, including for calls that did not start
				// from a pull.
				plistView.onRefreshComplete();
				Logger.e("TAG", "----getServicesub-----------json-->" + json);
				HotNewsListEntity resutlEntity = gson.fromJson(json, HotNewsListEntity.class);
				// Only RETCODE "00000" counts as success; any other code is reported through
				// RETMSG.
				if ("00000".equals(resutlEntity.getRETCODE())) {

					if (isUpload) {

						Logger.e("TAG", "----getServicesub-----------isUpload-->" + isUpload);
						List<HotNewItemEntity> itemsData1 = resutlEntity.getLISTS();
						// An empty next page leaves the list unchanged, and SEQ is then recomputed
						// from the same last item.
						if (itemsData1.size() > 0) {
							itemsData.addAll(itemsData1);
						}

					} else {
						itemsData.clear();
						// itemsData now refers to the response's own list, and later pages are
						// appended to it.
						itemsData = resutlEntity.getLISTS();
					}
					if (itemsData.size() > 0) {
						ll_null.setVisibility(View.GONE);
						plistView.setVisibility(View.VISIBLE);
						// Example: after a 20-item page, SEQ becomes item 19's SEQ, and the next
						// pull-up sends it to fetch the items that follow.
						SEQ = itemsData.get(itemsData.size() - 1).getSEQ();
					} else {
						ll_null.setVisibility(View.VISIBLE);
						plistView.setVisibility(View.GONE);
					}
					// A new adapter is built on every successful response, whether the items were
					// appended or replaced.
					HotNews1Adapter hotNewsAdapter = new HotNews1Adapter(mContext, itemsData);
					plistView.setAdapter(hotNewsAdapter);

					plistView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// position counts the pull-to-refresh header row
							Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
							intent.putExtra("SERVID", itemsData.get(position - 1).getSERVID());
							startActivity(intent);
						}
					});
				} else {
					// Stored for the handler, which shows it as a toast.
					RETMSG = resutlEntity.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				if (isfresh) {
					pb.dismiss();
				}
				plistView.onRefreshComplete();
				// The dialog only informs the user: both button callbacks are empty, so nothing is
				// retried.
				Prompt_dialog myDialog = new Prompt_dialog(1, mContext, "网络不给力哦", "", "") {
					@Override
					public void btn_ok() {

					}

					@Override
					public void btn_other() {
					}
				};
				myDialog.show();
			}
		});
	}

}
