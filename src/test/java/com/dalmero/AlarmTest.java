/*
 * Robolectric tests of the alarm features. Server-side alarm settings are read back through
 * trade() with Params_common requests. Local reminder rows are read through ALService, and inbox
 * rows through MessageService. Scheduling is traced from the Intents started for AlarmService,
 * which the tests then run by hand with Robolectric.buildService, and ShadowAlarmManager shows
 * what was set. Reminder ids are Tools.getTimeid minute ids; the tests turn them into trigger
 * times by multiplying by 60000, so an id times 60000 must equal the millisecond trigger time.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalmero.activity.AddAAlarmActivity;
import com.dalmero.activity.AlarmUseActivity;
import com.dalmero.activity.CustomRemindActivity;
import com.dalmero.activity.AttentionDetailActivity;
import com.dalmero.activity.HasSetActivity;
import com.dalmero.activity.InvestmentsGroupsActivity;
import com.dalmero.activity.MessageActivity;
import com.dalmero.activity.UpdateAlarmActivity;
import com.dalmero.activity.UpdateCustomRemindActivity;
import com.dalmero.common.Tools;
import com.dalmero.db.ALService;
import com.dalmero.db.MessageService;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.PortfoliDetailEntity;
import com.dalmero.entity.RemindEntity;
import com.dalmero.receiver.BootBroadcastReceiver;
import com.dalmero.service.AlarmService;
import com.dalmero.service.InvestSpeechService;
import com.dalmero.service.MsgService;
import com.dalmero.service.ResgisterAlarmService;
import com.google.gson.JsonParser;
import com.dalmero.common.Params_common;
import com.dalmero.entity.AlarmTypesEntity;
import com.dalmero.entity.InvestsEntity;
import com.google.gson.Gson;
import com.invest.dalmero.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.backend.Store;

/** Alarms: preset alarms, alarms already set, custom reminders, firing, boot, the alarm inbox. */
public class AlarmTest extends AppTest {

	private static final Gson gson = new Gson();

	/** The alarm settings the backend holds for 浦发银行 (10303). */
	private List<AlarmTypesEntity> settings(Store.User u) {
		// Parses the detail reply for 600000 on SH into InvestsEntity and keeps only its alarm
		// list.
		return gson.fromJson(trade(Params_common.getAttentionDetail(app, u.id, "600000", "SH", "1")), InvestsEntity.class)
				.getALARMSETTINGS();
	}

	/** The Intent AttentionDetailActivity builds for its 常用 (ALARMTYPE 0) and 更多 (1) rows. */
	private Intent alarmUse(String alarmType) {
		Intent i = intent(AlarmUseActivity.class);
		i.putExtra("ALARMTYPE", alarmType);
		i.putExtra("MARKETID", "SH");
		i.putExtra("INVESTID", "600000");
		i.putExtra("INVESTTYPE", "1");
		i.putExtra("flag", "attention");
		// flag "attention" selects the watched-product path; portfolio tests build their own
		// Intent with flag "portfoli" and a GROUPID.
		i.putExtra("title", "0".equals(alarmType) ? "常用" : "更多");
		return i;
	}

	/** Taps row pos of a loaded list and returns the activity it starts. */
	private static Intent tapRow(Activity a, int pos) {
		ListView lv = (ListView) a.findViewById(R.id.listView);
		// The list loads asynchronously, so the wait covers both the adapter being set and row pos
		// being laid out; getChildAt counts visible rows, which matches positions only while the
		// list is at its top.
		waitFor(() -> lv.getAdapter() != null && lv.getChildCount() > pos);
		lv.performItemClick(lv.getChildAt(pos), pos, pos);
		return next(a);
	}

	/** The name shown in row pos of an alarm list ("" while the row is not laid out). */
	private static String row(Activity a, int pos) {
		// getChildAt returns null for a row not yet laid out, which waitFor callers treat as "not
		// there yet".
		View v = ((ListView) a.findViewById(R.id.listView)).getChildAt(pos);
		return v == null ? "" : ((TextView) v.findViewById(R.id.tv_type_name)).getText().toString();
	}

	/** Taps the 删除 button of row pos's swipe menu. */
	private static void swipeDelete(Activity a, int pos) {
		// The row's second child holds the swipe-menu buttons, and the first of them is 删除.
		ViewGroup row = (ViewGroup) ((ListView) a.findViewById(R.id.listView)).getChildAt(pos);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		idle();
	}

