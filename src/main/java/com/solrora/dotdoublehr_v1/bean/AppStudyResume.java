/*
 * Holds one study-history entry: a school name, a major, and begin and end times, all kept as
 * plain strings.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Makes Jackson skip JSON properties that have no matching property here, instead of failing the
 * whole read with an exception.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppStudyResume extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 学校名称 */
	private String studyResumeName;

	/** 专业 */
	private String studyResumeMajor;

	/** 开始时间 */
	private String learnBeginTime;

	/** 结束时间 */
	private String learnEndTime;

	public String getStudyResumeName() {
		return studyResumeName;
	}

	public void setStudyResumeName(String studyResumeName) {
		this.studyResumeName = studyResumeName;
	}

	public String getStudyResumeMajor() {
		return studyResumeMajor;
	}

	public void setStudyResumeMajor(String studyResumeMajor) {
		this.studyResumeMajor = studyResumeMajor;
	}

	/**
	 * Begin and end times are stored exactly as given. Nothing parses them or checks that the
	 * begin comes before the end.
	 */
	public String getLearnBeginTime() {
		return learnBeginTime;
	}

	public void setLearnBeginTime(String learnBeginTime) {
		this.learnBeginTime = learnBeginTime;
	}

	public String getLearnEndTime() {
		return learnEndTime;
	}

	public void setLearnEndTime(String learnEndTime) {
		this.learnEndTime = learnEndTime;
	}
}
