/*
 * Holds one leave entry as text and a flag: apply type, day and hour amounts, a name, a leave
 * category id and an enabled flag, each with plain accessors.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppPaidLeaveNEwBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String applyType;
	private String days;
	private String hours;
	/**
	 * Bean introspection derives the property name "enabled" from getEnabled/setEnabled, not
	 * "isEnabled". The boxed Boolean is null until set.
	 */
	private Boolean isEnabled;
	private String name;
	private String leaveCategoryId;
	public String getApplyType() {
		return applyType;
	}
	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	
	public Boolean getEnabled() {
		return isEnabled;
	}
	public void setEnabled(Boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public String getLeaveCategoryId() {
		return leaveCategoryId;
	}
	public void setLeaveCategoryId(String leaveCategoryId) {
		this.leaveCategoryId = leaveCategoryId;
	}
	
	

}
