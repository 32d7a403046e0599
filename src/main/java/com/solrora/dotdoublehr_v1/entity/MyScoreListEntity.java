/*
 * Holds the list of AppScoreList items from a score response, together with the fields inherited
 * from BaseEntity.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppScoreList;

import java.util.List;

public class MyScoreListEntity extends BaseEntity {
	private List<AppScoreList> appScoreList;

	public List<AppScoreList> getAppScoreList() {
		return appScoreList;
	}

	public void setAppScoreList(List<AppScoreList> appScoreList) {
		this.appScoreList = appScoreList;
	}
}
