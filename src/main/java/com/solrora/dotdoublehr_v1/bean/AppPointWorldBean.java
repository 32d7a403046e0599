/*
 * Holds one employee's posting settings: whether they fall within the open apply range, daily
 * counts of job posts and news posts, and memo and price texts for jobs and news. Each field is
 * exposed through a plain getter and setter pair.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppPointWorldBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	// "employeeSn": // 员工编号
	// 	"openApplyRange": // 是否是创建人或可添加范围内的员工
	// 	"dayJobPubNum": // 职位发布数量  dayNewsNum   // 职场动态发布数量
	// 	"jobMemo": // 职位备注  jobPrice": // 职位价格， newsMemo": // 职场动态备注
	private String employeeSn;
	/**
	 * Boxed Boolean, so it is null when unset, and a test such as if (getOpenApplyRange()) throws
	 * NullPointerException on unboxing.
	 */
	private Boolean openApplyRange;
	private Long dayJobPubNum;
	private Long dayNewsNum;
	private String jobMemo;
	/**
	 * The price is kept as text, so no numeric parsing or rounding happens here.
	 */
	private String jobPrice;
	private String newsMemo;

	public Boolean getOpenApplyRange() {
		return openApplyRange;
	}

	public void setOpenApplyRange(Boolean openApplyRange) {
		this.openApplyRange = openApplyRange;
	}

	public String getEmployeeSn() {
		return employeeSn;
	}

	public void setEmployeeSn(String employeeSn) {
		this.employeeSn = employeeSn;
	}

	public Long getDayJobPubNum() {
		return dayJobPubNum;
	}

	public void setDayJobPubNum(Long dayJobPubNum) {
		this.dayJobPubNum = dayJobPubNum;
	}

	public Long getDayNewsNum() {
		return dayNewsNum;
	}

	public void setDayNewsNum(Long dayNewsNum) {
		this.dayNewsNum = dayNewsNum;
	}

	public String getJobMemo() {
		return jobMemo;
	}

	public void setJobMemo(String jobMemo) {
		this.jobMemo = jobMemo;
	}

	public String getJobPrice() {
		return jobPrice;
	}

	public void setJobPrice(String jobPrice) {
		this.jobPrice = jobPrice;
	}

	public String getNewsMemo() {
		return newsMemo;
	}

	public void setNewsMemo(String newsMemo) {
		this.newsMemo = newsMemo;
	}

}
