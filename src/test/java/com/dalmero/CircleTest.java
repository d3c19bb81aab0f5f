/*
 * Drives the app's investment-circle screens under Robolectric. Each test logs in, opens a feed
 * fragment of MainActivity by its tag and waits for the list adapter. It then clicks row controls
 * and checks both the row's text and the detail JSON that trade returns for the post. Intents
 * captured with next are started by hand to check the detail screen. The helpers circle, tab,
 * feed, loaded and row are called in that order, since feed needs the circle page open and row
 * needs the rows that loaded lays out.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dalmero.activity.AddShareActivity;
import com.dalmero.activity.MainActivity;
import com.dalmero.activity.ShareActivity;
import com.dalmero.activity.ShareDetailActivity;
import com.dalmero.activity.SharePictureActivity;
import com.dalmero.activity.StockDetailActivity;
import com.dalmero.common.Params_common;
import com.dalmero.entity.ShareListEntity;
import com.dalmero.fragment.InvestmentCircleFragment;
import com.dalmero.entity.StockListEntity;
import com.dalmero.widget.Prompt_dialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.invest.dalmero.R;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.backend.Store;

/** The investment circle: news, stock-pick and position-share feeds and their detail screens. */
public class CircleTest extends AppTest {

	/**
	 * The tests read the first post at adapter position 1, and the same index is reused for its
	 * child view through row.
	 */
	@Test
	public void newsFeedLikeShareAndOpen() {
		Store.User u = loggedIn();
		MainActivity m = circle();
		PullToRefreshListView p = feed(m, "TAG_01");
		ListView lv = loaded(p);
		// The first news page holds ten items; the pull-up at the end raises this to 14, so the
		// next page carries four.
		assertEquals(10, items(lv));
		View row = row(lv, 1);
		ShareListEntity news = (ShareListEntity) lv.getAdapter().getItem(1);
		assertEquals(news.getCONTENT(), text(row, R.id.tv_content));
		assertEquals("资讯", text(row, R.id.tv_lev));
		// ll_04 is the like control: the visible row updates at once, and the fresh getView on the
		// next line shows the adapter data changed too, not just this view.
		row.findViewById(R.id.ll_04).performClick();
		assertEquals("1", text(row, R.id.tv_ta));
		assertEquals("1", text(lv.getAdapter().getView(1, null, lv), R.id.tv_ta));
		// The like reaches the server only through a request that completes later, so the detail
		// JSON is polled until it carries ZHANFLAG 1.
		waitFor(() -> trade(Params_common.getShareDetail(app, u.id, news.getSHOWINVESTID())).contains("\"ZHANFLAG\":\"1\""));
		row.findViewById(R.id.ll_01).performClick();
		// ll_01 opens a popup window rather than an activity, so the check is on the latest popup.
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		// Robolectric records started activities without launching them, so the intent is fetched
		// with next and the detail screen is started by hand.
		lv.performItemClick(row, 1, 1);
		Intent i = next(m);
		assertEquals(ShareDetailActivity.class.getName(), i.getComponent().getClassName());
		ShareDetailActivity d = start(ShareDetailActivity.class, i);
		waitFor(() -> d.findViewById(R.id.ll_body).getVisibility() == View.VISIBLE);
		assertEquals(news.getCONTENT(), text(d, R.id.tv_content));
		assertEquals("1", text(d, R.id.tv_ta));
		// pull with false is the pull-up that appends the next page.
		pull(p, false);
		waitFor(() -> items(lv) == 14);
	}

