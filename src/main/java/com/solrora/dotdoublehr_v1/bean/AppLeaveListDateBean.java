/*
 * Holds one AppLeaveListBean list as appleaves; the setter keeps the caller's own list, so later
 * changes to it show through.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppLeaveListDateBean extends BaseBean {
	/**
	 * 请假
	 */

	private List<AppLeaveListBean> appleaves;

	public List<AppLeaveListBean> getAppleaves() {
		return appleaves;
	}

	public void setAppleaves(List<AppLeaveListBean> appleaves) {
		this.appleaves = appleaves;
	}
}
