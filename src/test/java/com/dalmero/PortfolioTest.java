/*
 * Robolectric tests that drive the portfolio screens with taps and typed text, and set up or check
 * server state directly through requests built with Params_common. The helpers group, hold and
 * holdings create a portfolio, add a holding and read a portfolio's items without the UI, so each
 * test starts from known data. The helper portfolios reaches the tab with a real touch on
 * MainActivity. Each test follows the chain of launched Intents, starting the next screen from the
 * Intent the previous one sent, so the order of steps matches the screens a user passes through.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmero.activity.AddGroupActivity;
import com.dalmero.activity.AddProuductActivity;
import com.dalmero.activity.AlarmUseActivity;
import com.dalmero.activity.CustomRemindActivity;
import com.dalmero.activity.GroupDetailActivity;
import com.dalmero.activity.HasSetActivity;
import com.dalmero.activity.InvestmentTypeActivity;
import com.dalmero.activity.InvestmentsGroupsActivity;
import com.dalmero.activity.InvestmentsListActivity;
import com.dalmero.activity.InvestmentsListActivity0;
import com.dalmero.activity.MainActivity;
import com.dalmero.activity.UpdateAddProuductActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.invest.dalmero.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Portfolios: the list, creating one, its holdings and its detail page. */
public class PortfolioTest extends AppTest {

	/**
	 * Creates a portfolio on the server and returns the GROUPID member of the JSON reply. A reply
	 * without that member makes get return null, so the getAsString call throws and the test fails
	 * during setup.
	 */
	private String group(String name) {
		String r = trade(Params_common.addGroup(app, Common.USERID, name));
		return new JsonParser().parse(r).getAsJsonObject().get("GROUPID").getAsString();
	}

	/**
	 * The parameters come in the order type, market, id, but the request builder takes id, market,
	 * type. data is the JSON holding direction, price and count. The test fails here unless the
	 * reply text contains "00000".
	 */
	private void hold(String gid, String type, String market, String id, String data) {
		assertTrue(trade(Params_common.addGroupProducts(app, Common.USERID, gid, id, market, type, "", data)).contains("00000"));
	}

	/**
	 * Returns the raw reply text; callers only search it for a product id.
	 */
	private String holdings(String gid) {
		return trade(Params_common.getGroupItems(app, Common.USERID, gid));
	}

	/** The portfolio tab (MainActivity's tab 4), tapped on screen as a user does. */
	private View portfolios(MainActivity m) {
		// Taps the centre of the tab in window coordinates by sending a down event and then an up
		// event to the decor view, so the tap passes through the real touch handling instead of
		// performClick. For example, a tab at x 360 that is 120 wide is touched at x 420.
		View tab = m.findViewById(R.id.rl_invest_test);
		int[] xy = new int[2];
		tab.getLocationInWindow(xy);
		float x = xy[0] + tab.getWidth() / 2f, y = xy[1] + tab.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		m.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event is stamped 50 ms after the down event, so the pair reads as a short press.
		m.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
		// If the tap did not switch tabs, no fragment has this tag and the getView call below
		// throws.
		Fragment f = m.getSupportFragmentManager().findFragmentByTag("TAG_TEST");
		return f.getView();
	}

	/**
	 * Confirms the direction dialog without changing its choice, so the assertion pins the
	 * dialog's initial selection to 做多.
	 */
	private static void pickLong(Activity a) {
		click(a, R.id.tv_name1);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertEquals("做多", text(a, R.id.tv_name1));
	}

