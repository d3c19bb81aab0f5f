/*
 * Recovers a login password in two steps. The user enters a phone number and taps the code label
 * to request an SMS code, then types the code and submits it. A successful SMS request stores the
 * returned code number and user id in sscodenum and findPsw_userID and starts a 60-second
 * countdown. checkCode sends both with the typed code and, on success, passes all three to
 * Find_Login_Psd_Next. The countdown runs on a Timer thread that only decrements time_no and posts
 * messages to mhandler, which updates the label on the main thread and resets the state at the
 * end.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_User;
import com.dalmero.entity.SmsCodeEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.lidroid.xutils.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回登录密码
 * 验证码输入
 */
public class Find_Login_Psd extends BaseActivity {
    @BindView(R.id.et_phone_email)
    EditText et_phone_email;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.btn_to_submit)
    Button btn_to_submit;
    private HttpRequest request;
    private static Gson gson=new Gson();
    private String phone_email;
    /**
     * Countdown length in seconds. While no countdown is running time_no equals TIMEMO and task is
     * null, so the check before scheduling depends on these reset values.
     */
    private final int TIMEMO=60;
    private int time_no=TIMEMO;
    private TimerTask task=null;
    private Timer timer=null;
    private String findPsw_userID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_login_psd);
        // Binding happens after setContentView, so the annotated fields resolve against the
        // inflated layout.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext=this;
        setTitle("找回登录密码");
        higRightTv();
        setBgHead_rl(R.color.blue1);
        initView();
    }

    private void initView(){
        // The activity itself is the listener; onClick calls super.onClick first, so
        // BaseActivity's handler runs on every tap before these cases.
        tv_get_code.setOnClickListener(this);
        btn_to_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_to_submit:
                // Only emptiness is checked locally; whether the code is right is decided by the
                // server in checkCode.
                if(TextUtils.isEmpty(et_code.getText().toString().trim())){
                    Toast.makeText(mContext,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else{
                    checkCode();
                }
                break;
            case R.id.tv_get_code:
                phone_email=et_phone_email.getText().toString().trim();
                // The number's format is not checked here; any non-blank text is sent to the
                // server.
                if(!"".equals(phone_email)){
                    getsmscode(phone_email);
                }else{
                    Toast.makeText(mContext,"请输入手机号",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Stays empty until a code request succeeds, so submitting before that sends an empty code
     * number and a null user id.
     */
    private String sscodenum="";
    /**
     * 输入验证码
     */
    private void checkCode(){
        Log.e("TAG", "用户ID: "+Common.USERID );
        Log.e("TAG", "验证码编号: "+sscodenum );
        // The user id sent is the one returned by getsmscode, not the Common.USERID logged above.
        RequestParams params= Params_User.checkCode(mContext,sscodenum,et_code.getText().toString().trim(),findPsw_userID);
        request=new HttpRequest();
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG","-----checkCode--->"+json);
                SmsCodeEntity resultE=gson.fromJson(json,SmsCodeEntity.class);
                if("00000".equals(resultE.getRETCODE())){
                    Toast.makeText(mContext,"验证码验证成功",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(Find_Login_Psd.this,Find_Login_Psd_Next.class);
                    Bundle bundle=new Bundle();
                    // These three keys are exactly the ones Find_Login_Psd_Next reads from its
                    // extras in onCreate.
                    bundle.putString("IDENTCODENO",sscodenum);
                    bundle.putString("IDENTCODE",et_code.getText().toString().trim());
                    bundle.putString("USERID",findPsw_userID);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    Toast.makeText(mContext,resultE.getRETMSG(),Toast.LENGTH_SHORT).show();
                }
            }

            // The network failure path shows a generic retry toast and does not open the next
            // screen.
            @Override
            public void onFailure(int code, String errorMsg) {
                Toast.makeText(mContext,"服务器异常，请稍后重试",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 获取短信验证码
     */
    private void getsmscode(String phone) {
        /**
         * 调用接口，传入手机号，获取短信验证码；
         * 接口返回USERID和IDENTCODENO
         */
        RequestParams params= Params_User.getSmsCode_forgetPSW(mContext,phone);
        // The request is sent on every tap with a non-blank number, even while a countdown is
        // running; only the timer start below is guarded.
        request=new HttpRequest();
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG","-----getsmscode--->"+json);
                SmsCodeEntity resultE=gson.fromJson(json,SmsCodeEntity.class);
                if("00000".equals(resultE.getRETCODE())){
                    // A later successful request overwrites both values, so the code from the most
                    // recent SMS is the one that must be entered.
                    sscodenum=resultE.getIDENTCODENO();
                    findPsw_userID=resultE.getUSERID();
                    Toast.makeText(mContext,"验证码已经发送，请注意查收",Toast.LENGTH_SHORT).show();
                    // The guard stops a second timer while one is counting; time_no and task get
                    // back their start values only when mhandler handles message 2.
                    if (time_no == TIMEMO && task == null) {
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer thread, so it only changes the counter and
                                // posts to mhandler. Example: 100 ms after scheduling time_no goes
                                // from 60 to 59 and message 1 shows "(59秒)"; the 60th tick brings
                                // it to 0, cancels task and timer, and sends message 2.
                                time_no--;
                                if (time_no == 0) {
                                    if (task != null) {
                                        task.cancel();
                                    }
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                    mhandler.sendEmptyMessage(2);
                                } else {
                                    mhandler.sendEmptyMessage(1);
                                }
                            }
                        };
                        timer = new Timer();
                        // The first tick comes after 100 ms, then one every 1000 ms.
                        timer.schedule(task, 100, 1000);
                    }
                }else{
                    Toast.makeText(mContext,resultE.getRETMSG(),Toast.LENGTH_SHORT).show();
                }
                }
            // A failed SMS request shows nothing and starts no countdown.
            @Override
            public void onFailure(int code, String errorMsg) {
            }
        });
        }

    /**
     * When tab is true the label shows the remaining seconds; when false it shows the retry text
     * and time is not used.
     */
    public void settimer(int time, boolean tab) {
        if (tab) {
            tv_get_code.setText("(" + time + "秒)");
        } else {
            tv_get_code.setText("重新获取");
        }
    }
    /**
     * Created during the activity's construction on the main thread, so handleMessage runs there
     * and may touch tv_get_code. Case 2 restores time_no and task so the guard in getsmscode
     * allows a new countdown.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    settimer(time_no, true);
                    break;
                case 2:
                    time_no = TIMEMO;
                    task = null;
                    settimer(0, false);
                    break;
                default:
                    break;
            }

        }
    };
}
