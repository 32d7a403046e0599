/*
 * Groups a name with a list of AddressType1Bean options; the list is stored and returned by
 * reference and stays null until set.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 语言类别及其可选程度
 */
public class AppLanguageType extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private List<AddressType1Bean> data;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<AddressType1Bean> getData() {
		return data;
	}

	public void setData(List<AddressType1Bean> data) {
		this.data = data;
	}
}
