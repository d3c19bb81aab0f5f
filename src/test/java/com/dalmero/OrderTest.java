/*
 * Tests service orders under Robolectric: the list by status, detail, cancel, remind, payment and
 * refund. Orders are made by book(), which sends the reservation request the app sends and reads
 * ORDERID from the reply; service 803 books free and lands at 待确认, 801 costs 99 and lands at 待支付.
 * Later screens are started from intents earlier screens produced, so the extras passed from list
 * to detail, pay and refund are checked on the way. Only backend.paymentNotice marks an order paid
 * here. Gallery answers media-store queries with one picture so the image picker has something to
 * pick.
 */
package com.dalmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmero.activity.ApplyRefundActivity;
import com.dalmero.activity.ImagesSelectorActivity;
import com.dalmero.activity.OrderActivity;
import com.dalmero.activity.OrderDetailActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Params_common;
import com.dalmero.entity.ResultEntity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.invest.dalmero.R;
import com.invest.dalmero.wxapi.WXPayEntryActivity;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Service orders: list by status, detail, cancel, remind, pay, refund. */
public class OrderTest extends AppTest {

	/** Books a service (trade 11009, as ReservationServiceActivity sends it); answers the ORDERID. */
	private String book(String servid, String serverid) {
		// Common.USERID must be set, by loggedIn(), before booking, since it names who books; Gson
		// maps the raw reply onto ResultEntity.
		return new Gson().fromJson(trade(Params_common.reservationSrvice(app, servid, serverid, "王五", "13700000000", "",
				Common.USERID)), ResultEntity.class).getORDERID();
	}

	/** The detail of an order as OrderActivity opens it from tab 1, loaded. */
	private OrderDetailActivity detail(String orderId, String price) {
		// sprice is the displayed price: 0 shows as 免费 and 99 as ￥99.
		Intent i = intent(OrderDetailActivity.class).putExtra("ORDERID", orderId).putExtra("sprice", price)
				.putExtra("head", "").putExtra("type", 1);
		OrderDetailActivity d = start(OrderDetailActivity.class, i);
		// The status label fills only once the detail reply arrives, so non-empty text means
		// loaded.
		waitFor(() -> text(d, R.id.tv_static1).length() > 0);
		return d;
	}

	@Test
	public void ordersByStatusTabOpenDetailAndChat() {
		loggedIn();
		book("803", "501");
		String paid = book("801", "501");
		OrderActivity o = start(OrderActivity.class, intent(OrderActivity.class));
		PullToRefreshListView l = (PullToRefreshListView) o.findViewById(R.id.listView);
		// Both ongoing orders are on tab 1; the list has a header row, so adapter positions 1 and
		// 2 are the orders, the later booking (801) first.
		waitFor(() -> rows(l) == 2);
		ListView lv = l.getRefreshableView();
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("个股诊断", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
		assertEquals("待确认", ((TextView) lv.getAdapter().getView(2, null, lv).findViewById(R.id.tv_type)).getText().toString());

		lv.performItemClick(null, 1, 0);
		Intent i = started(o, OrderDetailActivity.class);
		assertEquals(paid, i.getStringExtra("ORDERID"));
		assertEquals(1, i.getIntExtra("type", 0));
		OrderDetailActivity d = start(OrderDetailActivity.class, i);
		waitFor(() -> text(d, R.id.tv_static1).length() > 0);
		assertEquals("待支付", text(d, R.id.tv_static1));
		assertEquals("￥99", text(d, R.id.tv_price));
		assertEquals(View.VISIBLE, d.findViewById(R.id.tv_pay).getVisibility());
		click(d, R.id.ll_bottom_01);
		// The first bottom button opens a chat addressed to service 801 under the service's name.
		Intent chat = started(d, ChattingActivity.class);
		assertEquals("801", chat.getStringExtra("recipients"));
		assertEquals("个股诊断", chat.getStringExtra("contact_user"));

		// Tab 3 has no orders yet, so the list is empty and ll_null shows.
		click(o, R.id.rl_03);
		waitFor(() -> rows(l) == 0);
		assertEquals(View.VISIBLE, o.findViewById(R.id.ll_null).getVisibility());
	}

	@Test
	public void cancelIsOfferedOnlyForOngoingOrders() {
		loggedIn();
		String id = book("803", "501");
		OrderDetailActivity d = detail(id, "0");
		assertEquals("待确认", text(d, R.id.tv_static1));
		assertEquals("免费", text(d, R.id.tv_price));
		assertEquals("取消预约", text(d, R.id.tv_right));
		click(d, R.id.tv_right);
		// btn_02 in the confirmation dialog carries out the cancel.
		dialog(R.id.btn_02).findViewById(R.id.btn_02).performClick();
		waitFor(() -> "已取消".equals(text(d, R.id.tv_static1)));
		// A cancelled order hides both the cancel button and the remind button.
		assertEquals(View.GONE, d.findViewById(R.id.tv_right).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.ll_bottom_02).getVisibility());

		// the cancelled order is listed under tab 3, and opened from there offers no cancel
		OrderActivity o = start(OrderActivity.class, intent(OrderActivity.class));
		PullToRefreshListView l = (PullToRefreshListView) o.findViewById(R.id.listView);
		// Tab 1 is empty because its only order is now cancelled; tab 3 then lists it.
		waitFor(() -> rows(l) == 0);
		click(o, R.id.rl_03);
		waitFor(() -> rows(l) == 1);
		// Position 1 again because of the list header.
		l.getRefreshableView().performItemClick(null, 1, 0);
		OrderDetailActivity c = start(OrderDetailActivity.class, started(o, OrderDetailActivity.class));
		waitFor(() -> text(c, R.id.tv_static1).length() > 0);
		assertEquals("已取消", text(c, R.id.tv_static1));
		assertEquals(View.GONE, c.findViewById(R.id.tv_right).getVisibility());
	}

