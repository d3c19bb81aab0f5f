/*
 * Robolectric tests for the "我的" tab, the SetHeadActivity hub and its editors, and the contact
 * screens. They seed a Store.User from the backend store and, after each save, check both the
 * screen text and the stored fields or the server reply. The helper profile seeds the account. The
 * helper hub opens the hub from the tab's avatar and keeps its controller, so backToHub can pause
 * and resume the hub as if an editor had closed. The helper pick drives the date dialog's wheels,
 * and clickRow lays out a RecyclerView so that its rows exist before they are clicked. Where a
 * screen is started directly, tests set the Common static fields it reads.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmero.activity.*;
import com.dalmero.common.Common;
import com.dalmero.common.Params_User;
import com.dalmero.entity.UserInformationEntity;
import com.dalmero.widget.FlowLayout;
import com.dalmero.widget.WheelView;
import com.invest.dalmero.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.backend.Store;

/** The "我的" tab, the profile hub with its editors, and the contact screens only the unused MineFragment opens. */
public class ProfileTest extends AppTest {

	/**
	 * The account that profile seeds; tests compare its stored fields after each save.
	 */
	private Store.User user;
	/**
	 * Set only by hub. backToHub calls pause on it, so calling backToHub before hub throws a
	 * NullPointerException.
	 */
	private ActivityController<SetHeadActivity> hubCtl;

	/** A logged-in account with a profile the screens can show. */
	private Store.User profile() {
		user = loggedIn();
		user.profile.put("NICKNAME", "小明");
		// SEX "1" is shown on the hub as 女.
		user.profile.put("SEX", "1");
		user.profile.put("SIGNATURE", "稳健");
		// Five pipe-separated fields, all of which the field editor shows as ticked.
		user.profile.put("INVESTFIELD", "股票|基金|债券|期货|外汇");
		user.profile.put("BELONGTO", "稳健型");
		// The head and background URLs are taken from accounts 1001 and 1002 in the store, so both
		// downloads point at existing files.
		user.profile.put("HEADURL", backend.store().user("1001").get("HEADURL"));
		user.profile.put("HEADBACKGROUNDURL", backend.store().user("1002").get("HEADURL"));
		return user;
	}

	/** The profile hub as the "我的" tab opens it. */
	private SetHeadActivity hub() {
		MainActivity m = mine();
		click(m, R.id.riv);
		hubCtl = ctl(SetHeadActivity.class, next(m));
		return hubCtl.get();
	}

	/** The hub shown again after an editor closes. */
	private void backToHub() {
		// Pausing and then resuming runs the hub's resume path; the assertions after each editor
		// rely on that reload.
		hubCtl.pause().resume();
	}

	private static int pixel(Activity a, int id) {
		Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
		// Samples the pixel at (9, 9). It returns 0 when the drawable is not a BitmapDrawable, so
		// a polling caller keeps waiting until a bitmap is shown.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(9, 9) : 0;
	}

	private static String started(Activity a) {
		Intent i = next(a);
		// Returns the launched class name without the activity package prefix, or null when
		// nothing was launched. A class in another package keeps its full name.
		return i == null ? null : i.getComponent().getClassName().replace("com.dalmero.activity.", "");
	}

