/*
 * Robolectric tests of the app's start path: guide pages, splash routing to login, main or unlock,
 * optional and forced updates, offline handling, the main screen's tabs, notification taps,
 * back-to-exit and screens that the app never starts itself. Each test sets up what the splash
 * will see by seeding preferences, the gesture record, the package version or the backend, then
 * follows the intents started, through next or waitNext. One test stops the backend and starts it
 * again on the same port, and another intercepts System.exit with a temporary SecurityManager;
 * both restore the original state in finally blocks.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalmero.activity.ATestActivity;
import com.dalmero.activity.GetDcoinActivity;
import com.dalmero.activity.LoginActivity;
import com.dalmero.activity.MainActivity;
import com.dalmero.activity.MessageActivity;
import com.dalmero.activity.PayActivity;
import com.dalmero.activity.RegisterEmailActivity;
import com.dalmero.activity.StartActivity;
import com.dalmero.activity.TouZi_jizhang_Activity;
import com.dalmero.activity.WellComeActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.dalmero.db.Database;
import com.dalmero.db.MessageService;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.gesture.GestureyzActivity;
import com.invest.dalmero.R;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.backend.Backend;
import standin.backend.Store;

public class StartTest extends AppTest {

	@Test
	public void guideThenSplashWithoutUserGoesToLogin() {
		// Marking the guide as seen makes the welcome screen pass straight on to the splash.
		Tools.setPreString(app, "isguided", "1");
		WellComeActivity w = start(WellComeActivity.class, intent(WellComeActivity.class));
		Intent i = next(w);
		assertEquals(StartActivity.class.getName(), i.getComponent().getClassName());
		StartActivity s = start(StartActivity.class, i);
		// waitNext rather than next, since the splash does not start its next screen at once.
		assertEquals(LoginActivity.class.getName(), waitNext(s).getComponent().getClassName());
	}

	@Test
	public void firstLaunchGuideLeavesOnlyFromTheLastPage() {
		WellComeActivity w = start(WellComeActivity.class, intent(WellComeActivity.class));
		ViewPager pager = (ViewPager) w.findViewById(R.id.contentPager);
		assertEquals(3, pager.getAdapter().getCount());
		List<View> pages = ReflectionHelpers.getField(w, "pageViews");
		// Only the last of the three pages reacts to a tap, so tapping page 0 starts nothing.
		pages.get(0).performClick();
		assertNull(next(w));
		// idle lets the pager settle on page 2 before its view is tapped.
		pager.setCurrentItem(2);
		idle();
		assertEquals(2, pager.getCurrentItem());
		pages.get(2).performClick();
		assertEquals(StartActivity.class.getName(), next(w).getComponent().getClassName());
		// Leaving the guide stores the isguided flag that the test above sets directly.
		assertEquals("1", Tools.getPreString(app, "isguided"));
		assertTrue(w.isFinishing());
	}

	/** Fresco draws the guide's first picture (guid_0 is one solid colour) once its fade-in is over. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void guideDrawsItsFirstPicture() {
		WellComeActivity w = start(WellComeActivity.class, intent(WellComeActivity.class));
		View root = w.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			root.draw(new Canvas(b));
			// Polls in 100 ms steps, redrawing each time, until the centre pixel has the picture's
			// colour, which happens only once the fade-in is over.
			return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == Color.rgb(191, 108, 86);
		});
	}

	@Test
	public void splashWithSavedUserLogsInImFetchesAlarmsAndGoesToMain() {
		Store.User u = loggedIn();
		// Queues an alarm due now, so the splash's fetch brings back one unread message.
		raiseAlarm(u.id);
		StartActivity s = start(StartActivity.class, intent(StartActivity.class));
		// The splash logs in to IM with the saved user before it leaves.
		assertEquals(u.id, SDKCoreHelper.getLoggedInUser().getUserId());
		Intent go = waitNext(s);
		assertEquals(MainActivity.class.getName(), go.getComponent().getClassName());
		// The message arrives asynchronously, so the unread count is polled until it reaches 1,
		// and the main screen then shows its badge.
		waitFor(() -> MessageService.getInstance(app).getIsReadCount(u.id) == 1);
		assertEquals("1.0", Common.APPVERID);
		MainActivity m = start(MainActivity.class, go);
		assertEquals(View.VISIBLE, m.findViewById(R.id.tv_num).getVisibility());
	}

	@Test
	public void splashWithGestureLockGoesToUnlockThenMain() {
		loggedIn();
		new Database(app).Savessmm("0147", "1", "5");
		StartActivity s = start(StartActivity.class, intent(StartActivity.class));
		Intent go = waitNext(s);
		assertEquals(GestureyzActivity.class.getName(), go.getComponent().getClassName());
		// Type 3 marks the unlock that comes from the splash; the correct pattern then opens main
		// and finishes.
		assertEquals(3, go.getIntExtra("type", 0));
		GestureyzActivity g = start(GestureyzActivity.class, go);
		SettingsTest.draw(g, "0147");
		assertEquals(MainActivity.class.getName(), next(g).getComponent().getClassName());
		assertTrue(g.isFinishing());
	}

	@Test
	public void optionalUpdatePromptsAndCancelGoesOn() {
		version("0.9");
		StartActivity s = start(StartActivity.class, intent(StartActivity.class));
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		// With version 0.9 the update is optional: a non-cancelable dialog offers btn_02 to update
		// and btn_01 to skip, and skipping continues to login.
		assertTrue(((TextView) d.findViewById(R.id.text_hint)).getText().toString().contains("建议更新"));
		assertEquals("更新", ((TextView) d.findViewById(R.id.btn_02)).getText().toString());
		assertFalse(shadowOf(d).isCancelable());
		d.findViewById(R.id.btn_01).performClick();
		assertEquals(LoginActivity.class.getName(), waitNext(s).getComponent().getClassName());
	}

	@Test
	public void forcedUpdateDownloadsAndOpensInstallerOnly() throws Exception {
		// Version 0.1 forces the update, so the splash only hands the downloaded update.apk to the
		// installer.
		version("0.1");
		StartActivity s = start(StartActivity.class, intent(StartActivity.class));
		Intent go = waitNext(s);
		assertEquals(Intent.ACTION_VIEW, go.getAction());
		assertEquals("application/vnd.android.package-archive", go.getType());
		assertTrue(go.getData().getPath().endsWith("update.apk"));
		// Real time and an idle give any further start a chance to appear, yet none must, and the
		// splash stays open.
		Thread.sleep(1000);
		idle();
		assertNull(next(s));
		assertFalse(s.isFinishing());
	}

	@Test
	public void splashOfflinePromptsAndItsButtonGoesOn() throws Exception {
		// The port is read before stopping, so the finally block can start the backend again where
		// Common.SERVER_ROOT points.
		int port = URI.create(Common.SERVER_ROOT).getPort();
		backend.stop();
		try {
			StartActivity s = start(StartActivity.class, intent(StartActivity.class));
			// Without a backend the splash shows a network dialog, and its btn_03 goes on to
			// login.
			waitFor(() -> ShadowDialog.getLatestDialog() != null);
			Dialog d = ShadowDialog.getLatestDialog();
			assertEquals("网络不给力哦", ((TextView) d.findViewById(R.id.text_hint)).getText().toString());
			d.findViewById(R.id.btn_03).performClick();
			assertEquals(LoginActivity.class.getName(), waitNext(s).getComponent().getClassName());
		} finally {
			backend = Backend.start(port);
		}
	}

	@Test
	public void mainTabsShowOneFragmentEach() {
		loggedIn();
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		int[] rows = { R.id.rl_invest_portfoli, R.id.rl_invest_mine, R.id.rl_invest_marketopp, R.id.rl_invest_test,
				R.id.rl_invest_attention };
		String[] tags = { "TAG_PORTFOLI", "TAG_MINE", "TAG_MARKET", "TAG_TEST", "TAG_ATTENTION" };
		String[] names = { "InvestmentCircleFragment", "MineFragment2", "ServiceFragment", "PortfoliFragment",
				"HomeFragment" };
		// Each tab click must show exactly its own fragment, while every other tag is either not
		// yet created (null) or hidden.
		for (int i = 0; i < rows.length; i++) {
			click(m, rows[i]);
			for (int j = 0; j < tags.length; j++) {
				Fragment f = m.getSupportFragmentManager().findFragmentByTag(tags[j]);
				if (j == i) {
					assertEquals(names[i], f.getClass().getSimpleName());
					assertFalse(tags[j], f.isHidden());
				} else if (f != null) {
					assertTrue(tags[j] + " shown with " + tags[i], f.isHidden());
				}
			}
		}
		// The loop ends on the attention tab, so its label has the selected colour and the mine
		// label the plain one.
		assertEquals(m.getResources().getColor(R.color.blue1), ((TextView) m.findViewById(R.id.tv_attention)).getCurrentTextColor());
		assertEquals(m.getResources().getColor(R.color.dark_gray), ((TextView) m.findViewById(R.id.tv_mine)).getCurrentTextColor());
	}

	@Test
	public void notificationTapOpensMessagesOrEmailEntry() {
		Store.User u = loggedIn();
		AlarmsEntity a = new AlarmsEntity();
		a.setALARMTITLE("t");
		MessageService.getInstance(app).save(a, "1", u.id);
		Intent i = intent(MainActivity.class).putExtra("com.tencent.android.tpush.FROM_NOTIFICATION", "x");
		MainActivity m = start(MainActivity.class, i);
		// With the one saved message, the badge is hidden and the notification extra opens the
		// messages while main stays open.
		assertEquals(View.GONE, m.findViewById(R.id.tv_num).getVisibility());
		assertEquals(MessageActivity.class.getName(), next(m).getComponent().getClassName());
		assertFalse(m.isFinishing());
		// Without a user the same extra opens the email entry instead, and main finishes.
		Tools.CleanUserInfo(app);
		m = start(MainActivity.class, intent(MainActivity.class).putExtra("com.tencent.android.tpush.FROM_NOTIFICATION", "x"));
		assertEquals(RegisterEmailActivity.class.getName(), next(m).getComponent().getClassName());
		assertTrue(m.isFinishing());
	}

	/** The screens that nothing in the app starts open as the manifest registers them. */
	@Test
	public void unstartedScreensOpen() {
		loggedIn();
		// Each screen must start and must not finish itself under a logged-in user.
		for (Class<? extends Activity> c : Arrays.asList(ATestActivity.class, TouZi_jizhang_Activity.class, GetDcoinActivity.class,
				PayActivity.class)) {
			assertFalse(start(c, intent(c)).isFinishing());
		}
	}

	@Test
	public void doubleBackExits() {
		loggedIn();
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press is consumed and only shows a toast.
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		SecurityManager old = System.getSecurityManager();
		// The manager permits everything except exit, so the second back press shows up as a
		// SecurityException that carries the status, instead of ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission p) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// Reached only if the second press returns without calling exit.
			assertTrue("no exit", false);
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
	}

	/** A custom reminder due now on a watched stock, so the next 10600 has one new alarm. */
	private void raiseAlarm(String userId) {
		// The reminder time is the current minute as 12 digits, placed between the pipes of the
		// reminder content.
		String now = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
		String json = trade(Params_common.addAttentionAlarm(app, userId, "600000", "SH", "1", "SELF_COMUSED", "", "0", "0",
				"开盘|" + now + "|0"));
		// The reply must contain 00000, and the whole reply serves as the failure message.
		assertTrue(json, json.contains("00000"));
	}

	private void version(String v) {
		// Edits the installed package's versionName in place; the splash's update check then
		// follows this version.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = v;
	}
}
