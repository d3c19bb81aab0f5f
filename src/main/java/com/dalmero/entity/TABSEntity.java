package com.dalmero.entity;

import java.io.Serializable;

/**
 * 个股大盘涨跌详情的一项 (NAME, VALUE)
 */
public class TABSEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String NAME;
	private String VALUE;

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getVALUE() {
		return VALUE;
	}

	public void setVALUE(String VALUE) {
		this.VALUE = VALUE;
	}
}
