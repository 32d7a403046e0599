/*
 * Mutable data holder that keeps feature switches and lock flags as Boolean wrappers, along with
 * one primitive boolean, counts, a Long value, display strings, day codes, and nested beans for
 * member info, the latest shift end and company settings. Every accessor only reads or writes its
 * own field, with no defaults or checks. Callers therefore fill each field they need and must
 * treat unset wrapper fields as null.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppIndexInfoBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the only primitive flag here, so it defaults to false. Its accessors are
	 * isOverwork() and setOverwork, so bean introspection such as Jackson's default naming exposes
	 * it as overwork, not isOverwork.
	 */
	private boolean isOverwork;
	/**
	 * These Boolean fields use getIsX and setIsX accessors, so their bean property names keep the
	 * is prefix, for example isOverworkOpen.
	 */
	private Boolean isRecord; // 0:未打卡 1：已打卡
	private Boolean isOverworkOpen; // 是否开启加班功能 true:开启 false:不开启
	private Boolean isOverworkClose; // 加班锁是否锁定 true:锁定 false:未锁定
	private Boolean isAttendanceOpen; // 是否开启考勤功能 true:开启 false:不开启
	private Boolean isAttendanceClose; // 当月工资是否关闭
	private Boolean isProduction; // 0:不可计件 1:可计件
	private Boolean isAuditor; // 0:普通员工 ；1：审核者

	private Long unCheckedNum; // 未处理人数
	private Long overworkBegin; // 可提交加班申请的时间
	private String date;
	private String time;
	private String week;
	private int shiftNum; // 可选班次数
	/**
	 * dayType is a String code, not an int. Comparisons must use the text form, for example "1"
	 * rather than 1.
	 */
	private String dayType; // 1：休息 2：出勤
	private String dayNature; // 日期性质

	private AppCompanyShift defaultCompanyShift; // 默认班次
	/**
	 * These accessors come before the appMemberInfo field declaration. This is legal in Java
	 * because fields resolve at class level, not by source order.
	 */
	public AppMemberInfoBean getAppMemberInfo() {
		return appMemberInfo;
	}

	public void setAppMemberInfo(AppMemberInfoBean appMemberInfo) {
		this.appMemberInfo = appMemberInfo;
	}

	private AppMemberInfoBean appMemberInfo;

	private AppShiftEndBean shiftEnd; // 最新班次记录
	private AppPointWorldBean companySetting;
	/**
	 * Any int is accepted here. The -1 and 4 codes go beyond the 0 to 3 range of the index bean,
	 * so a switch on status should cover them.
	 */
	private int status; // 0：未提交、 1：已审核 2：未审核 3：申请加班时间不足 4无权限 -1：不可提交加班申请
	
	public Boolean getIsAuditor() {
		return isAuditor;
	}

	public void setIsAuditor(Boolean isAuditor) {
		this.isAuditor = isAuditor;
	}

	public Long getOverworkBegin() {
		return overworkBegin;
	}

	public void setOverworkBegin(Long overworkBegin) {
		this.overworkBegin = overworkBegin;
	}

	public String getDayNature() {
		return dayNature;
	}

	public void setDayNature(String dayNature) {
		this.dayNature = dayNature;
	}

	public AppPointWorldBean getCompanySetting() {
		return companySetting;
	}

	public void setCompanySetting(AppPointWorldBean companySetting) {
		this.companySetting = companySetting;
	}

	public AppShiftEndBean getShiftEnd() {
		return shiftEnd;
	}

	public void setShiftEnd(AppShiftEndBean shiftEnd) {
		this.shiftEnd = shiftEnd;
	}

	public Boolean getIsAttendanceClose() {
		return isAttendanceClose;
	}

	public void setIsAttendanceClose(Boolean isAttendanceClose) {
		this.isAttendanceClose = isAttendanceClose;
	}

	public Boolean getIsAttendanceOpen() {
		return isAttendanceOpen;
	}

	public void setIsAttendanceOpen(Boolean isAttendanceOpen) {
		this.isAttendanceOpen = isAttendanceOpen;
	}

	public Boolean getIsOverworkOpen() {
		return isOverworkOpen;
	}

	public void setIsOverworkOpen(Boolean isOverworkOpen) {
		this.isOverworkOpen = isOverworkOpen;
	}

	public Boolean getIsOverworkClose() {
		return isOverworkClose;
	}

	public void setIsOverworkClose(Boolean isOverworkClose) {
		this.isOverworkClose = isOverworkClose;
	}

	public Long getUnCheckedNum() {
		return unCheckedNum;
	}

	public void setUnCheckedNum(Long unCheckedNum) {
		this.unCheckedNum = unCheckedNum;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public Boolean getIsProduction() {
		return isProduction;
	}

	public void setIsProduction(Boolean isProduction) {
		this.isProduction = isProduction;
	}

	public AppCompanyShift getDefaultCompanyShift() {
		return defaultCompanyShift;
	}

	public void setDefaultCompanyShift(AppCompanyShift defaultCompanyShift) {
		this.defaultCompanyShift = defaultCompanyShift;
	}

	public Boolean getIsRecord() {
		return isRecord;
	}

	public void setIsRecord(Boolean isRecord) {
		this.isRecord = isRecord;
	}

	public int getShiftNum() {
		return shiftNum;
	}

	public void setShiftNum(int shiftNum) {
		this.shiftNum = shiftNum;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * This primitive getter with the is prefix pairs with setOverwork below to form the overwork
	 * property.
	 */
	public boolean isOverwork() {
		return isOverwork;
	}

	public void setOverwork(boolean isOverwork) {
		this.isOverwork = isOverwork;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDayType() {
		return dayType;
	}

	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

}