	/** Chooses year and month in the open DatePicker and confirms. */
	private static void pick(int year, int month) {
		// Collects every view in the latest dialog's window, so the wheels are found without
		// knowing the dialog's layout.
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		List<View> all = new ArrayList<View>();
		collect(root, all);
		int wheel = 0;
		for (View v : all) {
			if (v instanceof WheelView) {
				((WheelView) v).setCurrentItem(wheel++ == 0 ? year - 2000 : month - 1);
			}
		}
		for (View v : all) {
			// Clicks every TextView that reads 确定, which confirms the chosen date.
			if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
				v.performClick();
			}
		}
	}

	/**
	 * Depth-first, with each parent added before its children.
	 */
	private static void collect(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Lays out the list and clicks its row. */
	private static void clickRow(Activity a, int list, int row) {
		RecyclerView rv = (RecyclerView) a.findViewById(list);
		// A RecyclerView has no child views until it is measured and laid out. The width is fixed
		// at 480 and the height is unspecified, so every row is laid out and getChildAt(row)
		// matches the adapter position.
		rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		rv.layout(0, 0, 480, rv.getMeasuredHeight());
		rv.getChildAt(row).performClick();
	}

	// ------------------------------------------------------------------ 我的 tab

	@Test
	public void mineTabLoadsProfileAndOpensEntries() {
		profile();
		MainActivity m = mine();
		assertEquals("小明", text(m, R.id.tv_ninkname));
		// The fans label combines its text with the count, and the count is 0 for a fresh account.
		assertEquals("粉丝 0", text(m, R.id.tv_mark2));
		// Loading the tab copies the profile into the Common static fields.
		assertEquals("小明", Common.NICKNAME);
		assertEquals("股票|基金|债券|期货|外汇", Common.INVESTFIELD);
		// Waits until the file for account 1002 is cached under Common.path0 and the avatar shows
		// a bitmap with that pixel value.
		waitFor(() -> new File(Common.path0 + "bseed-head-1002.png").exists() && pixel(m, R.id.riv) == 0xffd84a3a);
		// Each entry is paired by index with the screen it must launch.
		int[] ids = { R.id.rl_order, R.id.img_xinfeng, R.id.rl_wallet, R.id.rl_dongbi, R.id.rl_fabu, R.id.rl_setting };
		String[] to = { "OrderActivity", "My_XiaoXi", "My_wallet_Activity", "MyDongBiActivity", "MyFaBuActivity", "SettingActivity" };
		for (int i = 0; i < ids.length; i++) {
			click(m, ids[i]);
			assertEquals(to[i], started(m));
		}
		click(m, R.id.rl_touzijizhang);
		assertEquals("敬请期待", toast());
		// Tapping the fans count opens the list with clickType "1" for the logged-in user's own
		// id.
		click(m, R.id.tv_mark2);
		Intent fans = next(m);
		assertEquals("1", fans.getStringExtra("clickType"));
		assertEquals(user.id, fans.getStringExtra("USERID"));
		click(m, R.id.riv);
		// The avatar passes the loaded profile to the next screen as a Serializable extra.
		UserInformationEntity info = (UserInformationEntity) next(m).getSerializableExtra("userInfo");
		assertEquals("稳健", info.getSIGNATURE());
	}

	@Test
	public void mineTabShowsRefusalAndFailedAvatarDownload() {
		// The head URL points at a file the server lacks, so the download fails with a toast.
		profile().profile.put("HEADURL", Common.SERVER_ROOT + "files/none.png");
		mine();
		waitFor(() -> "头像下载失败".equals(toast()));

		// An account the server no longer knows (set after the home tab has sent its own requests).
		MainActivity m2 = start(MainActivity.class, intent(MainActivity.class));
		// The id is changed only after MainActivity has started, so the home tab's requests used a
		// valid account and only the mine tab's load meets the unknown id.
		Common.USERID = "999999";
		click(m2, R.id.rl_invest_mine);
		waitFor(() -> "用户不存在，请先登录".equals(toast()));
		// After the refusal, tv_mark1 stays empty.
		assertEquals("", text(m2, R.id.tv_mark1));
	}

	// ------------------------------------------------------------------ profile hub

	@Test
	public void profileHubShowsProfileAndOpensEditors() {
		profile();
		// One education entry and one work entry are seeded, so each count on the hub reads 1 and
		// each list has a row to click.
		trade(Params_User.save_jiaoyu_jingyan(app, user.id, "0", "", "复旦大学", "金融", "本科", "2010-09", "2014-06"));
		trade(Params_User.save_gongzuo_jingyan(app, user.id, "0", "", "华信证券", "分析师", "2014-07", "至今"));
		SetHeadActivity h = hub();
		assertEquals("小明", text(h, R.id.tv_name));
		assertEquals("女", text(h, R.id.tv_sex));
		assertEquals(user.phone, text(h, R.id.tv_Contact_way));
		assertEquals("稳健", text(h, R.id.tv_summary));
		assertEquals("稳健型", text(h, R.id.tv__fengge));
		FlowLayout tags = (FlowLayout) h.findViewById(R.id.fl_text);
		// The five seeded fields produce four tags, with 期货 at index 3.
		assertEquals(4, tags.getChildCount());
		assertEquals("期货", ((TextView) tags.getChildAt(3)).getText().toString());
		assertEquals("1", text(h, R.id.school_num));
		assertEquals("1", text(h, R.id.work_num));
		int[] ids = { R.id.rl_setName, R.id.rl_setSex, R.id.rl_Contact_way, R.id.rl_summary, R.id.rl_field, R.id.rl_jineng,
				R.id.tv_add_school, R.id.tv_add_work };
		String[] to = { "SetNameActivity", "Setting_Sex", "Contact_way", "Person_Resume", "TouZi_LingYu_Activity",
				"ShanChang_JiNeng_Activity", "JiaoYu_JingYan_Activity", "GongZuo_JingYan_Activity" };
		for (int i = 0; i < ids.length; i++) {
			click(h, ids[i]);
			assertEquals(to[i], started(h));
		}
		clickRow(h, R.id.rv_my_school, 0);
		Intent edu = next(h);
		// Clicking a row passes the entry's fields as extras to the edit screen.
		assertEquals("复旦大学", edu.getStringExtra("SCHOOL_NAME"));
		assertEquals("2014-06", edu.getStringExtra("ENDTIME"));
		clickRow(h, R.id.rv_my_work, 0);
		Intent work = next(h);
		assertEquals(Change_GongZuo_Activity.class.getName(), work.getComponent().getClassName());
		assertEquals("分析师", work.getStringExtra("POSITION_NAME"));
		// Contact_way is also started directly, which checks that it opens without extras.
		start(Contact_way.class, intent(Contact_way.class));
	}

	@Test
	public void nicknameSexAndIntroductionAreSaved() {
		profile();
		SetHeadActivity h = hub();
		click(h, R.id.rl_setName);
		SetNameActivity n = start(SetNameActivity.class, next(h));
		// The current nickname is shown as the hint, not as text.
		assertEquals("小明", ((EditText) n.findViewById(R.id.ed_name)).getHint().toString());
		// The padded name is stored trimmed.
		type(n, R.id.ed_name, " 大明 ");
		click(n, R.id.btn_save);
		waitFor(n::isFinishing);
		assertEquals("设置成功", toast());
		assertEquals("大明", user.get("NICKNAME"));

		click(h, R.id.rl_setSex);
		Setting_Sex x = start(Setting_Sex.class, next(h));
		// The woman's mark shows at first because the seeded SEX is "1".
		assertEquals(View.VISIBLE, x.findViewById(R.id.img_chose_woman).getVisibility());
		click(x, R.id.rl_chose_man);
		// Choosing a sex saves at once, with no save button, and the stored value becomes "0".
		waitFor(() -> x.findViewById(R.id.img_chose_man).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, x.findViewById(R.id.img_chose_woman).getVisibility());
		assertEquals("0", user.get("SEX"));

		click(h, R.id.rl_summary);
		Person_Resume r = start(Person_Resume.class, next(h));
		// The save button is not clickable until text is entered.
		assertFalse(r.findViewById(R.id.btn_save).isClickable());
		type(r, R.id.ed_content, "长期持有");
		click(r, R.id.btn_save);
		waitFor(r::isFinishing);
		assertEquals("保存成功", toast());
		assertEquals("长期持有", user.get("SIGNATURE"));

		backToHub();
		assertEquals("大明", text(h, R.id.tv_name));
		assertEquals("男", text(h, R.id.tv_sex));
		assertEquals("长期持有", text(h, R.id.tv_summary));
	}

	@Test
	public void editorsRefuseBlankAndTooLongInput() {
		profile();
		// SetNameActivity is started directly, not through the hub, so the static nickname it
		// reads is set here.
		Common.NICKNAME = "小明";
		SetNameActivity n = start(SetNameActivity.class, intent(SetNameActivity.class));
		type(n, R.id.ed_name, "   ");
		// Spaces alone still make the button clickable, but clicking it with blank input turns the
		// button off instead of saving.
		assertTrue(n.findViewById(R.id.btn_save).isClickable());
		click(n, R.id.btn_save);
		assertFalse(n.findViewById(R.id.btn_save).isClickable());
		// Twenty-one characters are refused with the 20-character toast. The asserts below confirm
		// that neither Common nor the store changed.
		type(n, R.id.ed_name, "一二三四五六七八九十一二三四五六七八九十一");
		click(n, R.id.btn_save);
		waitFor(() -> "昵称不能超过20个字".equals(toast()));
		assertFalse(n.isFinishing());
		assertEquals("小明", Common.NICKNAME);
		assertEquals("小明", user.get("NICKNAME"));

		Person_Resume r = start(Person_Resume.class, intent(Person_Resume.class));
		type(r, R.id.ed_content, "a");
		// The resume button follows whether the text is empty, in both directions.
		assertTrue(r.findViewById(R.id.btn_save).isClickable());
		type(r, R.id.ed_content, "");
		assertFalse(r.findViewById(R.id.btn_save).isClickable());
	}

	@Test
	public void investFieldsArePreTickedAndSaved() {
		profile();
		SetHeadActivity h = hub();
		click(h, R.id.rl_field);
		TouZi_LingYu_Activity t = start(TouZi_LingYu_Activity.class, next(h));
		RecyclerView rv = (RecyclerView) t.findViewById(R.id.rv_touzi_lingyu);
		waitFor(() -> rv.getAdapter() != null);
		// Tapping the first five rows unticks the five pre-ticked fields.
		for (int i = 0; i < 5; i++) {
			clickRow(t, R.id.rv_touzi_lingyu, i);
		}
		click(t, R.id.tv_right);
		// Saving with nothing ticked shows no toast.
		assertNull(toast());
		clickRow(t, R.id.rv_touzi_lingyu, 5);
		// Ticking row 5 and unticking row 1 saves as 基金|贵金属, so row 1 is 基金 and row 5 is 贵金属.
		clickRow(t, R.id.rv_touzi_lingyu, 1);
		click(t, R.id.tv_right);
		waitFor(() -> "保存成功".equals(toast()));
		assertEquals("基金|贵金属", user.get("INVESTFIELD"));
		// the list on screen is the one a second save reads
		clickRow(t, R.id.rv_touzi_lingyu, 1);
		assertEquals("保存成功", clickToast(t, R.id.tv_right));
		assertEquals("贵金属", user.get("INVESTFIELD"));
		backToHub();
		FlowLayout tags = (FlowLayout) h.findViewById(R.id.fl_text);
		// After returning, the hub shows only the one field that remains.
		assertEquals(1, tags.getChildCount());
		assertEquals("贵金属", ((TextView) tags.getChildAt(0)).getText().toString());

		click(h, R.id.rl_jineng);
		ShanChang_JiNeng_Activity j = start(ShanChang_JiNeng_Activity.class, next(h));
		// The skills screen reuses the same RecyclerView id.
		waitFor(() -> ((RecyclerView) j.findViewById(R.id.rv_touzi_lingyu)).getAdapter() != null);
		clickRow(j, R.id.rv_touzi_lingyu, 0);
		click(j, R.id.tv_right);
		waitFor(() -> "保存成功".equals(toast()));
		String saved = user.get("INVESTFIELD");
		// A second save with no change leaves the stored value as the first save wrote it.
		assertEquals("保存成功", clickToast(j, R.id.tv_right));
		assertEquals(saved, user.get("INVESTFIELD"));
	}

	// ------------------------------------------------------------------ work and education

	@Test
	public void workAddedThroughFormShowsInHub() {
		profile();
		SetHeadActivity h = hub();
		click(h, R.id.tv_add_work);
		GongZuo_JingYan_Activity g = start(GongZuo_JingYan_Activity.class, next(h));
		Calendar c = Calendar.getInstance();
		// By default the start date is two years before the current month, formatted as year and
		// two-digit month; for example, in month 3 of year Y it reads Y-2 then -03.
		String begin = String.format("%d-%02d", c.get(Calendar.YEAR) - 2, c.get(Calendar.MONTH) + 1);
		assertEquals(begin, text(g, R.id.tv_start_time2));
		type(g, R.id.et_work_name, "华信证券");
		type(g, R.id.et_position_name, "分析师");
		click(g, R.id.btn_to_save);
		waitFor(g::isFinishing);
		assertEquals("添加成功", toast());
		// The hub's work count updates without a pause and resume.
		assertEquals("1", text(h, R.id.work_num));
		String info = trade(Params_User.user_information(app, user.id));
		// The saved entry must carry the default end 至今, since only the names were typed.
		assertTrue(info, info.contains("\"COMPANY\":\"华信证券\",\"POSITION\":\"分析师\",\"BEGTIME\":\"" + begin + "\",\"ENDTIME\":\"至今\""));
	}

	@Test
	public void workFormChecksNamesAndDates() {
		profile();
		GongZuo_JingYan_Activity g = start(GongZuo_JingYan_Activity.class, intent(GongZuo_JingYan_Activity.class));
		// The order of checks is company name, then position, then equal dates, then a start later
		// than the end.
		click(g, R.id.btn_to_save);
		assertEquals("公司名称不能为空", toast());
		type(g, R.id.et_work_name, "华信证券");
		click(g, R.id.btn_to_save);
		assertEquals("职位不能为空", toast());
		type(g, R.id.et_position_name, "分析师");
		click(g, R.id.rl_setting_start_time2);
		pick(2015, 3);
		click(g, R.id.rl_setting_end_time2);
		pick(2015, 3);
		click(g, R.id.btn_to_save);
		assertEquals("入职时间和离职时间不能相同", toast());
		click(g, R.id.rl_setting_start_time2);
		pick(2016, 1);
		click(g, R.id.btn_to_save);
		assertEquals("入职时间不能大于离职时间", toast());
		click(g, R.id.rl_setting_start_time2);
		pick(2015, 5);
		// The toast is cleared so that the assertion below cannot pass on the earlier toast with
		// the same text. A start of 2015-05 against an end of 2015-03 is still refused.
		ShadowToast.reset();
		click(g, R.id.btn_to_save);
		assertEquals("入职时间不能大于离职时间", toast());
		assertFalse(g.isFinishing());
		// After every refused save, the server's career list is still empty.
		assertTrue(trade(Params_User.user_information(app, user.id)).contains("\"CAREERLIST\":[]"));
	}

	@Test
	public void workEditAndDeleteStayInSyncWithHub() {
		profile();
		trade(Params_User.save_gongzuo_jingyan(app, user.id, "0", "", "华信证券", "分析师", "2014-07", "至今"));
		SetHeadActivity h = hub();
		clickRow(h, R.id.rv_my_work, 0);
		Change_GongZuo_Activity e = start(Change_GongZuo_Activity.class, next(h));
		assertEquals("华信证券", text(e, R.id.et_work_name));
		assertEquals("2014-07", text(e, R.id.tv_start_time2));
		type(e, R.id.et_work_name, "长江证券");
		click(e, R.id.btn_to_save);
		waitFor(e::isFinishing);
		assertEquals("修改成功", toast());
		RecyclerView rv = (RecyclerView) h.findViewById(R.id.rv_my_work);
		// This click both lays out the rows, so the edited text can be read, and launches the edit
		// screen that is started below.
		clickRow(h, R.id.rv_my_work, 0);
		assertEquals("长江证券", ((TextView) rv.getChildAt(0).findViewById(R.id.rv_item_school)).getText().toString());
		assertTrue(trade(Params_User.user_information(app, user.id)).contains("\"COMPANY\":\"长江证券\",\"POSITION\":\"分析师\",\"BEGTIME\":\"2014-07\",\"ENDTIME\":\"至今\""));

		Change_GongZuo_Activity d = start(Change_GongZuo_Activity.class, next(h));
		// The right-hand title button on the edit screen deletes the entry.
		click(d, R.id.tv_right);
		waitFor(d::isFinishing);
		assertEquals("删除成功", toast());
		// The hub's count falls to 0 without a pause and resume.
		assertEquals("0", text(h, R.id.work_num));
		assertTrue(trade(Params_User.user_information(app, user.id)).contains("\"CAREERLIST\":[]"));
	}

	@Test
	public void educationAddEditDeleteStayInSyncWithHub() {
		profile();
		trade(Params_User.save_jiaoyu_jingyan(app, user.id, "0", "", "复旦大学", "金融", "本科", "2010-09", "2014-06"));
		SetHeadActivity h = hub();
		click(h, R.id.tv_add_school);
		JiaoYu_JingYan_Activity a = start(JiaoYu_JingYan_Activity.class, next(h));
		type(a, R.id.et_school_name, "上海财经大学");
		type(a, R.id.et_education_name, "硕士");
		click(a, R.id.btn_to_save);
		// The major is checked after the school and the degree.
		assertEquals("专业名称不能为空", toast());
		type(a, R.id.et_major_name, "会计");
		click(a, R.id.rl_setting_start_time);
		pick(2014, 9);
		click(a, R.id.rl_setting_end_time);
		pick(2017, 6);
		click(a, R.id.btn_to_save);
		waitFor(a::isFinishing);
		assertEquals("添加成功", toast());
		assertEquals("2", text(h, R.id.school_num));

		// Row 0 is still the seeded entry, so the new entry is added after it.
		clickRow(h, R.id.rv_my_school, 0);
		Change_JiaoYu_Activity e = start(Change_JiaoYu_Activity.class, next(h));
		assertEquals("金融", text(e, R.id.et_major_name));
		assertEquals("2010-09", text(e, R.id.tv_start_time));
		type(e, R.id.et_major_name, "经济");
		click(e, R.id.rl_setting_end_time);
		pick(2015, 6);
		click(e, R.id.btn_to_save);
		waitFor(e::isFinishing);
		assertEquals("修改成功", toast());
		// Clicking refreshes the layout so the updated row can be read, and launches the edit
		// screen that the delete step below starts.
		clickRow(h, R.id.rv_my_school, 0);
		RecyclerView rv = (RecyclerView) h.findViewById(R.id.rv_my_school);
		// The row shows the degree and the major joined by |.
		assertEquals("本科|经济", ((TextView) rv.getChildAt(0).findViewById(R.id.rv_item_education)).getText().toString());
		assertTrue(trade(Params_User.user_information(app, user.id)).contains("\"MAJOR\":\"经济\",\"EDU\":\"本科\",\"BEGTIME\":\"2010-09\",\"ENDTIME\":\"2015-06\""));

		Change_JiaoYu_Activity d = start(Change_JiaoYu_Activity.class, next(h));
		click(d, R.id.tv_right);
		waitFor(d::isFinishing);
		assertEquals("1", text(h, R.id.school_num));
		String info = trade(Params_User.user_information(app, user.id));
		// Deleting row 0 removes the seeded school and keeps the one added through the form.
		assertFalse(info.contains("复旦大学"));
		assertTrue(info.contains("\"SCHOOL\":\"上海财经大学\",\"MAJOR\":\"会计\",\"EDU\":\"硕士\",\"BEGTIME\":\"2014-09\",\"ENDTIME\":\"2017-06\""));
	}

	// ------------------------------------------------------------------ avatar

	@Test
	public void croppedAvatarIsSavedBlurredAndUploaded() {
		profile();
		String old = user.get("HEADURL");
		SetHeadActivity h = hub();
		h.findViewById(R.id.rl).performClick();
		// Item 0 of the dialog is the gallery path.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent gallery = next(h);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(h).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = next(h);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop request asks for an output 200 pixels wide.
		assertEquals(200, crop.getIntExtra("outputX", 0));
		Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xffd84a3a);
		// The crop returns its bitmap in the "data" extra. The screen shows it and writes the
		// files at Common.path and Common.path1.
		shadowOf(h).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(0xffd84a3a, pixel(h, R.id.riv));
		assertTrue(new File(Common.path).exists());
		assertTrue(new File(Common.path1).exists());
		// The upload runs in the background; it is done when HEADURL has changed and
		// HEADBACKGROUNDURL is non-empty.
		waitFor(() -> !old.equals(user.get("HEADURL")) && !"".equals(user.get("HEADBACKGROUNDURL")));

		// the camera writes its picture where the screen asked, and that picture is cropped
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		h.findViewById(R.id.rl).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = next(h);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera returns no data. The screen crops the file it asked the camera to write,
		// which ends in /invest/head/temp.png.
		shadowOf(h).receiveResult(camera, Activity.RESULT_OK, null);
		Intent cropShot = next(h);
		assertEquals("com.android.camera.action.CROP", cropShot.getAction());
		assertTrue(cropShot.getData().getPath().endsWith("/invest/head/temp.png"));

		h.findViewById(R.id.rl).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// A cancelled gallery result launches nothing.
		shadowOf(h).receiveResult(next(h), Activity.RESULT_CANCELED, null);
		assertNull(next(h));
	}

	/** The device's media store, absent under Robolectric: a scanned file gets a content address. */
	public static class MediaScanner extends QueryOnlyProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// No query result is given.
			return null;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/9"));
			return out;
		}
	}

	// ------------------------------------------------------------------ screens only the unused MineFragment opens

	@Test
	public void contactEmailPhoneAndLevelScreens() {
		profile();
		// MyContactActivity is started directly, so the static fields it reads are set here.
		Common.USERID = user.id;
		Common.PHONENO = user.phone;
		Common.ALARMSETNUMS = "300";
		ActivityController<MyContactActivity> cc = ctl(MyContactActivity.class, intent(MyContactActivity.class));
		MyContactActivity c = cc.get();
		// The phone shows as set from the seeded account, and the email as not set.
		assertEquals("已设置", text(c, R.id.tv_check));
		assertEquals("未设置", text(c, R.id.tv_check1));
		click(c, R.id.rl_email);
		SetEmailActivity e = start(SetEmailActivity.class, next(c));
		type(e, R.id.ed_email, "ming");
		click(e, R.id.btn_save);
		waitFor(() -> "邮箱格式不正确".equals(toast()));
		type(e, R.id.ed_email, "ming@mail.example");
		click(e, R.id.btn_save);
		waitFor(e::isFinishing);
		assertEquals("ming@mail.example", user.email);
		// Resuming reloads the screen, and the email now shows as set.
		cc.pause().resume();
		assertEquals("已设置", text(c, R.id.tv_check1));

		click(c, R.id.rl_phone);
		SetPhoneActivity p = start(SetPhoneActivity.class, next(c));
		assertEquals(user.phone, text(p, R.id.ed_phone));
		type(p, R.id.ed_phone, "13912345678");
		click(p, R.id.tv_time);
		waitFor(() -> !ShadowLog.getLogsForTag("SMSSDK").isEmpty());
		// The code is the text after the last ": " in the first SMSSDK log line, because the
		// greedy .* swallows any earlier colons.
		String sent = ShadowLog.getLogsForTag("SMSSDK").get(0).msg.replaceAll(".*: ", "");
		// A wrong code is picked so that it always differs from the one that was sent.
		type(p, R.id.ed_code, sent.equals("1234") ? "4321" : "1234");
		click(p, R.id.btn_save);
		waitFor(() -> "验证码错误".equals(toast()));
		assertFalse(p.isFinishing());
		type(p, R.id.ed_code, sent);
		click(p, R.id.btn_save);
		waitFor(p::isFinishing);
		assertEquals("13912345678", user.phone);
		// A verified change updates both the stored phone and Common.PHONENO.
		assertEquals("13912345678", Common.PHONENO);

		// The level screen shows the ALARMSETNUMS value set above.
		assertEquals("300", text(start(UserLevActivity.class, intent(UserLevActivity.class)), R.id.tv_alarms));
	}
}
