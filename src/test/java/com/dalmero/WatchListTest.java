/*
 * Checks the watch list on MainActivity and the screens around it against the backend. Products
 * and alarms are set up or checked directly with Params_common requests sent through trade. The
 * grid, the detail screen and the pickers are then driven, and their intents, views and toasts are
 * compared with what the backend holds. Most checks first wait for the asynchronous list reply,
 * because the grid's adapter exists only once it has arrived.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;

import com.dalmero.activity.AddStockRecomentActivity;
import com.dalmero.activity.AlarmUseActivity;
import com.dalmero.activity.AttentionDetailActivity;
import com.dalmero.activity.CustomRemindActivity;
import com.dalmero.activity.HasSetActivity;
import com.dalmero.activity.InvestmentTypeActivity;
import com.dalmero.activity.InvestmentsListActivity;
import com.dalmero.activity.InvestmentsListActivity0;
import com.dalmero.activity.MainActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Params_common;
import com.dalmero.common.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.invest.dalmero.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Watch list: the grid, its detail card, deleting, the first-use tip, and adding through the pickers. */
public class WatchListTest extends AppTest {

	private void watch(String type, String market, String id) {
		// Setup fails here if the add's reply lacks 00000, so a later grid failure is not blamed
		// on the UI.
		assertTrue(trade(Params_common.addProducts(app, Common.USERID, id, market, type, "")).contains("00000"));
	}

	private String watched() {
		// Returns the raw reply text, so callers test for a product id with contains.
		return trade(Params_common.attentionList(app, Common.USERID));
	}

	private static GridView grid(Activity a) {
		// The pull-to-refresh wrapper holds the real GridView, whose adapter and listeners the
		// tests call.
		return ((PullToRefreshGridView) a.findViewById(R.id.gridView)).getRefreshableView();
	}

	@Test
	public void gridShowsCardsOpensDetailAndLongPressDeletes() {
		loggedIn();
		watch("1", "SH", "600000");
		watch("1", "HK", "00700");
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		GridView g = grid(m);
		waitFor(() -> g.getAdapter() != null);
		assertEquals(2, g.getCount());
		// Cards keep the order in which the products were added: position 0 is 600000 and position
		// 1 is 00700, named 腾讯控股.
		View card = g.getAdapter().getView(1, null, g);
		assertEquals("腾讯控股", text(card, R.id.tv1));
		assertTrue(text(card, R.id.tv6).endsWith("%"));
		assertEquals(View.GONE, card.findViewById(R.id.img_delete).getVisibility());

		tap(g, 0);
		Intent d = waitNext(m);
		assertEquals(AttentionDetailActivity.class.getName(), d.getComponent().getClassName());
		assertEquals("600000", d.getStringExtra("INVESTID"));
		assertEquals("SH", d.getStringExtra("MARKETID"));
		assertEquals("浦发银行", d.getStringExtra("INVESTNAME"));

		// A long press on position 1 puts the cards into delete mode; getView is called again to
		// see the icon now shown.
		g.getOnItemLongClickListener().onItemLongClick(g, null, 1, 1);
		View del = g.getAdapter().getView(1, null, g).findViewById(R.id.img_delete);
		assertEquals(View.VISIBLE, del.getVisibility());
		del.performClick();
		// The card leaves the grid at once, while the backend removal is waited for; the other
		// product stays watched.
		assertEquals(1, g.getCount());
		waitFor(() -> !watched().contains("00700"));
		assertTrue(watched().contains("600000"));
	}

