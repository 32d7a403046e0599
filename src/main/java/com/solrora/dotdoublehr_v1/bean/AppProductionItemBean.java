/*
 * Holds one stored entry as it is shown: no, sn, type, category and product names, quantity, unit,
 * amount, two time strings, customer, memo, an image list and SubitemsBean subitems. Each member
 * is a plain accessor and no value is computed, so amount is not derived from quantity here.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 计件记录
 */
public class AppProductionItemBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String no;
	private String sn;
	/**
	 * Plain text, so the class accepts any value, not only the three listed.
	 */
	private String type; // single / multiterm / mixture
	private String categoryName;
	private String productName;
	/**
	 * Quantity and amount are strings, so any arithmetic on them needs parsing first.
	 */
	private String quantity;
	private String unit;
	private String amount;
	/**
	 * time and workTime are separate strings, each set on its own.
	 */
	private String time;
	private String workTime;
	private String customer;
	private String memo;
	private List<String> images;
	/**
	 * Both lists are kept by reference and start null.
	 */
	private List<SubitemsBean> subitems;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public List<SubitemsBean> getSubitems() {
		return subitems;
	}

	public void setSubitems(List<SubitemsBean> subitems) {
		this.subitems = subitems;
	}
}
