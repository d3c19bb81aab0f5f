/*
 * Drives the voice broadcast settings screen and the speech service. choose turns a wheel dialog
 * to set the voice and the interval, and the open switch starts and stops the service. The service
 * is then created by hand from the recorded start intent so that its synthesis actually runs.
 * licenceRefused reads the engine's log to tell when a synthesis has ended, the signal both tests
 * wait for.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalmero.activity.SetSpeechActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Tools;
import com.dalmero.db.SpService;
import com.dalmero.service.InvestSpeechService;
import com.dalmero.wheel.WheelView;
import com.invest.dalmero.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.backend.Store;

/**
 * Market voice broadcast. InvestSpeechService loads the engine's native libraries with
 * System.loadLibrary, which Robolectric turns into a no-op only in instrumented classes: hence the
 * service package is instrumented here. The engine stand-in's licence server always refuses, so
 * every speak ends in the SDK's licence error 1001.
 */
@Config(instrumentedPackages = "com.dalmero.service")
public class SpeechTest extends AppTest {

	/** Opens the wheel dialog of row, turns it to item and confirms. */
	private static void choose(Activity a, int row, int item) {
		click(a, row);
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.year)).setCurrentItem(item);
		d.findViewById(R.id.tv_ok).performClick();
		idle();
	}

	/** Whether the engine has ended a synthesis with the licence error. */
	private static boolean licenceRefused() {
		// Scans every message logged under the engine's tag, so an earlier refusal within the same
		// test also counts.
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
			if (l.msg.equals("engine exit with error: 1001")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void broadcastSpeaksSubscribedQuotesUntilTheLicenceIsRefused() {
		Store.User u = loggedIn();
		// what AttentionDetailActivity's speech switch stores for a product
		SpService.getInstance(app).save(u.id, "1", "SH", "600000");
		SetSpeechActivity a = start(SetSpeechActivity.class, intent(SetSpeechActivity.class));
		// The one product saved above makes the count show one.
		assertEquals("1个", text(a, R.id.tv_spnum));
		// Item 1 of the voice wheel stores "1" and item 2 of the interval wheel stores "2"; the
		// labels shown come from the same items.
		choose(a, R.id.rl_sex, 1);
		choose(a, R.id.rl_time, 2);
		assertEquals("男", text(a, R.id.tv_sex));
		assertEquals("5分", text(a, R.id.tv_time));
		assertEquals("1", Tools.getPreString(app, "sp_sex"));
		assertEquals("2", Tools.getPreString(app, "sp_time"));

		click(a, R.id.img_open);
		assertEquals("1", Tools.getPreString(app, "sp_open"));
		// Starting a service is only recorded, so the test builds and starts InvestSpeechService
		// itself from the recorded intent, whose msg 1 asks for the broadcast.
		Intent s = shadowOf(app).getNextStartedService();
		assertEquals(InvestSpeechService.class.getName(), s.getComponent().getClassName());
		assertEquals(1, s.getIntExtra("msg", 0));
		ServiceController<InvestSpeechService> sc = Robolectric.buildService(InvestSpeechService.class, s).create()
				.startCommand(0, 1);
		waitFor(SpeechTest::licenceRefused);
		// listdata holds the sentences queued for speech: one subscribed product gives one
		// sentence, beginning with the product's name and price.
		List<String> said = ReflectionHelpers.getField(sc.get(), "listdata");
		assertEquals(1, said.size());
		assertTrue(said.get(0), said.get(0).startsWith("浦发银行，现价"));

		// A second click turns the broadcast off, stores "2" and stops the service that the app
		// keeps in Common.spService.
		click(a, R.id.img_open);
		assertEquals("2", Tools.getPreString(app, "sp_open"));
		assertEquals(Common.spService, shadowOf(app).getNextStoppedService());
		// Destroys the service built by hand, which the recorded stop request does not reach.
		sc.destroy();
	}

	/** An alarm's text, sent by AlarmService, goes to the same engine and ends in the same refusal. */
	@Test
	public void alarmTextEndsInTheLicenceRefusalToo() {
		Intent s = intent(InvestSpeechService.class);
		// msg 4 selects the alarm path, which reads the text to speak from alarmcontent.
		s.putExtra("msg", 4);
		s.putExtra("alarmcontent", "开会");
		Robolectric.buildService(InvestSpeechService.class, s).create().startCommand(0, 1);
		idle();
		waitFor(SpeechTest::licenceRefused);
	}
}
