/*
 * Holds a two-level map as result: each outer string key maps to an inner string-keyed map of
 * AppPieceChildBean, stored and returned as given.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppPieceChildBean;

import java.util.Map;

public class PieceMonthEntity extends BaseEntity {

	private Map<String, Map<String, AppPieceChildBean>> result;

	public Map<String, Map<String, AppPieceChildBean>> getResult() {
		return result;
	}

	public void setResult(Map<String, Map<String, AppPieceChildBean>> result) {
		this.result = result;
	}
}
