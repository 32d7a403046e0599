/*
 * Holds one product entry with no, product name, quantity, unit and work date as strings, plus a
 * list of AppImage objects.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 记录的产品
 */
public class AppProsBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String no;
	private String productName;
	private String quantity;
	private String unit;
	private String workDate;
	/**
	 * Each element is an AppImage that wraps a source string rather than a bare string. The list
	 * is kept by reference and is null until set.
	 */
	private List<AppImage> images;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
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

	public String getWorkDate() {
		return workDate;
	}

	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}

	public List<AppImage> getImages() {
		return images;
	}

	public void setImages(List<AppImage> images) {
		this.images = images;
	}
}
