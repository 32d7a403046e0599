/*
 * Groups what is shown for a list of subordinate staff: a score type, the employee list, their
 * score list and a tag list. Each getter returns the very list that was set, so changes made
 * through it show in this bean.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 下级员工列表
 */
public class StaffListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String scoreType;
	private List<AppInformationEmployee> appEmployeeList;
	private List<AppNewScoreListBean> employeeScoreList;
	private List<TagBean> tagList;

	public String getScoreType() {
		return scoreType;
	}

	public void setScoreType(String scoreType) {
		this.scoreType = scoreType;
	}

	/**
	 * Null until set; this class never creates an empty list.
	 */
	public List<AppInformationEmployee> getAppEmployeeList() {
		return appEmployeeList;
	}

	public void setAppEmployeeList(List<AppInformationEmployee> appEmployeeList) {
		this.appEmployeeList = appEmployeeList;
	}

	public List<AppNewScoreListBean> getEmployeeScoreList() {
		return employeeScoreList;
	}

	public void setEmployeeScoreList(List<AppNewScoreListBean> employeeScoreList) {
		this.employeeScoreList = employeeScoreList;
	}

	public List<TagBean> getTagList() {
		return tagList;
	}

	public void setTagList(List<TagBean> tagList) {
		this.tagList = tagList;
	}
}
