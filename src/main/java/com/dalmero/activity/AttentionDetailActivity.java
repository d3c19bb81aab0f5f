/*
 * Shows the detail screen for one followed investment, first from the InvestsEntity passed in the
 * launching Intent and then from periodic server refreshes. onCreate reads the Intent extras,
 * binds views in initView and fills them with setData. initView must run before setData, because
 * setData indexes the slot lists that initView fills. onResume starts a timer that every 10
 * seconds posts message 20 to show the header spinner and calls initData. A successful initData
 * replaces investsE, alarmsettings and msgSize, then posts message 0 so the handler redraws the
 * views.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.invest.dalmero.R;
import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.db.SpService;
import com.dalmero.entity.AlarmTypesEntity;
import com.dalmero.entity.DataEntity;
import com.dalmero.entity.InvestsEntity;
import com.dalmero.entity.TABSEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.MProgressBar;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AttentionDetailActivity extends BaseActivity
{

	public AttentionDetailActivity()
	{
	}
	private TextView tv_dataTime;
	private TextView tv_place1;
	private TextView tv_name1;
	private TextView tv_name2;
	private TextView tv_value1;
	private TextView tv_value2;
	private TextView tv_value3;
	private TextView tv_value4;
	private TextView tv_value5;
	private TextView tv_value6;
	private TextView tv_name3;
	private TextView tv_name4;
	private TextView tv_name5;
	private TextView tv_name6;
	private RelativeLayout tabs_ll1;
	private RelativeLayout tabs_ll2;
	private RelativeLayout tabs_ll3;
	private RelativeLayout tabs_ll4;
	private RelativeLayout tabs_ll5;
	private RelativeLayout tabs_ll6;
	private TextView tv_place2;
	private ImageView img_refresh;
	private Animation animation;
	/**
	 * listN, listV and listR hold the six tab name views, value views and containers in the same
	 * order, so index i in all three refers to one tab slot; at most six TABS entries fit.
	 */
	private List<TextView> listN = new ArrayList<TextView>();
	private List<TextView> listV = new ArrayList<TextView>();
	private List<RelativeLayout> listR = new ArrayList<RelativeLayout>();
	private String MARKETID;
	private String INVESTID;
	private String COLOR;
	private LinearLayout attention_ll;
	private RelativeLayout attention_rl;
	/**
	 * Alarm-setting count as text for the badge, left empty when there are none so the badge shows
	 * nothing.
	 */
	private String msgSize = "";
	private ImageView img_open;
	/**
	 * Mirrors whether this investment is currently saved in SpService; flipped by each tap on
	 * img_open.
	 */
	private boolean bOpen = false;
	private Context mContext;
	private LinearLayout ll_tabs;
	private String INVESTTYPE;
	private TextView tv_alarmmsg1;
	private RelativeLayout rl_hasSet;
	private RelativeLayout rl_commonUse;
	private RelativeLayout rl_more;
	private InvestsEntity investsE;
	private static Gson gson = new Gson();
	private HttpRequest request;
	private List<AlarmTypesEntity> alarmsettings;

	private boolean isAction = false;
	private String INVESTNAME;
	private MProgressBar pb;
	
	/**
	 * Lets the first onResume skip the network fetch, since onCreate has already drawn the data
	 * passed in the Intent.
	 */
	private boolean isFirst=true;
	
	private RelativeLayout rl_customRemind;
	private RelativeLayout rl_speech;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before super.onCreate because BaseActivity.onCreate looks up the
		// header views with findViewById; in the reverse order they would be null.
		setContentView(R.layout.attention_detail);
		super.onCreate(savedInstanceState);
		// These header calls use views bound by BaseActivity, so they must follow super.onCreate.
		setBgHead_rl(R.color.transparent);
		higRightTv();
		mContext = this;
		// investsE must be present in the Intent, since setData dereferences it without a null
		// check.
		investsE = (InvestsEntity) getIntent().getSerializableExtra("investsE");
		INVESTID = getIntent().getStringExtra("INVESTID");
		MARKETID = getIntent().getStringExtra("MARKETID");
		INVESTTYPE = getIntent().getStringExtra("INVESTTYPE");
		INVESTNAME = getIntent().getStringExtra("INVESTNAME");
		
		// Initial followed state, looked up by user id and investment id.
		isAction=SpService.getInstance(mContext).getIshas(Common.USERID, INVESTID);
		
		
		Logger.e("TAG1", "-getAttentionDetail--isAction->"+isAction);
		setTitle(INVESTNAME);
		// COLOR is read before initView, which turns it into the header background color.
		COLOR = getIntent().getStringExtra("COLOR");
		initView();

		setData();

	}
	
	private void setData()
	{
		alarmsettings = investsE.getALARMSETTINGS();

		// For example, three alarm settings give the badge text "3", and none gives an empty
		// badge.
		int isize = investsE.getALARMSETTINGS().size();

		if ( isize > 0)
		{
			msgSize = "" + isize;
		} else
		{
			msgSize ="";
		}
		
		tv_alarmmsg1.setText(msgSize);
	
		DataEntity dataE = investsE.getDATA();
		
		setDateTime(dataE.getDATATIME());
		
		tv_place1.setText(dataE.getPLACE1());
		tv_place2.setText(dataE.getPLACE2());
		List<TABSEntity> tabsEs = dataE.getTABS();
		
		// With more than three tabs, for example four, ll_tabs is made visible; with three or
		// fewer its layout visibility is left unchanged.
		if(tabsEs.size()>3){
			ll_tabs.setVisibility(View.VISIBLE);
		}
		
		// Tab i fills slot i; slots past the list size keep the visibility set in the layout.
		for(int i=0;i<tabsEs.size();i++){
			listR.get(i).setVisibility(View.VISIBLE);
			listN.get(i).setText(tabsEs.get(i).getNAME());
			listV.get(i).setText(tabsEs.get(i).getVALUE());
		}
		
	}
	
	@Override 
	protected void onResume() {
		super.onResume();
	
		// Later resumes, for example returning from one of the alarm screens, show a progress bar
		// and refetch so changes made there appear.
		if(!isFirst){
			pb = new MProgressBar(mContext);
			pb.show();
			initData();
		}
		isFirst=false;
		startTimer();
	}
	

	@Override
	protected void onStop()
	{
		super.onStop();
		// Stopping the timer ends polling while the screen is not visible; onResume restarts it.
		stopTimer();
	}
	private Timer timer;
	/**
	 * stopTimer runs first so repeated onResume calls never leave two timers polling. The first
	 * tick comes after 10000 ms and then every 10000 ms. run executes on the Timer's own thread,
	 * so it reaches the views only through handler messages.
	 */
	private void startTimer()
	{
		stopTimer();
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask()
		{
			@Override
			public void run()
			{
				handler.sendEmptyMessage(20);
				initData();
			}
		}, 10000, 10000);
	}
	
	/**
	 * cancel drops all scheduled tasks, purge clears them from the queue, and nulling lets
	 * startTimer build a fresh Timer.
	 */
	private void stopTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}
	
	


	private void initView()
	{
		
		
		rl_speech=(RelativeLayout) findViewById(R.id.rl_speech);
		
		// Every branch here hides rl_speech, so it ends up gone whatever INVESTTYPE and MARKETID
		// hold.
		if("1".equals(INVESTTYPE)||"12".equals(INVESTTYPE)){
			rl_speech.setVisibility(View.GONE);
		}else if("10".equals(INVESTTYPE)||"11".equals(INVESTTYPE)){
			rl_speech.setVisibility(View.GONE);
		}else if("9".equals(INVESTTYPE)&&"FE".equals(MARKETID)){
			rl_speech.setVisibility(View.GONE);
		}else{
			rl_speech.setVisibility(View.GONE);
		}
		
		img_open = (ImageView) findViewById(R.id.img_open);

		if (!isAction)
		{
			img_open.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_close));
			bOpen = false;
		} else
		{
			img_open.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_open));
			bOpen = true;
		}

	

		img_open.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Closing deletes the local record by INVESTID; opening saves it with user id,
				// type, market and investment id. The icon always follows bOpen.
				if (bOpen)
				{

					img_open.setImageDrawable(getResources().getDrawable(
							R.drawable.ico_close));
					bOpen = false;
					
					
					SpService.getInstance(mContext).delete(INVESTID);
				
				
				} else
				{
					img_open.setImageDrawable(getResources().getDrawable(
							R.drawable.ico_open));
					bOpen = true;
				
										
					SpService.getInstance(mContext).save(Common.USERID,INVESTTYPE,MARKETID,INVESTID);
					
				}

			}
		});

		ll_tabs = (LinearLayout) findViewById(R.id.ll_tabs);
		attention_ll = (LinearLayout) findViewById(R.id.attention_ll);
		img_refresh = (ImageView) findViewById(R.id.img_refresh);
		animation = AnimationUtils.loadAnimation(mContext, R.anim.anima_zd);
		
		rl_customRemind = (RelativeLayout) findViewById(R.id.rl_customRemind);
		
		rl_customRemind.setOnClickListener(setOnClickListener);
		
		tv_alarmmsg1 = (TextView) findViewById(R.id.tv_alarmmsg1);
		rl_hasSet = (RelativeLayout) findViewById(R.id.rl_hasSet);
		rl_commonUse = (RelativeLayout) findViewById(R.id.rl_commonUse);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		rl_hasSet.setOnClickListener(setOnClickListener);
		rl_commonUse.setOnClickListener(setOnClickListener);
		rl_more.setOnClickListener(setOnClickListener);
		attention_rl = (RelativeLayout) findViewById(R.id.attention_rl);

		// Tools.getColor turns the COLOR string from the Intent into a color value for the header
		// area.
		int bgColors = Tools.getColor(COLOR, mContext);
		attention_rl.setBackgroundColor(bgColors);

		tabs_ll1 = (RelativeLayout) findViewById(R.id.tabs_ll1);
		tabs_ll2 = (RelativeLayout) findViewById(R.id.tabs_ll2);
		tabs_ll3 = (RelativeLayout) findViewById(R.id.tabs_ll3);
		tabs_ll4 = (RelativeLayout) findViewById(R.id.tabs_ll4);
		tabs_ll5 = (RelativeLayout) findViewById(R.id.tabs_ll5);
		tabs_ll6 = (RelativeLayout) findViewById(R.id.tabs_ll6);
		tv_dataTime = (TextView) findViewById(R.id.tv_dataTime);
		tv_place1 = (TextView) findViewById(R.id.tv_place1);
		tv_place2 = (TextView) findViewById(R.id.tv_place2);
		tv_name1 = (TextView) findViewById(R.id.tv_name1);
		tv_name2 = (TextView) findViewById(R.id.tv_name2);
		tv_name3 = (TextView) findViewById(R.id.tv_name3);
		tv_name4 = (TextView) findViewById(R.id.tv_name4);
		tv_name5 = (TextView) findViewById(R.id.tv_name5);
		tv_name6 = (TextView) findViewById(R.id.tv_name6);
		tv_value1 = (TextView) findViewById(R.id.tv_value1);
		tv_value2 = (TextView) findViewById(R.id.tv_value2);
		tv_value3 = (TextView) findViewById(R.id.tv_value3);
		tv_value4 = (TextView) findViewById(R.id.tv_value4);
		tv_value5 = (TextView) findViewById(R.id.tv_value5);
		tv_value6 = (TextView) findViewById(R.id.tv_value6);

		// Insertion order sets the slot index, so the three lists must be filled in matching
		// order.
		listN.add(tv_name1);
		listN.add(tv_name2);
		listN.add(tv_name3);
		listN.add(tv_name4);
		listN.add(tv_name5);
		listN.add(tv_name6);

		listV.add(tv_value1);
		listV.add(tv_value2);
		listV.add(tv_value3);
		listV.add(tv_value4);
		listV.add(tv_value5);
		listV.add(tv_value6);

		listR.add(tabs_ll1);
		listR.add(tabs_ll2);
		listR.add(tabs_ll3);
		listR.add(tabs_ll4);
		listR.add(tabs_ll5);
		listR.add(tabs_ll6);

	}

	/**
	 * Dispatches by view id. Every target screen gets MARKETID, INVESTID, INVESTTYPE and a flag of
	 * "attention".
	 */
	private View.OnClickListener setOnClickListener=new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.rl_hasSet://已设定
				Intent intentset=new Intent(mContext, HasSetActivity.class);
				intentset.putExtra("flag", "attention");
				intentset.putExtra("MARKETID", MARKETID);
				intentset.putExtra("INVESTID", INVESTID);
				intentset.putExtra("INVESTTYPE", INVESTTYPE);
				Bundle bundle = new Bundle();
				// The cast succeeds only if the runtime list class implements Serializable.
				bundle.putSerializable("alarmsettings",(Serializable) alarmsettings);
				intentset.putExtras(bundle);
				startActivity(intentset);
				
				break;
			case R.id.rl_customRemind://自定义提醒
				
				Intent intentc=new Intent(mContext, CustomRemindActivity.class);
				intentc.putExtra("PARENTCLASSID", "SELF_COMUSED");
				intentc.putExtra("MARKETID", MARKETID);
				intentc.putExtra("INVESTID", INVESTID);
				intentc.putExtra("INVESTTYPE", INVESTTYPE);
				intentc.putExtra("flag", "attention");
				startActivity(intentc);
				
				break;
			case R.id.rl_commonUse://常用
				Intent intent=new Intent(mContext, AlarmUseActivity.class);
				// ALARMTYPE "0" versus "1", with its title, separates the two entries that open
				// AlarmUseActivity.
				intent.putExtra("ALARMTYPE", "0");
				intent.putExtra("MARKETID", MARKETID);
				intent.putExtra("INVESTID", INVESTID);
				intent.putExtra("INVESTTYPE", INVESTTYPE);
				intent.putExtra("flag", "attention");
				intent.putExtra("title", "常用");
				startActivity(intent);
				break;
			case R.id.rl_more://更多
				Intent intent1=new Intent(mContext, AlarmUseActivity.class);
				intent1.putExtra("ALARMTYPE", "1");
				intent1.putExtra("MARKETID", MARKETID);
				intent1.putExtra("INVESTID", INVESTID);
				intent1.putExtra("INVESTTYPE", INVESTTYPE);
				intent1.putExtra("flag", "attention");
				intent1.putExtra("title", "更多");
				startActivity(intent1);
				break;
			}
		}
	};

	private String RETMSG;
	/**
	 * Message 0 redraws from investsE after a successful fetch. Message 20 shows the refresh
	 * spinner and schedules message 30 2000 ms later to hide it, so each timer tick shows the
	 * spinner for about two seconds.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Follows setData except that the visibility of ll_tabs is not changed here.
			if (msg.what == 0)
			{
				tv_alarmmsg1.setText(msgSize);
				
				DataEntity dataE = investsE.getDATA();
				setDateTime(dataE.getDATATIME());
				tv_place1.setText(dataE.getPLACE1());
				tv_place2.setText(dataE.getPLACE2());
				List<TABSEntity> tabsEs = dataE.getTABS();
				for (int i = 0; i < tabsEs.size(); i++)
				{
					listR.get(i).setVisibility(View.VISIBLE);
					listN.get(i).setText(tabsEs.get(i).getNAME());
					listV.get(i).setText(tabsEs.get(i).getVALUE());
				}

			} else if (msg.what == 20)
			{
				showRefresh();
				Message message1 = Message.obtain();
				message1.what = 30;
				handler.sendMessageDelayed(message1, 2000);

			} else if (msg.what == 30)
			{
				higRefresh();
			}

		}
	};

	

	
	/**
	 * Builds a new HttpRequest on each call, from onResume on the main thread or from the timer
	 * thread, and sends the user, investment, market and type parameters.
	 */
	private void initData()
	{

		request = new HttpRequest();

		RequestParams params = Params_common.getAttentionDetail(mContext,
				Common.USERID, INVESTID, MARKETID, INVESTTYPE);

		request.request_https(mContext, params, new RequestResultCallBack()
		{

			@Override
			public void onSucess(String json)
			{
				
				if(pb!=null){
					pb.dismiss();
				}
				
				Logger.e("TAG", "-getAttentionDetail--->" + json);

				// The parsed object replaces investsE whatever RETCODE holds; only the code
				// "00000" leads to the state updates and the redraw.
				investsE = gson.fromJson(json,
						InvestsEntity.class);
				if ("00000".equals(investsE.getRETCODE()))
				{
				
					COLOR = investsE.getDATA().getCOLOR();
					
					alarmsettings = investsE.getALARMSETTINGS();


					int isize = investsE.getALARMSETTINGS().size();

					if ( isize > 0)
					{
					msgSize = "" + isize;
					} else
					{
					msgSize ="";
					}
					handler.sendEmptyMessage(0);
				}

		
			}

			// On failure only the progress bar is dismissed; the views keep the last data and the
			// next timer tick tries again.
			@Override
			public void onFailure(int error, String msg)
			{
				if(pb!=null){
					pb.dismiss();
				}
				
			}
		});

	}

}
