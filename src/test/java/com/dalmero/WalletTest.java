/*
 * Drives the wallet screens under Robolectric against the backend store. Each test logs a seeded
 * or fresh account in, opens a screen, presses views or the on-screen number keyboard, and waits
 * for the toast or next screen that a reply brings. Results are checked both on the views and on
 * the store's user record, so a pay password or balance change is seen where the backend keeps it.
 * The helpers at the end read the private popupWindow and timer fields by reflection, so those
 * names must match the activities' fields.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalmero.activity.Add_Bank_Card;
import com.dalmero.activity.ChangJiang_WenTi_Activity;
import com.dalmero.activity.ChangJiang_WenTi_answer_Activity;
import com.dalmero.activity.Change_Pay_Psd1;
import com.dalmero.activity.Consume_Activity;
import com.dalmero.activity.Find_Pay_Psd;
import com.dalmero.activity.MyCard_List;
import com.dalmero.activity.My_wallet_Activity;
import com.dalmero.activity.Select_Bank_Activity;
import com.dalmero.activity.SetPayPassword;
import com.dalmero.activity.SetPayPassword_Next;
import com.dalmero.activity.TiXian_Activity;
import com.dalmero.activity.TongXunLuActivity;
import com.dalmero.activity.ZiJinMingXi_Activity;
import com.dalmero.common.Common;
import com.dalmero.common.Tools;
import com.dalmero.db.Database;
import com.dalmero.widget.WheelView;
import com.invest.dalmero.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.Store;

/** Wallet, pay password, bank card, withdraw and spending (My_wallet_Activity and what it opens). */
public class WalletTest extends AppTest {

	// ------------------------------------------------------------------ wallet

	@Test
	public void walletShowsBalanceAndCardAndOpensItsScreens() {
		// Account 1001 is seeded with a card, so its tail reads 尾号345678. The balance 1234.5 is
		// shown with two decimals as "1234.50".
		as("1001").profile.put("BALANCE", "1234.5");
		My_wallet_Activity w = wallet();
		assertEquals("尾号345678", text(w, R.id.tv_yinhangka_weihao));
		assertEquals("1234.50", text(w, R.id.tv_money_num));
		click(w, R.id.ll_tixian);
		// The withdraw screen gets the balance as the double extra yu_e, here 1234.5, not as text.
		assertEquals(1234.5, go(w, TiXian_Activity.class).getDoubleExtra("yu_e", 0), 0);
		click(w, R.id.rl_item1);
		go(w, MyCard_List.class);
		click(w, R.id.rl_item2);
		start(ZiJinMingXi_Activity.class, go(w, ZiJinMingXi_Activity.class));
		click(w, R.id.ll_xiaofei);
		go(w, Consume_Activity.class);
		click(w, R.id.ll_chongzhi);
		// Top-up opens no screen; the click only raises this toast.
		assertEquals("充值功能即将上线，敬请期待", ShadowToast.getTextOfLatestToast());
		click(w, R.id.tv_right);
		Activity faq = start(ChangJiang_WenTi_Activity.class, go(w, ChangJiang_WenTi_Activity.class));
		click(faq, R.id.rl_q3);
		// The third FAQ row opens its answer, which states the 100 yuan floor that TiXian_Activity
		// enforces further down.
		Activity answer = start(ChangJiang_WenTi_answer_Activity.class, go(faq, ChangJiang_WenTi_answer_Activity.class));
		assertEquals("余额如何提现？", text(answer, R.id.tv_question));
		assertTrue(text(answer, R.id.tv_answer).contains("不得低于100元"));
	}

	@Test
	public void walletAsksForCardBeforeWithdrawAndForPayPasswordBeforeCard() {
		Store.User u = loggedIn();
		My_wallet_Activity w = wallet();
		// A fresh account has no card, and its balance reads a plain "0" rather than "0.00".
		assertEquals("未添加", text(w, R.id.tv_yinhangka_weihao));
		assertEquals("0", text(w, R.id.tv_money_num));
		click(w, R.id.ll_tixian);
		View pop = popup(w);
		assertEquals("提现前您需要先绑定一张收款银行卡", text(pop, R.id.pop_content));
		// Confirming the popup leads to adding a card.
		pop.findViewById(R.id.ok).performClick();
		go(w, Add_Bank_Card.class);
		// With a pay password in the store and the wallet opened again so it reads it, the card
		// row goes straight to adding a card instead of asking for a password.
		u.payPassword = "123456";
		w = wallet();
		click(w, R.id.rl_item1);
		go(w, Add_Bank_Card.class);
	}

