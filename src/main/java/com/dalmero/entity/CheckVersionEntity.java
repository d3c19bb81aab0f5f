/*
 * Holds five string values, each with a getter and setter, and a toString listing all five in
 * declaration order. NEWVERFLAG is a String, so any test of it is a text comparison rather than a
 * boolean check.
 */
package com.dalmero.entity;

/**
 * Does not implement Serializable, so it cannot pass through Java object serialization the way the
 * Serializable entities here can.
 */
public class CheckVersionEntity {
	private String RETCODE;
	private String RETMSG;
	private String NEWVERFLAG;
	private String APPVERDES;
	private String APPDOWNLOADURL;

	public String getRETCODE() {
		return RETCODE;
	}

	public void setRETCODE(String rETCODE) {
		RETCODE = rETCODE;
	}

	public String getRETMSG() {
		return RETMSG;
	}

	public void setRETMSG(String rETMSG) {
		RETMSG = rETMSG;
	}

	public String getNEWVERFLAG() {
		return NEWVERFLAG;
	}

	public void setNEWVERFLAG(String nEWVERFLAG) {
		NEWVERFLAG = nEWVERFLAG;
	}

	public String getAPPVERDES() {
		return APPVERDES;
	}

	public void setAPPVERDES(String aPPVERDES) {
		APPVERDES = aPPVERDES;
	}

	public String getAPPDOWNLOADURL() {
		return APPDOWNLOADURL;
	}

	public void setAPPDOWNLOADURL(String aPPDOWNLOADURL) {
		APPDOWNLOADURL = aPPDOWNLOADURL;
	}

	@Override
	public String toString() {
		return "CheckVersionEntity [RETCODE=" + RETCODE + ", RETMSG=" + RETMSG
				+ ", NEWVERFLAG=" + NEWVERFLAG + ", APPVERDES=" + APPVERDES
				+ ", APPDOWNLOADURL=" + APPDOWNLOADURL + "]";
	}

}
