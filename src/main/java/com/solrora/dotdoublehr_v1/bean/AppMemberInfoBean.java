/*
 * Holds member-facing strings, two Boolean flags and several counts. The counter getters and
 * getHasParent replace a null field with 0 or false and store that default back, so reading them
 * never returns null. The setters still accept null, and the next getter call resets it.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppMemberInfoBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * isManager and canApprove get no default, so their getters may return null.
	 */
	private Boolean isManager; // 是否管理层，只有管理层才会有考勤金
	private Boolean canApprove; // 0:否 1：是
	private String name;
	private String msg;
	private String news;
	private String headImage;
	private String scoreType;
	
	private Boolean hasParent;
	private Integer newsNum; // 单位数量
	private Integer childrenCount; // 子单位数量
	private Integer recruitmentMsgNum; // 招聘
	private Integer systemMsgNum;// 系统
	private Integer companyMsgNum;// 企业

	public Boolean getIsManager() {
		return isManager;
	}

	public void setIsManager(Boolean isManager) {
		this.isManager = isManager;
	}

	public Boolean getCanApprove() {
		return canApprove;
	}

	public void setCanApprove(Boolean canApprove) {
		this.canApprove = canApprove;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getNews() {
		return news;
	}

	public void setNews(String news) {
		this.news = news;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getScoreType() {
		return scoreType;
	}

	public void setScoreType(String scoreType) {
		this.scoreType = scoreType;
	}

	/**
	 * The first read of an unset field writes false into it, so calling this getter mutates the
	 * bean. For example, after setHasParent(null), getHasParent() returns false and the field then
	 * holds false.
	 */
	public Boolean getHasParent() {
		if (hasParent == null) hasParent = false;
		return hasParent;
	}

	public void setHasParent(Boolean hasParent) {
		this.hasParent = hasParent;
	}

	/**
	 * This counter uses the same lazy default as the others: null becomes 0 and is stored. A
	 * serializer reading through getters therefore emits 0 rather than null.
	 */
	public Integer getNewsNum() {
		if (newsNum == null) newsNum = 0;
		return newsNum;
	}

	public void setNewsNum(Integer newsNum) {
		this.newsNum = newsNum;
	}
	
	public Integer getChildrenCount() {
		if (childrenCount == null) childrenCount = 0;
		return childrenCount;
	}

	public void setChildrenCount(Integer childrenCount) {
		this.childrenCount = childrenCount;
	}

	public Integer getRecruitmentMsgNum() {
		if (recruitmentMsgNum == null) recruitmentMsgNum = 0;
		return recruitmentMsgNum;
	}

	public void setRecruitmentMsgNum(Integer recruitmentMsgNum) {
		this.recruitmentMsgNum = recruitmentMsgNum;
	}

	public Integer getSystemMsgNum() {
		if (systemMsgNum == null) systemMsgNum = 0;
		return systemMsgNum;
	}

	public void setSystemMsgNum(Integer systemMsgNum) {
		this.systemMsgNum = systemMsgNum;
	}

	public Integer getCompanyMsgNum() {
		if (companyMsgNum == null) companyMsgNum = 0;
		return companyMsgNum;
	}

	public void setCompanyMsgNum(Integer companyMsgNum) {
		this.companyMsgNum = companyMsgNum;
	}
}
