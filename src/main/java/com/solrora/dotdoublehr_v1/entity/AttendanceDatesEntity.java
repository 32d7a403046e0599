/*
 * Extends BaseEntity with a map of AppAttendanceDate values keyed by day.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppAttendanceDate;

import java.util.Map;

/**
 * 除公共部分（success、states、msg）外，appAttendanceDates 按日（如 "15"）给出当月的考勤标记
 */
public class AttendanceDatesEntity extends BaseEntity {

	/**
	 * This map has no empty default, so the getter returns null until it is set. A day absent from
	 * the map gives null from get.
	 */
	private Map<String, AppAttendanceDate> appAttendanceDates;

	public Map<String, AppAttendanceDate> getAppAttendanceDates() {
		return appAttendanceDates;
	}

	public void setAppAttendanceDates(Map<String, AppAttendanceDate> appAttendanceDates) {
		this.appAttendanceDates = appAttendanceDates;
	}
}
