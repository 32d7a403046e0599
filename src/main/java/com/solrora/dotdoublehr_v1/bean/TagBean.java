/*
 * Holds one tag for managing subordinates as title, type and params strings, each with a plain
 * getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 下级管理的标签
 */
public class TagBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String title;
	private String type;
	private String params;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
}