	/** The last start of service c. */
	private Intent startedService(Class<?> c) {
		// Keeps the last match, so a later start, such as a cancel, wins over an earlier one; no
		// match fails the test.
		Intent found = null;
		for (Intent i : shadowOf(app).getAllStartedServices()) {
			if (c.getName().equals(i.getComponent().getClassName())) {
				found = i;
			}
		}
		assertNotNull("no start of " + c.getSimpleName(), found);
		return found;
	}

	private String group(Store.User u) {
		// Creates a portfolio and returns the GROUPID from the reply.
		return new JsonParser().parse(trade(Params_common.addGroup(app, u.id, "稳健组合"))).getAsJsonObject().get("GROUPID")
				.getAsString();
	}

	private List<AlarmTypesEntity> groupSettings(Store.User u, String g) {
		return gson.fromJson(trade(Params_common.getGroupDetail(app, u.id, g)), PortfoliDetailEntity.class).getALARMSETTINGS();
	}

	@Test
	public void presetAlarmOnWatchedProduct() {
		Store.User u = loggedIn();
		AlarmUseActivity use = start(AlarmUseActivity.class, alarmUse("0"));
		// Row 0 of the 常用 list is the price-above alarm.
		Intent add = tapRow(use, 0);
		assertEquals(AddAAlarmActivity.class.getName(), add.getComponent().getClassName());
		AddAAlarmActivity a = start(AddAAlarmActivity.class, add);
		assertEquals("现价高于设定价格时提醒", text(a, R.id.tv_alarmContent));
		((EditText) a.findViewById(R.id.ed_alarm)).setText("11.5");
		// Turns on SMS notice only, so SMSNOTICEFLAG becomes "1" and CALLNOTICEFLAG stays "0".
		click(a, R.id.img_sms_open);
		click(a, R.id.btn_save);
		waitFor(a::isFinishing);
		assertEquals("设置成功", toast());
		AlarmTypesEntity s = settings(u).get(0);
		assertEquals("11.5", s.getPARAMSSET());
		assertEquals("1", s.getSMSNOTICEFLAG());
		assertEquals("0", s.getCALLNOTICEFLAG());
	}

	/** Without the server, saving an alarm ends its progress and keeps the form. */
	@Test
	public void alarmSaveWithoutServerEndsProgress() throws Exception {
		loggedIn();
		AddAAlarmActivity a = start(AddAAlarmActivity.class, tapRow(start(AlarmUseActivity.class, alarmUse("0")), 0));
		((EditText) a.findViewById(R.id.ed_alarm)).setText("11.5");
		withoutServer(() -> {
			click(a, R.id.btn_save);
			// The save's progress dialog has to close even though the request fails, and the form
			// stays open.
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		});
		assertFalse(a.isFinishing());
	}

	/** A switch-type alarm is saved as "1"; on a portfolio a refused value shows RETMSG and keeps the form. */
	@Test
	public void presetAlarmSwitchAndRefusedPortfolioValue() {
		Store.User u = loggedIn();
		AddAAlarmActivity a = start(AddAAlarmActivity.class, tapRow(start(AlarmUseActivity.class, alarmUse("1")), 2));
		// Row 2 of 更多 is an on/off alarm with no value field.
		assertEquals(View.GONE, a.findViewById(R.id.ed_alarm).getVisibility());
		click(a, R.id.img_open);
		assertEquals("开", text(a, R.id.tv_open));
		click(a, R.id.btn_save);
		waitFor(a::isFinishing);
		assertEquals("1", settings(u).get(0).getPARAMSSET());

		String g = group(u);
		Intent i = intent(AlarmUseActivity.class);
		i.putExtra("ALARMTYPE", "0");
		i.putExtra("title", "常用");
		i.putExtra("flag", "portfoli");
		i.putExtra("GROUPID", g);
		// Row 1 of the portfolio 常用 list is the one saved with PARENTCLASSID GROUP_COMUSED and
		// SUBCLASSID 02.
		AddAAlarmActivity p = start(AddAAlarmActivity.class, tapRow(start(AlarmUseActivity.class, i), 1));
		EditText ed = (EditText) p.findViewById(R.id.ed_alarm);
		ed.setText("0");
		click(p, R.id.btn_save);
		// The backend refuses 0 for this alarm, and its RETMSG is shown as a toast while the form
		// stays open.
		waitFor(() -> "请输入正确的数值".equals(toast()));
		assertFalse(p.isFinishing());
		ed.setText("3");
		click(p, R.id.btn_save);
		waitFor(p::isFinishing);
		AlarmTypesEntity s = groupSettings(u, g).get(0);
		assertEquals("GROUP_COMUSED", s.getPARENTCLASSID());
		assertEquals("02", s.getSUBCLASSID());
		assertEquals("3", s.getPARAMSSET());
	}

