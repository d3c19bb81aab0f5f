/*
 * First step of setting, changing or recovering a six-digit payment password. The custom number
 * keyboard calls onInsertKeyEvent and onDeleteKeyEvent. Each key fills the slot at pswIndex and
 * shows that slot's dot image. After the sixth key, the six texts are joined and sent, together
 * with every mode flag and extra, to SetPayPassword_Next, which asks for the same code again; this
 * screen then finishes. The two boolean extras hasOld_PayPsw and is_find_payPsw choose the mode.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.ActivityPageManager;
import com.dalmero.entity.My_Wallet_Entity;
import com.dalmero.http.HttpRequest;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.XNumberKeyboardView;

public class SetPayPassword extends BaseActivity implements XNumberKeyboardView.IOnKeyboardListener {

    private static final String TAG = "SetPayPassword";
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
    private String IDENTCODENO;//找回支付密码时传递
    private String IDENTCODE;//找回支付密码时传递

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_password);
        // setContentView must run before bind so the bound views already exist in the inflated
        // layout.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // mContext is not declared in this class, so it is a field inherited from BaseActivity.
        mContext = this;

        // Both flags default to false, so a launch without extras is treated as first-time setup.
        hasOld_PayPsw = (boolean) getIntent().getBooleanExtra("hasOld_PayPsw", false);
        is_find_payPsw = (boolean) getIntent().getBooleanExtra("is_find_payPsw", false);
        old_pay_psw = getIntent().getStringExtra("old_pay_psw");

        if (hasOld_PayPsw) {
            setTitle("修改支付密码");
        } else {
            setTitle("设置支付密码");
        }
        higRightTv();
        setBgHead_rl(R.color.blue1);

        initView();
    }


    private void initView() {
        // Recovery is checked first, so it wins when both flags are true. Only this branch reads
        // the two verification extras; in the other modes they stay null and are forwarded as
        // null.
        if (is_find_payPsw) {
            tv_psw_title.setText("输入新支付密码");
            IDENTCODENO = getIntent().getStringExtra("IDENTCODENO");
            IDENTCODE = getIntent().getStringExtra("IDENTCODE");
        } else if (hasOld_PayPsw) {
            tv_psw_title.setText("输入新支付密码");
        } else {
            tv_psw_title.setText("输入支付密码");
        }
        view_keyboard.setIOnKeyboardListener(this);
    }


    /**
     * pswIndex is the 1-based slot the next key fills; 7 means all six slots are full. psw1 to
     * psw6 each hold one key's text.
     */
    private int pswIndex = 1;
    private String psw1 = "", psw2 = "", psw3 = "", psw4 = "", psw5 = "", psw6 = "";

    @Override
    public void onInsertKeyEvent(String text) {
        Log.e(TAG, "--------------------onInsertKeyEvent: --------------------");
        Log.e(TAG, "--------------------onInsertKeyEvent: --------------------" + pswIndex);
        // Each case writes only its own slot, so a key typed after a delete overwrites the digit
        // that was there.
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

        // Example: the sixth key is stored at index 6, and the index then moves to 7, which
        // triggers the hand-off below.
        if (pswIndex >= 1 && pswIndex < 7) {
            pswIndex++;
        }

        // Keys 1,2,3,4,5,6 give "123456" as the psw extra. finish() removes this screen, so going
        // back from the second step does not land on a half-filled first step.
        if (pswIndex == 7) {//输入结束
            Intent intent = new Intent(SetPayPassword.this, SetPayPassword_Next.class);
            intent.putExtra("psw",psw1+psw2+psw3+psw4+psw5+psw6);
            intent.putExtra("hasOld_PayPsw",hasOld_PayPsw);
            intent.putExtra("is_find_payPsw",is_find_payPsw);
            intent.putExtra("old_pay_psw",old_pay_psw);
            intent.putExtra("IDENTCODENO",IDENTCODENO);
            intent.putExtra("IDENTCODE",IDENTCODE);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDeleteKeyEvent() {
        // Delete steps back first and then hides the dot at the new index. Example: with three
        // digits entered, the index goes 4 to 3 and img_pass3 is hidden. At index 1 it stays 1 and
        // just hides img_pass1 again. The stored digit is not cleared, but the next insert
        // overwrites it.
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


    @Override
    protected void onPause() {
        super.onPause();
        // The screen unregisters itself from ActivityPageManager on every pause, and starting
        // SetPayPassword_Next pauses it.
        ActivityPageManager.getInstance().removeActivity(this);
    }
}
