/*
 * Shows a grid of market opportunities and, while the fragment is visible, re-requests big market
 * data every 10 seconds. When the tab is not hidden, onResume creates the progress bar and starts
 * both requests and the timer. Replies and timer ticks are posted to a Handler keyed by message
 * codes, which dismisses the progress bar and ends the pull-to-refresh on every message before
 * acting on it. onHiddenChanged and onStop stop the timer, and isHidden records visibility for
 * onResume and onStop.
 */
package com.dalmero.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.CustomScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.invest.dalmero.R;
import com.dalmero.activity.MarketDetailActivity;
import com.dalmero.adapter.MarketOppListAdapter;
import com.dalmero.adapter.TabFragmentAdapter1;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Home_TabFragment4 extends Fragment{
    private static final String TAG =Home_TabFragment4.class.getSimpleName();
    private static Gson gson=new Gson();
    private PullToRefreshScrollView scv;
    private HttpRequest request;
    private MProgressBar pb;
    private MyGridView gridView;
    /**
     * Holds the last onHiddenChanged value. A tab hidden with hide/show still gets onResume and
     * onStop, so both check this to avoid starting or stopping work for a hidden tab.
     */
    private boolean isHidden = false;
    /**
     * At most one timer exists at a time, because startTimer always cancels the previous one
     * first.
     */
    private Timer timer;
    private TabFragmentAdapter1 mAdapter;
    private List<ProsEntity> prosList;
    private  MarketOppListEntity marketoppListE;
    /**
     * Server message from a non-success getmarketopp reply, stored for the Handler to toast under
     * message 10.
     */
    private String RETMSG;
    private MarketOppListAdapter marketOppListAdapter;
    /**
     * Replaced by the ITEMS list of a successful big market reply.
     */
    List<BigMarkItemsEntity> itemsEntity = new ArrayList<BigMarkItemsEntity>();
    @Override
    @SuppressLint("InlinedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.tab_fragment4,container,false);
        scv = (PullToRefreshScrollView) view.findViewById(R.id.scv);
        gridView = (MyGridView) view.findViewById(R.id.gridView);
        // Reused by initData; initViewPagerData creates its own request object.
        request = new HttpRequest();
        scv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<CustomScrollView>(){

            @Override public void onRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
                // A pull reloads only the big market data, not the opportunity grid; the resulting
                // message 1 ends the refresh animation.
                initViewPagerData();

            }
        });
        return view;
    }

    private void initData() {
        RequestParams params = Params_common.getmarketopp(getActivity());
        request.request_https(getActivity(), params, new RequestResultCallBack() {
            @Override
            public void  onSucess(String json) {
                Logger.e("TAG", "--getmarketopp--json-->" + json);
                marketoppListE = gson.fromJson(json, MarketOppListEntity.class);
                // A RETCODE of "00000" counts as success. Any other code routes to message 10,
                // which toasts RETMSG.
                if ("00000".equals(marketoppListE.getRETCODE())) {
                    prosList = marketoppListE.getPROS();
                    handler.sendEmptyMessage(0);
                } else {
                    RETMSG = marketoppListE.getRETMSG();
                    handler.sendEmptyMessage(10);
                }

            }
            @Override
            public void onFailure(int code, String errorMsg) {
                // Message 1 clears the progress and pull state. Polling stops while the request is
                // failing, and the dialog's btn_other restarts the timer.
                handler.sendEmptyMessage(1);
                stopTimer();
                // The prompt dialog needs an Activity, so nothing is shown once the fragment is
                // detached.
                if (getActivity() == null) {
                    return;
                }
                Prompt_dialog dialog = new Prompt_dialog(1,getActivity(), "网络不给力哦", "", "") {
                    @Override
                    public void btn_other() {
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

    /**
     * Codes: 0 binds the grid, 10 toasts RETMSG, 20 shows HomeFragment's indicator and posts 30,
     * 30 hides it, and 1 and 3 only do the shared reset. Timer ticks run off the UI thread and
     * reach the views only through this Handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // pb is assigned in onResume, so every code here relies on onResume having run first.
            pb.dismiss();
            scv.onRefreshComplete();
            if (msg.what == 0) {

                marketOppListAdapter = new MarketOppListAdapter(getActivity(), prosList);
                gridView.setAdapter(marketOppListAdapter);

                // The clicked position indexes prosList to pass that item's TITLE and PRONO to
                // MarketDetailActivity.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                        Intent intent = new Intent(getActivity(), MarketDetailActivity.class);
                        intent.putExtra("TITLE", prosList.get(arg2).getTITLE());
                        intent.putExtra("PRONO", prosList.get(arg2).getPRONO());
                        startActivity(intent);
                    }
                });
            } else if (msg.what == 10) {
                Toast.makeText(getActivity(), RETMSG, Toast.LENGTH_SHORT).show();

            } else if (msg.what == 20) {
                HomeFragment.instance.showPb();
                Message message = Message.obtain();
                message.what = 30;
                // Keeps HomeFragment's indicator up for 2 seconds; for example, a tick at 10 s
                // shows it and message 30 hides it at 12 s.
                handler.sendMessageDelayed(message, 2000);
            } else if (msg.what == 30) {
                HomeFragment.instance.hidPb();
            } else if (msg.what == 3) {
            }
        }
    };

    private void initViewPagerData(){
        // A local request, so timer ticks and pulls each get their own object instead of sharing
        // the field.
        HttpRequest request = new HttpRequest();
        RequestParams params = Params_common.getBigMarket(getActivity());
        request.request_https(getActivity(), params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "--getBigMarket--json-->" + json);
                BigMarketEntity bigMarketEntity = gson.fromJson(json, BigMarketEntity.class);
                // Both branches send message 1. Only a success replaces itemsEntity; a failed code
                // keeps the previous items.
                if ("00000".equals(bigMarketEntity.getRETCODE())) {
                    itemsEntity = bigMarketEntity.getITEMS();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                handler.sendEmptyMessage(1);

            }

        });
    }
    /**
     * Hiding stops polling. Showing restarts the timer and fetches at once, because the timer's
     * first tick waits 10 seconds.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopTimer();
        } else {
            startTimer();
            initViewPagerData();
        }
        // Updated after acting, so onResume and onStop see the new state from now on.
        isHidden = hidden;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onResume() {
        super.onResume();
        // A new progress bar is created on each visible resume. Hidden tabs skip all loading until
        // onHiddenChanged(false).
        if (!isHidden) {
            pb =  new MProgressBar(getActivity());
            pb.show();
            initData();
            initViewPagerData();
            startTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.e("TAG", "--AttentionFragment--onStop-->" + isHidden);
        // A hidden tab's timer was already stopped by onHiddenChanged.
        if (!isHidden) {
            stopTimer();
        }
    }

    private void startTimer() {
        // Repeated calls from onResume, onHiddenChanged and the dialog would otherwise leave
        // several timers ticking.
        stopTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. Message 20 flashes HomeFragment's indicator
                // through the Handler, and the request is sent straight from this thread.
                handler.sendEmptyMessage(20);
                initViewPagerData();
            }
        }, 10 * 1000, 10 * 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            // cancel stops future ticks, purge drops cancelled tasks, and null lets startTimer and
            // stopTimer treat the timer as absent.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
