/*
 * Pairs a production id with the list of AppProductionItemBean entries that belong to it; both
 * start as null.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppPieceBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String productionId;
	private List<AppProductionItemBean> productionItems;

	public String getProductionId() {
		return productionId;
	}

	public void setProductionId(String productionId) {
		this.productionId = productionId;
	}

	public List<AppProductionItemBean> getProductionItems() {
		return productionItems;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through this
	 * bean.
	 */
	public void setProductionItems(List<AppProductionItemBean> productionItems) {
		this.productionItems = productionItems;
	}

}
