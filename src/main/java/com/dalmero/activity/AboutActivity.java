/*
 * Shows the app's about screen: a version line, a share row that opens a bottom popup, a feedback
 * row and a contact row that starts an email compose intent. At creation it asks the package
 * manager for activities that accept plain-text ACTION_SEND. It keeps those whose application
 * label is 微博 or 微信 in mAppInfo, keyed by label. Popup buttons report to the shared OnClick
 * listener, which reads mAppInfo to address a share intent to a matched activity. That is why
 * mAppInfo is filled in onCreate, before any popup can appear.
 */
package com.dalmero.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.invest.dalmero.R;
import com.dalmero.common.Tools;
import com.dalmero.widget.PopupWindow_Share;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutActivity extends BaseActivity {

	private Context mContext;
	private RelativeLayout rl_contact;
	private RelativeLayout rl_about;
	private RelativeLayout rl_share;
	private TextView tv_v;
	private PopupWindow_Share shareView;
	/**
	 * Maps label to resolved activity and holds at most two entries, since only the two labels are
	 * ever used as keys.
	 */
	Map<String, ResolveInfo> mAppInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_about);
		super.onCreate(savedInstanceState);
		mContext = this;
		// Built once here, before any share click can read it.
		mAppInfo = getShareList("groom", "groom_title", this);
		setTitle("关于探牛");
		setBgHead_rl(R.color.blue1);
		higRightTv();

		tv_v = (TextView) findViewById(R.id.tv_v);
		String v = Tools.getVersion(mContext);
		tv_v.setText("版本号 " + v);

		rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		rl_about = (RelativeLayout) findViewById(R.id.rl_about);

		rl_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new popup is created on every click. Passing OnClick lets its buttons report
				// back here, and the popup is anchored bottom-centre over the view with id main.
				shareView = new PopupWindow_Share(mContext, OnClick);
				// 显示窗口
				shareView.showAtLocation((View) AboutActivity.this
						.findViewById(R.id.main), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置窗口显示的位置
			}
		});

		rl_about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, FeedBackActivity.class));
			}
		});
		rl_contact = (RelativeLayout) findViewById(R.id.rl_contact);
		rl_contact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_SENDTO with a mailto URI is handled by email apps; the subject and body
				// extras start empty.
				Uri uri = Uri.parse("mailto:contact@mail.example");
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				intent.putExtra(Intent.EXTRA_SUBJECT, "");
				intent.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(intent);
			}
		});
	}

	/**
	 * Returns an empty map when no activity resolves or none matches. If several send activities
	 * share a matching label, the last one in list order wins, because put replaces the earlier
	 * entry.
	 */
	public Map<String ,ResolveInfo> getShareList(String tongjiType,
			String tongjiTag, Activity mActivity) {
		Map<String, ResolveInfo> appInfo = new HashMap<String, ResolveInfo>();
		ResolveInfo tmp_ri;
		String tmp_appName;
		int i;
		List<ResolveInfo> appList = getShareTargets(mActivity);
		if (appList.size() > 0) {
			for (i = 0; i < appList.size(); i++) {
				tmp_ri = appList.get(i);
				// The label comes from the owning application rather than the activity, so
				// matching uses the app name as loaded on the device.
				ApplicationInfo apinfo = tmp_ri.activityInfo.applicationInfo;
				tmp_appName = apinfo.loadLabel(mActivity.getPackageManager())
						.toString();
				if (tmp_appName.equals("微博")) {
					appInfo.put(tmp_appName, tmp_ri);
				}
				if (tmp_appName.equals("微信")) {
					appInfo.put(tmp_appName, tmp_ri);
				}
			}
		
		}
		return appInfo;
	}

	private List<ResolveInfo> getShareTargets(Activity activity) {
		// Matches the activities a share chooser would list for plain text; flags 0 adds no extra
		// filtering.
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		PackageManager pm = activity.getPackageManager();
		return pm.queryIntentActivities(intent, 0);
	}

	private View.OnClickListener OnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;
			String share_content;
			// Dispatches on the id of the popup button that was clicked.
			switch (v.getId()) {
			// These two buttons only show a toast; no intent is started.
			case R.id.view_friend:
				Boolean b = false;
				if (!b) {
					Toast.makeText(AboutActivity.this, "微信appid注册失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.view_wei:
				Boolean b1 = false;
				if (!b1) {
					Toast.makeText(AboutActivity.this, "微信appid注册失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.view_weibo:
				// The installed check runs before mAppInfo is read. The explicit component then
				// sends the text straight to the stored 微博 activity, skipping the chooser.
				if (checkInstallation("com.sina.weibo")) {
					intent= new Intent(Intent.ACTION_SEND);
					intent.setComponent(new ComponentName(
							mAppInfo.get("微博").activityInfo.packageName,
							mAppInfo.get("微博").activityInfo.name));
					intent.setType("imge/*");
					share_content = "厚着脸皮向你推荐一款会叫人的投资神器—探牛，快来试试吧～\nhttp://www.wandoujia.com/apps/com.invest.investmentclock\n";
					intent.putExtra(Intent.EXTRA_TEXT, share_content);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AboutActivity.this.startActivity(intent);
				} else {
					Toast.makeText(AboutActivity.this, "需要装有新浪微博客户端",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.view_sms:
				String s_friend = "厚着脸皮向你推荐一款会叫人的投资神器—探牛，快来试试吧～\nhttp://www.wandoujia.com/apps/com.invest.investmentclock\n";
				// An empty smsto: URI opens messaging with no recipient, and the sms_body extra
				// prefills the message text.
				Uri smsToUri = Uri.parse("smsto:");   
				intent = new Intent(android.content.Intent.ACTION_VIEW,   
						smsToUri);   
				intent.putExtra("sms_body", s_friend);
				startActivityForResult(intent, 1002);  
				break;
			default:
				break;
			}
		}
	};
    /**
     * Appends the current time in milliseconds to type, or returns the bare milliseconds when type
     * is null; for example "text" at 12345 ms gives "text12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
	
    // 检查是否安装第三方客户端
  	private boolean checkInstallation(String packageName) {
  		// Stays true when getPackageInfo finds the package; NameNotFoundException means it is not
  		// installed and sets the result to false.
  		boolean b = true;
  		try {
  			getPackageManager().getPackageInfo(packageName,
  					PackageManager.GET_ACTIVITIES);
  		} catch (PackageManager.NameNotFoundException e) {
  			e.printStackTrace();
  			b = false;
  		}
  		return b;
  	}
}
