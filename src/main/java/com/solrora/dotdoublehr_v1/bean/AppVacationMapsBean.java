/*
 * Holds one vacation entry with id, name, type and status strings, begin and end dates, working
 * hours and a canModify flag, each behind a getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 日历上的假期
 */
public class AppVacationMapsBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String vacationId;
	private String name;
	private String vacationType; // Leave ...
	/**
	 * Status is a plain string, so a value outside the listed four passes through unchecked, and
	 * comparisons made with equals are case-sensitive.
	 */
	private String vacationStatus; // unconfirmed / refused / confirmed / abnormal
	/**
	 * Uses the same string date fields as AppVacationGlobalBean, plus type, status and canModify.
	 */
	private String beginDate;
	private String endDate;
	private String workingHours;
	/**
	 * Boxed Boolean; null when unset, which differs from false.
	 */
	private Boolean canModify;

	public String getVacationId() {
		return vacationId;
	}

	public void setVacationId(String vacationId) {
		this.vacationId = vacationId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVacationType() {
		return vacationType;
	}

	public void setVacationType(String vacationType) {
		this.vacationType = vacationType;
	}

	public String getVacationStatus() {
		return vacationStatus;
	}

	public void setVacationStatus(String vacationStatus) {
		this.vacationStatus = vacationStatus;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getWorkingHours() {
		return workingHours;
	}

	public void setWorkingHours(String workingHours) {
		this.workingHours = workingHours;
	}

	public Boolean getCanModify() {
		return canModify;
	}

	public void setCanModify(Boolean canModify) {
		this.canModify = canModify;
	}
}
