package com.dalmero.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dalmero.widget.PopupWindow_Share;
import com.invest.dalmero.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 分享：在 anchor 处弹出 PopupWindow_Share，按选择把文字发到短信、微信好友、微信朋友圈或微博
 * (与 AboutActivity 的分享相同)
 */
public class ShareTools2 {

	/** 与 GetDcoinActivity 注册的是同一个微信 app id */
	private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	/** SendMessageToWX.Req.scene：0 聊天界面 (WXSceneSession)，1 朋友圈 (WXSceneTimeline) */
	private static final int SCENE_SESSION = 0;
	private static final int SCENE_TIMELINE = 1;
	private static final String WEIBO_PACKAGE = "com.sina.weibo";

	private Context mContext;
	private Activity mActivity;
	private IWXAPI api;
	private PopupWindow_Share shareView;
	private String content;

	public ShareTools2(Context context, Activity activity) {
		this.mContext = context;
		this.mActivity = activity;
		api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
	}

	/**
	 * 在 anchor 所在窗口底部弹出分享框，选中后分享 text
	 */
	public void share(Context context, View anchor, String text) {
		this.mContext = context;
		this.content = text;
		shareView = new PopupWindow_Share(context, onClick);
		shareView.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.view_sms:
				sendSms();
				break;
			case R.id.view_wei:
				sendWX(SCENE_SESSION);
				break;
			case R.id.view_friend:
				sendWX(SCENE_TIMELINE);
				break;
			case R.id.view_weibo:
				sendWeibo();
				break;
			default:
				return;
			}
			shareView.dismiss();
		}
	};

	/**
	 * 打开短信编辑，不带收件人，正文为分享文字
	 */
	private void sendSms() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"));
		intent.putExtra("sms_body", content);
		mActivity.startActivity(intent);
	}

	/**
	 * 微信文字消息，scene 见 SCENE_SESSION / SCENE_TIMELINE
	 */
	private void sendWX(int scene) {
		if (api.registerApp(WX_APP_ID)) {
			WXTextObject textObj = new WXTextObject();
			textObj.text = content;
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = content;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = "text" + System.currentTimeMillis();
			req.message = msg;
			req.scene = scene;
			boolean sent = api.sendReq(req);
			Logger.e("TAG", "-------ShareTools2---sendReq-------->" + sent);
		} else {
			Toast.makeText(mContext, "微信appid注册失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 交给微博客户端里接收文字 ACTION_SEND 的界面
	 */
	private void sendWeibo() {
		Intent query = new Intent(Intent.ACTION_SEND, null);
		query.addCategory(Intent.CATEGORY_DEFAULT);
		query.setType("text/plain");
		PackageManager pm = mActivity.getPackageManager();
		List<ResolveInfo> targets = pm.queryIntentActivities(query, 0);
		for (ResolveInfo ri : targets) {
			if (WEIBO_PACKAGE.equals(ri.activityInfo.packageName)) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, content);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mActivity.startActivity(intent);
				return;
			}
		}
		Toast.makeText(mContext, "需要装有新浪微博客户端", Toast.LENGTH_SHORT).show();
	}
}
