/*
 * Adapts a list of page views that already exist, adding each one to the pager on instantiate and
 * removing it on destroy. setData replaces the list and notifies the pager. Since getItemPosition
 * always returns POSITION_NONE, every page is removed and created again.
 */
package com.dalmero.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager adapter over ready-made page views. setData swaps the list and redraws every page,
 * so a removed view disappears from the pager.
 */
public class MyPageAdapter extends PagerAdapter {

	private List<View> listViews;

	public MyPageAdapter(List<View> listViews) {
		this.listViews = listViews;
	}

	public void setData(List<View> listViews) {
		// The new list replaces the old reference; it is not copied.
		this.listViews = listViews;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Each list entry is exactly one page.
		return listViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages move when one is removed, so every page is rebuilt after setData.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is added as it is, so it must not already have another parent when the pager
		// asks for it.
		View view = listViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
