package com.dalmero.wheel;

/**
 * The values are item indices. WheelMain stores newValue as the selected index.
 */
public interface OnWheelChangedListener {
    /**
     * 一个新的时间已经被选中.
     * @param wheel WheelView表示时间选择器
     * @param oldValue 上次选择的值
     * @param newValue 当下选中的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
