/*
 * Holds one detail record for a person and the three lists attached to it: products,
 * recommendations and comments. Each list element is its own nested static bean. Every field is
 * filled through its setter and read back through its getter with no checks or conversion, so
 * whatever builds the object decides what is valid. Counts, scores and prices are plain strings or
 * ints exactly as supplied. The class keeps no link between the lists and the separate count
 * fields.
 */
package com.dalmero.entity;

import java.util.List;

/**
 * 达人详情实体
 */

public class PersonInfo_Entity {
	/**
	 * RETCODE and RETMSG sit beside the profile fields, so one object carries both the call status
	 * and the data; nothing here blocks reading the data when the code marks a failure.
	 */
	private String RETCODE;
	private String RETMSG;
	private String SERVERID; // 达人id
	private String HEAD; // 头像
	private String NICKNAME; // 昵称
	private String PROMSG; // 专业介绍
	private String ADDRESS; // 地址
	private String SIGNATURE; // 签名
	/**
	 * Kept as a String although it holds a count, so it can't be summed or compared as a number
	 * without parsing.
	 */
	private String CONTACTNUMS; // 联系人数，关注人数
	/**
	 * SCORE is a raw string and SCORELEVEL its separate text description; the class never derives
	 * one from the other, so setting one leaves the other as it was.
	 */
	private String SCORE; // 得分
	private String SCORELEVEL; // 得分等级描述
	/**
	 * An int, so an unset value reads as 0 rather than null, unlike the String fields; it is set
	 * on its own and is not checked against COMMENTS.size().
	 */
	private int COMMENNUMS; // 评论人数
	/**
	 * The three list fields stay null until their setters are called, so callers must handle null
	 * as well as an empty list.
	 */
	private List<SERVSBean> SERVS; // 产品信息
	private List<RECMENTSBean> RECMENTS; // 推荐信息
	private List<COMMENTSBean> COMMENTS; // 评论信息

	/**
	 * Null Strings print as 'null' inside the quotes, for example RETCODE='null'. The nested beans
	 * don't override toString, so list entries print as class name and hash code.
	 */
	@Override
	public String toString() {
		return "PersonInfo_Entity{" +
				"RETCODE='" + RETCODE + '\'' +
				", RETMSG='" + RETMSG + '\'' +
				", SERVERID='" + SERVERID + '\'' +
				", HEAD='" + HEAD + '\'' +
				", NICKNAME='" + NICKNAME + '\'' +
				", PROMSG='" + PROMSG + '\'' +
				", ADDRESS='" + ADDRESS + '\'' +
				", SIGNATURE='" + SIGNATURE + '\'' +
				", CONTACTNUMS='" + CONTACTNUMS + '\'' +
				", SCORE='" + SCORE + '\'' +
				", SCORELEVEL='" + SCORELEVEL + '\'' +
				", COMMENNUMS=" + COMMENNUMS +
				", SERVS=" + SERVS +
				", RECMENTS=" + RECMENTS +
				", COMMENTS=" + COMMENTS +
				'}';
	}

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

	public String getNICKNAME() {
		return NICKNAME;
	}

	public void setNICKNAME(String NICKNAME) {
		this.NICKNAME = NICKNAME;
	}

	public String getPROMSG() {
		return PROMSG;
	}

	public void setPROMSG(String PROMSG) {
		this.PROMSG = PROMSG;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}

	public String getSIGNATURE() {
		return SIGNATURE;
	}

	public void setSIGNATURE(String SIGNATURE) {
		this.SIGNATURE = SIGNATURE;
	}

	public String getCONTACTNUMS() {
		return CONTACTNUMS;
	}

	public void setCONTACTNUMS(String CONTACTNUMS) {
		this.CONTACTNUMS = CONTACTNUMS;
	}

	public String getSCORE() {
		return SCORE;
	}

	public void setSCORE(String SCORE) {
		this.SCORE = SCORE;
	}

	public String getSCORELEVEL() {
		return SCORELEVEL;
	}

	public void setSCORELEVEL(String SCORELEVEL) {
		this.SCORELEVEL = SCORELEVEL;
	}

	public int getCOMMENNUMS() {
		return COMMENNUMS;
	}

