/*
 * Groups a list of AppDaysBean, a list of AppRecordItemListBean entries and the AppPageBean paging
 * data that goes with them.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppRecordDayBean  extends BaseBean {
	private static final long serialVersionUID = 1L;
	private List<AppDaysBean> days;
	private List<AppRecordItemListBean> recordItems;
	public List<AppDaysBean> getDays() {
		return days;
	}
	public void setDays(List<AppDaysBean> days) {
		this.days = days;
	}
	public List<AppRecordItemListBean> getRecordItems() {
		return recordItems;
	}
	public void setRecordItems(List<AppRecordItemListBean> recordItems) {
		this.recordItems = recordItems;
	}
	/**
	 * Declared after the accessors above, but field order has no effect; like the others, it is
	 * null until setPage is called.
	 */
	private  AppPageBean page;

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}
	
}
