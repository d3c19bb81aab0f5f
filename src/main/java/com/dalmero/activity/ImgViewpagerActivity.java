/*
 * Shows the image files whose paths are in Common.listImages as a swipeable pager, one Fresco
 * SimpleDraweeView per path, opening at the index passed in the "pos" extra. onCreate reads the
 * screen size before initData runs, so every image is requested at display width and height. The
 * page-change listener keeps pos in step with the visible page. The right header button posts a
 * message whose handler deletes that page's view and its path from the shared list, refreshes the
 * adapter and title, and closes the screen once no pages remain.
 */
package com.dalmero.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.invest.dalmero.R;
import com.dalmero.adapter.MyPageAdapter;
import com.dalmero.common.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgViewpagerActivity extends BaseActivity {
	private MyPageAdapter myPageAdapter;
	private List<View> pageViews;
	private ViewPager viewpager;
	private Context mContext;
	private int pos = 0;
	/**
	 * Placeholder sizes, overwritten in onCreate with the display size before any image request is
	 * built.
	 */
	int height=500;
	int width=500;

	// Removes the currently shown image
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// pageViews and Common.listImages are built in the same order, so removing index pos
			// from both drops the same image; for example, with three images and pos 0, both lists
			// shrink to two and the title becomes "1/2".
			viewpager.removeView(pageViews.get(pos));
			pageViews.remove(pos);
			Common.listImages.remove(pos);
			myPageAdapter.setData(pageViews);
			setTitle((pos + 1) + "/" + Common.listImages.size());
			if (pageViews.size() == 0) {
				finish();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_imgviewpager);
		super.onCreate(savedInstanceState);
		mContext = this;
		// Falls back to the first image when the caller passes no index.
		pos = getIntent().getIntExtra("pos", 0);
		setTitle((pos + 1) + "/" + Common.listImages.size());
		setTvRiht("删除");
		pageViews = new ArrayList<View>();
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		// Read here because initData passes these pixel sizes to ResizeOptions, so they must be
		// set before it runs.
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();

		initData();
	};

	@Override
	protected void rightHandler() {
		super.rightHandler();
		// Deletion runs as a handler message on the main thread after this callback returns, not
		// inline.
		mHandler.sendEmptyMessage(0);
	}

	private void initData() {
		viewpager.setOnPageChangeListener(new MypageChange());
		// With a null or empty list, no views are built and no adapter is attached.
		if (Common.listImages != null && Common.listImages.size() > 0) {
			for (int i = 0; i < Common.listImages.size(); i++) {
			
				SimpleDraweeView simpleDraweeView = new SimpleDraweeView(
						getApplicationContext());
				File imageFile = new File( Common.listImages.get(i));
				Uri newURI = Uri.fromFile(imageFile);
				simpleDraweeView.setImageURI(newURI);
				 ImageRequest request =
						 ImageRequestBuilder .newBuilderWithSource(newURI)
						 .setResizeOptions(new ResizeOptions(width,
						  height)) .build();
						  DraweeController controller =
						  Fresco.newDraweeControllerBuilder()
						  .setImageRequest(request)
						  .setAutoPlayAnimations(true)
						  .build();
						  // Replaces the controller that setImageURI created with one that carries
						  // the resize options and plays animated images.
						  simpleDraweeView.setController(controller);
				pageViews.add(simpleDraweeView);
			}
			myPageAdapter = new MyPageAdapter(pageViews);
			viewpager.setAdapter(myPageAdapter);
			// Called after setAdapter so the requested page index exists.
			viewpager.setCurrentItem(pos);
		}
	}

	private class MypageChange implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Position is zero-based, so the first page shows as "1/n".
			setTitle((position + 1) + "/" + pageViews.size());
			pos = position;
		}

	}

}
