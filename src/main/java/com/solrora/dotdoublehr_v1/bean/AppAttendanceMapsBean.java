/*
 * Holds a summary row of attendance figures (attendance type, late minutes, early-leave minutes,
 * work day and working hours), all as strings returned exactly as set.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppAttendanceMapsBean extends BaseBean{
	
	private static final long serialVersionUID = 1L;
	
	private String attendanceType;
	/**
	 * These numeric-looking values are strings, so a caller adding late minutes across rows must
	 * parse each one first, and Integer.parseInt throws on a null or non-numeric value.
	 */
	private String lateMinute;
	private String earlyLeaveMinute;
	private String workDay;
	private String workingHours;

	public String getAttendanceType() {
		return attendanceType;
	}

	public void setAttendanceType(String attendanceType) {
		this.attendanceType = attendanceType;
	}

	public String getLateMinute() {
		return lateMinute;
	}

	public void setLateMinute(String lateMinute) {
		this.lateMinute = lateMinute;
	}

	public String getEarlyLeaveMinute() {
		return earlyLeaveMinute;
	}

	public void setEarlyLeaveMinute(String earlyLeaveMinute) {
		this.earlyLeaveMinute = earlyLeaveMinute;
	}

	public String getWorkDay() {
		return workDay;
	}

	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}

	public String getWorkingHours() {
		return workingHours;
	}

	public void setWorkingHours(String workingHours) {
		this.workingHours = workingHours;
	}

	
}
