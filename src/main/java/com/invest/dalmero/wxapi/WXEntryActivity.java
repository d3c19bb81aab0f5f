package com.invest.dalmero.wxapi;

import com.dalmero.activity.GetDcoinActivity;

/**
 * WeChat calls back into &lt;package&gt;.wxapi.WXEntryActivity; the coin-earning screen that handles
 * those callbacks is GetDcoinActivity.
 */
public class WXEntryActivity extends GetDcoinActivity {
}