	@Test
	public void remindOnlyWhileAwaitingConfirmationAndNotTooOften() {
		loggedIn();
		OrderDetailActivity free = detail(book("803", "501"), "0");
		click(free, R.id.ll_bottom_02);
		Dialog sent = dialog(R.id.tv_ok1);
		assertEquals("提醒发送成功", ((TextView) sent.findViewById(R.id.tv_01)).getText().toString());
		// A second reminder right after the first is refused with a toast.
		sent.findViewById(R.id.tv_ok1).performClick();
		click(free, R.id.ll_bottom_02);
		waitFor(() -> "已提醒过服务方，请10分钟后再试".equals(toast()));

		// an order waiting for payment has nothing to remind
		OrderDetailActivity paid = detail(book("801", "501"), "99");
		// For an order awaiting payment the tap must do nothing: the latest dialog is the same
		// object and the toast count is unchanged.
		Dialog last = ShadowDialog.getLatestDialog();
		int toasts = ShadowToast.shownToastCount();
		click(paid, R.id.ll_bottom_02);
		assertSame(last, ShadowDialog.getLatestDialog());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void paymentNeverCompletes() {
		loggedIn();
		String id = book("801", "501");
		OrderDetailActivity d = detail(id, "99");
		click(d, R.id.tv_pay);
		// The pay screen receives the service, server and order ids.
		Intent i = started(d, WXPayEntryActivity.class);
		assertEquals("801", i.getStringExtra("SERVID"));
		assertEquals("501", i.getStringExtra("SERVERID"));
		assertEquals(id, i.getStringExtra("ORDERID"));
		WXPayEntryActivity pay = start(WXPayEntryActivity.class, i);
		assertEquals("￥99", text(pay, R.id.tv_price));

		// WeChat is not installed: the request goes nowhere
		click(pay, R.id.rl_wxzf);
		Dialog wait = ShadowDialog.getLatestDialog();
		// The progress dialog closes with no toast, and the order stays unpaid.
		waitFor(() -> !wait.isShowing());
		assertNull(toast());
		// Alipay answers that the order was not paid, and the server agrees
		click(pay, R.id.rl_zfb);
		waitFor(() -> "订单尚未支付".equals(toast()));
		assertTrue(ShadowToast.showedToast("支付失败"));
		// A fresh detail re-reads the status from the server, which still says unpaid.
		assertEquals("待支付", text(detail(id, "99"), R.id.tv_static1));

		// once cancelled, the pay button hides, and the server too refuses to pay
		click(d, R.id.tv_right);
		dialog(R.id.btn_02).findViewById(R.id.btn_02).performClick();
		waitFor(() -> "已取消".equals(text(d, R.id.tv_static1)));
		assertEquals(View.GONE, d.findViewById(R.id.tv_pay).getVisibility());
		// The hidden pay button is still clicked to reach the pay screen for a cancelled order and
		// see the server refuse payment.
		click(d, R.id.tv_pay);
		WXPayEntryActivity pay2 = start(WXPayEntryActivity.class, started(d, WXPayEntryActivity.class));
		click(pay2, R.id.rl_zfb);
		waitFor(() -> "订单当前状态无需支付".equals(toast()));
	}

	@Test
	public void refundWithPhotoOnlyForAPaidOrder() throws Exception {
		loggedIn();
		String id = book("801", "501");
		Intent i = intent(ApplyRefundActivity.class).putExtra("orderid", id).putExtra("sprice", "99");
		ApplyRefundActivity r = start(ApplyRefundActivity.class, i);
		assertEquals("￥99", text(r, R.id.tv_price));
		click(r, R.id.tv_submit);
		// Submitting before a reason is chosen only toasts.
		assertEquals("请选择退款原因", toast());

		click(r, R.id.tv_reason);
		Dialog reasons = dialog(R.id.year);
		// Confirming without changing the selection sets 协商一致退款 and closes the dialog.
		reasons.findViewById(R.id.tv_ok).performClick();
		assertEquals("协商一致退款", text(r, R.id.tv_reason));
		assertFalse(reasons.isShowing());

		// a picture from the gallery through the image picker
		Gallery.picture = new File(app.getCacheDir(), "receipt.png");
		FileOutputStream out = new FileOutputStream(Gallery.picture);
		// A real 64x64 PNG is written so the picker gets a decodable file with a nonzero size.
		Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Registers Gallery under the media-store authority, so image queries reach it.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		GridView g = (GridView) r.findViewById(R.id.gridView);
		// The last grid cell is the add cell; it opens the picker allowing up to 3 pictures.
		g.performItemClick(null, g.getAdapter().getCount() - 1, 0);
		Intent pick = started(r, ImagesSelectorActivity.class);
		assertEquals(3, pick.getIntExtra("num", 0));
		ImagesSelectorActivity s = start(ImagesSelectorActivity.class, pick);
		GridView sg = (GridView) s.findViewById(R.id.gridView);
		waitFor(() -> sg.getAdapter() != null);
		// One picture gives two cells, the picture being at position 1.
		assertEquals(2, sg.getAdapter().getCount());
		sg.performItemClick(null, 1, 0);
		click(s, R.id.tv_right);
		assertTrue(s.isFinishing());
		// Robolectric does not pass results between activities on its own, so the picker's result
		// is handed to the refund screen by hand.
		shadowOf(r).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		assertEquals(Gallery.picture.getPath(), Common.listImages.get(0));
		// The grid grows to 2: the chosen picture plus the add cell.
		waitFor(() -> g.getAdapter().getCount() == 2);

		click(r, R.id.tv_submit);
		// The server refuses a refund for an unpaid order, and the screen stays open.
		waitFor(() -> "订单未付款，不能申请退款".equals(toast()));
		assertFalse(r.isFinishing());

		// once the payment provider reports the order paid, the detail offers the refund and takes it
		backend.paymentNotice(id);
		OrderDetailActivity d = detail(id, "99");
		assertEquals("已付款", text(d, R.id.tv_static1));
		click(d, R.id.tv_right);
		// On a paid order tv_right opens the refund screen for the same order.
		assertEquals(id, started(d, ApplyRefundActivity.class).getStringExtra("orderid"));
		// Submitting again on the earlier refund screen now succeeds and closes it, and the order
		// moves to 退款中.
		click(r, R.id.tv_submit);
		waitFor(r::isFinishing);
		assertEquals("退款中", text(detail(id, "99"), R.id.tv_static1));
	}

	/** The device's media store, absent under Robolectric: a gallery holding one picture. */
	public static class Gallery extends QueryOnlyProvider {
		/**
		 * Static because the provider instance is made by Robolectric, not by the test, and must
		 * reach the file the test wrote.
		 */
		static File picture;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers one row for any query, ignoring the uri, selection and sort order.
			MatrixCursor c = new MatrixCursor(projection);
			Object[] row = new Object[projection.length];
			for (int k = 0; k < projection.length; k++) {
				String col = projection[k];
				// Path, name, PNG type and file size fill their columns; any other requested
				// column gets 1.
				row[k] = col.equals(MediaStore.Images.Media.DATA) ? picture.getPath()
						: col.equals(MediaStore.Images.Media.DISPLAY_NAME) ? picture.getName()
						: col.equals(MediaStore.Images.Media.MIME_TYPE) ? "image/png"
						: col.equals(MediaStore.Images.Media.SIZE) ? picture.length() : 1;
			}
			c.addRow(row);
			return c;
		}
	}

	@Test
	public void unknownOrderShowsTheServerMessage() {
		loggedIn();
		OrderDetailActivity d = start(OrderDetailActivity.class, intent(OrderDetailActivity.class)
				.putExtra("ORDERID", "20200101000000999").putExtra("sprice", "99").putExtra("head", "").putExtra("type", 1));
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("订单不存在", toast());
	}
}
