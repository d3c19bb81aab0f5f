package com.dalmero.gesture;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.invest.dalmero.R;
import com.dalmero.activity.BaseActivity;
import com.dalmero.db.Database;

/**
 * 设置手势密码：连续绘制两次相同的图案（至少连接4个点），
 * 保存为手势密码并开启手势锁（isssmm "1"），剩余次数重置为 GestureyzActivity.MAX_NUMBER。
 */
public class GestureSetActivity extends BaseActivity {

	/** 至少连接的点数 */
	public static final int MIN_POINTS = 4;

	private Context mContext;
	private TextView tv_gesture_hint;
	private GestureLockView gesture_view;
	/** 第一次绘制的图案，为空表示还在第一步 */
	private String firstPattern = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gesture_set);
		super.onCreate(savedInstanceState);
		mContext = this;
		setTitle("设置手势密码");
		setBgHead_rl(R.color.blue1);
		higRightTv();

		tv_gesture_hint = (TextView) findViewById(R.id.tv_gesture_hint);
		gesture_view = (GestureLockView) findViewById(R.id.gesture_view);
		tv_gesture_hint.setText("请绘制解锁图案");
		gesture_view.setOnGestureListener(new GestureLockView.OnGestureListener() {

			@Override
			public void onGestureComplete(String pattern) {
				if (pattern.length() < MIN_POINTS) {
					tv_gesture_hint.setText("至少连接" + MIN_POINTS + "个点，请重新绘制");
					gesture_view.showError(800);
				} else if ("".equals(firstPattern)) {
					// 第一次绘制
					firstPattern = pattern;
					tv_gesture_hint.setText("请再次绘制解锁图案");
					gesture_view.clear();
				} else if (firstPattern.equals(pattern)) {
					// 两次一致，保存并开启
					new Database(mContext).Savessmm(pattern, "1", String.valueOf(GestureyzActivity.MAX_NUMBER));
					Toast.makeText(mContext, "手势密码设置成功", Toast.LENGTH_SHORT).show();
					setResult(RESULT_OK);
					finish();
				} else {
					// 不一致，从第一步重新开始
					firstPattern = "";
					tv_gesture_hint.setText("与上次绘制不一致，请重新绘制");
					gesture_view.showError(800);
				}
			}
		});
	}
}
