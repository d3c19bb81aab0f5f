package com.dalmero.wheel;

/**
 * Reports when scrolling starts and ends, separate from value changes.
 */
public interface OnWheelScrollListener {
    /**
     * 滚轮滚动时调用
     * @param wheel 该滚轮调用
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚轮停止时调用
     * @param wheel 该视图调用
     */
    void onScrollingFinished(WheelView wheel);
}
