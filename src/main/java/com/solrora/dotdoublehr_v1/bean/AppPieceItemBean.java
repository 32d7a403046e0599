/*
 * Holds one entry: its id, a type string, category id and name, an sn, work time, customer, memo,
 * an image list and a list of AppAddPieceBean subitems. All members are plain getters and setters.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 计件（记数/记账/记单）
 */
public class AppPieceItemBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * A wrapper Long that stays null until set.
	 */
	private Long productionItemId;
	/**
	 * Free text, so a value outside the three listed passes through. Nothing here ties the type to
	 * how many subitems are present.
	 */
	private String type; // single / multiterm / mixture
	private String categoryId;
	private String categoryName;
	private String sn;
	private String workTime;
	private String customer;
	private String memo;
	private List<String> images;
	/**
	 * Like images, this list is stored by reference and is null until set, so callers check for
	 * null before iterating.
	 */
	private List<AppAddPieceBean> subitems;

	public Long getProductionItemId() {
		return productionItemId;
	}

	public void setProductionItemId(Long productionItemId) {
		this.productionItemId = productionItemId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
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

	public List<AppAddPieceBean> getSubitems() {
		return subitems;
	}

	public void setSubitems(List<AppAddPieceBean> subitems) {
		this.subitems = subitems;
	}
}
