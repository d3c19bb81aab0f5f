package com.dalmero.entity;

/**
 * 策略组左右对比信息 (10403 COMPARELEFT / COMPARERIGHT)：TABSEntity 的 NAME、VALUE 加上数值颜色
 * VALUECOLOR ("RED"/"GREEN"/"GRAY")
 */
public class CompareleftEntity extends TABSEntity {

	private static final long serialVersionUID = 1L;

	private String VALUECOLOR;

	public String getVALUECOLOR() {
		return VALUECOLOR;
	}

	public void setVALUECOLOR(String VALUECOLOR) {
		this.VALUECOLOR = VALUECOLOR;
	}
}