	// ------------------------------------------------------------------ pay password

	@Test
	public void setPayPasswordFromTheWalletPrompt() {
		Store.User u = loggedIn();
		My_wallet_Activity w = wallet();
		click(w, R.id.rl_item1);
		View pop = popup(w);
		// Without a pay password, the card row asks for one before anything else.
		assertEquals("您还没有设置支付密码\n请先设置支付密码", text(pop, R.id.pop_content));
		pop.findViewById(R.id.ok).performClick();
		SetPayPassword s = start(SetPayPassword.class, go(w, SetPayPassword.class));
		assertEquals("输入支付密码", text(s, R.id.tv_psw_title));
		// The sixth key ends the entry and moves on by itself; there is no confirm button.
		keys(s.getWindow().getDecorView(), "135790");
		SetPayPassword_Next n = start(SetPayPassword_Next.class, go(s, SetPayPassword_Next.class));
		// The first entry closes itself, so back from the second entry does not return to it.
		assertTrue(s.isFinishing());
		assertEquals("再次输入支付密码", text(n, R.id.tv_psw_title));
		assertEquals("支付密码设置成功", keysToast(n, "135790"));
		assertTrue(n.isFinishing());
		assertEquals("135790", u.payPassword);
		// Besides the store, success sets the static Common.PAYPASSWORDFLAG to "1", which other
		// screens can read without asking the backend.
		assertEquals("1", Common.PAYPASSWORDFLAG);
	}

	@Test
	public void secondEntryMustMatchTheFirstAndARefusedSetShowsItsMessage() {
		Store.User u = loggedIn();
		SetPayPassword s = start(SetPayPassword.class, intent(SetPayPassword.class));
		// Keys 1, 2, delete, 3, 4, 5, 6, 7 trace as "1", "12", "1", "13" ... "134567": six digits,
		// with the erased 2 left out.
		keys(s.getWindow().getDecorView(), "12<34567");
		Intent i = go(s, SetPayPassword_Next.class);
		// The first entry reaches the second screen as the psw extra, which the second entry is
		// compared against.
		assertEquals("134567", i.getStringExtra("psw"));
		SetPayPassword_Next n = start(SetPayPassword_Next.class, i);
		keys(n.getWindow().getDecorView(), "134568");
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// A mismatch stores nothing.
		assertEquals("", u.payPassword);
		// The mismatched "134568" stays in the field: the delete key drops its 8 and 7 makes it
		// "134567", which matches.
		assertEquals("支付密码设置成功", keysToast(n, "<7"));
		assertEquals("134567", u.payPassword);
		// Reusing the same intent after success shows that a second set is refused with a hint to
		// use change, and the screen stays open.
		n = start(SetPayPassword_Next.class, i);
		assertEquals("支付密码已设置，请使用修改支付密码", keysToast(n, "134567"));
		assertFalse(n.isFinishing());
	}

	@Test
	public void changePayPasswordAfterTheOldOne() {
		Store.User u = loggedIn();
		u.payPassword = "123456";
		Change_Pay_Psd1 c = start(Change_Pay_Psd1.class, intent(Change_Pay_Psd1.class));
		assertEquals("输入原支付密码", text(c, R.id.tv_psw_title));
		// The old password is checked first; only a match opens the next screen.
		keys(c.getWindow().getDecorView(), "123456");
		Intent i = waitNext(c);
		assertTrue(c.isFinishing());
		SetPayPassword s = start(SetPayPassword.class, i);
		// The same SetPayPassword screen relabels itself for a change because of what the intent
		// from Change_Pay_Psd1 carries.
		assertEquals("修改支付密码", text(s, R.id.tv_title));
		assertEquals("输入新支付密码", text(s, R.id.tv_psw_title));
		keys(s.getWindow().getDecorView(), "654321");
		SetPayPassword_Next n = start(SetPayPassword_Next.class, go(s, SetPayPassword_Next.class));
		assertEquals("支付密码修改成功", keysToast(n, "654321"));
		assertEquals("654321", u.payPassword);
	}