	@Test
	public void alarmsAlreadySetEditViewAndDelete() {
		Store.User u = loggedIn();
		// A price alarm with value 11 is set up directly, so it becomes row 0 of HasSetActivity
		// and the custom reminder becomes row 1.
		trade(Params_common.addAttentionAlarm(app, u.id, "600000", "SH", "1", "PRICE_COMUSED", "01", "0", "0", "11"));
		CustomRemindActivity r = start(CustomRemindActivity.class, customRemind());
		// Repeat index 1 is 每天, as the view check below shows.
		fill(r, "开会", today(9, 30), 9, 30, 1);
		waitFor(r::isFinishing);
		// Runs the AlarmService start Intent the save produced. The controller is kept so the
		// cancel Intent can be fed to the same service later.
		ServiceController<AlarmService> as = Robolectric.buildService(AlarmService.class, startedService(AlarmService.class))
				.create().startCommand(0, 1);
		String id = "" + Tools.getTimeid(today(9, 30).getTimeInMillis());
		Intent i = intent(HasSetActivity.class);
		i.putExtra("flag", "attention");
		i.putExtra("MARKETID", "SH");
		i.putExtra("INVESTID", "600000");
		i.putExtra("INVESTTYPE", "1");
		i.putExtra("alarmsettings", (Serializable) settings(u));
		// The controller is kept so pause().resume() can make the list reload after the edit.
		ActivityController<HasSetActivity> hc = ctl(HasSetActivity.class, i);
		HasSetActivity h = hc.get();

		UpdateAlarmActivity e = start(UpdateAlarmActivity.class, tapRow(h, 0));
		EditText ed = (EditText) e.findViewById(R.id.ed_alarm);
		assertEquals("11", ed.getText().toString());
		ed.setText("12");
		click(e, R.id.btn_save);
		waitFor(e::isFinishing);
		// The edited value shows only after the list reloads on resume.
		hc.pause().resume();
		waitFor(() -> row(h, 0).contains("12"));

		UpdateCustomRemindActivity v = start(UpdateCustomRemindActivity.class, tapRow(h, 1));
		assertEquals("开会", text(v, R.id.ed_remind));
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(v, R.id.tv_date1));
		assertEquals("09:30", text(v, R.id.tv_pickertime));
		assertEquals("每天", text(v, R.id.tv_sp));
		// Opened from the list, the reminder screen is view only: btn_comit is hidden.
		assertEquals(View.GONE, v.findViewById(R.id.btn_comit).getVisibility());

