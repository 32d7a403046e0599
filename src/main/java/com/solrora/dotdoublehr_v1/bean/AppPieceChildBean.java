/*
 * Holds one product row of a summary: year, month, product name, category, type, quantity and
 * unit. Every one is a String with a plain accessor.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 计件汇总的产品
 */
public class AppPieceChildBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Year and month are separate strings, not a date value.
	 */
	private String year;
	private String month;
	private String productName;
	private String category;
	private String type;
	/**
	 * Quantity is text, so totals over rows need parsing; the unit is kept apart and never
	 * combined with it here.
	 */
	private String quantity;
	private String unit;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
