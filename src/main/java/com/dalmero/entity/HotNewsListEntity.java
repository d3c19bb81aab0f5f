package com.dalmero.entity;

import java.util.List;

/**
 * 服务列表 (11000、11002)
 */
public class HotNewsListEntity {

	private String RETCODE;
	private String RETMSG;
	private List<HotNewItemEntity> LISTS;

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

	public List<HotNewItemEntity> getLISTS() {
		return LISTS;
	}

	public void setLISTS(List<HotNewItemEntity> LISTS) {
		this.LISTS = LISTS;
	}
}
