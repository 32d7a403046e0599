/*
 * Holds one month's salary figures, all as Strings, plus a map of detail items keyed by String. No
 * field is computed from another here, so totals such as the actual salary must arrive already
 * worked out.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.Map;

public class AppSalaryAmountBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	// "amount": // 收入总额
	private String amount;
	// "totalPayAmount": // 需缴费合计
	private String totalPayAmount;
	// "taxAmount": // 税前工资
	private String taxAmount;
	// "actualSalary": // 实发工资
	private String actualSalary;
	// "individualIncomeTax": // 个人所得税
	private String individualIncomeTax;
	// "month": // 工资月份
	private String month;
	// "items": {} // 明细
	private Map<String, String> items;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTotalPayAmount() {
		return totalPayAmount;
	}

	public void setTotalPayAmount(String totalPayAmount) {
		this.totalPayAmount = totalPayAmount;
	}

	public String getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(String taxAmount) {
		this.taxAmount = taxAmount;
	}

	public String getIndividualIncomeTax() {
		return individualIncomeTax;
	}

	public void setIndividualIncomeTax(String individualIncomeTax) {
		this.individualIncomeTax = individualIncomeTax;
	}

	public String getActualSalary() {
		return actualSalary;
	}

	public void setActualSalary(String actualSalary) {
		this.actualSalary = actualSalary;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public Map<String, String> getItems() {
		return items;
	}

	/**
	 * Stores the given map itself, not a copy, so later changes by the caller are visible through
	 * getItems; a null map stays null.
	 */
	public void setItems(Map<String, String> items) {
		this.items = items;
	}

}
