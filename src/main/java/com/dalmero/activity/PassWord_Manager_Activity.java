/*
 * Password-management screen with four rows that open the change and recover screens for the login
 * and payment passwords, plus a button for the gesture password. The activity receives every click
 * through the onClick it overrides from BaseActivity. ButterKnife fills the view fields, and
 * initView then wires the clicks and decides whether the two payment-password rows are shown. The
 * gesture button checks a flag in the local Database to choose between setting up a new gesture
 * and verifying the existing one.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.db.Database;
import com.dalmero.gesture.GestureSetActivity;
import com.dalmero.gesture.GestureyzActivity;

public class PassWord_Manager_Activity extends BaseActivity {
    @BindView(R.id.rl_password1)
    RelativeLayout rl_password1;// 修改登录密码
    @BindView(R.id.rl_password2)
    RelativeLayout rl_password2;// 找回登录密码
    @BindView(R.id.rl_password3)
    RelativeLayout rl_password3;// 修改交易密码
    @BindView(R.id.rl_password4)
    RelativeLayout rl_password4;// 找回交易密码
    @BindView(R.id.slipButton)
    ImageView slipButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_password_manager);
        // Binding must come after setContentView, because the generated binding looks the views up
        // in the layout that was just set.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        setTitle("密码管理");
        higRightTv();
        setBgHead_rl(R.color.blue1);
        initView();
    }

    private void initView(){
        rl_password1.setOnClickListener(this);
        rl_password2.setOnClickListener(this);
        rl_password3.setOnClickListener(this);
        rl_password4.setOnClickListener(this);
        slipButton.setOnClickListener(this);
        // The flag is read only once here, so a payment password set while this screen is open
        // shows its rows only after the activity is recreated.
        if(is_setting_password()){
            rl_password3.setVisibility(View.VISIBLE);
            rl_password4.setVisibility(View.VISIBLE);
        }else {
            rl_password3.setVisibility(View.GONE);
            rl_password4.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View view) {
        // BaseActivity's own click handling runs first; the switch below handles only this
        // screen's views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.slipButton:
                //开启手势密码设置或验证界面
                Database db = new Database(mContext);
                // When the flag is "0", no gesture is stored yet, so the setup screen opens with
                // request code 0. Any other value opens the verification screen with type 0 and
                // request code 1.
                if(db.getSsmm().getIsssmm().equals("0")){
                    Intent mainact = new Intent();
                    mainact.setClass(mContext, GestureSetActivity.class);
                    startActivityForResult(mainact, 0);
                }else {
                    Intent mainact = new Intent();
                    mainact.setClass(mContext, GestureyzActivity.class);
                    mainact.putExtra("type",0);
                    startActivityForResult(mainact, 1);
                }
                break;
            case R.id.rl_password1:
                startActivity(new Intent(this,Change_Login_Psd.class));
                break;
            case R.id.rl_password2:
                startActivity(new Intent(this,Find_Login_Psd.class));
                break;
            case R.id.rl_password3:
                startActivity(new Intent(this,Change_Pay_Psd1.class));
                break;
            case R.id.rl_password4:
                startActivity(new Intent(this,Find_Pay_Psd.class));
                break;
        }
    }

    // 判断是否设置过密码
    private boolean is_setting_password() {
        // TextUtils.equals returns false for a null flag, so an unset value hides the
        // payment-password rows.
        if (TextUtils.equals(Common.PAYPASSWORDFLAG, "1")) {
            return true;
        } else {
            return false;
        }

    }
}
