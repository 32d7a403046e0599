/*
 * Holds one record entry: a name, its content, a work time, when and where it was sent, and a list
 * of image strings, all exposed through getters and setters.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 记录
 */
public class AppRecordItemListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String content;
	private String workTime;
	private String sendDate;
	private String sendAddr;
	/**
	 * Image entries are plain strings; getImages returns this same list object, so edits through
	 * it change the bean, and it is null until set.
	 */
	private List<String> images;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getSendAddr() {
		return sendAddr;
	}

	public void setSendAddr(String sendAddr) {
		this.sendAddr = sendAddr;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}
}
