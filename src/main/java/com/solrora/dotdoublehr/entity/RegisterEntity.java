/*
 * Wraps a single AppEmployeeBean, stored as appEmployee, on top of what BaseEntity carries, with a
 * plain getter and setter.
 */
package com.solrora.dotdoublehr.entity;

import com.solrora.dotdoublehr.bean.AppEmployeeBean;

public class RegisterEntity extends BaseEntity {
	private AppEmployeeBean appEmployee;

	public AppEmployeeBean getAppEmployee() {
		return appEmployee;
	}

	public void setAppEmployee(AppEmployeeBean appEmployee) {
		this.appEmployee = appEmployee;
	}
}
