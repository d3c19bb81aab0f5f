package com.dalmero.entity;

/**
 * 一条市场机会，PRONO 为详情 (10508) 的编号
 */
public class ProsEntity {

	private String TITLE;
	private String PRONO;

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String TITLE) {
		this.TITLE = TITLE;
	}

	public String getPRONO() {
		return PRONO;
	}

	public void setPRONO(String PRONO) {
		this.PRONO = PRONO;
	}
}
