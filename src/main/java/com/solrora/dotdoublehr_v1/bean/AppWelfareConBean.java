/*
 * Holds a single welfare item as an id string and a name. Instances of this class make up the list
 * held by AppWelfareBean.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppWelfareConBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String companyWelfareItemId;
	private String name;
	public String getCompanyWelfareItemId() {
		return companyWelfareItemId;
	}
	public void setCompanyWelfareItemId(String companyWelfareItemId) {
		this.companyWelfareItemId = companyWelfareItemId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
