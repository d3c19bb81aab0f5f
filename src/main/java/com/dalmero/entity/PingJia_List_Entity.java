/*
 * Holds a status code and message together with a list of rating entries for a service. Each entry
 * is a nested LISTSBean whose fields are set and read directly with no checks. Both classes
 * implement Serializable, so a whole object, list included, can be serialized as one unit. The
 * list is stored by reference.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务详情评价列表实体类
 */

public class PingJia_List_Entity implements Serializable {
	/**
	 * Status fields travel with the list; LISTS may still be null or empty whatever RETCODE holds.
	 */
	private String RETCODE;
	private String RETMSG;
	/**
	 * LISTSBean implements Serializable, so entries in LISTS serialize along with this object.
	 */
	private List<LISTSBean> LISTS;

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

	public List<LISTSBean> getLISTS() {
		return LISTS;
	}

	/**
	 * Stores the caller's list reference as it is, so later edits to that list change this object.
	 */
	public void setLISTS(List<LISTSBean> LISTS) {
		this.LISTS = LISTS;
	}

	/**
	 * No serialVersionUID is declared here or in the outer class, so each gets one computed from
	 * its fields.
	 */
	public static class LISTSBean implements Serializable {
		/**
		 * An int that reads as 0 when the source gave no value.
		 */
		private int SEQ; // 序号
		private String SERVERID; // 达人id
		private String HEAD; // 用户头像
		private String SERVID; // 服务id
		private String SERVNAME; // 服务名称
		private String NICKNAME; // 昵称
		private String SCORE; // 得分
		private String COMMENT; // 评论
		private String COMMENTTIME; // 评论时间
		/**
		 * TIMEADD is a separate string from COMMENTTIME; neither is parsed or compared here.
		 */
		private String TIMEADD; // 客户加入时间

		public int getSEQ() {
			return SEQ;
		}

		public void setSEQ(int SEQ) {
			this.SEQ = SEQ;
		}

		public String getSERVERID() {
			return SERVERID;
		}

		public void setSERVERID(String SERVERID) {
			this.SERVERID = SERVERID;
		}

		public String getHEAD() {
			return HEAD;
		}

		public void setHEAD(String HEAD) {
			this.HEAD = HEAD;
		}

		public String getSERVID() {
			return SERVID;
		}

		public void setSERVID(String SERVID) {
			this.SERVID = SERVID;
		}

		public String getSERVNAME() {
			return SERVNAME;
		}

		public void setSERVNAME(String SERVNAME) {
			this.SERVNAME = SERVNAME;
		}

		public String getNICKNAME() {
			return NICKNAME;
		}

		public void setNICKNAME(String NICKNAME) {
			this.NICKNAME = NICKNAME;
		}

		public String getSCORE() {
			return SCORE;
		}

		public void setSCORE(String SCORE) {
			this.SCORE = SCORE;
		}

		public String getCOMMENT() {
			return COMMENT;
		}

		public void setCOMMENT(String COMMENT) {
			this.COMMENT = COMMENT;
		}

		public String getCOMMENTTIME() {
			return COMMENTTIME;
		}

		public void setCOMMENTTIME(String COMMENTTIME) {
			this.COMMENTTIME = COMMENTTIME;
		}

		public String getTIMEADD() {
			return TIMEADD;
		}

		public void setTIMEADD(String TIMEADD) {
			this.TIMEADD = TIMEADD;
		}
	}
}
