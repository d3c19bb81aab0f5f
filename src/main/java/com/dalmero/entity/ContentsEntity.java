package com.dalmero.entity;

/**
 * 播报内容的一段文字 (10606 CONTENTS)
 */
public class ContentsEntity {

	private String CONTENT;

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String CONTENT) {
		this.CONTENT = CONTENT;
	}
}