		swipeDelete(h, 1);
		waitFor(() -> ALService.getInstance(app).getData(u.id, id) == null);
		Intent cancel = startedService(AlarmService.class);
		// Deleting a reminder starts AlarmService with type 2 and the reminder's minute id as
		// calarmid. Running that Intent removes the scheduled alarm, while the server alarm list
		// and the screen keep only the price alarm.
		assertEquals(2, cancel.getIntExtra("type", 0));
		assertEquals(id, cancel.getStringExtra("calarmid"));
		as.withIntent(cancel).startCommand(0, 2);
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertEquals(1, settings(u).size());
		assertEquals(1, ((ListView) h.findViewById(R.id.listView)).getAdapter().getCount());
	}

	/** The Intent AttentionDetailActivity builds for its 自定义提醒 row. */
	private Intent customRemind() {
		Intent i = intent(CustomRemindActivity.class);
		i.putExtra("PARENTCLASSID", "SELF_COMUSED");
		i.putExtra("MARKETID", "SH");
		i.putExtra("INVESTID", "600000");
		i.putExtra("INVESTTYPE", "1");
		i.putExtra("flag", "attention");
		return i;
	}

	/** Fills the reminder form: text, the day picked in the date dialog, hour:minute in the time dialog, repeat. */
	private static void fill(CustomRemindActivity a, String text, Calendar day, int hour, int minute, int repeat) {
		((EditText) a.findViewById(R.id.ed_remind)).setText(text);
		click(a, R.id.tv_date1);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) d.findViewById(R.id.dtp_date)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
				day.get(Calendar.DAY_OF_MONTH));
		// idle() after each positive click lets the dialog's result reach the form before the next
		// step.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		click(a, R.id.tv_pickertime);
		d = (AlertDialog) ShadowDialog.getLatestDialog();
		TimePicker tp = (TimePicker) d.findViewById(R.id.dtp_time);
		tp.setHour(hour);
		tp.setMinute(minute);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		((Spinner) a.findViewById(R.id.sp)).setSelection(repeat);
		click(a, R.id.btn_comit);
	}

	private static Calendar today(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		// Seconds and milliseconds are zeroed so the trigger time lands exactly on the minute,
		// matching id * 60000.
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	@Test
	public void customReminderIsSentStoredAndScheduled() {
		Store.User u = loggedIn();
		CustomRemindActivity a = start(CustomRemindActivity.class, customRemind());
		Calendar c = today(8, 0);
		c.add(Calendar.DAY_OF_MONTH, 1);
		fill(a, "开会", c, 8, 0, 1);
		waitFor(a::isFinishing);
		assertEquals("添加提醒成功", toast());
		// PARAMSSET joins text, yyyyMMddHHmm and repeat with "|"; e.g. 8:00 tomorrow daily gives
		// "开会|<date>0800|1".
		assertEquals("开会|" + new SimpleDateFormat("yyyyMMdd").format(c.getTime()) + "0800|1", settings(u).get(0).getPARAMSSET());
		int id = Tools.getTimeid(c.getTimeInMillis());
		RemindEntity r = ALService.getInstance(app).getData(u.id, "" + id);
		// The local row stores type "1" and a time written as yyyy年MM月dd日 followed by HH:mm.
		assertEquals("1", r.getAlarmtype());
		assertEquals("开会", r.getAlarmcontent());
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(c.getTime()) + "08:00", r.getAlarmtime());
		Intent s = startedService(AlarmService.class);
		assertEquals(1, s.getIntExtra("type", 0));
		Robolectric.buildService(AlarmService.class, s).create().startCommand(0, 1);
		ShadowAlarmManager.ScheduledAlarm al = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(c.getTimeInMillis(), al.triggerAtTime);
		// The PendingIntent's request code is the minute id, which is what lets a cancel find the
		// same alarm.
		assertEquals(id, shadowOf(al.operation).getRequestCode());
	}

	/** A second reminder for a minute already set replaces the stored text; a one-off reminder in the past is refused. */
	@Test
	public void customReminderSameMinuteAndPastRefused() {
		Store.User u = loggedIn();
		for (String t : new String[] { "开会", "改期" }) {
			CustomRemindActivity a = start(CustomRemindActivity.class, customRemind());
			fill(a, t, today(8, 0), 8, 0, 1);
			waitFor(a::isFinishing);
		}
		List<RemindEntity> l = ALService.getInstance(app).getAllData(u.id);
		assertEquals(1, l.size());
		// A second save at the same minute replaces the text in the single row instead of adding
		// another.
		assertEquals("改期", l.get(0).getAlarmcontent());

		Calendar y = today(8, 0);
		y.add(Calendar.DAY_OF_MONTH, -1);
		CustomRemindActivity p = start(CustomRemindActivity.class, customRemind());
		// A one-off reminder (repeat 0) set in the past is refused.
		fill(p, "过期", y, 8, 0, 0);
		waitFor(() -> "提醒时间不能早于当前时间".equals(toast()));
		assertFalse(p.isFinishing());
		assertEquals(1, ALService.getInstance(app).getAllData(u.id).size());
		// Only the two accepted saves started a service.
		assertEquals(2, shadowOf(app).getAllStartedServices().size());
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/** The minute id of now; waits out the last seconds of a minute, so the id still holds when the alarm goes off. */
	private static int thisMinute() throws InterruptedException {
		// Sleeps through the last three seconds of a minute; e.g. at 12:00:58.5 it waits until
		// 12:01:00, so the id is still current when alarmGoesOff runs.
		while (System.currentTimeMillis() % 60000 > 57000) {
			Thread.sleep(200);
		}
		return Tools.getTimeid(System.currentTimeMillis());
	}

	/** What the AlarmManager sends at the set minute: the PendingIntent's broadcast to AlarmService.MyReceiver. */
	private void alarmGoesOff() {
		app.sendBroadcast(new Intent(app, AlarmService.MyReceiver.class));
		idle();
	}

	@Test
	public void dailyReminderSpeaksAndIsSetForTomorrow() throws Exception {
		Store.User u = loggedIn();
		int now = thisMinute();
		ALService.getInstance(app).save(u.id, "1", "开会", "" + now, "");
		Robolectric.buildService(AlarmService.class).create();
		alarmGoesOff();
		Intent sp = startedService(InvestSpeechService.class);
		// A due daily reminder starts InvestSpeechService with msg 4 and the text.
		assertEquals(4, sp.getIntExtra("msg", 0));
		assertEquals("开会", sp.getStringExtra("alarmcontent"));
		Calendar next = Calendar.getInstance();
		// now is in minutes, so now * 60000 gives the millisecond time before one day is added.
		next.setTimeInMillis(now * 60000L);
		next.add(Calendar.DAY_OF_MONTH, 1);
		int id = Tools.getTimeid(next.getTimeInMillis());
		// The next day's minute id is both stored and scheduled as the request code.
		assertNotNull(ALService.getInstance(app).getData(u.id, "" + id));
		ShadowAlarmManager.ScheduledAlarm al = alarms().getNextScheduledAlarm();
		assertEquals(next.getTimeInMillis(), al.triggerAtTime);
		assertEquals(id, shadowOf(al.operation).getRequestCode());
	}

	/** Receivers registered for AlarmService's alarm action. */
	private int alarmActionReceivers() {
		int n = 0;
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			// Counts only MyReceiver instances whose filter takes the action
			// com.investment.action.ALARM.
			n += w.broadcastReceiver instanceof AlarmService.MyReceiver && w.intentFilter.hasAction("com.investment.action.ALARM") ? 1 : 0;
		}
		return n;
	}

	/** The running AlarmService takes the alarm action; a minute without reminder says nothing; a one-off one is not set again. */
	@Test
	public void oneOffReminderIsNotSetAgain() throws Exception {
		Store.User u = loggedIn();
		int listening = alarmActionReceivers();
		Robolectric.buildService(AlarmService.class).create();
		// Creating AlarmService registers exactly one more such receiver.
		assertEquals(listening + 1, alarmActionReceivers());
		int now = thisMinute();
		alarmGoesOff();
		// With no reminder for the minute, the alarm starts no service.
		assertTrue(shadowOf(app).getAllStartedServices().isEmpty());
		ALService.getInstance(app).save(u.id, "0", "吃药", "" + now, "");
		alarmGoesOff();
		assertEquals("吃药", startedService(InvestSpeechService.class).getStringExtra("alarmcontent"));
		assertNotNull(ALService.getInstance(app).getData(u.id, "" + now));
		// A one-off (type "0") reminder speaks and keeps its row, but schedules nothing further.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void bootSetsEveryStoredReminderAgain() {
		Store.User u = loggedIn();
		Calendar c = today(9, 30);
		c.add(Calendar.DAY_OF_MONTH, 1);
		int tomorrow = Tools.getTimeid(c.getTimeInMillis());
		ALService.getInstance(app).save(u.id, "0", "开会", "" + tomorrow, "");
		// The second row is type "2", seven days (7 * 24 * 60 = 10080 minutes) after the first.
		ALService.getInstance(app).save(u.id, "2", "周会", "" + (tomorrow + 7 * 24 * 60), "");
		// isFirst is a static field that lasts across tests, so it is reset here for the boot
		// broadcast to act.
		ReflectionHelpers.setStaticField(BootBroadcastReceiver.class, "isFirst", true);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		// The boot receiver starts ResgisterAlarmService, and creating it sets every stored row.
		Robolectric.buildService(ResgisterAlarmService.class, startedService(ResgisterAlarmService.class)).create();
		List<ShadowAlarmManager.ScheduledAlarm> l = alarms().getScheduledAlarms();
		assertEquals(2, l.size());
		for (int i = 0; i < 2; i++) {
			int id = tomorrow + i * 7 * 24 * 60;
			// Scheduled alarms come back in the order the rows were saved, each at id * 60000 with
			// the id as request code.
			assertEquals(id * 60000L, l.get(i).triggerAtTime);
			assertEquals(id, shadowOf(l.get(i).operation).getRequestCode());
		}
	}

	/** A price alarm that is met at once on 浦发银行 and a due reminder on a portfolio: the backend raises both. */
	private String raiseTwo(Store.User u) {
		// A threshold of 0.01 is met at once.
		trade(Params_common.addAttentionAlarm(app, u.id, "600000", "SH", "1", "PRICE_COMUSED", "01", "0", "0", "0.01"));
		String g = group(u);
		trade(Params_common.addPortfoliAlarm(app, u.id, g, "SELF_COMUSED", "", "0", "0",
				"调仓|" + new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) + "|0"));
		return g;
	}

	@Test
	public void inboxStoresOpensAndDeletesAlarms() {
		Store.User u = loggedIn();
		String g = raiseTwo(u);
		MessageActivity m = start(MessageActivity.class, intent(MessageActivity.class));
		ListView lv = (ListView) m.findViewById(R.id.listView);
		waitFor(() -> lv.getAdapter() != null && lv.getChildCount() == 2);
		MessageService db = MessageService.getInstance(app);
		// Both fetched alarms are stored unread.
		assertEquals(2, db.getIsReadCount(u.id));
		List<AlarmsEntity> l = db.getAllData(u.id);
		// Assumes list rows follow MessageService's order; the alarm with an empty GROUPID is the
		// stock one.
		int stock = "".equals(l.get(0).getGROUPID()) ? 0 : 1;

		lv.performItemClick(lv.getChildAt(stock), stock, stock);
		Intent go = waitNext(m);
		assertEquals(AttentionDetailActivity.class.getName(), go.getComponent().getClassName());
		assertEquals("600000", go.getStringExtra("INVESTID"));
		// Opening an alarm marks it read, taking the unread count from 2 to 1.
		assertEquals(1, db.getIsReadCount(u.id));

		lv.performItemClick(lv.getChildAt(1 - stock), 1 - stock, 1 - stock);
		go = waitNext(m);
		assertEquals(InvestmentsGroupsActivity.class.getName(), go.getComponent().getClassName());
		assertEquals(g, go.getStringExtra("GROUPID"));
		// The portfolio alarm opens InvestmentsGroupsActivity with its GROUPID and flag
		// "portfoli".
		assertEquals("portfoli", go.getStringExtra("flag"));
		assertEquals(0, db.getIsReadCount(u.id));

		swipeDelete(m, stock);
		// Deleting the stock row removes it from the database and the adapter, leaving the
		// portfolio alarm.
		assertEquals(1, db.getAllData(u.id).size());
		assertEquals(g, db.getAllData(u.id).get(0).getGROUPID());
		assertEquals(1, lv.getAdapter().getCount());
	}

	@Test
	public void msgServiceStoresNewAlarms() {
		Store.User u = loggedIn();
		raiseTwo(u);
		Intent i = intent(MsgService.class);
		// msg 1 makes MsgService fetch and store the raised alarms without any screen open.
		i.putExtra("msg", 1);
		Robolectric.buildService(MsgService.class, i).create().startCommand(0, 1);
		waitFor(() -> MessageService.getInstance(app).getIsReadCount(u.id) == 2);
	}

	/** A refused fetch (an account the server does not know) still lists the alarms stored before. */
	@Test
	public void inboxListsStoredAlarmsWhenTheFetchIsRefused() {
		// An id the server does not know makes the fetch fail; the row saved under it must still
		// be listed.
		Tools.setPreString(app, "USERID", "999999");
		AlarmsEntity e = new AlarmsEntity();
		e.setALARMTITLE("自定义提醒：浦发银行(SH.600000)");
		e.setGROUPID("");
		MessageService.getInstance(app).save(e, "1", "999999");
		MessageActivity m = start(MessageActivity.class, intent(MessageActivity.class));
		ListView lv = (ListView) m.findViewById(R.id.listView);
		waitFor(() -> lv.getAdapter() != null && lv.getChildCount() == 1);
	}
}
