package com.dalmero.entity;

import java.util.List;

/**
 * 投资领域 / 擅长技能的可选项 (10232)，保存 (10230) 也只读 RETCODE
 */
public class TouZI_LingYu_Entity {

	private String RETCODE;
	private List<INVESTFIELDLISTBean> INVESTFIELDLIST;

	public String getRETCODE() {
		return RETCODE;
	}

	public void setRETCODE(String RETCODE) {
		this.RETCODE = RETCODE;
	}

	public List<INVESTFIELDLISTBean> getINVESTFIELDLIST() {
		return INVESTFIELDLIST;
	}

	public void setINVESTFIELDLIST(List<INVESTFIELDLISTBean> INVESTFIELDLIST) {
		this.INVESTFIELDLIST = INVESTFIELDLIST;
	}

	/**
	 * 一个领域名称；checked 是界面上的选中状态，不在 JSON 里
	 */
	public static class INVESTFIELDLISTBean {
		private String NAME;
		private transient boolean checked;

		public String getNAME() {
			return NAME;
		}

		public void setNAME(String NAME) {
			this.NAME = NAME;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}
	}
}
