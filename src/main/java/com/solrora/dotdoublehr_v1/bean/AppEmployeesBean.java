/*
 * A mutable data holder for one employee entry: sn, no, name and a head image reference as
 * strings, plus two flags, each with a plain getter and setter and no logic or checks.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 员工
 */
public class AppEmployeesBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String sn;
	private String no;
	private String name;
	private String headImage;
	/**
	 * A wrapper Boolean, so it stays null until set, unlike the primitive selected below, which
	 * starts as false.
	 */
	private Boolean haChild;
	private boolean selected;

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

	public Boolean getHaChild() {
		return haChild;
	}

	public void setHaChild(Boolean haChild) {
		this.haChild = haChild;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
