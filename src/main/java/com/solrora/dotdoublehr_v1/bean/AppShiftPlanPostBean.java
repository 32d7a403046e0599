/*
 * Holds an audit id and audit type string, a name, number and head image, a send date and address,
 * and one nested AppShiftParamBean, each behind a getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 排班审批
 */
public class AppShiftPlanPostBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String auditId;
	/**
	 * auditTypeStr is text; no numeric audit code is kept here.
	 */
	private String auditTypeStr;
	private String name;
	private String no;
	private String headImage;
	private String sendDate;
	private String address;
	/**
	 * A single nested object that is null until setParam is called, so reading its fields needs a
	 * null check.
	 */
	private AppShiftParamBean param;

	public String getAuditId() {
		return auditId;
	}

	public void setAuditId(String auditId) {
		this.auditId = auditId;
	}

	public String getAuditTypeStr() {
		return auditTypeStr;
	}

	public void setAuditTypeStr(String auditTypeStr) {
		this.auditTypeStr = auditTypeStr;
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

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public AppShiftParamBean getParam() {
		return param;
	}

	public void setParam(AppShiftParamBean param) {
		this.param = param;
	}
}
