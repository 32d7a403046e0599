/*
 * Holds one answer as an id string and a value string, each with a getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 复试评价的回答
 */
public class AppRecruitItemBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
