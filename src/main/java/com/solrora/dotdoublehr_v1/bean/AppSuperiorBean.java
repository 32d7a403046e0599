/*
 * Pairs a department name and a post name with an AppEmployeesBean for the new superior. The three
 * fields are independent, and none is checked against the others.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppSuperiorBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 部门名称
	 */
	private String departmentName;
	/**
	 * 岗位名称
	 */
	private String companyPostName;
	/**
	 * 新的上级
	 */
	private AppEmployeesBean appEmployeeInfo;

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getCompanyPostName() {
		return companyPostName;
	}

	public void setCompanyPostName(String companyPostName) {
		this.companyPostName = companyPostName;
	}

	/**
	 * Returns the same AppEmployeesBean object that was set, or null if none was set.
	 */
	public AppEmployeesBean getAppEmployeeInfo() {
		return appEmployeeInfo;
	}

	public void setAppEmployeeInfo(AppEmployeesBean appEmployeeInfo) {
		this.appEmployeeInfo = appEmployeeInfo;
	}

}
