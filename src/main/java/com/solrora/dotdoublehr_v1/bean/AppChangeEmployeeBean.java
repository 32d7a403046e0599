/*
 * One person in a change list, carrying avatar image, name, number and sn strings with plain
 * accessors.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 变更人员
 */
public class AppChangeEmployeeBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String headImage;
	private String name;
	private String no;
	private String sn;

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
}
