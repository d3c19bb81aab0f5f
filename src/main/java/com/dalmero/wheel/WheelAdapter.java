package com.dalmero.wheel;

/**
 * 	滚轮项目适配器
 */
public interface WheelAdapter {
	
    //获取该项的值
    public String getItem(int index);
    
    //获取项目数目
    public int getItemsCount();
    
    //得到最大的字符串长度
    public int getMaximumLength();
}
