package com.dalmero.entity;

/**
 * 已绑定银行卡信息 (10928)，CARDTYPE "0"/"1"
 */
public class CardInfoEntity {

	private String RETCODE;
	private String RETMSG;
	private String BANKLOGO;
	private String BANKNAME;
	private String CARDTYPE;
	private String CARD;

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

	public String getBANKLOGO() {
		return BANKLOGO;
	}

	public void setBANKLOGO(String BANKLOGO) {
		this.BANKLOGO = BANKLOGO;
	}

	public String getBANKNAME() {
		return BANKNAME;
	}

	public void setBANKNAME(String BANKNAME) {
		this.BANKNAME = BANKNAME;
	}

	public String getCARDTYPE() {
		return CARDTYPE;
	}

	public void setCARDTYPE(String CARDTYPE) {
		this.CARDTYPE = CARDTYPE;
	}

	public String getCARD() {
		return CARD;
	}

	public void setCARD(String CARD) {
		this.CARD = CARD;
	}
}
