/*
 * Holds the detail of one information-change request, such as a pay adjustment: the applicant and
 * the affected employee, the reason and memo, the changed item's old and new values, and a numeric
 * processing state. Every field is a string except statusNum, and the class has no logic beyond
 * getters and setters.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 信息变更（调薪等）申请的详情
 */
public class AppCheckInfoBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * A text id, unlike the long id in AppAttendancesBean.
	 */
	private String id;
	private String infoName; // 申请名称
	private String headImage;
	private String no;
	private String applicantName;
	private String department;
	private String employeeName;
	private String employeeId;
	private String reason;
	private String memo;
	private String childCategory;
	/**
	 * Old and new values are both plain text and are shown as sent, e.g. oldValue '5000' and
	 * newValue '5500'. Comparing them as numbers requires parsing first.
	 */
	private String oldValue;
	private String newValue;
	/**
	 * Primitive int, so a missing status reads as 0, which the listed codes treat as unhandled.
	 */
	private int statusNum; // 0未处理 1已发上级 2已发人事 3已同意 4已拒绝

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInfoName() {
		return infoName;
	}

	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getApplicantName() {
		return applicantName;
	}

	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getChildCategory() {
		return childCategory;
	}

	public void setChildCategory(String childCategory) {
		this.childCategory = childCategory;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public int getStatusNum() {
		return statusNum;
	}

	public void setStatusNum(int statusNum) {
		this.statusNum = statusNum;
	}
}
