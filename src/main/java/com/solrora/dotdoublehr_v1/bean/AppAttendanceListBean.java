/*
 * Summarises one attendance entry for a list view. Type, shift name, shift begin and end, come and
 * leave dates, shift nature, state and memo are strings; rest, late and early-leave minutes are
 * ints, and working hours is a Double. Unlike the string-typed minute fields in the other
 * attendance beans, these minute counts are numeric, so they can be summed or compared directly.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppAttendanceListBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	private String attendanceType;
	private String shiftName;
	private String shiftBeginDate;
	private String shiftEndDate;
	private String leaveDate;
	private String memo;
	private String shiftNature;
	/**
	 * These int fields start at 0 and can never be null, so an unset value reads the same as a
	 * true zero; for example, a bean built without calling setLateMinute reports 0 late minutes.
	 */
	private int restMinute;
	private String attendanceState;
	private int lateMinute;
	private int earlyLeaveMinute;
	/**
	 * Double wrapper, so unlike the int fields an unset value stays null.
	 */
	private Double workingHours;
    private String comeDate;
	
	public String getShiftEndDate() {
		return shiftEndDate;
	}
	public void setShiftEndDate(String shiftEndDate) {
		this.shiftEndDate = shiftEndDate;
	}
	public String getComeDate() {
		return comeDate;
	}
	public void setComeDate(String comeDate) {
		this.comeDate = comeDate;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getShiftBeginDate() {
		return shiftBeginDate;
	}
	public void setShiftBeginDate(String shiftBeginDate) {
		this.shiftBeginDate = shiftBeginDate;
	}
	public String getAttendanceState() {
		return attendanceState;
	}
	public void setAttendanceState(String attendanceState) {
		this.attendanceState = attendanceState;
	}
	public String getAttendanceType() {
		return attendanceType;
	}
	public void setAttendanceType(String attendanceType) {
		this.attendanceType = attendanceType;
	}
	public String getShiftName() {
		return shiftName;
	}
	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}
	public String getLeaveDate() {
		return leaveDate;
	}
	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate;
	}
	public String getShiftNature() {
		return shiftNature;
	}
	public void setShiftNature(String shiftNature) {
		this.shiftNature = shiftNature;
	}
	public int getRestMinute() {
		return restMinute;
	}
	public void setRestMinute(int restMinute) {
		this.restMinute = restMinute;
	}
	public int getLateMinute() {
		return lateMinute;
	}
	public void setLateMinute(int lateMinute) {
		this.lateMinute = lateMinute;
	}
	public int getEarlyLeaveMinute() {
		return earlyLeaveMinute;
	}
	public void setEarlyLeaveMinute(int earlyLeaveMinute) {
		this.earlyLeaveMinute = earlyLeaveMinute;
	}
	public Double getWorkingHours() {
		return workingHours;
	}
	public void setWorkingHours(Double workingHours) {
		this.workingHours = workingHours;
	}
}
