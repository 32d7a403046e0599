/*
 * Wraps one image's source string in a bean with a getter and setter, and nothing more.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 图片
 */
public class AppImage extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String source;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
