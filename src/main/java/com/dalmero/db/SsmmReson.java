/*
 * Holds three string values, each starting as the empty string rather than null and each marked
 * @Expose, so a Gson instance set to skip unannotated fields still reads and writes all three.
 */
package com.dalmero.db;

import com.google.gson.annotations.Expose;

public class SsmmReson {
	@Expose
	private String ssmm = "";

	public String getSsmm() {
		return ssmm;
	}

	public void setSsmm(String ssmm) {
		this.ssmm = ssmm;
	}

	public String getIsssmm() {
		return isssmm;
	}

	public void setIsssmm(String isssmm) {
		this.isssmm = isssmm;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	@Expose
	private String isssmm = "";
	@Expose
	private String number = "";
}
