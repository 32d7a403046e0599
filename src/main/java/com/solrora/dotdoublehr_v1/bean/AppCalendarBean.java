/*
 * Groups four references returned together: lists of vacation entries, attendance records and
 * daily statistic records, plus one employee-info bean. The accessors only store and return these
 * references, so each list may be null or empty and is shared with whoever set it.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppCalendarBean extends BaseBean{
	private static final long serialVersionUID=1L;
	private List<AppVacationMapsBean> vacationMaps;
	private List<AppAttendanceDataBean> attendances;
	private List<AttendStatisticDayBean> attendStatisticDayRecords;
	private AppEmployeeInfoBean employee;

	public List<AppAttendanceDataBean> getAttendances() {
		return attendances;
	}

	public void setAttendances(List<AppAttendanceDataBean> attendances) {
		this.attendances = attendances;
	}

	public List<AttendStatisticDayBean> getAttendStatisticDayRecords() {
		return attendStatisticDayRecords;
	}

	public void setAttendStatisticDayRecords(
			List<AttendStatisticDayBean> attendStatisticDayRecords) {
		this.attendStatisticDayRecords = attendStatisticDayRecords;
	}

	public List<AppVacationMapsBean> getVacationMaps() {
		return vacationMaps;
	}

	public void setVacationMaps(List<AppVacationMapsBean> vacationMaps) {
		this.vacationMaps = vacationMaps;
	}

	public AppEmployeeInfoBean getEmployee() {
		return employee;
	}


	public void setEmployee(AppEmployeeInfoBean employee) {
		this.employee = employee;
	}
}
