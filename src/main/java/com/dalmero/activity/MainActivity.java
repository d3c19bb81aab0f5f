package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.ActivityPageManager;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.db.Database;
import com.dalmero.db.MessageService;
import com.dalmero.db.SsmmReson;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.MessageAlarmEntity;
import com.dalmero.fragment.HomeFragment;
import com.dalmero.fragment.InvestmentCircleFragment;
import com.dalmero.fragment.MineFragment2;
import com.dalmero.fragment.PortfoliFragment;
import com.dalmero.fragment.ServiceFragment;
import com.dalmero.gesture.GestureyzActivity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.service.InvestSpeechService;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("InlinedApi")
public class MainActivity extends FragmentActivity implements View.OnClickListener {


	private static final String TAG_ATTENTION = "TAG_ATTENTION";
	private static final String TAG_PORTFOLI = "TAG_PORTFOLI";
	private static final String TAG_MARKET = "TAG_MARKET";
	private static final String TAG_MINE = "TAG_MINE";
	private static final String TAG_SHARE = "TAG_SHARE";
	private static final String TAG_TEST = "TAG_TEST";
	private static Gson gson = new Gson();
	public static MainActivity instance;
	private IWXAPI api;
	private Context mContext;
	private FragmentManager fragmentManagers;
	private RelativeLayout rl_invest_attention, rl_invest_portfoli,
			rl_invest_marketopp, rl_invest_mine, rl_invest_test;
	private ImageView img_attention, img_portfoli, img_marketopp, img_mine;
	private TextView tv_marketopp, tv_attention, tv_portfoli, tv_mine,tv_num;
	private FragmentTransaction fragmentTrans;
	private Fragment attentionFragment, portfoliFragment, fragment3, mineFragment,
			shareFragment, fragment4;
	private SpeechSynthesizer speechSynthesizer;
	private static final String LICENCE_FILE_NAME = Environment
			.getExternalStorageDirectory() + "/tts/baidu_tts_licence.dat";
	private List<AlarmsEntity> lista;
	private boolean isActive = true;
	long firstTime;
	private Map<String, Fragment> tabMap = new HashMap<String, Fragment>();
	private Date time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// When the system only brought an existing task to the front, this copy closes at once, so
		// layout, push registration and tab setup run only in the else branch.
		if (getIntent() != null && ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)){
			   finish();
		}else{
		setContentView(R.layout.activity_main);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		
		// The static instance lets the push-message callback in getMessageData refresh this
		// activity's unread badge.
		instance = this;
		mContext = this;
		
		// USERID must be loaded before push registration, which builds its account name from it.
		// onResume also checks it for emptiness to route notification clicks.
		Common.USERID = Tools.getPreString(mContext, "USERID");
		
	String sp_open = Tools.getPreString(mContext, "sp_open");
		// The speech service starts only when the stored "sp_open" preference is exactly "1". A
		// missing or other value leaves it off.
		if ("1".equals(sp_open)) {
			Common.spService = new Intent(mContext, InvestSpeechService.class);
			Common.spService.putExtra("msg", 1);
			startService(Common.spService);
		}
		
		
		ActivityPageManager.getInstance().addActivity(this);
		fragmentManagers = getSupportFragmentManager();
		attentionFragment = Tools.restoreTab(fragmentManagers, tabMap, TAG_ATTENTION, R.id.container, attentionFragment);
		portfoliFragment = Tools.restoreTab(fragmentManagers, tabMap, TAG_PORTFOLI, R.id.container, portfoliFragment);
		mineFragment = Tools.restoreTab(fragmentManagers, tabMap, TAG_MINE, R.id.container, mineFragment);
		fragment3 = Tools.restoreTab(fragmentManagers, tabMap, TAG_MARKET, R.id.container, fragment3);
		fragment4 = Tools.restoreTab(fragmentManagers, tabMap, TAG_TEST, R.id.container, fragment4);

		initView();

		// 开启推送
		XGPushManager.registerPush(mContext);
		// The push account is "InClock" followed by the user id. With an empty USERID it is just
		// "InClock".
		XGPushManager.registerPush(mContext, "InClock" + Common.USERID,
		new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
			Log.w("TAG", "+++ register push sucess. token:" + data);
			}
			@Override
			public void onFail(Object data, int errCode, String msg) {
			Log.w("TAG", "+++ register push fail. token:" + data
			+ ", errCode:" + errCode + ",msg:" + msg);
			}
			});
		
		// 自定义通知样式
		initCustomPushNotificationBuilder(this.getApplicationContext());
		 
		// Tab 0 is the tab shown on launch.
		showCurrentContent(0);
		
		}
	}

	/**
	 * 没有跳转到新的Activity时的通知未读消息数
	 */
	public void setTvNum() {
		
		// The badge is only a visibility toggle with no count text. Any count above zero shows it,
		// and zero or less hides it.
		int i_num = MessageService.getInstance(mContext).getIsReadCount(
				Common.USERID); // 获取未读的消息条数
		if (i_num > 0) {
			tv_num.setVisibility(View.VISIBLE);
		} else {
			tv_num.setVisibility(View.GONE);
			
		}
	}


	@Override
	protected void onStop() {
		
		Logger.e("TAG3", "--main--onStop--------"+ Tools.isAppOnForeground(this));
		
		// The time is recorded and isActive cleared only when the whole app has left the
		// foreground. Switching between this app's own activities leaves isActive true and skips
		// the lock check in onResume.
		if (!Tools.isAppOnForeground(this)) {
			
			time = new Date();
			isActive = false;
		}
		
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Logger.e("TAG3", "--main--onResume--------");
		
		// time is always set whenever isActive is false, because onStop sets both together.
		if (!isActive) {
			 isActive = true;    // 从后台返回，重置状态值为true
			 Date dat = new Date();
			 long t = dat.getTime() - time.getTime();
			 
			 Logger.e("TAG3", "--main--onResume---t-----"+ t);
			 
			 // The threshold is 30000 ms, or 30 seconds. For example, returning after 45 s gives t
			 // = 45000 and triggers the check, while 10 s does not.
			 if (t >= 30000) {
				 	
				    Database db = new Database(mContext);
				    		
					SsmmReson sm = db.getSsmm();
					 Logger.e("TAG3", "--main--onResume---t---1111--");
					// Gesture verification opens only when the stored flag is "1". The extra type
					// 2 is passed unchanged to GestureyzActivity.
					if (sm.getIsssmm().equals("1")) {
						
						 Intent intent = new Intent();
						 intent.setClass(mContext, GestureyzActivity.class);
						 intent.putExtra("type", 2);
						 startActivity(intent);
					}
			}
		}
		
		// The unread count is recomputed on every resume, so messages read in other screens clear
		// the badge.
		setTvNum();// 在Activity被从BACK状态重新展示所有都数量
		// 用来点击通知跳转
		 XGPushClickedResult click =
		 XGPushManager.onActivityStarted(this);
		 Log.d("TPush", "onResumeXGPushClickedResult:" + click);
		 // A non-null result means the activity was opened by tapping a push notification.
		 if (click !=
		 null) {// 判断是否来自信鸽的打开方式
		 // With no stored user id the tap leads to registration and this activity finishes.
		 // Otherwise it opens the message list and stays underneath.
		 if (!"".equals(Common.USERID)) {
		 Intent intent = new Intent(this,MessageActivity.class);
		 startActivity(intent);
		 } else {
		 Intent intent = new Intent(mContext,
		 RegisterEmailActivity.class);
		 startActivity(intent);
		 finish();
		 }
		 }
	}

	/**
	 * 自定义推送通知 样式
	 * 
	 * @param context
	 */
	private void initCustomPushNotificationBuilder(Context context) {
		XGCustomPushNotificationBuilder build = new XGCustomPushNotificationBuilder();
		// The sound comes from the app's raw "beep" resource through an android.resource URI.
		// Vibration uses the system default, and tapping the notification dismisses it.
		build.setSound(
				Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep))
				.setDefaults(Notification.DEFAULT_VIBRATE)
				.setFlags(Notification.FLAG_AUTO_CANCEL);
		build.setLayoutId(R.layout.notification);
		build.setLayoutTextId(R.id.content);
		build.setLayoutTitleId(R.id.title);
		build.setLayoutIconId(R.id.icon);
		build.setLayoutIconDrawableId(R.drawable.logo);
		build.setIcon(R.drawable.logo);
		build.setLayoutTimeId(R.id.time);

		// The builder is registered under id 2. Pushes that ask for a different builder id do not
		// use this style.
		XGPushManager.setPushNotificationBuilder(this, 2, build);
	}

	private void initView() {
		tv_num = (TextView) findViewById(R.id.tv_num);
		rl_invest_attention = (RelativeLayout) findViewById(R.id.rl_invest_attention);
		rl_invest_portfoli = (RelativeLayout) findViewById(R.id.rl_invest_portfoli);
		rl_invest_mine = (RelativeLayout) findViewById(R.id.rl_invest_mine);
		rl_invest_marketopp = (RelativeLayout) findViewById(R.id.rl_invest_marketopp);
		img_attention = (ImageView) findViewById(R.id.img_attention);
		img_portfoli = (ImageView) findViewById(R.id.img_portfoli);
		img_mine = (ImageView) findViewById(R.id.img_mine);
		img_marketopp = (ImageView) findViewById(R.id.img_marketopp);
		tv_marketopp = (TextView) findViewById(R.id.tv_marketopp);
		tv_attention = (TextView) findViewById(R.id.tv_attention);
		tv_portfoli = (TextView) findViewById(R.id.tv_portfoli);
		tv_mine = (TextView) findViewById(R.id.tv_mine);
		rl_invest_attention.setOnClickListener(this);
		rl_invest_portfoli.setOnClickListener(this);
		rl_invest_mine.setOnClickListener(this);
		rl_invest_marketopp.setOnClickListener(this);
		rl_invest_test = (RelativeLayout) findViewById(R.id.rl_invest_test);
		rl_invest_test.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The tab-to-index mapping is attention 0, portfoli 1, mine 2, marketopp 3 and test 4.
		switch (v.getId()) {
		case R.id.rl_invest_attention:
			showCurrentContent(0);
			break;
		case R.id.rl_invest_portfoli:
			showCurrentContent(1);
			break;
		case R.id.rl_invest_marketopp:
			
			showCurrentContent(3);
			break;
		case R.id.rl_invest_test:
			showCurrentContent(4);
			break;
		case R.id.rl_invest_mine:
			
			showCurrentContent(2);
			break;
		default:
			break;
		}

	}

	/**
	 * Exactly one tab is highlighted, with its _h icon and blue1 text, and the rest get _n icons
	 * and dark_gray text. Index 4 has no case, so the bar keeps its previous look.
	 */
	private void changeTitle(int item) {
		switch (item) {
		case 0:
			img_attention.setImageResource(R.drawable.icon5_h);
			img_portfoli.setImageResource(R.drawable.icon6_n);
			img_mine.setImageResource(R.drawable.icon4_n);
			img_marketopp.setImageResource(R.drawable.icon8_n);

			tv_marketopp.setTextColor(getResources()
					.getColor(R.color.dark_gray));
			tv_attention.setTextColor(getResources().getColor(R.color.blue1));
			tv_portfoli.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_mine.setTextColor(getResources().getColor(R.color.dark_gray));

			break;
		case 1:
			img_attention.setImageResource(R.drawable.icon5_n);
			img_portfoli.setImageResource(R.drawable.icon6_h);
			img_mine.setImageResource(R.drawable.icon4_n);
			img_marketopp.setImageResource(R.drawable.icon8_n);

			tv_marketopp.setTextColor(getResources()
					.getColor(R.color.dark_gray));
			tv_attention.setTextColor(getResources()
					.getColor(R.color.dark_gray));
			tv_portfoli.setTextColor(getResources().getColor(R.color.blue1));
			tv_mine.setTextColor(getResources().getColor(R.color.dark_gray));

			break;
		case 2:
			img_attention.setImageResource(R.drawable.icon5_n);
			img_portfoli.setImageResource(R.drawable.icon6_n);
			img_mine.setImageResource(R.drawable.icon4_h);
			img_marketopp.setImageResource(R.drawable.icon8_n);

			tv_marketopp.setTextColor(getResources()
					.getColor(R.color.dark_gray));
			tv_attention.setTextColor(getResources()
					.getColor(R.color.dark_gray));
			tv_portfoli.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_mine.setTextColor(getResources().getColor(R.color.blue1));

			break;
		case 3:
			img_attention.setImageResource(R.drawable.icon5_n);
			img_portfoli.setImageResource(R.drawable.icon6_n);
			img_mine.setImageResource(R.drawable.icon4_n);
			img_marketopp.setImageResource(R.drawable.icon8_h);

			tv_marketopp.setTextColor(getResources().getColor(R.color.blue1));
			tv_attention.setTextColor(getResources()
					.getColor(R.color.dark_gray));
			tv_portfoli.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_mine.setTextColor(getResources().getColor(R.color.dark_gray));

			break;
		default:
			break;
		}
	}

	private void showCurrentContent(int item) {
		
		// Every call begins a fresh transaction in the shared fragmentTrans field. Each case
		// commits it exactly once, either after add or inside setCurrentFramentByTag.
		fragmentTrans = fragmentManagers.beginTransaction();
		switch (item) {
		case 0:
			// Other tabs are hidden here only on first creation, before the new fragment is added.
			// Later visits go through setCurrentFramentByTag, which does its own hiding.
			if (attentionFragment == null) {
				attentionFragment = new HomeFragment();
				// 隐藏其他已创建的选项卡
				for(String key:tabMap.keySet()){
					if(!key.equals(TAG_ATTENTION)){
						fragmentTrans.hide(tabMap.get(key));
					}
				}
			}
			// The fragment is added under its tag and recorded in tabMap in the same step. tabMap
			// therefore holds only fragments already in the container, which the hide loops rely
			// on.
			if(!attentionFragment.isAdded()){
				fragmentTrans.add(R.id.container, attentionFragment ,TAG_ATTENTION).commit();
				tabMap.put(TAG_ATTENTION, attentionFragment);
			}else{
				setCurrentFramentByTag(TAG_ATTENTION);
			}
			
			break;
		case 1:
			if (portfoliFragment == null) {
				portfoliFragment = new InvestmentCircleFragment();
				// 隐藏其他已创建的选项卡
				for(String key:tabMap.keySet()){
					if(!key.equals(TAG_PORTFOLI)){
						fragmentTrans.hide(tabMap.get(key));
					}
				}
			}
			if(!portfoliFragment.isAdded()){
				fragmentTrans.add(R.id.container, portfoliFragment,TAG_PORTFOLI).commit();
				tabMap.put(TAG_PORTFOLI, portfoliFragment);
			}else{
				setCurrentFramentByTag(TAG_PORTFOLI);
			}
			
			break;
		case 2:
			if (mineFragment == null) {
				
				mineFragment = new MineFragment2();
				// 隐藏其他已创建的选项卡
				for(String key:tabMap.keySet()){
					if(!key.equals(TAG_MINE)){
						fragmentTrans.hide(tabMap.get(key));
					}
				}
			}
			
			if(!mineFragment.isAdded()){
				fragmentTrans.add(R.id.container, mineFragment,TAG_MINE).commit();
				tabMap.put(TAG_MINE, mineFragment);
			}else{
				setCurrentFramentByTag(TAG_MINE);
			}
			
			break;
		case 3:
			if (fragment3 == null) {
				fragment3 = new ServiceFragment();
				// 隐藏其他已创建的选项卡
				for(String key:tabMap.keySet()){
					if(!key.equals(TAG_MARKET)){
						fragmentTrans.hide(tabMap.get(key));
					}
				}
			}
			if(!fragment3.isAdded()){
				fragmentTrans.add(R.id.container, fragment3,TAG_MARKET).commit();
				tabMap.put(TAG_MARKET, fragment3);
			}else{
				setCurrentFramentByTag(TAG_MARKET);
			}
			

			break;
		case 4:
			if (fragment4 == null) {
				fragment4 = new PortfoliFragment();
				// 隐藏其他已创建的选项卡
				for(String key:tabMap.keySet()){
					if(!key.equals(TAG_TEST)){
						fragmentTrans.hide(tabMap.get(key));
					}
				}
				
			}
			if(!fragment4.isAdded()){
				fragmentTrans.add(R.id.container, fragment4,TAG_TEST).commit();
				tabMap.put(TAG_TEST, fragment4);
			}else{
				setCurrentFramentByTag(TAG_TEST);
			}
			
			break;
			
		default:
			break;
		}
		changeTitle(item);
	}

	 /**
	  * 获取推送消息的请求
	  */
	  private void getMessageData() {
	 
	  Logger.e("TAG", "--MainActivity-getMessageData--->");
	  HttpRequest request1 = new HttpRequest();
	  
	  RequestParams params = Params_common.getNewAlarm(mContext, Common.USERID, "");
	  request1.request_https(mContext, params, new RequestResultCallBack() {
	 @Override
	  public void onSucess(String json) {
	  Logger.e("TAG", "--MainActivity-getNewAlarm--json->"+json);
	  
	  MessageAlarmEntity messageAlarmE = gson.fromJson(json, MessageAlarmEntity.class); // 获取实体类
	  	// Only a RETCODE of "00000" is handled. Any other code, an empty or null alarm list, or a
	  	// failed request changes nothing.
	  	if ("00000".equals(messageAlarmE.getRETCODE())) {
	  
	  lista = messageAlarmE.getALARMS();
	  
	  if (lista !=null && lista.size()>0) {
	  for (int i = 0; i < lista.size(); i++) {

		  // Each alarm is stored as unread ("0") for the current user, and the badge is refreshed
		  // after every save.
		  MessageService.getInstance(mContext).save(lista.get(i), "0", Common.USERID);

					if (instance != null) {
						instance.setTvNum();

					}
				}

			}
		}

	}

	  @Override
	  public void onFailure(int code, String errorMsg) {
	  // 请求错误回调
	  }
	  });
	  
	}
	  
	/**
	 * Callers must already have begun fragmentTrans. This method hides every other tab, shows the
	 * tagged one and commits. An empty tag leaves the transaction untouched.
	 */
	public void setCurrentFramentByTag(String tag) {
		if ((!Tools.isEmpty(tag))) {
			for (String key : tabMap.keySet()) {
				if (!key.equals(tag)) {
					fragmentTrans.hide(tabMap.get(key));
				}

			}
			fragmentTrans.show(tabMap.get(tag)).commit();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.e("TAG", "--main---onDestroy->");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		   // Held-key repeats are ignored. Two presses within 2000 ms end the process, and the
		   // first press only shows a toast and is consumed by returning true. Since firstTime
		   // starts at 0, the first press after launch always shows the toast.
		   if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			   long secondTime = System.currentTimeMillis();
			if (secondTime - firstTime > 2000) {
				Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
				firstTime = secondTime;
				flag = true;
			} else {
				System.exit(0);
			}
		}
		   return flag;
		 }
	
}
