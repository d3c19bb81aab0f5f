/*
 * Exercises the service marketplace under Robolectric: the hot list on the main screen, category
 * pages with tabs and sort, price and category popups, the curated and about pages, service
 * detail, booking with the order it creates, and the provider page. Each test opens screens with
 * start, follows them through the intents they launch (started, next) and polls with waitFor for
 * anything loaded from the server. Popups are found as the application's latest PopupWindow and
 * dialogs through the dialog helper. Results depend on server data such as services 801, 803, 805
 * and 899, and within a test on bookings made in earlier steps.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalmero.activity.AboutTzbActivity;
import com.dalmero.activity.MainActivity;
import com.dalmero.activity.OrderDetailActivity;
import com.dalmero.activity.PersonInfoActivity;
import com.dalmero.activity.PingJiaList_Activity;
import com.dalmero.activity.ReservationServiceActivity;
import com.dalmero.activity.ServiceDetailActivity;
import com.dalmero.activity.ServiceDetailsActivity;
import com.dalmero.activity.ServiceTypeListActivity;
import com.dalmero.activity.about1Activity;
import com.dalmero.entity.SubItemEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.invest.dalmero.R;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

import org.junit.Test;

import java.util.List;

/** The service marketplace: hot list, categories, curated lists, service detail, booking, provider page. */
public class ServiceTest extends AppTest {

