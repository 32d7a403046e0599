/*
 * Holds one company file as a title and a path string.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 公司文件
 */
public class appContentsBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String title;
	private String path;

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