	@Test
	public void stockFeedOpensDetailToVoteCommentAndChat() {
		Store.User u = loggedIn();
		MainActivity m = circle();
		// tv_01 in the circle header shows the stock-pick feed under TAG_02, whose first page has
		// six picks.
		tab(m, R.id.tv_01);
		ListView lv = loaded(feed(m, "TAG_02"));
		assertEquals(6, items(lv));
		View row = row(lv, 1);
		row.findViewById(R.id.ll_04).performClick();
		assertEquals("1", text(row, R.id.tv_ta));
		// Position 1 is the newest pick; its RECOMMENDID is kept so its detail JSON can be polled
		// for the like.
		String newest = ((StockListEntity) lv.getAdapter().getItem(1)).getRECOMMENDID();
		waitFor(() -> trade(Params_common.getStockDetail(app, u.id, newest)).contains("\"ZHANFLAG\":\"1\""));
		// the oldest pick has votes (2 up, 1 down) and a comment by account 1003
		StockListEntity k = (StockListEntity) lv.getAdapter().getItem(6);
		lv.performItemClick(null, 6, 6);
		Intent i = next(m);
		// The detail screen is keyed by the pick's RECOMMENDID and INVESTID taken from the row's
		// data.
		assertEquals(k.getRECOMMENDID(), i.getStringExtra("RECOMMENDID"));
		assertEquals(k.getINVESTID(), i.getStringExtra("INVESTID"));
		StockDetailActivity d = start(StockDetailActivity.class, i);
		waitFor(() -> d.findViewById(R.id.rl_body).getVisibility() == View.VISIBLE);
		assertEquals("贵州茅台", text(d, R.id.tv_stockname));
		// With 2 up and 1 down, 2/3 shows as 66 on the progress bar.
		assertEquals("66", "" + ((ProgressBar) d.findViewById(R.id.my_progress)).getProgress());
		click(d, R.id.img_kz);
		waitFor(() -> "3".equals(text(d, R.id.tv_upnum)));
		// The bull vote makes it 3 up and 1 down, so 3/4 gives 75.
		assertEquals(75, ((ProgressBar) d.findViewById(R.id.my_progress)).getProgress());
		((ListView) d.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		// Tapping the first comment opens a chat with its author, account 1003, passed as
		// recipients.
		Intent chat = next(d);
		assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("1003", chat.getStringExtra("recipients"));
		// ll_8 opens the comment input; this pick already has one comment, so sending makes two.
		click(d, R.id.ll_8);
		((EditText) d.findViewById(R.id.ed_content)).setText("同看好");
		click(d, R.id.btn_send);
		waitFor(() -> "评论 2".equals(text(d, R.id.tv_commentsize)));
		click(d, R.id.ll_share);
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		// the newest pick has no comments: its first one shows in place of the placeholder
		lv.performItemClick(null, 1, 1);
		// Position 1 is the newest pick, which has no comments, so its detail shows the
		// placeholder.
		StockDetailActivity d1 = start(StockDetailActivity.class, next(m));
		waitFor(() -> d1.findViewById(R.id.iv_no_comment).getVisibility() == View.VISIBLE);
		firstComment(d1);
	}

	/** Sends a first comment on a post that has none; the list shows it and the placeholder goes. */
	private static void firstComment(Activity d) {
		// Takes any Activity because both the stock and the share detail screens use the same ids
		// for the input, send button, counter and list.
		click(d, R.id.ll_8);
		((EditText) d.findViewById(R.id.ed_content)).setText("关注");
		click(d, R.id.btn_send);
		// The counter is polled since the list and placeholder change only after the server
		// answers.
		waitFor(() -> "评论 1".equals(text(d, R.id.tv_commentsize)));
		assertEquals(View.VISIBLE, d.findViewById(R.id.listView).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.iv_no_comment).getVisibility());
	}

	/** A second bull vote on the same stock is refused with the server's message: the counts stay. */
	@Test
	public void repeatedVoteLeavesCounts() {
		loggedIn();
		// Builds the intent with the extras StockDetailActivity reads, skipping the feed; the
		// counts below show this pick starts with no votes.
		Intent i = intent(StockDetailActivity.class).putExtra("RECOMMENDID", "1").putExtra("INVESTTYPE", "1")
				.putExtra("MARKETID", "SH").putExtra("INVESTID", "600036").putExtra("INVESTNAME", "招商银行");
		StockDetailActivity d = start(StockDetailActivity.class, i);
		waitFor(() -> d.findViewById(R.id.rl_body).getVisibility() == View.VISIBLE);
		click(d, R.id.img_kz);
		// The first vote succeeds and raises the up count from 0 to 1.
		waitFor(() -> "1".equals(text(d, R.id.tv_upnum)));
		click(d, R.id.img_kz);
		// The second vote is refused with the server's message shown in the dialog's text_hint,
		// and both counts stay as they were.
		assertEquals("您已经看涨过了", text(dialog(R.id.text_hint).getWindow().getDecorView(), R.id.text_hint));
		assertEquals("1", text(d, R.id.tv_upnum));
		assertEquals("0", text(d, R.id.tv_downnum));
	}

