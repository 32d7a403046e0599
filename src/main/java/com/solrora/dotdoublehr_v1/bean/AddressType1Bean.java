/*
 * Carries only a display name. AppEmployeeInfo uses it for its political status and nationality
 * option lists.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 可选项（如政治面貌、学历、关系等）的名称
 */
public class AddressType1Bean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
