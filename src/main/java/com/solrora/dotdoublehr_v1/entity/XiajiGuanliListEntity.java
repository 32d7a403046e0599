/*
 * Holds a list of XiajiGuanliListBean under the name appEmployeeList, added to the BaseEntity
 * fields; the setter keeps the list reference it is given and the getter returns that same
 * reference.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.XiajiGuanliListBean;

import java.util.List;

/**
 * 下级管理
 */
public class XiajiGuanliListEntity extends BaseEntity {

	private List<XiajiGuanliListBean> appEmployeeList;

	public List<XiajiGuanliListBean> getAppEmployeeList() {
		return appEmployeeList;
	}

	public void setAppEmployeeList(List<XiajiGuanliListBean> appEmployeeList) {
		this.appEmployeeList = appEmployeeList;
	}
}
