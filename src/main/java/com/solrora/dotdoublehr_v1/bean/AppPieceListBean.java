/*
 * Describes one piece-work record for a list view: the AppNewPieceBean it refers to, the worker's
 * AppEmployeesBean, and text fields for audit type, address, production id, name, qrtype and
 * creation time. It only stores values; nothing here keeps productionId in step with
 * appProduction.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppPieceListBean extends BaseBean{
	private static final long serialVersionUID = 1L;

	private AppNewPieceBean appProduction;//计件单

	private  AppEmployeesBean employeeInfo;//员工信息
	private String auditTypeStr;
	private String address;
	private String productionId;
	private String name;//	'postName': // 职位名称
	private String qrtype;
	/**
	 * Public with no getter or setter, so callers read and write it directly. Bean introspection
	 * that relies on accessors will not list it as a property.
	 */
	public String qrcodeSn;
	private String createDate;//'createDate':  // 记工时间
	
	
	public AppNewPieceBean getAppProduction() {
		return appProduction;
	}
	public void setAppProduction(AppNewPieceBean appProduction) {
		this.appProduction = appProduction;
	}
	public AppEmployeesBean getEmployeeInfo() {
		return employeeInfo;
	}
	public void setEmployeeInfo(AppEmployeesBean employeeInfo) {
		this.employeeInfo = employeeInfo;
	}
	public String getAuditTypeStr() {
		return auditTypeStr;
	}
	public void setAuditTypeStr(String auditTypeStr) {
		this.auditTypeStr = auditTypeStr;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getProductionId() {
		return productionId;
	}
	public void setProductionId(String productionId) {
		this.productionId = productionId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getQrtype() {
		return qrtype;
	}
	public void setQrtype(String qrtype) {
		this.qrtype = qrtype;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
