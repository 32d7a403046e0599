/*
 * One processing step of a request: its log text, its time, and whether it succeeded.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 申请的一条处理记录
 */
public class AppCheckLog extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String log;
	private String time;
	/**
	 * Primitive, so an absent value reads as false. Its getter is named getSuccess rather than
	 * isSuccess.
	 */
	private boolean success;

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
