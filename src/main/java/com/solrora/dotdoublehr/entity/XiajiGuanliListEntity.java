/*
 * Carries a list of XiajiGuanliListBean items under the property appEmployeeList; the setter
 * stores the given list reference as is and the getter returns that same reference.
 */
package com.solrora.dotdoublehr.entity;

import com.solrora.dotdoublehr.bean.XiajiGuanliListBean;

import java.util.List;

public class XiajiGuanliListEntity extends BaseEntity {
	private List<XiajiGuanliListBean> appEmployeeList;

	public List<XiajiGuanliListBean> getAppEmployeeList() {
		return appEmployeeList;
	}

	public void setAppEmployeeList(List<XiajiGuanliListBean> appEmployeeList) {
		this.appEmployeeList = appEmployeeList;
	}
}
