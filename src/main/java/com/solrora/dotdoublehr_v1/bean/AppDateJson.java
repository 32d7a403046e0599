/*
 * One day of a leave request: the date, which part of the day it covers, and the hours, all kept
 * as strings.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 请假的一天：日期、全天/上午/下午与工时
 */
public class AppDateJson extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String day;
	private String dayType; // all / am / pm
	/**
	 * Text, not a number, so a value like '4' must be parsed before hours can be summed across
	 * days.
	 */
	private String hours;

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
