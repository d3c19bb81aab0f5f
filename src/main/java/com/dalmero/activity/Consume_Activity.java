/*
 * Runs a two-tab top-up screen with a call-credit tab, a data tab, a phone number field, a
 * contact-name label, an amount picker and a submit button. Tab clicks set recharge_type and
 * restyle both tabs through selectTab. The submit handler reads recharge_type and the picker label
 * to decide which message to show. The activity registers with the default EventBus in onCreate
 * and unregisters in onDestroy; while registered, selectPhone fills the number and name from an
 * Event.SelectTongXunLu. Any edit of the number clears the name label.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.invest.dalmero.R;
import com.dalmero.entity.Event;
import com.dalmero.wheel.OptionPicker;
import com.dalmero.widget.WheelView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Locale;

public class Consume_Activity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_tab_01)
    TextView tv_tab_01;
    @BindView(R.id.tv_tab_02)
    TextView tv_tab_02;
    @BindView(R.id.img_next11)
    ImageView img_next11;
    @BindView(R.id.tv_picker_jine)
    TextView tv_picker_jine;
    @BindView(R.id.btn_to_recharge)
    Button btn_to_recharge;
    @BindView(R.id.tv_isseting_contact_way_phone)
    TextView tv_isseting_contact_way_phone;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Selected tab: 1 for the left tab (call credit) and 2 for the right tab (data). It starts at
     * 1, and only these two values are ever assigned.
     */
    private int recharge_type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_consume);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without this, selectPhone never receives
        // events.
        EventBus.getDefault().register(this);
        setTitle("消费");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        mContext = this;
        initView();
    }

    private void initView() {
        tv_tab_01.setOnClickListener(this);
        tv_tab_02.setOnClickListener(this);
        img_next11.setOnClickListener(this);
        tv_picker_jine.setOnClickListener(this);
        btn_to_recharge.setOnClickListener(this);
        // The watcher is attached before the number is filled in, so the setText on the next line
        // already passes through onTextChanged and clears the contact label.
        et_phone.addTextChangedListener(this);
        // getLine1Number can return null or an empty string when the SIM holds no number, and
        // TextUtils.isEmpty below covers both cases; the telephony service is queried once here
        // and again for the check.
        et_phone.setText(getPhoneNumber());
        if(TextUtils.isEmpty(getPhoneNumber())){
            tv_isseting_contact_way_phone.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_tab_01:
                recharge_type = 1;
                selectTab(recharge_type);
                break;
            case R.id.tv_tab_02:
                recharge_type = 2;
                selectTab(recharge_type);
                break;
            case R.id.img_next11:
                startActivity(new Intent(this, TongXunLuActivity.class));
                break;
            case R.id.tv_picker_jine:
                showPicker(view);
                break;
            case R.id.btn_to_recharge: {
                if (recharge_type == 1) {
                    // The call-credit path stops while the amount label still shows the prompt
                    // text, that is, until onOptionPicked replaces it; the data path has no such
                    // check.
                    if (TextUtils.equals(tv_picker_jine.getText().toString(), "请选择充值金额")) {
                        Toast.makeText(mContext, "请选择充值金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(mContext, "充值话费、、、、", Toast.LENGTH_SHORT).show();
                } else if (recharge_type == 2) {
                    Toast.makeText(mContext, "充值流量、、、、", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * The parameter shadows the field, and callers pass the field itself. Value 1 gives the left
     * tab white text on its selected background and the right tab blue text on its unselected one.
     * Value 2 does the reverse, and any other value leaves both tabs unchanged.
     */
    private void selectTab(int recharge_type) {
        if (recharge_type == 1) {
            tv_tab_01.setTextColor(getResources().getColor(R.color.white));
            tv_tab_02.setTextColor(getResources().getColor(R.color.blue1));
            tv_tab_01.setBackgroundResource(R.drawable.left_tab_consume_selected);
            tv_tab_02.setBackgroundResource(R.drawable.right_tab_consume_no_selected);
        } else if (recharge_type == 2) {
            tv_tab_01.setTextColor(getResources().getColor(R.color.blue1));
            tv_tab_02.setTextColor(getResources().getColor(R.color.white));
            tv_tab_01.setBackgroundResource(R.drawable.left_tab_consume_no_selected);
            tv_tab_02.setBackgroundResource(R.drawable.right_tab_consume_selected);
        }
    }

    public void showPicker(View view) {
        Locale locale = Locale.getDefault();
        // Uses the Chinese option strings only when the default locale's language name, rendered
        // in that locale, contains "中文"; every other locale gets the English strings.
        boolean ischinese = locale.getDisplayLanguage().contains("中文");
        String[] html = null;
        if (ischinese) {
            html = new String[]{"30元 最高优惠30%", "50元 最高优惠30%", "100元 最高优惠30%"};
        } else {
            html = new String[]{"30 yuan, the highest discount 30%", "50 yuan, the highest discount 30%", "100 yuan, the highest discount 30%"};
        }
        // The chosen string itself, not its index, is later written to tv_picker_jine and compared
        // against the prompt in onClick.
        OptionPicker picker = new OptionPicker(this, html);
        picker.setCycleDisable(false);
        picker.setTopBackgroundColor(getResources().getColor(R.color.white));
        picker.setTopHeight(50);
        picker.setCancelTextColor(getResources().getColor(R.color.blue1));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(getResources().getColor(R.color.blue1));
        picker.setSubmitTextSize(18);
        picker.setTextColor(getResources().getColor(R.color.F4B4B4B), getResources().getColor(R.color.B4B4B4));
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.CDCDCD));//线颜色
        config.setAlpha(140);//线透明度
        config.setRatio(1.0f / 8.0f);//线比率
        picker.setDividerConfig(config);
        picker.setBackgroundColor(getResources().getColor(R.color.white));
        picker.setSelectedIndex(7);
        picker.setCanceledOnTouchOutside(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                Toast.makeText(mContext, item, Toast.LENGTH_SHORT).show();
                // Replacing the prompt text here is what lets the call-credit submit check pass.
                tv_picker_jine.setText(item);
            }
        });
        picker.show();
    }

    /*
* 获取当前手机的电话号码
* 需添加权限  <uses-permission android:name="android.permission.READ_PHONE_STATE"/>
*/
    private String getPhoneNumber() {
        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager)
                this.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the READ_PHONE_STATE permission noted above; initView writes the result directly
        // into et_phone.
        return mTelephonyMgr.getLine1Number(); // 获取本机号码
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void selectPhone(Event.SelectTongXunLu data) {
        // Order matters: setting the number fires onTextChanged, which clears the label, so the
        // name must be written afterwards or it would be wiped.
        et_phone.setText(data.phone);
        tv_isseting_contact_way_phone.setText(data.name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call EventBus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change to the number, including a programmatic setText, blanks the name so that it
        // does not stay beside a number it was not picked with.
        tv_isseting_contact_way_phone.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
