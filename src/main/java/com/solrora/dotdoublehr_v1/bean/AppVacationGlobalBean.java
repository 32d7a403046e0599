/*
 * Holds one vacation entry as a vacation id, name, begin and end dates and working hours, all
 * strings with getters and setters.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 假期
 */
public class AppVacationGlobalBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String vacationId;
	private String name;
	/**
	 * Dates are stored as strings exactly as set; this class neither parses nor orders them.
	 */
	private String beginDate;
	private String endDate;
	private String workingHours;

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
}
