/*
 * Shows the signed-in user's watchlist of investments in a pull-to-refresh grid and keeps it
 * current while the fragment is visible. initData fetches the list, and its callbacks store
 * results in fields such as investList, RETMSG and investsE. They then post a numeric code to
 * handler, which updates the views on the main thread. A Timer re-fetches every 10 seconds. It is
 * started in onResume or when the fragment is shown, and stopped when it is hidden, stopped, or a
 * request fails. Tapping an item fetches that item's detail through initAttentionData, then opens
 * AttentionDetailActivity from the handler.
 */
package com.dalmero.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.invest.dalmero.R;
import com.dalmero.activity.AttentionDetailActivity;
import com.dalmero.activity.InvestmentTypeActivity;
import com.dalmero.activity.MainActivity;
import com.dalmero.adapter.AttentionAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.db.MessageService;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.AttentionListEntity;
import com.dalmero.entity.InvestsEntity;
import com.dalmero.entity.MessageAlarmEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AttentionFragment extends Fragment {

	private View mainView;
	private Context mContext;
	private PullToRefreshGridView gridView;
	private AttentionAdapter attentionAdapter;

	private RelativeLayout head_rl;
	private HttpRequest request;
	/**
	 * One static Gson parses every response in this class, shared across instances.
	 */
	private static Gson gson = new Gson();
	private Animation animation;

	/**
	 * Written by initData's success callback and read by the handler and the item-click listener;
	 * it stays null until the first successful fetch.
	 */
	private List<InvestsEntity> investList;
	private String RETMSG;

	private ProgressBar pb_refresh;
	private ImageView img_refresh;
	private InvestsEntity investsE;
	/**
	 * Copied from the tapped item so that initAttentionData can send them as request parameters.
	 */
	private String INVESTID, MARKETID, INVESTTYPE, COLOR, INVESTNAME;

	private ImageView attione_add, img_tip;

	private TextView tv_tip;

	private boolean isShowDelete = false;
	private Timer timer;
	/**
	 * Mirrors the last onHiddenChanged value so onResume and onStop can tell whether the timer is
	 * meant to run.
	 */
	private boolean isHidden = false;
	private MProgressBar pb;
	private int scrolledX;
	private int scrolledY;
	/**
	 * First visible grid position from the latest scroll, reapplied after each adapter rebuild so
	 * the 10-second refresh keeps the user's scroll place.
	 */
	private int fvItem = 0;

	/**
	 * Read once in onCreateView; empty means the empty-list tip has not been dismissed, so the
	 * handler may still show it.
	 */
	private String tip1 = "";
	private List<AlarmsEntity> lista;

	@SuppressLint("InlinedApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		tip1 = Tools.getPreString(mContext, "tip1");
		mainView = inflater.inflate(R.layout.attention_layout, container, false);
		gridView = (PullToRefreshGridView) mainView
				.findViewById(R.id.gridView);
		head_rl = (RelativeLayout) mainView.findViewById(R.id.head_rl);
		attione_add = (ImageView) mainView.findViewById(R.id.attention_add);
		pb_refresh = (ProgressBar) mainView.findViewById(R.id.pb_refresh);
		img_refresh = (ImageView) mainView.findViewById(R.id.img_refresh);
		animation = AnimationUtils.loadAnimation(mContext,
				R.anim.anima_zd);
		attione_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,
						InvestmentTypeActivity.class);
				intent.putExtra("flag", "attention");
				intent.putExtra("title", "添加自选");
				startActivity(intent);
			}
		});
		img_tip = (ImageView) mainView.findViewById(R.id.img_tip);
		tv_tip = (TextView) mainView.findViewById(R.id.tv_tip);
		img_tip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				img_tip.setVisibility(View.GONE);
				tv_tip.setVisibility(View.GONE);
				// Storing "1" makes tip1 non-empty on the next onCreateView, from then on the
				// handler keeps the tip hidden.
				Tools.setPreString(mContext, "tip1", "1");
			}
		});

		request = new HttpRequest();

		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				Logger.e("TAG", "--AttentionFragment--fvItem-->" + fvItem);
				fvItem = firstVisibleItem;
			}
		});
		return mainView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.e("TAG", "--AttentionFragment--hidden-->" + hidden);
		// Hiding halts periodic refresh; showing restarts it, with the first fetch 10 seconds
		// later rather than immediately.
		if (hidden) {
			stopTimer();
		} else {
			startTimer();
		}
		isHidden = hidden;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment skips both the fetch and the timer; onHiddenChanged(false) starts the
		// timer when it is shown again.
		if (!isHidden) {
			// A new progress dialog per resume; the next handler message of any code dismisses it.
			pb = new MProgressBar(mContext);
			pb.show();
			initData();
			startTimer();
		}
	}

	private void startTimer() {
		// Cancelling first keeps at most one timer alive, so repeated resumes or unhides do not
		// stack refreshes.
		stopTimer();
		timer = new Timer();
		// The task runs on the Timer's own thread; only the UI work goes through the handler.
		// Started at t=0, it fires at 10 s, 20 s, 30 s and so on, each time posting 20 and calling
		// initData.
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {

				handler.sendEmptyMessage(20);
				initData();
			}
		}, 10 * 1000, 10 * 1000);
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
		Logger.e("TAG", "--AttentionFragment--onPause-->" + isHidden);
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.e("TAG", "--AttentionFragment--onStop-->" + isHidden);
		// When hidden, onHiddenChanged has already stopped the timer, so only the visible case
		// needs stopping here.
		if (!isHidden) {
			stopTimer();
		}
	}

	/**
	 * Codes are 0 for list ready, 10 for a server error text in RETMSG, 20 and 30 to show and hide
	 * HomeFragment's indicator, and 3 for detail ready in investsE. Code 1, sent after a failed
	 * list request, matches no branch, so only the shared steps at the top run.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// These two steps run for every code, so any reply ends the spinner and the
			// pull-to-refresh state.
			pb.dismiss();
			gridView.onRefreshComplete();

			// The tip shows only while undismissed and the list is null or empty; in every other
			// case the grid shows instead.
			if ("".equals(tip1)) {
				if (null != investList) {
					if (investList.size() <= 0) {
						img_tip.setVisibility(View.VISIBLE);
						tv_tip.setVisibility(View.VISIBLE);
						gridView.setVisibility(View.GONE);
					} else {
						img_tip.setVisibility(View.GONE);
						tv_tip.setVisibility(View.GONE);
						gridView.setVisibility(View.VISIBLE);
					}
				} else {
					img_tip.setVisibility(View.VISIBLE);
					tv_tip.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				}
			} else {
				img_tip.setVisibility(View.GONE);
				tv_tip.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);

			}
			if (msg.what == 0) {
				// The adapter and listeners are rebuilt on each successful fetch, so a position
				// always indexes the current investList.
				attentionAdapter = new AttentionAdapter(mContext, investList);
				gridView.setAdapter(attentionAdapter);

				((GridView) gridView.getRefreshableView())
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Passing -1 clears any delete mode a long press turned on before
								// the item is opened.
								attentionAdapter.setIsShowDelete(-1);
								attentionAdapter.notifyDataSetChanged();
								INVESTID = investList.get(position)
										.getINVESTID();
								MARKETID = investList.get(position)
										.getMARKETID();
								INVESTTYPE = investList.get(position)
										.getINVESTTYPE();
								COLOR = investList.get(position).getDATA()
										.getCOLOR();
								INVESTNAME = investList.get(position)
										.getINVESTNAME();
								// The detail screen opens only later, when this request's success
								// posts code 3.
								initAttentionData();
							}
						});
				((GridView) gridView.getRefreshableView())
						.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

							@Override
							public boolean onItemLongClick(
									AdapterView<?> parent, View view,
									int position, long id) {
								// Returning true consumes the long press so the click listener
								// does not also fire.
								attentionAdapter.setIsShowDelete(position);
								return true;
							}
						});
				((GridView) gridView.getRefreshableView())
						.setSelection(fvItem);
			} else if (msg.what == 10) {
				Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
			} else if (msg.what == 20) {
				HomeFragment.instance.showPb();
				Message message = Message.obtain();
				message.what = 30;
				// The delayed code 30 hides the indicator again: a tick at 10 s shows it and it
				// hides at 12 s.
				handler.sendMessageDelayed(message, 2000);
			} else if (msg.what == 30) {
				HomeFragment.instance.hidPb();
			} else if (msg.what == 3) {
				Intent intent = new Intent(mContext,
						AttentionDetailActivity.class);
				intent.putExtra("INVESTID", investsE.getINVESTID());
				intent.putExtra("MARKETID", investsE.getMARKETID());
				intent.putExtra("INVESTTYPE", investsE.getINVESTTYPE());
				intent.putExtra("COLOR", investsE.getDATA().getCOLOR());
				intent.putExtra("INVESTNAME", investsE.getINVESTNAME());

				Bundle bundle = new Bundle();
				// The whole entity also travels as a Serializable, besides the separate extras
				// above.
				bundle.putSerializable("investsE", investsE);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		};

	};

	private void initData() {

		RequestParams params = Params_common.attentionList(mContext,
				Common.USERID);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--AttentionFragment--json-->" + json);
				AttentionListEntity attentions = gson.fromJson(json,
						AttentionListEntity.class);

				// "00000" is the only RETCODE treated as success by the requests in this class.
				if ("00000".equals(attentions.getRETCODE())) {
					investList = attentions.getINVESTS();
					handler.sendEmptyMessage(0);
				} else {
					RETMSG = attentions.getRETMSG();
					handler.sendEmptyMessage(10);
				}

			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// Code 1 only clears the progress state through the handler.
				handler.sendEmptyMessage(1);
				// Refresh stays halted after a failure until the dialog's btn_other restarts it;
				// btn_ok leaves it stopped until the next resume or unhide.
				stopTimer();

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

	/**
	 * 获取新的推送数据
	 */
	private void getMessageData() {
		// Fetches new alarms for the user and stores each through MessageService with "0" and the
		// user id; failures are ignored.
		Logger.e("TAG", "--MainActivity-getMessageData--->");
		HttpRequest request = new HttpRequest();
		RequestParams params = Params_common.getNewAlarm(mContext,
				Common.USERID, "");

		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "--MainActivity-getNewAlarm--json->" + json);
				MessageAlarmEntity messageAlarmE = gson.fromJson(json,
						MessageAlarmEntity.class);
				if ("00000".equals(messageAlarmE.getRETCODE())) {
					lista = messageAlarmE.getALARMS();
					if (null != lista && lista.size() > 0) {
						for (int i = 0; i < lista.size(); i++) {
							MessageService
									.getInstance(mContext)
									.save(lista.get(i),
											"0",
											Common.USERID);
							// MainActivity's count is refreshed after each saved alarm, only when
							// its instance exists.
							if (null != MainActivity.instance) {
								MainActivity.instance.setTvNum();
							}
						}
					}
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
			}
		});
	}

	private void initAttentionData() {
		// A fresh HttpRequest replaces the shared request field before the detail call.
		request = new HttpRequest();
		RequestParams params = Params_common.getAttentionDetail(mContext,
				Common.USERID, INVESTID, MARKETID, INVESTTYPE);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "-getAttentionDetail--->" + json);
				investsE = gson.fromJson(json, InvestsEntity.class);
				// A non-success reply shows the server message at once and opens nothing; a
				// network failure is silently dropped.
				if ("00000".equals(investsE.getRETCODE())) {
					handler.sendEmptyMessage(3);
				} else {
					Toast.makeText(mContext, investsE.getRETMSG(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {

			}
		});

	}

	/**
	 * Reads the status bar height through reflection on an internal dimension resource; any
	 * exception falls back to the top edge of the window's visible frame.
	 */
	private int getStatusBarHeight() {
		int result = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = (Integer) field.get(obj);
			result = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
			Rect frame = new Rect();
			getActivity().getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			result = frame.top;
		}
		return result;
	}

}
