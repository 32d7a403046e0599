/*
 * Holds a piece-rate summary: work time, a type of single, multiterm or mixture, and totals of
 * quantity and amount.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 计件汇总
 */
public class SummaryDataBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * All four values are strings, so work time and totals keep whatever format they were given.
	 */
	private String workTime;
	private String type; // single / multiterm / mixture
	private String quantity;
	private String amount;

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
