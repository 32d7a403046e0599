/*
 * A sub-category with a display name and a boxed Long id, which stays null when unset.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 子类别
 */
public class AppChildrenCategory extends BaseBean {
	private static final long serialVersionUID = 1L;
	private Long categoryId;
	private String categoryName;

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
