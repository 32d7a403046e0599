/*
 * Groups an AppMemberInfoBean, an AppPageBean and a list of AppNewsBean entries, each set and read
 * on its own by reference.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppNewsListBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * The counter getters of this member bean return 0 for unset counts and store that default.
	 */
	private AppMemberInfoBean appMemberInfo;
	private AppPageBean page; // 分页
	private List<AppNewsBean> appNews;

	public AppMemberInfoBean getAppMemberInfo() {
		return appMemberInfo;
	}

	public void setAppMemberInfo(AppMemberInfoBean appMemberInfo) {
		this.appMemberInfo = appMemberInfo;
	}

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}

	public List<AppNewsBean> getAppNews() {
		return appNews;
	}

	public void setAppNews(List<AppNewsBean> appNews) {
		this.appNews = appNews;
	}

}