	@Test
	public void findPayPasswordWithAnSmsCode() {
		Store.User u = loggedIn();
		u.payPassword = "123456";
		Find_Pay_Psd f = start(Find_Pay_Psd.class, intent(Find_Pay_Psd.class));
		// The phone must equal the account's bound phone before a code is sent.
		type(f, R.id.et_phone_email, u.phone);
		assertEquals("验证码已经发送，请注意查收", clickToast(f, R.id.tv_get_code));
		type(f, R.id.et_code, lastCode());
		// A correct code opens the new-password screen, with the same two entries as a first set.
		assertEquals("验证码验证成功", clickToast(f, R.id.btn_to_submit));
		SetPayPassword s = start(SetPayPassword.class, go(f, SetPayPassword.class));
		assertEquals("输入新支付密码", text(s, R.id.tv_psw_title));
		keys(s.getWindow().getDecorView(), "246802");
		SetPayPassword_Next n = start(SetPayPassword_Next.class, go(s, SetPayPassword_Next.class));
		assertEquals("再次输入新支付密码", text(n, R.id.tv_psw_title));
		assertEquals("支付密码修改成功", keysToast(n, "246802"));
		assertEquals("246802", u.payPassword);
		// A code request starts the activity's resend countdown, which is cancelled here.
		stopTimer(f);
	}

	@Test
	public void wrongOldPasswordPhoneOrCodeIsRefused() {
		Store.User u = loggedIn();
		u.payPassword = "123456";
		Change_Pay_Psd1 c = start(Change_Pay_Psd1.class, intent(Change_Pay_Psd1.class));
		assertEquals("支付密码错误", keysToast(c, "123450"));
		// A wrong old password opens nothing, so the same screen can take another try.
		assertEquals(null, next(c));
		keys(c.getWindow().getDecorView(), "123456");
		// The accepted old password travels on as the old_pay_psw extra.
		assertEquals("123456", started(c, SetPayPassword.class).getStringExtra("old_pay_psw"));
		Find_Pay_Psd f = start(Find_Pay_Psd.class, intent(Find_Pay_Psd.class));
		// Checks come in order: empty phone, then a phone other than the bound one, then an empty
		// code on submit.
		assertEquals("请输入手机号", clickToast(f, R.id.tv_get_code));
		type(f, R.id.et_phone_email, "13999999999");
		assertEquals("手机号与绑定的手机号不一致", clickToast(f, R.id.tv_get_code));
		assertEquals("请输入验证码", clickToast(f, R.id.btn_to_submit));
		type(f, R.id.et_phone_email, u.phone);
		clickToast(f, R.id.tv_get_code);
		// The code requested for the right phone, with its first digit changed.
		type(f, R.id.et_code, wrong(lastCode()));
		assertEquals("验证码错误", clickToast(f, R.id.btn_to_submit));
		assertEquals(null, next(f));
		stopTimer(f);
	}

	// ------------------------------------------------------------------ bank card

