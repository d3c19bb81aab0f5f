/*
 * Provides a shared Robolectric harness for the app's screen tests. A Backend starts once per test
 * class on the port of Common.SERVER_ROOT. Each test begins by resetting static singletons,
 * Common's string fields and the default EventBus, and ends by running outstanding replies and
 * tearing down every screen opened through ctl or start. The synchronisation helpers build on
 * holdHttp: settle blocks every HttpUtils worker to learn that earlier requests have finished,
 * then runs the main looper, and waitFor repeats settle until a condition holds. The other helpers
 * click, type, and read text, toasts, dialogs and started intents, so subclasses can script a
 * session against real HTTP replies.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmero.activity.MainActivity;
import com.dalmero.common.ActivityPageManager;
import com.dalmero.common.Common;
import com.dalmero.common.Tools;
import com.dalmero.db.ALService;
import com.dalmero.db.Database;
import com.dalmero.db.MessageService;
import com.dalmero.db.SpService;
import com.dalmero.fragment.InvestmentCircleFragment;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.invest.dalmero.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.backend.Backend;
import standin.backend.Store;

/**
 * Base of the job tests: the stand-in backend runs on the address Common.SERVER_ROOT names (set by
 * surefire), and every test starts like a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Shared by all tests of a class. withoutServer replaces it with a new instance on the same
	 * port, so code must read this field again after that call rather than keep an older
	 * reference.
	 */
	protected static Backend backend;
	protected Application app;

	/** Screens opened through start/ctl, closed after each test. */
	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@BeforeClass
	public static void startBackend() throws Exception {
		// The port comes from the URI in Common.SERVER_ROOT, so the app's requests and the Backend
		// meet without any separate setting.
		backend = Backend.start(URI.create(Common.SERVER_ROOT).getPort());
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
	}

	/**
	 * Robolectric keeps static state between tests: clear the app's singletons (the circle fragment's too: its
	 * screen is destroyed after the test), the Common cache and the event bus.
	 */
	@Before
	public void freshProcess() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// ReflectionHelpers fails the test if a listed class has no static field named instance,
		// so this list must change with those classes. Nulling the field makes the next access
		// build a fresh singleton.
		for (Class<?> c : new Class<?>[] { MessageService.class, ALService.class, SpService.class, ActivityPageManager.class,
				InvestmentCircleFragment.class }) {
			ReflectionHelpers.setStaticField(c, "instance", null);
		}
		// Only public, static, non-final String fields of Common are blanked, to the empty string.
		// Fields of other types are reset by hand below.
		for (Field f : Common.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == String.class) {
				f.set(null, "");
			}
		}
		// These are the non-String statics the loop skips: a new empty image list and no cached
		// SpService.
		Common.listImages = new ArrayList<String>();
		Common.spService = null;
		// screens left open by an earlier test stay registered on the default bus
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
	}

	/**
	 * After each test the replies still on their way are taken in, then the opened screens are stopped
	 * so their polling timers end and no late reply reaches the next test.
	 */
	@After
	public void closeOpened() {
		// settle runs before the teardown loop, so pending replies are delivered while their
		// screens still exist, not left on the looper for the next test.
		settle();
		for (ActivityController<?> c : opened) {
			// A screen that a test already finished or destroyed makes these lifecycle calls
			// throw. The exception is swallowed so the remaining screens are still closed.
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished
			}
		}
		// The list is static, so clearing it keeps controllers from this test out of the next
		// test's teardown.
		opened.clear();
	}

	/**
	 * Runs every task already due on the paused main looper, without advancing its clock.
	 */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A finger drag down at the top (reload) or up at the end (next page) of a pull-to-refresh view,
	 * then the main looper runs through the library's scroll to its refreshing state.
	 */
	protected static void pull(PullToRefreshBase<?> v, boolean down) {
		View r = v.getRefreshableView();
		if (r instanceof ListView) {
			ListView lv = (ListView) r;
			// A reload needs position 0. The next page needs the last data row, which is count
			// minus one minus the footers: a count of 12 with one footer selects 10.
			lv.setSelection(down ? 0 : lv.getCount() - 1 - lv.getFooterViewsCount());
		} else {
			// Other refreshable views are scrolled by a large y offset to reach their end.
			r.scrollTo(0, down ? 0 : 100000);
		}
		// Lets the selection and layout settle before the drag, so the library sees the view at
		// its top or end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		// The finger starts 10 px inside the top edge for a pull-down, or 10 px above the bottom
		// edge for a pull-up.
		float y = down ? 10 : v.getHeight() - 10;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		// Ten moves of 40 px, 10 ms apart, carry the finger 400 px in the pull direction. The UP
		// event at t+120 lands on the same 400 px, so the release adds no further travel.
		for (int k = 1; k <= 10; k++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 50, y + (down ? 40 : -40) * k, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y + (down ? 400 : -400), 0));
		// Half a second of looper time lets the release animation run and the library enter its
		// refreshing state.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The rows of a list without its header and footer views (PullToRefreshListView adds both). */
	protected static int items(ListView lv) {
		// Returns -1 while no adapter is set, so a wait on a row count never takes an unloaded
		// list for an empty one. An adapter count of 12 with one header and one footer gives 10.
		return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	protected static int rows(PullToRefreshListView l) {
		return items(l.getRefreshableView());
	}

	/**
	 * Waits until every request sent so far has been answered and its reply has run on the main looper, and
	 * again for the requests those replies send. A task on each HttpUtils thread holds it until all are held:
	 * the requests queued before them have then ended and posted their replies.
	 */
	protected static void settle() {
		// One 10 s deadline covers every round, so a chain of replies that keeps sending requests
		// fails the assertion instead of looping forever.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			CountDownLatch free = new CountDownLatch(1);
			// Each round blocks the workers afresh, because a reply run by idle below may have
			// queued new requests after the previous hold.
			CountDownLatch held = holdHttp(free);
			try {
				assertTrue("timed out waiting for replies", held.await(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS));
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			} finally {
				// Released in finally so the workers are freed even when the await times out,
				// which keeps the pool usable for later requests and teardown.
				free.countDown();
			}
			// With every worker held, every earlier request has returned and posted its reply. If
			// the looper then has nothing waiting, no reply is left to run.
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			// Running the posted replies may send further requests, so the loop holds the workers
			// again before checking.
			idle();
		}
	}

	/** Queues a task on each HttpUtils thread that keeps it until free; the latch returned counts the threads held. */
	private static CountDownLatch holdHttp(CountDownLatch free) {
		// Reads the static EXECUTOR of HttpUtils by reflection and takes its maximum pool size as
		// the number of workers, so one blocking task is queued per worker.
		ThreadPoolExecutor http = ReflectionHelpers.getStaticField(HttpUtils.class, "EXECUTOR");
		CountDownLatch held = new CountDownLatch(http.getMaximumPoolSize());
		for (int k = 0; k < http.getMaximumPoolSize(); k++) {
			// Each task counts down when it starts and then blocks. held reaches zero only once
			// every worker has finished what was queued ahead of it.
			http.execute(() -> {
				held.countDown();
				try {
					free.await();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			});
		}
		return held;
	}

	/** Runs r while the HttpUtils threads are held, so that the requests r sends are answered after it; then settles. */
	protected static void beforeReplies(Runnable r) {
		CountDownLatch free = new CountDownLatch(1);
		// The blocking tasks are queued before r runs, so every request r sends waits behind them
		// and no reply can come until free is counted down. The returned latch is not needed here.
		holdHttp(free);
		try {
			r.run();
		} finally {
			free.countDown();
		}
		// Settling afterwards lets the held-back requests complete and their replies run before
		// the caller continues.
		settle();
	}

	/** Runs r with the backend stopped, then starts it again. */
	protected static void withoutServer(Runnable r) throws Exception {
		backend.stop();
		try {
			r.run();
		} finally {
			// Restarted in finally, so a failing r still leaves a running backend for the later
			// tests of the class. The new instance replaces the static field, which stopBackend
			// then stops.
			backend = Backend.start(URI.create(Common.SERVER_ROOT).getPort());
		}
	}

	/** Runs the main looper until cond holds, checking it only once the replies sent so far have run. */
	protected static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// The condition is checked only after settle, so it sees the views as the replies left
			// them. The loop sleeps 20 ms between rounds and fails after about 10 s.
			settle();
			if (cond.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A backend account logged in on the device the way LoginActivity leaves it. */
	protected Store.User loggedIn() {
		Store.User u = backend.store().newUser();
		// The phone number is built from the account id, so each new user gets a distinct one. The
		// device side keeps only the id, in the USERID preference and in Common.USERID.
		u.phone = "1380000" + u.id;
		u.password = "secret1";
		Tools.setPreString(app, "USERID", u.id);
		Common.USERID = u.id;
		new Database(app).Savessmm("0", "0", "0");
		return u;
	}

	/** Runs one trade the way the app sends it; returns the reply JSON. */
	protected String trade(RequestParams p) {
		// A one-element array lets the anonymous callback hand back its result. Success and
		// failure both fill it, so waitFor ends either way, and a failure comes back as text
		// starting with "failed".
		final String[] r = new String[1];
		new HttpRequest().request_https(app, p, new RequestResultCallBack() {
			@Override
			public void onSucess(String json) {
				r[0] = json;
			}

			@Override
			public void onFailure(int code, String msg) {
				r[0] = "failed " + msg;
			}
		});
		waitFor(() -> r[0] != null);
		return r[0];
	}

	/** The code of the latest SMS the backend sent (the host sends no SMS). */
	protected static String lastCode() {
		// Reads the private codes map of the Backend store by reflection. Returns the first
		// element of the last entry in the map's iteration order, or null when the map is empty.
		Map<String, String[]> codes = ReflectionHelpers.getField(backend.store(), "codes");
		String code = null;
		for (String[] c : codes.values()) {
			code = c[0];
		}
		return code;
	}

	/** A screen set up and remembered, to be closed after the test. */
	protected static <T extends Activity> ActivityController<T> ctl(Class<T> c, Intent intent) {
		// setup() drives the activity through create, start, resume and visible before returning.
		// Recording the controller lets closeOpened tear it down.
		ActivityController<T> a = Robolectric.buildActivity(c, intent).setup();
		opened.add(a);
		return a;
	}

	protected static <T extends Activity> T start(Class<T> c, Intent intent) {
		return ctl(c, intent).get();
	}

	/** "我的" tab of MainActivity, after its 10222 reply. */
	protected MainActivity mine() {
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		click(m, R.id.rl_invest_mine);
		// The tab counts as loaded only once tv_mark1 is filled in, so callers can read its data
		// at once.
		waitFor(() -> text(m, R.id.tv_mark1).startsWith("关注"));
		return m;
	}

	protected Intent intent(Class<?> c) {
		return new Intent(app, c);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		// When the view is missing from the current layout, the test fails with the resource entry
		// name rather than the bare id.
		assertTrue("no view " + a.getResources().getResourceEntryName(id), v != null);
		v.performClick();
		// idle runs only the work the click posts. Replies to any request it sends still need
		// settle or waitFor.
		idle();
	}

	/** Clicks and returns the toast the click (or the backend's reply) leads to. */
	protected static String clickToast(Activity a, int id) {
		// The count taken before the click makes the wait ignore toasts shown earlier, even one
		// with the same text.
		int n = ShadowToast.shownToastCount();
		click(a, id);
		waitFor(() -> ShadowToast.shownToastCount() > n);
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void tap(AdapterView<?> l, int pos) {
		// A freshly built row view from the adapter is passed, and the position doubles as the row
		// id.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
	}

	protected static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for the toast s. */
	protected static void toast(String s) {
		// Matches only the latest toast's text, so a toast equal to s that is already showing ends
		// the wait at once.
		waitFor(() -> s.equals(toast()));
	}

	/** Waits for a showing dialog that holds view id. */
	protected static Dialog dialog(int id) {
		// All three checks use the latest dialog only, so an earlier dialog that holds the view no
		// longer counts once another is shown.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(id) != null);
		return ShadowDialog.getLatestDialog();
	}

	protected static Intent next(Activity a) {
		// getNextStartedActivity removes the intent it returns, so a second call gives the
		// following one or null.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits for the next activity a starts. */
	protected static Intent waitNext(Activity a) {
		final Intent[] i = new Intent[1];
		// The intent is kept inside the condition, because reading it removes it from the shadow's
		// queue and a second read would not find it.
		waitFor(() -> (i[0] = next(a)) != null);
		return i[0];
	}

	/** Waits for the next activity a starts; fails if it is not of class c. */
	protected static Intent started(Activity a, Class<?> c) {
		Intent i = waitNext(a);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	/** The next activity from started; fails if it is not of class to. */
	protected static Intent go(Activity from, Class<?> to) {
		// Unlike started, this does not wait, so the activity must already have been started. With
		// none, getComponent runs on null and the test errors.
		Intent i = next(from);
		assertEquals(to.getName(), i.getComponent().getClassName());
		return i;
	}

	/** A test double of a provider that is only queried. */
	public abstract static class QueryOnlyProvider extends ContentProvider {
		/**
		 * Returning true marks the provider as created. The other overrides report no type, no
		 * inserted row and zero rows changed, which leaves query to each subclass.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
