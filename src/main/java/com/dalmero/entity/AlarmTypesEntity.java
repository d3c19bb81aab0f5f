/*
 * Holds seven string settings for one item together with a list of ParamsEntity entries. Each
 * getter and setter stores and returns the reference as given, with no copying or checks.
 */
package com.dalmero.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提醒项目
 *
 */
public class AlarmTypesEntity implements Serializable {
	/**
	 * Fixing the ID at 1L keeps the stream identity stable when fields change. Java serialization
	 * then matches fields by name and leaves fields missing from the stream at null.
	 */
	private static final long serialVersionUID = 1L;
	private String PARENTCLASSID;
	private String SMSNOTICEFLAG;
	private String CALLNOTICEFLAG;
	public String getPARENTCLASSID() {
		return PARENTCLASSID;
	}

	public String getSMSNOTICEFLAG() {
		return SMSNOTICEFLAG;
	}

	public void setSMSNOTICEFLAG(String sMSNOTICEFLAG) {
		SMSNOTICEFLAG = sMSNOTICEFLAG;
	}

	public String getCALLNOTICEFLAG() {
		return CALLNOTICEFLAG;
	}

	public void setCALLNOTICEFLAG(String cALLNOTICEFLAG) {
		CALLNOTICEFLAG = cALLNOTICEFLAG;
	}

	public void setPARENTCLASSID(String pARENTCLASSID) {
		PARENTCLASSID = pARENTCLASSID;
	}

	public String getSUBCLASSID() {
		return SUBCLASSID;
	}

	public void setSUBCLASSID(String sUBCLASSID) {
		SUBCLASSID = sUBCLASSID;
	}

	private String SUBCLASSID;
	private String ALARMNAME;
	private String ALARMDESC;
	private String PARAMSSET;
	/**
	 * Java serialization succeeds only if the runtime list and every element in it are
	 * serializable. getPARAMS hands back this same list, so a caller's edits change the entity.
	 */
	private List<ParamsEntity> PARAMS; // 提醒类型小项

	public String getALARMNAME() {
		return ALARMNAME;
	}

	public void setALARMNAME(String aLARMNAME) {
		ALARMNAME = aLARMNAME;
	}

	public String getALARMDESC() {
		return ALARMDESC;
	}

	public void setALARMDESC(String aLARMDESC) {
		ALARMDESC = aLARMDESC;
	}

	public List<ParamsEntity> getPARAMS() {
		return PARAMS;
	}

	public void setPARAMS(List<ParamsEntity> pARAMS) {
		PARAMS = pARAMS;
	}

	public String getPARAMSSET() {
		return PARAMSSET;
	}

	public void setPARAMSSET(String pARAMSSET) {
		PARAMSSET = pARAMSSET;
	}

}
