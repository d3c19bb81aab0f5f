package com.dalmero.entity;

import java.util.List;

/**
 * 牛票推荐列表 (10800)
 */
public class StockEntity {

	private String RETCODE;
	private String RETMSG;
	private List<StockListEntity> LISTS;

	public String getRETCODE() {
		return RETCODE;
	}

	public void setRETCODE(String RETCODE) {
		this.RETCODE = RETCODE;
	}

	public String getRETMSG() {
		return RETMSG;
	}

	public void setRETMSG(String RETMSG) {
		this.RETMSG = RETMSG;
	}

	public List<StockListEntity> getLISTS() {
		return LISTS;
	}

	public void setLISTS(List<StockListEntity> LISTS) {
		this.LISTS = LISTS;
	}
}
