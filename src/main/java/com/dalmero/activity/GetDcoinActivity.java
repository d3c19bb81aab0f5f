/*
 * Screen for earning coins with two actions: sharing a fixed text through the WeChat SDK, and a
 * sign button that posts gno "001" for the current user and toasts the server's message. WeChat
 * replies arrive as intents. onCreate and onNewIntent pass them to api.handleIntent, which calls
 * back onReq or onResp on this object, and onResp turns the result code into a toast.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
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
public class GetDcoinActivity extends BaseActivity implements IWXAPIEventHandler {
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
		setTitle("赚取咚币");
		setBgHead_rl(R.color.blue1);
		
		// The same app id string is given again to registerApp in sendFriend.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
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
	
	//请求服务器互通
	private void initData(String gno) {
		// Each call makes a new HttpRequest and progress bar; both callbacks dismiss the bar, so
		// it stays up until the request finishes either way.
		request = new HttpRequest();
		pb = new MProgressBar(mContext);
		pb.show();
		Logger.e("TAG", "-------getDcoin--gno-------->" + gno);
		Logger.e("TAG", "-------getDcoin---Common.USERID-------->" + Common.USERID);
		RequestParams params = Params_common.getDcoin(mContext,Common.USERID,gno);
		request.request_https(mContext, params,new RequestResultCallBack() {
            @Override
            public void onSucess(String json) {
                Logger.e("TAG", "-------getDcoin---json-------->" + json);
                pb.dismiss();
                ResultEntity resultE = gson.fromJson(json, ResultEntity.class);
                // RETMSG is shown whatever RETCODE is; the reply is not otherwise checked.
                Tools.mToast(resultE.getRETMSG(), mContext);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                pb.dismiss();
                Tools.mToast(errorMsg, mContext);
            }
        });
	}

	/**
	 * 调用微信分享到朋友圈或者朋友
	 */
	private void sendFriend() {
		// If registerApp returns false, no share is built and a toast is shown instead.
		Boolean b = api.registerApp("YOUR_WECHAT_APP_ID");
		if (b) {
			WXTextObject textObj = new WXTextObject();
			textObj.text = "厚着脸皮向你推荐一款会叫人的投资神器—探牛，快来试试吧～\nhttp://dwz.cn/1xbB0T";
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = "厚着脸皮向你推荐一款会叫人的投资神器—探牛，快来试试吧～\nhttp://dwz.cn/1xbB0T";
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The tag is "text" followed by System.currentTimeMillis(); a null type would yield
			// the millisecond count alone.
			req.transaction = buildTransaction("text");
			req.message = msg;
			req.scene = 1;
			//发送到聊天界面 — WXSceneSession
            //发送到朋友圈 — WXSceneTimeline
            //添加到微信收藏 — WXSceneFavorite
			boolean bapi = api.sendReq(req);
			Logger.e("TAG", "-------getDcoin---bapi-------->" + bapi);
		} else
			Toast.makeText(this, "微信appid注册失败", Toast.LENGTH_SHORT).show();
	}



	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public void onReq(BaseReq arg0) {
	}
	
	/**
	 * 回调数据
	 */
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent; handleIntent then
        // dispatches its reply to onReq or onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
	 * 回调数据
	 */
	@Override
	public void onResp(BaseResp resp) {
		Logger.e("TAG", "-------getDcoin---onResp-------->" + resp.errCode);
		// result holds a string resource id, which Toast.makeText accepts; any code other than the
		// three listed falls to errcode_unknown.
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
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
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
}
