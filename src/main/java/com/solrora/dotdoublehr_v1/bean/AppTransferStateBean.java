/*
 * Holds the same completion flag and AppAuditTransferBean as AppTransferResultBean, without the
 * paging data or the remaining-work bean.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppTransferStateBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 是否交接完成
	 */
	private Boolean auditTransfer;
	/**
	 * 用于判断是否在交接工作
	 */
	private AppAuditTransferBean appEmployeeAuditTransfer;

	/**
	 * Returns a Boolean that is null until set, so unboxing it to boolean needs a null check
	 * first.
	 */
	public Boolean getAuditTransfer() {
		return auditTransfer;
	}

	public void setAuditTransfer(Boolean auditTransfer) {
		this.auditTransfer = auditTransfer;
	}

	public AppAuditTransferBean getAppEmployeeAuditTransfer() {
		return appEmployeeAuditTransfer;
	}

	public void setAppEmployeeAuditTransfer(
			AppAuditTransferBean appEmployeeAuditTransfer) {
		this.appEmployeeAuditTransfer = appEmployeeAuditTransfer;
	}

}
