package com.dalmero.entity;

/**
 * 当前价 (10806)
 */
public class NowPriceEntity {

	private String RETCODE;
	private String NEWPRICE;

	public String getRETCODE() {
		return RETCODE;
	}

	public void setRETCODE(String RETCODE) {
		this.RETCODE = RETCODE;
	}

	public String getNEWPRICE() {
		return NEWPRICE;
	}

	public void setNEWPRICE(String NEWPRICE) {
		this.NEWPRICE = NEWPRICE;
	}
}