	@Test
	public void bindCardWithSmsCodeThenItIsShown() {
		Store.User u = loggedIn();
		u.payPassword = "123456";
		Add_Bank_Card a = start(Add_Bank_Card.class, intent(Add_Bank_Card.class));
		fillCard(a, "6225881234567890");
		// With the fields filled but no bank chosen, next cannot be pressed.
		assertFalse(a.findViewById(R.id.btn_next).isClickable());
		click(a, R.id.tv_bank_name);
		Select_Bank_Activity b = start(Select_Bank_Activity.class, go(a, Select_Bank_Activity.class));
		// The seventh bank row is 招商银行. Picking it closes the picker and fills the bank name,
		// which unlocks next.
		click(b, R.id.rl_bank7);
		assertTrue(b.isFinishing());
		assertEquals("招商银行", text(a, R.id.tv_bank_name));
		assertTrue(a.findViewById(R.id.btn_next).isClickable());
		assertEquals("验证码已经发送，请注意查收", clickToast(a, R.id.btn_next));
		View pop = popup(a);
		keys(pop, lastCode());
		// The confirm waits for two toasts and checks only the last one.
		assertEquals("绑定成功", clickToast(pop, R.id.ok, 2));
		stopTimer(a);
		MyCard_List m = start(MyCard_List.class, intent(MyCard_List.class));
		// The list is filled only after its reply arrives, so the wait is on the name being
		// non-empty.
		waitFor(() -> text(m, R.id.card_name).length() > 0);
		assertEquals("招商银行", text(m, R.id.card_name));
		assertEquals("借记卡", text(m, R.id.card_type));
		// The tail is the last six digits of 6225881234567890.
		assertEquals("尾号567890", text(m, R.id.num_end_with));
		assertEquals(View.VISIBLE, m.findViewById(R.id.rl_bank).getVisibility());
	}

	@Test
	public void badCardNumberOrWrongCodeBindsNothing() {
		loggedIn();
		Add_Bank_Card a = start(Add_Bank_Card.class, intent(Add_Bank_Card.class));
		click(a, R.id.tv_bank_name);
		click(start(Select_Bank_Activity.class, next(a)), R.id.rl_bank1);
		// Five digits fail the format check: the toast appears and no code popup opens.
		fillCard(a, "62258");
		assertEquals("银行卡号格式不正确", clickToast(a, R.id.btn_next));
		assertFalse(popupWindow(a).isShowing());
		// Only the card field changes; bank and owner details stay from before.
		type(a, R.id.et_card_name, "6222021234567890");
		clickToast(a, R.id.btn_next);
		View pop = popup(a);
		keys(pop, wrong(lastCode()));
		assertEquals("验证码错误", clickToast(pop, R.id.ok, 2));
		stopTimer(a);
		// The toast count is taken before the list opens, so only the toast that its reply brings
		// ends the wait.
		int n = ShadowToast.shownToastCount();
		MyCard_List m = start(MyCard_List.class, intent(MyCard_List.class));
		waitFor(() -> ShadowToast.shownToastCount() > n);
		assertEquals("尚未绑定银行卡", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, m.findViewById(R.id.rl_bank).getVisibility());
	}

	// ------------------------------------------------------------------ withdraw

	@Test
	public void withdrawWithThePayPassword() {
		Store.User u = as("1001");
		u.profile.put("BALANCE", "500");
		TiXian_Activity t = start(TiXian_Activity.class, intent(TiXian_Activity.class).putExtra("yu_e", 500.0));
		// The extra is a double, so 500.0 prints as "500.0", not with two decimals.
		assertEquals("可提现余额500.0元", text(t, R.id.tv_yue));
		type(t, R.id.et_jine, "100");
		click(t, R.id.btn_tixian);
		// Six keys in the popup send the withdrawal; success closes the screen.
		assertEquals("提现成功", keysToast(popup(t), "123456"));
		assertTrue(t.isFinishing());
		// 500 minus 100 is stored as "400.00", with two decimals.
		assertEquals("400.00", u.get("BALANCE"));
	}

	@Test
	public void withdrawRefusesNoBalanceEmptyOrSmallAmountAndWrongPasswordThenTakesANewEntry() {
		Store.User u = as("1001");
		u.profile.put("BALANCE", "500");
		TiXian_Activity t = start(TiXian_Activity.class, intent(TiXian_Activity.class));
		// Without the yu_e extra the screen shows no balance and the button cannot be pressed.
		assertEquals("未查询到可提现余额", text(t, R.id.tv_yue));
		assertFalse(t.findViewById(R.id.btn_tixian).isClickable());
		t = start(TiXian_Activity.class, intent(TiXian_Activity.class).putExtra("yu_e", 500.0));
		assertEquals("提现金额不能为空", clickToast(t, R.id.btn_tixian));
		type(t, R.id.et_jine, "99.5");
		// 99.5 is under the 100 floor, so the popup never opens.
		assertEquals("提现额度不能低于100元", clickToast(t, R.id.btn_tixian));
		assertFalse(popupWindow(t).isShowing());
		type(t, R.id.et_jine, "100");
		click(t, R.id.btn_tixian);
		assertEquals("支付密码错误", keysToast(popup(t), "111111"));
		// A wrong password keeps the popup open and the balance at 500.
		assertTrue(popupWindow(t).isShowing());
		assertEquals("500", u.get("BALANCE"));
		// a new entry after the refusal
		assertEquals("提现成功", keysToast(popup(t), "123456"));
		// Six fresh keys are taken after the refusal, so the refused entry does not block the next
		// one.
		assertEquals("400.00", u.get("BALANCE"));
	}

