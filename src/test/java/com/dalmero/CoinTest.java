/*
 * Drives the coin screens under Robolectric and checks their results. Each test sets up a login or
 * a balance, starts an activity, taps views by id, then checks texts, toasts and the intents the
 * taps produced. The balance is shared state in two places: Common.ALARMSETNUMS, which the screens
 * display, and the account record returned by loggedIn(), which the earning tests read back to
 * show a reward reached both. History tests rely on account 1001 holding a seeded sign-in record,
 * while a fresh login has none. The private helpers log in a seeded account and read back the
 * newest history time.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dalmero.activity.BillActivity;
import com.dalmero.activity.DcoinActivity;
import com.dalmero.activity.DiocActivity;
import com.dalmero.activity.GetDiocActivity;
import com.dalmero.activity.MyDongBiActivity;
import com.dalmero.activity.My_Transaction_history_Activity;
import com.dalmero.activity.PhoneRechargeActivity;
import com.dalmero.activity.RechargeActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Tools;
import com.invest.dalmero.R;
import com.invest.dalmero.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;

/** Coins (咚币): balance, history, earning, and the older coin screens nothing in the app starts. */
public class CoinTest extends AppTest {

	@Test
	public void coinBalanceLinksToHistoryAndEarningAndSellsNoPackage() {
		loggedIn();
		// The balance label shows this shared field, so it is set before the screen starts and
		// must come back unchanged.
		Common.ALARMSETNUMS = "80";
		MyDongBiActivity d = start(MyDongBiActivity.class, intent(MyDongBiActivity.class));
		assertEquals("80", text(d, R.id.tv_dongbi_ALARMSETNUMS));
		// This package offers no goods: the tap only toasts, and no intent is checked for it.
		click(d, R.id.tv_package_buy3);
		assertEquals("暂不提供该类型的销售商品", ShadowToast.getTextOfLatestToast());
		// Each tap is paired with go() naming the screen it must lead to, before the next tap is
		// made.
		click(d, R.id.rl_my_dongbi_info);
		go(d, My_Transaction_history_Activity.class);
		click(d, R.id.ll_getcoin);
		go(d, GetDiocActivity.class);
	}

	@Test
	public void signInEarnsCoinsShownBackOnTheBalance() {
		Store.User u = loggedIn();
		// Starting from zero makes the +10 reward read exactly 10 in both the shared field and the
		// account.
		Common.ALARMSETNUMS = "0";
		// A controller is kept instead of a started activity so the balance screen can be paused
		// and resumed after the sign-in.
		ActivityController<MyDongBiActivity> dc = ctl(MyDongBiActivity.class, intent(MyDongBiActivity.class));
		click(dc.get(), R.id.ll_getcoin);
		GetDiocActivity g = start(GetDiocActivity.class, go(dc.get(), GetDiocActivity.class));
		assertEquals("签到成功，获得10咚币", clickToast(g, R.id.btn_sign));
		assertEquals("10", Common.ALARMSETNUMS);
		assertEquals("10", u.get("ALARMSETNUMS"));
		// The balance changed while GetDiocActivity was in front; only pausing and resuming the
		// balance screen makes it show 10.
		dc.pause().resume();
		assertEquals("10", text(dc.get(), R.id.tv_dongbi_ALARMSETNUMS));
	}

	@Test
	public void secondSignInEarnsNothingAndAShareEarnsOnceADay() {
		Store.User u = loggedIn();
		ActivityController<GetDiocActivity> gc = ctl(GetDiocActivity.class, intent(GetDiocActivity.class));
		// The first sign-in earns 10; a second one the same day is refused and the balance stays
		// at 10.
		clickToast(gc.get(), R.id.btn_sign);
		assertEquals("今天已经签到过了，明天再来吧", clickToast(gc.get(), R.id.btn_sign));
		assertEquals("10", Common.ALARMSETNUMS);
		// the share goes to WeChat; coming back from it claims the reward
		int n = ShadowToast.shownToastCount();
		// The tap itself shows no toast; the reward is claimed only when the screen resumes.
		click(gc.get(), R.id.btn_friendshare);
		assertEquals(n, ShadowToast.shownToastCount());
		gc.pause().resume();
		// 10 from signing in plus 20 for the share gives the 30 checked next.
		waitFor(() -> "分享成功，获得20咚币".equals(toast()));
		assertEquals("30", u.get("ALARMSETNUMS"));
		// A second share the same day is refused when the screen comes back.
		click(gc.get(), R.id.btn_friendshare);
		gc.pause().resume();
		waitFor(() -> "今天的分享奖励已经领过了".equals(toast()));
		n = ShadowToast.shownToastCount();
		// A further resume with no new share must show no toast at all and leave the balance at
		// 30.
		gc.pause().resume();
		idle();
		assertEquals(n, ShadowToast.shownToastCount());
		assertEquals("30", u.get("ALARMSETNUMS"));
	}

