/*
 * Holds one salary grade as a Long id, a grade name and an amount string.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 薪资等级
 */
public class AppSalaryGrade extends BaseBean {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String grade; // 等级名称
	/**
	 * The amount is a String, so sorting or arithmetic needs parsing by the caller.
	 */
	private String amountStr;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getAmountStr() {
		return amountStr;
	}

	public void setAmountStr(String amountStr) {
		this.amountStr = amountStr;
	}
}
