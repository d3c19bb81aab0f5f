/*
 * Shows a three-page image guide on first launch and skips straight to StartActivity once the
 * guide has been seen. onCreate reads the "isguided" preference through Tools. When that value is
 * not "1", it builds three full-screen Fresco image views into pageViews and attaches them to the
 * ViewPager through AdPageAdapter. The adapter's click listener on page index 2 writes "isguided"
 * = "1", starts StartActivity and finishes this activity, so later launches take the first branch
 * of onCreate.
 */
package com.dalmero.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.invest.dalmero.R;
import com.dalmero.common.Logger;
import com.dalmero.common.Tools;

import java.util.ArrayList;
import java.util.List;

public class WellComeActivity extends BaseActivity {

	private ViewPager viewPager;
	private AdPageAdapter adapter;
	private Context mContext;

	private int ip = 0;
	/**
	 * Page views in display order; the same list object is handed to AdPageAdapter, so its size is
	 * the pager's page count.
	 */
	private List<View> pageViews = new ArrayList<View>();

	/**
	 * 上面的小点
	 */
	private TextView[] tv_dots;
	/**
	 * Dot view ids indexed by page; init1 looks up ids3[i] for each page, so it needs
	 * pageViews.size() to be at most ids3.length (three).
	 */
	private int[] ids3 = { R.id.tv_circle1, R.id.tv_circle2, R.id.tv_circle3 };
	/**
	 * Guide layouts that init inflates one per entry, in this order, to rebuild pageViews.
	 */
	private int[] ids1 = { R.layout.well_guide1, R.layout.well_guide2, R.layout.well_guide3 };

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so it already exists when
		// BaseActivity.onCreate runs.
		setContentView(R.layout.activity_wellcome);
		super.onCreate(savedInstanceState);
		mContext = this;
		setBgtv_d(R.color.white);
		higHead_rl();
		viewPager = (ViewPager) findViewById(R.id.contentPager);
		
		// Only the exact string "1" counts as guided; a missing or different value shows the
		// guide.
		String guide_showed = Tools.getPreString(this, "isguided");
		if("1".equals(guide_showed)) {
			Intent intent = new Intent(this, StartActivity.class);
			startActivity(intent);
			// Finishing removes the welcome screen from the back stack, so Back from StartActivity
			// does not return here.
			finish();
		} else {
			SimpleDraweeView view0=new SimpleDraweeView(getApplicationContext());
			Uri uri = Uri.parse("res://com.invest.dalmero/"+R.drawable.guid_0);
			view0.setImageURI(uri);
			// MATCH_PARENT in both directions makes each image fill its whole page.
			LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view0.setLayoutParams(params0);
			
			SimpleDraweeView view1=new SimpleDraweeView(getApplicationContext());
			Uri uri1 = Uri.parse("res://com.invest.dalmero/"+R.drawable.guid_1);
			view1.setImageURI(uri1);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view1.setLayoutParams(params1);

			SimpleDraweeView view2=new SimpleDraweeView(getApplicationContext());
			Uri uri2 = Uri.parse("res://com.invest.dalmero/"+R.drawable.guid_2);
			view2.setImageURI(uri2);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view2.setLayoutParams(params2);
			
			// The order of adding is the page order; the third view (index 2) is the page whose
			// tap enters the app.
			pageViews.add(view0);
			pageViews.add(view1);
			pageViews.add(view2);

			adapter = new AdPageAdapter(pageViews);
			viewPager.setAdapter(adapter);
			// Translucent status and navigation bar flags are added only on API 19 and above.
			if (android.os.Build.VERSION.SDK_INT >= 19) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			}
		}
	}

	/**
	 * 初始化小点
	 */
	private void init1() {
		// Sizes the dot array to the page count and fills it by page index from ids3.
		tv_dots = new TextView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			tv_dots[i] = (TextView) this.findViewById(ids3[i]);
		}
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		// Clearing first makes a repeated call replace the pages instead of appending another
		// three.
		pageViews.clear();
		for (int i = 0; i < ids1.length; i++) {
			View view = LayoutInflater.from(mContext).inflate(ids1[i], null);
			pageViews.add(view);
		}
	}

	/**
	 * viewpager嵌套适配器
	 * 
	 */
	private final class AdPageAdapter extends PagerAdapter {

		/**
		 * The same list instance the activity filled; pages are looked up by position and never
		 * copied.
		 */
		private List<View> views = null;
		private int ipos;

		public AdPageAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			// ipos only records the most recently instantiated position; the click listener below
			// uses its own captured position instead.
			ipos = position;
			// Each listener captures its page's position, so a tap is judged by the page it
			// belongs to, not by ipos.
			views.get(position).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Logger.e("TAG1", "--instantiateItem-----ipos->" + position);

					// 点击最后一页进入应用
					if (position == 2) {
						Intent intent = new Intent(WellComeActivity.this, StartActivity.class);
						startActivity(intent);
						// The flag is written before finish, so the next onCreate takes the skip
						// branch.
						Tools.setPreString(WellComeActivity.this, "isguided", "1");
						finish();
					}
				}
			});
			((ViewPager) container).addView(views.get(position), 0);

			// The page view itself is returned as the page key, which is what isViewFromObject
			// compares against.
			return views.get(position);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the view itself, so a plain identity check
			// matches a page to its key.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager saves no adapter state, and restoreState accordingly
			// ignores whatever it receives.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	private final class AdPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float media, int arg2) {
		}

		@SuppressLint("NewApi")
		@Override
		public void onPageSelected(int position) {
			// Marks the selected page's dot blue and every other dot gray; it reads tv_dots for
			// all of ids3, so init1 must have filled three entries first.
			for (int i = 0; i < ids3.length; i++) {
				if (i == position) {
					tv_dots[i].setBackground(getResources().getDrawable(R.drawable.textview_circle_blue));
				} else {
					tv_dots[i].setBackground(getResources().getDrawable(R.drawable.textview_circle_gray));
				}
			}

		}
	}

}
