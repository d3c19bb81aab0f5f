package com.dalmero.entity;

import java.util.List;

/**
 * 大盘指数 (10509)
 */
public class BigMarketEntity {

	private String RETCODE;
	private List<BigMarkItemsEntity> ITEMS;

	public String getRETCODE() {
		return RETCODE;
	}

	public void setRETCODE(String RETCODE) {
		this.RETCODE = RETCODE;
	}

	public List<BigMarkItemsEntity> getITEMS() {
		return ITEMS;
	}

	public void setITEMS(List<BigMarkItemsEntity> ITEMS) {
		this.ITEMS = ITEMS;
	}
}