	/**
	 * Only the most recent popup in the whole application is returned, so it must be read right
	 * after the click that opens it.
	 */
	private static PopupWindow popup() {
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * A non-empty action button text is taken as the sign that the service detail has loaded.
	 */
	private ServiceDetailsActivity details(String servid) {
		ServiceDetailsActivity d = start(ServiceDetailsActivity.class, intent(ServiceDetailsActivity.class).putExtra("SERVID", servid));
		waitFor(() -> text(d, R.id.tv_go).length() > 0);
		return d;
	}

	@Test
	public void hotServicesPageRefreshAndOpen() {
		loggedIn();
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		// This row switches the main screen to the service marketplace.
		click(m, R.id.rl_invest_marketopp);
		ListView lv = (ListView) m.findViewById(R.id.listView);
		waitFor(() -> lv.getAdapter() != null);
		// The first page holds 10 services.
		assertEquals(10, lv.getAdapter().getCount());
		PullToRefreshBase<?> scv = (PullToRefreshBase<?>) m.findViewById(R.id.scv);
		// pull with false loads the next page, giving 20 rows; pull with true refreshes back to
		// the first 10.
		pull(scv, false);
		waitFor(() -> lv.getAdapter().getCount() == 20);
		pull(scv, true);
		waitFor(() -> lv.getAdapter().getCount() == 10);
		// The first row's SERVID is kept to compare with the intent its click launches.
		String first = ((com.dalmero.entity.HotNewItemEntity) lv.getAdapter().getItem(0)).getSERVID();
		lv.performItemClick(null, 0, 0);
		assertEquals(first, started(m, ServiceDetailsActivity.class).getStringExtra("SERVID"));
	}

	@Test
	public void shortcutsOpenCategoryCuratedListAndAbout() {
		// No login here; these shortcuts work logged out.
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		click(m, R.id.rl_invest_marketopp);
		click(m, R.id.ll_03);
		Intent cat = started(m, ServiceDetailActivity.class);
		// ll_03 opens the category with PARENTID "2" and passes its 4 subcategories as the
		// serializable "listdata" extra.
		assertEquals("2", cat.getStringExtra("PARENTID"));
		List<SubItemEntity> subs = (List<SubItemEntity>) cat.getSerializableExtra("listdata");
		assertEquals("保险规划", subs.get(0).getPARENTNAME());
		assertEquals(4, subs.size());

		click(m, R.id.ll_getList1);
		ServiceTypeListActivity free = start(ServiceTypeListActivity.class, started(m, ServiceTypeListActivity.class));
		assertEquals("免费尝鲜", text(free, R.id.tv_title));
		PullToRefreshListView fl = (PullToRefreshListView) free.findViewById(R.id.listView);
		waitFor(() -> rows(fl) > 0);
		// Every listed row, at adapter positions 1 through rows(fl), must show the free price.
		for (int k = 1; k <= rows(fl); k++) {
			assertEquals("免费", ((TextView) fl.getRefreshableView().getAdapter().getView(k, null, fl.getRefreshableView()).findViewById(R.id.tv_price)).getText().toString());
		}
		fl.getRefreshableView().performItemClick(null, 1, 0);
		assertNotNull(started(free, ServiceDetailsActivity.class).getStringExtra("SERVID"));

		// Both about shortcuts open the same activity; the WeChat image is visible for ll_about02
		// and gone for ll_about01.
		click(m, R.id.ll_about02);
		AboutTzbActivity about = start(AboutTzbActivity.class, started(m, AboutTzbActivity.class));
		assertEquals("大咖召集令", text(about, R.id.tv_00));
		assertEquals(View.VISIBLE, about.findViewById(R.id.img_wx).getVisibility());
		click(m, R.id.ll_about01);
		about = start(AboutTzbActivity.class, started(m, AboutTzbActivity.class));
		assertEquals(View.GONE, about.findViewById(R.id.img_wx).getVisibility());
	}

	/** The intent ServiceFragment builds for category PARENTID (through 11001). */
	private Intent category(int row) {
		MainActivity m = start(MainActivity.class, intent(MainActivity.class));
		click(m, R.id.rl_invest_marketopp);
		// row is the id of the clicked category shortcut.
		click(m, row);
		return started(m, ServiceDetailActivity.class);
	}

	@Test
	public void categoryTabsSortPriceFilterAndPaging() {
		ServiceDetailActivity c = start(ServiceDetailActivity.class, category(R.id.ll_01));
		assertEquals("股票投资", text(c, R.id.tv_title));
		PullToRefreshListView l = (PullToRefreshListView) c.findViewById(R.id.listView);
		// The category has 4 rows, and pulling for more still gives 4, so there is only one page.
		waitFor(() -> rows(l) == 4);
		pull(l, false);
		waitFor(() -> rows(l) == 4);
		// tab 组合建议 (CHILDID 2)
		android.view.ViewGroup tabs = (android.view.ViewGroup) c.findViewById(R.id.myLinear);
		assertEquals(4, tabs.getChildCount());
		// Tab 2 narrows the list to its 2 services.
		tabs.getChildAt(2).performClick();
		waitFor(() -> rows(l) == 2);
		// sort by lowest price
		click(c, R.id.rl_left);
		PopupWindow p = popup();
		((GridView) p.getContentView().findViewById(R.id.gridView)).performItemClick(null, 3, 0);
		assertEquals("价格最低", text(c, R.id.tv_left));
		assertFalse(p.isShowing());
		// After sorting, the two rows come back in price order, and the test polls until the
		// second one is in place.
		waitFor(() -> rows(l) == 2 && "私募组合分享".equals(item(l, 2)));
		assertEquals("持仓组合优化", item(l, 1));
		// price range 0-100元: nothing
		click(c, R.id.rl_right);
		((GridView) popup().getContentView().findViewById(R.id.gridView)).performItemClick(null, 1, 0);
		waitFor(() -> c.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, l.getVisibility());
		// the category grid: back to 全部 keeps the price range
		click(c, R.id.ll_down);
		((GridView) popup().getContentView().findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		waitFor(() -> l.getVisibility() == View.VISIBLE && rows(l) == 2);
		assertEquals("新股申购指导", item(l, 1));
		// The row at position 2 opens service 801.
		l.getRefreshableView().performItemClick(null, 2, 0);
		assertEquals("801", started(c, ServiceDetailsActivity.class).getStringExtra("SERVID"));
	}

	/**
	 * Reads the service name at an adapter position of the pull-to-refresh list.
	 */
	private static String item(PullToRefreshListView l, int pos) {
		return ((com.dalmero.entity.HotNewItemEntity) l.getRefreshableView().getAdapter().getItem(pos)).getSERVNAME();
	}

	@Test
	public void bookServiceThenViewItsOrder() {
		loggedIn();
		// Service 801 is bookable at 99元 a time; its detail first offers booking.
		ServiceDetailsActivity d = details("801");
		assertEquals("马上预约", text(d, R.id.tv_go));
		assertEquals("￥99元/次", text(d, R.id.tv_price));
		click(d, R.id.ll_submit);
		ReservationServiceActivity r = start(ReservationServiceActivity.class, started(d, ReservationServiceActivity.class));
		assertEquals("个股诊断", text(r, R.id.tv_name));
		type(r, R.id.ed_name, "张三");
		type(r, R.id.ed_phone, "13912345678");
		type(r, R.id.ed_content, "周末有空");
		click(r, R.id.tv_submit);
		// dialog finds the shown dialog that has tv_ok1; it reports the booking.
		Dialog ok = dialog(R.id.tv_ok1);
		assertEquals("预约成功", ((TextView) ok.findViewById(R.id.tv_01)).getText().toString());
		ok.findViewById(R.id.tv_ok1).performClick();
		// Confirming opens the new order, and its ORDERID is kept for the second visit.
		Intent o = started(r, OrderDetailActivity.class);
		String orderId = o.getStringExtra("ORDERID");
		OrderDetailActivity od = start(OrderDetailActivity.class, o);
		waitFor(() -> text(od, R.id.tv_static1).length() > 0);
		assertEquals("待支付", text(od, R.id.tv_static1));
		assertEquals("张三", text(od, R.id.tv_cusname));

		// the service now leads to its order, which can still be cancelled
		ServiceDetailsActivity again = details("801");
		assertEquals("查看订单详情", text(again, R.id.tv_go));
		click(again, R.id.ll_submit);
		Intent view = started(again, OrderDetailActivity.class);
		assertEquals(orderId, view.getStringExtra("ORDERID"));
		OrderDetailActivity od2 = start(OrderDetailActivity.class, view);
		// The order is still open, so the cancel action is visible.
		assertEquals(View.VISIBLE, od2.findViewById(R.id.tv_right).getVisibility());
		assertEquals("取消预约", text(od2, R.id.tv_right));
	}

	@Test
	public void bookingIsRefusedWithoutNameOrValidPhoneAndTwice() {
		loggedIn();
		ServiceDetailsActivity d = details("803");
		assertEquals("免费", text(d, R.id.tv_price));
		click(d, R.id.ll_submit);
		ReservationServiceActivity r = start(ReservationServiceActivity.class, started(d, ReservationServiceActivity.class));
		// A name of only spaces counts as empty.
		type(r, R.id.ed_name, "  ");
		click(r, R.id.tv_submit);
		assertEquals("名字不能为空", toast());
		type(r, R.id.ed_name, "李四");
		click(r, R.id.tv_submit);
		assertEquals("电话不能为空", toast());
		type(r, R.id.ed_phone, "12345");
		click(r, R.id.tv_submit);
		// The wrong-number message is polled for rather than read at once.
		waitFor(() -> "请填写正确的手机号码".equals(toast()));
		type(r, R.id.ed_phone, "13912345678");
		click(r, R.id.tv_submit);
		// The valid booking goes through; its confirmation opens the order.
		dialog(R.id.tv_ok1).findViewById(R.id.tv_ok1).performClick();
		started(r, OrderDetailActivity.class);
		// back on the form, a second booking of the same service
		click(r, R.id.tv_submit);
		waitFor(() -> "您已预约该服务，请查看订单".equals(toast()));
	}

	@Test
	public void consultAndProviderPage() {
		ServiceDetailsActivity d = details("805");
		// Consulting opens a chat with the service id as recipient and the service name as
		// contact.
		click(d, R.id.ll_send);
		Intent chat = started(d, ChattingActivity.class);
		assertEquals("805", chat.getStringExtra("recipients"));
		assertEquals("基金持仓诊断", chat.getStringExtra("contact_user"));
		start(ChattingActivity.class, chat);

		// img_right1 opens the provider's page, identified by SERVERID 502.
		click(d, R.id.img_right1);
		Intent pi = started(d, PersonInfoActivity.class);
		assertEquals("502", pi.getStringExtra("SERVERID"));
		PersonInfoActivity p = start(PersonInfoActivity.class, pi);
		waitFor(() -> text(p, R.id.tv_name).length() > 0);
		assertEquals("李晓梅", text(p, R.id.tv_name));
		RecyclerView services = (RecyclerView) p.findViewById(R.id.rv_service);
		RecyclerView reviews = (RecyclerView) p.findViewById(R.id.rv_pingjia);
		RecyclerView recs = (RecyclerView) p.findViewById(R.id.rv_tuijian);
		// The provider page holds 3 services, 3 reviews and 1 recommendation.
		assertEquals(3, services.getAdapter().getItemCount());
		assertEquals(3, reviews.getAdapter().getItemCount());
		assertEquals(1, recs.getAdapter().getItemCount());
		click(p, R.id.img_right);
		assertEquals("805", started(p, ChattingActivity.class).getStringExtra("recipients"));

		// share by SMS
		click(p, R.id.img_right1);
		// The SMS share starts an intent with the bare "smsto:" URI and a prepared body.
		popup().getContentView().findViewById(R.id.view_sms).performClick();
		Intent sms = next(p);
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").startsWith("向你分享"));

		// more reviews of the last review's service
		View lastReview = reviews.getLayoutManager().findViewByPosition(2);
		assertEquals(View.VISIBLE, lastReview.findViewById(R.id.tv_more_pingjia).getVisibility());
		lastReview.findViewById(R.id.tv_more_pingjia).performClick();
		Intent more = started(p, PingJiaList_Activity.class);
		assertEquals("502", more.getStringExtra("SERVERID"));
		PingJiaList_Activity list = start(PingJiaList_Activity.class, more);
		RecyclerView all = (RecyclerView) list.findViewById(R.id.rv_pingjia_list);
		waitFor(() -> all.getAdapter() != null);
		// The full review list for provider 502 has at least two entries.
		assertTrue(all.getAdapter().getItemCount() >= 2);

		// a service row and a recommendation open their service
		services.getLayoutManager().findViewByPosition(2).performClick();
		assertEquals("806", started(p, ServiceDetailsActivity.class).getStringExtra("SERVID"));
		recs.getLayoutManager().findViewByPosition(0).performClick();
		assertEquals("823", started(p, ServiceDetailsActivity.class).getStringExtra("SERVID"));
	}

	@Test
	public void unknownServiceShowsServerMessageAndCannotBeBooked() {
		// Service 899 does not exist; the server's message is shown as a toast.
		ServiceDetailsActivity d = start(ServiceDetailsActivity.class, intent(ServiceDetailsActivity.class).putExtra("SERVID", "899"));
		waitFor(() -> "服务不存在".equals(toast()));
		click(d, R.id.ll_submit);
		// With no service loaded, the booking button launches nothing.
		assertNull(next(d));
	}

	@Test
	public void about1RunsThroughItsOwnIntent() {
		about1Activity a = start(about1Activity.class, intent(about1Activity.class));
		assertEquals("预约服务", text(a, R.id.tv_title));
		// Submitting on this page launches no activity.
		click(a, R.id.tv_submit);
		assertNull(next(a));
	}
}
