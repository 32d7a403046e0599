/*
 * Wraps one page of handover records: an AppPageBean with the paging data and the list of
 * AppTransferBean entries on that page.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppTransferListBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * 分页信息
	 */
	private AppPageBean page;
	/**
	 * 用于交接工作的数据
	 */
	private List<AppTransferBean> appEmployeeAuditTransfers;

	/**
	 * Returns the stored list itself, which is null if it was never set.
	 */
	public List<AppTransferBean> getAppEmployeeAuditTransfers() {
		return appEmployeeAuditTransfers;
	}

	public void setAppEmployeeAuditTransfers(
			List<AppTransferBean> appEmployeeAuditTransfers) {
		this.appEmployeeAuditTransfers = appEmployeeAuditTransfers;
	}

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}

}
