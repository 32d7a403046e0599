/*
 * Bundles a list of AppAttendanceCheckBean entries with an AppPageBean for paging and an
 * AppUnAuditNumBean. The three are set separately, so nothing here ties the list to the page data.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppNewAttencesBean extends BaseBean {

	/**
	 * <pre>
	 * 	新版本考勤
	 * </pre>
	 */

	private static final long serialVersionUID = 1L;
	private List<AppAttendanceCheckBean> audits;// 审核考勤
	private AppPageBean page; // 分页
	private AppUnAuditNumBean unAuditNum;

	public AppUnAuditNumBean getUnAuditNum() {
		return unAuditNum;
	}

	public void setUnAuditNum(AppUnAuditNumBean unAuditNum) {
		this.unAuditNum = unAuditNum;
	}

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}

	public List<AppAttendanceCheckBean> getAudits() {
		return audits;
	}

	public void setAudits(List<AppAttendanceCheckBean> audits) {
		this.audits = audits;
	}

}
