/*
 * Collects the six digits of the current payment password from a custom number keyboard, showing
 * one dot image per digit entered. When the sixth digit arrives, the digits are joined and checked
 * by the server. If the check passes, SetPayPassword opens with the old password and flags, and
 * this screen finishes; if not, the message is shown and every dot is cleared for another try.
 * onInsertKeyEvent and onDeleteKeyEvent share currentPasswordIndex, the 1-based slot the next
 * digit will fill.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.dalmero.widget.XNumberKeyboardView;
import com.lidroid.xutils.http.RequestParams;

/**
 * action(修改支付密码页面)
 */
public class Change_Pay_Psd1 extends BaseActivity implements XNumberKeyboardView.IOnKeyboardListener {

    private static final String TAG = "Change_Pay_Psd";

    @BindView(R.id.view_keyboard)
    XNumberKeyboardView view_keyboard;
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
    @BindView(R.id.tv_psw_title)
    TextView tv_psw_title;

    private MProgressBar progressBar;
    private HttpRequest request;
    private static Gson gson = new Gson();

    /**
     * Ranges from 1 to 7, where 7 means all six slots are full and verification has been
     * triggered.
     */
    private int currentPasswordIndex = 1;  //控制输入时的光标位置

    // 因为拿到的密码是一位一位的数字字符串，所以在显示的时候要一位一位的获取也就是暂时需要进行六次数据的存储
    private String psw1 = "";
    private String psw2 = "";
    private String psw3 = "";
    private String psw4 = "";
    private String psw5 = "";
    private String psw6 = "";
    private boolean hasOld_PayPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // mContext is inherited from the base class; it is set here so the progress bar and toasts
        // have a context.
        mContext = this;
        setTitle("修改支付密码");
        higRightTv();
        setBgHead_rl(R.color.blue1);

        initView();
    }

    private void initView() {
        tv_psw_title.setText("输入原支付密码");
        view_keyboard.setIOnKeyboardListener(this);
    }

    @Override
    public void onInsertKeyEvent(String text) {
        Log.e(TAG, "--------------------onInsertKeyEvent: --------------------");
        Log.e(TAG, "--------------------onInsertKeyEvent: --------------------" + currentPasswordIndex);

        // The digit is stored in the current slot and that slot's dot is shown. At index 7 no case
        // matches, so nothing is stored.
        switch (currentPasswordIndex) {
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
        // With six digits entered, the index moves from 6 to 7 and verification starts. A further
        // key at 7 takes the else branch and returns, so the request is sent only once per full
        // entry.
        if (currentPasswordIndex >= 1 && currentPasswordIndex < 7) {
            currentPasswordIndex++;
        } else {
            return;
        }
        if (currentPasswordIndex==7){
            to_test_psw(psw1+psw2+psw3+psw4+psw5+psw6);
        }
    }

    /**
     * PWD is the six slot strings concatenated in order, e.g. "1","2","3","4","5","6" gives
     * "123456".
     */
    private void to_test_psw(String PWD) {
        progressBar = new MProgressBar(mContext);
        progressBar.show();
        request = new HttpRequest();
        RequestParams params = Params_User.testPay_Pwd(
                mContext,
                Common.USERID,
                PWD);
        request.request_https(mContext, params, new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                progressBar.dismiss();
                ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                if ("00000".equals(resultE.getRETCODE())) {
                    Log.e("TAG","支付密码验证成功，返回的数据是："+json);
                    // SetPayPassword receives hasOld_PayPsw true, is_find_payPsw false and the
                    // verified old password. finish() removes this screen, so going back skips it.
                    Intent intent = new Intent(Change_Pay_Psd1.this,SetPayPassword.class);
                    intent.putExtra("hasOld_PayPsw",true);
                    intent.putExtra("is_find_payPsw",false);
                    intent.putExtra("old_pay_psw",PWD);
                    startActivity(intent);
                    finish();
                } else {
                    // The server's message is shown, then repeated deletes walk the index back to
                    // 1 and hide every dot. The old digit strings stay but are overwritten as new
                    // digits arrive.
                    Toast.makeText(mContext, resultE.getRETMSG(), Toast.LENGTH_SHORT).show();
                    while (currentPasswordIndex > 1) onDeleteKeyEvent();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On a transport failure the index stays at 7, so new digits are ignored until the
                // user deletes one.
                progressBar.dismiss();
            }
        });
    }

    @Override
    public void onDeleteKeyEvent() {
        // The index is stepped back before the switch, so the hidden dot is the last one filled.
        // For example, with three digits entered the index is 4; it drops to 3 and img_pass3 is
        // hidden. At index 1 there is no decrement, and img_pass1 is simply hidden again.
        if (currentPasswordIndex > 1) {
            currentPasswordIndex--;
        }
        Log.e(TAG, "---------------------onDeleteKeyEvent: 删除---------------------" + currentPasswordIndex);
        switch (currentPasswordIndex) {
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
}
