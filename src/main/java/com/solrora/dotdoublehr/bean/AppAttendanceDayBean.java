/*
 * Groups a list of attendance records and a list of leave-check records, mapped from JSON with
 * unknown properties ignored.
 */
package com.solrora.dotdoublehr.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppAttendanceDayBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private List<AppAttendancesBean> appAttendances;
	/**
	 * Either list stays null when the JSON lacks it, so callers must check for null before
	 * iterating.
	 */
	private List<AppLeaveChecksBean> appLeaveChecks;
	
	public List<AppAttendancesBean> getAppAttendances() {
		return appAttendances;
	}
	public void setAppAttendances(List<AppAttendancesBean> appAttendances) {
		this.appAttendances = appAttendances;
	}
	public List<AppLeaveChecksBean> getAppLeaveChecks() {
		return appLeaveChecks;
	}
	public void setAppLeaveChecks(List<AppLeaveChecksBean> appLeaveChecks) {
		this.appLeaveChecks = appLeaveChecks;
	}
	
	

}
