/*
 * Describes one entry in a list: its type and its status, each as a display name and a raw value,
 * a title, date and time strings, a completion flag and a nested list of AppCheckLog entries.
 * Every member is a plain getter or setter, and no field is derived from another.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 我的申请
 */
public class AppInfoCheckList extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String typeName;
	private String statusName;
	/**
	 * The raw status is stored separately from statusName, and nothing here keeps the two in step.
	 */
	private String status;
	private String title;
	private String createDate;
	private String lastLog;
	private String time;
	/**
	 * A wrapper Boolean, so it reads null until set rather than false.
	 */
	private Boolean isOver;
	/**
	 * The list reference is stored and returned as is, with no copy made, and it starts null.
	 */
	private List<AppCheckLog> logs;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getLastLog() {
		return lastLog;
	}

	public void setLastLog(String lastLog) {
		this.lastLog = lastLog;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Boolean getIsOver() {
		return isOver;
	}

	public void setIsOver(Boolean isOver) {
		this.isOver = isOver;
	}

	public List<AppCheckLog> getLogs() {
		return logs;
	}

	public void setLogs(List<AppCheckLog> logs) {
		this.logs = logs;
	}
}
