/*
 * Holds one record entry: an item id, name, time, content and a list of image strings, each behind
 * a plain getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 记录
 */
public class AppNewRecordBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String recordItemId;
	private String name;
	private String time;
	private String content;
	/**
	 * The list is stored and handed back by reference, not copied, and it is null until set. A
	 * caller that edits the returned list also edits this bean's list.
	 */
	private List<String> images;

	public String getRecordItemId() {
		return recordItemId;
	}

	public void setRecordItemId(String recordItemId) {
		this.recordItemId = recordItemId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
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
}
