/*
 * Shows the user's investment groups in a pull-to-refresh list and refreshes it from the server
 * every ten seconds while the fragment is visible. Each fetch reads the group list from a JSON
 * reply, and all results go through one Handler by message code: 0 rebuilds the list, 2 opens a
 * group's details, 10 shows an error toast, and 20 and 30 show and hide a small refresh spinner. A
 * swipe menu deletes a group. Tapping a row fetches that group's details before starting
 * InvestmentsGroupsActivity. The timer is started and stopped from onResume, onStop and
 * onHiddenChanged, and the isHidden flag keeps a hidden fragment from polling.
 */
package com.dalmero.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.CustomScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.invest.dalmero.R;
import com.dalmero.activity.AddGroupActivity;
import com.dalmero.activity.InvestmentsGroupsActivity;
import com.dalmero.adapter.PortfoliAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.common.Utility;
import com.dalmero.entity.GroupListEntity;
import com.dalmero.entity.GroupsEntity;
import com.dalmero.entity.PortfoliDetailEntity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.swipe.SwipeMenu;
import com.dalmero.swipe.SwipeMenuCreator;
import com.dalmero.swipe.SwipeMenuItem;
import com.dalmero.swipe.SwipeMenuListView;
import com.dalmero.swipe.SwipeMenuListView.OnMenuItemClickListener;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 投资组合
 */
public class PortfoliFragment extends Fragment {
	private View mainView;
	private TextView tv_tip;
	private Context mContext;
	/**
	 * Static, so every instance of this fragment shares one Gson for parsing replies.
	 */
	private static Gson gson = new Gson();
	/**
	 * Only one polling timer exists at a time; startTimer cancels any previous one before creating
	 * a new one.
	 */
	private Timer timer;
	private ImageView img_tip;
	private ImageView img_refresh;
	/**
	 * Set by onHiddenChanged so that onResume and onStop leave the timer alone while the fragment
	 * is hidden by show/hide transactions.
	 */
	private boolean isHidden = false;
	/**
	 * Read from preferences only here in onCreateView, so the "1" that the hint's click listener
	 * stores is picked up the next time the view is created.
	 */
	private String tip = "";
	private ProgressBar pb_refresh;
	private RelativeLayout head_rl;
	private Animation animation;

	@Override
	@SuppressLint("InlinedApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.portfoli_layout, container, false);
		mContext = getActivity();

		tip = Tools.getPreString(mContext, "tip");

		pb_refresh = (ProgressBar) mainView.findViewById(R.id.pb_refresh);
		img_refresh = (ImageView) mainView.findViewById(R.id.img_refresh);
		animation = AnimationUtils.loadAnimation(mContext, R.anim.anima_zd);

		head_rl = (RelativeLayout) mainView.findViewById(R.id.head_rl);
		// Measuring with UNSPECIFIED gives the header its natural height, and the status bar
		// height is added to it so the header content clears the translucent bar. For example, a
		// 48 px header plus a 24 px status bar becomes 72 px.
		if (Build.VERSION.SDK_INT >= 19) {// >=Android4.4: translucent status bar, extend header below it
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			head_rl.measure(w, h);

			int heightRe = head_rl.getMeasuredHeight();

			LayoutParams params = head_rl.getLayoutParams();
			params.height = getStatusBarHeight() + heightRe;
			head_rl.setLayoutParams(params);
		}

		initView(mainView);
		// The shared request must exist before initData runs; onResume always comes after
		// onCreateView, so the first fetch finds it set.
		request = new HttpRequest();
		return mainView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.e("TAG", "--PortfoliFragment--hidden-->" + hidden);
		if (hidden) {
			stopTimer();
		} else {
			startTimer();
		}
		isHidden = hidden;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.e("TAG", "--PortfoliFragment--onResume-->" + isHidden);
		// The blocking progress bar is created here before the first fetch, because handleMessage
		// dismisses pb on every message it receives.
		if (!isHidden) {
			pb = new MProgressBar(mContext);
			pb.show();
			initData();
			startTimer();
		}
	}

