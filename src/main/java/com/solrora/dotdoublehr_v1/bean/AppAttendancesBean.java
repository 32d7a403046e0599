/*
 * One attendance approval record: who applied, when it was sent, its type, and its state in both
 * text and numeric form.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 考勤审批记录
 */
public class AppAttendancesBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive, so an unset id reads as 0.
	 */
	private long id;
	private String applicantId;
	private String name;
	private String sendTime;
	/**
	 * Set independently of statusNum. This class does not derive either one from the other, so
	 * check which field a screen reads.
	 */
	private String status; // unconfirmed / agreed / refused
	private int statusNum;
	private String type;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getApplicantId() {
		return applicantId;
	}

	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getStatusNum() {
		return statusNum;
	}

	public void setStatusNum(int statusNum) {
		this.statusNum = statusNum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
