/*
 * Describes one scheduled day: an id, the day, the shift's id and name, begin and end times, rest
 * minutes, a nature string and hours. Each value is held as a string behind its own getter and
 * setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 排班
 */
public class AppShiftPlanDataBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String day;
	private String shiftId;
	private String shiftName;
	private String beginTime;
	private String endTime;
	/**
	 * Rest minutes and hours are strings, and the bean derives neither from beginTime and endTime.
	 */
	private String restMinute;
	/**
	 * nature is free text; no set of allowed values is checked here.
	 */
	private String nature;
	private String hours;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getShiftId() {
		return shiftId;
	}

	public void setShiftId(String shiftId) {
		this.shiftId = shiftId;
	}

	public String getShiftName() {
		return shiftName;
	}

	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRestMinute() {
		return restMinute;
	}

	public void setRestMinute(String restMinute) {
		this.restMinute = restMinute;
	}

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}
}
