/*
 * Holds one of the user's contracts: id, title, file path and status.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 我的合同
 */
public class appMyContractsBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String path;
	/**
	 * Status is free text; this class defines no allowed values.
	 */
	private String status;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
