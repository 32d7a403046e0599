/*
 * Pairs a month with an amount, both kept as strings, so no date or number parsing happens here.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 月度福利
 */
public class AppMonthWelfare extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String month;
	private String amountStr;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getAmountStr() {
		return amountStr;
	}

	public void setAmountStr(String amountStr) {
		this.amountStr = amountStr;
	}
}
