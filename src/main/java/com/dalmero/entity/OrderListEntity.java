/*
 * Holds a result code, a message and a list of order entries, each with ids, a HEAD value, service
 * and counterpart names, price, TYPE, status and score values. All logic is plain get and set, and
 * getters return the stored objects, so editing the returned list changes this entity. Both
 * classes implement Serializable without a serialVersionUID, so field changes break reading older
 * serialized copies.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

public class OrderListEntity implements Serializable {

	private String RETCODE;
	private String RETMSG;

	/**
	 * Serializing this object also writes the list, which works only if the runtime List class is
	 * serializable, as ArrayList is; a null list is written as null.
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

	public void setLISTS(List<LISTSBean> LISTS) {
		this.LISTS = LISTS;
	}

	/**
	 * Static and Serializable itself, so each entry serializes alone without pulling in an outer
	 * instance. It is a different type from the LISTSBean in My_NiuPiaoEntity.
	 */
	public static class LISTSBean implements Serializable {
		private int SEQ;

		public int getSEQ() {
			return SEQ;
		}

		public void setSEQ(int SEQ) {
			this.SEQ = SEQ;
		}

		private String ORDERID;

//		对方头像
		private String SERVERID;
		private String HEAD;
		private int SERVID;
//		服务名称
		private String SERVNAME;
		public String getORDERID() {
				return ORDERID;
			}
		public void setORDERID(String ORDERID) {
				this.ORDERID = ORDERID;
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
		public int getSERVID() {
				return SERVID;
			}
		public void setSERVID(int SERVID) {
				this.SERVID = SERVID;
			}
		public String getSERVNAME() {
				return SERVNAME;
			}
		public void setSERVNAME(String SERVNAME) {
				this.SERVNAME = SERVNAME;
				}
//		对方名称
		private String NICKNAME;

//		商品说明
		private String PROMSG;
//		商品价格
		private String PRICE;
//		服务类型/一对一=0；在线问答=1；电话咨询=2
		private String TYPE;
//		订单状态
		private String STATUS;
//		订单状态信息
		private String STATUSMSG;
//		分数
		private String SCORE;
//		评价等级
		private String SCORELEVEL;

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

		public String getPRICE() {
			return PRICE;
		}

		public void setPRICE(String PRICE) {
			this.PRICE = PRICE;
		}

		/**
		 * TYPE holds the codes from its field comment as text, so "0" and 0 differ and the check
		 * must be equals on the string.
		 */
		public String getTYPE() {
			return TYPE;
		}

		public void setTYPE(String TYPE) {
			this.TYPE = TYPE;
		}

		public String getSTATUS() {
			return STATUS;
		}

		public void setSTATUS(String STATUS) {
			this.STATUS = STATUS;
		}

		public String getSTATUSMSG() {
			return STATUSMSG;
		}

		public void setSTATUSMSG(String STATUSMSG) {
			this.STATUSMSG = STATUSMSG;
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
	}

}
