/*
 * Shows a contact-method screen: onCreate inflates the layout, binds the email and phone rows, and
 * sets the title and header colour; no listeners are attached to either row.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.invest.dalmero.R;

public class Contact_way extends BaseActivity {
    @BindView(R.id.rl_setting_email)
    RelativeLayout rl_setting_email;
    @BindView(R.id.rl_setting_phone)
    RelativeLayout rl_setting_phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact_way);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setTitle("联系方式");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        mContext = this;
    }
}
