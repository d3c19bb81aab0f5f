package com.dalmero.entity;

import java.util.List;

/**
 * 播报内容 (10606)
 */
public class SpeechEntity {

	private String RETCODE;
	private List<ContentsEntity> CONTENTS;

	public String getRETCODE() {
		return RETCODE;
	}

	public void setRETCODE(String RETCODE) {
		this.RETCODE = RETCODE;
	}

	public List<ContentsEntity> getCONTENTS() {
		return CONTENTS;
	}

	public void setCONTENTS(List<ContentsEntity> CONTENTS) {
		this.CONTENTS = CONTENTS;
	}
}
