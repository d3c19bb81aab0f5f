/*
 * Checks the market screens of the home tab. Each test opens MainActivity on its market page and
 * finds a panel fragment nested two fragment managers deep. It waits for the panel's RecyclerView
 * adapter and binds rows by hand to read their text. Header dots and board cells launch
 * ZF_DF_bangdan and MarketDetailActivity, whose captured intents are started to check their extras
 * and lists. marketPage keeps the ActivityController so a test can destroy the page while replies
 * are pending.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dalmero.activity.MainActivity;
import com.dalmero.activity.MarketDetailActivity;
import com.dalmero.activity.ZF_DF_bangdan;
import com.dalmero.fragment.Home_TabFragment1;
import com.dalmero.fragment.Home_TabFragment2;
import com.dalmero.fragment.Home_TabFragment4;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.invest.dalmero.R;
import com.yunzhanghu.redpacketui.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Market quotes per market, the full gainers/losers ranking and the opportunity board. */
public class MarketTest extends AppTest {

	/** The market page of the home tab, showing one of its panels. */
	private MainActivity market() {
		// Drops the controller; marketPage is for tests that must pause or destroy the page.
		return marketPage().get();
	}

	/** The same page, with the controller that closes it. */
	private ActivityController<MainActivity> marketPage() {
		ActivityController<MainActivity> c = ctl(MainActivity.class, intent(MainActivity.class));
		// tv_02 switches the home tab to its market page.
		click(c.get(), R.id.tv_02);
		return c;
	}

	private static Fragment panel(MainActivity m, Class<?> c) {
		// The panel lives in TAG_02, found through the fragment manager of TAG_ATTENTION; the
		// first child of class c wins, and null comes back if none is attached.
		Fragment home = m.getSupportFragmentManager().findFragmentByTag("TAG_ATTENTION");
		Fragment opp = home.getFragmentManager().findFragmentByTag("TAG_02");
		for (Fragment f : opp.getChildFragmentManager().getFragments()) {
			if (c.isInstance(f)) {
				return f;
			}
		}
		return null;
	}

