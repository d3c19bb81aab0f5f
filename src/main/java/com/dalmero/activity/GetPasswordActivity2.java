/*
 * Final step of password recovery. It receives the checked verification code and the
 * GetPasswordEntity from GetPasswordActivity1, and the user enters a new password in the shared
 * layout. A click sends the identifiers, the code and the trimmed password through
 * Params_User.setPwd. On return code "00000" it opens RegisterEmailActivity; otherwise it shows
 * the server's message.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.GetPasswordEntity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

public class GetPasswordActivity2 extends BaseActivity {
    public static GetPasswordActivity2 instance = null;
    private static Gson gson = new Gson();
    private Button btn_save;
    private String strn;
    private String RETMSG;
    private Context mContext;
    private MProgressBar pb;
    private HttpRequest request;
    private EditText ed_email;
    private GetPasswordEntity getPawordE;
    private ImageView img1;
    /**
     * Verification code accepted in the previous step, which setPwd sends back alongside the new
     * password.
     */
    private String IDENTCODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_getpassword);
        super.onCreate(savedInstanceState);
        instance = this;
        mContext = this;
        setTitle("设置新密码");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        higLeftImg();
        // Both extras must use the keys the previous step wrote. A missing "IDENTCODE" leaves this
        // field null, and a missing entity leads registerEmail to send empty identifiers.
        IDENTCODE = getIntent().getStringExtra("IDENTCODE");
        getPawordE = (GetPasswordEntity) getIntent().getSerializableExtra("getPawordE");

        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_email.setHint("请输入新的密码");
        img1 = (ImageView) findViewById(R.id.img1);
        img1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ico_lock));
        // The password variation masks the typed characters in the field.
        ed_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        btn_save = (Button) findViewById(R.id.btn_save);

        ed_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than five characters, at least six, are needed before the new password can
                // be submitted. The count includes any spaces that the click handler later trims
                // away.
                if (s.toString().length() > 5) {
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
            public void onClick(View v) {
                strn = ed_email.getText().toString().trim();
                registerEmail(strn);
            }
        });
        // Follows setOnClickListener because registering a listener makes the button clickable;
        // this restores the disabled start state.
        btn_save.setClickable(false);
    }

    private void registerEmail(String str) {
        pb = new MProgressBar(mContext);
        pb.show();
        // Defaults used when no entity arrived. The server then receives empty identifiers
        // together with the code and password.
        String IDENTCODENO = "";
        String USERID = "";
        if (getPawordE != null) {
            IDENTCODENO = getPawordE.getIDENTCODENO();
            USERID = getPawordE.getUSERID();
        }
        Logger.e("TAG", "-----setPwd-IDENTCODENO-->" + IDENTCODENO);
        Logger.e("TAG", "-----setPwd-USERID-->" + USERID);
        // Argument order is the identifier number, the checked code, the user id, and then the new
        // password taken from the click handler.
        RequestParams params = Params_User.setPwd(mContext, IDENTCODENO, IDENTCODE, USERID, str);
        request = new HttpRequest();
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String result) {
                pb.dismiss();
                ResultEntity resultE = gson.fromJson(result, ResultEntity.class);
                Logger.e("TAG", "-----setPwd--->" + result);
                // After success this screen is not finished here; RegisterEmailActivity is simply
                // started on top of it.
                if ("00000".equals(resultE.getRETCODE())) {
                    Intent intent = new Intent(mContext, RegisterEmailActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            // A network or transport failure only removes the dialog, so the user can press the
            // button again.
            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
            }
        });
    }


}
