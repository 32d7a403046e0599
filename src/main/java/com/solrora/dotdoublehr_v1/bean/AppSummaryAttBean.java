/*
 * Collects one month's attendance totals, such as late, early-leave, leave and overtime figures,
 * each stored as a String. The class does no arithmetic or parsing. Turning a value into a number,
 * and handling null for fields that were never set, is left to whoever reads it.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppSummaryAttBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 要加会时数
	 */
	private String offAddHours;
	/**
	 * 早退次数
	 */
	private String earlyLeaveCount;
	/**
	 * 早退分钟数
	 */
	private String earlyLeaveMinute;
	/**
	 * 休息日工作时数
	 */
	private String vacationWorkingHours;
	/**
	 * 异常天数
	 */
	private String abnormalDayCount;
	/**
	 * 休息日加班时数(天数)
	 */
	private String vacationDay;
	/**
	 * 休息时间(类型名称)
	 */
	private String leaveCount;
	/**
	 * 迟到分钟数
	 */
	private String lateMinute;
	/**
	 * 月份
	 */
	private String month;
	/**
	 * 出勤天数
	 */
	private String attendTime;
	/**
	 * 请假时长
	 */
	private String leaveMinute;
	/**
	 * 迟到次数
	 */
	private String lateCount;
	/**
	 * 节假日加班时数
	 */
	private String holidayOvertime;
	/**
	 * 工作日加班时数
	 */
	private String workOvertime;
	/**
	 * 周末加班时数
	 */
	private String weekendOvertime;

	/**
	 * Counts, minutes and hours are all strings here, so a value like "2.5" has to be parsed by
	 * the reader before any sum or comparison.
	 */
	public String getOffAddHours() {
		return offAddHours;
	}

	public void setOffAddHours(String offAddHours) {
		this.offAddHours = offAddHours;
	}

	public String getEarlyLeaveCount() {
		return earlyLeaveCount;
	}

	public void setEarlyLeaveCount(String earlyLeaveCount) {
		this.earlyLeaveCount = earlyLeaveCount;
	}

	public String getEarlyLeaveMinute() {
		return earlyLeaveMinute;
	}

	public void setEarlyLeaveMinute(String earlyLeaveMinute) {
		this.earlyLeaveMinute = earlyLeaveMinute;
	}

	public String getVacationWorkingHours() {
		return vacationWorkingHours;
	}

	public void setVacationWorkingHours(String vacationWorkingHours) {
		this.vacationWorkingHours = vacationWorkingHours;
	}

	/**
	 * The getters and setters are listed in a different order from the fields. Each one still
	 * reads or writes only its own field.
	 */
	public String getVacationDay() {
		return vacationDay;
	}

	public void setVacationDay(String vacationDay) {
		this.vacationDay = vacationDay;
	}

	public String getAbnormalDayCount() {
		return abnormalDayCount;
	}

	public void setAbnormalDayCount(String abnormalDayCount) {
		this.abnormalDayCount = abnormalDayCount;
	}

	public String getLeaveCount() {
		return leaveCount;
	}

	public void setLeaveCount(String leaveCount) {
		this.leaveCount = leaveCount;
	}

	public String getLateMinute() {
		return lateMinute;
	}

	public void setLateMinute(String lateMinute) {
		this.lateMinute = lateMinute;
	}

	/**
	 * The month is free text with no format enforced here, so comparing or sorting months depends
	 * on what the producer puts in.
	 */
	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getAttendTime() {
		return attendTime;
	}

	public void setAttendTime(String attendTime) {
		this.attendTime = attendTime;
	}

	public String getLeaveMinute() {
		return leaveMinute;
	}

	public void setLeaveMinute(String leaveMinute) {
		this.leaveMinute = leaveMinute;
	}

	/**
	 * Count fields such as lateCount and minute fields such as lateMinute are set separately.
	 * Nothing keeps a zero count paired with zero minutes.
	 */
	public String getLateCount() {
		return lateCount;
	}

	public void setLateCount(String lateCount) {
		this.lateCount = lateCount;
	}

	/**
	 * Holiday, workday and weekend overtime are three separate fields, and no total is derived
	 * from them here.
	 */
	public String getHolidayOvertime() {
		return holidayOvertime;
	}

	public void setHolidayOvertime(String holidayOvertime) {
		this.holidayOvertime = holidayOvertime;
	}

	public String getWorkOvertime() {
		return workOvertime;
	}

	public void setWorkOvertime(String workOvertime) {
		this.workOvertime = workOvertime;
	}

	public String getWeekendOvertime() {
		return weekendOvertime;
	}

	public void setWeekendOvertime(String weekendOvertime) {
		this.weekendOvertime = weekendOvertime;
	}

}
