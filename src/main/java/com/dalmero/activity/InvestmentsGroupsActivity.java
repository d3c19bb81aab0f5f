/*
 * Shows the details of one investment group. It takes the group id and an initial detail entity
 * from the launching intent, fills the yield, asset and comparison views from that entity, and
 * shows the group's alarm count as a badge. While the screen is visible, a timer requests the
 * detail again every ten seconds. The network callback replaces the shared entity and posts
 * messages to a main-thread handler, which redraws the views. Rows on the screen open the alarm,
 * custom reminder, distribution and type screens, each passing the group id along.
 */
package com.dalmero.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.entity.AlarmTypesEntity;
import com.dalmero.entity.AssetsEntity;
import com.dalmero.entity.PortfoliDetailEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 某一组合的详情
 */

public class InvestmentsGroupsActivity  extends BaseActivity{

	private Context mContext;
	private HttpRequest request;
	private TextView tv_current;
	private ImageView img_add;
	private RelativeLayout attention_rl;//设置底色
	private TextView tv_annualyield;//年化收益率，得到中文状态
	private String RETMSG;
	private String MARKETID;//后台数据id
	private String INVESTID;
	private String INVESTTYPE;//资产类型
	private String GROUPID;//组合id
	private String groupName;//组合名称
	private PortfoliDetailEntity portfoliE;
	private Animation animation;
	private MProgressBar pb;
	/**
	 * Badge text for the alarm count: the count as a string when there is at least one alarm,
	 * otherwise empty. For example, three settings give "3".
	 */
	private String msgSize="";
	private List<AlarmTypesEntity> alarmsettings;
	private TextView tv_alarmmsg;
	private Timer timer;
	/**
	 * Lets onResume skip the network refresh on the first resume, since onCreate has just drawn
	 * the data passed in the intent.
	 */
	private boolean isFirst=true;
	private TextView tv_title;
	private ImageView img_refresh;
	private ImageView img_back;
	private TextView tv_dataTime;//时间

	private List<AssetsEntity> assetsList;

	private RelativeLayout rl_hasSet;//已设提醒
	private RelativeLayout rl_commonUse;//常用警报
	private RelativeLayout rl_more;//更多警报
	private RelativeLayout rl_customRemind;//自定义提醒
	private RelativeLayout rl_next;//到均线分布

	private TextView current_change;//本月以来变化
	private TextView tv_yesasset;//总资产
	
