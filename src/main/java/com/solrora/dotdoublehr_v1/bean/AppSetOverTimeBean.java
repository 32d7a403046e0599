/*
 * Holds overtime settings as text: allowance, begin and end times, a temporary overtime value, an
 * isOffAdd value, a shift nature id and a reason.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppSetOverTimeBean extends BaseBean{
	private static final long serialVersionUID = 1L;
	
		
	private String allowance;
	/**
	 * Times are Strings, so nothing here parses either one or checks that beginTime comes before
	 * endTime.
	 */
	private String beginTime;
	private String endTime;
	private String tempOvertime;
	/**
	 * Kept as a String rather than a boolean, so callers compare its text; the accessors are
	 * getIsOffAdd/setIsOffAdd.
	 */
	private String isOffAdd;
	private String shiftNatureId;
	private String reason;
				
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getShiftNatureId() {
		return shiftNatureId;
	}
	public void setShiftNatureId(String shiftNatureId) {
		this.shiftNatureId = shiftNatureId;
	}
	
	public String getAllowance() {
		return allowance;
	}
	public void setAllowance(String allowance) {
		this.allowance = allowance;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getTempOvertime() {
		return tempOvertime;
	}
	public void setTempOvertime(String tempOvertime) {
		this.tempOvertime = tempOvertime;
	}
	public String getIsOffAdd() {
		return isOffAdd;
	}
	public void setIsOffAdd(String isOffAdd) {
		this.isOffAdd = isOffAdd;
	}

}
