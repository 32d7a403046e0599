/*
 * Groups the parts of a monthly attendance summary: a calendar list of AppAttendanceMapsBean, a
 * month statistics AppSummaryAttBean, the employee's AppEmployeesBean and a list of
 * AppVacationMapsBean. Each part is set on its own and may be null.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppSummaryDataBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	   * 考勤概要日历
	   */
	private List<AppAttendanceMapsBean> attendanceMaps;
	/**
	   * 考勤概要底部数据
	   */
	private AppSummaryAttBean attendStatisticMonthMap;
	/**
	   * 员工信息
	   */
	private AppEmployeesBean appEmployeeInfo;
	/**
	   * 休假详情
	   */
	private List<AppVacationMapsBean> vacationMaps;
	/**
	 * List getters return the stored list reference, so a caller that edits the returned list also
	 * edits this bean's content.
	 */
	public List<AppAttendanceMapsBean> getAttendanceMaps() {
		return attendanceMaps;
	}
	public void setAttendanceMaps(List<AppAttendanceMapsBean> attendanceMaps) {
		this.attendanceMaps = attendanceMaps;
	}
	public AppSummaryAttBean getAttendStatisticMonthMap() {
		return attendStatisticMonthMap;
	}

	public void setAttendStatisticMonthMap(
			AppSummaryAttBean attendStatisticMonthMap) {
		this.attendStatisticMonthMap = attendStatisticMonthMap;
	}
	public AppEmployeesBean getAppEmployeeInfo() {
		return appEmployeeInfo;
	}
	public void setAppEmployeeInfo(AppEmployeesBean appEmployeeInfo) {
		this.appEmployeeInfo = appEmployeeInfo;
	}

	public List<AppVacationMapsBean> getVacationMaps() {
		return vacationMaps;
	}

	public void setVacationMaps(List<AppVacationMapsBean> vacationMaps) {
		this.vacationMaps = vacationMaps;
	}
}
