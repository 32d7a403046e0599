/*
 * Holds a single days string. This class does not split or parse it.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 有记录的日子
 */
public class AppDaysBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String days;

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}
}
