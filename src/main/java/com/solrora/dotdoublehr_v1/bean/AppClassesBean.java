/*
 * Carries one request form as flat properties: text for reason, memo and names, several begin and
 * end date pairs, minute and hour values, an employee-info bean, a list and a single
 * change-employee bean, scan data and an array of ids. Accessors store and return values directly
 * with no parsing, so dates and counts remain strings and collections are shared by reference. The
 * qrcodeSn field is public and has no accessor pair.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 补假修改班别单子信息
 *
 */
public class AppClassesBean extends BaseBean{
	private static final long serialVersionUID=1L;
	private String memo;
	private String reason;
	private String name;
	/**
	 * Boolean wrapper, null until set; unboxing getIsOffAdd() while null throws
	 * NullPointerException.
	 */
	private Boolean isOffAdd;
	private String shiftNature;
	private String shiftNatureName;
	private String beginDate;
	private String endDate;
	private String overCategoryStr;
	/**
	 * beginDate/endDate, these shift dates and the Datetime pair below are all independent;
	 * setting one pair never updates the others.
	 */
	private String shiftBeginDate;
	private String shiftEndDate;
	private String minute;//分钟
	/**
	 * Held by reference; changes made to the returned bean show in this form.
	 */
	private AppEmployeeInfoBean employeeInfo;
	private String attendanceId;
	/**
	 * The list and the single appChangeEmployee below are separate fields; nothing here requires
	 * the single one to be an element of the list.
	 */
	private List<AppChangeEmployeeBean> changeEmployees;
	private AppChangeEmployeeBean appChangeEmployee;
	private String createDate;
	private String auditTypeStr;//批核（通过、拒绝、默认""）
	/**
	 * Public with no getter or setter, so code reads and writes it directly, and bean
	 * introspection that works only through accessors does not see it as a property.
	 */
	public String qrcodeSn;
	private String qrtype;//扫描二维码类型 （签到、签退）
	private String address;//签到、签退点

	private String allowance;
	/**
	 * Hours and minute are stored apart with no conversion: setting minute to "90" leaves hours
	 * unchanged.
	 */
	private String hours;
	private String workDay;
	private String earlyMinute;
	private String lateMinute;
	private String shiftBeginDatetime;//接口开始时间
	private String shiftEndDatetime;//接口结束时间
	private String comeDate;
	private String leaveDate;
	/**
	 * Null and empty arrays are both accepted; the bean never checks the length or contents.
	 */
	private String[] ids;//分批批核的ids
	private String alertMsg;


	/**
	 * Named with is after get, so bean introspection derives a property called isOffAdd, not
	 * offAdd.
	 */
	public Boolean getIsOffAdd() {
		return isOffAdd;
	}
	public void setIsOffAdd(Boolean isOffAdd) {
		this.isOffAdd = isOffAdd;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getShiftNature() {
		return shiftNature;
	}
	public void setShiftNature(String shiftNature) {
		this.shiftNature = shiftNature;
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
	public String getAllowance() {
		return allowance;
	}
	public void setAllowance(String allowance) {
		this.allowance = allowance;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public String getWorkDay() {
		return workDay;
	}
	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}
	public String getEarlyMinute() {
		return earlyMinute;
	}
	public void setEarlyMinute(String earlyMinute) {
		this.earlyMinute = earlyMinute;
	}
	public String getLateMinute() {
		return lateMinute;
	}
	public void setLateMinute(String lateMinute) {
		this.lateMinute = lateMinute;
	}
	public AppChangeEmployeeBean getAppChangeEmployee() {
		return appChangeEmployee;
	}
	public void setAppChangeEmployee(AppChangeEmployeeBean appChangeEmployee) {
		this.appChangeEmployee = appChangeEmployee;
	}
	public String getShiftBeginDate() {
		return shiftBeginDate;
	}
	public void setShiftBeginDate(String shiftBeginDate) {
		this.shiftBeginDate = shiftBeginDate;
	}
	public String getShiftEndDate() {
		return shiftEndDate;
	}
	public void setShiftEndDate(String shiftEndDate) {
		this.shiftEndDate = shiftEndDate;
	}
	public String getMinute() {
		return minute;
	}
	public void setMinute(String minute) {
		this.minute = minute;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public String getQrtype() {
		return qrtype;
	}
	public void setQrtype(String qrtype) {
		this.qrtype = qrtype;
	}

	public String getAttendanceId() {
		return attendanceId;
	}
	public void setAttendanceId(String attendanceId) {
		this.attendanceId = attendanceId;
	}
	public AppEmployeeInfoBean getEmployeeInfo() {
		return employeeInfo;
	}
	public void setEmployeeInfo(AppEmployeeInfoBean employeeInfo) {
		this.employeeInfo = employeeInfo;
	}
	public String getShiftNatureName() {
		return shiftNatureName;
	}
	public void setShiftNatureName(String shiftNatureName) {
		this.shiftNatureName = shiftNatureName;
	}
	public String getShiftBeginDatetime() {
		return shiftBeginDatetime;
	}
	public void setShiftBeginDatetime(String shiftBeginDatetime) {
		this.shiftBeginDatetime = shiftBeginDatetime;
	}
	public String getShiftEndDatetime() {
		return shiftEndDatetime;
	}
	public void setShiftEndDatetime(String shiftEndDatetime) {
		this.shiftEndDatetime = shiftEndDatetime;
	}
	public String getComeDate() {
		return comeDate;
	}
	public void setComeDate(String comeDate) {
		this.comeDate = comeDate;
	}
	public String getLeaveDate() {
		return leaveDate;
	}
	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate;
	}
	public String getOverCategoryStr() {
		return overCategoryStr;
	}
	public void setOverCategoryStr(String overCategoryStr) {
		this.overCategoryStr = overCategoryStr;
	}
	public String getAlertMsg() {
		return alertMsg;
	}
	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}
	/**
	 * Returns the stored list itself, which may be null, so callers should check before iterating.
	 */
	public List<AppChangeEmployeeBean> getChangeEmployees() {
		return changeEmployees;
	}
	public void setChangeEmployees(List<AppChangeEmployeeBean> changeEmployees) {
		this.changeEmployees = changeEmployees;
	}

	public String[] getIds() {
		return ids;
	}
	/**
	 * Keeps the caller's array without copying; later writes to that array, or to the one returned
	 * by getIds, change this bean's ids.
	 */
	public void setIds(String[] ids) {
		this.ids = ids;
	}
}
