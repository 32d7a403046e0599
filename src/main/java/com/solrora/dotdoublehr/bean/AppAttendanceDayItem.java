/*
 * Describes one attendance entry: display time, timestamp, extra time, address, status text, shift
 * range and a type code, mapped from JSON with unknown fields ignored.
 */
package com.solrora.dotdoublehr.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppAttendanceDayItem extends BaseBean {

	private static final long serialVersionUID = 3629600876521294144L;
	private String time;
	/**
	 * extraTime and timestemp are primitive longs, so a field missing from the JSON leaves them at
	 * 0, not null.
	 */
	private long extraTime;
	private long timestemp;
	private String address;
	private String status;// 不正常描述"status": "迟到",
	private String shift;// 班次："shift": "09:00-18:00",
	/**
	 * typeCode is boxed, so unlike the two long fields it stays null when absent; unboxing it into
	 * an int would then throw.
	 */
	private Integer typeCode;

	public Integer getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(Integer typeCode) {
		this.typeCode = typeCode;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public long getExtraTime() {
		return extraTime;
	}

	public void setExtraTime(long extraTime) {
		this.extraTime = extraTime;
	}

	public long getTimestemp() {
		return timestemp;
	}

	public void setTimestemp(long timestemp) {
		this.timestemp = timestemp;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShift() {
		return shift;
	}

	public void setShift(String shift) {
		this.shift = shift;
	}


	

}
