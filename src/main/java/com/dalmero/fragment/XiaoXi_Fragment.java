/*
 * Requests the current user's alarm list when the view is created, using the same
 * Params_User.my_tixing call as TiXing_Fragment, and parses the reply into tiXingEntity. A
 * progress bar covers the request and is dismissed on success and on failure. On failure, a prompt
 * dialog is shown only while an activity is attached. The views bound in onCreateView are released
 * in onDestroyView through the stored unbinder.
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
import com.dalmero.adapter.XiaoXi_Adapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.TiXingEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.swipe.SwipeMenuListView;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

public class XiaoXi_Fragment extends Fragment {

    private static Gson gson = new Gson();
    @BindView(R.id.listView1)
    SwipeMenuListView listView1;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    Unbinder unbinder;
    private HttpRequest request;
    private MProgressBar pb;
    private TiXingEntity tiXingEntity;
    private XiaoXi_Adapter xiaoXi_adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.xiaoxi_fragment, container, false);
        // The Unbinder is kept so that onDestroyView can release listView1 and llNull.
        unbinder = ButterKnife.bind(this, v);
        initData();
        return v;
    }

    /**
     * A new HttpRequest and progress bar are created on each call, so every view creation makes
     * its own request keyed by Common.USERID.
     */
    private void initData() {
        request = new HttpRequest();
        pb = new MProgressBar(getActivity());
        pb.show();
        RequestParams params = Params_User.my_tixing(getActivity(), Common.USERID);
        request.request_https(getActivity(), params, new RequestResultCallBack() {

            @Override
            public void onSucess(String result) {
                Logger.e("TAG", "--user_informatio_my_tixing------->" + result);
                // The parsed reply replaces any earlier tiXingEntity, whatever its RETCODE turns
                // out to be.
                tiXingEntity = gson.fromJson(result, TiXingEntity.class);
                if ("00000".equals(tiXingEntity.getRETCODE())) {
                }
                Logger.e("TAG", "--------user_informatio_my_tixing----->" + result);
                // Runs for every successful reply, not only one with a matching code, so the bar
                // always closes.
                pb.dismiss();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // getActivity() returns null once the fragment is detached, and a dialog would
                // then have no context, so only the bar is dismissed.
                if (getActivity() == null) {
                    pb.dismiss();
                    return;
                }
                Prompt_dialog promp = new Prompt_dialog(1, getActivity(), "网络不给力哦", "", "") {
                    @Override
                    public void btn_other() {
                    }

                    @Override
                    public void btn_ok() {
                    }
                };
                promp.show();
                pb.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Unbinder sets the bound fields back to null, and calling it twice would throw.
        unbinder.unbind();
    }
}
