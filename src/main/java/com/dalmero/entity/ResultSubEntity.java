package com.dalmero.entity;

import java.util.List;

/**
 * 服务子类列表 (11001)
 */
public class ResultSubEntity {

	private String RETCODE;
	private String RETMSG;
	private List<SubItemEntity> LISTS;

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

	public List<SubItemEntity> getLISTS() {
		return LISTS;
	}

	public void setLISTS(List<SubItemEntity> LISTS) {
		this.LISTS = LISTS;
	}
}
