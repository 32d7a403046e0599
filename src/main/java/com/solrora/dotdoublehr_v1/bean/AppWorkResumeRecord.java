/*
 * Holds one record entry as a date string and a content string, each with a getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 奖惩记录
 */
public class AppWorkResumeRecord extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String date;
	private String content;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
