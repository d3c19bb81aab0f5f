package com.dalmero.entity;

import java.util.List;

/**
 * 账单 / 交易记录 (10210)
 */
public class CordsEntity {

	private String RETCODE;
	private String RETMSG;
	private List<BillEntity> RECORDS;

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

	public List<BillEntity> getRECORDS() {
		return RECORDS;
	}

	public void setRECORDS(List<BillEntity> RECORDS) {
		this.RECORDS = RECORDS;
	}
}
