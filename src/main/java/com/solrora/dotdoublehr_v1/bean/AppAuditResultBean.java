/*
 * Holds the details of one application under review as flat properties: strings for ids, dates,
 * durations and amounts, Boolean flags, lists of daily amounts and images, and nested beans for
 * salary, submit parameters, employee, record, production and check data. Each accessor reads or
 * writes one field without conversion or validation, except the last three getters, which turn an
 * unset button flag into false and store it. Lists and nested beans are kept by reference, so
 * changes a caller makes to a returned list or bean are seen by every holder of this bean.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 申请详情信息bean
 */

public class AppAuditResultBean extends BaseBean {
	/**
	 * Explicit version id for Java serialization when the class is serializable through BaseBean;
	 * changing it makes earlier serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String applicantId;
	/**
	 * The old and new values are two independent strings; the bean neither compares them nor
	 * requires both to be set.
	 */
	private String oldValue;
	private String newValue;
	/**
	 * Boolean wrapper, so it is null until set, and unboxing it in a test such as if
	 * (bean.getIsOffAdd()) throws NullPointerException while it is null. The same holds for
	 * overRange, special, hasVacation and hasChildren, unlike the three button flags, whose
	 * getters report null as false.
	 */
	private Boolean isOffAdd;
	private String department;
	private String childCategory;
	private String color;//颜色
	private AppSalaryAmountBean salaryAmount;
	private Boolean overRange;//是否超出调薪范围
	private Boolean special;//特殊岗位，不可编辑金额，当为true的时候
	/**
	 * Stored exactly as passed to setDateJson and returned as that same list, so it may be null or
	 * empty, and later changes made through either reference show through the other.
	 */
	private List<AppDateJson> dateJson;//每日金额
	private AppShiftParamBean param;//调薪需要提交的参数
	private String allowance;//补贴金额
	private AppChangeEmployeeBean appChangeEmployee;
	/**
	 * A plain string kept apart from appChangeEmployee and appEmployeeInfo; setting one leaves the
	 * others unchanged, so they agree only if the caller fills them consistently.
	 */
	private String employee;
	/**
	 * Minute counts here and in minute, maxMinute and workingHours are text, so numeric
	 * comparisons need parsing first; compared as strings, "9" sorts after "10".
	 */
	private String earlyMinute;
	private String lateMinute;
	private String alertMsg;
	private String workDay;
	private Boolean hasVacation;
	private String shiftNatureName;
	private AppPieceBean appProduction;
	private AppRecordNewBean appRecord;//意见表数据
	private String reason;
	/**
	 * The end date is declared before the begin date, but the two are independent and nothing here
	 * checks that endDate falls on or after beginDate.
	 */
	private String endDate;
	private String beginDate;
	private String minute;
	/**
	 * Both minute above and this value are strings, and this bean enforces no limit between them.
	 */
	private String maxMinute;//证明最大时长
	private String timeStr;
	private String sendTime;
	private String attendanceName;
	private String attendanceKey;
	private String minuteName;
	/**
	 * The audit id, status, type and refuse type are separate strings with no set of allowed
	 * values enforced here.
	 */
	private String auditId;//批核id
	private String auditStatus;
	private String auditType;
	private String refuseType;
	private String sendAddr;
	/**
	 * Null until set; the matching getter replaces null with false on first read, and
	 * sendPersonnelBtn and forwardAuditBtn behave the same way.
	 */
	private Boolean agreeBtn;//是否显示通过拒绝按钮
	private Boolean forwardAuditBtn;//是否显示转审批核按钮
	private Boolean sendPersonnelBtn;//是否显示转人事按钮
	private String title;
	private String memo;
	private String resignationDate;//离职申请 离职时间
	private String comeTime;
	private String comeDate;
	private String leaveDate;
	private String workingHours;//时长
	private String overWorkingHours;//加班时长
	private String days;//天数
	/**
	 * These leave dates are separate from endDate and beginDate above; updating one pair does not
	 * touch the other.
	 */
	private String shiftEndDate;//请假结束时间
	private String shiftBeginDate;//请假开始时间
	private List<String> images;
	private AppEmployeesBean appEmployeeInfo;
	private AppCheckInfoBean appCheckInfoBean;
	private Boolean hasChildren;

	public AppShiftParamBean getParam() {
		return param;
	}

	public void setParam(AppShiftParamBean param) {
		this.param = param;
	}