	@Test
	public void historyListsTheRecordsAndKeepsTheNewestTime() {
		// Account 1001 has a sign-in record, so the list has a first row.
		as("1001");
		My_Transaction_history_Activity h = start(My_Transaction_history_Activity.class, intent(My_Transaction_history_Activity.class));
		RecyclerView rv = h.findViewById(R.id.rv_data);
		waitFor(() -> rv.getAdapter() != null);
		View row = rv.getChildAt(0);
		assertEquals("每日签到", text(row, R.id.tv_transaction_title));
		assertEquals("+10", text(row, R.id.tv_RECORDNOTE));
		// Once the list has loaded, the newest record time is kept in preferences as exactly 17
		// digits.
		assertTrue(consumId().matches("\\d{17}"));
	}

	@Test
	public void emptyHistoryKeepsNoTime() {
		loggedIn();
		My_Transaction_history_Activity h = start(My_Transaction_history_Activity.class, intent(My_Transaction_history_Activity.class));
		RecyclerView rv = h.findViewById(R.id.rv_data);
		waitFor(() -> rv.getAdapter() != null);
		assertEquals(0, rv.getAdapter().getItemCount());
		// With no records nothing is stored, so consumId() answers its default.
		assertEquals("", consumId());
	}

	// ------------------------------------------------------------------ screens nothing in the app starts

	@Test
	public void unstartedCoinScreensLinkToBuyEarnAndExchange() {
		// No login is set up; the label only mirrors the shared balance.
		Common.ALARMSETNUMS = "5600";
		DcoinActivity d = start(DcoinActivity.class, intent(DcoinActivity.class));
		assertEquals("5600", text(d, R.id.tv_mcoin));
		click(d, R.id.ll_buy);
		go(d, RechargeActivity.class);
		click(d, R.id.ll_getcoin);
		go(d, WXEntryActivity.class);
		click(d, R.id.btn_exchange2);
		// btn_exchange2 sends goods number 002 to the phone-recharge screen.
		assertEquals("002", go(d, PhoneRechargeActivity.class).getStringExtra("goodsno"));
		DiocActivity d2 = start(DiocActivity.class, intent(DiocActivity.class));
		click(d2, R.id.ll_getcoin);
		go(d2, GetDiocActivity.class);
		RechargeActivity r = start(RechargeActivity.class, intent(RechargeActivity.class));
		click(r, R.id.rl_recharge1);
		// The recharge row opens a dialog whose hint text is found through its window's decor
		// view.
		Dialog p = ShadowDialog.getLatestDialog();
		assertEquals("如果使用电话，短信提醒功能需要充值50咚币", text(p.getWindow().getDecorView(), R.id.text_hint));
		// btn_02 only closes the dialog, so no intent follows it.
		p.findViewById(R.id.btn_02).performClick();
		assertFalse(p.isShowing());
		assertEquals(null, next(r));
	}

	@Test
	public void wxEntrySignsIn() {
		Store.User u = loggedIn();
		WXEntryActivity w = start(WXEntryActivity.class, intent(WXEntryActivity.class));
		assertEquals("签到成功，获得10咚币", clickToast(w, R.id.btn_sign));
		assertEquals("10", u.get("ALARMSETNUMS"));
		click(w, R.id.btn_friendshare);
		// The share request is logged under tag WXAPI, and its first log line carries the share
		// text.
		assertTrue(ShadowLog.getLogsForTag("WXAPI").get(0).msg.contains("会叫人的投资神器"));
	}

	@Test
	public void phoneRechargeExchangesCoinsWithTheLoginPassword() {
		Store.User u = loggedIn();
		// 1500 coins before exchanging goods 001; 1000 are taken, leaving the 500 checked at the
		// end.
		u.profile.put("ALARMSETNUMS", "1500");
		Intent i = intent(PhoneRechargeActivity.class).putExtra("goodsno", "001");
		PhoneRechargeActivity p = start(PhoneRechargeActivity.class, i);
		type(p, R.id.ed_phone, "13911112222");
		type(p, R.id.ed_pwd, "wrong1");
		// A wrong password only toasts and keeps the screen open; the password the login used
		// completes the exchange and finishes it.
		assertEquals("密码错误", clickToast(p, R.id.btn_save));
		assertFalse(p.isFinishing());
		type(p, R.id.ed_pwd, "secret1");
		assertEquals("兑换成功，10元话费将充值到13911112222", clickToast(p, R.id.btn_save));
		assertTrue(p.isFinishing());
		assertEquals("500", u.get("ALARMSETNUMS"));
	}

	@Test
	public void billListsTheCoinRecords() {
		as("1001");
		BillActivity b = start(BillActivity.class, intent(BillActivity.class));
		ListView lv = b.findViewById(R.id.listView);
		waitFor(() -> lv.getAdapter() != null);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("每日签到", text(row, R.id.tv_bill_name));
		assertEquals("+10", text(row, R.id.tv_bill_note));
	}

	// ------------------------------------------------------------------ helpers

	/** A seeded account logged in on the device the way LoginActivity leaves it. */
	private void as(String id) {
		// Sets both places LoginActivity leaves the id: the USERID preference and Common.USERID.
		Tools.setPreString(app, "USERID", id);
		Common.USERID = id;
	}

	private String consumId() {
		// Reads CONSUMID from the share_data preferences in private mode (0), with an empty-string
		// default when it is absent.
		return app.getSharedPreferences("share_data", 0).getString("CONSUMID", "");
	}

}
