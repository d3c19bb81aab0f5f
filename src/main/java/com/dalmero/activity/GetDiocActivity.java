/*
 * Variant of the coin-earning screen that also reports shares: the sign button posts gno "001",
 * and a share request the SDK accepted is followed by a "002" request. sendFriend records
 * sendReq's result in isSend, and onResume sends "002" when that flag is set and then clears it. A
 * successful WeChat reply handed to onResp also sends "002". initData shows a progress bar,
 * records the gno in cgno, copies ALARMSETNUMS from the reply into Common and toasts RETMSG.
 */
package com.dalmero.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.entity.ResultEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.dalmero.widget.Prompt_dialog;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 赚取咚币--做任务得咚币
 */
public class GetDiocActivity extends BaseActivity implements IWXAPIEventHandler {
	private Context mContext;
	private Button btn_friendshare,btn_sign;
	private RelativeLayout rl_recharge1;
	private static Gson gson = new Gson();
	private Prompt_dialog pdialog;
	private HttpRequest request;
	private IWXAPI api;
	private MProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_getdcoin);
		super.onCreate(savedInstanceState);
		mContext = this;
		Logger.e("TAG2", "-------getDcoin---WXEntryActivity-----onCreate--->" );
		setTitle("赚取咚币");
		setBgHead_rl(R.color.blue1);
		
		// The same app id string is passed to registerApp in sendFriend.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		higRightTv();
		initView();
		// Lets a reply intent that started this screen reach onResp.
		api.handleIntent(getIntent(), this);
	}

	private void initView() {
		btn_friendshare = (Button) findViewById(R.id.btn_friendshare);
		btn_friendshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendFriend();
			}
		});
		btn_sign = (Button) findViewById(R.id.btn_sign);
		btn_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String gno = "001";
				initData(gno);
			}
		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isSend becomes true only when sendReq accepted a share request, so the next resume sends
		// "002". Clearing the flag stops later resumes from sending it again.
		if(isSend){
           String gno = "002";
	       initData(gno);
	       isSend = false;
		}
	}

	/**
	 * 获取服务器积分数据
	 * @param gno
	 */
	private void initData(String gno) {
		request = new HttpRequest();
		pb = new MProgressBar(mContext);
		pb.show();
		// cgno keeps the gno of the most recent request.
		cgno = gno;
		RequestParams params = Params_common.getDcoin(mContext,Common.USERID,gno);
		request.request_https(mContext, params,new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "-------getDcoin---json-------->" + json);
                pb.dismiss();
                ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                // The reply's ALARMSETNUMS goes into the shared Common field whatever RETCODE is,
                // so other code reading that field sees this value.
                Common.ALARMSETNUMS = resultE.getALARMSETNUMS();
                Tools.mToast(resultE.getRETMSG(), mContext);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // The bar is dismissed on the failure path too, so a failed request does not leave
                // it showing.
                pb.dismiss();
                Logger.e("TAG", "onFailure: " + errorMsg);
                Tools.mToast(errorMsg, mContext);
            }
        });
	}

	/**
	 * 调用微信分享到朋友圈或者朋友
	 */
	private void sendFriend() {
		// If registerApp returns false, isSend stays unchanged and a toast is shown instead.
		Boolean b = api.registerApp("YOUR_WECHAT_APP_ID");
		if (b) {
			WXTextObject textObj = new WXTextObject();
			textObj.text = "厚着脸皮向你推荐一款会叫人的投资神器—探牛，快来试试吧～\nhttp://dwz.cn/1xbB0T";
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = "厚着脸皮向你推荐一款会叫人的投资神器—探牛，快来试试吧～\nhttp://dwz.cn/1xbB0T";
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("text");
			req.message = msg;
			req.scene = 1;
			//发送到聊天界面 — WXSceneSession
            //发送到朋友圈 — WXSceneTimeline
            //添加到微信收藏 — WXSceneFavorite
            isSend = api.sendReq(req);
		} else
			Toast.makeText(this, "微信appid注册失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Set only in sendFriend and cleared only in onResume.
	 */
	private Boolean isSend = false;
	/**
	 * The tag is "text" followed by System.currentTimeMillis(); a null type would yield the
	 * millisecond count alone.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public void onReq(BaseReq arg0) {
		Logger.e("TAG", "-------getDcoin---BaseReq--arg0------>" + arg0);
	}

	String cgno = "";
	@Override
	public void onResp(BaseResp resp) {
		Logger.e("TAG2", "-------getDcoin---onResp--111------>" + resp.errCode);
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			// A successful share also sends "002" here. WeChat's reply reaches this only through
			// handleIntent in onCreate, on a new screen whose isSend is false, so it is sent once.
			String gno = "002";
			initData(gno);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		// result is a string resource id; codes other than the three listed show errcode_unknown.
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
	
}
