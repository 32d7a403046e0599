/*
 * Wraps a list of attendance beans together with an ids string, each exposed only through a plain
 * getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppAttendanceCheckListBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	private List<AppAttendancesBean> appAttendances;
	private String ids;
	
	public List<AppAttendancesBean> getAppAttendances() {
		return appAttendances;
	}
	/**
	 * Stores the list reference as given, with no copy, so later changes to the caller's list show
	 * here too.
	 */
	public void setAppAttendances(List<AppAttendancesBean> appAttendances) {
		this.appAttendances = appAttendances;
	}
	public String getIds() {
		return ids;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
}
