/*
 * Groups products under one category name. The product list is stored and returned as the same
 * reference, so changes made to it show through the bean.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 产品类别及其产品
 */
public class AppCotegoryBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String category;
	private List<AppProductBean> products;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public List<AppProductBean> getProducts() {
		return products;
	}

	public void setProducts(List<AppProductBean> products) {
		this.products = products;
	}
}
