/*
 * Groups a list of AppDaysBean, a list of AppProductionListBean entries and an AppPageBean. All
 * are stored by reference, and no link is enforced between the day list and the item list.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppNewProductionBean extends BaseBean {

	/**
	 * 新版本计件
	 */

	private static final long serialVersionUID = 1L;

	private List<AppDaysBean> days;

	private List<AppProductionListBean> productionItems;

	private AppPageBean page; // 分页

	public List<AppDaysBean> getDays() {
		return days;
	}

	public void setDays(List<AppDaysBean> days) {
		this.days = days;
	}

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}

	public List<AppProductionListBean> getProductionItems() {
		return productionItems;
	}

	public void setProductionItems(List<AppProductionListBean> productionItems) {
		this.productionItems = productionItems;
	}

}
