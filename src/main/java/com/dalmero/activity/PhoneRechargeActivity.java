/*
 * Redeems a goods item, passed in as the "goodsno" extra, for phone credit. Save reads the phone
 * number and password and sends them with Common.USERID and goodsno. Whatever RETCODE comes back,
 * RETMSG is shown; on "00000" the activity also finishes. A network failure shows the error
 * message instead.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.common.Tools;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

public class PhoneRechargeActivity extends BaseActivity {

    private Context mContext;
    private Button btn_save;
    private MProgressBar pb;
    private EditText ed_pwd, ed_phone;
    private RelativeLayout rl_recharge1;
    private static Gson gson = new Gson();
    private Prompt_dialog pdialog;
    /**
     * Read once in onCreate; it is null if the extra is absent.
     */
    private String goodsno;
    private HttpRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_phonerecharge);
        super.onCreate(savedInstanceState);
        mContext = this;
        this.setTitle("兑换话费");
        this.setBgHead_rl(R.color.blue1);
        goodsno = getIntent().getStringExtra("goodsno");
        this.higRightTv();
        initView();
    }

    private void initView() {
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_pwd = (EditText) findViewById(R.id.ed_pwd);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is validated locally. Empty or trimmed values go straight to the
                // request, and the server's reply decides the outcome.
                String ph = ed_phone.getText().toString().trim();
                String pwd = ed_pwd.getText().toString().trim();
                initData( goodsno,ph,pwd);
            }
        });
    }


    private void initData( String goodsNo, String PHONE,String PWD) {
        // Every tap creates its own request and progress bar.
        request = new HttpRequest();
        pb = new MProgressBar(mContext);
        pb.show();
        Logger.e("TAG","-------getDcoin---Common.PHONE-------->"+PHONE);
        Logger.e("TAG","-------getDcoin--gno-------->"+goodsNo);
        Logger.e("TAG","-------getDcoin---Common.USERID-------->"+ Common.USERID);
        RequestParams params = Params_User.expenseDcoin(mContext, Common.USERID, goodsNo,PHONE,PWD);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG","-------getDcoin---json-------->"+json);
                pb.dismiss();
                ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                if ("00000".equals(resultE.getRETCODE())) {
                    // The toast below runs on both outcomes, so the server's message also appears
                    // after a successful redemption starts to close the screen.
                    finish();
                }
                  Tools.mToast(resultE.getRETMSG(),mContext);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                // The transport's errorMsg is shown directly.
                Tools.mToast(errorMsg,mContext);
            }
        });
    }
}
