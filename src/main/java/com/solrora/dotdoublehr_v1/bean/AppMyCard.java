/*
 * Holds what an employee card shows: number, name, department, head image and two QR code strings,
 * each through a plain accessor.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 我的工牌
 */
public class AppMyCard extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String no;
	private String name;
	private String department;
	private String headImage;
	/**
	 * These are two separate QR fields. This class does not derive qrcodeStr from qrcodeSn or the
	 * reverse, so callers set each one.
	 */
	private String qrcodeSn;
	private String qrcodeStr;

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

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getQrcodeSn() {
		return qrcodeSn;
	}

	public void setQrcodeSn(String qrcodeSn) {
		this.qrcodeSn = qrcodeSn;
	}

	public String getQrcodeStr() {
		return qrcodeStr;
	}

	public void setQrcodeStr(String qrcodeStr) {
		this.qrcodeStr = qrcodeStr;
	}
}