	public void setCOMMENNUMS(int COMMENNUMS) {
		this.COMMENNUMS = COMMENNUMS;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public List<SERVSBean> getSERVS() {
		return SERVS;
	}

	/**
	 * Keeps the caller's list reference with no copy; later edits to that list by the caller
	 * change this object's contents.
	 */
	public void setSERVS(List<SERVSBean> SERVS) {
		this.SERVS = SERVS;
	}

	public List<RECMENTSBean> getRECMENTS() {
		return RECMENTS;
	}

	public void setRECMENTS(List<RECMENTSBean> RECMENTS) {
		this.RECMENTS = RECMENTS;
	}

	public List<COMMENTSBean> getCOMMENTS() {
		return COMMENTS;
	}

	public void setCOMMENTS(List<COMMENTSBean> COMMENTS) {
		this.COMMENTS = COMMENTS;
	}

	/**
	 * One product entry in SERVS. SEQ and WATCHNUMS are ints that default to 0 when not set; PRICE
	 * is a String, so no number format is enforced.
	 */
	public static class SERVSBean {
		private int SEQ; // 序号
		private String SERVID; // 服务id
		private String SERVNAME; // 服务名称
		private String PRICE; // 服务包价格
		private String DESCRIPT; // 服务描述
		private int WATCHNUMS; // 关注数

		public int getSEQ() {
			return SEQ;
		}

		public void setSEQ(int SEQ) {
			this.SEQ = SEQ;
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

		public String getPRICE() {
			return PRICE;
		}

		public void setPRICE(String PRICE) {
			this.PRICE = PRICE;
		}

		public String getDESCRIPT() {
			return DESCRIPT;
		}

		public void setDESCRIPT(String DESCRIPT) {
			this.DESCRIPT = DESCRIPT;
		}

		public int getWATCHNUMS() {
			return WATCHNUMS;
		}

		public void setWATCHNUMS(int WATCHNUMS) {
			this.WATCHNUMS = WATCHNUMS;
		}
	}

	/**
	 * One recommendation entry in RECMENTS. It repeats the person-level fields HEAD, NICKNAME,
	 * PROMSG and ADDRESS for the recommended person alongside the service fields, so each entry
	 * can be shown without a second lookup.
	 */
	public static class RECMENTSBean {
		private int SEQ; // 序号
		private String SERVID; // 服务id
		/**
		 * Identifies the person behind the recommended service, which may differ from the
		 * enclosing object's SERVERID.
		 */
		private String SERVERID; // 达人id
		private String HEAD;
		private String NICKNAME;
		private String PROMSG;
		private String ADDRESS;
		private String SERVNAME;
		private String PRICE;

		public int getSEQ() {
			return SEQ;
		}

		public void setSEQ(int SEQ) {
			this.SEQ = SEQ;
		}

		public String getSERVID() {
			return SERVID;
		}

		public void setSERVID(String SERVID) {
			this.SERVID = SERVID;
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

		public String getNICKNAME() {
			return NICKNAME;
		}

		public void setNICKNAME(String NICKNAME) {
			this.NICKNAME = NICKNAME;
		}

		public String getPROMSG() {
			return PROMSG;
		}

		public void setPROMSG(String PROMSG) {
			this.PROMSG = PROMSG;
		}

		public String getADDRESS() {
			return ADDRESS;
		}

		public void setADDRESS(String ADDRESS) {
			this.ADDRESS = ADDRESS;
		}

		public String getSERVNAME() {
			return SERVNAME;
		}

		public void setSERVNAME(String SERVNAME) {
			this.SERVNAME = SERVNAME;
		}

		public String getPRICE() {
			return PRICE;
		}

		public void setPRICE(String PRICE) {
			this.PRICE = PRICE;
		}
	}

	/**
	 * One comment entry in COMMENTS, linking the comment to a service, a person, an order and a
	 * user through separate id strings, none of which is checked here.
	 */
	public static class COMMENTSBean {
		private String COMMENTID; // 评论id
		private String SERVID; // 服务id
		private String SERVERID; // 达人id
		private String SERVNAME; // 服务名称
		private String ORDERID; // 订单id
		private String USERID; // 用户id
		private String NICKNAME; // 昵称
		private String HEAD; // 头像
		/**
		 * The rating is a String, so values such as "4.5" or "" pass through unparsed.
		 */
		private String SCORE; // 评分
		private String COMMENT; // 评论内容
		/**
		 * Time and date are stored as two separate strings; the class never joins or parses them.
		 */
		private String COMMENTTIME; // 评论时间
		private String COMMENTDATE; // 评论日期

		public String getCOMMENTID() {
			return COMMENTID;
		}

		public void setCOMMENTID(String COMMENTID) {
			this.COMMENTID = COMMENTID;
		}

		public String getSERVID() {
			return SERVID;
		}

		public void setSERVID(String SERVID) {
			this.SERVID = SERVID;
		}

		public String getSERVERID() {
			return SERVERID;
		}

		public void setSERVERID(String SERVERID) {
			this.SERVERID = SERVERID;
		}

		public String getSERVNAME() {
			return SERVNAME;
		}

		public void setSERVNAME(String SERVNAME) {
			this.SERVNAME = SERVNAME;
		}

		public String getORDERID() {
			return ORDERID;
		}

		public void setORDERID(String ORDERID) {
			this.ORDERID = ORDERID;
		}

		public String getUSERID() {
			return USERID;
		}

		public void setUSERID(String USERID) {
			this.USERID = USERID;
		}

		public String getNICKNAME() {
			return NICKNAME;
		}

		public void setNICKNAME(String NICKNAME) {
			this.NICKNAME = NICKNAME;
		}

		public String getHEAD() {
			return HEAD;
		}

		public void setHEAD(String HEAD) {
			this.HEAD = HEAD;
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

		public String getCOMMENTDATE() {
			return COMMENTDATE;
		}

		public void setCOMMENTDATE(String COMMENTDATE) {
			this.COMMENTDATE = COMMENTDATE;
		}
	}
}
