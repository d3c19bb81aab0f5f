/*
 * Mutable bean pairing an int type code with three descriptive strings; unlike its neighbours, it
 * is not Serializable.
 */
package com.dalmero.entity;

public class InvestsTypeEntity {
	/**
	 * Being a primitive, inType reads 0 until setInType is called, so a stored 0 cannot be told
	 * apart from an unset value.
	 */
	private int inType;
	private String inName;
	private String strType;
	private String mark;

	public int getInType() {
		return inType;
	}

	public void setInType(int inType) {
		this.inType = inType;
	}

	public String getInName() {
		return inName;
	}

	public void setInName(String inName) {
		this.inName = inName;
	}

	public String getStrType() {
		return strType;
	}

	public void setStrType(String strType) {
		this.strType = strType;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	@Override
	public String toString() {
		return "InvestsTypeEntity [inType=" + inType + ", inName=" + inName
				+ ", strType=" + strType + ", mark=" + mark + "]";
	}
	
}
