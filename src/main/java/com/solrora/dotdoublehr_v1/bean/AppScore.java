/*
 * Pairs a score item's name with an integer score.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 评分项
 */
public class AppScore extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * A new instance reads 0 here, not -1, until setScore is called.
	 */
	private int score; // -1 未评分

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
