/*
 * Shows a pull-to-refresh list of shared entries fetched from the server. onCreate runs a first
 * load through initData0, which also creates the progress bar. After that, pulling down calls
 * initData with TYPE "0" and an empty id to reload from the start, and pulling up calls it with
 * TYPE "1" and nowShowid to add more rows. The callbacks update shareEntityList and nowShowid,
 * then post to the handler: 0 builds a new adapter and the row click, 1 redraws the existing
 * adapter, and 10 only ends the refresh. The right header action opens AddShareActivity, and a row
 * tap opens ShareDetailActivity with that row's SHOWINVESTID.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.invest.dalmero.R;
import com.dalmero.adapter.ShareItemAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.ShareEntity;
import com.dalmero.entity.ShareListEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity  implements IWXAPIEventHandler{

    private static Gson gson = new Gson();
    private HttpRequest request;
    /**
     * The adapter holds this same list object, so rows appended to it show up after a plain
     * notifyDataSetChanged.
     */
    private List<ShareListEntity> shareEntityList;
    private ShareItemAdapter shareAdapter;
    private PullToRefreshListView listView;
    private String RETMSG;
    private Context mContext;
    private MProgressBar pb;
    /**
     * The id sent with a pull-up request. It starts as "", so a pull-up before any entry has
     * arrived sends an empty id.
     */
    private String nowShowid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.share_layout);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("持仓分享");
        setTvRiht("发布");

        setBgHead_rl(R.color.blue1);

        listView = (PullToRefreshListView) findViewById(R.id.listView);

        // BOTH turns on pull-down and pull-up, which the listener below maps to TYPE "0" and TYPE
        // "1".
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String TYPE = "0";
                String SHOWINVESTID = "";
                initData(TYPE, SHOWINVESTID);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String TYPE = "1";
                Logger.e("TAG", "------nowShowid-------->" + nowShowid);
                initData(TYPE, nowShowid);
            }
        });

        String TYPE = "0";
        String SHOWINVESTID = "";
         // The first load goes through initData0 because it is the variant that creates and shows
         // the progress bar.
         initData0(TYPE, SHOWINVESTID);
    }



    @Override
    protected void rightHandler() {
        super.rightHandler();

        Intent intent = new Intent(mContext, AddShareActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData(final String TYPE, final String SHOWINVESTID) {
        request = new HttpRequest();
        RequestParams params = Params_common.getshare(mContext, TYPE, SHOWINVESTID, Common.USERID);
        request.request_https(mContext, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                // Dismisses the bar that initData0 created, so initData0 must have run before any
                // pull callback reaches this line.
                pb.dismiss();
                ShareEntity shareEntity = gson.fromJson(json, ShareEntity.class);
                if ("00000".equals(shareEntity.getRETCODE())) {
                    if ("0".equals(TYPE)) {
                        // TYPE "0" swaps in a new list object, and message 0 then builds a new
                        // adapter over it, because the old adapter still points at the replaced
                        // list.
                        shareEntityList = shareEntity.getLISTS();
                        if (shareEntityList != null && shareEntityList.size() > 0) {
                            // The cursor becomes the first entry's id: a page [50, 49, 48] sets
                            // nowShowid to "50".
                            nowShowid = shareEntityList.get(0).getSHOWINVESTID();
                        }
                        if (shareEntityList == null) {
                            shareEntityList = new ArrayList<ShareListEntity>();
                        }
                        Logger.e("TAG", "----ShareFragment---getGroups-----nowShowid----->" + nowShowid);
                        handler.sendEmptyMessage(0);
                    } else {

                        // A TYPE "1" response appends to the list that an earlier TYPE "0" load
                        // set; without such a list it starts an empty one and a new adapter.
                        if (shareEntityList == null) {
                            shareEntityList = new ArrayList<ShareListEntity>();
                            shareAdapter = null;
                        }
                        Logger.e("TAG", "----ShareFragment---getGroups--0---shareEntityList----->" + shareEntityList.size());
                        List<ShareListEntity> shareEntityList1 = shareEntity.getLISTS();
                        Logger.e("TAG", "----ShareFragment---getGroups--1---shareEntityList1----->" + String.valueOf(shareEntityList1));
                        if (shareEntityList1 != null && shareEntityList1.size() > 0) {
                            // On a pull-up the cursor moves to the first entry of the new page,
                            // and that page is then appended in order after the existing rows.
                            nowShowid = shareEntityList1.get(0).getSHOWINVESTID();
                            for (int i = 0; i < shareEntityList1.size(); i++) {
                                shareEntityList.add(shareEntityList1.get(i));
                            }
                        }
                        Logger.e("TAG", "----ShareFragment---getGroups--1---shareEntityList----->" + shareEntityList.size());
                        // Message 0 builds an adapter when none exists yet, including the case
                        // just above where a fresh list was started; otherwise message 1 only
                        // redraws.
                        handler.sendEmptyMessage(shareAdapter == null ? 0 : 1);
                    }
                } else {
                    RETMSG = shareEntity.getRETMSG();
                    // The server message is kept in RETMSG, and message 10 ends the refresh
                    // animation without touching the list.
                    handler.sendEmptyMessage(10);
                }


            }

            @Override
            public void onFailure(int code, String error_msg) {

                // Failure sends message 10 to end the refresh animation and shows a dialog.
                handler.sendEmptyMessage(10);
                Prompt_dialog dialog_one = new Prompt_dialog(1, mContext, "网络不给力哦",
                        "", "") {
                    @Override
                    public void btn_ok() {

                    }

                    @Override
                    public void btn_other() {

                    }
                };
                dialog_one.show();

            }
        });
    }

    private void initData0(final String TYPE, final String SHOWINVESTID) {
        // Creates the progress bar here, so initData0 has to be the first request that runs.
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
                    if ("0".equals(TYPE)) {
                        shareEntityList = shareEntity.getLISTS();
                        if (shareEntityList != null && shareEntityList.size() > 0) {
                            nowShowid = shareEntityList.get(0).getSHOWINVESTID();
                        }
                        if (shareEntityList == null) {
                            shareEntityList = new ArrayList<ShareListEntity>();
                        }
                        Logger.e("TAG", "----ShareFragment---getGroups-----shareEntityList----->" + shareEntityList.size());
                    } else {
                        List<ShareListEntity> shareEntityList1 = shareEntity.getLISTS();
                        if (shareEntityList1 != null && shareEntityList1.size() > 0) {
                            nowShowid = shareEntityList.get(0).getSHOWINVESTID();
                            for (int i = 0; i < shareEntityList1.size(); i++) {
                                shareEntityList.add(shareEntityList1.get(i));
                            }
                        }
                        Logger.e("TAG", "----ShareFragment---getGroups--1---shareEntityList----->" + shareEntityList.size());
                    }
                    // Both branches end with message 0, so this path always rebuilds the adapter.
                    handler.sendEmptyMessage(0);
                } else {
                    RETMSG = shareEntity.getRETMSG();
                    handler.sendEmptyMessage(10);
                }

            }

            @Override
            public void onFailure(int code, String error_msg) {
                pb.dismiss();
                Prompt_dialog dialog_one = new Prompt_dialog(1, mContext, "网络不给力哦",
                        "", "") {
                    @Override
                    public void btn_ok() {

                    }

                    @Override
                    public void btn_other() {

                    }
                };
                dialog_one.show();
            }
        });
    }

    /**
     * Created with no Looper argument while the activity is being constructed, so its messages run
     * on that thread and can touch the views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Runs for every message, including 10, so the pull animation always stops.
            listView.onRefreshComplete();
            if (msg.what == 0) {
                shareAdapter = new ShareItemAdapter(mContext, shareEntityList, ShareActivity.this);
                listView.setAdapter(shareAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The pull-to-refresh list counts its header as position 0, so the tapped
                        // row at position 1 maps to index 0 of shareEntityList.
                        Logger.e("TAG", "-----handler---SHOWINVESTID-0----->" + shareEntityList.get(position - 1).getSHOWINVESTID());
                        Intent intent = new Intent(mContext, ShareDetailActivity.class);
                        intent.putExtra("SHOWINVESTID", shareEntityList.get(position - 1).getSHOWINVESTID());
                        startActivity(intent);
                    }
                });
            } else if (msg.what == 1) {
                // Only reached after message 0 has set shareAdapter, since initData sends 1 only
                // when an adapter exists.
                shareAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only logs the response's error code.
        Logger.e("TAG2", "-------getDcoin---onResp--111------>" + baseResp.errCode);
    }
}
