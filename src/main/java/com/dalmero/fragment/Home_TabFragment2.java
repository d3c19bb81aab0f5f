/*
 * Shows the market quotation list for market "1" in a RecyclerView inside a pull-to-refresh scroll
 * view. It also answers ranking-list events for that market by fetching the list and opening
 * ZF_DF_bangdan. onCreateView binds the views, registers on the EventBus and loads data once; each
 * later pull calls initData again. The progress bar pb is shared by both requests and is dismissed
 * on every success and failure path.
 */
package com.dalmero.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.CustomScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.invest.dalmero.R;
import com.dalmero.activity.ZF_DF_bangdan;
import com.dalmero.adapter.TabFragmentAdapter2;
import com.dalmero.common.Params_common;
import com.dalmero.entity.Event;
import com.dalmero.entity.TabFragment1_3Entity2;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;
import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class Home_TabFragment2 extends Fragment{
    private static final String TAG = Home_TabFragment2.class.getSimpleName();
    private RecyclerView rv_tab2;
    private TabFragmentAdapter2 mAdapter;
    /**
     * Static, so one Gson instance serves every instance of this fragment; it is only used to
     * parse responses.
     */
    private static Gson gson = new Gson();
    private PullToRefreshScrollView scv;
    private HttpRequest request;
    /**
     * Created in onCreateView before the first initData call, because both request paths call show
     * on it.
     */
    private MProgressBar pb;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.tab_fragment1_3,container,false);
        // EventBus rejects registering the same subscriber twice, and the view can be recreated
        // while this instance stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The layout is shared with the market "2" tab, which is why the list id here is rv_tab1.
        rv_tab2 = (RecyclerView) view.findViewById(R.id.rv_tab1);
        scv = (PullToRefreshScrollView) view.findViewById(R.id.scv);
        pb = new MProgressBar(getActivity());
        scv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<CustomScrollView>() {
            @Override public void onRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
                initData();
            }
        });

        // First load; after this, loads come only from the pull-to-refresh listener and bus
        // events.
        initData();
        return view;
    }

    private void initData() {
        pb.show();
        // "1" selects this tab's market; Home_TabFragment3 passes "2" to the same builder.
        RequestParams params = Params_common.market_quotation(getActivity(), "1");
        request = new HttpRequest();
        request.request_https(getActivity(), params, new RequestResultCallBack() {
            @Override public void onSucess(String json) {
                Log.e(TAG + ">>>>>>>>>>>>>>", "onSucess: " + json);
                // The reply can arrive after the fragment is detached, and the adapter needs an
                // Activity as context, so it only hides the progress bar and returns.
                if (getActivity() == null) {
                    pb.dismiss();
                    return;
                }
                TabFragment1_3Entity2 mDatas = gson.fromJson(json, TabFragment1_3Entity2.class);
                // A new adapter and layout manager are set on each load, so the list is rebuilt
                // rather than updated in place.
                mAdapter = new TabFragmentAdapter2(getActivity(), mDatas, 1);
                rv_tab2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                rv_tab2.setAdapter(mAdapter);
                pb.dismiss();
                scv.onRefreshComplete();
            }

            @Override public void onFailure(int code, String errorMsg) {
                // A toast needs a live context, so it is skipped when detached, while the progress
                // bar and refresh state are still reset.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
                }
                pb.dismiss();
                scv.onRefreshComplete();
            }
        });
    }

    /**
     * Runs on the main thread for each ZF_DF_BangDan event. Only MARKETTYPE 1 is handled here, so
     * the market 2 tab can receive the same event and ignore or handle it on its own.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getZF_DF_bangdan(final Event.ZF_DF_BangDan zf_df_bangDan) {
        if (zf_df_bangDan.MARKETTYPE == 1) {
            pb.show();
            RequestParams params = Params_common.getZF_Or_DFist(getActivity(), "1");
            request = new HttpRequest();
            request.request_https(getActivity(), params, new RequestResultCallBack() {
                @Override public void onSucess(String json) {
                    Log.e(TAG + ">>>>>>>>>>>>>>成功了", "onSucess: " + json);
                    // Dismissed before the detach check, so the progress bar is hidden even when
                    // no activity gets started.
                    pb.dismiss();
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ZF_DF_bangdan.class);
                    Bundle bundle = new Bundle();
                    // The reply is passed on unparsed as the "data" extra.
                    bundle.putString("data", json);
                    // A type of 1 or 2 becomes the string "1" or "2". Any other type leaves
                    // zf_df_type out of the bundle.
                    if (zf_df_bangDan.type == 1) {
                        bundle.putString("zf_df_type", "1");
                    } else if (zf_df_bangDan.type == 2) {
                        bundle.putString("zf_df_type", "2");
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);

                }

                @Override public void onFailure(int code, String errorMsg) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
                    }
                    pb.dismiss();
                }
            });

        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the bus drops this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
