/*
 * Lists the current user's friends of type "1" in a RecyclerView, or shows the ll_null placeholder
 * when the server returns none. onCreateView binds views with ButterKnife and starts the request
 * at once. The callback fills the views only if the reply succeeds and the binding is still in
 * place. onDestroyView releases the binding.
 */
package com.dalmero.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.MyFriendAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.MyFriendEntity0;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class FenSi_Fragment extends Fragment {
	private MyFriendEntity0 userInfo;
	private static Gson gson = new Gson();
	private HttpRequest request;
	private MyFriendAdapter myFriendAdapter;
	@BindView(R.id.rv_content)
	RecyclerView rv_content;
	@BindView(R.id.ll_null)
	LinearLayout ll_null;
	private MProgressBar pb;

	/**
	 * Holds the ButterKnife binding so onDestroyView can clear the bound view fields.
	 */
	Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fensi_fragment, container, false);

		unbinder = ButterKnife.bind(this, view);

		initData();

		return view;
	}

	private void initData() {
		request = new HttpRequest();
		// A new progress dialog per load; both callbacks dismiss it at their end.
		pb = new MProgressBar(getActivity());

		pb.show();
		RequestParams params = Params_User.myFriend(getActivity(), "1",
				Common.USERID);

		request.request_https(getActivity(), params,
				new RequestResultCallBack() {

					@Override
					public void onSucess(String json) {
						Logger.e("粉丝", "--user_informatio_fenSi------->" + json);
						userInfo = gson.fromJson(json, MyFriendEntity0.class);
						// rv_content is null once onDestroyView has unbound the views, so a late
						// reply after the view is gone is ignored.
						if ("00000".equals(userInfo.getRETCODE()) && rv_content != null) {

							// With one or more users the list shows and the placeholder hides;
							// with zero users the reverse happens.
							if (userInfo.getUSERS().size() > 0) {
								myFriendAdapter = new MyFriendAdapter(
										getActivity(), userInfo);
								rv_content.setLayoutManager(new LinearLayoutManager(
										getActivity()));
								rv_content.setAdapter(myFriendAdapter);
								rv_content.setVisibility(View.VISIBLE);
								ll_null.setVisibility(View.GONE);
							} else {
								rv_content.setVisibility(View.GONE);
								ll_null.setVisibility(View.VISIBLE);
							}

						}

						pb.dismiss();
					}

					@Override
					public void onFailure(int code, String errorMsg) {
						// With no Activity attached a dialog cannot be built, so only the progress
						// dialog is closed.
						if (getActivity() == null) {
							pb.dismiss();
							return;
						}
						Prompt_dialog dialog = new Prompt_dialog(1,
								getActivity(), "网络不给力哦", "", "") {

							@Override
							public void btn_ok() {

							}

							@Override
							public void btn_other() {
							}
						};
						dialog.show();
						pb.dismiss();
					}
				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound fields, which the rv_content check in onSucess relies on.
		unbinder.unbind();
	}
}
