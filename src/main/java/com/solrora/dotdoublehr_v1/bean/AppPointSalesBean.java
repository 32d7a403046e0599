/*
 * Holds a page of client entries as AppPointLineBean items, together with an adviser count and the
 * AppPageBean paging data for that result.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppPointSalesBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	// "appCompanies": [ 
	// 	{ 
	// 		"id": // 客户ID 
	// 		"name": // 客户名称 
	// 		"linkmanContact": // 联系人信息
	// 		"employeeSn": // 联系人编号 
	// 		"status": // 跟进信息类型
	// 		"createDate" //// 最新跟进日期
	// 	}
	// ]
	// "count": // 全部负责的客户员工数 
	private List<AppPointLineBean> appCompanies;
	/**
	 * The count is kept as a String, so callers must convert it before any arithmetic.
	 */
	private String adviserCount;
	private  AppPageBean page;
	

	public List<AppPointLineBean> getAppCompanies() {
		return appCompanies;
	}

	/**
	 * Keeps the passed list reference without copying it.
	 */
	public void setAppCompanies(List<AppPointLineBean> appCompanies) {
		this.appCompanies = appCompanies;
	}

	public String getAdviserCount() {
		return adviserCount;
	}

	public void setAdviserCount(String adviserCount) {
		this.adviserCount = adviserCount;
	}

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}

}
