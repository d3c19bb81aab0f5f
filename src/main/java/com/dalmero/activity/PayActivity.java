/*
 * Checkout screen that places an order and hands payment to the WeChat or Alipay SDK. onCreate
 * reads the price and the order ids from the intent and registers with WeChat, and the two payment
 * rows call nextOrder with 0 (WeChat) or 1 (Alipay). On success, nextOrder passes the server's
 * prepay id or order string to sendData. For WeChat, sendData signs and sends a PayReq, and
 * replies reach onResp through handleIntent. For Alipay, sendData runs the blocking PayTask on a
 * worker thread and posts the result to mHandler on the main thread, which calls checkOrder and
 * shows a toast based on resultStatus.
 */
package com.dalmero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.MD5;
import com.dalmero.common.Params_common;
import com.dalmero.entity.PayEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.Random;

/**
 * 功能	:收银台
 */
public class PayActivity extends BaseActivity implements IWXAPIEventHandler {
	private MProgressBar pb;
	private HttpRequest request;
	private static Gson gson = new Gson();
	private String RETMSG;

	private TextView tv_price;
	/**
	 * Price shown on screen; it is only displayed here and never sent with the order.
	 */
	private String sprice;
	private String SERVID;
	private String SERVERID;
	private String ORDERID;

	private RelativeLayout rl_wxzf;
	private RelativeLayout rl_zfb;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pay);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("收银台");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		boolean bbapi = api.registerApp("YOUR_WECHAT_APP_ID");
		// Lets the WeChat SDK route a callback intent that started this activity to onReq or
		// onResp.
		api.handleIntent(getIntent(), this);
		Logger.e("TAG", "----PayActivity-----------bbapi-->" + bbapi);
		sprice = getIntent().getStringExtra("sprice");
		SERVID = getIntent().getStringExtra("SERVID");
		SERVERID = getIntent().getStringExtra("SERVERID");
		ORDERID = getIntent().getStringExtra("ORDERID");
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_price.setText("￥" +sprice);
		rl_zfb = (RelativeLayout) findViewById(R.id.rl_zfb);
		rl_wxzf = (RelativeLayout) findViewById(R.id.rl_wxzf);

		//  支付宝支付  1
		rl_zfb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextOrder(1);
			}
		});
		//  微信支付     0
		rl_wxzf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextOrder(0);
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the latest callback before
		// WeChat handles it.
		setIntent(intent);
		api.handleIntent(intent, PayActivity.this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// WeChat payment results are only logged; checkOrder is not called on this path.
		Logger.e("TAG", "----baseResp------baseResp.errCode-----bb----->" + resp.errCode);
	}

	/**
	 * 功能	:查询订单支付结果
	 */
	private void checkOrder() {
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		// Asks the server for the order's payment state using the same three ids as nextOrder;
		// both outcomes show the server's RETMSG.
		RequestParams params = Params_common.checkOrder(mContext, SERVID, SERVERID, ORDERID, Common.USERID);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "----checkOrder-----------json-->" + json);
				PayEntity resultEntity = gson.fromJson(json, PayEntity.class);
				RETMSG = resultEntity.getRETMSG();
				if ("00000".equals(resultEntity.getRETCODE())) {
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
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
	/**
	 * 功能	:下单并发起支付
	 * @param type  0是微信 ，1是支付宝
	 *
	 */
	private void nextOrder(final int type){
		pb = new MProgressBar(mContext);
		pb.show();
		request = new HttpRequest();
		// type goes to the server as "0" or "1", which tells it which payment data to return.
		RequestParams params = Params_common.nextOrder(mContext, SERVID, SERVERID, ORDERID,type+"", Common.USERID);
		request.request_https(mContext, params, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				pb.dismiss();
				Logger.e("TAG", "----nextOrder-----------json-->" + json);
				PayEntity resultEntity = gson.fromJson(json, PayEntity.class);
				RETMSG = resultEntity.getRETMSG();
				if ("00000".equals(resultEntity.getRETCODE())) {
					// WeChat needs the prepay id and Alipay needs the signed order string; any
					// other type does nothing.
					if(type==0){
						String payInfo = resultEntity.getPREPAY_ID();
						sendData(type,payInfo);
					}else if(type==1){
						String payInfo = resultEntity.getORDERSTRING();
						sendData(type,payInfo);
					}
				} else {
					Toast.makeText(mContext, RETMSG, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				pb.dismiss();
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
	private void sendData(int type,final String payInfo) {
		switch (type) {
			case 0:
				PayReq request = new PayReq();
				// Every field set here has to match the one written into the signature string in
				// getSing, so the nonce and timestamp are generated once and passed to both.
				request.appId = "YOUR_WECHAT_APP_ID";
				request.partnerId = "YOUR_WECHAT_PARTNER_ID";
				request.prepayId = payInfo;
				request.packageValue = "Sign=WXPay";
				String s_nonceStr = getnonceStr();
				request.nonceStr = s_nonceStr;
				String s_timeStamp = getTimestamp();
				request.timeStamp = s_timeStamp;
				request.sign = getSing(s_nonceStr, payInfo,
						s_timeStamp);
				// sendReq returns whether the request reached the WeChat app, not whether the
				// payment succeeded.
				boolean bb = api.sendReq(request);
				Logger.e("TAG", "----nextOrder-----------bb----->" + bb);
				break;
			case 1:
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						Logger.e("TAG", "----nextOrder-----------payInfo-->" + payInfo);
						PayTask alipay = new PayTask(PayActivity.this);
						// pay blocks until the Alipay flow finishes, which is why it runs off the
						// main thread and sends its result back through mHandler.
						String result = alipay.pay(payInfo, true);

						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				};
				// 在子线程中调用支付
				Thread payThread = new Thread(payRunnable);
				payThread.start();
				break;
		}
	}
	// 生成签名
	private String getSing(String noncestr, String prepayid, String timestamp) {
		// Builds the string to sign with keys in ascending order (appid, noncestr, package,
		// partnerid, prepayid, timestamp), then appends the key entry last and takes the MD5 of
		// the whole string.
		StringBuffer sb = new StringBuffer();
		String app_id = "YOUR_WECHAT_APP_ID"; // 账号Id
		sb.append("appid=" + app_id);
		sb.append("&noncestr=" + noncestr);
		sb.append("&package=Sign=WXPay");
		sb.append("&partnerid=YOUR_WECHAT_PARTNER_ID");
		sb.append("&prepayid=" + prepayid);//订单ID
		sb.append("&timestamp=" + timestamp);//当前时间的秒数
		sb.append("&key=" + "YOUR_WECHAT_API_KEY");// 设置好的密钥

		String appSign = MD5.GetMD5Code(new String(sb.toString()));// md5加密

		return appSign;
	}
	// 生成32位随机字符串
	private String getnonceStr() {
		String sm = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		// Each of the 32 draws picks an index from 0 to 35 in the 36-character alphabet, so every
		// character is a digit or an uppercase letter.
		for (int i = 0; i < 32; i++) {
			int number = random.nextInt(sm.length());
			sb.append(sm.charAt(number));
		}
		return sb.toString();
	}
	// 获取当前时间的秒数
	private String getTimestamp() {
		Date date = new Date();
		// Milliseconds are converted to whole seconds, for example 1234567890123 ms becomes
		// "1234567890".
		int timestamp = (int) (date.getTime() / 1000);
		return timestamp + "";
	}

	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Created on the main thread as a field initializer, so handleMessage runs there and can show
	 * toasts and dialogs.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// The server check starts before the local result is read, so its progress bar
					// and its own toast appear alongside the toast below.
					checkOrder();
					PayResult payResult = new PayResult((String) msg.obj);
					/**
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				default:
					break;
			}
		}
	};
}