	private static RecyclerView.Adapter<RecyclerView.ViewHolder> quotes(Fragment f) {
		RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rv_tab1);
		// Waits for the adapter, then casts it so bindViewHolder accepts a plain ViewHolder.
		waitFor(() -> rv.getAdapter() != null);
		@SuppressWarnings("unchecked")
		RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
		return a;
	}

	/** The row view at pos, as the list binds it. */
	private static View row(RecyclerView.Adapter<RecyclerView.ViewHolder> a, Fragment f, int pos) {
		// Binds a fresh holder rather than reading a laid-out child, so any position can be read,
		// on screen or not.
		RecyclerView.ViewHolder h = a.createViewHolder((RecyclerView) f.getView().findViewById(R.id.rv_tab1),
				a.getItemViewType(pos));
		a.bindViewHolder(h, pos);
		return h.itemView;
	}

	@Test
	public void quotesOfEachMarketWithPullToRefresh() {
		MainActivity m = market();
		Fragment f1 = panel(m, Home_TabFragment1.class);
		RecyclerView.Adapter<RecyclerView.ViewHolder> a = quotes(f1);
		// three indices, the gainers header, 5 gainers, the losers header, 5 losers
		assertEquals(13, a.getItemCount());
		View idx = row(a, f1, 0);
		assertEquals("上证指数", text(idx, R.id.tv_title01));
		assertEquals("创业板指", text(idx, R.id.tv_title03));
		assertEquals("涨幅榜", text(row(a, f1, 1), R.id.tv_zhangfubang));
		assertEquals("跌幅榜", text(row(a, f1, 7), R.id.tv_zhangfubang));
		View top = row(a, f1, 2);
		// The top gainer's change cell ends in % and has the red background color.
		assertTrue(text(top, R.id.tv_list3).endsWith("%"));
		assertEquals(m.getResources().getColor(R.color.red_btn_color_normal),
				((ColorDrawable) top.findViewById(R.id.tv_list3).getBackground()).getColor());

		// The pull-down refetches and installs a new adapter, so waiting for a different instance
		// shows the reload happened.
		pull((PullToRefreshBase<?>) f1.getView().findViewById(R.id.scv), true);
		waitFor(() -> quotes(f1) != a);
		assertNotSame(a, quotes(f1));

		// tab_ganggu shows the Hong Kong panel and hides panel 1.
		click(m, R.id.tab_ganggu);
		assertEquals("恒生指数", text(row(quotes(panel(m, Home_TabFragment2.class)), panel(m, Home_TabFragment2.class), 0),
				R.id.tv_title01));
		assertTrue(f1.isHidden());
		click(m, R.id.tab_meigu);
		Fragment f3 = panel(m, com.dalmero.fragment.Home_TabFragment3.class);
		assertEquals("道琼斯", text(row(quotes(f3), f3, 0), R.id.tv_title01));
	}

	@Test
	public void headerDotOpensTheFullRankingOfItsMarketOnly() {
		ActivityController<MainActivity> c = marketPage();
		MainActivity m = c.get();
		quotes(panel(m, Home_TabFragment1.class));
		click(m, R.id.tab_ganggu);
		Fragment f2 = panel(m, Home_TabFragment2.class);
		RecyclerView.Adapter<RecyclerView.ViewHolder> a = quotes(f2);
		// Row 7 is the losers header (0 indices, 1 gainers header, 2 to 6 gainers, 7 losers
		// header); its dot opens the losers ranking with zf_df_type 2.
		row(a, f2, 7).findViewById(R.id.iv_list).performClick();
		Intent i = waitNext(m);
		// A further next returns null, so one click started exactly one activity.
		assertNull(next(m));
		assertEquals(ZF_DF_bangdan.class.getName(), i.getComponent().getClassName());
		assertEquals("2", i.getStringExtra("zf_df_type"));

		ZF_DF_bangdan z = start(ZF_DF_bangdan.class, i);
		assertEquals("跌幅榜", text(z.getWindow().getDecorView(), R.id.tv_title));
		RecyclerView rv = (RecyclerView) z.findViewById(R.id.rv_zf_df_bang);
		// every Hong Kong stock, the biggest loser first
		assertEquals(10, rv.getAdapter().getItemCount());
		RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
		@SuppressWarnings("unchecked")
		RecyclerView.Adapter<RecyclerView.ViewHolder> za = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
		za.bindViewHolder(h, 0);
		String first = text(h.itemView, R.id.tv_list3);
		za.bindViewHolder(h, 9);
		String last = text(h.itemView, R.id.tv_list3);
		// Biggest loser first means row 0's change is at most row 9's; a failure reports both
		// values.
		assertTrue(first + " <= " + last,
				Double.parseDouble(first.replace("%", "")) <= Double.parseDouble(last.replace("%", "")));

		// Row 1 is the gainers header, which sends zf_df_type 1.
		row(a, f2, 1).findViewById(R.id.iv_list).performClick();
		i = waitNext(m);
		assertEquals("1", i.getStringExtra("zf_df_type"));
		assertEquals("涨幅榜", text(start(ZF_DF_bangdan.class, i).getWindow().getDecorView(), R.id.tv_title));

		// leaving before the ranking or the quotes come back opens and shows nothing
		beforeReplies(() -> {
			row(a, f2, 1).findViewById(R.id.iv_list).performClick();
			// The page is destroyed right after the click, and the null from next below shows no
			// ranking was opened.
			c.pause().stop().destroy();
		});
		assertNull(next(m));
		beforeReplies(() -> {
			// A page destroyed before its first quotes arrive has to close without failing.
			marketPage().pause().stop().destroy();
		});
	}

	@Test
	public void opportunityBoardOpensItsDetail() {
		MainActivity m = market();
		click(m, R.id.tab_bangdan);
		Fragment f4 = panel(m, Home_TabFragment4.class);
		GridView g = (GridView) f4.getView().findViewById(R.id.gridView);
		waitFor(() -> g.getAdapter() != null);
		// The board has eight cells; cell 2 is the Hong Kong gainers board, sent as PRONO 3.
		assertEquals(8, g.getCount());
		assertEquals("港股涨幅榜", text(g.getAdapter().getView(2, null, g), R.id.tv_market_title));
		g.performItemClick(null, 2, 2);
		Intent i = waitNext(m);
		assertEquals(MarketDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("3", i.getStringExtra("PRONO"));

		MarketDetailActivity d = start(MarketDetailActivity.class, i);
		ListView lv = (ListView) d.findViewById(R.id.listView);
		waitFor(() -> lv.getAdapter() != null);
		assertEquals("港股", text(d.getWindow().getDecorView(), R.id.tv_tableft));
		assertEquals("涨跌幅", text(d.getWindow().getDecorView(), R.id.tv_tabthird));
		assertEquals(10, lv.getCount());
		View r = lv.getAdapter().getView(0, null, lv);
		// Detail rows are numbered from 1 and tagged with the market HK.
		assertEquals("1", text(r, R.id.tv_order));
		assertEquals("HK", text(r, R.id.tv_tagsecond));
	}

	@Test
	public void unknownOpportunityShowsRetmsg() {
		// PRONO 99 names no opportunity; the server's message shows as a toast, which is polled
		// for.
		start(MarketDetailActivity.class, intent(MarketDetailActivity.class).putExtra("TITLE", "x").putExtra("PRONO", "99"));
		waitFor(() -> "该机会不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
