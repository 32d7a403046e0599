/*
 * A system message with a title, a body and a creation date. The date is kept as an unparsed
 * string.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 系统消息
 */
public class AppContent extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String title;
	private String content;
	private String createDate;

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

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
