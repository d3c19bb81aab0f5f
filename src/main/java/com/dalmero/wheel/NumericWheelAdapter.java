package com.dalmero.wheel;

import java.util.List;

/**
 * 	滚轮上数字适配器
 */
public class NumericWheelAdapter implements WheelAdapter {
	
	//默认最高值
	public static final int DEFAULT_MAX_VALUE = 9;
	
	//默认最低值
	private static final int DEFAULT_MIN_VALUE = 0;
	
	//数字的最小值
	private int minValue;
	
	//数字的最大值
	private int maxValue;
	
	//数字的格式
	private String format;
	
	/**
	 * Items come only from this list. The bounds set the item count and length hint: (1, 5) gives
	 * 5 items, indices 0–4, so the list needs at least that many entries.
	 */
	private List<String> lists;
	
	/**
	 * 创建一个数字适配器
	 * @param list 数据列表
	 */
	public NumericWheelAdapter(List<String> list) {
		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE,list);
	}
	
	/**
	 * Constructor
	 * @param minValue 数字最小值
	 * @param maxValue 数字最大值
	 * @param list 数据列表
	 */
	public NumericWheelAdapter(int minValue, int maxValue, List<String> list) {
		this(minValue, maxValue, list, null);
	}
	
	/**
	 * 构建一个数字适配器
	 * @param minValue 数字最小值
	 * @param maxValue 数字最大值
	 * @param list 数据列表
	 * @param format 数字格式
	 */
	public NumericWheelAdapter(int minValue, int maxValue, List<String> list, String format) {
		this.lists = list;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		// Out-of-range indices return null instead of throwing.
		if (index >= 0 && index < getItemsCount()) {
			return (String) lists.get(index);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}
	

	@Override
	public int getMaximumLength() {
		// Uses the digit count of the wider bound, not the list strings. For min -12 and max 5,
		// "12" gives 2, plus 1 for the sign, so 3.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int maxLen = Integer.toString(max).length();
		if (minValue < 0) {
			maxLen++;
		}
		return maxLen;
	}
}
