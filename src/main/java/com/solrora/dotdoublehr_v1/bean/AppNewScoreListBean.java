/*
 * Holds one employee's score entry: employee id, name, head image, the score, and its date, also
 * split into year, month and quarter. All of these are strings.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 员工评分
 */
public class AppNewScoreListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String employeeId;
	private String name;
	private String headImage;
	/**
	 * The score is a String, so any sorting or averaging must parse it first.
	 */
	private String score;
	/**
	 * scoreDate and the year, month and quarter fields are each set on their own; nothing here
	 * derives one from another or keeps them consistent.
	 */
	private String scoreDate;
	private String scoreYear;
	private String scoreMonth;
	private String scoreQuarter;

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScoreDate() {
		return scoreDate;
	}

	public void setScoreDate(String scoreDate) {
		this.scoreDate = scoreDate;
	}

	public String getScoreYear() {
		return scoreYear;
	}

	public void setScoreYear(String scoreYear) {
		this.scoreYear = scoreYear;
	}

	public String getScoreMonth() {
		return scoreMonth;
	}

	public void setScoreMonth(String scoreMonth) {
		this.scoreMonth = scoreMonth;
	}

	public String getScoreQuarter() {
		return scoreQuarter;
	}

	public void setScoreQuarter(String scoreQuarter) {
		this.scoreQuarter = scoreQuarter;
	}
}
