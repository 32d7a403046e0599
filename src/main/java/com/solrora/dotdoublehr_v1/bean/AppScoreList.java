/*
 * Holds one performance report: year, month, quarter and a month label, two total strings, and a
 * list of AppScore items.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 绩效成绩单
 */
public class AppScoreList extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Nothing here ties month, quarter and monthStr together; each is set independently.
	 */
	private String year;
	private String month;
	private String quarter;
	private String monthStr;
	/**
	 * total and totalScore are separate strings, and this class computes neither from appScores.
	 */
	private String total;
	private String totalScore;
	private List<AppScore> appScores; // 评分项

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getQuarter() {
		return quarter;
	}

	public void setQuarter(String quarter) {
		this.quarter = quarter;
	}

	public String getMonthStr() {
		return monthStr;
	}

	public void setMonthStr(String monthStr) {
		this.monthStr = monthStr;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	/**
	 * Returns the stored list itself; it is null until set.
	 */
	public List<AppScore> getAppScores() {
		return appScores;
	}

	public void setAppScores(List<AppScore> appScores) {
		this.appScores = appScores;
	}
}
