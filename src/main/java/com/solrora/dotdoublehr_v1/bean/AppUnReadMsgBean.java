/*
 * Holds four unread counts as Long objects: news, company messages, system messages and
 * recruitment messages.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppUnReadMsgBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * 有几条资讯信息
	 */
	private Long newsNum;
	/**
	 * 有几条公司动态信息
	 */
	private Long companyMsgNum;
	/**
	 * 有几条系统信息
	 */
	private Long systemMsgNum;
	/**
	 * 有几条招聘信息
	 */
	private Long recruitmentMsgNum;

	/**
	 * Each getter can return null when its count was never set, so adding the counts together
	 * needs a null check or a default such as 0L.
	 */
	public Long getNewsNum() {
		return newsNum;
	}

	public void setNewsNum(Long newsNum) {
		this.newsNum = newsNum;
	}

	public Long getCompanyMsgNum() {
		return companyMsgNum;
	}

	public void setCompanyMsgNum(Long companyMsgNum) {
		this.companyMsgNum = companyMsgNum;
	}

	public Long getSystemMsgNum() {
		return systemMsgNum;
	}

	public void setSystemMsgNum(Long systemMsgNum) {
		this.systemMsgNum = systemMsgNum;
	}

	public Long getRecruitmentMsgNum() {
		return recruitmentMsgNum;
	}

	public void setRecruitmentMsgNum(Long recruitmentMsgNum) {
		this.recruitmentMsgNum = recruitmentMsgNum;
	}

}
