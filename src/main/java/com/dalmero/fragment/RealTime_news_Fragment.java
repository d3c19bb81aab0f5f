/*
 * Shows a pull-to-refresh list of news items fetched over HTTPS, paging by an anchor id in the
 * same way as the position-share list. onCreateView sets up the list and calls initData0, which
 * shows a progress bar and loads the first page. Pull-down calls initData with type "0" to replace
 * the list, and pull-up calls it with type "1" and nowShowid to append. Each reply is parsed into
 * ShareEntity, the shared shareEntityList and nowShowid are updated, and a message goes to
 * handler. The handler builds a NewsItemAdapter for 0, refreshes it for 1, and for 10 only stops
 * the refresh indicator.
 */
package com.dalmero.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.invest.dalmero.R;
import com.dalmero.activity.ShareDetailActivity;
import com.dalmero.adapter.AttentionAdapter;
import com.dalmero.adapter.NewsItemAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.InvestsEntity;
import com.dalmero.entity.ShareEntity;
import com.dalmero.entity.ShareListEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时要闻 fragment
 */
public class RealTime_news_Fragment extends Fragment {
    private View mainView;
    private PullToRefreshListView listView;
    private Context mContext;
    private PullToRefreshGridView gridView;
    private AttentionAdapter attentionAdapter;
    private List<InvestsEntity> investList;
    private InvestsEntity investsE;
    private ImageView img_refresh;
    private Animation animation;
    private ImageView img_tip;
    private TextView tv_tip;
    private ProgressBar pb_refresh;
    private String INVESTNAME;
    private String INVESTTYPE;
    private String INVESTID;
    private String MARKETID;
    private String COLOR;
    /**
     * News rows currently shown; newsItemAdapter is built over this list, and appends add to it in
     * place.
     */
    private List<ShareListEntity> shareEntityList;
    private NewsItemAdapter newsItemAdapter;
    /**
     * Anchor id for pull-up: the first SHOWINVESTID of the latest non-empty page, starting as "".
     */
    private String nowShowid="";
    /**
     * One static Gson instance shared by all instances parses every reply.
     */
    private static Gson gson = new Gson();
    private String RETMSG;
    private HttpRequest request;
    /**
     * Progress bar from initData0; initData dismisses this same object on success, so initData0
     * must have run first.
     */
    private MProgressBar pb;

