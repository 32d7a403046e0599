/*
 * Holds one piece-rate sub-item, marked product or gift, with name, unit price, quantity, unit and
 * amount.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 计件子项
 */
public class SubitemsBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String type; // product / gift
	private String name;
	/**
	 * Price, quantity and amount are separate strings; this class never checks that amount equals
	 * price times quantity.
	 */
	private String price;
	private String quantity;
	private String unit;
	private String amount;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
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

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
