/*
 * Lets a logged-in user change the login password. The user types the old password once and the
 * new one twice, and can toggle whether the old password is shown in plain text. Local checks run
 * first; only when they pass is a request with the old and new passwords sent for Common.USERID.
 * The screen closes only when the server returns RETCODE "00000".
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Params_User;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

/**
 * action(修改登陆密码页面)
 */
public class Change_Login_Psd extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd1)
    EditText et_new_pwd1;
    @BindView(R.id.et_new_pwd2)
    EditText et_new_pwd2;
    @BindView(R.id.btn_to_submit)
    Button btn_to_submit;
    @BindView(R.id.img_eye)
    ImageView img_eye;

    private Context mContext;

    private MProgressBar progressBar;
    private HttpRequest request;
    private static Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_login_psd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("修改登录密码");
        higRightTv();
        setBgHead_rl(R.color.blue1);

        initView();
    }

    private void initView() {
        img_eye.setOnClickListener(this);
        btn_to_submit.setOnClickListener(this);
    }

    /**
     * True while the old-password field shows plain text; each tap on img_eye flips it. Only
     * et_old_pwd is affected, never the two new-password fields.
     */
    private boolean isE = false;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_eye:
                //是否显示明文密码
                if (!isE) {
                    // Changing the input type moves the cursor, so setSelection puts it back at
                    // the end of the typed text.
                    et_old_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_old_pwd.setSelection(et_old_pwd.getText().length());
                    img_eye.setImageResource(R.drawable.ico_eyeo);
                    isE = true;
                } else {
                    // Restores masked text: TYPE_CLASS_TEXT combined with the password variation
                    // hides the characters again.
                    et_old_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_old_pwd.setSelection(et_old_pwd.getText().length());
                    img_eye.setImageResource(R.drawable.ico_eyec);
                    isE = false;
                }
                break;
            case R.id.btn_to_submit:
                // The two new entries must match exactly, untrimmed, before any length check;
                // "abc123" against "abc124" shows the mismatch message. Next, each of the three
                // fields, trimmed, must be at least 6 characters, so " 12345 " counts as 5 and is
                // rejected. The untrimmed text is what gets sent.
                if (TextUtils.equals(et_new_pwd1.getText().toString(), et_new_pwd2.getText().toString())) {
                    if ((et_new_pwd1.getText().toString().trim().length() < 6) || (et_old_pwd.getText().toString().trim().length() < 6) || (et_new_pwd2.getText().toString().trim().length() < 6)) {
                        Toast.makeText(mContext, "密码为6~20位的数字或者字符", Toast.LENGTH_SHORT).show();
                    } else {
                        change_login_psw(et_old_pwd.getText().toString(), et_new_pwd1.getText().toString());

                    }
                } else {
                    Toast.makeText(mContext, "新密码输入不一致", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * A non-"00000" code toasts the server's RETMSG and keeps the screen open; a transport failure
     * only hides the progress bar.
     */
    private void change_login_psw(String PREPWD, String PWD) {
        progressBar = new MProgressBar(mContext);
        progressBar.show();
        request = new HttpRequest();
        RequestParams params = Params_User.change_login_psw(
                mContext,
                Common.USERID,
                PREPWD,
                PWD);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                progressBar.dismiss();
                ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                if ("00000".equals(resultE.getRETCODE())) {
                    Log.e("TAG","修改登录密码返回的数据："+json);
                    Toast.makeText(mContext, "登录密码修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                progressBar.dismiss();
            }
        });
    }
}
