/*
 * Holds a leave request as begin and end dates, a reason and working hours, all strings with
 * getters and setters.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 临时请假
 */
public class AppSetLeaveBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * beginDate and endDate are stored as given, and this class compares neither.
	 */
	private String beginDate;
	private String endDate;
	private String reason;
	/**
	 * Working hours is text, not a number.
	 */
	private String workingHours;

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

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getWorkingHours() {
		return workingHours;
	}

	public void setWorkingHours(String workingHours) {
		this.workingHours = workingHours;
	}
}
