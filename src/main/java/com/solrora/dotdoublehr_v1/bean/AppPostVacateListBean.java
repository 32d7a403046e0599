/*
 * Holds one day's entry: a date, a day string, a day type and an hours string, each with plain
 * accessors.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 请假的一天
 */
public class AppPostVacateListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String date;
	private String day;
	/**
	 * Free text; nothing here checks it against the four listed values or against hours.
	 */
	private String dayType; // all / am / pm / no
	private String hours;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDayType() {
		return dayType;
	}

	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}
}
