/*
 * A department holding only a name. AppDepartment1 adds the department id.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 部门
 */
public class AppDepartment extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
