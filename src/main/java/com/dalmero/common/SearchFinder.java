package com.dalmero.common;

import com.dalmero.entity.InvestsItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 品种搜索的数据源：搜索框打开时用当前列表初始化，每一项的搜索键是小写的 "名称 代码"
 */
public class SearchFinder {

	private static final List<InvestsItemEntity> items = new ArrayList<InvestsItemEntity>();
	private static final List<String> keys = new ArrayList<String>();

	/**
	 * 用 list 替换上一次的数据源并建好搜索键
	 */
	public static synchronized void init(List<InvestsItemEntity> list) {
		items.clear();
		keys.clear();
		if (list == null) {
			return;
		}
		for (InvestsItemEntity item : list) {
			items.add(item);
			keys.add((item.getINVESTNAME() + " " + item.getINVESTID()).toLowerCase(Locale.getDefault()));
		}
	}
}