    /**
     * Sets up the list and its pull callbacks, and starts the first load before returning the
     * view.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mContext = getActivity();
        mainView = inflater.inflate(R.layout.position_share_layout, container, false);
        listView = (PullToRefreshListView) mainView.findViewById(R.id.listView);
        // BOTH turns on pull-down (refresh) and pull-up (load more), handled by the two callbacks
        // below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh asks for type "0" with no anchor, so the newest page replaces the
                // list.
                String TYPE = "0";
                String SHOWINVESTID = "";
                initData(TYPE, SHOWINVESTID);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load-more sends type "1" and the stored anchor; for example, after a page
                // starting at id A, the request carries "1" and A.
                String TYPE = "1";
                Logger.e("TAG", "------nowShowid-------->"+nowShowid);
                initData(TYPE, nowShowid);
            }
        });
        // initData0 must run before any pull callback, because it creates pb, which initData later
        // dismisses.
        String TYPE = "0";
        String SHOWINVESTID = "";
        initData0(TYPE, SHOWINVESTID);
        return mainView;
    }

    /**
     * Serves the pull gestures using Params_common.getnews; it posts 0 after a refresh and 0 or 1
     * after an append, depending on whether an adapter exists.
     */
    private void initData(final String TYPE, final String SHOWINVESTID) {
        request = new HttpRequest();
        // Request parameters are the type, the anchor id and Common.USERID.
        RequestParams params = Params_common.getnews(mContext, TYPE, SHOWINVESTID, Common.USERID);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                ShareEntity shareEntity = gson.fromJson(json, ShareEntity.class);
                // Only RETCODE "00000" updates the data; any other code stores RETMSG and posts
                // 10, leaving the list as it was.
                if ("00000".equals(shareEntity.getRETCODE())) {
                    if ("0".equals(TYPE)) {// 刷新----直接赋值
                        shareEntityList = shareEntity.getLISTS();
                        // A missing LISTS is replaced by an empty list so later size and get calls
                        // never see null.
                        if (shareEntityList == null) {
                            shareEntityList = new ArrayList<ShareListEntity>();
                        }
                        // An empty refresh leaves nowShowid at its previous value rather than
                        // clearing it.
                        if (shareEntityList.size() > 0) {
                            nowShowid = shareEntityList.get(0).getSHOWINVESTID();
                        }
                        Logger.e("TAG",
                                "----ShareFragment---getGroups-----nowShowid----->"
                                        + nowShowid);
                        // Message 0 replaces the adapter, since shareEntityList now refers to a
                        // different list object.
                        handler.sendEmptyMessage(0);
                    } else { // 增加
                        // An append can arrive before any successful refresh, so a list is created
                        // here if needed.
                        if (shareEntityList == null) {
                            shareEntityList = new ArrayList<ShareListEntity>();
                        }
                        Logger.e("TAG",
                                "----ShareFragment---getGroups--0---shareEntityList----->"
                                        + shareEntityList.size());
                        List<ShareListEntity> shareEntityList1 = shareEntity.getLISTS();
                        Logger.e("TAG",
                                "----ShareFragment---getGroups--1---shareEntityList1----->"
                                        + shareEntityList1);
                        // A missing or empty page changes neither the list nor the anchor; a
                        // message is still posted so the indicator stops.
                        if(shareEntityList1!=null && shareEntityList1.size()>0){
                            // The anchor becomes the first item of this page; for example, a page
                            // [D, E] sets nowShowid to D.
                            nowShowid = shareEntityList1.get(0).getSHOWINVESTID();
                            for (int i = 0; i < shareEntityList1.size(); i++) {
                                // Appending to the same list object is what lets message 1 just
                                // call notifyDataSetChanged.
                                shareEntityList.add(shareEntityList1.get(i));
                            }
                        }
                        Logger.e("TAG",
                                "----ShareFragment---getGroups--1---shareEntityList----->"
                                        + shareEntityList.size());
                        // The handler's branch for 1 calls newsItemAdapter without a null check,
                        // so when no adapter exists yet this sends 0 to build one over the list.
                        handler.sendEmptyMessage(newsItemAdapter == null ? 0 : 1);
                    }
                } else {
                    RETMSG = shareEntity.getRETMSG();
                    handler.sendEmptyMessage(10);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Posts 10 to stop the pull indicator, then shows a one-button prompt with empty
                // button handlers.
                handler.sendEmptyMessage(10);
                Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦", "", "") {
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

    /**
     * First-page loader: it creates and shows pb, and on success always posts 0 so an adapter is
     * built.
     */
    private void initData0(final String TYPE, final String SHOWINVESTID) {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_common.getnews(mContext, TYPE, SHOWINVESTID, Common.USERID);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                ShareEntity shareEntity = gson.fromJson(json, ShareEntity.class);
                if ("00000".equals(shareEntity.getRETCODE())) {
                    if ("0".equals(TYPE)) {// 刷新----直接赋值
                        shareEntityList = shareEntity.getLISTS();
                        if (shareEntityList == null) {
                            shareEntityList = new ArrayList<ShareListEntity>();
                        }
                        if (shareEntityList.size() > 0) {
                            nowShowid = shareEntityList.get(0).getSHOWINVESTID();
                        }
                        Logger.e("TAG",
                                "----ShareFragment---getGroups-----shareEntityList----->"
                                        + shareEntityList.size());
                    } else {
                        List<ShareListEntity> shareEntityList1 = shareEntity.getLISTS();
                        if(shareEntityList1!=null && shareEntityList1.size()>0){
                            nowShowid = shareEntityList.get(0).getSHOWINVESTID();
                            for (int i = 0; i < shareEntityList1.size(); i++) {
                                shareEntityList.add(shareEntityList1.get(i));
                            }
                        }
                        Logger.e("TAG",
                                "----ShareFragment---getGroups--1---shareEntityList----->"
                                        + shareEntityList.size());
                    }
                    // Both branches post 0, so after the first load the handler always builds a
                    // new adapter.
                    handler.sendEmptyMessage(0);
                } else {
                    RETMSG = shareEntity.getRETMSG();
                    handler.sendEmptyMessage(10);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On failure this path dismisses pb and shows the prompt, but sends no handler
                // message.
                pb.dismiss();
                Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦", "", "") {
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
    
    /**
     * No Looper is passed, so the handler is bound to the thread that constructs the fragment;
     * request callbacks post here, and all adapter and list work runs in handleMessage.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // This runs first for every message, 10 included, so the pull indicator always stops.
            listView.onRefreshComplete();
            if (0 == msg.what) {
                newsItemAdapter = new NewsItemAdapter(mContext, shareEntityList,getActivity());
                listView.setAdapter(newsItemAdapter);
                // 要闻 item 点击监听
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Logger.e("TAG", "-----handler---SHOWINVESTID-0----->"+position);
                        Intent intent = new Intent(mContext,ShareDetailActivity.class);
                        // The code subtracts one from the list position, so tapping position 1
                        // sends the SHOWINVESTID at index 0 to ShareDetailActivity.
                        intent.putExtra("SHOWINVESTID",shareEntityList.get(position-1).getSHOWINVESTID());
                        startActivity(intent);
                    }
                });
            }else if(1 == msg.what){
                // Reached only when an adapter exists, because initData sends 1 only in that case
                // and initData0 always sends 0.
                newsItemAdapter.notifyDataSetChanged();
            }
        }
    };
}
