/*
 * Holds one message with an id, title, content, date string and read flag, each behind a plain
 * accessor.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 消息
 */
public class AppMessageBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String msgId;
	private String title;
	private String content;
	private String date;
	/**
	 * A primitive boolean that defaults to false; because its getter is named isRead, bean tools
	 * see a property called read.
	 */
	private boolean read;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
