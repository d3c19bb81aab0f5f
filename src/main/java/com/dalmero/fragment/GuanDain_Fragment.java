/*
 * Shows the current user's own list entries in a RecyclerView, or the ll_null placeholder when the
 * list is empty. onCreateView binds views with ButterKnife and starts the request at once. The
 * success callback touches the views only while both bindings are non-null and RETCODE is "00000".
 * Any other reply leaves the views as they were. onDestroyView releases the binding.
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
import com.dalmero.adapter.MyFabu_guandian_Adapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.My_GuanDianEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class GuanDain_Fragment extends Fragment {
	private My_GuanDianEntity myGuanDianEntity;
	private static Gson gson = new Gson();
	private HttpRequest request;
	private MyFabu_guandian_Adapter myFabu_guandian_adapter;
	@BindView(R.id.rv_content)
	RecyclerView rv_content;
	@BindView(R.id.ll_null)
	LinearLayout ll_null;
	private MProgressBar pb;

	Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fabu_fragment, container, false);

		unbinder = ButterKnife.bind(this, view);

		initData();

		return view;
	}

	private void initData() {
		request = new HttpRequest();
		// A new progress dialog per load, dismissed at the end of either callback.
		pb = new MProgressBar(getActivity());

		pb.show();
		RequestParams params = Params_User.my_fenxiang(getActivity(),
				Common.USERID);

		request.request_https(getActivity(), params,
				new RequestResultCallBack() {

					@Override
					public void onSucess(String json) {
						Logger.e("TAG", "--user_informatio_my_guandian------->"
								+ json);
						myGuanDianEntity = gson.fromJson(json,
								My_GuanDianEntity.class);
						// Both view fields are nulled by unbind in onDestroyView, so a reply
						// arriving after the view is gone skips the UI update.
						if (ll_null != null && rv_content != null
								&& "00000".equals(myGuanDianEntity.getRETCODE())) {

							// An empty LISTS shows the placeholder; otherwise the adapter is built
							// from the whole entity and the list shown.
							if (myGuanDianEntity.getLISTS().isEmpty()) {
								ll_null.setVisibility(View.VISIBLE);
								rv_content.setVisibility(View.GONE);

							} else {
								ll_null.setVisibility(View.GONE);
								rv_content.setVisibility(View.VISIBLE);

								myFabu_guandian_adapter = new MyFabu_guandian_Adapter(
										getActivity(), myGuanDianEntity);
								rv_content.setLayoutManager(new LinearLayoutManager(
										getActivity()));
								rv_content.setAdapter(myFabu_guandian_adapter);
							}

						}

						Logger.e("TAG", "--------user_informatio_my_guandian----->"
								+ json);
						pb.dismiss();
					}

					@Override
					public void onFailure(int code, String errorMsg) {
						// Without an attached Activity no dialog can be shown, so only the
						// progress dialog is closed.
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
		// Clears the bound fields so the null checks in onSucess catch late replies.
		unbinder.unbind();
	}
}
