/*
 * Holds a person's company id, name, head image, employee and register numbers, post name and one
 * AppDepartment, each with a getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 扫码注册时上级的信息
 */
public class AppScanRegisterBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Ids and numbers are all strings, so leading zeros survive and no numeric range applies.
	 * Every field stays null until its setter is called.
	 */
	private String companyId;
	private String name;
	private String headImage;
	private String employeeNo;
	private String registerNo;
	private String postName;
	/**
	 * Holds one AppDepartment object, not a collection.
	 */
	private AppDepartment appDepartments;

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		this.employeeNo = employeeNo;
	}

	public String getRegisterNo() {
		return registerNo;
	}

	public void setRegisterNo(String registerNo) {
		this.registerNo = registerNo;
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public AppDepartment getAppDepartments() {
		return appDepartments;
	}

	public void setAppDepartments(AppDepartment appDepartments) {
		this.appDepartments = appDepartments;
	}
}
