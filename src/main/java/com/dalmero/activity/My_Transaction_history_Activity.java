/*
 * Fetches the user's transaction records when the screen opens and lists them in a RecyclerView.
 * initData shows a progress bar, builds the request parameters and sends one request. On success
 * the JSON is parsed into Transcation_History_Entity. Only when RETCODE is "00000" is the adapter
 * attached, and the first record's RECORDTIME is then saved under "CONSUMID" through SPUtils. Both
 * the success and failure paths dismiss the progress bar, and a failure also shows a prompt
 * dialog.
 */
package com.dalmero.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.Transaction_history_Adapter;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.Transcation_History_Entity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.utils.SPUtils;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

/**
 * 交易记录
 *
 */
public class My_Transaction_history_Activity extends BaseActivity {

    @BindView(R.id.rv_data)
    RecyclerView rv_data;

    private Transaction_history_Adapter transaction_history_adapter;


    private HttpRequest request;
    private Transcation_History_Entity transcation_history_entity;
    private static Gson gson = new Gson();
    private RequestParams params;
    private MProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_history);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Kept for the base class's use.
        mContext = this;
        setTitle("交易记录");
        higRightTv();
        setBgHead_rl(R.color.blue1);
        initData();
    }

    private void initData() {
        // A new request and progress bar are created on each call, and the bar stays on screen
        // until one of the callbacks below dismisses it.
        request = new HttpRequest();
        pb = new MProgressBar(this);
        pb.show();
        if (SPUtils.contains(My_Transaction_history_Activity.this, "CONSUMID")) {
            params = Params_User.my_transaction_history(My_Transaction_history_Activity.this, "");
        } else {
            params = Params_User.my_transaction_history(My_Transaction_history_Activity.this, "");
        }
        request.request_https(this, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "--my_transaction_history------->" + json);
                // With any RETCODE other than "00000" no adapter is set, so the list stays empty,
                // though the progress bar is still dismissed below.
                transcation_history_entity = gson.fromJson(json, Transcation_History_Entity.class);
                if ("00000".equals(transcation_history_entity.getRETCODE())) {
                    transaction_history_adapter = new Transaction_history_Adapter(My_Transaction_history_Activity.this, transcation_history_entity);
                    // The layout manager and adapter are attached only after the data arrives,
                    // built from the whole parsed entity.
                    rv_data.setLayoutManager(new LinearLayoutManager(My_Transaction_history_Activity.this));
                    rv_data.setAdapter(transaction_history_adapter);

                    // The empty check prevents get(0) from throwing when the server returns no
                    // records; otherwise the RECORDTIME of the first record, in server order, is
                    // stored.
                    if (!transcation_history_entity.getRECORDS().isEmpty()) {
                        SPUtils.put(My_Transaction_history_Activity.this, "CONSUMID", transcation_history_entity.getRECORDS().get(0).getRECORDTIME());
                    }
                }
                pb.dismiss();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // The dialog only informs the user, because both button handlers are empty.
                Prompt_dialog dialog = new Prompt_dialog(1, My_Transaction_history_Activity.this, "网络不给力哦", "", "") {
                    @Override
                    public void btn_ok() {
                    }

                    @Override
                    public void btn_other() {

                    }
                };
                dialog.show();

                // Dismissing the bar on this path as well keeps it from staying on screen after a
                // network failure.
                pb.dismiss();
            }
        });

    }

}
