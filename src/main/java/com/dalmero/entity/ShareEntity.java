package com.dalmero.entity;

import java.util.List;

/**
 * 投资圈 / 资讯列表 (10700)
 */
public class ShareEntity {

	private String RETCODE;
	private String RETMSG;
	private List<ShareListEntity> LISTS;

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

	public List<ShareListEntity> getLISTS() {
		return LISTS;
	}

	public void setLISTS(List<ShareListEntity> LISTS) {
		this.LISTS = LISTS;
	}
}
