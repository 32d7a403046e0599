/*
 * Holds one feedback entry: a name, job title, title, creation date and remark text, a resume link
 * and a canFill flag, each with a getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 反馈
 */
public class AppRemarkBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String jobTitle;
	private String title;
	/**
	 * Dates are strings here, so their format is whatever the producer supplied.
	 */
	private String createDate;
	private String remark;
	private String resumeUrl;
	/**
	 * Boxed Boolean that is null when unset; unboxing it while null throws NullPointerException.
	 */
	private Boolean canFill;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getResumeUrl() {
		return resumeUrl;
	}

	public void setResumeUrl(String resumeUrl) {
		this.resumeUrl = resumeUrl;
	}

	public Boolean getCanFill() {
		return canFill;
	}

	public void setCanFill(Boolean canFill) {
		this.canFill = canFill;
	}
}
