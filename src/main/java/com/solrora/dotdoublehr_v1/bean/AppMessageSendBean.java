/*
 * Describes a sent message: title, content and date strings, a list of image strings and a list of
 * AppMsgReceiversBean receivers. All members are plain accessors with no logic.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 已发送的消息
 */
public class AppMessageSendBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String title;
	private String content;
	private String date;
	/**
	 * Both lists are stored and returned by reference with no copy, and they are null until set,
	 * so callers check before iterating.
	 */
	private List<String> images;
	private List<AppMsgReceiversBean> messageReceivers;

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

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public List<AppMsgReceiversBean> getMessageReceivers() {
		return messageReceivers;
	}

	public void setMessageReceivers(List<AppMsgReceiversBean> messageReceivers) {
		this.messageReceivers = messageReceivers;
	}
}
