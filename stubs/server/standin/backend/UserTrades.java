/*
 * Answers the user trades from memory only. register binds one handler per trade number, and each
 * handler looks up the caller by USERID, checks the request, then either replies with Reply.fail
 * or changes Store.User and that user's Account and replies with Reply.ok. Codes are made by
 * newCode, checked by codeError and echoed by codeReply, and only the trade that spends a code
 * removes it. Every coin change goes through addRecord, so the ALARMSETNUMS balance and the record
 * list stay in step.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static standin.backend.Backend.str;

/**
 * Stand-in backend (the real server cannot be had): the user trades of Params_User / Params_common
 * (version check, register and login, SMS codes, password and pay password, profile and its
 * careers and schools, follows, coins and their records, wallet and bank card) and the
 * HeadServlet upload. State lives in memory: the accounts in Store.users (profile values under
 * the 10222 reply keys, coin balance under ALARMSETNUMS, wallet balance under BALANCE), the rest
 * per user in {@link Account}. The host sends no SMS: a code is kept in Store.codes and also
 * returned as IDENTCODE.
 */
final class UserTrades {

	/** The version this backend treats as current (trade 10000). */
	static final String APP_VERSION = "1.0";
	/** Versions below this one must update (trade 10000 answers NEWVERFLAG "2"). */
	static final String MIN_VERSION = "0.5";
	static final String LOGIN_PWD_RULE = "密码为6~20位的数字或者字符";
	static final int PAGE = 20;
	static final int SIGN_COINS = 10;
	static final int SHARE_COINS = 20;

	/** Investment field catalogue of trade 10232. */
	static final String[] INVEST_FIELDS = {"股票", "基金", "债券", "期货", "外汇", "贵金属", "原油", "银行理财", "信托", "保险",
			"私募", "房产"};
	/** Bank codes the app sends (Add_Bank_Card.BANKNO) and their names. */
	static final String[][] BANKS = {{"102584000002", "中国工商银行"}, {"104584000003", "中国银行"},
			{"105584000005", "中国建设银行"}, {"103584099993", "中国农业银行"}, {"301584000016", "交通银行"},
			{"403584099005", "邮政储蓄银行"}, {"308584001016", "招商银行"}, {"305584000002", "中国民生银行"},
			{"304584040898", "华夏银行"}, {"303584000004", "中国光大银行"}, {"302584043105", "中信银行"},
			{"307584007998", "平安银行"}, {"306584001261", "广发银行"}, {"402584009991", "深圳农村商业银行"},
			{"309584000000", "兴业银行"}, {"310584000006", "上海浦东发展银行"}, {"313584004006", "杭州银行"},
			{"313584007004", "包商银行"}, {"316584000013", "浙商银行"}, {"325584057029", "上海银行"},
			{"313584008007", "江苏银行"}, {"313584009000", "东莞银行"}, {"313584001005", "北京银行"},
			{"318584000010", "渤海银行"}, {"509584000011", "星展银行"}, {"313584003003", "宁波银行"},
			{"313584010016", "广东南粤银行"}, {"313584018019", "珠海华润银行"}};
	/** Coin exchange goods of trade 10211 (DcoinActivity buttons): GOODSNO, name, coin price. */
	static final String[][] GOODS = {{"001", "10元话费", "1000"}, {"002", "30元话费", "3000"}, {"003", "50元话费", "5000"}};

	/** What one user has beyond Store.User. */
	static final class Account {
		final List<Map<String, Object>> careers = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> edus = new ArrayList<Map<String, Object>>();
		/** Coin records, newest first. */
		final List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		/** Ids of the users this one follows. */
		final Set<String> follows = new LinkedHashSet<String>();
		String signDay = "";
		String shareDay = "";
		/** Bound card: BANKCODE, CARDNO, USERNAME, PHONENO, CREDITID; null when none. */
		Map<String, String> card;
	}

	private final Backend b;
	private final Store store;
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	/** Card details a 10922 code was sent for: IDENTCODENO -> the fields. */
	private final Map<String, Map<String, String>> pendingCards = new HashMap<String, Map<String, String>>();
	/** Feedback received (10208): USERID, ADVICE, time. */
	final List<String[]> feedback = new ArrayList<String[]>();
	private final SecureRandom random = new SecureRandom();
	private String lastRecordTime = "";

	private UserTrades(Backend b) {
		this.b = b;
		this.store = b.store;
	}

	static void register(Backend b) {
		final UserTrades t = new UserTrades(b);
		t.seed();
		b.trade("10000", t::checkVersion);
		b.trade("10100", t::registerEmail);
		b.trade("10101", t::registerLogin);
		b.trade("10102", t::login);
		b.trade("10103", t::forgotCode);
		b.trade("10104", t::checkCode);
		b.trade("10105", t::setPwd);
		b.trade("10108", t::registerCode);
		b.trade("10109", t::newRegister);
		b.trade("10202", t::setNickName);
		b.trade("10203", t::setSignature);
		b.trade("10204", t::setPhone);
		b.trade("10205", t::setEmail);
		b.trade("10208", t::feedBack);
		b.trade("10210", t::coinRecords);
		b.trade("10211", t::expenseCoins);
		b.trade("10212", t::earnCoins);
		b.trade("10220", t::changeLoginPwd);
		b.trade("10222", t::userInformation);
		b.trade("10223", t::toFollow);
		b.trade("10224", t::saveCareer);
		b.trade("10225", t::deleteCareer);
		b.trade("10226", t::saveEdu);
		b.trade("10227", t::deleteEdu);
		b.trade("10228", t::setSex);
		b.trade("10230", t::saveInvestField);
		b.trade("10232", t::investFields);
		b.trade("10234", t::friends);
		b.trade("10907", t::wallet);
		b.trade("10909", t::testPayPwd);
		b.trade("10911", t::setPayPwd);
		b.trade("10922", t::cardCode);
		b.trade("10923", t::bindCard);
		b.trade("10926", t::withdraw);
		b.trade("10928", t::cardInfo);
		b.trade("10930", t::payPwdCode);
		b.trade("10931", t::checkPayCode);
		b.trade("10932", t::findPayPwd);
		b.upload("HeadServlet", t::head);
	}

