/*
 * Holds one salary-adjustment category with a Long id, a name, an isDefault flag and a list of
 * AppChildrenCategory entries nested under it.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 调薪类别
 */
public class AppWageChangeCategories extends BaseBean {
	private static final long serialVersionUID = 1L;
	private Long categoryId;
	private String categoryName;
	/**
	 * Accessors keep the is prefix, so the property is named isDefault; null means unset.
	 */
	private Boolean isDefault;
	private List<AppChildrenCategory> children;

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

	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	public List<AppChildrenCategory> getChildren() {
		return children;
	}

	public void setChildren(List<AppChildrenCategory> children) {
		this.children = children;
	}
}
