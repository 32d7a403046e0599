/*
 * Holds a name, a day count and an infinite flag, all as strings, with plain accessors.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 假期余额
 */
public class AppLeaveListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String days;
	/**
	 * A String, not a boolean, so its true or false meaning depends on whatever text the caller
	 * stores.
	 */
	private String isInfinite;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getIsInfinite() {
		return isInfinite;
	}

	public void setIsInfinite(String isInfinite) {
		this.isInfinite = isInfinite;
	}
}