	// ------------------------------------------------------------------ seed

	/** A few accounts, so that follows, posts and lists are not empty. All have password 123456. */
	private void seed() {
		String[][] seeds = {
				// phone, nickname, signature, sex, invest field, style, coins, balance, win rate, colour
				{"13800000001", "牛市先锋", "趋势为王，顺势而为", "0", "股票|基金", "积极型", "1200", "1500.00", "68%", "d84a3a"},
				{"13800000002", "价值投资者", "买好公司，长期持有", "1", "股票|债券", "稳健型", "300", "820.50", "61%", "3a78d8"},
				{"13800000003", "黄金猎手", "乱世藏金", "0", "贵金属|原油", "平衡型", "5600", "0.00", "55%", "d8b43a"},
				{"13800000004", "量化小王", "用数据说话", "1", "期货|外汇", "积极型", "80", "260.00", "59%", "3ab86a"}};
		List<Store.User> made = new ArrayList<Store.User>();
		for (String[] s : seeds) {
			Store.User u = newAccount();
			u.phone = s[0];
			u.password = "123456";
			u.payPassword = "123456";
			u.profile.put("NICKNAME", s[1]);
			u.profile.put("SIGNATURE", s[2]);
			u.profile.put("SEX", s[3]);
			u.profile.put("INVESTFIELD", s[4]);
			u.profile.put("GOODSKILL", s[4]);
			u.profile.put("BELONGTO", s[5]);
			u.profile.put("RISKTESTFLAG", "Y");
			u.profile.put("ALARMSETNUMS", s[6]);
			u.profile.put("BALANCE", s[7]);
			u.profile.put("WINRATE", s[8]);
			u.profile.put("HEADURL", fileUrl(png(b.fileDir, "seed-head-" + u.id + ".png", Integer.parseInt(s[9], 16))));
			made.add(u);
		}
		Account a0 = account(made.get(0));
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("CAREERID", Integer.valueOf(store.next()));
		c.put("COMPANY", "华信证券");
		c.put("POSITION", "投资顾问");
		c.put("BEGTIME", "2012.07");
		c.put("ENDTIME", "至今");
		a0.careers.add(c);
		Map<String, Object> e = new LinkedHashMap<String, Object>();
		e.put("EDUID", Integer.valueOf(store.next()));
		e.put("SCHOOL", "上海财经大学");
		e.put("MAJOR", "金融学");
		e.put("EDU", "硕士");
		e.put("BEGTIME", "2009.09");
		e.put("ENDTIME", "2012.06");
		a0.edus.add(e);
		Map<String, String> card = new LinkedHashMap<String, String>();
		card.put("BANKCODE", BANKS[6][0]);
		card.put("CARDNO", "6225880112345678");
		card.put("USERNAME", "张伟");
		card.put("PHONENO", made.get(0).phone);
		card.put("CREDITID", "310101198001011234");
		a0.card = card;
		addRecord(made.get(0), "每日签到", SIGN_COINS);
		// follows: 1 -> 2, 1 -> 3, 2 -> 1, 3 -> 1, 4 -> 1, 4 -> 2
		account(made.get(0)).follows.add(made.get(1).id);
		account(made.get(0)).follows.add(made.get(2).id);
		account(made.get(1)).follows.add(made.get(0).id);
		account(made.get(2)).follows.add(made.get(0).id);
		account(made.get(3)).follows.add(made.get(0).id);
		account(made.get(3)).follows.add(made.get(1).id);
	}

	// ------------------------------------------------------------------ helpers

	private Store.User newAccount() {
		Store.User u = store.newUser();
		u.profile.put("NICKNAME", "牛友" + u.id);
		u.profile.put("SIGNATURE", "");
		u.profile.put("SEX", "0");
		u.profile.put("INVESTFIELD", "");
		u.profile.put("GOODSKILL", "");
		u.profile.put("BELONGTO", "");
		u.profile.put("USERLEV", "0");
		u.profile.put("RISKTESTFLAG", "N");
		u.profile.put("ALARMSETNUMS", "0");
		u.profile.put("BALANCE", "0.00");
		u.profile.put("WINRATE", "0%");
		u.profile.put("HEADURL", fileUrl(png(b.fileDir, "default-head.png", 0x9aa4b1)));
		u.profile.put("HEADBACKGROUNDURL", fileUrl(png(b.fileDir, "default-background.png", 0x2b5c8a)));
		account(u);
		return u;
	}

	private Account account(Store.User u) {
		Account a = accounts.get(u.id);
		if (a == null) {
			a = new Account();
			accounts.put(u.id, a);
		}
		return a;
	}

	private String fileUrl(String name) {
		return store.fileUrl + name;
	}

	private Store.User user(JsonObject r) {
		return store.user(str(r, "USERID"));
	}

	private static Map<String, Object> noUser() {
		return Reply.fail("20001", "用户不存在，请重新登录");
	}

	private static boolean isPhone(String s) {
		return s.matches("1\\d{10}");
	}

