/*
 * Holds a list of attendance records together with one ids string, as a bean extending BaseBean
 * with plain getters and setters and no logic of its own.
 */
package com.solrora.dotdoublehr.bean;

import java.util.List;

public class AppAttendanceCheckListBean extends BaseBean {

	 private static final long serialVersionUID = 1L;
	 private List<AppAttendancesBean> appAttendances;
	 private String ids;
	public List<AppAttendancesBean> getAppAttendances() {
		return appAttendances;
	}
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
