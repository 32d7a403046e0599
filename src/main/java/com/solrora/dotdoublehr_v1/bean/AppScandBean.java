/*
 * Combines type, key and auditType strings with one nested AppScanResultBean that holds the scan
 * result.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 扫码的审批
 */
public class AppScandBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String type;
	private String key;
	private String auditType;
	/**
	 * Typed as AppScanResultBean, so the added scan fields and the inherited AppAuditResultBean
	 * fields come together.
	 */
	private AppScanResultBean auditResult;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	public AppScanResultBean getAuditResult() {
		return auditResult;
	}

	public void setAuditResult(AppScanResultBean auditResult) {
		this.auditResult = auditResult;
	}
}
