/*
 * Holds one set of attendance flags plus a free-text content string. Each flag is a primitive
 * boolean, so an unset flag reads false rather than null. Nothing stops several flags, such as
 * attendNormal and hasLate, from being true at once.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppStateBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private boolean attendNormal;// 正常
	private boolean hasLate;// 迟到
	private boolean hasLeaveEarly;// 早退
	private boolean hasLeave;// 请假
	private boolean hasLeaveAdjust;// 调休
	private boolean hasAbsenteeism;// 旷工
	private boolean hasOverTime;// 加班
	private boolean hasNotRecord;// 未打卡
	/**
	 * Stays null until setContent is called. It is not linked to the flags, so changing a flag
	 * does not update it.
	 */
	private String content;

	public boolean isAttendNormal() {
		return attendNormal;
	}

	public void setAttendNormal(boolean attendNormal) {
		this.attendNormal = attendNormal;
	}

	/**
	 * Under JavaBeans naming, isHasLate and setHasLate form a boolean property called hasLate,
	 * which matches the field name.
	 */
	public boolean isHasLate() {
		return hasLate;
	}

	public void setHasLate(boolean hasLate) {
		this.hasLate = hasLate;
	}

	public boolean isHasLeaveEarly() {
		return hasLeaveEarly;
	}

	public void setHasLeaveEarly(boolean hasLeaveEarly) {
		this.hasLeaveEarly = hasLeaveEarly;
	}

	public boolean isHasLeave() {
		return hasLeave;
	}

	public void setHasLeave(boolean hasLeave) {
		this.hasLeave = hasLeave;
	}

	public boolean isHasLeaveAdjust() {
		return hasLeaveAdjust;
	}

	public void setHasLeaveAdjust(boolean hasLeaveAdjust) {
		this.hasLeaveAdjust = hasLeaveAdjust;
	}

	public boolean isHasAbsenteeism() {
		return hasAbsenteeism;
	}

	public void setHasAbsenteeism(boolean hasAbsenteeism) {
		this.hasAbsenteeism = hasAbsenteeism;
	}

	public boolean isHasOverTime() {
		return hasOverTime;
	}

	public void setHasOverTime(boolean hasOverTime) {
		this.hasOverTime = hasOverTime;
	}

	public boolean isHasNotRecord() {
		return hasNotRecord;
	}

	public void setHasNotRecord(boolean hasNotRecord) {
		this.hasNotRecord = hasNotRecord;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
