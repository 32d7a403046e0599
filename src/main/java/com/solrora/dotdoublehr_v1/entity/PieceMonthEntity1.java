/*
 * Holds result as a map from string keys to lists of AppPieceChildBean, beside the BaseEntity
 * fields, stored and returned by one accessor pair.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppPieceChildBean;

import java.util.List;
import java.util.Map;

public class PieceMonthEntity1 extends BaseEntity {

	private Map<String, List<AppPieceChildBean>> result;

	public Map<String, List<AppPieceChildBean>> getResult() {
		return result;
	}

	public void setResult(Map<String, List<AppPieceChildBean>> result) {
		this.result = result;
	}
}
