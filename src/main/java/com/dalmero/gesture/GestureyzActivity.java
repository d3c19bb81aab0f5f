package com.dalmero.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.invest.dalmero.R;
import com.dalmero.activity.LoginActivity;
import com.dalmero.activity.MainActivity;
import com.dalmero.common.ActivityPageManager;
import com.dalmero.common.Tools;
import com.dalmero.db.Database;
import com.dalmero.db.SsmmReson;

/**
 * 验证手势密码。extra "type"：
 * 0 = 密码管理里关闭手势锁，验证通过后关闭（isssmm "0"）并返回 RESULT_OK；
 * 2 = 从后台回来解锁，验证通过后关闭本页；
 * 3 = 启动时解锁，验证通过后进入 MainActivity。
 * 剩余次数保存在 SsmmReson.number 中，用完后退出登录并打开 LoginActivity。
 * 不继承 BaseActivity：BaseActivity.onResume 会在本页之上再打开一个锁屏页。
 */
public class GestureyzActivity extends Activity {

	/** 最多可输错的次数 */
	public static final int MAX_NUMBER = 5;

	private Context mContext;
	private int type;
	private TextView tv_gesture_title;
	private TextView tv_gesture_hint;
	private GestureLockView gesture_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		mContext = this;
		type = getIntent().getIntExtra("type", 0);

		tv_gesture_title = (TextView) findViewById(R.id.tv_gesture_title);
		tv_gesture_hint = (TextView) findViewById(R.id.tv_gesture_hint);
		gesture_view = (GestureLockView) findViewById(R.id.gesture_view);
		if (type == 0) {
			tv_gesture_title.setText("关闭手势密码");
		} else {
			tv_gesture_title.setText("手势密码解锁");
		}
		tv_gesture_hint.setText("请绘制解锁图案");

		gesture_view.setOnGestureListener(new GestureLockView.OnGestureListener() {

			@Override
			public void onGestureComplete(String pattern) {
				check(pattern);
			}
		});
	}

	/**
	 * 与保存的图案比较
	 */
	private void check(String pattern) {
		Database db = new Database(mContext);
		SsmmReson sm = db.getSsmm();
		if (pattern.equals(sm.getSsmm())) {
			// 通过，重置剩余次数
			db.Savessmm(sm.getSsmm(), sm.getIsssmm(), String.valueOf(MAX_NUMBER));
			switch (type) {
			case 0:
				db.upIsssmm("0");
				Toast.makeText(mContext, "手势密码已关闭", Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				break;
			case 3:
				startActivity(new Intent(mContext, MainActivity.class));
				break;
			}
			finish();
		} else {
			int number;
			try {
				number = Integer.parseInt(sm.getNumber());
			} catch (NumberFormatException e) {
				number = MAX_NUMBER;
			}
			number--;
			if (number <= 0) {
				Toast.makeText(mContext, "手势密码错误次数过多，请重新登录", Toast.LENGTH_SHORT).show();
				logout();
			} else {
				db.Savessmm(sm.getSsmm(), sm.getIsssmm(), String.valueOf(number));
				tv_gesture_hint.setText("密码错误，还可以再输入" + number + "次");
				gesture_view.showError(800);
			}
		}
	}

	/**
	 * 退出登录，同 SetHeadActivity 的退出
	 */
	private void logout() {
		new Database(mContext).upIsssmm("0");
		Tools.CleanUserInfo(mContext);
		ActivityPageManager.getInstance().finishAllActivity();
		Intent intent = new Intent(mContext, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		if (type == 2) {
			// 解锁前不能回到被锁住的页面，只能把应用退到后台
			moveTaskToBack(true);
		} else {
			super.onBackPressed();
		}
	}
}
