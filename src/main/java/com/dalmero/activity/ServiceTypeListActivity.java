/*
 * Lists the services of one type, named by the SERVTYPE and title extras, in a pull-to-refresh
 * list that pages by a cursor. Every load goes through getInitData. The first load and pull-down
 * send TYPE "0" with an empty SEQ and replace the list; pull-up sends TYPE "1" with the current
 * SEQ and appends to it. After each successful reply SEQ moves to the last item's SEQ, the adapter
 * is rebuilt over itemsData, and tapping a row opens ServiceDetailsActivity for that row's SERVID.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.invest.dalmero.R;
import com.dalmero.adapter.HotNews1Adapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.HotNewItemEntity;
import com.dalmero.entity.HotNewsListEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.PopupWindow_Share;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeListActivity extends BaseActivity {

	private Context mContext;
	private PopupWindow_Share shareView;
	private RelativeLayout rl_share, rl_contact;
	private TextView tv_v;
	private HttpRequest request;
	private MProgressBar pb;

	private static Gson gson = new Gson();
	private String RETMSG;
	private IWXAPI api;

	private PullToRefreshListView plistView;
	private String SERVTYPE = "";
	/**
	 * Paging cursor: empty means start from the top; otherwise it holds the SEQ of the last item
	 * loaded.
	 */
	private String SEQ = "";
	/**
	 * Backing list for the adapter. A refresh swaps in the reply's own list, and a load-more
	 * appends to whichever list it refers to at that moment.
	 */
	private List<HotNewItemEntity> itemsData = new ArrayList<HotNewItemEntity>();
	private LinearLayout ll_null;

	private String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_service_type_list);
		super.onCreate(savedInstanceState);
		mContext = this;

		Intent mintent = getIntent();
		SERVTYPE = mintent.getStringExtra("SERVTYPE");
		title = mintent.getStringExtra("title");
		this.setTitle(title);
		this.setBgHead_rl(R.color.blue1);
		higRightTv();

		Logger.e("TAG", "----SERVTYPE------------->" + SERVTYPE);

		plistView = (PullToRefreshListView) findViewById(R.id.listView);
		ll_null = (LinearLayout) findViewById(R.id.ll_null);

		// BOTH turns on both pull-down refresh and pull-up load-more.
		plistView.setMode(PullToRefreshBase.Mode.BOTH);
		plistView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					// 下拉刷新
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Clearing SEQ before the call restarts paging from the top.
						SEQ = "";
						getInitData("0", SEQ, false, false);

					}

					// 加载更多
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						getInitData("1", SEQ, false, true);

					}
				});
		// Only the first load passes isfresh true, so only it shows the progress bar; pull
		// gestures rely on the list's own refresh indicator.
		getInitData("0", "", true, false);
	}

	private void getInitData(final String TYPE, String seq,
			final boolean isfresh, final boolean isUpload) {

		// pb is created only when isfresh is true, and both callbacks dismiss it under the same
		// flag.
		if (isfresh) {
			pb = new MProgressBar(mContext);
			pb.show();
		}

		request = new HttpRequest();

		RequestParams params = Params_common.getServiceTypeList(mContext, TYPE,
				seq, SERVTYPE, Common.USERID);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				if (isfresh) {
					pb.dismiss();
				}

				// The pull indicator is stopped on every reply, success or failure, so the list
				// leaves its refreshing state.
				plistView.onRefreshComplete();

				Logger.e("TAG", "----getServiceTypeList-----------json-->"
						+ json);
				HotNewsListEntity resultEntity = gson.fromJson(json,
						HotNewsListEntity.class);
				if ("00000".equals(resultEntity.getRETCODE())) {

					if (isUpload) {
						Logger.e("TAG", "----getServicesub-----------isUpload-->"
								+ isUpload);
						List<HotNewItemEntity> itemsData0 = resultEntity
								.getLISTS();
						// An empty page appends nothing and keeps SEQ at the previous last item,
						// so the next pull-up asks again from the same point.
						if (itemsData0.size() > 0) {
							itemsData.addAll(itemsData0);
						}
					} else {
						itemsData.clear();
						// This assigns the reply's list itself rather than copying into the old
						// one, so later load-more pages are appended to this list.
						itemsData = resultEntity.getLISTS();

					}
					// 设置适配器
					if(itemsData.size()>0){
						ll_null.setVisibility(View.GONE);
						plistView.setVisibility(View.VISIBLE);
						// The new cursor is the SEQ of the last item held, which the next pull-up
						// sends.
						SEQ = itemsData.get(itemsData.size() - 1).getSEQ();
					}else {
						ll_null.setVisibility(View.VISIBLE);
						plistView.setVisibility(View.GONE);
					}
					HotNews1Adapter hotNewsAdapter = new HotNews1Adapter(mContext,
							itemsData);
					// A new adapter over the current itemsData is set on every successful reply,
					// and the item click listener is registered again each time.
					plistView.setAdapter(hotNewsAdapter);

					plistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(mContext,
									ServiceDetailsActivity.class);
							intent.putExtra("SERVID",
									itemsData.get(position - 1).getSERVID());
							startActivity(intent);
						}

					});

				} else {
					// On an error code, itemsData, SEQ and the visible list are left unchanged.
					RETMSG = resultEntity.getRETMSG();
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				if (isfresh) {
					pb.dismiss();
				}
				plistView.onRefreshComplete();
				// A failure leaves itemsData and SEQ as they were, so pulling again repeats the
				// same page request.
				Prompt_dialog dialog = new Prompt_dialog(1, mContext,
						"网络不给力哦", "", "") {

					@Override
					public void btn_other() {
					}

					@Override
					public void btn_ok() {
					}
				};
				dialog.show();
			}
		});
	}

}
