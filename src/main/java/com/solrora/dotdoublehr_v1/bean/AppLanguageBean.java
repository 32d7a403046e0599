/*
 * Pairs a name string with a value string through plain getters and setters, with no check on
 * either.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 语言及其程度（或视力）
 */
public class AppLanguageBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
