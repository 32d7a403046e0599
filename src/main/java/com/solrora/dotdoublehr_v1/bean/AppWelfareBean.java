/*
 * Wraps one page of AppWelfareConBean welfare items together with the AppPageBean paging data for
 * that page.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppWelfareBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private	 AppPageBean page;
	private	 List<AppWelfareConBean> companyWelfareItems;
	public AppPageBean getPage() {
		return page;
	}
	/**
	 * Returns the stored list as is, or null when it was never set.
	 */
	public List<AppWelfareConBean> getCompanyWelfareItems() {
		return companyWelfareItems;
	}
	public void setCompanyWelfareItems(
			List<AppWelfareConBean> companyWelfareItems) {
		this.companyWelfareItems = companyWelfareItems;
	}
	public void setPage(AppPageBean page) {
		this.page = page;
	}

}
