/*
 * Holds one benefit entry as a date string, a value string and a cash flag.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 福利明细
 */
public class AppWelfDetailBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String date;
	private String value;
	/**
	 * Primitive boolean, so it defaults to false and can never be null.
	 */
	private boolean cash; // 是否现金

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isCash() {
		return cash;
	}

	public void setCash(boolean cash) {
		this.cash = cash;
	}
}
