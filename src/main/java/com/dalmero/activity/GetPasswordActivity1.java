/*
 * Second step of password recovery, where the user enters the verification code. The
 * GetPasswordEntity from the first step is read from the intent. Its IDENTCODENO and USERID are
 * sent with the typed code through Params_User.checkCode. The screen reuses the first step's
 * layout, swapping the icon, hint and input type. When the server returns "00000", both the
 * accepted code and the same entity go on to GetPasswordActivity2, which needs all three values to
 * set the new password.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

public class GetPasswordActivity1 extends BaseActivity {
    public static GetPasswordActivity1 instance = null;
    private static Gson gson = new Gson();
    private Button btn_save;
    private String strn;
    private String RETMSG;
    private Context mContext;
    private MProgressBar pb;
    private HttpRequest request;
    private EditText ed_email;
    /**
     * Entity received from the first step. It can be null if the intent lacks the extra, and
     * registerEmail then sends empty identifiers.
     */
    private GetPasswordEntity getPawordE;
    private ImageView img1;
    /**
     * Code the user confirmed, kept so it can be handed to the password-setting step after the
     * server accepts it.
     */
    private String IDENTCODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_getpassword);
        super.onCreate(savedInstanceState);
        instance = this;
        mContext = this;
        setTitle("校验验证码");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        higLeftImg();
        // The key must match the one the first step uses when it builds its Bundle.
        getPawordE = (GetPasswordEntity) getIntent().getSerializableExtra("getPawordE");

        img1 = (ImageView) findViewById(R.id.img1);
        img1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ico_code_icon));
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_email.setHint("请输入验证码");
        ed_email.setInputType(0x00000020);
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
                // More than five characters, so at least six, must be typed before the button can
                // be clicked. Leading or trailing spaces count here even though the click trims
                // them.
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
                // Saved before the request because the success callback runs later and needs the
                // exact code that was checked.
                IDENTCODE = strn;
                registerEmail(strn);
            }
        });
        // Placed after setOnClickListener, which on Android re-enables clicking; the button stays
        // inactive until six characters are present.
        btn_save.setClickable(false);
    }

    private void registerEmail(String code) {
        pb = new MProgressBar(mContext);
        pb.show();
        String IDENTCODENO = "";
        String USERID = "";
        // Without an entity, both identifiers fall back to empty strings rather than null.
        if (getPawordE != null) {
            IDENTCODENO = getPawordE.getIDENTCODENO();
            USERID = getPawordE.getUSERID();
        }
        RequestParams params = Params_User.checkCode(mContext, IDENTCODENO, code, USERID);
        request = new HttpRequest();
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String result) {
                pb.dismiss();
                ResultEntity resultE = gson.fromJson(result, ResultEntity.class);
                Logger.e("TAG", "-----checkCode--->" + result);
                if ("00000".equals(resultE.getRETCODE())) {
                    Intent intent = new Intent(mContext, GetPasswordActivity2.class);
                    // The next screen reads the code back with getStringExtra("IDENTCODE") and the
                    // entity with the key "getPawordE".
                    intent.putExtra("IDENTCODE", IDENTCODE);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("getPawordE", getPawordE);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
                }
            }

            // On transport failure the dialog is dismissed and the user stays on this screen
            // without a message.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                pb.dismiss();
            }
        });
    }


}
