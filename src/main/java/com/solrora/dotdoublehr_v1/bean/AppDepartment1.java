/*
 * A department with both an id and a name, both strings, unlike AppDepartment, which carries only
 * the name.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 部门
 */
public class AppDepartment1 extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String departmentId;
	private String name;

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
