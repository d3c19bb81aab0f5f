/*
 * Lists every comment for one service. SERVERID and SERVID arrive as intent extras, which
 * PersonInfoActivity's toPingJiaList sends, and one request fetches the list. On "00000" a
 * PingJia_List_Adapter is installed with a plain LinearLayoutManager. Other codes show RETMSG; a
 * network failure only dismisses the progress bar.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.adapter.PingJia_List_Adapter;
import com.dalmero.common.Params_User;
import com.dalmero.entity.PingJia_List_Entity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;
import com.yunzhanghu.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

public class PingJiaList_Activity extends BaseActivity {
    @BindView(R.id.rv_pingjia_list)
    RecyclerView rv_pingjia_list;
    private Context mContext;
    private MProgressBar pb;
    private HttpRequest request;
    private static Gson gson = new Gson();
    private static final String TAG = "PingJiaList_Activity";
    private String SERVERID;
    private String SERVID;
    private PingJia_List_Adapter pingJia_list_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_pingjia_list);
        // Binding happens before super.onCreate and getData, so rv_pingjia_list is set before the
        // response callback uses it.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        this.setTitle("用户评价");
        this.setBgHead_rl(R.color.blue1);
        this.higRightTv();
        getData();

    }

    private void getData() {
        // Missing extras leave these fields null, and the nulls are passed to get_pingjia_list
        // unchanged.
        SERVERID = getIntent().getStringExtra("SERVERID");
        SERVID = getIntent().getStringExtra("SERVID");
        Log.e(TAG, "getData: 1======" + SERVERID);
        Log.e(TAG, "getData: 2======" + SERVID);

        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();
        // SERVERID is passed before SERVID here.
        RequestParams params = Params_User.get_pingjia_list(mContext, SERVERID, SERVID);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                PingJia_List_Entity resultEntity = gson.fromJson(json, PingJia_List_Entity.class);
                if ("00000".equals(resultEntity.getRETCODE())) {
                    Log.e(TAG, "onSucess: 评价列表======" + "请求的结果a" + json);
                    pingJia_list_adapter = new PingJia_List_Adapter(PingJiaList_Activity.this, resultEntity.getLISTS());
                    // The layout manager and adapter are set only on success, so until then, or
                    // after an error code, the list has neither and shows nothing.
                    rv_pingjia_list.setLayoutManager(new LinearLayoutManager(PingJiaList_Activity.this));
                    rv_pingjia_list.setAdapter(pingJia_list_adapter);
                } else {
                    Toast.makeText(mContext, resultEntity.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
            }
        });


    }

}
