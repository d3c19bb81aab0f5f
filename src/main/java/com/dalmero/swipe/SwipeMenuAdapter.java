package com.dalmero.swipe;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 包住 SwipeMenuListView.setAdapter 收到的适配器：每行放进 SwipeMenuLayout，并按列表当前的 creator 建菜单。
 * 数据和数据变化通知都转给原适配器。
 */
class SwipeMenuAdapter implements WrapperListAdapter {

	private ListAdapter adapter;
	private SwipeMenuListView listView;

	SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SwipeMenuLayout layout;
		if (convertView instanceof SwipeMenuLayout) {
			layout = (SwipeMenuLayout) convertView;
			// 重新绑定的行总是收起的
			layout.closeNow();
			layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
		} else {
			layout = new SwipeMenuLayout(listView.getContext());
			layout.setContentView(adapter.getView(position, null, parent));
		}
		layout.setPosition(position);

		SwipeMenuCreator creator = listView.getMenuCreator();
		if (layout.getMenuView() == null || layout.getMenuCreator() != creator) {
			final SwipeMenu menu = new SwipeMenu();
			if (creator != null) {
				creator.create(menu);
			}
			SwipeMenuView menuView = new SwipeMenuView(listView.getContext(), menu,
					new SwipeMenuView.OnMenuButtonClickListener() {
						@Override
						public void onMenuButtonClick(int index) {
							listView.onMenuButtonClick(layout, menu, index);
						}
					});
			layout.setMenuView(menuView, creator);
		}
		return layout;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
