/*
 * Shared base for the app's screens. After a subclass sets its layout, onCreate binds the common
 * header views, wires their clicks and registers the activity with ActivityPageManager, which
 * onDestroy reverses. onStop and onResume together relock the app: onStop records the time when
 * the app leaves the foreground. A resume at least 30 seconds later starts GestureyzActivity with
 * type 2 if the stored SsmmReson flag is "1". Subclasses adjust the header through the public
 * setters and override rightHandler for taps on the right side.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.invest.dalmero.R;
import com.dalmero.common.ActivityPageManager;
import com.dalmero.common.Logger;
import com.dalmero.db.Database;
import com.dalmero.db.SsmmReson;
import com.dalmero.gesture.GestureyzActivity;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/**
 * 用于所有activity
 * 
 */

@SuppressLint("InlinedApi")
public class BaseActivity extends Activity implements View.OnClickListener
{
	private ImageView img_left;
	private TextView tv_title;
	private TextView tv_date;
	private TextView tv_right;
	private ImageView img_right;
	private ImageView img_right1;
	private ImageView img_right2_refresh;
	private ProgressBar pb_refresh;
	private RelativeLayout head_rl;
	protected Context mContext;
	private Animation animation;

	/**
	 * Moment the app was found in the background; set together with isActive = false, so it is
	 * non-null whenever isActive is false.
	 */
	private Date time;

	private boolean isActive = true;

	private TextView tv_d;

	/**
	 * The findViewById calls run before super.onCreate and need the subclass to have called
	 * setContentView first. tv_d alone is null-checked, so every other header view must exist in
	 * the layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	
		tv_d=(TextView) findViewById(R.id.tv_d);
		mContext = this;
		head_rl = (RelativeLayout) findViewById(R.id.head_rl);
		img_left = (ImageView) findViewById(R.id.img_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_right = (TextView) findViewById(R.id.tv_right);
		img_right = (ImageView) findViewById(R.id.img_right);
		img_right1 = (ImageView) findViewById(R.id.img_right1);
		pb_refresh = (ProgressBar) findViewById(R.id.pb_refresh);
		img_right2_refresh = (ImageView) findViewById(R.id.img_right2_refresh);
		img_left.setOnClickListener(this);

		animation = AnimationUtils.loadAnimation(this, R.anim.anima_zd);

		tv_right.setOnClickListener(rightClick);
		img_right.setOnClickListener(rightClick);
		img_right1.setOnClickListener(rightClick);
		img_right2_refresh.setOnClickListener(rightClick);

		super.onCreate(savedInstanceState);

		// FLAG_TRANSLUCENT_STATUS exists from API 19, which is also when tv_d is made visible.
		if (Build.VERSION.SDK_INT >= 19)
		{
			if(tv_d!=null){
				tv_d.setVisibility(View.VISIBLE);
			}
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		ActivityPageManager.getInstance().addActivity(this);
	
	}
	
	
	/**
	 * All four right-side views route here; the default rightHandler does nothing unless a
	 * subclass overrides it.
	 */
	private View.OnClickListener rightClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
		
			Logger.e("TAG", "-------rightClick------>");
			rightHandler();
		}
	};

	protected void rightHandler()
	{

	};
	
	
	
	

	@Override
	protected void onResume()
	{

		super.onResume();	
		
		Logger.e("TAG3","--base--onResume---------->");
		
		if (!isActive)
		{
			isActive = true;
			Date dat = new Date();
			// For example, resuming 45 s after the app left the foreground gives 45000 >= 30000
			// and checks the lock flag, while a 10 s absence does not.
			if ((dat.getTime() - time.getTime()) >= 30000L)
			{
				Database db = new Database(mContext);
				SsmmReson sm = db.getSsmm();
		
				if (sm.getIsssmm().equals("1"))
				{
					Intent intent = new Intent();
					intent.setClass(mContext, GestureyzActivity.class);
					intent.putExtra("type", 2);
					startActivity(intent);
				}

			}

		}

	}


	@Override
	protected void onStop()
	{
		Logger.e("TAG3","--base--onStop---------->");
		// If another activity of this app covers this one, the app is still in the foreground, so
		// no timestamp is taken and no lock follows.
		if (!isAppOnForeground())
		{
			time = new Date();
			isActive = false;
		}

		super.onStop();
	}
	

	/**
	 * Scans the running processes for one named like this package with foreground importance; a
	 * null process list gives false.
	 */
	public boolean isAppOnForeground()
	{

		boolean result = false;
		
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return result;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
		{
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
			{
				result = true;
				break;
			}
		}
		return result;
	}
	

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.img_left:
			finish();
			break;

		}
	}

	private int getStatusBarHeight()
	{
		int statusBarHeight = 0;

		try
		{
			// Reads the hidden status_bar_height dimension by reflection and, if any step throws,
			// falls back to the top of the window's visible display frame.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = (Integer) field.get(o);
			statusBarHeight = getResources().getDimensionPixelSize(x);

		} catch (Exception e)
		{
			e.printStackTrace();

			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			statusBarHeight = frame.top;

		}
		return statusBarHeight;
	}

	/**
	 * Takes a color resource id, not a color value; the same holds for setBgHead_rl.
	 */
	public void setBgtv_d(int i)
	{
		
		tv_d.setBackgroundColor(getResources().getColor(i));
	}
	
	
	public void setBgHead_rl(int i)
	{
		
		head_rl.setBackgroundColor(getResources().getColor(i));
	}

	public void higHead_rl()
	{
		
		head_rl.setVisibility(View.GONE);
	}
	public void setTitle(String s)
	{
		tv_title.setText(s);
	}
	
	public void showRefresh()
	{
		pb_refresh.setVisibility(View.VISIBLE);
	}
	
	public void higRefresh()
	{
		
		pb_refresh.setVisibility(View.GONE); 	
	}
	
	/**
	 * The date view is made visible on every call, in addition to receiving the text.
	 */
	public void  setDateTime(String str)
	{
		
		tv_date.setVisibility(View.VISIBLE);
		tv_date.setText(str);
	}

	public void setTvRiht(String s)
	{
		tv_right.setText(s);
	}

	public void setTvRiht2(String s, int size)
	{
	
		
		tv_right.setText(s);
		tv_right.setTextSize(size);
	}

	public void higRightTv()
	{
		tv_right.setVisibility(View.GONE);
	}
	
	public void higLeftImg()
	{
		img_left.setVisibility(View.GONE);
	}

	public void setRightImg()
	{
		tv_right.setVisibility(View.GONE);
		img_right.setVisibility(View.VISIBLE);
	}

	public void setRightSearchImg()
	{
		tv_right.setVisibility(View.GONE);
		img_right.setVisibility(View.GONE);
		img_right1.setVisibility(View.VISIBLE);
	}


	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityPageManager.getInstance().removeActivity(this);
	}


}