	@Test
	public void detailShowsCardTabsAlarmCountAndLinks() {
		loggedIn();
		watch("1", "SH", "600519");
		// One price alarm on 600519 makes the detail card's alarm count read "1".
		trade(Params_common.addAttentionAlarm(app, Common.USERID, "600519", "SH", "1", "PRICE_COMUSED", "01", "0", "0",
				"9999"));
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		GridView g = grid(m);
		waitFor(() -> g.getAdapter() != null);
		tap(g, 0);
		Intent d = waitNext(m);
		// The controller is kept so the screen can be paused and resumed later.
		ActivityController<AttentionDetailActivity> c = ctl(AttentionDetailActivity.class, d);
		AttentionDetailActivity a = c.get();
		assertEquals("贵州茅台", text(a.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("贵州茅台", text(a.getWindow().getDecorView(), R.id.tv_place1));
		assertEquals("1", text(a.getWindow().getDecorView(), R.id.tv_alarmmsg1));
		assertEquals("今开", text(a.getWindow().getDecorView(), R.id.tv_name1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tabs).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tabs_ll6).getVisibility());
		// The background is the colour named by the COLOR extra the grid passed, converted by
		// Tools.getColor.
		assertEquals(Tools.getColor(d.getStringExtra("COLOR"), a), ((ColorDrawable) a.findViewById(R.id.attention_rl).getBackground()).getColor());

		click(a, R.id.rl_hasSet);
		Intent i = next(a);
		assertEquals(HasSetActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("attention", i.getStringExtra("flag"));
		assertEquals(1, ((List<?>) i.getSerializableExtra("alarmsettings")).size());
		click(a, R.id.rl_more);
		i = next(a);
		assertEquals(AlarmUseActivity.class.getName(), i.getComponent().getClassName());
		// "More" opens AlarmUseActivity with ALARMTYPE "1"; the common-use link opens it with "0".
		assertEquals("1", i.getStringExtra("ALARMTYPE"));
		assertEquals("600519", i.getStringExtra("INVESTID"));
		click(a, R.id.rl_commonUse);
		assertEquals("0", next(a).getStringExtra("ALARMTYPE"));
		click(a, R.id.rl_customRemind);
		i = next(a);
		assertEquals(CustomRemindActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("SELF_COMUSED", i.getStringExtra("PARENTCLASSID"));

		// back from an alarm screen the card reloads: the deleted alarm leaves the count
		trade(Params_common.deleteAttentionAlarm(app, Common.USERID, "600519", "SH", "1", "PRICE_COMUSED", "01"));
		// Resuming reloads the card, so the alarm removed on the backend empties the count.
		c.pause().resume();
		waitFor(() -> "".equals(text(a.getWindow().getDecorView(), R.id.tv_alarmmsg1)));
	}

	@Test
	public void emptyListShowsTipUntilDismissed() {
		loggedIn();
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		View tip = m.findViewById(R.id.tv_tip);
		waitFor(() -> tip.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, m.findViewById(R.id.gridView).getVisibility());
		click(m, R.id.img_tip);
		assertEquals(View.GONE, tip.getVisibility());
		// Dismissing the tip stores tip1 as "1".
		assertEquals("1", Tools.getPreString(app, "tip1"));

		// Nothing is watched yet, but the stored tip1 flag keeps the tip hidden and the grid
		// shown.
		MainActivity m2 = start(MainActivity.class, intent(MainActivity.class));
		GridView g = grid(m2);
		waitFor(() -> g.getAdapter() != null);
		assertEquals(View.VISIBLE, m2.findViewById(R.id.gridView).getVisibility());
		assertEquals(View.GONE, m2.findViewById(R.id.tv_tip).getVisibility());
	}

	@Test
	public void gridReloadsItselfTenSecondsAfterShowing() throws InterruptedException {
		loggedIn();
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		GridView g = grid(m);
		waitFor(() -> g.getAdapter() != null);
		assertEquals(0, g.getCount());
		// The product is added after the first load, so only the timed reload can bring it into
		// the grid.
		watch("10", "FO", "GC");
		// The sleep covers most of the ten seconds; waitFor has to cover the rest.
		Thread.sleep(9000);
		waitFor(() -> g.getCount() == 1);
	}

	@Test
	public void refusedListShowsRetmsg() {
		// 4242 is not a backend user and no login is done, so the list reply is refused and its
		// message is shown.
		Tools.setPreString(app, "USERID", "4242");
		start(MainActivity.class, intent(MainActivity.class));
		toast("用户不存在，请先登录");
	}

	@Test
	public void addThroughTheTypeAndMarketPickers() {
		loggedIn();
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		click(m, R.id.attention_add);
		Intent i = next(m);
		assertEquals("attention", i.getStringExtra("flag"));
		InvestmentTypeActivity t = start(InvestmentTypeActivity.class, i);
		assertEquals("添加自选", text(t.getWindow().getDecorView(), R.id.tv_title));
		tap((ListView) t.findViewById(R.id.listView), 0);
		InvestmentsListActivity0 l0 = start(InvestmentsListActivity0.class, next(t));
		// Row 0 of the type picker leads to a market list whose row 1 gives type "1" with mark HK.
		tap((ListView) l0.findViewById(R.id.listView), 1);
		i = next(l0);
		assertEquals("1", i.getStringExtra("type"));
		assertEquals("HK", i.getStringExtra("mark"));
		InvestmentsListActivity l = start(InvestmentsListActivity.class, i);
		ListView lv = (ListView) l.findViewById(R.id.listView);
		waitFor(() -> lv.getAdapter() != null);
		// This market shows its code in parentheses, while FE shows a bare "USDCNY".
		assertEquals("(00700)", text(lv.getAdapter().getView(0, null, lv), R.id.tv_listNum));
		tap(lv, 0);
		toast("关注成功");
		// Watching from the list closes all three pickers, back to the grid.
		assertTrue(l.isFinishing() && l0.isFinishing() && t.isFinishing());
		assertTrue(watched().contains("00700"));
	}

	@Test
	public void typePickerRoutesEachRow() {
		InvestmentTypeActivity t = start(InvestmentTypeActivity.class,
				intent(InvestmentTypeActivity.class).putExtra("flag", "attention"));
		ListView lv = (ListView) t.findViewById(R.id.listView);
		// row -> screen, type, mark
		String[][] want = { { "0", "InvestmentsListActivity0", "1", null }, { "1", "InvestmentsListActivity", "3", "CU" },
				{ "2", "InvestmentsListActivity0", "3", null }, { "3", "InvestmentsListActivity0", "12", null },
				{ "4", "InvestmentsListActivity0", "10", null }, { "5", "InvestmentsListActivity0", "11", null },
				{ "6", "InvestmentsListActivity", "9", "FE" } };
		for (String[] w : want) {
			tap(lv, Integer.parseInt(w[0]));
			Intent i = next(t);
			// The row number is the failure message, so a broken route names its row. A null mark
			// means the intent carries no mark extra.
			assertEquals(w[0], "com.dalmero.activity." + w[1], i.getComponent().getClassName());
			assertEquals(w[2], i.getStringExtra("type"));
			assertEquals(w[3], i.getStringExtra("mark"));
			assertEquals("attention", i.getStringExtra("flag"));
		}
	}

	@Test
	public void addingAWatchedProductShowsRetmsgAndStays() {
		loggedIn();
		watch("9", "FE", "USDCNY");
		InvestmentsListActivity l = start(InvestmentsListActivity.class, intent(InvestmentsListActivity.class)
				.putExtra("type", "9").putExtra("mark", "FE").putExtra("flag", "attention"));
		ListView lv = (ListView) l.findViewById(R.id.listView);
		waitFor(() -> lv.getAdapter() != null);
		assertEquals("USDCNY", text(lv.getAdapter().getView(0, null, lv), R.id.tv_listNum));
		tap(lv, 0);
		toast("该产品已在自选中");
		assertFalse(l.isFinishing());
	}

	private Dialog search(InvestmentsListActivity l, String query) {
		ListView lv = (ListView) l.findViewById(R.id.listView);
		waitFor(() -> lv.getAdapter() != null);
		click(l, R.id.img_right1);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView hits = (ListView) d.findViewById(R.id.list);
		// Before typing, the hit list holds every item of the screen's list.
		assertEquals(lv.getAdapter().getCount(), hits.getAdapter().getCount());
		((SearchView) d.findViewById(R.id.search)).setQuery(query, false);
		// The query narrows the hits to exactly one, which is then tapped.
		waitFor(() -> hits.getAdapter().getCount() == 1);
		tap(hits, 0);
		return d;
	}

	@Test
	public void searchHitIsWatched() {
		loggedIn();
		InvestmentsListActivity l = start(InvestmentsListActivity.class, intent(InvestmentsListActivity.class)
				.putExtra("type", "1").putExtra("mark", "SH").putExtra("flag", "attention"));
		// Tapping the hit closes the search dialog and watches the product.
		assertFalse(search(l, "茅台").isShowing());
		toast("关注成功");
		assertTrue(watched().contains("600519"));
	}

	@Test
	public void searchHitWhileRecommendingOpensTheRecommendation() {
		loggedIn();
		// as StockRecomentActivity starts it
		InvestmentsListActivity l = start(InvestmentsListActivity.class, intent(InvestmentsListActivity.class)
				.putExtra("type", "1").putExtra("mark", "SH").putExtra("typeName", "沪深股票").putExtra("flag", "recoment")
				.putExtra("GROUPID", ""));
		// With flag recoment, a hit opens AddStockRecomentActivity instead of watching, so the
		// watch list stays unchanged.
		search(l, "600036");
		Intent i = waitNext(l);
		assertEquals(AddStockRecomentActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("600036", i.getStringExtra("INVESTID"));
		assertEquals("SH", i.getStringExtra("mark"));
		assertFalse(watched().contains("600036"));
	}
}
