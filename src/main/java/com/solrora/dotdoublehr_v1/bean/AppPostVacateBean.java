package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * Carries a leave request: apply type, leave name, category id, day and hour amounts as Float, and
 * a list of AppPostVacateListBean entries.
 */
public class AppPostVacateBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	private String applyType;//1.带薪假，2.事假，3.病假。后台定义，
	private String vacateName;
	private String CategoryId;
	/**
	 * Float wrappers, so unset amounts are null rather than 0.
	 */
	private Float days;
	private Float hours;
	private List<AppPostVacateListBean> appList;
	
	public String getApplyType() {
		return applyType;
	}
	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}
	public String getVacateName() {
		return vacateName;
	}
	public void setVacateName(String vacateName) {
		this.vacateName = vacateName;
	}
	public Float getDays() {
		return days;
	}
	public void setDays(Float days) {
		this.days = days;
	}
	public Float getHours() {
		return hours;
	}
	public void setHours(Float hours) {
		this.hours = hours;
	}
	public String getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(String categoryId) {
		// The parameter differs from the field CategoryId only in case, so this plain assignment
		// writes the field without needing "this".
		CategoryId = categoryId;
	}
	public List<AppPostVacateListBean> getAppList() {
		return appList;
	}
	public void setAppList(List<AppPostVacateListBean> appList) {
		this.appList = appList;
	}

}