	@Test
	public void positionShareComfortLikeDetailAndPictures() {
		Store.User u = loggedIn();
		MainActivity m = circle();
		// tv_02 shows the position-share feed under TAG_03.
		tab(m, R.id.tv_02);
		ListView lv = loaded(feed(m, "TAG_03"));
		View row = row(lv, 1);
		// ll_03 is the comfort control and ll_04 the like; both counters reach 1 and the fresh
		// view shows the adapter data followed.
		row.findViewById(R.id.ll_03).performClick();
		row.findViewById(R.id.ll_04).performClick();
		assertEquals("1", text(row, R.id.tv_comfort));
		assertEquals("1", text(row, R.id.tv_ta));
		assertEquals("1", text(lv.getAdapter().getView(1, null, lv), R.id.tv_comfort));
		ShareListEntity s = (ShareListEntity) lv.getAdapter().getItem(1);
		// The pattern needs ZHANFLAG before ANWEIFLAG, so it depends on the field order in the
		// detail JSON.
		waitFor(() -> trade(Params_common.getShareDetail(app, u.id, s.getSHOWINVESTID())).matches(".*\"ZHANFLAG\":\"1\".*\"ANWEIFLAG\":\"1\".*"));
		// ll_02 on the row opens the detail directly and passes SHOWINVESTID.
		row.findViewById(R.id.ll_02).performClick();
		Intent i = next(m);
		assertEquals(s.getSHOWINVESTID(), i.getStringExtra("SHOWINVESTID"));
		ShareDetailActivity d = start(ShareDetailActivity.class, i);
		// ll_content is visible before loading ends, while ll_body is waited for because it needs
		// the server's reply.
		assertEquals(View.VISIBLE, d.findViewById(R.id.ll_content).getVisibility());
		waitFor(() -> d.findViewById(R.id.ll_body).getVisibility() == View.VISIBLE);
		// tv_comfort01 holds the count followed by 人, which is stripped before comparing.
		assertEquals("1", text(d, R.id.tv_comfort01).replace("人", ""));
		((EditText) d.findViewById(R.id.ed_content)).setText("加油");
		click(d, R.id.btn_send);
		// The post already has one comment, so sending makes two.
		waitFor(() -> "评论 2".equals(text(d, R.id.tv_commentsize)));
		// Tapping ll_10 on a liked post removes the like, and tv_ta falls back to its label.
		click(d, R.id.ll_10);
		assertEquals("赞Ta", text(d, R.id.tv_ta));
		// a post with two pictures: the second one opens in the viewer
		int p = 1;
		// The scan stops at the first post with exactly two pictures; p is kept afterwards so the
		// next scan continues from that post.
		while (((ShareListEntity) lv.getAdapter().getItem(p)).getIMAGELIST().size() != 2) {
			p++;
		}
		lv.performItemClick(null, p, p);
		ShareDetailActivity d2 = start(ShareDetailActivity.class, next(m));
		waitFor(() -> d2.findViewById(R.id.ll_body).getVisibility() == View.VISIBLE);
		android.widget.GridView g = (android.widget.GridView) d2.findViewById(R.id.gridView);
		// Grid position 1 is the second picture, so the viewer's pager must hold both and open on
		// index 1.
		g.performItemClick(null, 1, 1);
		SharePictureActivity pic = start(SharePictureActivity.class, next(d2));
		ViewPager pager = (ViewPager) pic.findViewById(R.id.contentPager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// a post without comments
		while (!"0".equals(((ShareListEntity) lv.getAdapter().getItem(p)).getCOMMENTNUMS())) {
			p++;
		}
		lv.performItemClick(null, p, p);
		ShareDetailActivity d3 = start(ShareDetailActivity.class, next(m));
		waitFor(() -> d3.findViewById(R.id.iv_no_comment).getVisibility() == View.VISIBLE);
		firstComment(d3);
	}

	/** Pull-up appends the next page, an empty page changes nothing, pull-down reloads page one; without the server it ends. */
	@Test
	public void sharePagingAndReload() throws Exception {
		loggedIn();
		MainActivity m = circle();
		tab(m, R.id.tv_02);
		PullToRefreshListView p = feed(m, "TAG_03");
		ListView lv = loaded(p);
		String first = ((ShareListEntity) lv.getAdapter().getItem(1)).getSHOWINVESTID();
		// The first pull-up appends a second page of two posts, taking 10 to 12.
		pull(p, false);
		waitFor(() -> items(lv) == 12);
		// The next page is empty: once the refresh ends the count is still 12.
		pull(p, false);
		waitFor(() -> !p.isRefreshing());
		assertEquals(12, items(lv));
		// Pull-down replaces the list with page one, back to 10 items starting with the same post.
		pull(p, true);
		waitFor(() -> items(lv) == 10);
		assertEquals(first, ((ShareListEntity) lv.getAdapter().getItem(1)).getSHOWINVESTID());
		// With the server unreachable, the refresh still has to end rather than stay spinning.
		withoutServer(() -> {
			pull(p, true);
			waitFor(() -> !p.isRefreshing());
		});
	}

	/** Without the server the detail shows the network prompt and keeps its body hidden. */
	@Test
	public void detailWithoutServerShowsPrompt() throws Exception {
		loggedIn();
		withoutServer(() -> {
			ShareDetailActivity d = start(ShareDetailActivity.class, intent(ShareDetailActivity.class).putExtra("SHOWINVESTID", "1"));
			// The prompt is polled as the latest dialog, and its text_hint holds the network
			// message.
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof Prompt_dialog);
			assertEquals("网络不给力哦", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_hint));
			assertEquals(View.GONE, d.findViewById(R.id.ll_body).getVisibility());
		});
	}

	/** ShareActivity: nothing in the app starts it; its row opens the tapped share. */
	@Test
	public void shareActivityRowOpensTappedShare() {
		loggedIn();
		ShareActivity s = start(ShareActivity.class, intent(ShareActivity.class));
		ListView lv = loaded((PullToRefreshListView) s.findViewById(R.id.listView));
		ShareListEntity first = (ShareListEntity) lv.getAdapter().getItem(1);
		row(lv, 1).findViewById(R.id.ll_01).performClick();
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		lv.performItemClick(row(lv, 1), 1, 1);
		assertEquals(first.getSHOWINVESTID(), next(s).getStringExtra("SHOWINVESTID"));
		// tv_right in the title bar launches AddShareActivity.
		click(s, R.id.tv_right);
		assertEquals(AddShareActivity.class.getName(), next(s).getComponent().getClassName());
	}

	/**
	 * Starts MainActivity and clicks rl_invest_portfoli to show the circle; feed lookups by tag
	 * work only after this.
	 */
	static MainActivity circle() {
		MainActivity m = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		click(m, R.id.rl_invest_portfoli);
		return m;
	}

	/** A tab of the circle's own header (other fragments use the same ids). */
	static void tab(MainActivity m, int id) {
		// idle lets the main looper run the work the click posted before the caller looks up the
		// tab's feed.
		InvestmentCircleFragment.instance.getView().findViewById(id).performClick();
		idle();
	}

	static View row(ListView lv, int position) {
		// ListView keeps children only for visible rows, so the adapter position is shifted by
		// getFirstVisiblePosition; an off-screen row gives null.
		return lv.getChildAt(position - lv.getFirstVisiblePosition());
	}

	static PullToRefreshListView feed(MainActivity m, String tag) {
		// A wrong tag yields no fragment and fails on getView.
		Fragment f = m.getSupportFragmentManager().findFragmentByTag(tag);
		return (PullToRefreshListView) f.getView().findViewById(R.id.listView);
	}

	/** Waits for the first page and lays the rows out. */
	static ListView loaded(PullToRefreshListView p) {
		ListView lv = p.getRefreshableView();
		// The adapter appears once the first page arrives; idling the looper another 100 ms lets
		// layout create the row views that row reads.
		waitFor(() -> lv.getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return lv;
	}
}