	private static boolean isEmail(String s) {
		return s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	private static boolean isLoginPwd(String s) {
		return s.length() >= 6 && s.length() <= 20;
	}

	private static boolean isPayPwd(String s) {
		return s.matches("\\d{6}");
	}

	private static int coins(Store.User u) {
		try {
			return Integer.parseInt(u.get("ALARMSETNUMS"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static double balance(Store.User u) {
		try {
			return Double.parseDouble(u.get("BALANCE"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/** Changes the coin balance and writes a coin record (10210). */
	private void addRecord(Store.User u, String name, int delta) {
		u.profile.put("ALARMSETNUMS", String.valueOf(coins(u) + delta));
		Date now = new Date();
		String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(now);
		if (time.compareTo(lastRecordTime) <= 0) {
			time = String.valueOf(Long.parseLong(lastRecordTime) + 1);
		}
		lastRecordTime = time;
		Map<String, String> rec = new LinkedHashMap<String, String>();
		rec.put("RECORDNAME", name);
		rec.put("RECORDTIME", time);
		rec.put("RECORDSHOWTIME", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
		rec.put("RECORDNOTE", (delta >= 0 ? "+" : "") + delta);
		rec.put("RECORDNOTECOLOR", delta >= 0 ? "RED" : "GREEN");
		account(u).records.add(0, rec);
	}

	/** Makes an SMS code for target (a user id or a phone) and returns its IDENTCODENO. */
	private String newCode(String target) {
		String no = store.next();
		String code = String.format("%06d", random.nextInt(1000000));
		store.codes.put(no, new String[] {code, target});
		return no;
	}

	/** Checks a code; null when it is right, else the message to show. */
	private String codeError(String no, String code, String target) {
		String[] c = store.codes.get(no);
		if (no.isEmpty() || c == null) {
			return "请先获取验证码";
		}
		if (!c[1].equals(target)) {
			return "验证码与账号不符";
		}
		if (!c[0].equals(code)) {
			return "验证码错误";
		}
		return null;
	}

	private Map<String, Object> codeReply(String no, Object... more) {
		Map<String, Object> m = Reply.ok("IDENTCODENO", no, "IDENTCODE", store.codes.get(no)[0]);
		for (int i = 0; i + 1 < more.length; i += 2) {
			m.put((String) more[i], more[i + 1]);
		}
		return m;
	}

	private static String bankName(String code) {
		for (String[] bank : BANKS) {
			if (bank[0].equals(code)) {
				return bank[1];
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ version, register, login

	/**
	 * 10000: NEWVERFLAG "0" when APPVERID is the current version or newer, "1" (optional update) when
	 * older, "2" (forced update) when older than MIN_VERSION. The download is the stored update file.
	 */
	private Map<String, Object> checkVersion(JsonObject r) {
		String app = str(r, "APPID");
		if (!"5001".equals(app) && !"3001".equals(app)) {
			return Reply.fail("20010", "未知的应用");
		}
		String ver = str(r, "APPVERID");
		if (ver.isEmpty()) {
			return Reply.fail("20011", "版本号不能为空");
		}
		if (compareVersion(ver, APP_VERSION) >= 0) {
			return Reply.ok("NEWVERFLAG", "0", "APPVERDES", "", "APPDOWNLOADURL", "");
		}
		boolean forced = compareVersion(ver, MIN_VERSION) < 0;
		return Reply.ok("NEWVERFLAG", forced ? "2" : "1", "APPVERDES", "发现新版本 " + APP_VERSION
				+ (forced ? "，当前版本已停用，请更新" : "，建议更新"), "APPDOWNLOADURL", fileUrl(updateFile()));
	}

	/** The update package served under files/ (a placeholder file: no real build can be had here). */
	private String updateFile() {
		String name = "app-" + APP_VERSION + ".apk";
		File f = new File(b.fileDir, name);
		if (!f.isFile()) {
			try {
				OutputStream out = new FileOutputStream(f);
				out.write(new byte[] {'P', 'K', 3, 4});
				out.write(new byte[4096]);
				out.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return name;
	}

	static int compareVersion(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? num(x[i]) : 0;
			int q = i < y.length ? num(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 10100: enters with an e-mail. FLAG "1" = the address has an account (log in), FLAG "0" = a new
	 * account was opened for it (its password is set through the 10103 code). With a USERID the
	 * address is bound to that account instead.
	 */
	private Map<String, Object> registerEmail(JsonObject r) {
		String email = str(r, "EMAIL").trim();
		if (!isEmail(email)) {
			return Reply.fail("20004", "邮箱格式不正确");
		}
		Store.User owner = store.byAccount(email);
		String uid = str(r, "USERID");
		if (!uid.isEmpty()) {
			Store.User u = store.user(uid);
			if (u == null) {
				return noUser();
			}
			if (owner != null && owner != u) {
				return Reply.fail("20005", "该邮箱已被其他账号使用");
			}
			u.email = email;
			return Reply.ok("FLAG", "1", "USERID", u.id);
		}
		if (owner != null) {
			return Reply.ok("FLAG", "1", "USERID", owner.id);
		}
		Store.User u = newAccount();
		u.email = email;
		return Reply.ok("FLAG", "0", "USERID", u.id);
	}

	/** 10101: whether an account is registered (FLAG "1"/"0"); a registered one must give its password. */
	private Map<String, Object> registerLogin(JsonObject r) throws Exception {
		String account = str(r, "EMAIL").trim();
		Store.User u = account.isEmpty() ? null : store.byAccount(account);
		if (u == null) {
			return Reply.ok("FLAG", "0");
		}
		if (u.password.isEmpty() || !u.password.equals(Crypto.password(str(r, "PWD")))) {
			return Reply.fail("20002", "密码错误");
		}
		return Reply.ok("FLAG", "1", "USERID", u.id);
	}

	/** 10102: login by phone or e-mail (EMAIL) and password; replies the LoginEntity fields. */
	private Map<String, Object> login(JsonObject r) throws Exception {
		String account = str(r, "EMAIL").trim();
		if (account.isEmpty()) {
			return Reply.fail("20004", "请输入账号");
		}
		Store.User u = store.byAccount(account);
		if (u == null) {
			return Reply.fail("20001", "账号不存在");
		}
		if (u.password.isEmpty()) {
			return Reply.fail("20002", "该账号尚未设置密码，请先找回密码");
		}
		if (!u.password.equals(Crypto.password(str(r, "PWD")))) {
			return Reply.fail("20002", "账号或密码错误");
		}
		// The third-party ids and the notice flags in this reply are fixed values that no trade
		// here can change.
		return Reply.ok("USERID", u.id, "NICKNAME", u.get("NICKNAME"), "SIGNATURE", u.get("SIGNATURE"),
				"HEADURL", u.get("HEADURL"), "HEADBACKGROUNDURL", u.get("HEADBACKGROUNDURL"), "EMAIL", u.email,
				"PHONENO", u.phone, "SINAWEIBOID", "", "WEIXINID", "", "APPNOTICEFLAG", "Y", "EMAILNOTICEFLAG", "N",
				"SMSNOTICEFLAG", "Y", "CALLNOTICEFLAG", "N", "USERLEV", u.get("USERLEV"), "ALARMSETNUMS",
				u.get("ALARMSETNUMS"));
	}

	/** 10103: code to reset the login password; the account is EMAIL (phone or e-mail) or PHONENO. */
	private Map<String, Object> forgotCode(JsonObject r) {
		String email = str(r, "EMAIL").trim();
		String phone = str(r, "PHONENO").trim();
		if (email.isEmpty() && phone.isEmpty()) {
			return Reply.fail("20004", "请输入手机号或邮箱");
		}
		Store.User u = email.isEmpty() ? null : store.byAccount(email);
		if (u == null && !phone.isEmpty()) {
			u = store.byAccount(phone);
		}
		if (u == null) {
			return Reply.fail("20001", "该账号未注册");
		}
		return codeReply(newCode(u.id), "USERID", u.id, "PHONENO", u.phone);
	}

	/** 10104: checks a 10103 code (it stays valid for 10105). */
	private Map<String, Object> checkCode(JsonObject r) {
		String err = codeError(str(r, "IDENTCODENO"), str(r, "IDENTCODE"), str(r, "USERID"));
		return err == null ? Reply.ok() : Reply.fail("20003", err);
	}

	/** 10105: sets a new login password with a 10103 code, which is then used up. */
	private Map<String, Object> setPwd(JsonObject r) throws Exception {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String no = str(r, "IDENTCODENO");
		String err = codeError(no, str(r, "IDENTCODE"), u.id);
		if (err != null) {
			return Reply.fail("20003", err);
		}
		String pwd = Crypto.password(str(r, "PWD"));
		if (!isLoginPwd(pwd)) {
			return Reply.fail("20004", LOGIN_PWD_RULE);
		}
		u.password = pwd;
		store.codes.remove(no);
		return Reply.ok();
	}

	/** 10108: registration code for a phone not yet registered. */
	private Map<String, Object> registerCode(JsonObject r) {
		String phone = str(r, "PHONENO").trim();
		if (!isPhone(phone)) {
			return Reply.fail("20004", "手机号格式不正确");
		}
		if (store.byAccount(phone) != null) {
			return Reply.fail("20005", "该手机号已注册，请直接登录");
		}
		return codeReply(newCode(phone));
	}

	/** 10109: registers a phone with its 10108 code and a password; replies the new USERID. */
	private Map<String, Object> newRegister(JsonObject r) throws Exception {
		String phone = str(r, "PHONENO").trim();
		if (!isPhone(phone)) {
			return Reply.fail("20004", "手机号格式不正确");
		}
		if (store.byAccount(phone) != null) {
			return Reply.fail("20005", "该手机号已注册，请直接登录");
		}
		String no = str(r, "IDENTCODENO");
		String err = codeError(no, str(r, "IDENTCODE"), phone);
		if (err != null) {
			return Reply.fail("20003", err);
		}
		String pwd = Crypto.password(str(r, "PWD"));
		if (!isLoginPwd(pwd)) {
			return Reply.fail("20004", LOGIN_PWD_RULE);
		}
		store.codes.remove(no);
		Store.User u = newAccount();
		u.phone = phone;
		u.password = pwd;
		return Reply.ok("USERID", u.id, "NICKNAME", u.get("NICKNAME"), "SIGNATURE", "", "HEADURL", u.get("HEADURL"),
				"HEADBACKGROUNDURL", u.get("HEADBACKGROUNDURL"), "EMAIL", "", "PHONENO", phone, "USERLEV", "0",
				"ALARMSETNUMS", u.get("ALARMSETNUMS"), "RISKTESTFLAG", "N", "CARDFLAG", "0", "PAYPASSWORDFLAG", "0",
				"CARDNO", "");
	}

	// ------------------------------------------------------------------ profile

	private Map<String, Object> setNickName(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String name = str(r, "NICKNAME").trim();
		if (name.isEmpty()) {
			return Reply.fail("20004", "昵称不能为空");
		}
		if (name.length() > 20) {
			return Reply.fail("20004", "昵称不能超过20个字");
		}
		u.profile.put("NICKNAME", name);
		return Reply.ok();
	}

	private Map<String, Object> setSignature(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String s = str(r, "SIGNATURE");
		if (s.length() > 200) {
			return Reply.fail("20004", "个人简介不能超过200个字");
		}
		u.profile.put("SIGNATURE", s);
		return Reply.ok();
	}

	private Map<String, Object> setPhone(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String phone = str(r, "PHONENO").trim();
		if (!isPhone(phone)) {
			return Reply.fail("20004", "手机号格式不正确");
		}
		Store.User owner = store.byAccount(phone);
		if (owner != null && owner != u) {
			return Reply.fail("20005", "该手机号已被其他账号绑定");
		}
		u.phone = phone;
		return Reply.ok();
	}

	private Map<String, Object> setEmail(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String email = str(r, "EMAIL").trim();
		if (!isEmail(email)) {
			return Reply.fail("20004", "邮箱格式不正确");
		}
		Store.User owner = store.byAccount(email);
		if (owner != null && owner != u) {
			return Reply.fail("20005", "该邮箱已被其他账号绑定");
		}
		u.email = email;
		return Reply.ok();
	}

	private Map<String, Object> feedBack(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String advice = str(r, "ADVICE").trim();
		if (advice.isEmpty()) {
			return Reply.fail("20004", "反馈内容不能为空");
		}
		// Feedback is only appended to this list in memory, with the caller's id and the server
		// time.
		feedback.add(new String[] {u.id, advice, Store.now()});
		return Reply.ok();
	}

	private Map<String, Object> setSex(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String sex = str(r, "SEX");
		if (!"0".equals(sex) && !"1".equals(sex)) {
			return Reply.fail("20004", "性别参数错误");
		}
		u.profile.put("SEX", sex);
		return Reply.ok();
	}

	private Map<String, Object> changeLoginPwd(JsonObject r) throws Exception {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		if (!u.password.equals(Crypto.password(str(r, "PREPWD")))) {
			return Reply.fail("20002", "原密码错误");
		}
		String pwd = Crypto.password(str(r, "PWD"));
		if (!isLoginPwd(pwd)) {
			return Reply.fail("20004", LOGIN_PWD_RULE);
		}
		u.password = pwd;
		return Reply.ok();
	}

	/** 10222: the whole profile, with its careers, schools and follow counts. */
	private Map<String, Object> userInformation(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		Account a = account(u);
		int fans = 0;
		for (Account other : accounts.values()) {
			if (other.follows.contains(u.id)) {
				fans++;
			}
		}
		String visiter = str(r, "VISITERID");
		Store.User v = visiter.isEmpty() ? null : store.user(visiter);
		Map<String, Object> m = Reply.ok();
		m.put("USERID", Integer.valueOf(u.id));
		m.put("NICKNAME", u.get("NICKNAME"));
		m.put("SIGNATURE", u.get("SIGNATURE"));
		m.put("HEADURL", u.get("HEADURL"));
		m.put("HEADBACKGROUNDURL", u.get("HEADBACKGROUNDURL"));
		m.put("EMAIL", u.email);
		m.put("PHONENO", u.phone);
		m.put("SINAWEIBOID", "");
		m.put("WEIXINID", "");
		m.put("QQID", "");
		m.put("APPNOTICEFLAG", "Y");
		m.put("EMAILNOTICEFLAG", "N");
		m.put("SMSNOTICEFLAG", "Y");
		m.put("CALLNOTICEFLAG", "N");
		m.put("USERLEV", u.get("USERLEV"));
		m.put("ALARMSETNUMS", u.get("ALARMSETNUMS"));
		m.put("RISKTESTFLAG", u.get("RISKTESTFLAG"));
		m.put("BELONGTO", u.get("BELONGTO"));
		m.put("CARDFLAG", a.card != null ? "1" : "0");
		m.put("PAYPASSWORDFLAG", u.payPassword.isEmpty() ? "0" : "1");
		m.put("SEX", u.get("SEX"));
		m.put("FOLLOW", String.valueOf(a.follows.size()));
		m.put("FANS", String.valueOf(fans));
		m.put("INVESTFIELD", u.get("INVESTFIELD"));
		m.put("GOODSKILL", u.get("GOODSKILL"));
		m.put("CAREERNUMS", String.valueOf(a.careers.size()));
		m.put("EDUNUMS", String.valueOf(a.edus.size()));
		m.put("FOLLOWFLAG", v != null && account(v).follows.contains(u.id) ? "1" : "0");
		m.put("CAREERLIST", copy(a.careers));
		m.put("EDULIST", copy(a.edus));
		return m;
	}

	private static List<Map<String, Object>> copy(List<Map<String, Object>> l) {
		List<Map<String, Object>> c = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : l) {
			c.add(new LinkedHashMap<String, Object>(m));
		}
		return c;
	}

	/** 10224: TYPE "0" adds a career, "1" edits the one with CAREERID. */
	private Map<String, Object> saveCareer(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String company = str(r, "COMPANY").trim();
		String position = str(r, "POSITION").trim();
		if (company.isEmpty() || position.isEmpty()) {
			return Reply.fail("20004", "公司和职位不能为空");
		}
		Map<String, Object> c = entry(account(u).careers, "CAREERID", str(r, "TYPE"), str(r, "CAREERID"));
		if (c == null) {
			return Reply.fail("20006", "工作经历不存在");
		}
		c.put("COMPANY", company);
		c.put("POSITION", position);
		c.put("BEGTIME", str(r, "BEGTIME"));
		c.put("ENDTIME", str(r, "ENDTIME"));
		return Reply.ok("CAREERID", String.valueOf(c.get("CAREERID")));
	}

	private Map<String, Object> deleteCareer(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		return remove(account(u).careers, "CAREERID", str(r, "CAREERID"), "工作经历不存在");
	}

	/** 10226: TYPE "0" adds a school, "1" edits the one with EDUID. */
	private Map<String, Object> saveEdu(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String school = str(r, "SCHOOL").trim();
		if (school.isEmpty()) {
			return Reply.fail("20004", "学校不能为空");
		}
		Map<String, Object> e = entry(account(u).edus, "EDUID", str(r, "TYPE"), str(r, "EDUID"));
		if (e == null) {
			return Reply.fail("20006", "教育经历不存在");
		}
		e.put("SCHOOL", school);
		e.put("MAJOR", str(r, "MAJOR"));
		e.put("EDU", str(r, "EDU"));
		e.put("BEGTIME", str(r, "BEGTIME"));
		e.put("ENDTIME", str(r, "ENDTIME"));
		return Reply.ok("EDUID", String.valueOf(e.get("EDUID")));
	}

	private Map<String, Object> deleteEdu(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		return remove(account(u).edus, "EDUID", str(r, "EDUID"), "教育经历不存在");
	}

	/** The entry to write: a new one (TYPE "0"), the one with that id (TYPE "1"), or null. */
	private Map<String, Object> entry(List<Map<String, Object>> list, String idKey, String type, String id) {
		if ("0".equals(type)) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put(idKey, Integer.valueOf(store.next()));
			list.add(m);
			return m;
		}
		if ("1".equals(type)) {
			for (Map<String, Object> m : list) {
				if (String.valueOf(m.get(idKey)).equals(id)) {
					return m;
				}
			}
		}
		return null;
	}

	private static Map<String, Object> remove(List<Map<String, Object>> list, String idKey, String id, String missing) {
		for (int i = 0; i < list.size(); i++) {
			if (String.valueOf(list.get(i).get(idKey)).equals(id)) {
				list.remove(i);
				return Reply.ok();
			}
		}
		return Reply.fail("20006", missing);
	}

	/** 10230: saves INVESTFIELD ("a|b"); every name must be in the catalogue. */
	private Map<String, Object> saveInvestField(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String field = str(r, "INVESTFIELD");
		if (!field.isEmpty()) {
			for (String name : field.split("\\|")) {
				if (!java.util.Arrays.asList(INVEST_FIELDS).contains(name)) {
					return Reply.fail("20004", "未知的投资领域：" + name);
				}
			}
		}
		u.profile.put("INVESTFIELD", field);
		Map<String, Object> m = investFieldList();
		return m;
	}

	/** 10232: the field catalogue. */
	private Map<String, Object> investFields(JsonObject r) {
		if (user(r) == null) {
			return noUser();
		}
		return investFieldList();
	}

	private static Map<String, Object> investFieldList() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String name : INVEST_FIELDS) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("NAME", name);
			list.add(m);
		}
		return Reply.ok("INVESTFIELDLIST", list);
	}

	// ------------------------------------------------------------------ follows

	/** 10223: TYPE "0" follows FOLLOWID, "1" unfollows. */
	private Map<String, Object> toFollow(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		Store.User f = store.user(str(r, "FOLLOWID"));
		if (f == null) {
			return Reply.fail("20001", "要关注的用户不存在");
		}
		if (f == u) {
			return Reply.fail("20004", "不能关注自己");
		}
		Set<String> follows = account(u).follows;
		String type = str(r, "TYPE");
		if ("0".equals(type)) {
			if (!follows.add(f.id)) {
				return Reply.fail("20005", "已关注该用户");
			}
		} else if ("1".equals(type)) {
			if (!follows.remove(f.id)) {
				return Reply.fail("20006", "尚未关注该用户");
			}
		} else {
			return Reply.fail("20004", "参数错误");
		}
		return Reply.ok();
	}

	/** 10234: TYPE "0" the users followed, "1" the fans; FOCUSED "0" = the caller follows that user. */
	private Map<String, Object> friends(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String type = str(r, "TYPE");
		String visiter = str(r, "VISITERID");
		Store.User viewer = visiter.isEmpty() ? u : store.user(visiter);
		if (viewer == null) {
			return noUser();
		}
		List<Store.User> list = new ArrayList<Store.User>();
		if ("0".equals(type)) {
			for (String id : account(u).follows) {
				Store.User f = store.user(id);
				if (f != null) {
					list.add(f);
				}
			}
		} else if ("1".equals(type)) {
			for (Store.User f : store.allUsers()) {
				if (account(f).follows.contains(u.id)) {
					list.add(f);
				}
			}
		} else {
			return Reply.fail("20004", "参数错误");
		}
		List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
		for (Store.User f : list) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("USERID", Integer.valueOf(f.id));
			m.put("HEADURL", f.get("HEADURL"));
			m.put("NICKNAME", f.get("NICKNAME"));
			m.put("INVESTTYPE", f.get("INVESTFIELD").replace("|", " "));
			m.put("SIGNATURE", f.get("SIGNATURE"));
			m.put("TAGS", f.get("BELONGTO"));
			m.put("FOCUSED", account(viewer).follows.contains(f.id) ? "0" : "1");
			users.add(m);
		}
		return Reply.ok("USERS", users);
	}

	// ------------------------------------------------------------------ coins

	/** 10210: coin records, newest first, PAGE at a time; CONSUMID = a RECORDTIME, gives the records older than it. */
	private Map<String, Object> coinRecords(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String from = str(r, "CONSUMID");
		List<Map<String, String>> page = new ArrayList<Map<String, String>>();
		for (Map<String, String> rec : account(u).records) {
			if (page.size() == PAGE) {
				break;
			}
			if (from.isEmpty() || rec.get("RECORDTIME").compareTo(from) < 0) {
				page.add(new LinkedHashMap<String, String>(rec));
			}
		}
		return Reply.ok("RECORDS", page);
	}

	/** 10211: exchanges coins for phone credit; PWD is the login password. */
	private Map<String, Object> expenseCoins(JsonObject r) throws Exception {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String[] goods = null;
		for (String[] g : GOODS) {
			if (g[0].equals(str(r, "GOODSNO"))) {
				goods = g;
			}
		}
		if (goods == null) {
			return Reply.fail("20004", "商品不存在");
		}
		if (!isPhone(str(r, "PHONENO").trim())) {
			return Reply.fail("20004", "手机号格式不正确");
		}
		if (u.password.isEmpty() || !u.password.equals(Crypto.password(str(r, "PWD")))) {
			return Reply.fail("20002", "密码错误");
		}
		int price = Integer.parseInt(goods[2]);
		if (coins(u) < price) {
			return Reply.fail("20007", "咚币不足，兑换" + goods[1] + "需要" + price + "咚币");
		}
		// Only coins are taken and a record is written: no phone recharge is made, and RETMSG just
		// repeats the number given.
		addRecord(u, "兑换" + goods[1], -price);
		Map<String, Object> m = Reply.ok("ALARMSETNUMS", u.get("ALARMSETNUMS"));
		m.put("RETMSG", "兑换成功，" + goods[1] + "将充值到" + str(r, "PHONENO").trim());
		return m;
	}

	/**
	 * 10212: earns coins. GOODSNO "001" daily sign-in, "002" share reward, each once a day.
	 * ALARMSETNUMS carries the balance in every reply, a refused one too.
	 */
	private Map<String, Object> earnCoins(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		Account a = account(u);
		String goods = str(r, "GOODSNO");
		String day = today();
		Map<String, Object> m;
		if ("001".equals(goods)) {
			if (day.equals(a.signDay)) {
				m = Reply.fail("20008", "今天已经签到过了，明天再来吧");
			} else {
				a.signDay = day;
				addRecord(u, "每日签到", SIGN_COINS);
				m = Reply.ok();
				m.put("RETMSG", "签到成功，获得" + SIGN_COINS + "咚币");
			}
		} else if ("002".equals(goods)) {
			if (day.equals(a.shareDay)) {
				m = Reply.fail("20008", "今天的分享奖励已经领过了");
			} else {
				a.shareDay = day;
				addRecord(u, "分享奖励", SHARE_COINS);
				m = Reply.ok();
				m.put("RETMSG", "分享成功，获得" + SHARE_COINS + "咚币");
			}
		} else {
			m = Reply.fail("20004", "任务不存在");
		}
		m.put("ALARMSETNUMS", u.get("ALARMSETNUMS"));
		return m;
	}

	// ------------------------------------------------------------------ wallet

	/** 10907: balance, card and pay-password flags. */
	private Map<String, Object> wallet(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		Account a = account(u);
		return Reply.ok("BALANCE", Double.valueOf(balance(u)), "CARDFLAG", a.card != null ? "1" : "0",
				"PAYPASSWORDFLAG", u.payPassword.isEmpty() ? "0" : "1", "CARDNO", a.card != null ? a.card.get("CARDNO") : "");
	}

	/** 10909: checks the pay password. */
	private Map<String, Object> testPayPwd(JsonObject r) throws Exception {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		if (u.payPassword.isEmpty()) {
			return Reply.fail("20009", "尚未设置支付密码");
		}
		if (!u.payPassword.equals(Crypto.password(str(r, "PAYPASSWORD")))) {
			return Reply.fail("20002", "支付密码错误");
		}
		return Reply.ok();
	}

	/** 10911: TYPE "0" sets the first pay password, "1" changes it (PREPAYPASSWORD = the old one). */
	private Map<String, Object> setPayPwd(JsonObject r) throws Exception {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String pwd = Crypto.password(str(r, "PAYPASSWORD"));
		if (!isPayPwd(pwd)) {
			return Reply.fail("20004", "支付密码为6位数字");
		}
		String type = str(r, "TYPE");
		if ("0".equals(type)) {
			if (!u.payPassword.isEmpty()) {
				return Reply.fail("20005", "支付密码已设置，请使用修改支付密码");
			}
		} else if ("1".equals(type)) {
			if (u.payPassword.isEmpty()) {
				return Reply.fail("20009", "尚未设置支付密码");
			}
			if (!u.payPassword.equals(Crypto.password(str(r, "PREPAYPASSWORD")))) {
				return Reply.fail("20002", "原支付密码错误");
			}
		} else {
			return Reply.fail("20004", "参数错误");
		}
		u.payPassword = pwd;
		return Reply.ok();
	}

	/** 10922: code to bind a card; the card details are checked and kept for 10923. */
	private Map<String, Object> cardCode(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		Map<String, String> card = cardFields(r);
		String err = cardError(card);
		if (err != null) {
			return Reply.fail("20004", err);
		}
		String no = newCode(u.id);
		pendingCards.put(no, card);
		return codeReply(no, "USERID", u.id, "PHONENO", card.get("PHONENO"));
	}

	/** 10923: binds the card with the 10922 code; the details must be those the code was sent for. */
	private Map<String, Object> bindCard(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String no = str(r, "IDENTCODENO");
		String err = codeError(no, str(r, "IDENTCODE"), u.id);
		if (err != null) {
			return Reply.fail("20003", err);
		}
		Map<String, String> card = cardFields(r);
		if (!card.equals(pendingCards.get(no))) {
			return Reply.fail("20004", "银行卡信息与获取验证码时不一致");
		}
		store.codes.remove(no);
		pendingCards.remove(no);
		account(u).card = card;
		return Reply.ok();
	}

	private static Map<String, String> cardFields(JsonObject r) {
		Map<String, String> card = new LinkedHashMap<String, String>();
		for (String k : new String[] {"BANKCODE", "CARDNO", "USERNAME", "PHONENO", "CREDITID"}) {
			card.put(k, str(r, k).trim());
		}
		return card;
	}

	private static String cardError(Map<String, String> card) {
		if (bankName(card.get("BANKCODE")) == null) {
			return "请选择开户银行";
		}
		if (!card.get("CARDNO").matches("\\d{12,19}")) {
			return "银行卡号格式不正确";
		}
		if (card.get("USERNAME").isEmpty()) {
			return "请输入持卡人姓名";
		}
		if (!card.get("CREDITID").matches("\\d{15}|\\d{17}[\\dXx]")) {
			return "身份证号码格式不正确";
		}
		if (!isPhone(card.get("PHONENO"))) {
			return "手机号格式不正确";
		}
		return null;
	}

	/** 10926: withdraws AMT to the bound card; PWD is the pay password. */
	private Map<String, Object> withdraw(JsonObject r) throws Exception {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		Account a = account(u);
		if (a.card == null) {
			return Reply.fail("20009", "请先绑定银行卡");
		}
		if (u.payPassword.isEmpty()) {
			return Reply.fail("20009", "请先设置支付密码");
		}
		if (!u.payPassword.equals(Crypto.password(str(r, "PWD")))) {
			return Reply.fail("20002", "支付密码错误");
		}
		double amt;
		try {
			amt = Double.parseDouble(str(r, "AMT"));
		} catch (NumberFormatException e) {
			return Reply.fail("20004", "提现金额格式不正确");
		}
		if (amt < 100) {
			return Reply.fail("20004", "提现额度不能低于100元");
		}
		double bal = balance(u);
		if (amt > bal + 1e-9) {
			return Reply.fail("20007", "余额不足");
		}
		// Only the stored BALANCE drops, kept to two places, so 1500.00 minus an AMT of 100 is
		// stored as "1400.00". Nothing is paid out to the bound card.
		u.profile.put("BALANCE", String.format("%.2f", bal - amt));
		return Reply.ok("BALANCE", Double.valueOf(balance(u)));
	}

	/** 10928: the bound card. */
	private Map<String, Object> cardInfo(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		Map<String, String> card = account(u).card;
		if (card == null) {
			return Reply.fail("20009", "尚未绑定银行卡");
		}
		String code = card.get("BANKCODE");
		// The bank logo is a generated one-colour square whose colour is derived from the bank
		// code, not a picture of the bank.
		String logo = png(b.fileDir, "bank-" + code + ".png", 0x400000 + (int) (Long.parseLong(code) % 0xbfffff));
		return Reply.ok("BANKLOGO", fileUrl(logo), "BANKNAME", bankName(code), "CARDTYPE", "0", "CARD", card.get("CARDNO"));
	}

	/** 10930: code to reset the pay password; EMAIL carries the bound phone. */
	private Map<String, Object> payPwdCode(JsonObject r) {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String phone = str(r, "EMAIL").trim();
		if (u.phone.isEmpty()) {
			return Reply.fail("20009", "请先绑定手机号");
		}
		if (!u.phone.equals(phone)) {
			return Reply.fail("20004", "手机号与绑定的手机号不一致");
		}
		return codeReply(newCode(u.id), "USERID", u.id, "PHONENO", u.phone);
	}

	/** 10931: checks a 10930 code (it stays valid for 10932). */
	private Map<String, Object> checkPayCode(JsonObject r) {
		String err = codeError(str(r, "IDENTCODENO"), str(r, "IDENTCODE"), str(r, "USERID"));
		return err == null ? Reply.ok() : Reply.fail("20003", err);
	}

	/** 10932: sets a new pay password with a 10930 code, which is then used up. */
	private Map<String, Object> findPayPwd(JsonObject r) throws Exception {
		Store.User u = user(r);
		if (u == null) {
			return noUser();
		}
		String no = str(r, "IDENTCODENO");
		String err = codeError(no, str(r, "IDENTCODE"), u.id);
		if (err != null) {
			return Reply.fail("20003", err);
		}
		String pwd = Crypto.password(str(r, "PAYPASSWORD"));
		if (!isPayPwd(pwd)) {
			return Reply.fail("20004", "支付密码为6位数字");
		}
		store.codes.remove(no);
		u.payPassword = pwd;
		return Reply.ok();
	}

	// ------------------------------------------------------------------ HeadServlet

	/** Avatar (headimg) and background (background) upload for userid. */
	private Map<String, Object> head(Map<String, String> fields, Map<String, File> files) {
		String uid = fields.get("userid");
		Store.User u = uid == null ? null : store.user(uid);
		if (u == null) {
			return noUser();
		}
		File headimg = files.get("headimg");
		File background = files.get("background");
		if (headimg == null && background == null) {
			return Reply.fail("20004", "请选择图片");
		}
		if (headimg != null) {
			// The upload only points the profile URL at the stored file's name, so the image
			// content is taken as sent.
			u.profile.put("HEADURL", store.fileUrl + headimg.getName());
		}
		if (background != null) {
			u.profile.put("HEADBACKGROUNDURL", store.fileUrl + background.getName());
		}
		return Reply.ok("HEADURL", u.get("HEADURL"), "HEADBACKGROUNDURL", u.get("HEADBACKGROUNDURL"));
	}

	// ------------------------------------------------------------------ placeholder images

	/**
	 * Writes (once) a 64x64 PNG of one colour into dir and returns its name: the placeholder
	 * pictures of seed data and defaults, served under files/.
	 */
	static String png(File dir, String name, int rgb) {
		File f = new File(dir, name);
		if (f.isFile()) {
			return name;
		}
		int w = 64;
		int h = 64;
		try {
			java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(raw);
			byte[] row = new byte[1 + 3 * w];
			for (int x = 0; x < w; x++) {
				row[1 + 3 * x] = (byte) (rgb >> 16);
				row[2 + 3 * x] = (byte) (rgb >> 8);
				row[3 + 3 * x] = (byte) rgb;
			}
			for (int y = 0; y < h; y++) {
				z.write(row);
			}
			z.close();
			java.io.ByteArrayOutputStream ihdr = new java.io.ByteArrayOutputStream();
			int32(ihdr, w);
			int32(ihdr, h);
			ihdr.write(new byte[] {8, 2, 0, 0, 0});
			OutputStream out = new FileOutputStream(f);
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			chunk(out, "IHDR", ihdr.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			out.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return name;
	}

	private static void int32(OutputStream o, int v) throws IOException {
		o.write(new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
	}

	private static void chunk(OutputStream o, String type, byte[] data) throws IOException {
		int32(o, data.length);
		byte[] t = type.getBytes("ISO-8859-1");
		o.write(t);
		o.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int32(o, (int) crc.getValue());
	}
}
