/*
 * Carries one paging flag, which is false by default because it is a primitive boolean.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 分页信息
 */
public class AppPageBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private boolean lastPage; // 是否最后一页

	public boolean getLastPage() {
		return lastPage;
	}

	public void setLastPage(boolean lastPage) {
		this.lastPage = lastPage;
	}
}