	public String getAlertMsg() {
		return alertMsg;
	}

	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}
	public String getResignationDate() {
		return resignationDate;
	}
	public void setResignationDate(String resignationDate) {
		this.resignationDate = resignationDate;
	}
	public Boolean getHasChildren() {
		return hasChildren;
	}

	public void setHasChildren(Boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public String getApplicantId() {
		return applicantId;
	}

	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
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

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getChildCategory() {
		return childCategory;
	}

	public void setChildCategory(String childCategory) {
		this.childCategory = childCategory;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public AppSalaryAmountBean getSalaryAmount() {
		return salaryAmount;
	}

	public void setSalaryAmount(AppSalaryAmountBean salaryAmount) {
		this.salaryAmount = salaryAmount;
	}

	public Boolean getOverRange() {
		return overRange;
	}

	public void setOverRange(Boolean overRange) {
		this.overRange = overRange;
	}

	public Boolean getSpecial() {
		return special;
	}

	public void setSpecial(Boolean special) {
		this.special = special;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
	 * this bean.
	 */
	public List<AppDateJson> getDateJson() {
		return dateJson;
	}

	public void setDateJson(List<AppDateJson> dateJson) {
		this.dateJson = dateJson;
	}

	public String getAllowance() {
		return allowance;
	}

	public void setAllowance(String allowance) {
		this.allowance = allowance;
	}

	public AppChangeEmployeeBean getAppChangeEmployee() {
		return appChangeEmployee;
	}

	public void setAppChangeEmployee(AppChangeEmployeeBean appChangeEmployee) {
		this.appChangeEmployee = appChangeEmployee;
	}

	public String getEmployee() {
		return employee;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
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

	public String getWorkDay() {
		return workDay;
	}

	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}

	public Boolean getHasVacation() {
		return hasVacation;
	}

	public void setHasVacation(Boolean hasVacation) {
		this.hasVacation = hasVacation;
	}

	public String getShiftNatureName() {
		return shiftNatureName;
	}

	public void setShiftNatureName(String shiftNatureName) {
		this.shiftNatureName = shiftNatureName;
	}

	public AppCheckInfoBean getAppCheckInfoBean() {
		return appCheckInfoBean;
	}

	public void setAppCheckInfoBean(AppCheckInfoBean appCheckInfoBean) {
		this.appCheckInfoBean = appCheckInfoBean;
	}

	public String getMaxMinute() {
		return maxMinute;
	}

	public void setMaxMinute(String maxMinute) {
		this.maxMinute = maxMinute;
	}

	public AppRecordNewBean getAppRecord() {
		return appRecord;
	}

	public void setAppRecord(AppRecordNewBean appRecord) {
		this.appRecord = appRecord;
	}

	public AppPieceBean getAppProduction() {
		return appProduction;
	}

	public void setAppProduction(AppPieceBean appProduction) {
		this.appProduction = appProduction;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getWorkingHours() {
		return workingHours;
	}

	public void setWorkingHours(String workingHours) {
		this.workingHours = workingHours;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public List<String> getImages() {
		return images;
	}

	/**
	 * Keeps the given list without copying; passing null clears it and getImages then returns
	 * null.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getShiftBeginDate() {
		return shiftBeginDate;
	}

	public void setShiftBeginDate(String shiftBeginDate) {
		this.shiftBeginDate = shiftBeginDate;
	}

	public String getOverWorkingHours() {
		return overWorkingHours;
	}

	public void setOverWorkingHours(String overWorkingHours) {
		this.overWorkingHours = overWorkingHours;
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

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getAttendanceName() {
		return attendanceName;
	}

	public void setAttendanceName(String attendanceName) {
		this.attendanceName = attendanceName;
	}

	public String getAttendanceKey() {
		return attendanceKey;
	}

	public void setAttendanceKey(String attendanceKey) {
		this.attendanceKey = attendanceKey;
	}

	public String getMinuteName() {
		return minuteName;
	}

	public void setMinuteName(String minuteName) {
		this.minuteName = minuteName;
	}

	public String getAuditId() {
		return auditId;
	}

	public void setAuditId(String auditId) {
		this.auditId = auditId;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	public String getRefuseType() {
		return refuseType;
	}

	public void setRefuseType(String refuseType) {
		this.refuseType = refuseType;
	}

	public String getSendAddr() {
		return sendAddr;
	}

	public void setSendAddr(String sendAddr) {
		this.sendAddr = sendAddr;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getComeTime() {
		return comeTime;
	}

	public void setComeTime(String comeTime) {
		this.comeTime = comeTime;
	}

	public AppEmployeesBean getAppEmployeeInfo() {
		return appEmployeeInfo;
	}

	public void setAppEmployeeInfo(AppEmployeesBean appEmployeeInfo) {
		this.appEmployeeInfo = appEmployeeInfo;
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


	/**
	 * Lazily defaults the flag: when the field is null it is overwritten with false before
	 * returning, so this getter never returns null and the field stops being null after the first
	 * read. Example: a fresh bean returns false and now holds false; after setAgreeBtn(true) it
	 * returns true; after setAgreeBtn(null) the next read returns false again.
	 */
	public Boolean getAgreeBtn() {
		if (agreeBtn==null){
			agreeBtn=false;
		}
		return agreeBtn;
	}

	/**
	 * Accepts null, which clears the field only until the next getAgreeBtn call replaces it with
	 * false.
	 */
	public void setAgreeBtn(Boolean agreeBtn) {
		this.agreeBtn = agreeBtn;
	}

	/**
	 * Same lazy default as getAgreeBtn: a null field becomes false and stays false until
	 * setSendPersonnelBtn stores another value.
	 */
	public Boolean getSendPersonnelBtn() {
		if (sendPersonnelBtn==null){
			sendPersonnelBtn=false;
		}
		return sendPersonnelBtn;
	}

	public void setSendPersonnelBtn(Boolean sendPersonnelBtn) {
		this.sendPersonnelBtn = sendPersonnelBtn;
	}

	/**
	 * Same lazy default: reading a fresh bean returns false and leaves the field holding false;
	 * only setForwardAuditBtn(null) makes it null again.
	 */
	public Boolean getForwardAuditBtn() {
		if (forwardAuditBtn==null){
			forwardAuditBtn=false;
		}
		return forwardAuditBtn;
	}

	public void setForwardAuditBtn(Boolean forwardAuditBtn) {
		this.forwardAuditBtn = forwardAuditBtn;
	}

}
