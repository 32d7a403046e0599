/*
 * Holds one AppPaidLeaveNEwBean named offLeave and two lists of the same type, leaveList and
 * paidLeaveList, each set on its own.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppVacateListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 加戒线下值
	 */
	private AppPaidLeaveNEwBean offLeave;
	/**
	 * 休假列表
	 */
	private List<AppPaidLeaveNEwBean> leaveList;
	/**
	 * Kept apart from leaveList. Nothing here merges the two lists or removes entries that appear
	 * in both.
	 */
	private List<AppPaidLeaveNEwBean> paidLeaveList;

	public AppPaidLeaveNEwBean getOffLeave() {
		return offLeave;
	}

	public void setOffLeave(AppPaidLeaveNEwBean offLeave) {
		this.offLeave = offLeave;
	}

	public List<AppPaidLeaveNEwBean> getLeaveList() {
		return leaveList;
	}

	public void setLeaveList(List<AppPaidLeaveNEwBean> leaveList) {
		this.leaveList = leaveList;
	}

	public List<AppPaidLeaveNEwBean> getPaidLeaveList() {
		return paidLeaveList;
	}

	public void setPaidLeaveList(List<AppPaidLeaveNEwBean> paidLeaveList) {
		this.paidLeaveList = paidLeaveList;
	}
}