	/** A lone "." is refused as an amount; a seventh key after the six sends the withdrawal only once. */
	@Test
	public void withdrawRefusesALoneDotAndSendsOnce() {
		Store.User u = as("1001");
		u.profile.put("BALANCE", "500");
		TiXian_Activity t = start(TiXian_Activity.class, intent(TiXian_Activity.class).putExtra("yu_e", 500.0));
		type(t, R.id.et_jine, ".");
		// A lone "." gets a format toast before any amount check.
		assertEquals("提现金额格式不正确", clickToast(t, R.id.btn_tixian));
		type(t, R.id.et_jine, "100");
		click(t, R.id.btn_tixian);
		assertEquals("提现成功", keysToast(popup(t), "1234567"));
		// "400.00" and not "300.00": the seventh key after the six sent nothing more.
		assertEquals("400.00", u.get("BALANCE"));
	}

	/** Leaving the card list before its reply came back is quiet. */
	@Test
	public void cardListClosedBeforeItsReply() {
		as("1001");
		// Passes only if closing the list, and its reply arriving later, raise nothing.
		beforeReplies(() -> ctl(MyCard_List.class, intent(MyCard_List.class)).pause().stop().destroy());
	}

	// ------------------------------------------------------------------ spending

	@Test
	public void spendFillsTheSimNumberOrAPickedContactAndAnAmount() {
		simNumber("13911112222");
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Consume_Activity c = start(Consume_Activity.class, intent(Consume_Activity.class));
		// The SIM's line number fills the phone field when the screen opens.
		assertEquals("13911112222", text(c, R.id.et_phone));
		click(c, R.id.img_next11);
		TongXunLuActivity x = start(TongXunLuActivity.class, go(c, TongXunLuActivity.class));
		RecyclerView rv = x.findViewById(R.id.rv_tongxunlu);
		// The contact picker's only row comes from the Contacts provider below.
		rv.getChildAt(0).performClick();
		assertTrue(x.isFinishing());
		// "139-2222 3333" arrives with its dash and space removed as "13922223333", and the
		// contact's name fills the label beside it.
		assertEquals("13922223333", text(c, R.id.et_phone));
		assertEquals("李四", text(c, R.id.tv_isseting_contact_way_phone));
		click(c, R.id.tv_picker_jine);
		// The amount picker is a dialog; its WheelView and its 确定 button are found by walking the
		// dialog's content view.
		ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		WheelView wheel = find(picker, WheelView.class);
		wheel.setCurrentItem(1);
		find(picker, TextView.class, "确定").performClick();
		// Wheel item 1 is an amount that starts with 50.
		assertTrue(text(c, R.id.tv_picker_jine).startsWith("50"));
		// Recharging shows only a toast in this build.
		assertEquals("充值话费、、、、", clickToast(c, R.id.btn_to_recharge));
	}

	@Test
	public void spendNeedsAnAmountForCreditButNotForData() {
		Consume_Activity c = start(Consume_Activity.class, intent(Consume_Activity.class));
		assertEquals("", text(c, R.id.et_phone));
		// Credit needs a picked amount first; the data tab sends without one.
		assertEquals("请选择充值金额", clickToast(c, R.id.btn_to_recharge));
		click(c, R.id.tv_tab_02);
		assertEquals("充值流量、、、、", clickToast(c, R.id.btn_to_recharge));
	}

