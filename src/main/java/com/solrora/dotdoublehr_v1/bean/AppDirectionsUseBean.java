/*
 * A help topic entry: an id, a title for the list, and a path to its content, all strings.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 帮助（使用说明）
 */
public class AppDirectionsUseBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String path;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
