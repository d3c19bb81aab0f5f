package com.dalmero.entity;

import java.util.List;

/**
 * 市场机会列表 (10507)
 */
public class MarketOppListEntity {

	private String RETCODE;
	private String RETMSG;
	private List<ProsEntity> PROS;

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

	public List<ProsEntity> getPROS() {
		return PROS;
	}

	public void setPROS(List<ProsEntity> PROS) {
		this.PROS = PROS;
	}
}
