/*
 * Shows a fixed list of 28 tappable bank rows and turns a tap into a bank selection. onCreate
 * inflates the layout and binds the 28 RelativeLayout fields through ButterKnife. initView then
 * registers the activity itself as the click listener on every row. onClick maps the tapped view
 * id to a numeric code and a bank name, posts them as an Event.Add_Bank on the default EventBus,
 * and closes the screen. The choice leaves this screen only through that bus, with no activity
 * result set, so the receiving code has to be subscribed before the tap.
 */
package com.dalmero.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.invest.dalmero.R;
import com.dalmero.entity.Event;

import de.greenrobot.event.EventBus;

/**
 * Holds one bound row per bank; each row's id suffix equals the numeric code that onClick posts
 * for it.
 */
public class Select_Bank_Activity extends BaseActivity {

    /**
     * Rows rl_bank1 to rl_bank28 are assigned by Select_Bank_Activity_ViewBinding when
     * ButterKnife.bind runs and are set back to null by its unbind, so they are usable only
     * between those two calls.
     */
    @BindView(R.id.rl_bank1)
    RelativeLayout rl_bank1;
    @BindView(R.id.rl_bank2)
    RelativeLayout rl_bank2;
    @BindView(R.id.rl_bank3)
    RelativeLayout rl_bank3;
    @BindView(R.id.rl_bank4)
    RelativeLayout rl_bank4;
    @BindView(R.id.rl_bank5)
    RelativeLayout rl_bank5;
    @BindView(R.id.rl_bank6)
    RelativeLayout rl_bank6;
    @BindView(R.id.rl_bank7)
    RelativeLayout rl_bank7;
    @BindView(R.id.rl_bank8)
    RelativeLayout rl_bank8;
    @BindView(R.id.rl_bank9)
    RelativeLayout rl_bank9;
    @BindView(R.id.rl_bank10)
    RelativeLayout rl_bank10;
    @BindView(R.id.rl_bank11)
    RelativeLayout rl_bank11;
    @BindView(R.id.rl_bank12)
    RelativeLayout rl_bank12;
    @BindView(R.id.rl_bank13)
    RelativeLayout rl_bank13;
    @BindView(R.id.rl_bank14)
    RelativeLayout rl_bank14;
    @BindView(R.id.rl_bank15)
    RelativeLayout rl_bank15;
    @BindView(R.id.rl_bank16)
    RelativeLayout rl_bank16;
    @BindView(R.id.rl_bank17)
    RelativeLayout rl_bank17;
    @BindView(R.id.rl_bank18)
    RelativeLayout rl_bank18;
    @BindView(R.id.rl_bank19)
    RelativeLayout rl_bank19;
    @BindView(R.id.rl_bank20)
    RelativeLayout rl_bank20;
    @BindView(R.id.rl_bank21)
    RelativeLayout rl_bank21;
    @BindView(R.id.rl_bank22)
    RelativeLayout rl_bank22;
    @BindView(R.id.rl_bank23)
    RelativeLayout rl_bank23;
    @BindView(R.id.rl_bank24)
    RelativeLayout rl_bank24;
    @BindView(R.id.rl_bank25)
    RelativeLayout rl_bank25;
    @BindView(R.id.rl_bank26)
    RelativeLayout rl_bank26;
    @BindView(R.id.rl_bank27)
    RelativeLayout rl_bank27;
    @BindView(R.id.rl_bank28)
    RelativeLayout rl_bank28;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binding looks up every row
        // id in the inflated view tree; binding first would fail on the first row it cannot find.
        setContentView(R.layout.activity_select_bank);
        ButterKnife.bind(this);
        // super.onCreate is called only after the content view is set and the fields are bound, so
        // whatever BaseActivity does here already sees both; moving this call changes that order.
        super.onCreate(savedInstanceState);
        setTitle("银行");
        setBgHead_rl(R.color.blue1);
        higRightTv();
        mContext = this;
        // initView comes last because it dereferences every bound field; calling it before
        // ButterKnife.bind would throw a NullPointerException on rl_bank1.
        initView();
    }

    /**
     * Registers this activity as the listener on all 28 rows, so every tap on a row lands in
     * onClick below. A new row needs a bound field, a registration here and a case in onClick, or
     * its taps never post a selection.
     */
    private void initView() {
        rl_bank1.setOnClickListener(this);
        rl_bank2.setOnClickListener(this);
        rl_bank3.setOnClickListener(this);
        rl_bank4.setOnClickListener(this);
        rl_bank5.setOnClickListener(this);
        rl_bank6.setOnClickListener(this);
        rl_bank7.setOnClickListener(this);
        rl_bank8.setOnClickListener(this);
        rl_bank9.setOnClickListener(this);
        rl_bank10.setOnClickListener(this);
        rl_bank11.setOnClickListener(this);
        rl_bank12.setOnClickListener(this);
        rl_bank13.setOnClickListener(this);
        rl_bank14.setOnClickListener(this);
        rl_bank15.setOnClickListener(this);
        rl_bank16.setOnClickListener(this);
        rl_bank17.setOnClickListener(this);
        rl_bank18.setOnClickListener(this);
        rl_bank19.setOnClickListener(this);
        rl_bank20.setOnClickListener(this);
        rl_bank21.setOnClickListener(this);
        rl_bank22.setOnClickListener(this);
        rl_bank23.setOnClickListener(this);
        rl_bank24.setOnClickListener(this);
        rl_bank25.setOnClickListener(this);
        rl_bank26.setOnClickListener(this);
        rl_bank27.setOnClickListener(this);
        rl_bank28.setOnClickListener(this);
    }

    /**
     * Receives taps from every row registered in initView, and from any other view whose listener
     * is this activity.
     */
    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle its own views first; the switch below acts only on the bank row
        // ids.
        super.onClick(v);
        // Each case posts an Add_Bank built from the row's number and its bank name. For example,
        // a tap on rl_bank7 posts code 7 with its name and then reaches finish. An id that matches
        // no case posts nothing.
        switch (v.getId()){
            case R.id.rl_bank1:
                // post hands the event to the subscribers registered on the default bus at that
                // moment; nothing is stored here, so with no subscriber the selection is lost.
                EventBus.getDefault().post(new Event.Add_Bank(1,"中国工商银行"));
                break;
            case R.id.rl_bank2:
                EventBus.getDefault().post(new Event.Add_Bank(2,"中国银行"));
                break;
            case R.id.rl_bank3:
                EventBus.getDefault().post(new Event.Add_Bank(3,"中国建设银行"));
                break;
            case R.id.rl_bank4:
                EventBus.getDefault().post(new Event.Add_Bank(4,"中国农业银行"));
                break;
            case R.id.rl_bank5:
                EventBus.getDefault().post(new Event.Add_Bank(5,"交通银行"));
                break;
            case R.id.rl_bank6:
                EventBus.getDefault().post(new Event.Add_Bank(6,"邮政储蓄银行"));
                break;
            case R.id.rl_bank7:
                EventBus.getDefault().post(new Event.Add_Bank(7,"招商银行"));
                break;
            case R.id.rl_bank8:
                EventBus.getDefault().post(new Event.Add_Bank(8,"中国民生银行"));
                break;
            case R.id.rl_bank9:
                EventBus.getDefault().post(new Event.Add_Bank(9,"华夏银行"));
                break;
            case R.id.rl_bank10:
                EventBus.getDefault().post(new Event.Add_Bank(10,"中国光大银行"));
                break;
            case R.id.rl_bank11:
                EventBus.getDefault().post(new Event.Add_Bank(11,"中信银行"));
                break;
            case R.id.rl_bank12:
                EventBus.getDefault().post(new Event.Add_Bank(12,"平安银行"));
                break;
            case R.id.rl_bank13:
                EventBus.getDefault().post(new Event.Add_Bank(13,"广发银行"));
                break;
            case R.id.rl_bank14:
                EventBus.getDefault().post(new Event.Add_Bank(14,"深圳农村商业银行"));
                break;
            case R.id.rl_bank15:
                EventBus.getDefault().post(new Event.Add_Bank(15,"兴业银行"));
                break;
            case R.id.rl_bank16:
                EventBus.getDefault().post(new Event.Add_Bank(16,"上海浦东发展银行"));
                break;
            case R.id.rl_bank17:
                EventBus.getDefault().post(new Event.Add_Bank(17,"杭州银行"));
                break;
            case R.id.rl_bank18:
                EventBus.getDefault().post(new Event.Add_Bank(18,"包商银行"));
                break;
            case R.id.rl_bank19:
                EventBus.getDefault().post(new Event.Add_Bank(19,"浙商银行"));
                break;
            case R.id.rl_bank20:
                EventBus.getDefault().post(new Event.Add_Bank(20,"上海银行"));
                break;
            case R.id.rl_bank21:
                EventBus.getDefault().post(new Event.Add_Bank(21,"江苏银行"));
                break;
            case R.id.rl_bank22:
                EventBus.getDefault().post(new Event.Add_Bank(22,"东莞银行"));
                break;
            case R.id.rl_bank23:
                EventBus.getDefault().post(new Event.Add_Bank(23,"北京银行"));
                break;
            case R.id.rl_bank24:
                EventBus.getDefault().post(new Event.Add_Bank(24,"渤海银行"));
                break;
            case R.id.rl_bank25:
                EventBus.getDefault().post(new Event.Add_Bank(25,"星展银行"));
                break;
            case R.id.rl_bank26:
                EventBus.getDefault().post(new Event.Add_Bank(26,"宁波银行"));
                break;
            case R.id.rl_bank27:
                EventBus.getDefault().post(new Event.Add_Bank(27,"广东南粤银行"));
                break;
            case R.id.rl_bank28:
                EventBus.getDefault().post(new Event.Add_Bank(28,"珠海华润银行"));
                break;
        }
        // finish runs after the switch for every id, including ids with no matching case, so any
        // click that reaches this method closes the screen, even one that posted no selection.
        finish();
    }
}
