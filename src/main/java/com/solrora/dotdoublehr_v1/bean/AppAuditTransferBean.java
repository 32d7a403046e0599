/*
 * Records one transfer of an audit as seven plain string properties, pairing an operater's name,
 * Sn and head image with the audit employee's name, Sn and head image, plus a creation date. Each
 * accessor reads or writes its field directly with no conversion.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 转审批核
 */

public class AppAuditTransferBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String operaterHeadImage;
	/**
	 * Kept as a String, so its format is whatever the producer supplies; no parsing or ordering by
	 * date happens here.
	 */
	private String createDate;
	private String auditEmployeeName;
	private String auditEmployeeSn;
	private String auditEmployeeHeadImage;
	private String operaterSn;
	private String operaterName;

	public String getOperaterHeadImage() {
		return operaterHeadImage;
	}
	public void setOperaterHeadImage(String operaterHeadImage) {
		this.operaterHeadImage = operaterHeadImage;
	}
	public String getAuditEmployeeName() {
		return auditEmployeeName;
	}
	public void setAuditEmployeeName(String auditEmployeeName) {
		this.auditEmployeeName = auditEmployeeName;
	}
	public String getAuditEmployeeSn() {
		return auditEmployeeSn;
	}
	public void setAuditEmployeeSn(String auditEmployeeSn) {
		this.auditEmployeeSn = auditEmployeeSn;
	}
	public String getAuditEmployeeHeadImage() {
		return auditEmployeeHeadImage;
	}

	public void setAuditEmployeeHeadImage(String auditEmployeeHeadImage) {
		this.auditEmployeeHeadImage = auditEmployeeHeadImage;
	}
	public String getOperaterSn() {
		return operaterSn;
	}
	public void setOperaterSn(String operaterSn) {
		this.operaterSn = operaterSn;
	}
	public String getOperaterName() {
		return operaterName;
	}
	public void setOperaterName(String operaterName) {
		this.operaterName = operaterName;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
