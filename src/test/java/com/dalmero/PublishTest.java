package com.dalmero;

import static com.dalmero.CircleTest.circle;
import static com.dalmero.CircleTest.feed;
import static com.dalmero.CircleTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalmero.activity.AddShareActivity;
import com.dalmero.activity.AddStockRecomentActivity;
import com.dalmero.activity.ImagesSelectorActivity;
import com.dalmero.activity.ImgViewpagerActivity;
import com.dalmero.activity.InvestmentsListActivity;
import com.dalmero.activity.LocationActivity;
import com.dalmero.activity.MainActivity;
import com.dalmero.activity.MosaicActivity;
import com.dalmero.activity.StockRecomentActivity;
import com.dalmero.activity.TagActivity;
import com.dalmero.common.Common;
import com.dalmero.common.Params_common;
import com.dalmero.entity.ShareListEntity;
import com.dalmero.entity.StockListEntity;
import com.dalmero.fragment.InvestmentCircleFragment;
import com.invest.dalmero.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.backend.Store;

/** Publishing to the investment circle: a position share and a stock pick. */
public class PublishTest extends AppTest {

	@Before
	public void emptyImageFolders() {
		// Each folder is emptied file by file before the folder itself is deleted, because
		// File.delete fails on a non-empty directory; for a folder that does not exist, listFiles
		// returns null and the loop guard skips it.
		for (String dir : new String[] { Common.moasicpath, Common.stockpath }) {
			File[] files = new File(dir).listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				files[i].delete();
			}
			new File(dir).delete();
		}
		// paths is static, so without this pictures added by one test would still be gallery rows
		// in the next.
		Gallery.paths.clear();
		Robolectric.setupContentProvider(Gallery.class, "media");
	}

	@Test
	public void publishShareWithMosaicPicture() {
		loggedIn();
		MainActivity m = circle();
		// The controller is kept rather than only the activity, so the test can pause and resume
		// the screen later, which makes it re-read its pictures.
		ActivityController<AddShareActivity> c = ctl(AddShareActivity.class, plus(m, R.id.img_01));
		AddShareActivity a = c.get();
		// As the only gallery entry this picture gets id 1, which is the id the picker result
		// below points at.
		Gallery.paths.add(picture());
		click(a, R.id.img_add);
		Intent pick = next(a);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Plays the system picker returning .../media/1; Gallery resolves id 1 to the picture's
		// file path, which the share screen passes on to the mosaic editor as the "uri" extra.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent mosaic = next(a);
		assertEquals(picture(), mosaic.getStringExtra("uri"));
		MosaicActivity mo = start(MosaicActivity.class, mosaic);
		// Confirming in the mosaic editor finishes it; the picture it saves is what the share
		// screen shows after resuming.
		click(mo, R.id.tv_right);
		assertTrue(mo.isFinishing());
		// The screen picks up the saved picture only on resume; the grid then has 2 cells for the
		// one picture.
		c.pause().resume();
		assertEquals(2, ((AdapterView<?>) a.findViewById(R.id.gridView)).getCount());
		((EditText) a.findViewById(R.id.ed_content)).setText("今天加仓银行股");
		click(a, R.id.tv_right);
		// The upload is asynchronous, so the test polls until the screen finishes before it reads
		// the toast.
		waitFor(a::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// the circle turns to the position shares, where the new post comes first
		Fragment shares = m.getSupportFragmentManager().findFragmentByTag("TAG_03");
		assertTrue(shares != null && shares.isVisible());
		ListView lv = loaded(feed(m, "TAG_03"));
		// Adapter position 1 is read as the first post of the feed.
		ShareListEntity s = (ShareListEntity) lv.getAdapter().getItem(1);
		assertEquals("今天加仓银行股", s.getCONTENT());
		assertEquals(1, s.getIMAGELIST().size());
	}

	/** Tags: none ticked is refused; the ticked ones show joined by "," and go up joined by "|". */
	@Test
	public void tagsShowAndGoUp() throws Exception {
		// The user is kept because the posts are read back by its id at the end.
		Store.User u = loggedIn();
		ActivityController<AddShareActivity> c = ctl(AddShareActivity.class, intent(AddShareActivity.class));
		AddShareActivity a = c.get();
		click(a, R.id.rl_tag);
		// next(a) is the intent the tag row launched; the tag screen is started from it directly.
		TagActivity t = start(TagActivity.class, next(a));
		// 确定 before the list came back asks for a tag too
		click(t, R.id.tv_right);
		assertEquals("请至少勾选一项", ShadowToast.getTextOfLatestToast());
		ListView lv = (ListView) t.findViewById(R.id.listView);
		// Confirming with the list loaded but nothing ticked must still be refused, so the test
		// waits for the adapter first.
		waitFor(() -> lv.getAdapter() != null);
		click(t, R.id.tv_right);
		assertEquals("请至少勾选一项", ShadowToast.getTextOfLatestToast());
		// Ticks rows 0 and 2; they come back as the two shown tag names and go up as TAGIDs "1"
		// and "3".
		lv.performItemClick(null, 0, 0);
		lv.performItemClick(null, 2, 2);
		click(t, R.id.tv_right);
		assertTrue(t.isFinishing());
		// The chosen tags appear in tv_type only after the share screen resumes.
		c.pause().resume();
		assertEquals("晒收益,投资心得", text(a, R.id.tv_type));
		((EditText) a.findViewById(R.id.ed_content)).setText("只谈心得");
		// A share needs at least one picture, so one is put straight into the picture folder
		// instead of going through the picker.
		mosaicPicture(0);
		click(a, R.id.tv_right);
		waitFor(a::isFinishing);
		// The user's shares are fetched with the request Params_common.getshare builds, and the
		// raw JSON is kept for the pattern check.
		String json = trade(Params_common.getshare(app, "0", "", u.id));
		// The lazy pattern requires the new CONTENT and, after it, a TAG array whose first object
		// has TAGID "1" and whose second starts with TAGID "3"; json is the failure message, so a
		// mismatch shows the whole body.
		assertTrue(json, json.matches("\\{.*?\"CONTENT\":\"只谈心得\".*?\"TAG\":\\[\\{\"TAGID\":\"1\".*?\\},\\{\"TAGID\":\"3\".*"));
	}

	/** The fix (the location stand-in's default, People's Square) is turned into an address; a nearby place picked in LocationActivity replaces it. */
	@Test
	public void locationRows() {
		loggedIn();
		ActivityController<AddShareActivity> c = ctl(AddShareActivity.class, intent(AddShareActivity.class));
		AddShareActivity a = c.get();
		// The address is filled in asynchronously from the position fix, so the test polls the
		// location row.
		waitFor(() -> "上海市黄浦区人民大道".equals(text(a, R.id.tv_location)));
		click(a, R.id.rl_location);
		LocationActivity l = start(LocationActivity.class, next(a));
		((ListView) l.findViewById(R.id.listView)).performItemClick(null, 1, 1);
		assertTrue(l.isFinishing());
		// Resuming lets the share screen show the place picked in the location screen.
		c.pause().resume();
		assertEquals("外滩", text(a, R.id.tv_location));
	}

	/** A failed upload says so and keeps the screen with its picture. */
	@Test
	public void shareUploadFailureKeepsScreenAndPicture() throws Exception {
		loggedIn();
		AddShareActivity a = start(AddShareActivity.class, intent(AddShareActivity.class));
		mosaicPicture(0);
		((EditText) a.findViewById(R.id.ed_content)).setText("断网时发");
		// withoutServer runs the block with the server unreachable, so the post must fail and show
		// the failure toast.
		withoutServer(() -> {
			click(a, R.id.tv_right);
			toast("发布失败");
		});
		assertFalse(a.isFinishing());
		// Exactly one file left in the folder proves the failed post kept the saved picture.
		assertEquals(1, new File(Common.moasicpath).listFiles().length);
	}

	/** Six pictures are the most; an existing but empty picture folder stops the post. */
	@Test
	public void pictureRules() throws Exception {
		loggedIn();
		// Saves pictures 0.png through 5.png, filling the folder to the limit of six before the
		// screen opens.
		for (int i = 0; i < 6; i++) {
			mosaicPicture(i);
		}
		AddShareActivity a = start(AddShareActivity.class, intent(AddShareActivity.class));
		click(a, R.id.img_add);
		assertEquals("一次最多只能上传6张图片", ShadowToast.getTextOfLatestToast());
		// At the limit, the add button only shows the toast and launches no picker.
		assertNull(next(a));
		// Deleting the files but not the folder gives the existing but empty folder the rule is
		// about.
		for (File f : new File(Common.moasicpath).listFiles()) {
			f.delete();
		}
		((EditText) a.findViewById(R.id.ed_content)).setText("没有图");
		click(a, R.id.tv_right);
		assertEquals("请至少添加一张图片", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void publishGoldPick() {
		loggedIn();
		MainActivity m = circle();
		// img_02 is the chooser's other choice, which opens the stock-pick screen.
		ActivityController<AddStockRecomentActivity> c = ctl(AddStockRecomentActivity.class, plus(m, R.id.img_02));
		AddStockRecomentActivity a = c.get();
		click(a, R.id.rl_stock);
		StockRecomentActivity sr = start(StockRecomentActivity.class, next(a));
		// ll_04 picks gold; the intent it sends back is delivered with newIntent, so the same pick
		// screen instance receives it.
		click(sr, R.id.ll_04);
		c.newIntent(next(sr));
		assertEquals("黄金", text(a, R.id.tv_stockname));
		// The current price loads asynchronously; the test waits until the price text ends in "元".
		waitFor(() -> text(a, R.id.tv_nowPrice).endsWith("元"));
		// Next year keeps the end date in the future; pickChecksAndPastEndDate shows that a past
		// date is refused.
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		// Month 0 is January, as in Calendar and DatePicker, so the screen shows year + "年01月15日".
		endDate(a, year, 0, 15);
		assertEquals(year + "年01月15日", text(a, R.id.tv_date1));
		Gallery.paths.add(picture());
		click(a, R.id.img_add);
		Intent choose = next(a);
		// The selector is started from the intent the add button launched, and that same intent is
		// used later to hand the result back.
		ImagesSelectorActivity sel = start(ImagesSelectorActivity.class, choose);
		AdapterView<?> grid = (AdapterView<?>) sel.findViewById(R.id.gridView);
		waitFor(() -> grid.getAdapter() != null);
		// Position 1 selects the gallery's single picture; position 0 is not a picture cell.
		grid.performItemClick(null, 1, 1);
		idle();
		// the chosen picture carries a mark over it
		ImageView mark = (ImageView) grid.getChildAt(1).findViewById(R.id.image_checked);
		assertTrue(mark.isShown() && mark.getDrawable() != null && mark.getTop() < grid.getChildAt(1).findViewById(R.id.image_drawee).getBottom());
		click(sel, R.id.tv_right);
		// The selector's result code and intent are delivered to the pick screen by hand, as the
		// answer to the request made by choose.
		shadowOf(a).receiveResult(choose, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
		idle();
		// Two cells for the one chosen picture, as on the share screen.
		assertEquals(2, ((AdapterView<?>) a.findViewById(R.id.gridView)).getAdapter().getCount());
		((EditText) a.findViewById(R.id.ed_price)).setText("2500");
		((EditText) a.findViewById(R.id.ed_content)).setText("避险需求仍在");
		click(a, R.id.tv_right);
		waitFor(a::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// the circle turns to the stock picks, where the new pick comes first
		Fragment picks = m.getSupportFragmentManager().findFragmentByTag("TAG_02");
		assertTrue(picks != null && picks.isVisible());
		ListView lv = loaded(feed(m, "TAG_02"));
		StockListEntity k = (StockListEntity) lv.getAdapter().getItem(1);
		assertEquals("黄金", k.getINVESTNAME());
		assertEquals("2500", k.getLEFTCONTENT());
		// The end date goes up as year-01-15, unlike the form shown on screen.
		assertEquals(year + "-01-15", k.getMINCONTENT());
		assertEquals(1, k.getIMAGELIST().size());
	}

	/** The checks run in order; then the server refuses a past end date: a toast says so and the post stays on screen. */
	@Test
	public void pickChecksAndPastEndDate() {
		loggedIn();
		ActivityController<AddStockRecomentActivity> c = ctl(AddStockRecomentActivity.class, intent(AddStockRecomentActivity.class));
		AddStockRecomentActivity a = c.get();
		// Each press stops at the first missing field: stock, target price, text, then picture.
		click(a, R.id.tv_right);
		assertEquals("请选择推荐牛票", ShadowToast.getTextOfLatestToast());
		// Supplies a stock the way the stock chooser does, with type, market, code and name extras
		// delivered by newIntent.
		c.newIntent(intent(AddStockRecomentActivity.class).putExtra("type", "10").putExtra("mark", "FO")
				.putExtra("INVESTID", "CONC").putExtra("INVESTNAME", "原油"));
		click(a, R.id.tv_right);
		assertEquals("请设置牛票的目标价格", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.ed_price)).setText("90");
		click(a, R.id.tv_right);
		assertEquals("什么也没有写哦~~", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.ed_content)).setText("看多原油");
		click(a, R.id.tv_right);
		assertEquals("请至少添加一张图片", ShadowToast.getTextOfLatestToast());
		// a photo taken with the camera comes back as one path
		click(a, R.id.img_add);
		// Result code 30 with a "path" extra is how a camera photo comes back; it adds one entry
		// to Common.listImages.
		shadowOf(a).receiveResult(next(a), 30, new Intent().putExtra("path", picture()));
		assertEquals(1, Common.listImages.size());
		// 1 January 2001 is in the past, so every local check passes and only the server refuses.
		endDate(a, 2001, 0, 1);
		click(a, R.id.tv_right);
		toast("发布失败，请重试");
		assertFalse(a.isFinishing());
	}

	/** A stock chosen from a market list comes back with its own type, market, code and name. */
	@Test
	public void pickFromStockList() {
		loggedIn();
		ActivityController<AddStockRecomentActivity> c = ctl(AddStockRecomentActivity.class, intent(AddStockRecomentActivity.class));
		// The chooser is started on its own; the market list's answer is later given to the pick
		// screen through c.
		StockRecomentActivity sr = start(StockRecomentActivity.class, intent(StockRecomentActivity.class));
		// ll_06 opens a market's stock list.
		click(sr, R.id.ll_06);
		InvestmentsListActivity l = start(InvestmentsListActivity.class, next(sr));
		ListView lv = (ListView) l.findViewById(R.id.listView);
		waitFor(() -> lv.getAdapter() != null);
		// Row 0 is sent back with its own market "HK" and code "00700".
		lv.performItemClick(null, 0, 0);
		Intent back = next(l);
		assertEquals("HK", back.getStringExtra("mark"));
		assertEquals("00700", back.getStringExtra("INVESTID"));
		c.newIntent(back);
		AddStockRecomentActivity a = c.get();
		assertEquals("腾讯控股", text(a, R.id.tv_stockname));
		waitFor(() -> text(a, R.id.tv_nowPrice).endsWith("元"));
	}

	/** The selector allows six; with six the last cell opens the viewer, whose delete drops the shown one. */
	@Test
	public void pickPicturesSelectorAndViewer() {
		loggedIn();
		// Seven gallery pictures, one more than the selector allows.
		for (int i = 0; i < 7; i++) {
			Gallery.paths.add(picture());
		}
		AddStockRecomentActivity a = start(AddStockRecomentActivity.class, intent(AddStockRecomentActivity.class));
		click(a, R.id.img_add);
		Intent choose = next(a);
		ImagesSelectorActivity sel = start(ImagesSelectorActivity.class, choose);
		AdapterView<?> grid = (AdapterView<?>) sel.findViewById(R.id.gridView);
		waitFor(() -> grid.getAdapter() != null);
		// Clicking positions 1 through 7 tries all seven pictures; the seventh is refused with the
		// toast.
		for (int i = 1; i <= 7; i++) {
			grid.performItemClick(null, i, i);
		}
		assertEquals("最多选择6张图片", ShadowToast.getTextOfLatestToast());
		click(sel, R.id.tv_right);
		shadowOf(a).receiveResult(choose, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
		idle();
		// Common.listImages is the static list of chosen pictures; it holds the six accepted ones.
		assertEquals(6, Common.listImages.size());
		AdapterView<?> pics = (AdapterView<?>) a.findViewById(R.id.gridView);
		assertEquals(6, pics.getAdapter().getCount());
		// With six pictures the grid has 6 cells and no add cell, so position 5, the last picture,
		// opens the viewer.
		pics.performItemClick(null, 5, 5);
		Intent view = next(a);
		assertEquals(ImgViewpagerActivity.class.getName(), view.getComponent().getClassName());
		ImgViewpagerActivity v = start(ImgViewpagerActivity.class, view);
		// The title reads shown position/total, here 6/6.
		assertEquals("6/6", text(v, R.id.tv_title));
		// Deleting in the viewer also removes the picture from Common.listImages, so list and
		// title both drop to 5.
		click(v, R.id.tv_right);
		assertEquals(5, Common.listImages.size());
		assertEquals("5/5", text(v, R.id.tv_title));
	}

	/** Opens the circle's publish chooser and taps one of its two choices. */
	private static Intent plus(MainActivity m, int choice) {
		// Reads the static InvestmentCircleFragment.instance, so the circle must already be shown,
		// as circle() does in the callers.
		InvestmentCircleFragment.instance.getView().findViewById(R.id.attention_add).performClick();
		// The chooser is the latest dialog, and choice is the id of one of its two options.
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		return next(m);
	}

	/** Picks an end date in the date dialog and confirms it. */
	private static void endDate(AddStockRecomentActivity a, int year, int month, int day) {
		click(a, R.id.tv_date1);
		// The date dialog must be the most recent dialog for this cast and lookup to work.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) d.findViewById(R.id.dtp_date)).updateDate(year, month, day);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the positive button run before the caller reads the date text.
		idle();
	}

	/** A picture already in the share's picture folder, as a pick leaves it there. */
	private static void mosaicPicture(int i) throws Exception {
		new File(Common.moasicpath).mkdirs();
		// Files.copy without REPLACE_EXISTING throws when i.png already exists, so each index can
		// be used once per test; @Before empties the folder between tests.
		Files.copy(new File(picture()).toPath(), new File(Common.moasicpath + i + ".png").toPath());
	}

	/** A real PNG file to pick. */
	private static String picture() {
		// Always the same temp file, copied over on each call, so repeated calls return the same
		// path; Gallery.paths may hold it several times.
		File f = new File(System.getProperty("java.io.tmpdir"), "t6-picture.png");
		try {
			Files.copy(new File("src/main/res/drawable/picture.png").toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return f.getPath();
	}

	/** The gallery: images listed under content://media, the paths in order from id 1. */
	public static class Gallery extends QueryOnlyProvider {
		/**
		 * Static, so the tests and the provider instance Robolectric creates share the same list.
		 */
		static final List<String> paths = new ArrayList<String>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has exactly the requested columns, in projection order.
			MatrixCursor c = new MatrixCursor(projection);
			for (int i = 0; i < paths.size(); i++) {
				// A URI ending in a number asks for one image: only the row whose 1-based id
				// matches is kept. With two paths, .../media/2 returns just paths[1]; any other
				// URI lists every path.
				if (uri.getLastPathSegment().matches("\\d+") && !uri.getLastPathSegment().equals("" + (i + 1))) {
					continue;
				}
				Object[] row = new Object[projection.length];
				for (int k = 0; k < projection.length; k++) {
					// _data gets the path, _display_name gets "p" + i + ".png", and every other
					// requested column gets the id i + 1.
					row[k] = projection[k].equals("_data") ? paths.get(i) : projection[k].equals("_display_name") ? "p" + i + ".png" : i + 1;
				}
				c.addRow(row);
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI is reported as a PNG image.
			return "image/png";
		}
	}
}
