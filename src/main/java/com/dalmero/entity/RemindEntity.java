/*
 * Holds one reminder for a user: its type, content, id and the set time, all stored as strings.
 */
package com.dalmero.entity;

/*
 * 单独设置过时提醒bean
 */
public class RemindEntity {
	//私有化变量
	private String userid;//用户id
	private String alarmtype;//提醒类型
	private String alarmcontent;//提醒内容
	private String alarmid;//提醒id
	private String alarmtime;//提醒app设置时间
	/**
	 * No no-argument constructor is declared, so every instance must be created here with all five
	 * values. Nulls are accepted as given, and the setters can replace any value later.
	 */
	public RemindEntity(String userid, String alarmtype, String alarmcontent,
			String alarmid, String alarmtime) {
		// Calls Object's constructor explicitly; it behaves the same as the implicit call.
		super();
		this.userid = userid;
		this.alarmtype = alarmtype;
		this.alarmcontent = alarmcontent;
		this.alarmid = alarmid;
		this.alarmtime = alarmtime;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getAlarmtype() {
		return alarmtype;
	}
	public void setAlarmtype(String alarmtype) {
		this.alarmtype = alarmtype;
	}
	public String getAlarmcontent() {
		return alarmcontent;
	}
	public void setAlarmcontent(String alarmcontent) {
		this.alarmcontent = alarmcontent;
	}
	public String getAlarmid() {
		return alarmid;
	}
	public void setAlarmid(String alarmid) {
		this.alarmid = alarmid;
	}
	public String getAlarmtime() {
		return alarmtime;
	}
	public void setAlarmtime(String alarmtime) {
		this.alarmtime = alarmtime;
	}
	@Override
	public String toString() {
		return "RemindEntity [userid=" + userid + ", alarmtype=" + alarmtype
				+ ", alarmcontent=" + alarmcontent + ", alarmid=" + alarmid
				+ ", alarmtime=" + alarmtime + "]";
	}
}
