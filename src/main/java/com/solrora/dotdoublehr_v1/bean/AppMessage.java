/*
 * Holds one message's title, content and date as strings, plus a read flag, each through a plain
 * getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 公司消息
 */
public class AppMessage extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String title;
	private String content;
	private String date;
	/**
	 * A wrapper Boolean, so a known false and an unset value differ: false versus null.
	 */
	private Boolean isReaded;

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

	public Boolean getIsReaded() {
		return isReaded;
	}

	public void setIsReaded(Boolean isReaded) {
		this.isReaded = isReaded;
	}
}
