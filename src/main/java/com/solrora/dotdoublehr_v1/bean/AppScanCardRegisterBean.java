package com.solrora.dotdoublehr_v1.bean;

//员工扫码签到
// 1、个人
// data:{
// 	departmentId: // 部门id
// 	departmentName:// 部门名称
// 	result:// 结果
// 	appDepartments: // 部门列表
// 	headImage: // 头像
// 	postName: // 职位名称
// 	name: // 员工姓名
// 	employeeSn: // 员工编号
// 	qrtype  // 二维码类型 1.员工等级 2.考勤 3.计件
// }
// 2、企业
// data:{
// 	employeeNo: // 工号 
// 	headImage: // 头像
// 	postName: // 职位名称
// 	name: // 员工姓名
// 	employeeSn: // 员工编号
// 	qrtype   // 二维码类型 1.员工等级 2.考勤
// }

//   result:// 结果 0.未签到，11.内勤签到成功，12.内勤签退成功 21.外勤签到成功。22.外勤签退成功

public class AppScanCardRegisterBean extends BaseBean{
	private static final long serialVersionUID = 1L;

	/**
	 * One bean serves both the personal and the company shape sketched above; fields the active
	 * shape does not use stay null.
	 */
	private String departmentId;
	private String departmentName;
	/**
	 * Holds a single AppDepartment, not a list, despite the plural name.
	 */
	private AppDepartment appDepartments;
	private String headImage;
	private String postName;
	private String name;
	private String employeeSn;
	/**
	 * A String, so compare it with the codes above as text ("1", "2", "3"), not as numbers.
	 */
	private String qrtype;
	private String employeeNo;
	/**
	 * registerNo appears in neither sketch above; it is set and read only through its accessors.
	 */
	private String registerNo;
	public String getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	public AppDepartment getAppDepartments() {
		return appDepartments;
	}
	public void setAppDepartments(AppDepartment appDepartments) {
		this.appDepartments = appDepartments;
	}
	public String getHeadImage() {
		return headImage;
	}
	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}
	public String getPostName() {
		return postName;
	}
	public void setPostName(String postName) {
		this.postName = postName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEmployeeSn() {
		return employeeSn;
	}
	public void setEmployeeSn(String employeeSn) {
		this.employeeSn = employeeSn;
	}
	public String getQrtype() {
		return qrtype;
	}
	public void setQrtype(String qrtype) {
		this.qrtype = qrtype;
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
	
	

	
	
}
