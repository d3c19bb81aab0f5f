package com.dalmero.entity;

import java.util.List;

/**
 * 标签列表 (10705)
 */
public class TagEntity {

	private String RETCODE;
	private String RETMSG;
	private List<TagItemEntity> TAGLIST;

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

	public List<TagItemEntity> getTAGLIST() {
		return TAGLIST;
	}

	public void setTAGLIST(List<TagItemEntity> TAGLIST) {
		this.TAGLIST = TAGLIST;
	}

	/**
	 * 一个标签 (TAGID, TAGNAME)，与 ShareTagEntity 同一结构
	 */
	public static class TagItemEntity extends ShareTagEntity {
	}
}