	private TextView compareLeftName;
	private TextView compareLeftValue;
	private TextView compareRightName;
	private TextView compareRightValue;
	private String COLOR;
	private static Gson gson= new Gson();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_grouds);
		super.onCreate(savedInstanceState);
		setBgHead_rl(R.color.transparent);
		higRightTv();
		mContext=this;
		GROUPID=getIntent().getStringExtra("GROUPID");
		// COLOR, the group name and the alarm list are read from this extra at once, so the
		// launching intent must carry it.
		portfoliE=(PortfoliDetailEntity)getIntent().getSerializableExtra("portfoliE");
		COLOR=portfoliE.getCOLOR();
		groupName=portfoliE.getGROUPNAME();
		setTitle(groupName);
		Logger.e("TAG", "---InvestmentsGroupsActivity--->"+COLOR);
		alarmsettings=portfoliE.getALARMSETTINGS();
		// Only a non-empty list sets the badge; an empty list leaves msgSize at its initial empty
		// string.
		if (alarmsettings.size()>0) {
			msgSize=alarmsettings.size()+"";
		}
		// initView must run before initData0, because setData writes into the text views that
		// initView looks up.
		initView();
	
		initData0();
	}
	@Override
	protected void onPause() {
		super.onPause();
		Logger.e("TAG", "----InvestmentsGroupsActivity---onPause------>");
	}
	@Override
	protected void onStop() {
		super.onStop();
		Logger.e("TAG", "----InvestmentsGroupsActivity---onStop------>");
		// Stopping here means no requests or refresh messages run while the screen is hidden;
		// onResume starts a new timer.
		stopTimer();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.e("TAG", "----InvestmentsGroupsActivity---onDestroy------>");
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// On later resumes, such as returning from an alarm screen, the data is fetched again at
		// once behind a progress bar. The handler dismisses that bar on its next message.
		if (!isFirst) {
			pb=new MProgressBar(mContext);
			pb.show();
			initData();			
		}
		startTimer();
		isFirst=false;
	}

	private void startTimer() {
		// Cancelling any existing timer first keeps a single timer running even if onResume runs
		// twice without onStop.
		stopTimer();
		timer=new Timer();
		// The task first runs 10000 ms after scheduling and then every 10000 ms, on the timer's
		// background thread rather than the main thread.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// Message 20 shows the refresh indicator, and the handler queues message 30 to
				// hide it, so the indicator shows for 2000 ms on each tick.
				handler.sendEmptyMessage(20);//数据更新相关
				// initData only starts the request here; the views are updated when its callback
				// posts to the handler.
				initData();
			}
		}, 10000, 10000);
	}
	
	private void stopTimer(){
		if (timer!=null) {
			timer.cancel();
			timer.purge();
			timer=null;
		}
	}
	//接受消息
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses a pending progress bar, including 20 and 30 from the timer
			// and 10 on failure; code 10 does nothing else.
			if (pb!=null) {
				pb.dismiss();
			}
			// Code 0 follows a successful refresh. portfoliE and msgSize have already been
			// replaced by the callback, so this branch only redraws from them.
			if (msg.what==0) {//成功
				tv_alarmmsg.setText(msgSize);
				setDateTime(portfoliE.getDATATIME());
				initData0();
			}else if(msg.what==20){
				showRefresh();
				Message message1=Message.obtain();
				message1.what=30;
				handler.sendMessageDelayed(message1, 2000);
			}else if (msg.what==30) {
				higRefresh();
			}
		}
		
	};
	/**
	 * Redraws from the current portfoliE and keeps its asset percentage list; runs once at
	 * creation and after each successful refresh.
	 */
	private void initData0() {
		setData();
		assetsList=portfoliE.getASSETSPERCENTS();
	}
	/**
	 * 更新数据
	 */
	private void initData() {
		// A new HttpRequest is built on each call, so every refresh from onResume or the timer is
		// a separate request.
		request=new HttpRequest();
		RequestParams params=Params_common.getGroupDetail(mContext,Common.USERID,GROUPID);
		RequestResultCallBack callBack=new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				Logger.e("TAG", "---getGroupDetail---------->"+json);
				// The whole response replaces portfoliE, so later redraws and clicks use the
				// refreshed entity, including its ALARMSETTINGS.
				portfoliE=gson.fromJson(json, PortfoliDetailEntity.class);
				// "00000" is treated as success; any other code keeps RETMSG and sends message 10.
				if ("00000".equals(portfoliE.getRETCODE())) {
					alarmsettings=portfoliE.getALARMSETTINGS();
					if (alarmsettings.size()>0) {
						msgSize=alarmsettings.size()+"";
					}else {
						// Resetting to empty hides the badge once every alarm is removed, for
						// example going from "2" to "".
						msgSize="";
					}
					handler.sendEmptyMessage(0);//成功
				}else {
					RETMSG=portfoliE.getRETMSG();
					handler.sendEmptyMessage(10);
				}
				Logger.e("TAG", "---getGroupDetail-1--------->"+portfoliE.getRETMSG());
			}
			@Override
			public void onFailure(int code, String errorMsg) {
				RETMSG=errorMsg;
				handler.sendEmptyMessage(10);
			}
		};
		request.request_https(mContext, params, callBack);
	}
	/**
	 * 布局
	 */
	private void initView() {
		img_refresh=(ImageView)findViewById(R.id.img_refresh);
		animation=AnimationUtils.loadAnimation(mContext, R.anim.anima_zd);
		tv_alarmmsg=(TextView)findViewById(R.id.tv_alarmmsg);
		tv_alarmmsg.setText(msgSize);
		attention_rl=(RelativeLayout)findViewById(R.id.attention_rl);		
		// The background colour comes from the COLOR value read once in onCreate; a later refresh
		// does not repaint it.
		int bgColor=Tools.getColor(COLOR, mContext);
		attention_rl.setBackgroundColor(bgColor);
		
		rl_hasSet=(RelativeLayout)findViewById(R.id.rl_hasSet);
		rl_commonUse=(RelativeLayout)findViewById(R.id.rl_commonUse);
		rl_more=(RelativeLayout)findViewById(R.id.rl_more);
		// These four rows share one listener that dispatches on the clicked view's id.
		rl_hasSet.setOnClickListener(setOnClickListener);
		rl_commonUse.setOnClickListener(setOnClickListener);
		rl_more.setOnClickListener(setOnClickListener);
		rl_customRemind=(RelativeLayout)findViewById(R.id.rl_customRemind);
		rl_customRemind.setOnClickListener(setOnClickListener);
		//到均线分布
		rl_next=(RelativeLayout)findViewById(R.id.rl_next);
		
		tv_dataTime=(TextView)findViewById(R.id.tv_dataTime);
	
		current_change=(TextView)findViewById(R.id.current_change);
		tv_annualyield=(TextView)findViewById(R.id.tv_annualyield);
		tv_yesasset=(TextView)findViewById(R.id.tv_yesasset);
		
		compareLeftName=(TextView)findViewById(R.id.compareLeftName);
		compareLeftValue=(TextView)findViewById(R.id.compareLeftValue);
		compareRightName=(TextView)findViewById(R.id.compareRightName);
		compareRightValue=(TextView)findViewById(R.id.compareRightValue);
		tv_current=(TextView)findViewById(R.id.tv_current);
		//listener
		rl_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(mContext,GroupDetailActivity.class);
				intent.putExtra("groupName", groupName);
				intent.putExtra("GROUPID", GROUPID);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 设置数据
	 */
	private void setData() {
		// Each setter reads straight from portfoliE, so COMPARELEFT and COMPARERIGHT must be
		// non-null or these calls throw. Each side's value is coloured from its own VALUECOLOR
		// string.
		setDateTime(portfoliE.getDATATIME());
		current_change.setText(portfoliE.getCURRENTCHANGE());			
		
		tv_annualyield.setText(portfoliE.getANNUALYIELD());
		tv_yesasset.setText(portfoliE.getYESASSETS());
		compareLeftName.setText(portfoliE.getCOMPARELEFT().getNAME());
		compareLeftValue.setText(portfoliE.getCOMPARELEFT().getVALUE());	
		String left_color=portfoliE.getCOMPARELEFT().getVALUECOLOR();
		Tools.setTextColor(compareLeftValue, left_color, mContext);
		compareRightName.setText(portfoliE.getCOMPARERIGHT().getNAME());
		compareRightValue.setText(portfoliE.getCOMPARERIGHT().getVALUE());
		String right_color=portfoliE.getCOMPARERIGHT().getVALUECOLOR();
		Tools.setTextColor(compareRightValue, right_color, mContext);
	
		
	}
	//点击事件
	private View.OnClickListener setOnClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_hasSet:
				Intent intentset=new Intent(mContext,HasSetActivity.class);	
				intentset.putExtra("flag", "portfoli");
				intentset.putExtra("GROUPID", GROUPID);
				Bundle bundle = new Bundle();
				// Passes the alarm list from the last successful load through the bundle, cast to
				// Serializable.
				bundle.putSerializable("alarmsettings",(Serializable) alarmsettings);
				intentset.putExtras(bundle);
				startActivity(intentset);
				break;
			case R.id.rl_customRemind:
				Intent intentc=new Intent(mContext,CustomRemindActivity.class);
				intentc.putExtra("PARENTCLASSID", "SELF_COMUSED");
				intentc.putExtra("GROUPID", GROUPID);
				intentc.putExtra("flag", "portfoli");
				startActivity(intentc);
				break;
			case R.id.rl_commonUse:
				Intent intent=new Intent(mContext,AlarmUseActivity.class);
				// The two alarm rows open the same screen and differ only in ALARMTYPE ("0" or
				// "1") and title.
				intent.putExtra("ALARMTYPE", "0");
				intent.putExtra("title", "常用");
				intent.putExtra("flag", "portfoli");
				intent.putExtra("GROUPID", GROUPID);
				startActivity(intent);
				break;
			case R.id.rl_more:
				Intent intent1=new Intent(mContext,AlarmUseActivity.class);
				intent1.putExtra("ALARMTYPE", "1");
				intent1.putExtra("title", "更多");
				intent1.putExtra("flag", "portfoli");
				intent1.putExtra("GROUPID", GROUPID);
				startActivity(intent1);
				break;				
			default:
				break;
			}
		}
	};
	//add
	
	@Override
	protected void rightHandler() {
		// Runs the base handling first, then opens the investment type screen with the same flag
		// and group id as the alarm screens.
		super.rightHandler();
		Intent intent=new Intent(mContext,InvestmentTypeActivity.class);
		intent.putExtra("flag", "portfoli");
		intent.putExtra("GROUPID", GROUPID);
		startActivity(intent);
	}
	
}
