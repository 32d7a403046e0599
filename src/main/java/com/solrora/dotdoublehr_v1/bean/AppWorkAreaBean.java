/*
 * Carries a Boolean checking flag, a list of AppWorkAreaListBean addresses and the employee's
 * AppEmployeesBean together.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppWorkAreaBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 是否可以打卡
	 */
	private Boolean checking;
	/**
	 * 打卡地址集合
	 */
	private List<AppWorkAreaListBean> list;
	/**
	 * 员工信息
	 */
	private AppEmployeesBean appEmployeeInfo;

	public AppEmployeesBean getAppEmployeeInfo() {
		return appEmployeeInfo;
	}

	public void setAppEmployeeInfo(AppEmployeesBean appEmployeeInfo) {
		this.appEmployeeInfo = appEmployeeInfo;
	}

	/**
	 * checking is a Boolean object that reads null until set, so treating null as false has to be
	 * done by the caller.
	 */
	public Boolean getChecking() {
		return checking;
	}

	public void setChecking(Boolean checking) {
		this.checking = checking;
	}

	public List<AppWorkAreaListBean> getList() {
		return list;
	}

	public void setList(List<AppWorkAreaListBean> list) {
		this.list = list;
	}

}
