/*
 * A dismissal request carrying its type, reason, leaving date and attached images.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 辞退申请
 */
public class AppDismissCheck extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String category; // 辞退类型
	private String reason;
	private String resignationDate;
	/**
	 * Stored and returned by reference, not copied, and null until set, so check it before
	 * iterating.
	 */
	private List<AppImage> images;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getResignationDate() {
		return resignationDate;
	}

	public void setResignationDate(String resignationDate) {
		this.resignationDate = resignationDate;
	}

	public List<AppImage> getImages() {
		return images;
	}

	public void setImages(List<AppImage> images) {
		this.images = images;
	}
}
