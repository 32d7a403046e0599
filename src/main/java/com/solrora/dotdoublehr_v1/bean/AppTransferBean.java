/*
 * Describes one work handover record with two sides, transfer and audit. Each side has a name, a
 * head image and an sn value, and the record also has an id and a creation date string. All fields
 * are plain strings with no checks, and nothing ties the transfer side to the audit side.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppTransferBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 申请人电话
	 */
	private String transferEmployeeSn;
	/**
	 * 申请人姓名
	 */
	private String transferEmployeeName;
	/**
	 * 申请人头像
	 */
	private String transferEmployeeHeadImage;
	/**
	 * 交接人头像
	 */
	private String auditEmployeeHeadImage;
	/**
	 * 交接人姓名
	 */
	private String auditEmployeeName;
	/**
	 * 员工审核移交数据的主键
	 */
	private String employeeAuditTransferId;
	/**
	 * 交接时间
	 */
	private String createDate;
	/**
	 * 交接人电话
	 */
	private String auditEmployeeSn;

	/**
	 * The two sn values, one for the transfer side and one for the audit side, are stored as plain
	 * strings with no format check.
	 */
	public String getTransferEmployeeSn() {
		return transferEmployeeSn;
	}

	public void setTransferEmployeeSn(String transferEmployeeSn) {
		this.transferEmployeeSn = transferEmployeeSn;
	}

	public String getAuditEmployeeName() {
		return auditEmployeeName;
	}

	public void setAuditEmployeeName(String auditEmployeeName) {
		this.auditEmployeeName = auditEmployeeName;
	}

	public String getTransferEmployeeHeadImage() {
		return transferEmployeeHeadImage;
	}

	public void setTransferEmployeeHeadImage(String transferEmployeeHeadImage) {
		this.transferEmployeeHeadImage = transferEmployeeHeadImage;
	}

	public String getAuditEmployeeSn() {
		return auditEmployeeSn;
	}

	public void setAuditEmployeeSn(String auditEmployeeSn) {
		this.auditEmployeeSn = auditEmployeeSn;
	}

	/**
	 * employeeAuditTransferId holds the record's key. Nothing here generates or validates it, so
	 * it stays null until set.
	 */
	public String getEmployeeAuditTransferId() {
		return employeeAuditTransferId;
	}

	public void setEmployeeAuditTransferId(String employeeAuditTransferId) {
		this.employeeAuditTransferId = employeeAuditTransferId;
	}

	public String getAuditEmployeeHeadImage() {
		return auditEmployeeHeadImage;
	}

	public void setAuditEmployeeHeadImage(String auditEmployeeHeadImage) {
		this.auditEmployeeHeadImage = auditEmployeeHeadImage;
	}

	public String getTransferEmployeeName() {
		return transferEmployeeName;
	}

	public void setTransferEmployeeName(String transferEmployeeName) {
		this.transferEmployeeName = transferEmployeeName;
	}

	/**
	 * createDate is text, so ordering records by date relies on whatever format the producer uses.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