	@Test
	public void createPortfolioWithItsFirstHolding() {
		loggedIn();
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		View p = portfolios(m);
		// The empty-list tip must show first, which proves the tab loaded before the add button is
		// used.
		waitFor(() -> p.findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE);
		p.findViewById(R.id.attention_add).performClick();
		AddGroupActivity g = start(AddGroupActivity.class, next(m));
		type(g, R.id.ed_name, "稳健组合");
		click(g, R.id.tv_right);
		// The launched Intent carries the flag and the new GROUPID, and the type screen passes
		// both on down the chain.
		Intent i = waitNext(g);
		assertTrue(g.isFinishing());
		assertEquals("portfoli", i.getStringExtra("flag"));
		String gid = i.getStringExtra("GROUPID");

		InvestmentTypeActivity t = start(InvestmentTypeActivity.class, i);
		assertEquals("添加持有的投资产品", text(t, R.id.tv_title));
		// Each list in the chain is tapped at row 0, so the path always leads to the first type,
		// the first market and the first product.
		tap((ListView) t.findViewById(R.id.listView), 0);
		InvestmentsListActivity0 l0 = start(InvestmentsListActivity0.class, next(t));
		tap((ListView) l0.findViewById(R.id.listView), 0);
		InvestmentsListActivity l = start(InvestmentsListActivity.class, next(l0));
		ListView lv = (ListView) l.findViewById(R.id.listView);
		// The product list fills in later than the screen starts, so the tap waits until an
		// adapter is set.
		waitFor(() -> lv.getAdapter() != null);
		tap(lv, 0);
		i = next(l);
		assertEquals("600000", i.getStringExtra("INVESTID"));
		AddProuductActivity a = start(AddProuductActivity.class, i);
		// A stock holding asks for a share count, and its fourth row stays hidden.
		assertEquals("持有股数", text(a, R.id.tv_add3));
		assertEquals(View.GONE, a.findViewById(R.id.add_rl4).getVisibility());
		pickLong(a);
		type(a, R.id.ed_name2, "10.5");
		type(a, R.id.ed_name3, "1000");
		click(a, R.id.tv_right);
		toast("添加成功");
		// One successful save closes the whole add chain: the form and the three list screens
		// behind it.
		assertTrue(a.isFinishing() && l.isFinishing() && l0.isFinishing() && t.isFinishing());
		// a new portfolio goes on to its holdings
		i = next(a);
		assertEquals(GroupDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(gid, i.getStringExtra("GROUPID"));
		assertEquals("稳健组合", i.getStringExtra("groupName"));
		// The server must now list the product under the GROUPID the add screen returned.
		assertTrue(holdings(gid).contains("600000"));
	}

	@Test
	public void groupNameIsCheckedBeforeAndByTheServer() {
		loggedIn();
		// The name is created on the server first, so the second attempt below hits the duplicate
		// case.
		group("成长");
		AddGroupActivity g = start(AddGroupActivity.class, intent(AddGroupActivity.class));
		// A name made only of spaces is refused on the device. The toast is read at once, with no
		// wait for a reply.
		type(g, R.id.ed_name, "  ");
		click(g, R.id.tv_right);
		assertEquals("请输入组合名称", ShadowToast.getTextOfLatestToast());
		type(g, R.id.ed_name, "成长");
		click(g, R.id.tv_right);
		// The duplicate name reaches the server, and its refusal keeps the screen open.
		toast("组合名称已存在");
		assertFalse(g.isFinishing());
	}

	@Test
	public void holdingFieldsAreCheckedInTurnThenRefusedForADuplicate() {
		loggedIn();
		String gid = group("期货");
		// The same futures product is added to the group before the form opens, so a fully valid
		// form is still refused at the end.
		hold(gid, "10", "SQ", "CU0", "{\"DIRECTION\":\"1\",\"HOLDPRICE\":\"70000\",\"HOLDNUMS\":\"2\"}");
		AddProuductActivity a = start(AddProuductActivity.class, intent(AddProuductActivity.class).putExtra("type", "10")
				.putExtra("mark", "SQ").putExtra("INVESTID", "CU0").putExtra("GROUPID", gid).putExtra("name", "沪铜主连"));
		// For this product type the count label reads 持有数量 instead of the stock label 持有股数.
		assertEquals("持有数量", text(a, R.id.tv_add3));
		// Each save below fills one more field. Empty fields are reported in the fixed order
		// direction, price, count, one toast per attempt.
		click(a, R.id.tv_right);
		assertEquals("请选择做多或者做空", ShadowToast.getTextOfLatestToast());
		pickLong(a);
		click(a, R.id.tv_right);
		assertEquals("请输入持有价", ShadowToast.getTextOfLatestToast());
		type(a, R.id.ed_name2, "71000");
		click(a, R.id.tv_right);
		assertEquals("请输入持有数量", ShadowToast.getTextOfLatestToast());
		type(a, R.id.ed_name3, "1");
		click(a, R.id.tv_right);
		toast("该产品已在组合中");
		assertFalse(a.isFinishing());
	}

	@Test
	public void listShowsCardsSwipeDeletesAndOpensTheDetail() {
		loggedIn();
		String gid = group("股票组合");
		hold(gid, "1", "SH", "600036", "{\"DIRECTION\":\"0\",\"HOLDPRICE\":\"30\",\"HOLDNUMS\":\"100\"}");
		group("空组合");
		// One alarm is added to the stock portfolio; the detail screen later shows it as a count
		// of 1.
		trade(Params_common.addPortfoliAlarm(app, Common.USERID, gid, "GROUP_MORE", "03", "0", "0", "1000000"));
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		ListView lv = (ListView) portfolios(m).findViewById(R.id.listView1);
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(2, lv.getCount());
		// both cards are laid out on screen, at the height the fragment gives the list
		idle();
		assertEquals(2, lv.getChildCount());
		// The list's height equals the height the fragment set in its layout params, so both rows
		// fit without scrolling.
		assertEquals(lv.getLayoutParams().height, lv.getHeight());
		View card = lv.getAdapter().getView(0, null, lv);
		assertEquals("股票组合", text(card, R.id.portfoli_title));
		// With one stock holding, the card shows 100% in one share field and 0% in another.
		assertEquals("100%", text(card, R.id.tv_rpb3));
		assertEquals("0%", text(card, R.id.tv_rpb1));

		// swipe the second card open and press its delete button
		ViewGroup row = (ViewGroup) lv.getAdapter().getView(1, null, lv);
		// The delete button is the first child of the row's second child. Changing the swipe row
		// layout breaks this path.
		View del = ((ViewGroup) row.getChildAt(1)).getChildAt(0);
		assertEquals("删除", ((TextView) del).getText().toString());
		del.performClick();
		// The row goes from the adapter at once, while the server deletion lags behind, so the
		// server list is polled until the name disappears.
		assertEquals(1, lv.getCount());
		waitFor(() -> !trade(Params_common.getGroups(app, Common.USERID)).contains("空组合"));

		tap(lv, 0);
		Intent i = waitNext(m);
		assertEquals(InvestmentsGroupsActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(gid, i.getStringExtra("GROUPID"));
		// The controller is kept so the screen can be paused and resumed after the alarm is
		// deleted.
		ActivityController<InvestmentsGroupsActivity> c = ctl(InvestmentsGroupsActivity.class, i);
		InvestmentsGroupsActivity d = c.get();
		assertEquals("股票组合", text(d, R.id.tv_title));
		assertEquals("组合今日", text(d, R.id.compareLeftName));
		assertEquals("上证指数", text(d, R.id.compareRightName));
		assertEquals("1", text(d, R.id.tv_alarmmsg));

		click(d, R.id.rl_next);
		i = next(d);
		assertEquals(GroupDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("股票组合", i.getStringExtra("groupName"));
		click(d, R.id.rl_hasSet);
		i = next(d);
		assertEquals(HasSetActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("portfoli", i.getStringExtra("flag"));
		assertEquals(1, ((List<?>) i.getSerializableExtra("alarmsettings")).size());
		click(d, R.id.rl_more);
		i = next(d);
		assertEquals(AlarmUseActivity.class.getName(), i.getComponent().getClassName());
		// The "more" alarms entry passes ALARMTYPE "1" together with the group id.
		assertEquals("1", i.getStringExtra("ALARMTYPE"));
		assertEquals(gid, i.getStringExtra("GROUPID"));
		click(d, R.id.rl_customRemind);
		assertEquals(CustomRemindActivity.class.getName(), next(d).getComponent().getClassName());

		// back from the alarm screens after deleting the only alarm, the count is cleared
		trade(Params_common.deletePortfoliAlarm(app, Common.USERID, gid, "GROUP_MORE", "03"));
		// The alarm is deleted on the server. Pausing and resuming reloads the screen, and the
		// count text becomes empty rather than "0".
		c.pause().resume();
		waitFor(() -> "".equals(text(d, R.id.tv_alarmmsg)));
	}

	private GridView holdingsGrid(GroupDetailActivity a) {
		// Unwraps the pull-to-refresh wrapper to reach its inner GridView, then waits until the
		// holdings adapter is set.
		GridView g = ((PullToRefreshGridView) a.findViewById(R.id.gridView)).getRefreshableView();
		waitFor(() -> g.getAdapter() != null);
		return g;
	}

	@Test
	public void holdingsEditAndLongPressDelete() {
		loggedIn();
		String gid = group("混合");
		hold(gid, "1", "US", "AAPL", "{\"DIRECTION\":\"0\",\"HOLDPRICE\":\"150\",\"HOLDNUMS\":\"10\"}");
		// The forex holding has no DIRECTION field, unlike the stock holding above.
		hold(gid, "9", "FE", "USDCNY", "{\"HOLDPRICE\":\"7.1\",\"HOLDNUMS\":\"1000\"}");
		GroupDetailActivity a = start(GroupDetailActivity.class,
				intent(GroupDetailActivity.class).putExtra("groupName", "混合").putExtra("GROUPID", gid));
		assertEquals("混合", text(a, R.id.tv_title));
		GridView g = holdingsGrid(a);
		assertEquals(2, g.getCount());
		View card = g.getAdapter().getView(0, null, g);
		// The card shows a display name for AAPL, not the product id.
		assertEquals("苹果", text(card, R.id.tv1));
		assertEquals("今日收益", text(card, R.id.tv2));

		tap(g, 0);
		Intent i = waitNext(a);
		assertEquals(UpdateAddProuductActivity.class.getName(), i.getComponent().getClassName());
		UpdateAddProuductActivity u = start(UpdateAddProuductActivity.class, i);
		assertEquals("做多", text(u, R.id.tv_name1));
		assertEquals("150", text(u, R.id.ed_name2));
		assertEquals("10", text(u, R.id.ed_name3));
		// Only the count changes. The server detail must then read 25 while the other fields keep
		// their values.
		type(u, R.id.ed_name3, "25");
		click(u, R.id.tv_right);
		toast("修改成功");
		assertTrue(u.isFinishing());
		assertTrue(trade(Params_common.getGroupItemDetail(app, Common.USERID, gid, "AAPL", "US", "1", ""))
				.contains("\"HOLDNUMS\":\"25\""));

		// The long press calls the listener directly with position 1 and a null view. That is
		// enough to reveal the delete icons, which appear on a freshly built row view.
		g.getOnItemLongClickListener().onItemLongClick(g, null, 1, 1);
		View del = g.getAdapter().getView(1, null, g).findViewById(R.id.img_delete);
		assertEquals(View.VISIBLE, del.getVisibility());
		del.performClick();
		assertEquals(1, g.getCount());
		waitFor(() -> !holdings(gid).contains("USDCNY"));
	}

	@Test
	public void closedFundHoldingOpensWithItsPrice() {
		loggedIn();
		String gid = group("基金");
		// Type 3 with market CL, with a price and a count but no direction.
		hold(gid, "3", "CL", "184801", "{\"HOLDPRICE\":\"1.1\",\"HOLDNUMS\":\"5000\"}");
		GroupDetailActivity a = start(GroupDetailActivity.class,
				intent(GroupDetailActivity.class).putExtra("groupName", "基金").putExtra("GROUPID", gid));
		tap(holdingsGrid(a), 0);
		UpdateAddProuductActivity u = start(UpdateAddProuductActivity.class, waitNext(a));
		// For this holding type the price label reads 买入价, and the edit form shows the stored
		// price and count.
		assertEquals("买入价", text(u, R.id.tv_add2));
		assertEquals("1.1", text(u, R.id.ed_name2));
		assertEquals("5000", text(u, R.id.ed_name3));
	}

	@Test
	public void emptyHoldingsShowTheTipAndPlusAddsToThisGroup() {
		loggedIn();
		String gid = group("新组合");
		GroupDetailActivity a = start(GroupDetailActivity.class,
				intent(GroupDetailActivity.class).putExtra("groupName", "新组合").putExtra("GROUPID", gid));
		holdingsGrid(a);
		// An empty group shows the tip image on its first visit.
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_tip).getVisibility());
		click(a, R.id.img_tip);
		assertEquals(View.GONE, a.findViewById(R.id.img_tip).getVisibility());
		// Tapping the tip hides it and stores "1" under the preference key tip2.
		assertEquals("1", Tools.getPreString(app, "tip2"));
		click(a, R.id.img_right);
		Intent i = next(a);
		assertEquals(InvestmentTypeActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("portfoli", i.getStringExtra("flag"));
		// The plus button opens the type screen already tied to this group, so an added product
		// lands here.
		assertEquals(gid, i.getStringExtra("GROUPID"));
	}
}
