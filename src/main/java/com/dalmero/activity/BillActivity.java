/*
 * Shows the user's bill records. On creation it sends one HTTPS request built from the current
 * user id, parses the JSON reply with Gson into a CordsEntity, and binds that entity's record list
 * to the ListView through a BillAdapter. A progress bar is shown before the request and dismissed
 * in both the success and the failure callback. A reply whose return code is not "00000" shows the
 * server's message as a toast and leaves the list empty.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.BillAdapter;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.BillEntity;
import com.dalmero.entity.CordsEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class BillActivity extends BaseActivity {

    private Context mContext;
    private ListView listView;
    private HttpRequest request;
    private static Gson gson = new Gson();
    private List<BillEntity> listdata;
    private MProgressBar pb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("购买咚币");
        setBgHead_rl(R.color.blue1);
        higRightTv();

        listView = (ListView) findViewById(R.id.listView);
        // The request goes out as soon as the list view is found, so the adapter is only attached
        // later, from the callback.
        initData();

    }

    private void initData() {
        pb = new MProgressBar(mContext);
        pb.show();
        RequestParams params = Params_common.getBill(mContext, Common.USERID, "");
        request = new HttpRequest();
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                CordsEntity cordsE = gson.fromJson(json, CordsEntity.class);
                Logger.e("TAG", "-----getBill--->" + json);
                // Only the exact code "00000" counts as success; listdata keeps the record list
                // that the adapter is built on.
                if ("00000".equals(cordsE.getRETCODE())) {
                    listdata = cordsE.getRECORDS();
                    BillAdapter billAdapter = new BillAdapter(listdata, mContext);
                    listView.setAdapter(billAdapter);
                } else {
                    Toast.makeText(mContext, cordsE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A network failure only hides the progress bar, so the list simply stays empty
                // with no message.
                pb.dismiss();
            }
        });
    }
}
