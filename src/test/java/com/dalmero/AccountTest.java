/*
 * Robolectric tests that drive the account screens through their views and read the results from
 * the same places the app uses: Common fields, the USERID preference, the Database ssmm row and
 * the backend's Store users. Each test starts activities with helpers inherited from AppTest,
 * types into fields, clicks, then checks the toast shown or the Intent of the next activity;
 * waitNext is used where a reply has to arrive first. Refusal tests also check that no next
 * activity was started and that stored data is unchanged.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dalmero.activity.Change_Login_Psd;
import com.dalmero.activity.Find_Login_Psd;
import com.dalmero.activity.Find_Login_Psd_Next;
import com.dalmero.activity.GetPasswordActivity;
import com.dalmero.activity.GetPasswordActivity1;
import com.dalmero.activity.GetPasswordActivity2;
import com.dalmero.activity.LoginActivity;
import com.dalmero.activity.MainActivity;
import com.dalmero.activity.RegisterActivity;
import com.dalmero.activity.RegisterEmailActivity;
import com.dalmero.activity.SetHeadActivity;
import com.dalmero.activity.SettingActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Tools;
import com.dalmero.db.Database;
import com.invest.dalmero.R;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import standin.backend.Store;

public class AccountTest extends AppTest {

	@Test
	public void loginOpensMainAndKeepsTheUser() {
		LoginActivity l = start(LoginActivity.class, intent(LoginActivity.class));
		type(l, R.id.ed_account, "13800000002");
		type(l, R.id.ed_password, "123456");
		click(l, R.id.btn_login);
		// Login succeeds only if MainActivity is the next screen and LoginActivity finishes, so
		// back cannot return to it.
		assertEquals(MainActivity.class.getName(), waitNext(l).getComponent().getClassName());
		assertTrue(l.isFinishing());
		String id = "1002";
		// The same id must land in every store login writes: Common.USERID, the USERID preference,
		// and the user SDKCoreHelper reports as logged in.
		assertEquals(id, Common.USERID);
		assertEquals(id, Tools.getPreString(app, "USERID"));
		assertEquals("价值投资者", Common.NICKNAME);
		// Login leaves isssmm at "0".
		assertEquals("0", new Database(app).getSsmm().getIsssmm());
		assertEquals(id, SDKCoreHelper.getLoggedInUser().getUserId());
	}

	@Test
	public void loginChecksItsFieldsAndShowsRefusals() {
		LoginActivity l = start(LoginActivity.class, intent(LoginActivity.class));
		// With both fields empty, the account check fires first.
		click(l, R.id.btn_login);
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		type(l, R.id.ed_account, "13800000002");
		click(l, R.id.btn_login);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(l, R.id.ed_password, "654321");
		// A wrong password gets the server's refusal as a toast, starts no screen and leaves the
		// USERID preference empty.
		assertEquals("账号或密码错误", clickToast(l, R.id.btn_login));
		assertNull(next(l));
		assertEquals("", Tools.getPreString(app, "USERID"));
		click(l, R.id.tv_register);
		assertEquals(RegisterActivity.class.getName(), next(l).getComponent().getClassName());
		click(l, R.id.tv_forget);
		assertEquals(GetPasswordActivity.class.getName(), next(l).getComponent().getClassName());
	}

	@Test
	public void registerByPhoneWithSmsCode() {
		RegisterActivity r = start(RegisterActivity.class, intent(RegisterActivity.class));
		type(r, R.id.ed_phone, "13912345678");
		// tv_time both asks for the SMS code and shows the sent toast; lastCode() then supplies
		// that code for ed_code.
		assertEquals("验证码已经发送，请注意查收", clickToast(r, R.id.tv_time));
		type(r, R.id.ed_code, lastCode());
		type(r, R.id.ed_pwd, "abc123");
		type(r, R.id.ed_pwd2, "abc123");
		// The save button becomes clickable only once phone, code and both passwords are filled
		// in.
		assertTrue(r.findViewById(R.id.btn_save).isClickable());
		click(r, R.id.btn_save);
		assertEquals(MainActivity.class.getName(), waitNext(r).getComponent().getClassName());
		// The new account's id is found by its phone, since the backend assigns it.
		String id = idOf("13912345678");
		assertEquals(id, Tools.getPreString(app, "USERID"));
		assertEquals("0", new Database(app).getSsmm().getIsssmm());
	}

	@Test
	public void registerRefusesBadInput() {
		RegisterActivity r = start(RegisterActivity.class, intent(RegisterActivity.class));
		click(r, R.id.tv_time);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(r, R.id.ed_phone, "13800000001");
		// An already-registered phone is refused when the code is requested, not later at save.
		assertEquals("该手机号已注册，请直接登录", clickToast(r, R.id.tv_time));
		type(r, R.id.ed_phone, "1391234567");
		type(r, R.id.ed_code, "000000");
		type(r, R.id.ed_pwd, "abc123");
		type(r, R.id.ed_pwd2, "abc123");
		// A ten-digit phone keeps save unclickable even with every other field filled in.
		assertFalse(r.findViewById(R.id.btn_save).isClickable());
		type(r, R.id.ed_phone, "13912345679");
		clickToast(r, R.id.tv_time);
		String code = lastCode();
		// Picks whichever six digits differ from the code sent, so the code is always wrong.
		type(r, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
		type(r, R.id.ed_pwd2, "abc124");
		click(r, R.id.btn_save);
		// With the code also wrong, the password mismatch is the refusal shown.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(r, R.id.ed_pwd2, "abc123");
		assertEquals("验证码错误", clickToast(r, R.id.btn_save));
		assertNull(next(r));
	}

	@Test
	public void emailEntryGoesToLoginWithTheAddress() {
		RegisterEmailActivity e = start(RegisterEmailActivity.class, intent(RegisterEmailActivity.class));
		type(e, R.id.ed_email, "newbie@mail");
		// An address with no dot after the @ keeps save disabled.
		assertFalse(e.findViewById(R.id.btn_save).isClickable());
		type(e, R.id.ed_email, "newbie@mail.com");
		assertTrue(e.findViewById(R.id.btn_save).isClickable());
		click(e, R.id.btn_save);
		Intent i = waitNext(e);
		assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
		// LoginActivity receives "lfag" "0" together with the address, and the next assertion
		// shows it prefilled into the account field.
		assertEquals("0", i.getStringExtra("lfag"));
		LoginActivity l = start(LoginActivity.class, i);
		assertEquals("newbie@mail.com", ((EditText) l.findViewById(R.id.ed_account)).getText().toString());
	}

	@Test
	public void recoverPasswordByEmail() {
		// A fresh Store user is given its email and password directly, and the last assertion
		// reads the password back from the same object.
		Store.User u = backend.store().newUser();
		u.email = "rec" + u.id + "@mail.com";
		u.password = "old123";
		GetPasswordActivity g = start(GetPasswordActivity.class, intent(GetPasswordActivity.class));
		type(g, R.id.ed_email, "li-na.wang@my-mail.example.com");
		// A hyphenated, multi-dot address still passes the format check.
		assertTrue(g.findViewById(R.id.btn_save).isClickable());
		type(g, R.id.ed_email, u.email);
		click(g, R.id.btn_save);
		Intent i = waitNext(g);
		assertEquals(GetPasswordActivity1.class.getName(), i.getComponent().getClassName());
		GetPasswordActivity1 g1 = start(GetPasswordActivity1.class, i);
		// On GetPasswordActivity1, ed_email holds the emailed code; on GetPasswordActivity2 the
		// same id holds the new password.
		type(g1, R.id.ed_email, lastCode());
		click(g1, R.id.btn_save);
		i = waitNext(g1);
		assertEquals(GetPasswordActivity2.class.getName(), i.getComponent().getClassName());
		GetPasswordActivity2 g2 = start(GetPasswordActivity2.class, i);
		type(g2, R.id.ed_email, "new456");
		click(g2, R.id.btn_save);
		// A successful reset goes to RegisterEmailActivity, not to login.
		assertEquals(RegisterEmailActivity.class.getName(), waitNext(g2).getComponent().getClassName());
		assertEquals("new456", u.password);
	}

	@Test
	public void recoverByEmailRefusesUnknownAddressAndWrongCode() {
		Store.User u = backend.store().newUser();
		u.email = "rec" + u.id + "@mail.com";
		GetPasswordActivity g = start(GetPasswordActivity.class, intent(GetPasswordActivity.class));
		type(g, R.id.ed_email, "nobody@mail.com");
		assertEquals("该账号未注册", clickToast(g, R.id.btn_save));
		type(g, R.id.ed_email, u.email);
		click(g, R.id.btn_save);
		GetPasswordActivity1 g1 = start(GetPasswordActivity1.class, waitNext(g));
		type(g1, R.id.ed_email, "12345");
		// A five-digit code keeps the button disabled.
		assertFalse(g1.findViewById(R.id.btn_save).isClickable());
		String code = lastCode();
		type(g1, R.id.ed_email, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", clickToast(g1, R.id.btn_save));
		assertNull(next(g1));
	}

	@Test
	public void findLoginPasswordByPhoneLogsOut() {
		Store.User u = loggedIn();
		SettingActivity s = start(SettingActivity.class, intent(SettingActivity.class));
		// SettingActivity is started first so the test can check that the reset closes it along
		// with the two reset screens.
		Find_Login_Psd f = start(Find_Login_Psd.class, intent(Find_Login_Psd.class));
		type(f, R.id.et_phone_email, u.phone);
		assertEquals("验证码已经发送，请注意查收", clickToast(f, R.id.tv_get_code));
		type(f, R.id.et_code, lastCode());
		click(f, R.id.btn_to_submit);
		Intent i = waitNext(f);
		assertEquals(Find_Login_Psd_Next.class.getName(), i.getComponent().getClassName());
		Find_Login_Psd_Next n = start(Find_Login_Psd_Next.class, i);
		type(n, R.id.et_new_pwd1, "fresh1");
		type(n, R.id.et_new_pwd2, "fresh1");
		click(n, R.id.btn_to_submit);
		assertEquals(LoginActivity.class.getName(), waitNext(n).getComponent().getClassName());
		assertEquals("fresh1", u.password);
		// The new password is stored in the backend, and the user is logged out locally: USERID is
		// cleared and every screen in the flow is finishing.
		assertEquals("", Tools.getPreString(app, "USERID"));
		assertTrue(s.isFinishing() && f.isFinishing() && n.isFinishing());
	}

	@Test
	public void findLoginPasswordRefusals() {
		Store.User u = loggedIn();
		Find_Login_Psd f = start(Find_Login_Psd.class, intent(Find_Login_Psd.class));
		click(f, R.id.tv_get_code);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// Submitting with no code is refused before the phone is checked.
		click(f, R.id.btn_to_submit);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(f, R.id.et_phone_email, "13900000001");
		// An unregistered phone is refused when the code is requested.
		assertEquals("该账号未注册", clickToast(f, R.id.tv_get_code));
		type(f, R.id.et_phone_email, u.phone);
		clickToast(f, R.id.tv_get_code);
		String code = lastCode();
		type(f, R.id.et_code, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", clickToast(f, R.id.btn_to_submit));
		type(f, R.id.et_code, code);
		click(f, R.id.btn_to_submit);
		Find_Login_Psd_Next n = start(Find_Login_Psd_Next.class, waitNext(f));
		type(n, R.id.et_new_pwd1, "fresh1");
		type(n, R.id.et_new_pwd2, "fresh2");
		click(n, R.id.btn_to_submit);
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// Matching passwords of five characters are refused for length.
		type(n, R.id.et_new_pwd1, "abc12");
		type(n, R.id.et_new_pwd2, "abc12");
		click(n, R.id.btn_to_submit);
		assertEquals("密码不能少于6位字符", ShadowToast.getTextOfLatestToast());
		assertNull(next(n));
	}

	@Test
	public void changeLoginPassword() {
		Store.User u = loggedIn();
		Change_Login_Psd c = start(Change_Login_Psd.class, intent(Change_Login_Psd.class));
		// The loggedIn() user's password is secret1; the refusal test below shows it unchanged
		// after failed attempts.
		type(c, R.id.et_old_pwd, "secret1");
		type(c, R.id.et_new_pwd1, "secret2");
		type(c, R.id.et_new_pwd2, "secret2");
		// Success shows a toast and closes the screen.
		assertEquals("登录密码修改成功", clickToast(c, R.id.btn_to_submit));
		assertTrue(c.isFinishing());
		assertEquals("secret2", u.password);
	}

	@Test
	public void changeLoginPasswordRefusals() {
		Store.User u = loggedIn();
		Change_Login_Psd c = start(Change_Login_Psd.class, intent(Change_Login_Psd.class));
		type(c, R.id.et_old_pwd, "secret1");
		type(c, R.id.et_new_pwd1, "secret2");
		type(c, R.id.et_new_pwd2, "secret3");
		click(c, R.id.btn_to_submit);
		assertEquals("新密码输入不一致", ShadowToast.getTextOfLatestToast());
		// Three characters fail the 6 to 20 length rule.
		type(c, R.id.et_new_pwd1, "sec");
		type(c, R.id.et_new_pwd2, "sec");
		click(c, R.id.btn_to_submit);
		assertEquals("密码为6~20位的数字或者字符", ShadowToast.getTextOfLatestToast());
		type(c, R.id.et_old_pwd, "wrong1");
		type(c, R.id.et_new_pwd1, "secret2");
		type(c, R.id.et_new_pwd2, "secret2");
		// A wrong old password is refused by the server; the screen stays open and the stored
		// password is unchanged.
		assertEquals("原密码错误", clickToast(c, R.id.btn_to_submit));
		assertFalse(c.isFinishing());
		assertEquals("secret1", u.password);
	}

	@Test
	public void logoutFromProfile() {
		loggedIn();
		// A stored ssmm row exists before logout, so the isssmm check afterwards covers a row that
		// was written.
		new Database(app).Savessmm("0147", "1", "5");
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		SetHeadActivity h = SettingsTest.profile(m);
		click(h, R.id.btn_out);
		// Logout opens LoginActivity, closes the profile screen and clears the user id in both
		// Common and preferences.
		assertEquals(LoginActivity.class.getName(), next(h).getComponent().getClassName());
		assertTrue(h.isFinishing());
		assertEquals("", Common.USERID);
		assertEquals("", Tools.getPreString(app, "USERID"));
		assertEquals("0", new Database(app).getSsmm().getIsssmm());
	}

	private static String idOf(String phone) {
		// Store keeps its users in a private map named users, read here by reflection; the scan is
		// linear and gives null when no user has that phone.
		Map<String, Store.User> users = ReflectionHelpers.getField(backend.store(), "users");
		for (Store.User u : users.values()) {
			if (phone.equals(u.phone)) {
				return u.id;
			}
		}
		return null;
	}
}
