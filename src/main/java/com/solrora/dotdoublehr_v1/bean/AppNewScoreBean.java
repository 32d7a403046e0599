/*
 * Holds a list of AppNewScoreListBean entries with a scoreType string. The documented codes are
 * numeric but stored as text, so they compare as strings such as "2". Nothing here validates the
 * value.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppNewScoreBean extends BaseBean {
	/**
	 * <pre>
	 * 新版本绩效
	 * 1周绩效
	 * 2月绩效
	 * 3年绩效
	 * </pre>
	 */

	private static final long serialVersionUID = 1L;

	private List<AppNewScoreListBean> employeeScoreList;

	/**
	 * WEEK(1L, "周绩效"),
	 * 
	 * MONTH(2L, "月绩效"),
	 * 
	 * YEAR(3L, "年绩效");
	 */
	private String scoreType;

	public List<AppNewScoreListBean> getEmployeeScoreList() {
		return employeeScoreList;
	}

	public void setEmployeeScoreList(List<AppNewScoreListBean> employeeScoreList) {
		this.employeeScoreList = employeeScoreList;
	}

	public String getScoreType() {
		return scoreType;
	}

	public void setScoreType(String scoreType) {
		this.scoreType = scoreType;
	}
}
