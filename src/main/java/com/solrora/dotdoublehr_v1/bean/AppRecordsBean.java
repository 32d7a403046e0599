/*
 * Holds one record with a name, a time string, content and a list of AppImage objects, where
 * AppRecordItemListBean keeps its images as strings.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 记录
 */
public class AppRecordsBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String time;
	private String content;
	/**
	 * The getter returns this same list reference; it is null until set.
	 */
	private List<AppImage> images;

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

	public List<AppImage> getImages() {
		return images;
	}

	public void setImages(List<AppImage> images) {
		this.images = images;
	}
}
