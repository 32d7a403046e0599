/*
 * Holds the data for one employee row. This covers identity (id, employeeSn, no), name and image,
 * placement in a department and post, employment details such as a continuous start date and a
 * salary string, and report-related fields: a report id, status text, time and title. Each field
 * has a plain getter and setter. No field is computed from another, and no value is checked.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 下级员工
 */
public class AppInformationEmployee extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * A wrapper Long, so an unset id is null rather than zero.
	 */
	private Long id;
	private String employeeSn;
	private String no;
	private String name;
	private String headImage;
	/**
	 * Stored as given; nothing in this class computes the letters from the name.
	 */
	private String sortLetters;
	/**
	 * A primitive int, so it reads 0 when never set and, unlike the wrapper fields, cannot signal
	 * absence.
	 */
	private int dismissStatus;
	private String continuousBeginDate;
	private String departmentName;
	/**
	 * Unlike id, the post id is kept as a String.
	 */
	private String postId;
	private String postName;
	/**
	 * Salary is carried as text, not a number, so no arithmetic is done here.
	 */
	private String salaryStr;
	private String reportId;
	private String statusStr;
	private String time;
	private String title;
	/**
	 * A wrapper Boolean that stays null until set.
	 */
	private Boolean unfilled;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEmployeeSn() {
		return employeeSn;
	}

	public void setEmployeeSn(String employeeSn) {
		this.employeeSn = employeeSn;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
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

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public int getDismissStatus() {
		return dismissStatus;
	}

	public void setDismissStatus(int dismissStatus) {
		this.dismissStatus = dismissStatus;
	}

	public String getContinuousBeginDate() {
		return continuousBeginDate;
	}

	public void setContinuousBeginDate(String continuousBeginDate) {
		this.continuousBeginDate = continuousBeginDate;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public String getSalaryStr() {
		return salaryStr;
	}

	public void setSalaryStr(String salaryStr) {
		this.salaryStr = salaryStr;
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Boolean getUnfilled() {
		return unfilled;
	}

	public void setUnfilled(Boolean unfilled) {
		this.unfilled = unfilled;
	}
}
