/*
 * Describes one recruitment assessment entry: an assessment id, a name, a title and a job name,
 * links to the assessment and the resume, and two flags for completion and forwarding.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 招聘评估
 */
public class AppRecruitBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String assessmentId;
	private String name;
	private String title;
	/**
	 * Boolean wrappers here hold three states: true, false, or null when the value was never set.
	 */
	private Boolean isComplete;
	private String jobName;
	/**
	 * URLs are kept as plain strings; nothing here checks their format.
	 */
	private String assessmentUrl;
	private String resumeUrl;
	private Boolean canForward;

	public String getAssessmentId() {
		return assessmentId;
	}

	public void setAssessmentId(String assessmentId) {
		this.assessmentId = assessmentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Getter and setter keep the is prefix, so the bean property is named isComplete rather than
	 * complete.
	 */
	public Boolean getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(Boolean isComplete) {
		this.isComplete = isComplete;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getAssessmentUrl() {
		return assessmentUrl;
	}

	public void setAssessmentUrl(String assessmentUrl) {
		this.assessmentUrl = assessmentUrl;
	}

	public String getResumeUrl() {
		return resumeUrl;
	}

	public void setResumeUrl(String resumeUrl) {
		this.resumeUrl = resumeUrl;
	}

	public Boolean getCanForward() {
		return canForward;
	}

	public void setCanForward(Boolean canForward) {
		this.canForward = canForward;
	}
}
