/*
 * Holds a page of AppShiftPlanItemBean entries with its AppPageBean paging data, plus a separate
 * self item.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppShiftPlanListBean extends BaseBean{

	private static final long serialVersionUID = 1L;

	private List<AppShiftPlanItemBean> list;

	private  AppPageBean page;
	/**
	 * Kept apart from the list; nothing here checks whether the same item also appears in it.
	 */
	private  AppShiftPlanItemBean self;

	public AppShiftPlanItemBean getSelf() {
		return self;
	}

	public void setSelf(AppShiftPlanItemBean self) {
		this.self = self;
	}

	public List<AppShiftPlanItemBean> getList() {
		return list;
	}

	public void setList(List<AppShiftPlanItemBean> list) {
		this.list = list;
	}

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}
	
}
