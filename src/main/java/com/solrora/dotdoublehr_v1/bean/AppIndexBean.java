/*
 * Mutable data holder extending BaseBean that keeps flags, a pending count, three display strings,
 * a shift count, a default AppCompanyShift, the latest AppMessage and AppRecruitment objects, and
 * an integer status. Each field has a plain getter and setter. Nothing validates or derives a
 * value, so a caller reads back exactly what was set, including null for the wrapper-typed fields.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppIndexBean extends BaseBean {
	
	private static final long serialVersionUID = 1L;

	/**
	 * This is a Boolean wrapper, so besides true and false it can be null when never set. Unboxing
	 * that null throws NullPointerException.
	 */
	private Boolean isRecord; //0:未打卡  1：已打卡
	private Boolean isOverwork; //  false: 不可加班 true:可加班
	private Long unCheckedNum; // 未处理人数
	private String date;
	private String time;
	private String week;
	private Boolean isProduction; // 0:不可计件  1:可计件
	/**
	 * This is a primitive int, so it reads 0 when never set and cannot signal absence.
	 */
	private int shiftNum; // 可选班次数
	private AppCompanyShift defaultCompanyShift; // 默认班次

	private AppMessage appMessage; // 最新消息
	private AppRecruitment appRecuitment; // 最新招聘
	/**
	 * Status is a bare int code. Nothing here checks it against the listed values, so any integer
	 * is stored as given.
	 */
	private int status; // 0：未提交、1：已审核、2：未审核 3：申请加班时间不足
	public Boolean getIsRecord() {
		return isRecord;
	}

	public void setIsRecord(Boolean isRecord) {
		this.isRecord = isRecord;
	}

	public Boolean getIsOverwork() {
		return isOverwork;
	}

	public void setIsOverwork(Boolean isOverwork) {
		this.isOverwork = isOverwork;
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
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

	public int getShiftNum() {
		return shiftNum;
	}

	public void setShiftNum(int shiftNum) {
		this.shiftNum = shiftNum;
	}

	public AppCompanyShift getDefaultCompanyShift() {
		return defaultCompanyShift;
	}

	public void setDefaultCompanyShift(AppCompanyShift defaultCompanyShift) {
		this.defaultCompanyShift = defaultCompanyShift;
	}

	public AppMessage getAppMessage() {
		return appMessage;
	}

	public void setAppMessage(AppMessage appMessage) {
		this.appMessage = appMessage;
	}

	public AppRecruitment getAppRecuitment() {
		return appRecuitment;
	}

	public void setAppRecuitment(AppRecruitment appRecuitment) {
		this.appRecuitment = appRecuitment;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
		
	}
 
}
