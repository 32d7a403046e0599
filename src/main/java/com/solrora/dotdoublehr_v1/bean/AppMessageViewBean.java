/*
 * Holds the detail of one message: two identifiers, title, date, sender, approver and copy
 * recipient names, content, an image list and a type string. Every member is a plain getter or
 * setter, and nothing is derived or checked.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 消息详情
 */
public class AppMessageViewBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept apart from msgId; nothing here links the two ids.
	 */
	private String auditId;
	private String title;
	private String date;
	private String sendName;
	private String approver; // 审批人
	private String copyMan; // 抄送人
	private String content;
	/**
	 * Stored by reference and null until set.
	 */
	private List<String> images;
	private String msgId;
	/**
	 * A free-form String, so a value outside the three listed is stored without complaint; callers
	 * that branch on it compare text.
	 */
	private String messageType; // auditRefuse / normal / jobRemark

	public String getAuditId() {
		return auditId;
	}

	public void setAuditId(String auditId) {
		this.auditId = auditId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSendName() {
		return sendName;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public String getApprover() {
		return approver;
	}

	public void setApprover(String approver) {
		this.approver = approver;
	}

	public String getCopyMan() {
		return copyMan;
	}

	public void setCopyMan(String copyMan) {
		this.copyMan = copyMan;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
}
