/*
 * Holds one productionId string with its list of AppPieceItemBean entries. The id and the list are
 * set separately, and nothing here ties the items to that id.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppNewPieceBean extends BaseBean {

	/**
	 * <pre>
	 * 	新版计件
	 * </pre>
	 */

	private static final long serialVersionUID = 1L;

	private String productionId;
	private List<AppPieceItemBean> productionItems;// 计件列表

	public String getProductionId() {
		return productionId;
	}

	public void setProductionId(String productionId) {
		this.productionId = productionId;
	}

	public List<AppPieceItemBean> getProductionItems() {
		return productionItems;
	}

	public void setProductionItems(List<AppPieceItemBean> productionItems) {
		this.productionItems = productionItems;
	}
}
