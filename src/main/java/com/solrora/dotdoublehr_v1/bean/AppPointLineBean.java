/*
 * Holds a name, a logo reference and a creation date, all strings, through plain accessors.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 时间线上的一条
 */
public class AppPointLineBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String logo;
	/**
	 * The date is text; nothing here parses it or orders entries by it.
	 */
	private String createDate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
