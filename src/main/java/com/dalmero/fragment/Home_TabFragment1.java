/*
 * Loads a market quotation list into a RecyclerView inside a pull-to-refresh scroll view, reloads
 * on each pull, and opens a ranking screen when an EventBus event asks for one. onCreateView
 * registers with EventBus only if not already registered, creates the progress bar, wires the
 * refresh listener and starts the first load. Each load and each event request stores a new
 * HttpRequest in the shared request field; every reply closes the progress bar, and load replies
 * also end the refresh. Registration lasts until onDestroy rather than onDestroyView, so the
 * isRegistered check stops a recreated view from registering a second time.
 */
package com.dalmero.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dalmero.adapter.TabFragmentAdapter1;
import com.dalmero.common.Params_common;
import com.dalmero.entity.Event;
import com.dalmero.entity.TabFragment1_3Entity1;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;
import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/*商品报价*/
public class Home_TabFragment1 extends Fragment{

    private static final String TAG = "Home_TabFragment1";
    private RecyclerView rv_tab1;
    private TabFragmentAdapter1 mAdapter;
    private HttpRequest request;
    private MProgressBar pb;
    /**
     * One Gson per fragment instance, reused for every response.
     */
    private Gson gson = new Gson();
    private PullToRefreshScrollView scv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment1_3, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册EventBus
        }
        rv_tab1 = (RecyclerView)view.findViewById(R.id.rv_tab1);
        scv = (PullToRefreshScrollView) view.findViewById(R.id.scv);
        // Created before the refresh listener and the first load, since both call pb.show().
        pb = new MProgressBar(getActivity());
        scv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<CustomScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
                    // Each pull runs the full load again, which replaces the adapter rather than
                    // updating it.
                    initData();
            }
        });
        initData();
        return view;
    }

    private void initData() {
        pb.show();
        // The literal "0" is passed as given to build the quotation request.
        RequestParams params = Params_common.market_quotation(getActivity(), "0");
        request = new HttpRequest();
        request.request_https(getActivity(), params, new RequestResultCallBack() {
            @Override
            public void onSucess(String message) {
                Log.e("Home_TabFragment1>>>>>>>>>>>>>>", "onSucess: "+message);
                // If the fragment is detached, only the progress bar is closed and nothing touches
                // the views.
                if (getActivity() == null) {
                    pb.dismiss();
                    return;
                }
                // The whole response is parsed into one entity, and a new adapter is built from it
                // with the fixed argument 0.
                TabFragment1_3Entity1 mDatas = gson.fromJson(message,TabFragment1_3Entity1.class);
                mAdapter = new TabFragmentAdapter1(getActivity(),mDatas,0);
                rv_tab1.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false)); //垂直还是水平
                rv_tab1.setAdapter(mAdapter);//设置数据
                pb.dismiss();
                // Ends the pull-to-refresh indicator, whether this load came from a pull or from
                // onCreateView.
                scv.onRefreshComplete();
            }

            @Override
            public void onFailure(int code,String e) {
                // The toast needs an activity, but the progress bar and refresh state are cleared
                // whether or not one is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),"请求数据失败",Toast.LENGTH_SHORT).show();
                }
                pb.dismiss();
                scv.onRefreshComplete();
            }
        });


    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getZF_DF_bangdan(Event.ZF_DF_BangDan event) {
        // Only events with MARKETTYPE 0 send a request here; others are ignored.
        if (event.MARKETTYPE == 0) {
            pb.show();
            RequestParams params = Params_common.getZF_Or_DFist(getActivity(),"0");
            request = new HttpRequest();
            request.request_https(getActivity(), params, new RequestResultCallBack() {
                @Override
                public void onSucess(String message) {
                    Log.e("Home_TabFragment1>>>>>>>>>>>>>>成功了", "onSucess: "+message);
                    // Closed before the attach check, so the bar also closes when the fragment is
                    // already detached.
                    pb.dismiss();
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent =  new Intent(getActivity(), ZF_DF_bangdan.class);
                    Bundle mBundle = new Bundle();
                    // The raw response string is passed on unchanged under "data".
                    mBundle.putString("data",message);
                    // Type 1 sets zf_df_type to "1" and type 2 sets "2"; any other type adds no
                    // zf_df_type extra at all.
                    if (event.type==1){
                        mBundle.putString("zf_df_type", "1");//涨跌幅排行
                    }else if(event.type==2){
                        mBundle.putString("zf_df_type", "2");//跌幅排行
                    }
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }

                @Override
                public void onFailure(int code,String e) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(),"请求数据失败",Toast.LENGTH_SHORT).show();
                    }
                    pb.dismiss();
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the conditional register in onCreateView, so the subscription ends with the
        // fragment and not with its view.
        EventBus.getDefault().unregister(this);//反注册EventBus

    }
}
