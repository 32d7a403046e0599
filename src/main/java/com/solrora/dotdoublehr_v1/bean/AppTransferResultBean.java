/*
 * Combines a handover completion flag, paging data, the current AppAuditTransferBean and an
 * AppNoAuditTransBean for the remaining work in one response object.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppTransferResultBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * 是否交接完成
	 */
	private Boolean auditTransfer;
	/**
	 * 分页信息
	 */
	private AppPageBean page;
	/**
	 * 用于判断是否在交接工作
	 */
	private AppAuditTransferBean appEmployeeAuditTransfer;
	/**
	 * 用于移交时查看剩余的工作
	 */
	private AppNoAuditTransBean appEmployeeAuditTransfers;

	/**
	 * The names are nearly identical: appEmployeeAuditTransfers holds a single
	 * AppNoAuditTransBean, not a list, while appEmployeeAuditTransfer holds an
	 * AppAuditTransferBean.
	 */
	public AppNoAuditTransBean getAppEmployeeAuditTransfers() {
		return appEmployeeAuditTransfers;
	}

	public void setAppEmployeeAuditTransfers(
			AppNoAuditTransBean appEmployeeAuditTransfers) {
		this.appEmployeeAuditTransfers = appEmployeeAuditTransfers;
	}

	/**
	 * auditTransfer is a Boolean object, so it can be null. Using it directly in an if statement
	 * then throws NullPointerException.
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

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}

}
