/*
 * Describes one record entry for a list view: its record id, the AppRecordNewBean with its items,
 * the worker's AppEmployeesBean, and text for audit type, address, name, qrtype and creation time.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppSendRecordListBean extends BaseBean{
	private static final long serialVersionUID = 1L;

	/**
	 * Set independently of appRecord's own recordId; nothing here keeps the two equal.
	 */
	private String recordId;
	private AppRecordNewBean appRecord;//其他
	private  AppEmployeesBean employeeInfo;//员工信息
	private String auditTypeStr;
	private String address;
	private String name;//	'postName': // 职位名称
	private String qrtype;
	/**
	 * Public with no accessors, so it is read and written directly, and accessor-based bean tools
	 * do not see it.
	 */
	public String qrcodeSn;
	private String createDate;//'createDate':  // 记工时间
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	
	public AppRecordNewBean getAppRecord() {
		return appRecord;
	}
	public void setAppRecord(AppRecordNewBean appRecord) {
		this.appRecord = appRecord;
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
