/*
 * Pairs a list of AppNewContractBean entries with an AppPageBean. Both are held by the reference
 * passed to the setter and stay null until set.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppContractListBean extends  BaseBean{
	
	private static final long serialVersionUID = 1L;
	private AppPageBean page;
	private List<AppNewContractBean> appContracts;
	
	public List<AppNewContractBean> getAppContracts() {
		return appContracts;
	}

	public void setAppContracts(List<AppNewContractBean> appContracts) {
		this.appContracts = appContracts;
	}

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}
}
