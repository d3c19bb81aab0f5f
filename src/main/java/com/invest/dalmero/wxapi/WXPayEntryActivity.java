package com.invest.dalmero.wxapi;

import com.dalmero.activity.PayActivity;

/**
 * WeChat Pay calls back into &lt;package&gt;.wxapi.WXPayEntryActivity; the cashier is PayActivity.
 */
public class WXPayEntryActivity extends PayActivity {
}
