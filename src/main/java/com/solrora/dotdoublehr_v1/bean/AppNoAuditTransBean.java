/*
 * Carries one transfer request's display data: the requester's serial number, name and head image,
 * the operator's serial number, name and head image, an audit count and the application time. Each
 * field has a plain getter and setter, with no validation and no derived values.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppNoAuditTransBean extends BaseBean{
	private static final long serialVersionUID = 1L;
	private String transferEmployeeSn;
	/**
	 * Boxed Long, so it stays null until set, and callers must check for null before unboxing it
	 * into a primitive.
	 */
	private Long transferEmployeeAuditNum;
	private String operaterHeadImage;//操作人头像
	private String transferEmployeeHeadImage;//调档人头像
	private String operaterSn;//操作人编号
	private String operaterName;//操作人名称
	private String transferEmployeeName;//调档人
	/**
	 * The time is kept as text exactly as set. Nothing here parses or formats it, so any format
	 * rules live with the code that fills it.
	 */
	private String createDate;//申请时间
	public String getTransferEmployeeSn() {
		return transferEmployeeSn;
	}
	public void setTransferEmployeeSn(String transferEmployeeSn) {
		this.transferEmployeeSn = transferEmployeeSn;
	}
	public Long getTransferEmployeeAuditNum() {
		return transferEmployeeAuditNum;
	}
	public void setTransferEmployeeAuditNum(Long transferEmployeeAuditNum) {
		this.transferEmployeeAuditNum = transferEmployeeAuditNum;
	}
	public String getOperaterHeadImage() {
		return operaterHeadImage;
	}
	public void setOperaterHeadImage(String operaterHeadImage) {
		this.operaterHeadImage = operaterHeadImage;
	}
	public String getTransferEmployeeHeadImage() {
		return transferEmployeeHeadImage;
	}
	public void setTransferEmployeeHeadImage(String transferEmployeeHeadImage) {
		this.transferEmployeeHeadImage = transferEmployeeHeadImage;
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
	public String getTransferEmployeeName() {
		return transferEmployeeName;
	}
	public void setTransferEmployeeName(String transferEmployeeName) {
		this.transferEmployeeName = transferEmployeeName;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	

}
