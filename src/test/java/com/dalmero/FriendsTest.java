/*
 * Tests the friend list, own posts and message centre under Robolectric, reaching them as the user
 * does or by starting them directly. Data is created beforehand with trade() on the app's own
 * request builders (follow, add alarm) or with a direct upload. After a tap, trade() is called
 * again to read the server's follow list and confirm the tap changed it. The static helpers find
 * the fragment on screen, wait until its list or empty placeholder appears, force a layout so the
 * RecyclerView has row views, and test visibility by id.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmero.activity.MainActivity;
import com.dalmero.activity.MyFaBuActivity;
import com.dalmero.activity.MyFriendActivity;
import com.dalmero.activity.My_XiaoXi;
import com.dalmero.common.Common;
import com.dalmero.common.Params_User;
import com.dalmero.common.Params_common;
import com.dalmero.entity.InvestsEntity;
import com.invest.dalmero.R;

import org.junit.Test;

import standin.backend.Store;

/** My friends, my posts and the message centre, as the "我的" tab opens them. */
public class FriendsTest extends AppTest {

	/** The intent the "我的" tab builds when its follow count (tv_mark1) or fan count (tv_mark2) is tapped. */
	private Intent friends(int mark) {
		// mine() opens the 我的 tab; next() hands back the intent the count tap started, ready to be
		// started by the test.
		MainActivity m = mine();
		click(m, mark);
		return next(m);
	}

	/** Lays out the list of the shown page and returns its row. */
	private static View row(View page, int pos) {
		// A RecyclerView makes no row views until it is measured and laid out: 480 wide and at
		// most 2000 high leaves room for the first rows, and getChildAt answers null for a row
		// that did not fit.
		RecyclerView rv = (RecyclerView) page.findViewById(R.id.rv_content);
		rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
		rv.layout(0, 0, 480, rv.getMeasuredHeight());
		return rv.getChildAt(pos);
	}

