package com.dalmero.entity;

import java.io.Serializable;

/**
 * 服务子类：PARENTNAME、CHILDID、CHILDNAME；isCheck 为界面选中标记 "1"/"0"。列表作为 Intent extra 传递
 */
public class SubItemEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String PARENTNAME;
	private String CHILDID;
	private String CHILDNAME;
	private String isCheck;

	public String getPARENTNAME() {
		return PARENTNAME;
	}

	public void setPARENTNAME(String PARENTNAME) {
		this.PARENTNAME = PARENTNAME;
	}

	public String getCHILDID() {
		return CHILDID;
	}

	public void setCHILDID(String CHILDID) {
		this.CHILDID = CHILDID;
	}

	public String getCHILDNAME() {
		return CHILDNAME;
	}

	public void setCHILDNAME(String CHILDNAME) {
		this.CHILDNAME = CHILDNAME;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}
}
