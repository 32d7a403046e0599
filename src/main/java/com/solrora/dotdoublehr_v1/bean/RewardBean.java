/*
 * Holds one bonus record: the award id, the month, a name, the actual salary and an item count.
 * Every value is a string, so callers parse the month and amounts themselves.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 奖金
 */
public class RewardBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String salaryAwardId;
	private String month;
	private String name;
	/**
	 * Kept as text, so formatting such as decimal places is whatever the caller set.
	 */
	private String actualSalary;
	private String itemNum;

	public String getSalaryAwardId() {
		return salaryAwardId;
	}

	public void setSalaryAwardId(String salaryAwardId) {
		this.salaryAwardId = salaryAwardId;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getActualSalary() {
		return actualSalary;
	}

	public void setActualSalary(String actualSalary) {
		this.actualSalary = actualSalary;
	}

	public String getItemNum() {
		return itemNum;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}
}
