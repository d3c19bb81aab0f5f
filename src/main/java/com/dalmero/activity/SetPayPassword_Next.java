/*
 * Second step of the payment-password flow. It collects six digits again with the same slot logic
 * as SetPayPassword and compares them with the "psw" extra from that screen. When they match,
 * to_set_psw sends one of three requests: recovery with the two verification extras, change with
 * "1" and the old password, or first setup with "0" and an empty string. Every request shows a
 * progress bar that both callbacks dismiss. On "00000" it toasts and finishes; on any other code
 * it toasts RETMSG. Only the first-setup path also updates Common.PAYPASSWORDFLAG and asks
 * ActivityPageManager to close SetPayPassword.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.ActivityPageManager;
import com.dalmero.common.Common;
import com.dalmero.common.Params_User;
import com.dalmero.entity.My_Wallet_Entity;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.XNumberKeyboardView;
import com.lidroid.xutils.http.RequestParams;

public class SetPayPassword_Next extends BaseActivity implements XNumberKeyboardView.IOnKeyboardListener {

    private static final String TAG = "SetPayPassword_Next";
    @BindView(R.id.view_keyboard)
    XNumberKeyboardView view_keyboard;


    @BindView(R.id.tv_psw_title)
    TextView tv_psw_title;

    @BindView(R.id.img_pass1)
    ImageView img_pass1;
    @BindView(R.id.img_pass2)
    ImageView img_pass2;
    @BindView(R.id.img_pass3)
    ImageView img_pass3;
    @BindView(R.id.img_pass4)
    ImageView img_pass4;
    @BindView(R.id.img_pass5)
    ImageView img_pass5;
    @BindView(R.id.img_pass6)
    ImageView img_pass6;

    private HttpRequest request;
    private MProgressBar pb;
    private static Gson gson = new Gson();
    private My_Wallet_Entity userInfo;
    private boolean hasOld_PayPsw;//是否存在支付密码
    private boolean is_find_payPsw;//是否是找回支付密码
    private String old_pay_psw;//判断原始密码是否有误的的原始密码
    /**
     * password1 arrives from the first step through the intent; password2 is built here once all
     * six slots are filled.
     */
    private String password1 = "", password2 = "";//第一次输入的密码1，第二次输入的密码2
    private String IDENTCODENO;//找回支付密码时传递
    private String IDENTCODE;//找回支付密码时传递

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        mContext = this;
        higRightTv();
        setBgHead_rl(R.color.blue1);
        // If the extra is missing, password1 is null; TextUtils.equals(null, "123456") is false,
        // so the user only sees the mismatch toast.
        password1 = getIntent().getStringExtra("psw");//上一次输入的支付密码

        hasOld_PayPsw = (boolean) getIntent().getBooleanExtra("hasOld_PayPsw", false);
        is_find_payPsw = (boolean) getIntent().getBooleanExtra("is_find_payPsw", false);
        old_pay_psw = getIntent().getStringExtra("old_pay_psw");

        if (hasOld_PayPsw) {
            setTitle("修改支付密码");
        } else {
            setTitle("设置支付密码");
        }

        initView();
    }


    private void initView() {
        // Same priority as the first step: recovery wins over change, and only recovery reads the
        // verification extras.
        if(is_find_payPsw){
            tv_psw_title.setText("再次输入新支付密码");
            IDENTCODENO = getIntent().getStringExtra("IDENTCODENO");
            IDENTCODE = getIntent().getStringExtra("IDENTCODE");
        } else if (hasOld_PayPsw) {
            tv_psw_title.setText("再次输入新支付密码");
        } else {
            tv_psw_title.setText("再次输入支付密码");
        }

        view_keyboard.setIOnKeyboardListener(this);
    }


    /**
     * Same scheme as SetPayPassword: a 1-based slot index, where 7 means all six are full, and one
     * stored key text per slot.
     */
    private int pswIndex = 1;
    private String psw1 = "", psw2 = "", psw3 = "", psw4 = "", psw5 = "", psw6 = "";

    @Override
    public void onInsertKeyEvent(String text) {
        Log.e(TAG, "--------------------onInsertKeyEvent: --------------------");
        Log.e(TAG, "--------------------onInsertKeyEvent: --------------------" + pswIndex);
        switch (pswIndex) {
            case 1:
                img_pass1.setVisibility(View.VISIBLE);
                psw1 = text;
                break;
            case 2:
                img_pass2.setVisibility(View.VISIBLE);
                psw2 = text;
                break;
            case 3:
                img_pass3.setVisibility(View.VISIBLE);
                psw3 = text;
                break;
            case 4:
                img_pass4.setVisibility(View.VISIBLE);
                psw4 = text;
                break;
            case 5:
                img_pass5.setVisibility(View.VISIBLE);
                psw5 = text;
                break;
            case 6:
                img_pass6.setVisibility(View.VISIBLE);
                psw6 = text;
                break;
            default:
                break;
        }

        // Unlike the first step, extra keys at index 7 return here, so a full entry is checked
        // only once and cannot send a second request.
        if (pswIndex >= 1 && pswIndex < 7) {
            pswIndex++;
        } else {
            return;
        }

        if (pswIndex == 7) {//输入结束
            // Example: password1 is "123456" and the keys are 1,2,3,4,5,7, giving "123457" and the
            // mismatch toast. The index stays 7, so the user deletes the last digit (7 to 6) and
            // types 6, which rebuilds "123456" and checks again.
            password2 = psw1 + psw2 + psw3 + psw4 + psw5 + psw6;
            Log.e(TAG, "---------------------密码1---------------------");
            Log.e(TAG, "---------------------密码2---------------------");
            if (TextUtils.equals(password1, password2)) {
                to_set_psw(password2);
            } else {
                Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDeleteKeyEvent() {
        // Deleting from index 7 moves back to slot 6 and hides img_pass6, which is the only way to
        // retry after a mismatch or a failed request.
        if (pswIndex > 1) {
            pswIndex--;
        }
        Log.e(TAG, "---------------------onDeleteKeyEvent: 删除---------------------" + pswIndex);
        switch (pswIndex) {
            case 1:
                img_pass1.setVisibility(View.INVISIBLE);
                break;
            case 2:
                img_pass2.setVisibility(View.INVISIBLE);
                break;
            case 3:
                img_pass3.setVisibility(View.INVISIBLE);
                break;
            case 4:
                img_pass4.setVisibility(View.INVISIBLE);
                break;
            case 5:
                img_pass5.setVisibility(View.INVISIBLE);
                break;
            case 6:
                img_pass6.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Picks the request by the mode flags, in the same order as initView. Exactly one of the three
     * request branches runs, and each one dismisses the shared progress bar in both its callbacks.
     */
    private void to_set_psw(String PWD) {

        pb = new MProgressBar(mContext);
        pb.show();
        request = new HttpRequest();

        if (is_find_payPsw) {//找回支付密码
            // Recovery sends the two verification extras from the first step together with the
            // user id and the new password.
            RequestParams params = Params_User.findPay_Pwd(mContext, IDENTCODENO, IDENTCODE, Common.USERID, PWD);
            request.request_https(mContext, params, new RequestResultCallBack() {

                @Override
                public void onSucess(String json) {
                    pb.dismiss();
                    ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                    if ("00000".equals(resultE.getRETCODE())) {
                        Log.e("TAG", "找回支付密码成功，返回的数据是：" + json);
                        Toast.makeText(mContext, "支付密码修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    // On a transport failure only the progress bar is closed; the keypad stays
                    // full at index 7 until the user deletes a digit.
                    pb.dismiss();
                }
            });
        } else if (hasOld_PayPsw) {//修改支付密码
            // Change mode passes the literal "1" and the old password carried through both steps.
            RequestParams params = Params_User.setPay_Pwd(mContext, Common.USERID, PWD, "1", old_pay_psw);
            request.request_https(mContext, params, new RequestResultCallBack() {

                @Override
                public void onSucess(String json) {
                    pb.dismiss();
                    ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                    if ("00000".equals(resultE.getRETCODE())) {
                        Log.e("TAG", "支付密码修改成功，返回的数据是：" + json);
                        Toast.makeText(mContext, "支付密码修改成功", Toast.LENGTH_SHORT).show();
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
        } else {//设置支付密码
            // First-time setup passes the literal "0" and an empty string in the old-password
            // position.
            RequestParams params = Params_User.setPay_Pwd(mContext, Common.USERID, PWD, "0", "");
            request.request_https(mContext, params, new RequestResultCallBack() {

                @Override
                public void onSucess(String json) {
                    pb.dismiss();
                    ResultEntity resultE = gson.fromJson(json, ResultEntity.class);

                    if ("00000".equals(resultE.getRETCODE())) {
                        Log.e("TAG", "支付密码设置成功，返回的数据是：" + json);
                        Toast.makeText(mContext, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                        // Common.PAYPASSWORDFLAG is updated only on this first-setup path, not
                        // after a change or a recovery.
                        Common.PAYPASSWORDFLAG = "1";
                        // This asks the manager to close any SetPayPassword it still tracks,
                        // before this screen finishes.
                        ActivityPageManager.getInstance().finishActivity(SetPayPassword.class);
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

}
