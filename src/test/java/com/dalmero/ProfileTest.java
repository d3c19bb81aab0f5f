package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmero.activity.*;
import com.dalmero.common.Common;
import com.dalmero.common.Params_User;
import com.dalmero.entity.UserInformationEntity;
import com.dalmero.http.HttpRequest;
import com.dalmero.interfaces.RequestResultCallBack;
import com.dalmero.widget.FlowLayout;
import com.dalmero.widget.WheelView;
import com.invest.dalmero.R;
import com.lidroid.xutils.http.RequestParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.backend.Store;

public class ProfileTest extends AppTest {

	private Store.User user;

	/** A logged-in account with a profile the screens can show. */
	private Store.User profile() {
		user = loggedIn();
		user.profile.put("NICKNAME", "小明");
		user.profile.put("SEX", "1");
		user.profile.put("SIGNATURE", "稳健");
		user.profile.put("INVESTFIELD", "股票|基金|债券|期货|外汇");
		user.profile.put("BELONGTO", "稳健型");
		user.profile.put("HEADURL", backend.store().user("1001").get("HEADURL"));
		return user;
	}

	/** "我的" tab of MainActivity, after its 10222 reply. */
	private MainActivity mine() {
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		click(m, R.id.rl_invest_mine);
		waitFor(() -> text(m, R.id.tv_mark1).startsWith("关注"));
		return m;
	}

	/** The profile hub as the "我的" tab opens it. */
	private SetHeadActivity hub() {
		MainActivity m = mine();
		click(m, R.id.riv);
		return start(SetHeadActivity.class, next(m));
	}

	private String trade(RequestParams p) {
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

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String started(Activity a) {
		Intent i = next(a);
		return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	/** Chooses year and month in the open DatePicker and confirms. */
	private static void pick(int year, int month) {
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		java.util.List<View> all = new java.util.ArrayList<View>();
		collect(root, all);
		int wheel = 0;
		for (View v : all) {
			if (v instanceof WheelView) {
				((WheelView) v).setCurrentItem(wheel++ == 0 ? year - 2000 : month - 1);
			}
		}
		for (View v : all) {
			if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
				v.performClick();
			}
		}
	}

	private static void collect(View v, java.util.List<View> out) {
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
		assertEquals("粉丝 0", text(m, R.id.tv_mark2));
		assertEquals("小明", Common.NICKNAME);
		assertEquals("股票|基金|债券|期货|外汇", Common.INVESTFIELD);
		waitFor(() -> new File(Common.path0 + "aseed-head-1001.png").exists());
		int[] ids = { R.id.rl_order, R.id.img_xinfeng, R.id.rl_wallet, R.id.rl_dongbi, R.id.rl_fabu, R.id.rl_setting };
		String[] to = { "OrderActivity", "My_XiaoXi", "My_wallet_Activity", "MyDongBiActivity", "MyFaBuActivity", "SettingActivity" };
		for (int i = 0; i < ids.length; i++) {
			click(m, ids[i]);
			assertEquals(to[i], started(m));
		}
		click(m, R.id.rl_touzijizhang);
		assertEquals("敬请期待", toast());
		click(m, R.id.tv_mark2);
		Intent fans = next(m);
		assertEquals("1", fans.getStringExtra("clickType"));
		assertEquals(user.id, fans.getStringExtra("USERID"));
		click(m, R.id.riv);
		UserInformationEntity info = (UserInformationEntity) next(m).getSerializableExtra("userInfo");
		assertEquals("稳健", info.getSIGNATURE());
	}

	@Test
	public void mineTabShowsRefusalAndFailedAvatarDownload() {
		profile().profile.put("HEADURL", Common.SERVER_ROOT + "files/none.png");
		MainActivity m = mine();
		waitFor(() -> "头像下载失败".equals(toast()));
		assertFalse(new File(Common.path0 + "anone.png").exists());

		com.dalmero.common.Tools.setPreString(app, "USERID", "999999");
		MainActivity m2 = start(MainActivity.class, intent(MainActivity.class));
		click(m2, R.id.rl_invest_mine);
		waitFor(() -> "用户不存在，请先登录".equals(toast()));
		assertEquals("", text(m2, R.id.tv_mark1));
	}
}