	/** Contact rows for TongXunLuActivity (columns as asked). */
	public static class Contacts extends QueryOnlyProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// MatrixCursor.addRow throws unless the row has as many values as the projection has
			// columns, so the app must ask for exactly two. Selection, arguments and order are
			// ignored.
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { "李四", "139-2222 3333" });
			return c;
		}
	}

	// ------------------------------------------------------------------ helpers

	/** A seeded account logged in on the device the way LoginActivity leaves it. */
	private Store.User as(String id) {
		// The id is written both to the stored preference and to the static Common.USERID, so
		// screens that read either see the same user.
		Tools.setPreString(app, "USERID", id);
		Common.USERID = id;
		new Database(app).Savessmm("0", "0", "0");
		// Returns the store's own record, so later changes to it are what the screens' requests
		// see.
		return backend.store().user(id);
	}

	private My_wallet_Activity wallet() {
		My_wallet_Activity w = start(My_wallet_Activity.class, intent(My_wallet_Activity.class));
		// The card-tail text is empty until the wallet's data is filled in (a tail or 未添加), so a
		// non-empty tail means the wallet has loaded.
		waitFor(() -> text(w, R.id.tv_yinhangka_weihao).length() > 0);
		return w;
	}

	private void simNumber(String number) {
		// Reading the line number needs both phone permissions; Robolectric's TelephonyManager
		// shadow then returns the number set here.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
	}

	private static PopupWindow popupWindow(Activity a) {
		// ReflectionHelpers throws if the activity has no field of this name.
		return ReflectionHelpers.getField(a, "popupWindow");
	}

	/** The content of the activity's popup, which must be showing. */
	private static View popup(Activity a) {
		assertTrue(popupWindow(a).isShowing());
		return popupWindow(a).getContentView();
	}

	/** Presses keys on the XNumberKeyboardView under root; '<' is the delete key. */
	private static void keys(View root, String keys) {
		View kb = root.findViewById(R.id.view_keyboard);
		for (char k : keys.toCharArray()) {
			// findViewWithTag gives null for a character with no key, so any character other than
			// a digit or '<' fails with a NullPointerException.
			kb.findViewWithTag(k == '<' ? "删除" : String.valueOf(k)).performClick();
		}
		// Runs the work the key clicks posted before the caller checks anything.
		idle();
	}

	/** Presses keys, then waits for the toast the reply brings. */
	private static String keysToast(Activity a, String k) {
		return keysToast(a.getWindow().getDecorView(), k);
	}

	private static String keysToast(View root, String k) {
		// Counting first means that an earlier toast, even one with the same text, does not end
		// the wait.
		int n = ShadowToast.shownToastCount();
		keys(root, k);
		waitFor(() -> ShadowToast.shownToastCount() > n);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String clickToast(View root, int id) {
		return clickToast(root, id, 1);
	}

	/** Clicks a view, then waits for the toasts it (and its reply) bring; gives the last. */
	private static String clickToast(View root, int id, int toasts) {
		int n = ShadowToast.shownToastCount();
		root.findViewById(id).performClick();
		// Waits for at least that many new toasts, so an extra toast does not stall it.
		waitFor(() -> ShadowToast.shownToastCount() >= n + toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void fillCard(Activity a, String cardNo) {
		type(a, R.id.et_card_name, cardNo);
		// Fixed owner details in valid formats, so only the card number and bank decide the
		// outcome.
		type(a, R.id.et_username, "张三");
		type(a, R.id.et_id_card_num, "110101199001011234");
		type(a, R.id.et_phone_num, "13912345678");
	}

	private static String wrong(String code) {
		// Changes only the first digit: 9 becomes 0 and any other digit becomes 9, so "4821" gives
		// "9821" and "9134" gives "0134". The length stays the same and the code can never match.
		return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
	}

	/** Ends the resend countdown a code request started (its Timer thread outlives the test). */
	private static void stopTimer(Activity a) {
		java.util.Timer t = ReflectionHelpers.getField(a, "timer");
		// Throws if no code was requested, since the field is then null.
		t.cancel();
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View v, Class<T> c, String... text) {
		// Searches depth first and returns the first match, or null. A text filter is used only
		// when one is given, and then c must be a TextView type for the cast.
		if (c.isInstance(v) && (text.length == 0 || text[0].equals(((TextView) v).getText().toString()))) {
			return (T) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), c, text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
