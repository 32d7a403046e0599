/*
 * Wraps one list of IsCheckBean entries as onCheck, stored and returned by reference without
 * copying or null checks.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppIsCheckBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<IsCheckBean> onCheck;

	public List<IsCheckBean> getOnCheck() {
		return onCheck;
	}

	public void setOnCheck(List<IsCheckBean> onCheck) {
		this.onCheck = onCheck;
	}
}
