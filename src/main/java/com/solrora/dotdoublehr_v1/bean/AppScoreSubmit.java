/*
 * Carries one submitted score item as a name and an Integer value.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 提交的评分项
 */
public class AppScoreSubmit extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Boxed Integer, so a missing value is null rather than 0.
	 */
	private Integer value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
