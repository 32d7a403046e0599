/*
 * Describes attendance for one day and one person: identifiers, name, head image and date, late
 * and leave-early minutes held as strings, three name strings for leave, overtime and leave
 * adjustment, and a set of Boolean flags. Every flag is a boxed Boolean with no default, so an
 * unset flag reads as null rather than false, and unboxing it in a condition throws
 * NullPointerException. The flags and the matching names or minutes are set independently; nothing
 * here keeps hasLate consistent with lateMinute or hasLeave with leaveName.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppDataListBean extends  BaseBean{
	
	private static final long serialVersionUID = 1L;
	 //是否是工作日
	private Boolean isWorkDay;
	 //打卡终端号
	private String sn;
	private String no;//考勤号
	private String name;//名字
	private String headImage;//员工头像
	private String day;//日期
	/**
	 * Minutes are kept as text, so any arithmetic requires parsing by the caller. An empty or
	 * non-numeric value is stored without complaint.
	 */
	private String lateMinute;//迟到分钟
	private String leaveEarlyMinute;//早退分钟
	
	/**
	 * These three are names, not flags; hasLeave, hasOverTime and hasLeaveAdjust carry the yes or
	 * no answer separately.
	 */
	private String leaveName;//休假
	private String overTimeName;//加班
	private String leaveAdjustName;//调休
	
	//旷工
	private Boolean hasAbsenteeism;
	/**
	 * haChild is used as spelled, through getHaChild and setHaChild.
	 */
	private Boolean haChild;//是否有孩子
	private Boolean attendNormal;//是否打卡正常
	//是否迟到
	private Boolean  hasLate;
	private Boolean hasLeaveEarly;//是否早退
	private Boolean hasLeave;//是否休假
	private Boolean hasLeaveAdjust;//是否调休
	private Boolean hasOverTime;//是否加班
	
	
	public Boolean getIsWorkDay() {
		return isWorkDay;
	}

	public void setIsWorkDay(Boolean isWorkDay) {
		this.isWorkDay = isWorkDay;
	}

	public Boolean getHasOverTime() {
		return hasOverTime;
	}

	public void setHasOverTime(Boolean hasOverTime) {
		this.hasOverTime = hasOverTime;
	}

	public Boolean getHaChild() {
		return haChild;
	}

	public void setHaChild(Boolean haChild) {
		this.haChild = haChild;
	}

	public Boolean getAttendNormal() {
		return attendNormal;
	}

	public void setAttendNormal(Boolean attendNormal) {
		this.attendNormal = attendNormal;
	}

	public Boolean getHasLate() {
		return hasLate;
	}

	public void setHasLate(Boolean hasLate) {
		this.hasLate = hasLate;
	}

	public Boolean getHasLeaveEarly() {
		return hasLeaveEarly;
	}

	public void setHasLeaveEarly(Boolean hasLeaveEarly) {
		this.hasLeaveEarly = hasLeaveEarly;
	}

	public Boolean getHasLeave() {
		return hasLeave;
	}

	public void setHasLeave(Boolean hasLeave) {
		this.hasLeave = hasLeave;
	}




	public Boolean getHasLeaveAdjust() {
		return hasLeaveAdjust;
	}

	public void setHasLeaveAdjust(Boolean hasLeaveAdjust) {
		this.hasLeaveAdjust = hasLeaveAdjust;
	}

	public Boolean getHasAbsenteeism() {
		return hasAbsenteeism;
	}

	public void setHasAbsenteeism(Boolean hasAbsenteeism) {
		this.hasAbsenteeism = hasAbsenteeism;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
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

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getLateMinute() {
		return lateMinute;
	}

	public void setLateMinute(String lateMinute) {
		this.lateMinute = lateMinute;
	}

	public String getLeaveEarlyMinute() {
		return leaveEarlyMinute;
	}

	public void setLeaveEarlyMinute(String leaveEarlyMinute) {
		this.leaveEarlyMinute = leaveEarlyMinute;
	}

	public String getLeaveName() {
		return leaveName;
	}

	public void setLeaveName(String leaveName) {
		this.leaveName = leaveName;
	}

	public String getOverTimeName() {
		return overTimeName;
	}

	public void setOverTimeName(String overTimeName) {
		this.overTimeName = overTimeName;
	}

	public String getLeaveAdjustName() {
		return leaveAdjustName;
	}

	public void setLeaveAdjustName(String leaveAdjustName) {
		this.leaveAdjustName = leaveAdjustName;
	}
}
