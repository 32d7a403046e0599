/*
 * Holds the full detail of one request: ids for the vacation, its global record, attendance and
 * category, an audit type string, sn and name, the category name and a paid flag, the date range
 * with day and hour counts, reason, address, a list of AppDateJson entries, image strings, and
 * nested AppEmployeesBean and AppChangeEmployeeBean objects. Every instance field except qrcodeSn
 * is private behind a getter and setter; qrcodeSn is public and has neither. Nested objects and
 * lists are returned as the same references the bean holds, so edits made through them change this
 * bean.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 请假（存假、补卡）详情
 */
public class AppVacateInfoBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * All ids here are strings, while AppQuitCheck and AppSalaryGrade use Long ids.
	 */
	private String vacationId;
	private String vacationGlobalId;
	private String globalId; // 企业id
	private String attendanceId;
	private String auditTypeStr;
	private String sn;
	private String name;
	private String categoryId; // 请假类型id
	private String categoryName;
	/**
	 * Boxed Boolean, so null means unset; unboxing it while null throws NullPointerException.
	 */
	private Boolean isPaidLeave; // 是否带薪假
	private String beginDate;
	private String endDate;
	/**
	 * days, hours and workingHours are independent strings; none is computed from beginDate and
	 * endDate.
	 */
	private String days;
	private String hours;
	private String workingHours;
	private String reason;
	private String address;
	/**
	 * Per-date entries as AppDateJson objects; null until setDateJson is called.
	 */
	private List<AppDateJson> dateJson;
	/**
	 * Images are plain strings here.
	 */
	private List<String> images;
	private AppEmployeesBean employeeInfo;
	private AppChangeEmployeeBean appChangeEmployee;
	/**
	 * Public field with no accessor, read and written directly.
	 */
	public String qrcodeSn;

	public String getVacationId() {
		return vacationId;
	}

	public void setVacationId(String vacationId) {
		this.vacationId = vacationId;
	}

	public String getVacationGlobalId() {
		return vacationGlobalId;
	}

	public void setVacationGlobalId(String vacationGlobalId) {
		this.vacationGlobalId = vacationGlobalId;
	}

	public String getGlobalId() {
		return globalId;
	}

	public void setGlobalId(String globalId) {
		this.globalId = globalId;
	}

	public String getAttendanceId() {
		return attendanceId;
	}

	public void setAttendanceId(String attendanceId) {
		this.attendanceId = attendanceId;
	}

	public String getAuditTypeStr() {
		return auditTypeStr;
	}

	public void setAuditTypeStr(String auditTypeStr) {
		this.auditTypeStr = auditTypeStr;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Boolean getIsPaidLeave() {
		return isPaidLeave;
	}

	public void setIsPaidLeave(Boolean isPaidLeave) {
		this.isPaidLeave = isPaidLeave;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getWorkingHours() {
		return workingHours;
	}

	public void setWorkingHours(String workingHours) {
		this.workingHours = workingHours;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public List<AppDateJson> getDateJson() {
		return dateJson;
	}

	public void setDateJson(List<AppDateJson> dateJson) {
		this.dateJson = dateJson;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public AppEmployeesBean getEmployeeInfo() {
		return employeeInfo;
	}

	public void setEmployeeInfo(AppEmployeesBean employeeInfo) {
		this.employeeInfo = employeeInfo;
	}

	public AppChangeEmployeeBean getAppChangeEmployee() {
		return appChangeEmployee;
	}

	public void setAppChangeEmployee(AppChangeEmployeeBean appChangeEmployee) {
		this.appChangeEmployee = appChangeEmployee;
	}
}
