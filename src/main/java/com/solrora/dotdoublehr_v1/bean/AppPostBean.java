/*
 * Holds an id, a name and a description string through plain accessors.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 岗位
 */
public class AppPostBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * A wrapper Long, so an unset id is null rather than 0.
	 */
	private Long id;
	private String name;
	private String positionDesc; // 岗位说明

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPositionDesc() {
		return positionDesc;
	}

	public void setPositionDesc(String positionDesc) {
		this.positionDesc = positionDesc;
	}
}
