package com.dalmero;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalmero.common.ActivityPageManager;
import com.dalmero.common.Common;
import com.dalmero.common.Tools;
import com.dalmero.db.ALService;
import com.dalmero.db.Database;
import com.dalmero.db.MessageService;
import com.dalmero.db.SpService;

import de.greenrobot.event.EventBus;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.backend.Backend;
import standin.backend.Store;

/**
 * Base of the job tests: the stand-in backend runs on the address Common.SERVER_ROOT names (set by
 * surefire), and every test starts like a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static Backend backend;
	protected Application app;

	@BeforeClass
	public static void startBackend() throws Exception {
		backend = Backend.start(URI.create(Common.SERVER_ROOT).getPort());
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
	}

	/** Robolectric keeps static state between tests: clear the app's singletons, the Common cache and the event bus. */
	@Before
	public void freshProcess() throws Exception {
		app = RuntimeEnvironment.getApplication();
		for (Class<?> c : new Class<?>[] { MessageService.class, ALService.class, SpService.class, ActivityPageManager.class }) {
			ReflectionHelpers.setStaticField(c, "instance", null);
		}
		for (Field f : Common.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == String.class) {
				f.set(null, "");
			}
		}
		Common.listImages = new ArrayList<String>();
		Common.spService = null;
		// screens left open by an earlier test stay registered on the default bus
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
	}

	/** Runs the main looper until cond holds: replies from the backend arrive on it. */
	protected static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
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
		u.phone = "1380000" + u.id;
		u.password = "secret1";
		Tools.setPreString(app, "USERID", u.id);
		Common.USERID = u.id;
		new Database(app).Savessmm("0", "0", "0");
		return u;
	}

	protected static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	protected Intent intent(Class<?> c) {
		return new Intent(app, c);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue("no view " + a.getResources().getResourceEntryName(id), v != null);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
