/*
 * Robolectric tests that drive the settings screens, the password manager and the gesture lock
 * through their views, then check the screen started next, toasts, hint text and the gesture
 * record read back from Database. Gesture patterns are drawn as real touch sequences by draw,
 * which StartTest also uses. background marks the process as being in the background while a
 * screen stops, and rewinds that screen's private time field so the screen sees the elapsed
 * interval when it comes back. Screens are started again after a static flag they read while
 * starting is changed.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalmero.activity.AboutActivity;
import com.dalmero.activity.AboutTzbActivity;
import com.dalmero.activity.BaseActivity;
import com.dalmero.activity.Change_Login_Psd;
import com.dalmero.activity.Change_Pay_Psd1;
import com.dalmero.activity.FeedBackActivity;
import com.dalmero.activity.Find_Login_Psd;
import com.dalmero.activity.Find_Pay_Psd;
import com.dalmero.activity.LoginActivity;
import com.dalmero.activity.MainActivity;
import com.dalmero.activity.PassWord_Manager_Activity;
import com.dalmero.activity.SetHeadActivity;
import com.dalmero.activity.SetSpeechActivity;
import com.dalmero.activity.SettingActivity;
import com.dalmero.common.Common;
import com.dalmero.db.Database;
import com.dalmero.db.SsmmReson;
import com.dalmero.gesture.GestureLockView;
import com.dalmero.gesture.GestureSetActivity;
import com.dalmero.gesture.GestureyzActivity;
import com.invest.dalmero.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Date;

public class SettingsTest extends AppTest {

	@Test
	public void settingsRowsOpenTheirScreens() {
		loggedIn();
		SettingActivity s = start(SettingActivity.class, intent(SettingActivity.class));
		click(s, R.id.rl_hangqingbobao);
		assertEquals(SetSpeechActivity.class.getName(), next(s).getComponent().getClassName());
		click(s, R.id.rl_mimaguanli);
		assertEquals(PassWord_Manager_Activity.class.getName(), next(s).getComponent().getClassName());
		click(s, R.id.rl_guanyuwomen);
		assertEquals(AboutActivity.class.getName(), next(s).getComponent().getClassName());
	}

	@Test
	public void passwordRowsAndPayRowsOnlyWithPayPassword() {
		loggedIn();
		PassWord_Manager_Activity p = start(PassWord_Manager_Activity.class, intent(PassWord_Manager_Activity.class));
		// Without the pay-password flag the change-pay row is hidden, while both login rows work.
		assertEquals(View.GONE, p.findViewById(R.id.rl_password3).getVisibility());
		click(p, R.id.rl_password1);
		assertEquals(Change_Login_Psd.class.getName(), next(p).getComponent().getClassName());
		click(p, R.id.rl_password2);
		assertEquals(Find_Login_Psd.class.getName(), next(p).getComponent().getClassName());
		// The flag is a static field read as the screen is built, so the screen is started again
		// before the pay rows are checked; the flag stays "1" for the rest of this test.
		Common.PAYPASSWORDFLAG = "1";
		p = start(PassWord_Manager_Activity.class, intent(PassWord_Manager_Activity.class));
		assertEquals(View.VISIBLE, p.findViewById(R.id.rl_password4).getVisibility());
		click(p, R.id.rl_password3);
		assertEquals(Change_Pay_Psd1.class.getName(), next(p).getComponent().getClassName());
		click(p, R.id.rl_password4);
		assertEquals(Find_Pay_Psd.class.getName(), next(p).getComponent().getClassName());
	}

	@Test
	public void gestureSwitchSetsThenVerifiesToTurnOff() {
		loggedIn();
		PassWord_Manager_Activity p = start(PassWord_Manager_Activity.class, intent(PassWord_Manager_Activity.class));
		// No gesture is stored yet, so the switch leads to setting one rather than to verifying
		// one.
		click(p, R.id.slipButton);
		Intent i = next(p);
		assertEquals(GestureSetActivity.class.getName(), i.getComponent().getClassName());
		GestureSetActivity set = start(GestureSetActivity.class, i);
		// A pattern is accepted only when the second drawing repeats the first; then the screen
		// finishes, stores the pattern and sets the lock flag to "1".
		draw(set, "01258");
		draw(set, "01258");
		assertTrue(set.isFinishing());
		assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
		SsmmReson sm = new Database(app).getSsmm();
		assertEquals("01258", sm.getSsmm());
		assertEquals("1", sm.getIsssmm());

		// With a pattern stored, the same switch now asks for verification, marked by type 0, and
		// the correct drawing turns the flag back to "0".
		click(p, R.id.slipButton);
		i = next(p);
		assertEquals(GestureyzActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(0, i.getIntExtra("type", -1));
		GestureyzActivity yz = start(GestureyzActivity.class, i);
		draw(yz, "01258");
		assertTrue(yz.isFinishing());
		assertEquals("0", new Database(app).getSsmm().getIsssmm());
	}

	@Test
	public void gestureSetRejectsShortAndMismatchedPatterns() {
		loggedIn();
		GestureSetActivity set = start(GestureSetActivity.class, intent(GestureSetActivity.class));
		// Three dots are fewer than the four the screen demands, so it keeps waiting for a first
		// pattern.
		draw(set, "012");
		assertEquals("至少连接4个点，请重新绘制", hint(set));
		// 0123 is taken as the first pattern, then 3210 does not match it and is rejected.
		draw(set, "0123");
		draw(set, "3210");
		assertEquals("与上次绘制不一致，请重新绘制", hint(set));
		// After a mismatch the screen starts over, so this 3210 is a new first pattern and the
		// hint asks for the confirming drawing; nothing has been saved yet.
		draw(set, "3210");
		assertEquals("请再次绘制解锁图案", hint(set));
		assertFalse(set.isFinishing());
		assertEquals("0", new Database(app).getSsmm().getIsssmm());
	}

	@Test
	public void unlockCountsWrongPatternsAndLogsOutAfterFive() {
		loggedIn();
		// Stores pattern 0147 with the lock on and a count of 5; "2468" below never matches it.
		new Database(app).Savessmm("0147", "1", "5");
		Intent lock = intent(GestureyzActivity.class).putExtra("type", 2);
		GestureyzActivity yz = start(GestureyzActivity.class, lock);
		// One wrong drawing takes the count from 5 to 4, shown in the hint.
		draw(yz, "2468");
		assertEquals("密码错误，还可以再输入4次", hint(yz));
		// The right pattern finishes a type 2 unlock without starting anything and restores the
		// stored count to "5".
		draw(yz, "0147");
		assertTrue(yz.isFinishing());
		assertNull(next(yz));
		assertEquals("5", new Database(app).getSsmm().getNumber());
		yz = start(GestureyzActivity.class, lock);
		// Five wrong drawings in a row use up every try: the screen clears the user ID, turns the
		// lock off and sends the user to login.
		for (int n = 0; n < 5; n++) {
			draw(yz, "2468");
		}
		assertEquals(LoginActivity.class.getName(), next(yz).getComponent().getClassName());
		assertEquals("", Common.USERID);
		assertEquals("0", new Database(app).getSsmm().getIsssmm());
		assertTrue(yz.isFinishing());
	}

	@Test
	public void backgroundOver30sLocksBaseAndMainScreens() {
		loggedIn();
		new Database(app).Savessmm("0147", "1", "5");
		// Both controllers stay alive so each screen can be backgrounded and resumed on its own.
		ActivityController<SettingActivity> s = ctl(SettingActivity.class, intent(SettingActivity.class));
		ActivityController<MainActivity> m = ctl(MainActivity.class, intent(MainActivity.class));
		// Ten seconds away is under the limit, so coming back starts no unlock screen.
		background(s, BaseActivity.class, 10000);
		assertNull(next(s.get()));
		for (ActivityController<? extends Activity> c : java.util.Arrays.asList(s, m)) {
			// The time field is declared in BaseActivity for the settings screen but in
			// MainActivity for the main screen, hence the owner class; 31 seconds is past the
			// limit, so each screen starts the unlock screen with type 2 on resume.
			background(c, c == s ? BaseActivity.class : MainActivity.class, 31000);
			Intent i = next(c.get());
			assertEquals(GestureyzActivity.class.getName(), i.getComponent().getClassName());
			assertEquals(2, i.getIntExtra("type", 0));
		}
	}

	@Test
	public void openingProfileKeepsGestureLock() {
		loggedIn();
		new Database(app).Savessmm("0147", "1", "5");
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		// Opening the profile from the mine tab must leave the stored pattern and the lock flag as
		// they were.
		SetHeadActivity h = profile(m);
		assertEquals("1", new Database(app).getSsmm().getIsssmm());
		assertEquals("0147", new Database(app).getSsmm().getSsmm());
		assertFalse(h.isFinishing());
	}

	@Test
	public void aboutShowsVersionSharesAndLinks() {
		AboutActivity a = start(AboutActivity.class, intent(AboutActivity.class));
		assertEquals("版本号 1.0", ((TextView) a.findViewById(R.id.tv_v)).getText().toString());
		click(a, R.id.rl_share);
		// The share row opens a popup, and its three targets are clicked in turn on the popup's
		// own content view.
		PopupWindow w = shadowOf(app).getLatestPopupWindow();
		assertTrue(w.isShowing());
		w.getContentView().findViewById(R.id.view_friend).performClick();
		// The first two share targets end in a toast in this environment rather than in a started
		// screen.
		assertEquals("微信appid注册失败", ShadowToast.getTextOfLatestToast());
		w.getContentView().findViewById(R.id.view_weibo).performClick();
		assertEquals("需要装有新浪微博客户端", ShadowToast.getTextOfLatestToast());
		w.getContentView().findViewById(R.id.view_sms).performClick();
		// The SMS target starts an smsto: intent with no number, leaving the recipient to the
		// user, and puts the share text in sms_body.
		Intent sms = next(a);
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").startsWith("厚着脸皮"));
		click(a, R.id.rl_about);
		assertEquals(FeedBackActivity.class.getName(), next(a).getComponent().getClassName());
		click(a, R.id.rl_contact);
		Intent mail = next(a);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:contact@mail.example", mail.getDataString());
	}

	@Test
	public void feedbackIsSentAndScreenCloses() {
		loggedIn();
		FeedBackActivity f = start(FeedBackActivity.class, intent(FeedBackActivity.class));
		// The send button is not clickable while the content is empty and becomes clickable once
		// text is typed.
		assertFalse(f.findViewById(R.id.btn_save).isClickable());
		((EditText) f.findViewById(R.id.ed_content)).setText("希望增加港股提醒");
		assertTrue(f.findViewById(R.id.btn_save).isClickable());
		click(f, R.id.btn_save);
		// Submission does not complete within the click, so the test polls until the screen
		// finishes before reading the toast.
		waitFor(f::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void blankFeedbackShowsTheRefusal() {
		loggedIn();
		FeedBackActivity f = start(FeedBackActivity.class, intent(FeedBackActivity.class));
		((EditText) f.findViewById(R.id.ed_content)).setText("   ");
		click(f, R.id.btn_save);
		waitFor(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(f.isFinishing());
	}

	@Test
	public void serviceTabOpensBothInfoPages() {
		loggedIn();
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		// Switches to the service tab before clicking its two info rows.
		click(m, R.id.rl_invest_marketopp);
		click(m, R.id.ll_about01);
		// Both rows start AboutTzbActivity; the intent each row starts decides whether the page
		// shows the text block or the image block.
		AboutTzbActivity a = start(AboutTzbActivity.class, next(m));
		assertEquals("关于服务", text(a, R.id.tv_00));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_01).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.img_wx).getVisibility());
		click(m, R.id.ll_about02);
		a = start(AboutTzbActivity.class, next(m));
		assertEquals("大咖召集令", text(a, R.id.tv_00));
		assertEquals(View.GONE, a.findViewById(R.id.tv_01).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_wx).getVisibility());
		assertTrue(text(a, R.id.tv_05).contains("大咖申请"));
	}

	/** Opens the profile the way the mine tab does, once its 10222 reply is in. */
	static SetHeadActivity profile(MainActivity m) {
		click(m, R.id.rl_invest_mine);
		// The mine fragment is found by the tag the main screen adds it under, and its private
		// userInfo field is polled until the reply has filled it.
		waitFor(() -> ReflectionHelpers.getField(m.getSupportFragmentManager().findFragmentByTag("TAG_MINE"), "userInfo") != null);
		click(m, R.id.riv);
		return start(SetHeadActivity.class, next(m));
	}

	/** Draws a pattern ("0125": dots numbered row by row) on the screen's gesture view. */
	static void draw(Activity a, String pattern) {
		GestureLockView v = (GestureLockView) a.findViewById(R.id.gesture_view);
		// Runs pending main-looper work, including messages delayed by up to a second, so the view
		// is laid out and any earlier pattern has been handled before measuring.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		int cw = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
		int ch = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
		// The dots sit on a 3-by-3 grid in the largest square centred in the content area; with
		// 900 by 1200 content, size is 900 and the top is offset by 150.
		float size = Math.min(cw, ch);
		assertTrue("gesture view not laid out", size > 0);
		float left = v.getPaddingLeft() + (cw - size) / 2f;
		float top = v.getPaddingTop() + (ch - size) / 2f;
		long t = SystemClock.uptimeMillis();
		for (int k = 0; k < pattern.length(); k++) {
			int d = pattern.charAt(k) - '0';
			// Each digit maps to the centre of its cell: for digit 5 with size 900, column 5 % 3 =
			// 2 and row 5 / 3 = 1 give x = left + 750 and y = top + 450.
			float x = left + size / 3 * (d % 3) + size / 6;
			float y = top + size / 3 * (d / 3) + size / 6;
			// The first dot is a down and every later dot a move; an up on the last dot ends the
			// stroke so the screen judges the pattern.
			int action = k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			if (k == pattern.length() - 1) {
				v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		// Lets the screen act on the finished pattern, such as updating its hint, finishing or
		// starting the next screen, before the caller checks.
		idle();
	}

	/** Sends the app to the background, lets ms pass there and brings the screen back. */
	private void background(ActivityController<? extends Activity> c, Class<?> owner, long ms) {
		// The app's process is reported as background while the screen pauses and stops, then as
		// foreground again before the restart.
		ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
		c.pause().stop();
		// Rewinds the field instead of sleeping, so on restart the screen sees ms elapsed since
		// the stop; setField looks the field up in owner, so the declaring class must be passed.
		ReflectionHelpers.setField(owner, c.get(), "time", new Date(new Date().getTime() - ms));
		p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		c.restart().start().resume();
	}

	private static String hint(Activity a) {
		return text(a, R.id.tv_gesture_hint);
	}
}
