/*
 * Holds counts of items waiting for review, one per kind, plus an overall abnormity count.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppUnAuditNumBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private int unProductionNum;// 未审核生产单数量
	private int unRecordNum;// 未审核打卡异常数量
	private int unAttendLeaveNum;// 未审核补休数量
	private int unAttendanceNum;// 未审核补卡数量
	private int unInfoNum;// 未审核信息

	/**
	 * The int counts above read 0 when unset, but this Integer reads null until set, so it can
	 * tell a missing value apart from zero.
	 */
	private Integer abnormityNum;// 未审核异常数量

	/**
	 * Assigning this result to an int unboxes it, which throws NullPointerException when the value
	 * was never set.
	 */
	public Integer getAbnormityNum() {
		return abnormityNum;
	}

	public void setAbnormityNum(Integer abnormityNum) {
		this.abnormityNum = abnormityNum;
	}

	public int getUnProductionNum() {
		return unProductionNum;
	}

	public void setUnProductionNum(int unProductionNum) {
		this.unProductionNum = unProductionNum;
	}

	public int getUnRecordNum() {
		return unRecordNum;
	}

	public void setUnRecordNum(int unRecordNum) {
		this.unRecordNum = unRecordNum;
	}

	public int getUnAttendLeaveNum() {
		return unAttendLeaveNum;
	}

	public void setUnAttendLeaveNum(int unAttendLeaveNum) {
		this.unAttendLeaveNum = unAttendLeaveNum;
	}

	public int getUnAttendanceNum() {
		return unAttendanceNum;
	}

	public void setUnAttendanceNum(int unAttendanceNum) {
		this.unAttendanceNum = unAttendanceNum;
	}

	public int getUnInfoNum() {
		return unInfoNum;
	}

	public void setUnInfoNum(int unInfoNum) {
		this.unInfoNum = unInfoNum;
	}
}
