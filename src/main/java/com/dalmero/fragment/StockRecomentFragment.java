/*
 * Shows a pull-to-refresh list of stock recommendations for the current user. initData0 requests
 * either the first page (TYPE "0") or a further page (TYPE "1", keyed by nowShowid). It merges the
 * parsed LISTS into stockListEntity and posts message 0 or 10 to handler, which rebuilds the
 * adapter and click listener or shows the server message. onCreateView starts the first load with
 * a progress bar, and pull-down and pull-up reuse initData0 without one. A click opens
 * StockDetailActivity with the identifiers of the tapped recommendation.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.invest.dalmero.R;
import com.dalmero.activity.StockDetailActivity;
import com.dalmero.adapter.StockItemAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.StockEntity;
import com.dalmero.entity.StockListEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class StockRecomentFragment extends Fragment {
    private PullToRefreshListView listView;
    private Context mContext;

    private View mainView;
    private MProgressBar pb;
    private HttpRequest request;
    private static Gson gson = new Gson();
    private String RETMSG;
    /**
     * Rows shown by the adapter. A first-page load replaces it, it is created empty when missing,
     * and later pages are appended to it.
     */
    private List<StockListEntity> stockListEntity;
    private StockItemAdapter stockItemAdapter;
    /**
     * Cursor sent with pull-up loads: the RECOMMENDID of the first item of the most recently
     * received non-empty page, empty until one arrives.
     */
    private String nowShowid = "";

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.stock_recoment_fragment, container, false);
        mContext = getActivity();


        listView = (PullToRefreshListView) mainView.findViewById(R.id.listView);
        // BOTH lets pull-down reload the first page and pull-up fetch more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String TYPE = "0";
                String SHOWINVESTID = "";
                initData0(TYPE, SHOWINVESTID, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String TYPE = "1";
                Logger.e("TAG","------nowShowid-------->"+nowShowid);
                initData0(TYPE, nowShowid, false);
            }
        });
        String TYPE = "0";
        String SHOWINVESTID = "";
        initData0(TYPE, SHOWINVESTID, true);

        return mainView;
    }

    /**
     * Handles load results on the thread that created the fragment, and every message first ends
     * the pull-refresh animation. Message 0 rebuilds the adapter over stockListEntity, 1 refreshes
     * the existing adapter, and 10 shows RETMSG.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            listView.onRefreshComplete();

            if (msg.what == 0) {
                // A new adapter is set on every successful load, including appended pages, so the
                // list is redrawn from stockListEntity each time.
                stockItemAdapter = new StockItemAdapter(mContext, stockListEntity, getActivity());
                listView.setAdapter(stockItemAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The code subtracts one from the clicked position to index
                        // stockListEntity, treating position 0 as not a data row.
                        Logger.e("TAG", "-----handler---SHOWINVESTID-0----->" + stockListEntity.get(i - 1).getRECOMMENDID());

                        Intent intent = new Intent(mContext, StockDetailActivity.class);
                        intent.putExtra("RECOMMENDID", stockListEntity.get(i - 1).getRECOMMENDID());
                        intent.putExtra("INVESTTYPE", stockListEntity.get(i - 1).getINVESTTYPE());
                        intent.putExtra("MARKETID", stockListEntity.get(i - 1).getMARKETID());
                        intent.putExtra("INVESTID", stockListEntity.get(i - 1).getINVESTID());
                        intent.putExtra("INVESTNAME", stockListEntity.get(i - 1).getINVESTNAME());
                        startActivity(intent);
                    }
                });
            } else if (msg.what == 1) {
                stockItemAdapter.notifyDataSetChanged();
            } else if (msg.what == 10) {

                Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * TYPE and SHOWINVESTID go into the request built by Params_common.getStockRecoment along with
     * Common.USERID. isfresh decides whether a blocking progress bar is shown and then dismissed
     * on success.
     */
    private void initData0(final String TYPE, String SHOWINVESTID, Boolean isfresh) {
        if (isfresh) {
            pb = new MProgressBar(mContext);
            pb.show();
        }

        request = new HttpRequest();
        final RequestParams params = Params_common.getStockRecoment(mContext, TYPE, SHOWINVESTID, Common.USERID);

        request.request_https(mContext, params, new RequestResultCallBack() {

            @Override
            public void onSucess(String json) {
                if (isfresh) {
                    pb.dismiss();
                }

                Logger.e("TAG", "----getStockRecoment-----------json-->" + json);
                StockEntity stockEntity = gson.fromJson(json, StockEntity.class);
                // "00000" is the success code; otherwise RETMSG is stored and message 10 shows it,
                // while the list keeps its rows.
                if ("00000".equals(stockEntity.getRETCODE())) {
                    // TYPE "0" replaces the list with the response, using an empty list when LISTS
                    // is null so the adapter and later appends have a list to work on.
                    if ("0".equals(TYPE)) {
                        stockListEntity = stockEntity.getLISTS();
                        if (stockListEntity == null) {
                            stockListEntity = new ArrayList<StockListEntity>();
                        }
                        if (stockListEntity.size() > 0) {
                            nowShowid = stockListEntity.get(0).getRECOMMENDID();
                        }
                        Logger.e("TAG", "----getStockRecoment---getGroups---------->" + stockListEntity.size());

                    } else {
                        if (stockListEntity == null) {
                            stockListEntity = new ArrayList<StockListEntity>();
                        }
                        // Example: with 20 rows held and a page of 10 arriving, the rows become 30
                        // and nowShowid becomes the new page's first RECOMMENDID. An empty or null
                        // page leaves both as they were.
                        List<StockListEntity> stockListEntity1 = stockEntity.getLISTS();
                        if (stockListEntity1 != null && stockListEntity1.size() > 0) {
                            nowShowid = stockListEntity1.get(0).getRECOMMENDID();
                            for (int i = 0; i < stockListEntity1.size(); i++) {
                                stockListEntity.add(stockListEntity1.get(i));
                            }
                        }
                        Logger.e("TAG", "----getStockRecoment---getGroups--1---stockListEntity----->" + stockListEntity.size());

                    }

                    handler.sendEmptyMessage(0);


                } else {

                    RETMSG = stockEntity.getRETMSG();
                    handler.sendEmptyMessage(10);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On network failure the progress bar and the pull refresh are stopped here
                // directly, since this path posts no handler message.
                pb.dismiss();
                listView.onRefreshComplete();
                Prompt_dialog dialog = new Prompt_dialog(1,
                        mContext, "网络不给力哦", "", "") {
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
