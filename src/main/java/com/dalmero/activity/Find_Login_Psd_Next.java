/*
 * Second step of password recovery. It reads the code number, code and user id from the start
 * intent's extras, lets the user type the new password twice, and sends it with those three
 * values. The eye icon toggles whether the first field shows its text. On a "00000" result it
 * clears stored user data, finishes the tracked activities and opens LoginActivity. On any other
 * code it shows the server's message.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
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
import com.dalmero.common.ActivityPageManager;
import com.dalmero.common.Params_User;
import com.dalmero.common.Tools;
import com.dalmero.db.Database;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

/**
 * 找回登录密码：
 * 设置新密码
 */
public class Find_Login_Psd_Next extends BaseActivity {
    private static final String TAG="Find_Login_Psd_Next";
    @BindView(R.id.btn_to_submit)
    Button btn_to_submit;
    private static Gson gson=new Gson();
    private String IDENTCODENO,IDENTCODE,USERID;
    /**
     * Tracks whether et_new_pwd1 currently shows plain text; it starts false to match the hidden
     * field.
     */
    private boolean isE=false;
    @BindView(R.id.et_new_pwd1)
    EditText et_new_pwd1;
    @BindView(R.id.et_new_pwd2)
    EditText et_new_pwd2;
    @BindView(R.id.img_eye)
    ImageView img_eye;
    private String psw1="";
    private String psw2="";
    private Context mContext;
    private HttpRequest request;
    private MProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_login_psd_next);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext=this;
        setTitle("找回登录密码");
        // getExtras returns null when the intent carries no extras, so this screen expects to be
        // started with the bundle built by Find_Login_Psd.
        Bundle bundle=getIntent().getExtras();
        IDENTCODENO=bundle.getString("IDENTCODENO");
        IDENTCODE=bundle.getString("IDENTCODE");
        USERID=bundle.getString("USERID");
        higRightTv();
        setBgHead_rl(R.color.blue1);
        initView();
    }

    private void initView(){
        img_eye.setOnClickListener(this);
        btn_to_submit.setOnClickListener(this);
        Log.e(TAG,"IDENTCODENO："+IDENTCODENO);
        Log.e(TAG,"USERID："+USERID);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.img_eye:
                // Only the first field is toggled; et_new_pwd2 keeps the input type set by its
                // layout.
                if(!isE){
                    et_new_pwd1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the cursor back at the end after the input type changes, so typing
                    // continues after the existing text.
                    et_new_pwd1.setSelection(et_new_pwd1.getText().length());
                    img_eye.setImageResource(R.drawable.ico_eyeo);
                    isE=true;
                }else{
                    et_new_pwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_new_pwd1.setSelection(et_new_pwd1.getText().length());
                    img_eye.setImageResource(R.drawable.ico_eyec);
                    isE=false;
                }
                break;
            case R.id.btn_to_submit:
                psw1=et_new_pwd1.getText().toString().trim();
                psw2=et_new_pwd2.getText().toString().trim();
                // Both trimmed entries must match before length is checked. Example: "abc123" and
                // "abc124" fail the match; "abc12" twice passes the match but fails the length
                // check with 5 characters.
                if(!TextUtils.equals(psw1,psw2)){
                    Toast.makeText(mContext,"两次密码不一致",Toast.LENGTH_SHORT).show();
                }else{
                    // psw1 equals psw2 at this point, so both length tests always give the same
                    // result.
                    if(psw1.length()<6||psw2.length()<6){
                        Toast.makeText(mContext,"密码不能少于6位字符",Toast.LENGTH_SHORT).show();
                    }else{
                        change_login_psw(psw1);
                    }
                }
                break;
        }

    }

    /**
     * 修改登录密码
     */
    private void change_login_psw(String PWD){
        pb=new MProgressBar(mContext);
        pb.show();
        request=new HttpRequest();
        // Sends the values read from the extras in onCreate together with the new password.
        RequestParams params=Params_User.setPwd(mContext,IDENTCODENO,IDENTCODE,USERID,PWD);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                pb.dismiss();
                ResultEntity resultE=gson.fromJson(json,ResultEntity.class);
                if("00000".equals(resultE.getRETCODE())){
                    Log.e("TAG","修改登录密码返回的数据："+json);
                    Toast.makeText(mContext,"登录密码修改成功",Toast.LENGTH_SHORT).show();
                    // After success the stored user data is cleared and the tracked activities are
                    // closed, so the user has to log in again.
                    new Database(mContext).upIsssmm("0");
                    Tools.CleanUserInfo(mContext);
                    // LoginActivity is started only after this call, so finishAllActivity cannot
                    // close it.
                    ActivityPageManager.getInstance().finishAllActivity();
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else{
                    Toast.makeText(mContext,resultE.getRETMSG(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failed request only hides the progress bar; no message is shown and the typed
                // passwords stay in place.
                pb.dismiss();
            }
        });
    }

}
