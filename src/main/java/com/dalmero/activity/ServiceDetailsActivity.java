/*
 * Shows one service's details and routes the user onward from it. The details are fetched once,
 * using the SERVID passed in the launching intent. onCreate reads that id, looks up the views,
 * attaches their click handlers, then starts the request. The success callback fills the text
 * fields and stores ORDERID, ORDERFLAG, sprice and ico_url for the handlers to use. The submit
 * button opens a booking screen or an order screen depending on ORDERFLAG, the consult button
 * opens a chat addressed to SERVID, and the header icon opens an info screen.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.DraweeUtils;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.ServiceDetailEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.PopupWindow_Share;
import com.dalmero.widget.Prompt_dialog;
import com.dalmero.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

public class ServiceDetailsActivity extends BaseActivity {

	private Context mContext;
	private PopupWindow_Share shareView;
	private RelativeLayout rl_share, rl_contact;

	private HttpRequest request;
	private MProgressBar pb;

	private static Gson gson = new Gson();
	private String RETMSG, ORDERID, sprice, ico_url;
	private BitmapUtils bitmapUtils;
	private IWXAPI api;

	String SERVID = "";
	/**
	 * Defaults to "0", so before any reply arrives the submit path is the booking one; a
	 * successful reply overwrites it with its own ORDERFLAG.
	 */
	private String ORDERFLAG = "0";// 是否存在预约 0否1是
	private TextView tv_sname, tv_nname, tv_score, tv_promsg,
			tv_price, tv_content, tv_promis, tv_pay, tv_go;

	private SimpleDraweeView sdv_head;

	private LinearLayout ll_submit, ll_send;
	private RoundImageView img_head3;
	private ImageView img_right1;

	/**
	 * Holds the whole parsed reply and is passed as an intent extra to the booking screen, so
	 * ServiceDetailEntity must be Serializable or Parcelable for that putExtra call to compile.
	 */
	private ServiceDetailEntity serviceDetailEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place when the base class's
		// onCreate runs.
		setContentView(R.layout.activity_service_details);
		super.onCreate(savedInstanceState);
		mContext = this;
		this.setTitle("服务详情");
		this.setBgHead_rl(R.color.blue1);
		higRightTv();
		this.setRightSearchImg();

		Intent mintent = getIntent();
		// SERVID comes only from this extra; if the extra is absent it is null, and that null goes
		// into the request and into every outgoing intent.
		SERVID = mintent.getStringExtra("SERVID");
		bitmapUtils = new BitmapUtils(mContext);
		// initView must run before initData, because the request callback writes into the views
		// that initView looks up.
		initView();
		initData();
	}

	private void initView() {
		img_right1 = (ImageView) findViewById(R.id.img_right1);
		ll_send = (LinearLayout) findViewById(R.id.ll_send);
		ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
		tv_go = (TextView) findViewById(R.id.tv_go);
		sdv_head = (SimpleDraweeView) findViewById(R.id.sdv_head);
		tv_sname = (TextView) findViewById(R.id.tv_sname);
		tv_nname = (TextView) findViewById(R.id.tv_nname);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_promsg = (TextView) findViewById(R.id.tv_promsg);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_promis = (TextView) findViewById(R.id.tv_promis);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		img_head3 = (RoundImageView) findViewById(R.id.img_head3);

		// 提交
		ll_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (serviceDetailEntity != null) {
					// ORDERFLAG "0" leads to ReservationServiceActivity with the loaded entity and
					// the service id; any other value opens the existing order instead.
					if ("0".equals(ORDERFLAG)) {
						Intent intent = new Intent(mContext,
								ReservationServiceActivity.class);
						intent.putExtra("serviceDetailEntity",
								serviceDetailEntity);
						// 服务编号
						intent.putExtra("SERVID", SERVID);
						startActivity(intent);

					} else {
						Intent intent = new Intent(mContext,
								OrderDetailActivity.class);
						intent.putExtra("ORDERID", ORDERID);
						intent.putExtra("sprice", sprice);
						intent.putExtra("head", ico_url);
						// type is ORDERFLAG parsed as an int, so this branch expects a numeric
						// flag; for example "1" is sent as type 1. ORDERID, sprice and ico_url
						// were all set by the same successful reply.
						intent.putExtra("type", Integer.parseInt(ORDERFLAG));
						startActivity(intent);
					}
				}

			}
		});

		// 咨询
		ll_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (serviceDetailEntity == null) {
					return;
				}
				Intent intent = new Intent(mContext, ChattingActivity.class);
				// The chat recipient is the service id itself, not SERVERID, and the display name
				// is the service name; is_customer_service is always false from this screen.
				String contactid = SERVID;
				String username = serviceDetailEntity.getSERVNAME();
				Logger.e("SDKHel", "-username--" + username + "--contactid-"
						+ contactid);

				intent.putExtra("recipients", contactid);
				intent.putExtra("contact_user", username);
				intent.putExtra("is_customer_service", false);
				startActivity(intent);
			}
		});

		img_right1.setImageDrawable(getResources().getDrawable(
				R.drawable.person_info));
		img_right1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (serviceDetailEntity == null) {
					return;
				}
				Intent in = new Intent(ServiceDetailsActivity.this,
						PersonInfoActivity.class);
				in.putExtra("SERVID", SERVID);
				// The info screen gets both ids: SERVID from the launching intent and SERVERID
				// from the reply.
				in.putExtra("SERVERID", serviceDetailEntity.getSERVERID());
				in.putExtra("SERVNAME", serviceDetailEntity.getSERVNAME());
				startActivity(in);
			}
		});
	}

	private void initData() {

		pb = new MProgressBar(mContext);
		// The progress bar covers this single request and is dismissed first in both callbacks.
		pb.show();

		request = new HttpRequest();

		RequestParams params = Params_common.getServiceDetails(mContext,
				SERVID, Common.USERID);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "----getServiceDetails-----------json-->"
						+ json);
				// This is assigned before RETCODE is checked; an error reply clears it again below,
				// so the click handlers only act on a loaded service.
				serviceDetailEntity = gson.fromJson(json,
						ServiceDetailEntity.class);
				// Only RETCODE "00000" fills the screen; any other code shows the reply's RETMSG
				// as a toast.
				if ("00000".equals(serviceDetailEntity.getRETCODE())) {
					tv_sname.setText(serviceDetailEntity.getSERVNAME());
					tv_nname.setText(serviceDetailEntity.getNICKNAME());
					tv_score.setText(serviceDetailEntity.getSCORE());
					tv_promsg.setText(serviceDetailEntity.getPROMSG());

					ORDERID = serviceDetailEntity.getORDERID();

					ORDERFLAG = serviceDetailEntity.getORDERFLAG();

					// The label uses the same ORDERFLAG test as the submit handler, so the label
					// always matches the screen that the button opens.
					if ("0".equals(ORDERFLAG)) {
						tv_go.setText("马上预约");
					} else {
						tv_go.setText("查看订单详情");
					}
					sprice = serviceDetailEntity.getPRICE();
					String sprice0;
					// A price of "0" gets the free label; anything else gets a currency sign and a
					// per-visit suffix, so "50" becomes ￥50元/次.
					if ("0".equals(sprice)) {
						sprice0 = "免费";
					} else {
						sprice0 = "￥" + sprice + "元/次";
					}

					tv_price.setText(sprice0);
					tv_content.setText(serviceDetailEntity.getSERVCONTENT());
					tv_promis.setText(serviceDetailEntity.getPROMIS());
					tv_pay.setText(serviceDetailEntity.getPAYWAY());

					ico_url = serviceDetailEntity.getHEAD();

					// 服务头像
					if (ico_url != null) {
						Uri ico_uri = Uri.parse(ico_url);
						DraweeUtils.showThumb(ico_uri, sdv_head);
					}

				} else {
					RETMSG = serviceDetailEntity.getRETMSG();
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
					serviceDetailEntity = null;
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
				// A network failure shows a dialog whose overridden buttons add no action of their
				// own. serviceDetailEntity stays null, so every click handler stays inert.
				Prompt_dialog dialog = new Prompt_dialog(1, mContext,
						"网络不给力哦", "", "") {

					@Override
					public void btn_other() {
					}

					@Override
					public void btn_ok() {
					}
				};
				dialog.show();
			}
		});
	}
}
