/*
 * Lets the user change their nickname. A text watcher enables and colours the save button while
 * the field has any text. A save tap trims the text and sends it with Common.USERID through
 * HttpRequest. On return code "00000" the activity shows a toast, copies the trimmed text into the
 * shared Common.NICKNAME and closes. Any other code toasts the server's RETMSG, and a transport
 * failure only hides the progress bar.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

/**
 * 设置昵称
 *
 */
public class SetNameActivity extends BaseActivity {

    private EditText ed_name;
    private Button btn_save;
    private Context mContext;
    private HttpRequest request;
    private static Gson gson = new Gson();
    private MProgressBar pb;
    private String NICKNAME = "";
    private String strn, RETMSG;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setname);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("昵称");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        NICKNAME = getIntent().getStringExtra("NICKNAME");
        ed_name = (EditText) findViewById(R.id.ed_name);
        // The current nickname comes from the shared Common.NICKNAME, not from the intent extra.
        // It is shown only as a hint, so the field's real text starts empty and the user must type
        // the whole new name.
        if (!"".equals(Common.NICKNAME)) {
            ed_name.setHint(Common.NICKNAME);
        }
        btn_save = (Button) findViewById(R.id.btn_save);

        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length check counts untrimmed text, so a field of only spaces still enables
                // the button; the click handler trims and catches that case.
                if (s.length() > 0) {
                    btn_save.setBackgroundColor(getResources().getColor(R.color.blue1));
                    btn_save.setClickable(true);
                } else {
                    btn_save.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    btn_save.setClickable(false);
                }
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is kept in the strn field because the success callback later
                // copies it into Common.NICKNAME.
                strn = ed_name.getText().toString().trim();
                // Whitespace-only input (for example "   ", which trims to "") disables the button
                // and sends nothing.
                if (TextUtils.equals("", strn)) {
                    btn_save.setClickable(false);
                } else {
                    setNickName(strn);
                }
            }
        });
    }


    private void setNickName(final String NICKNAME) {
        // A new progress bar is created for each request, and both callbacks dismiss it, so a
        // failed request does not leave it on screen.
        pb = new MProgressBar(mContext);
        pb.show();
        RequestParams params = Params_User.setNickName(mContext, Common.USERID, NICKNAME);
        request = new HttpRequest();
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                Logger.e("TAG", "-----setNickName--->" + json);
                // The constant is compared first, so a null RETCODE just takes the error branch
                // and shows RETMSG.
                if ("00000".equals(resultE.getRETCODE())) {
                    Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
                    // This writes the field strn rather than the parameter; both hold the same
                    // value because the click handler passes strn in.
                    Common.NICKNAME = strn;
                    finish();
                } else {
                    Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
            }
        });
    }


}
