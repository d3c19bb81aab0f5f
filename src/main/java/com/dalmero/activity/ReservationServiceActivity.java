/*
 * Shows a chosen service and lets the user book it. onCreate reads the ServiceDetailEntity and
 * SERVID from the Intent. initView fills the name, nickname, promo text, price and avatar from
 * that entity and wires the submit button. Submit requires a non-empty name and phone, then
 * initData sends them with the content, SERVID, the entity's SERVERID and Common.USERID. A success
 * dialog leads to OrderDetailActivity with the new ORDERID plus the price, avatar URL and
 * ORDERFLAG cached from the entity; a network failure shows a prompt dialog.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.DraweeUtils;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.entity.ResultEntity;
import com.dalmero.entity.ServiceDetailEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.ImgPrompt_dialog;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;

public class ReservationServiceActivity extends BaseActivity {

	private TextView tvName;
	private TextView tvNickname;
	private TextView tvPromsg;
	private TextView tvPrice;
	private TextView tvSubmit;
	private LinearLayout main;
	/**
	 * Replaced in onCreate by the "SERVID" extra, which getStringExtra returns as null if the
	 * caller did not set it.
	 */
	private String SERVID = "";
	private String RETMSG;
	private MProgressBar pb;
	private HttpRequest request;
	private static Gson gson = new Gson();
	private String sprice;// 金额
	private String ORDERFLAG;
	private String ORDERID;
	private String ico_url;
	private ImageView imgHead;
	private LinearLayout llH;
	/**
	 * Arrives as a Serializable extra; both initView and initData read from it.
	 */
	private ServiceDetailEntity serviceDetailEntity;
	private EditText ed_name;
	private EditText ed_phone;
	private EditText ed_content;
	private TextView tv01;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_reservation_service);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("预约服务");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		// A missing extra gives null, in which case initView leaves the header views as laid out.
		serviceDetailEntity = (ServiceDetailEntity) getIntent().getSerializableExtra("serviceDetailEntity");

		SERVID = getIntent().getStringExtra("SERVID");
		initView();
		Logger.e("TAG", "----serviceDetailEntity-----------json-->" + serviceDetailEntity);
	}

	private SimpleDraweeView imgHead1;

	private void initView() {
		main = (LinearLayout) findViewById(R.id.main);
		imgHead1 = (SimpleDraweeView) findViewById(R.id.img_head1);
		llH = (LinearLayout) findViewById(R.id.ll_h);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvNickname = (TextView) findViewById(R.id.tv_nickname);
		tvPromsg = (TextView) findViewById(R.id.tv_promsg);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		tvSubmit = (TextView) findViewById(R.id.tv_submit);
		tv01 = (TextView) findViewById(R.id.tv_01);

		ed_name = (EditText) findViewById(R.id.ed_name);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		ed_content = (EditText) findViewById(R.id.ed_content);

		if (serviceDetailEntity != null) {
			tvName.setText(serviceDetailEntity.getSERVNAME());
			tvNickname.setText(serviceDetailEntity.getNICKNAME());
			tvPromsg.setText(serviceDetailEntity.getPROMSG());
			sprice = serviceDetailEntity.getPRICE();
			String sprice0;
			// Only the exact string "0" shows as free; any other value is wrapped, e.g. "50"
			// becomes "￥50元/次", and "0.00" would also be shown as a price.
			if ("0".equals(sprice)) {
				sprice0 = "免费";
			} else {
				sprice0 = "￥" + sprice + "元/次";
			}
			tvPrice.setText(sprice0);
			// These values are cached for the success dialog, which forwards them to
			// OrderDetailActivity.
			ORDERID = serviceDetailEntity.getORDERID();
			ORDERFLAG = serviceDetailEntity.getORDERFLAG();
			ico_url = serviceDetailEntity.getHEAD();
			// A null HEAD leaves the avatar unset, because Uri.parse throws on null.
			if (ico_url != null) {
				Uri ico_uri = Uri.parse(ico_url);
				DraweeUtils.showThumb(ico_uri, imgHead1);
			}
		}

		// 预约按下后
		tvSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = ed_name.getText().toString().trim();
				String phone = ed_phone.getText().toString().trim();
				String content = ed_content.getText().toString().trim();

				// Checks run in order and stop at the first empty field; content may be empty.
				if (name.isEmpty()) {
					Toast.makeText(mContext, "名字不能为空", 0).show();
				} else if (phone.isEmpty()) {
					Toast.makeText(mContext, "电话不能为空", 0).show();
				} else {
					initData(name, phone, content);
				}
			}
		});
	}

	private void initData(String name, String phone, String content) {
		// 显示加载框
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		// SERVERID is read from the Intent entity, so this call relies on serviceDetailEntity
		// being present.
		RequestParams params = Params_common.reservationSrvice(mContext, SERVID, serviceDetailEntity.getSERVERID(), name,
				phone, content, Common.USERID);
		request.request_https(mContext, params, new RequestResultCallBack() {

			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "----reservationSrvice-----------json-->" + json);
				// 接口调用成功
				ResultEntity resultEntity = gson.fromJson(json, ResultEntity.class);
				// Only "00000" opens the success dialog; RETMSG is recorded in both branches but
				// toasted only on error.
				if ("00000".equals(resultEntity.getRETCODE())) {
					// 弹出一个对话框
					ImgPrompt_dialog imgPrompt_dialog = new ImgPrompt_dialog(mContext, 1, "预约成功", "请等待服务方或客服的反馈",
							R.drawable.ico_reseration) {

						@Override
						public void btn_other() {

						}

						@Override
						public void btn_ok() {
							// 预约成功，进入预约详情
							Log.e("============= 传过去的值1 ===========", "btn_ok: " + resultEntity.getORDERID());
							Log.e("============= 传过去的值2 ===========", "btn_ok: " + sprice);
							Log.e("============= 传过去的值3 ===========", "btn_ok: " + ico_url);
							Log.e("============= 传过去的值4 ===========", "btn_ok: " + ORDERFLAG);
							Intent intent = new Intent(mContext, OrderDetailActivity.class);
							intent.putExtra("ORDERID", resultEntity.getORDERID());
							intent.putExtra("sprice", sprice);
							intent.putExtra("head", ico_url);
							// ORDERFLAG travels under the key "type" and the avatar URL under
							// "head".
							intent.putExtra("type", ORDERFLAG);
							startActivity(intent);
						}
					};
					imgPrompt_dialog.show();
					RETMSG = resultEntity.getRETMSG();
				} else {
					RETMSG = resultEntity.getRETMSG();
					Toast.makeText(mContext, RETMSG, 0).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
				// Shows the same prompt whatever the code or errorMsg, after the progress dialog
				// is dismissed.
				Prompt_dialog dialog = new Prompt_dialog(1, mContext, "网络不给力哦", "", "") {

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
