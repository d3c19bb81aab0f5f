/*
 * Shows a pull-to-refresh list of shared positions fetched over HTTPS, paging by an anchor id.
 * onCreateView sets up the list and calls initData0, which shows a progress bar and loads the
 * first page. After that, pull-down calls initData with type "0" to replace the list, and pull-up
 * calls it with type "1" and nowShowid to append. Both loaders parse the reply into ShareEntity,
 * update the shared shareEntityList and nowShowid, then post a message to handler. The handler
 * builds a new adapter for 0, refreshes the existing one for 1, and for 10 (error code or network
 * failure) only stops the refresh indicator.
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
import com.dalmero.adapter.ShareItemAdapter;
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
 * 晒股 fragment
 */
public class PositionShareFragment extends Fragment {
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
     * Rows currently shown; the adapter is built over this list, and the append path adds to it in
     * place.
     */
    private List<ShareListEntity> shareEntityList;
    private ShareItemAdapter shareAdapter;
    /**
     * Anchor id sent with pull-up requests; it starts as "" and holds the first SHOWINVESTID of
     * the most recently received page.
     */
    private String nowShowid="";
    /**
     * A single static Gson instance parses every reply for all instances of this fragment.
     */
    private static Gson gson = new Gson();
    private String RETMSG;
    private HttpRequest request;
    /**
     * Progress bar created and shown by initData0; the success paths of both loaders dismiss this
     * same object.
     */
    private MProgressBar pb;

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mContext = getActivity();
        mainView = inflater.inflate(R.layout.position_share_layout, container, false);
        listView = (PullToRefreshListView) mainView.findViewById(R.id.listView);
        // BOTH enables the pull-down and the pull-up gesture, which reach onPullDownToRefresh and
        // onPullUpToRefresh below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Type "0" with an empty anchor asks for the newest page, which replaces the
                // current list.
                String TYPE = "0";
                String SHOWINVESTID = "";
                initData(TYPE, SHOWINVESTID);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Type "1" sends the stored anchor to load more; for example, if the last page
                // began with id A, the request carries "1" and A.
                String TYPE = "1";
                Logger.e("TAG", "------nowShowid-------->"+nowShowid);
                initData(TYPE, nowShowid);
            }
        });
        // The first load goes through initData0 so that pb exists before any pull callback;
        // initData calls pb.dismiss without creating it.
        String TYPE = "0";
        String SHOWINVESTID = "";
        initData0(TYPE, SHOWINVESTID);
        return mainView;
    }

    /**
     * Loads a page for a pull gesture: posts 0 after a refresh, 1 after an append and 10 on error,
     * and creates no progress bar of its own.
     */
    private void initData(final String TYPE, final String SHOWINVESTID) {
        request = new HttpRequest();
        // Builds the request from the type, the anchor id and the logged-in Common.USERID.
        RequestParams params = Params_common.getshare(mContext, TYPE, SHOWINVESTID, Common.USERID);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                ShareEntity shareEntity = gson.fromJson(json, ShareEntity.class);
                // Only RETCODE "00000" updates the data; any other code keeps the current list,
                // stores RETMSG and posts 10.
                if ("00000".equals(shareEntity.getRETCODE())) {
                    if ("0".equals(TYPE)) {// 刷新----直接赋值
                        shareEntityList = shareEntity.getLISTS();
                        // A missing LISTS becomes an empty list so size and get calls never see
                        // null; nowShowid then becomes "", so the next pull-up sends no anchor.
                        if (shareEntityList == null) shareEntityList = new ArrayList<ShareListEntity>();
                        nowShowid = shareEntityList.isEmpty() ? "" : shareEntityList.get(0).getSHOWINVESTID();
                        Logger.e("TAG",
                                "----ShareFragment---getGroups-----nowShowid----->"
                                        + nowShowid);
                        // Message 0 builds a new adapter because shareEntityList now refers to a
                        // different list object than the one given to the current adapter.
                        handler.sendEmptyMessage(0);
                    } else { // 增加
                        // The null guard covers an append that succeeds before any refresh has
                        // filled the list.
                        if (shareEntityList == null) shareEntityList = new ArrayList<ShareListEntity>();
                        Logger.e("TAG",
                                "----ShareFragment---getGroups--0---shareEntityList----->"
                                        + shareEntityList.size());
                        List<ShareListEntity> shareEntityList1 = shareEntity.getLISTS();
                        Logger.e("TAG",
                                "----ShareFragment---getGroups--1---shareEntityList1----->"
                                        + shareEntityList1);
                        // A missing or empty page leaves both the list and the anchor unchanged,
                        // but message 1 is still sent so the pull indicator stops.
                        if(shareEntityList1!=null && shareEntityList1.size()>0){
                            // The anchor moves to the first item of the new page; for example, a
                            // page [D, E] sets nowShowid to D.
                            nowShowid = shareEntityList1.get(0).getSHOWINVESTID();
                            for (int i = 0; i < shareEntityList1.size(); i++) {
                                // Items are added to the same list object, so an adapter built
                                // over it needs only notifyDataSetChanged.
                                shareEntityList.add(shareEntityList1.get(i));
                            }
                        }
                        Logger.e("TAG",
                                "----ShareFragment---getGroups--1---shareEntityList----->"
                                        + shareEntityList.size());
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    RETMSG = shareEntity.getRETMSG();
                    handler.sendEmptyMessage(10);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Posts 10 so the pull indicator stops, then shows a one-button prompt whose
                // button handlers are empty.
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
     * Loads the first page: it creates and shows pb, and on success always posts message 0,
     * whichever type was passed.
     */
    private void initData0(final String TYPE, final String SHOWINVESTID) {
        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        RequestParams params = Params_common.getshare(mContext, TYPE, SHOWINVESTID, Common.USERID);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                ShareEntity shareEntity = gson.fromJson(json, ShareEntity.class);
                if ("00000".equals(shareEntity.getRETCODE())) {
                    if ("0".equals(TYPE)) {// 刷新----直接赋值
                        shareEntityList = shareEntity.getLISTS();
                        if (shareEntityList == null) shareEntityList = new ArrayList<ShareListEntity>();
                        nowShowid = shareEntityList.isEmpty() ? "" : shareEntityList.get(0).getSHOWINVESTID();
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
                    // Both branches post 0, so the handler builds a fresh adapter over the current
                    // list after this first load.
                    handler.sendEmptyMessage(0);
                } else {
                    RETMSG = shareEntity.getRETMSG();
                    handler.sendEmptyMessage(10);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On failure this path dismisses pb and shows the prompt, but posts no handler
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
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment; the request callbacks post here, and all list and adapter changes happen in
     * handleMessage.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs for every message, including 10, so a pull gesture's indicator is always
            // stopped.
            listView.onRefreshComplete();
            if (0 == msg.what || (1 == msg.what && shareAdapter == null)) {
                // Message 0, or message 1 before any adapter exists, makes a new adapter and
                // listener.
                shareAdapter = new ShareItemAdapter(mContext, shareEntityList,getActivity());
                listView.setAdapter(shareAdapter);
                // 分享item 点击监听
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Logger.e("TAG", "-----handler---SHOWINVESTID-0----->"+position);
                        Intent intent = new Intent(mContext,ShareDetailActivity.class);
                        // The code subtracts one from the list position, so tapping position 1
                        // opens the item at index 0 and passes its SHOWINVESTID to
                        // ShareDetailActivity.
                        intent.putExtra("SHOWINVESTID",shareEntityList.get(position-1).getSHOWINVESTID());
                        startActivity(intent);
                    }
                });
            }else if(1 == msg.what){
                // Message 1 with an existing adapter means rows were appended in place, so a
                // redraw is enough.
                shareAdapter.notifyDataSetChanged();
            }
        }
    };
}
