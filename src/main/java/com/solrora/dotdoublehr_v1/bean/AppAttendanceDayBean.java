/*
 * Groups one day's attendance beans and leave-check beans as two lists. Neither list gets a
 * default, so either may be null rather than empty until it is set.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Extra JSON properties are ignored on deserialization rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppAttendanceDayBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	private List<AppAttendancesBean> appAttendances;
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
