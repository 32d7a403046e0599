/*
 * Carries a single path string through a getter and setter, with no other state or behavior.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 说明页
 */
public class AppExplanBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
