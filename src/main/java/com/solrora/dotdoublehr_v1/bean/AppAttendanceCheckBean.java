/*
 * Holds one attendance audit entry as a plain mutable bean. String fields describe the audit and
 * its message, and four nested beans carry the employee, the record, an employee change and a
 * production entry that the audit concerns. Every accessor only reads or writes its own field,
 * with no checks, so any field can be null until a caller sets it. Nothing here ties the fields
 * together, so any consistency between them is left to the code that fills the bean.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppAttendanceCheckBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String auditId;
	private String auditType;
	private String auditStatus;
	private String refuseType;
	private String memo;
    private String title;
    private String sendAddr;
    private String sendTime;

    /**
     * Boolean wrapper rather than boolean, so there are three states, and unboxing it while it is
     * still null, for example in an if condition, throws NullPointerException.
     */
    private Boolean special;  //是否为特殊补卡
    private String timeStr;
    private String color;

    private String taskId;    // 任务id
    private String overRange;

    private AppEmployeesBean appEmployeeInfo;
    private AppRecordNewBean appRecord;
    private AppChangeEmployeeBean appChangeEmployee;
    private AppPieceBean appProduction;

	private String workDay;

	/**
	 * Both minute values are kept as strings, so callers must parse them before comparing; a plain
	 * string compare would put "10" before "9".
	 */
	private String maxMinute;
	private String minute;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public Boolean getSpecial() {
		return special;
	}

	public void setSpecial(Boolean special) {
		this.special = special;
	}

	public String getOverRange() {
		return overRange;
	}

	public void setOverRange(String overRange) {
		this.overRange = overRange;
	}

	public AppChangeEmployeeBean getAppChangeEmployee() {
		return appChangeEmployee;
	}

	public void setAppChangeEmployee(AppChangeEmployeeBean appChangeEmployee) {
		this.appChangeEmployee = appChangeEmployee;
	}

	public String getWorkDay() {
		return workDay;
	}

	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}

	public AppPieceBean getAppProduction() {
		return appProduction;
	}

	public void setAppProduction(AppPieceBean appProduction) {
		this.appProduction = appProduction;
	}

	public AppRecordNewBean getAppRecord() {
		return appRecord;
	}

    public void setAppRecord(AppRecordNewBean appRecord) {
        this.appRecord = appRecord;
    }

	public String getMaxMinute() {
		return maxMinute;
	}

	public void setMaxMinute(String maxMinute) {
		this.maxMinute = maxMinute;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public String getRefuseType() {
		return refuseType;
	}

	public void setRefuseType(String refuseType) {
		this.refuseType = refuseType;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getAuditId() {
		return auditId;
	}

	public void setAuditId(String auditId) {
		this.auditId = auditId;
	}


    public AppEmployeesBean getAppEmployeeInfo() {
        return appEmployeeInfo;
    }

    public void setAppEmployeeInfo(AppEmployeesBean appEmployeeInfo) {
        this.appEmployeeInfo = appEmployeeInfo;
    }

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	public String getSendAddr() {
		return sendAddr;
	}

	public void setSendAddr(String sendAddr) {
		this.sendAddr = sendAddr;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

    /**
     * Public field with no getter or setter, read and written directly. Each new instance starts
     * unchecked, and the field sits apart from the private properties above.
     */
    public boolean checked = false;
}
