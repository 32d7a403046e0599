/*
 * A contract template entry holding only a display name.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 合同模板
 */
public class AppContractTemplateBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
