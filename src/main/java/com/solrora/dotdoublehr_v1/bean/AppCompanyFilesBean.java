/*
 * A company policy document entry holding its title and the url used to open it.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 公司制度文件
 */
public class AppCompanyFilesBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
