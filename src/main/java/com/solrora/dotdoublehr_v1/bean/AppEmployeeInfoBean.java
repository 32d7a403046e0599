/*
 * An employee list entry with sn, number, name and avatar. sortLetters is a plain stored string
 * that this class never computes from the name.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 员工
 */
public class AppEmployeeInfoBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String sn;
	private String no;
	private String name;
	private String headImage;
	private String sortLetters;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