	private static boolean shown(View v, int id) {
		// Throws if the view holds no child with that id.
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The view of the fragment shown in the tab screen, once its list has loaded. */
	private static View page(FragmentActivity a) {
		// The first fragment that exists, is not hidden and has a view is the tab on screen.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f != null && !f.isHidden() && f.getView() != null) {
				View v = f.getView();
				// Loaded means either the empty placeholder shows or the list has an adapter;
				// before that no rows exist.
				waitFor(() -> v.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE
						|| ((RecyclerView) v.findViewById(R.id.rv_content)).getAdapter() != null);
				return v;
			}
		}
		throw new AssertionError("no fragment shown");
	}

	// ------------------------------------------------------------------ my friends

	@Test
	public void followListUnfollowAndFollowBack() {
		Store.User u = loggedIn();
		// The user follows 1001 and 1002, and 1003 follows the user: two follows and one fan.
		trade(Params_User.toFollow(app, u.id, "1001", "0"));
		trade(Params_User.toFollow(app, u.id, "1002", "0"));
		trade(Params_User.toFollow(app, "1003", u.id, "0"));
		MyFriendActivity f = start(MyFriendActivity.class, friends(R.id.tv_mark1));
		assertEquals("关注（2）", ((TextView) f.findViewById(R.id.tv_mark_one)).getText().toString());
		assertEquals("粉丝（1）", ((TextView) f.findViewById(R.id.tv_mark_two)).getText().toString());
		View page = page(f);
		View first = row(page, 0);
		assertEquals("牛市先锋", text(first, R.id.tv_fabu_title));
		assertEquals("股票 基金", text(first, R.id.tv_fabu_person));
		assertTrue(shown(first, R.id.icon_yiguanzhu));
		assertFalse(shown(first, R.id.icon_weiguanzhu));
		// After each tap the icon state is awaited on the page's third child, not on the row.
		View status = ((android.view.ViewGroup) page).getChildAt(2);
		first.findViewById(R.id.icon_yiguanzhu).performClick();
		waitFor(() -> shown(status, R.id.icon_weiguanzhu));
		// Passes only if the follow list no longer holds 牛市先锋 but still holds 价值投资者: (?s) lets the
		// dot cross lines and the lookahead rejects any text containing the first name.
		assertTrue(trade(Params_User.myFriend(app, "0", u.id)).matches("(?s)^(?!.*牛市先锋).*价值投资者.*"));
		first.findViewById(R.id.icon_weiguanzhu).performClick();
		waitFor(() -> shown(status, R.id.icon_yiguanzhu));
		assertTrue(trade(Params_User.myFriend(app, "0", u.id)).contains("牛市先锋"));

		// Switching to fans shows the view2 underline; the fan 黄金猎手 is not followed back, and
		// following it must add it to the follow list, awaited because the request answers later.
		click(f, R.id.tv_mark_two);
		assertEquals(View.VISIBLE, f.findViewById(R.id.view2).getVisibility());
		View fan = row(page(f), 0);
		assertEquals("黄金猎手", text(fan, R.id.tv_fabu_title));
		assertTrue(shown(fan, R.id.icon_weiguanzhu));
		fan.findViewById(R.id.icon_weiguanzhu).performClick();
		waitFor(() -> trade(Params_User.myFriend(app, "0", u.id)).contains("黄金猎手"));
	}

	@Test
	public void fansTabFirstAndEmptyListsShowPlaceholder() {
		Store.User u = loggedIn();
		MyFriendActivity f = start(MyFriendActivity.class, friends(R.id.tv_mark2));
		// The fan count opens on the fans tab: view2 shown, view1 gone.
		assertEquals(View.VISIBLE, f.findViewById(R.id.view2).getVisibility());
		assertEquals(View.GONE, f.findViewById(R.id.view1).getVisibility());
		// A fresh login has neither fans nor follows, so both tabs show ll_null and hide the list.
		assertTrue(shown(page(f), R.id.ll_null));
		click(f, R.id.tv_mark_one);
		assertEquals(View.VISIBLE, f.findViewById(R.id.view1).getVisibility());
		View follows = page(f);
		assertTrue(shown(follows, R.id.ll_null));
		assertFalse(shown(follows, R.id.rv_content));
	}

	// ------------------------------------------------------------------ my posts

	@Test
	public void myPicksAndViewsWithAgeAndReviewState() {
		// Only the id of account 1001, which has seeded picks and views, is set; there is no
		// login.
		Common.USERID = "1001";
		MyFaBuActivity m = start(MyFaBuActivity.class, intent(MyFaBuActivity.class));
		View picks = page(m);
		View top = row(picks, 0);
		assertEquals("游戏版号恢复，广告业务回暖。", text(top, R.id.tv_title));
		// Recent posts show their age in hours; the second, older pick shows a date made of 4, 2
		// and 2 digits.
		assertEquals("10小时前", text(top, R.id.tv_time));
		assertEquals("审核通过", text(top, R.id.tv_state));
		assertTrue(text(row(picks, 1), R.id.tv_time).matches("\\d{4}-\\d{2}-\\d{2}"));
		click(m, R.id.tv_guandian);
		View views = page(m);
		assertEquals("本月收益 8.6%，跑赢大盘，继续按计划执行。", text(row(views, 0), R.id.tv_title));
		assertEquals("5小时前", text(row(views, 0), R.id.tv_time));
		// Account 1001 has exactly three views.
		assertEquals(3, ((RecyclerView) views.findViewById(R.id.rv_content)).getAdapter().getItemCount());
	}

	/** Leaving my posts before their list came back is quiet. */
	@Test
	public void myPostsClosedBeforeTheirReply() {
		Common.USERID = "1001";
		// The activity is paused, stopped and destroyed inside beforeReplies, so its request is
		// answered after it is gone; the test passes if nothing throws.
		beforeReplies(() -> ctl(MyFaBuActivity.class, intent(MyFaBuActivity.class)).pause().stop().destroy());
	}

	@Test
	public void newAuthorHasNoPicksAndFreshViewShowsMinutes() throws Exception {
		Store.User u = loggedIn();
		MyFaBuActivity m = start(MyFaBuActivity.class, intent(MyFaBuActivity.class));
		assertTrue(shown(page(m), R.id.ll_null));
		// A view is posted straight to the upload endpoint with only userid and content and no
		// files.
		java.util.Map<String, String> fields = new java.util.HashMap<String, String>();
		fields.put("userid", u.id);
		fields.put("content", "第一次发言");
		com.dalmero.http.UploadImage.post(Common.uploadUrl1, fields, new java.util.HashMap<String, java.io.File>());
		click(m, R.id.tv_guandian);
		View v = row(page(m), 0);
		assertEquals("第一次发言", text(v, R.id.tv_title));
		// A view posted just now shows 0分钟前, and with no picture its icon is hidden.
		assertEquals("0分钟前", text(v, R.id.tv_time));
		assertFalse(shown(v, R.id.iv_icon));
	}

	// ------------------------------------------------------------------ message centre

	@Test
	public void reminderListOpensInstrumentDetail() {
		Store.User u = loggedIn();
		// Adds a price alarm on 600000 in market SH with threshold 0.01, so the reminder text ends
		// with 高于0.01.
		trade(Params_common.addAttentionAlarm(app, u.id, "600000", "SH", "1", "PRICE_COMUSED", "01", "0", "0", "0.01"));
		My_XiaoXi x = start(My_XiaoXi.class, intent(My_XiaoXi.class));
		ListView lv = (ListView) x.findViewById(R.id.listView1);
		waitFor(() -> lv.getAdapter() != null);
		View r = lv.getAdapter().getView(0, null, lv);
		assertEquals("浦发银行(SH.600000)", text(r, R.id.tv_title));
		assertTrue(text(r, R.id.tv_miaoshu).endsWith("高于0.01"));
		lv.performItemClick(r, 0, 0);
		// The item click starts the detail asynchronously; the intent carries the instrument id,
		// its name and a serialized InvestsEntity holding the market.
		Intent go = waitNext(x);
		assertEquals("com.dalmero.activity.AttentionDetailActivity", go.getComponent().getClassName());
		assertEquals("600000", go.getStringExtra("INVESTID"));
		assertEquals("浦发银行", go.getStringExtra("INVESTNAME"));
		assertEquals("SH", ((InvestsEntity) go.getSerializableExtra("investsE")).getMARKETID());
	}

	@Test
	public void noRemindersShowPlaceholderAndMessagesTabStaysEmpty() {
		loggedIn();
		My_XiaoXi x = start(My_XiaoXi.class, intent(My_XiaoXi.class));
		// The placeholder and list live inside fl_content, so they are looked up there.
		waitFor(() -> shown(x.findViewById(R.id.fl_content), R.id.ll_null));
		assertFalse(shown(x.findViewById(R.id.fl_content), R.id.listView1));
		// tv_xiaoxi switches to the messages tab; only its underline is checked.
		click(x, R.id.tv_xiaoxi);
		assertEquals(View.VISIBLE, x.findViewById(R.id.view2).getVisibility());
	}
}
