/*
 * Has fields for a paged list (a list of AppRecruitBean with AppPageBean and a read flag) and
 * fields for one recruitment entry (id, date, title, desc, pulisher and path). Callers fill
 * whichever group they need; the class does not tie the two together.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppRecruitmentBean extends BaseBean {

	private static final long serialVersionUID = 6303619359677439917L;
	private List<AppRecruitBean> list;
	private  AppPageBean page;
	private Boolean isRead;

	/**
	 * Primitive long, so an unset id reads as 0, not null, and cannot be told apart from a real id
	 * of 0.
	 */
	private long recruitmentId;
	private String date;
	private String title;
	private String desc;
	private String pulisher;
	private String path;

	public List<AppRecruitBean> getList() {
		return list;
	}

	public void setList(List<AppRecruitBean> list) {
		this.list = list;
	}

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}

	public Boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(Boolean isRead) {
		this.isRead = isRead;
	}

	public long getRecruitmentId() {
		return recruitmentId;
	}

	public void setRecruitmentId(long recruitmentId) {
		this.recruitmentId = recruitmentId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPulisher() {
		return pulisher;
	}

	public void setPulisher(String pulisher) {
		this.pulisher = pulisher;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