	private void startTimer() {
		// Cancels any running timer first, so repeated calls (resume, unhide, dialog retry) never
		// leave two timers polling.
		stopTimer();
		timer = new java.util.Timer();
		// The first run comes after 10 s and then every 10 s. Each tick posts message 20, which
		// shows the small spinner and hides it 2 s later, then fetches the list again.
		timer.scheduleAtFixedRate(new java.util.TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(20);
				initData();
			}
		}, 10000, 10000);
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.e("TAG", "--PortfoliFragment--onPause-->" + isHidden);
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.e("TAG", "--PortfoliFragment--onStop-->" + isHidden);
		// When hidden, the timer was already stopped in onHiddenChanged.
		if (!isHidden)
			stopTimer();
	}

	private void initView(View view) {
		img_tip = (ImageView) view.findViewById(R.id.img_tip);
		tv_tip = (TextView) view.findViewById(R.id.tv_tip);
		// Tapping the hint hides it and stores "1" under "tip", so later views skip the empty-list
		// hint.
		img_tip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				img_tip.setVisibility(View.GONE);
				tv_tip.setVisibility(View.GONE);
				Tools.setPreString(mContext, "tip", "1");
			}
		});

		scrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.scrollView);

		scrollView.setOnRefreshListener(new OnRefreshListener<CustomScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
				initData();
			}
		});
		listView = (SwipeMenuListView) view.findViewById(R.id.listView1);
		img_add = (ImageView) view.findViewById(R.id.attention_add);
		img_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, AddGroupActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Shows a blocking progress bar and asks for one group's details, replacing the shared request
	 * object. A RETCODE of "00000" posts message 2, which starts the detail activity using the
	 * fields set by the row click. Any other code, or a failure, stores RETMSG and posts message
	 * 10 to show a toast.
	 */
	private void initItemData(String GROUPID) {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		RequestParams params = Params_common.getGroupDetail(mContext,
				Common.USERID, GROUPID);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "---getGroupDetail---------->" + json);
				portfoliE = gson.fromJson(json, PortfoliDetailEntity.class);
				if ("00000".equals(portfoliE.getRETCODE())) {
					handler.sendEmptyMessage(2);
				} else {
					RETMSG = portfoliE.getRETMSG();
					handler.sendEmptyMessage(10);
				}
				Logger.e("TAG", "---getGroupDetail-1--------->"
						+ portfoliE.getRETMSG());
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				RETMSG = errorMsg;
				handler.sendEmptyMessage(10);
			}
		});
	}

	private String COLOR, GROUPID, groupName, INVESTID, MARKETID, INVESTTYPE;
	private HttpRequest request;
	private MProgressBar pb;
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message first ends both kinds of loading indicator. Then the hint and the list
			// are switched: the hint shows only while tip is empty and the group list is null or
			// empty, otherwise the scroll view shows.
			pb.dismiss();
			scrollView.onRefreshComplete();
			if ("".equals(tip)) {
				if (listGroup != null) {
					if (listGroup.size() <= 0) {
						img_tip.setVisibility(View.VISIBLE);
						tv_tip.setVisibility(View.VISIBLE);
						scrollView.setVisibility(View.GONE);
					} else {
						img_tip.setVisibility(View.GONE);
						tv_tip.setVisibility(View.GONE);
						scrollView.setVisibility(View.VISIBLE);
					}
				} else {
					img_tip.setVisibility(View.VISIBLE);
					tv_tip.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
				}
			} else {
				img_tip.setVisibility(View.GONE);
				tv_tip.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
			}

			if (msg.what == 0) {
				// A new adapter is built on each refresh. The list's height is recomputed because
				// it sits inside a scroll view and would not size itself.
				pAdapter = new PortfoliAdapter(mContext, listGroup);
				listView.setAdapter(pAdapter);
				Utility.setListViewHeightBasedOnChildren(listView);
				SwipeMenuCreator creator = new SwipeMenuCreator() {

					@Override
					public void create(SwipeMenu menu) {
						// create "delete" item
						SwipeMenuItem deleteItem = new SwipeMenuItem(
								getActivity());
						// set item background
						deleteItem.setBackground(new ColorDrawable(Color.rgb(
								0xF9, 0x3F, 0x25)));
						// set item width
						deleteItem.setWidth(dp2px(90));
						// set item title
						deleteItem.setTitle("删除");
						// set item title fontsize
						deleteItem.setTitleSize(18);
						// set item title font color
						deleteItem.setTitleColor(Color.WHITE);
						// add to menu
						menu.addMenuItem(deleteItem);

					}
				};

				listView.setMenuCreator(creator);
				listView.setOnMenuItemClickListener(new OnMenuItemClickListener() {

					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						// The group is removed from the local list and the view before the server
						// delete is sent, so the row disappears at once whatever the server
						// replies.
						String groupid = listGroup.get(position).getGROUPID();
						listGroup.remove(position);
						pAdapter.notifyDataSetChanged();
						Utility.setListViewHeightBasedOnChildren(listView);
						delGroup(groupid);
					}
				});

				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int arg2, long arg3) {
						Logger.e("TAG", "--setOnMenuItemClickListener--->"
								+ listGroup.get(arg2).getCOLOR());
						// The tapped group's name, id and colour are kept in fields, because the
						// message 2 branch reads them after the detail request returns.
						groupName = listGroup.get(arg2).getGROUPNAME();
						GROUPID = listGroup.get(arg2).getGROUPID();
						COLOR = listGroup.get(arg2).getCOLOR();

						initItemData(GROUPID);
					}
				});
			} else if (msg.what == 10) {
				Toast.makeText(mContext, RETMSG, 0).show();
			} else if (msg.what == 2) {
				Intent intent = new Intent(mContext,
						InvestmentsGroupsActivity.class);
				intent.putExtra("groupName", groupName);
				intent.putExtra("GROUPID", GROUPID);
				intent.putExtra("COLOR", COLOR);
				intent.putExtra("flag", "portfoli");
				intent.putExtra("MARKETID", MARKETID);
				intent.putExtra("INVESTID", INVESTID);
				intent.putExtra("INVESTTYPE", INVESTTYPE);

				Bundle bundle = new Bundle();
				bundle.putSerializable("portfoliE", portfoliE);
				intent.putExtras(bundle);
				startActivity(intent);
			} else if (msg.what == 20) {
				pb_refresh.setVisibility(View.VISIBLE);
				Message message = Message.obtain();
				message.what = 30;
				// Hides the small spinner 2 s after each timer tick, so it flashes briefly per
				// poll.
				handler.sendMessageDelayed(message, 2 * 1000);
			} else if (msg.what == 30) {
				pb_refresh.setVisibility(View.GONE);
			}
		}
	};
	private PortfoliDetailEntity portfoliE;
	private ImageView img_add;
	private List<GroupsEntity> listGroup;
	private String RETMSG;
	private PortfoliAdapter pAdapter;

	/**
	 * Fetches the group list with the shared request. A RETCODE of "00000" stores the groups and
	 * posts message 0 to rebuild the list. Any other code posts message 10 with the server's
	 * message. It is called from onResume, the timer thread and pull-to-refresh.
	 */
	private void initData() {
		RequestParams params = Params_common.getGroups(mContext, Common.USERID);

		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "----PortfoliFragment---getGroups---------->"
						+ json);
				GroupListEntity listG = gson.fromJson(json,
						GroupListEntity.class);
				if ("00000".equals(listG.getRETCODE())) {
					listGroup = listG.getGROUPS();
					handler.sendEmptyMessage(0);

				} else {
					RETMSG = listG.getRETMSG();
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// On a network failure, polling stops, the spinner is hidden and a dialog is
				// shown. Only the dialog's btn_other callback restarts the timer; btn_ok leaves
				// polling stopped.
				stopTimer();
				handler.sendEmptyMessage(30);
				Prompt_dialog dialog = new Prompt_dialog(1, mContext,
						"网络不给力哦", "", "") {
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

	private SwipeMenuListView listView;
	private PullToRefreshScrollView scrollView;

	/**
	 * Sends the delete request for one group id through the shared request; the local list was
	 * already updated by the swipe handler.
	 */
	private void delGroup(String GROUPID) {
		RequestParams params = Params_common.delGroups(mContext, Common.USERID,
				GROUPID);

		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "-----delGroup-------->" + json);
				ResultEntity entity = gson.fromJson(json, ResultEntity.class);
				if ("00000".equals(entity.getRETCODE())) {

				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {

			}
		});
	}

	/**
	 * Converts dp to pixels with the screen density and truncates. For example, 90 dp at density
	 * 2.0 gives 180 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			// Reads the system's status_bar_height resource id by reflection on the internal dimen
			// class and resolves it to pixels.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = (Integer) field.get(o);
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
			// If reflection throws, the top of the window's visible frame is used instead. That
			// value is the status bar height only once the window has been laid out.
			Rect frame = new Rect();
			getActivity().getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			statusBarHeight = frame.top;
		}
		return statusBarHeight;
	}
}
