/*
 * Wraps one AppSalaryAmountBean under data together with a tel string.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 奖金详情
 */
public class AppSalaryAwardInfoBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike AppSalaryInfo, data here is a single object, not a list.
	 */
	private AppSalaryAmountBean data;
	private String tel;

	public AppSalaryAmountBean getData() {
		return data;
	}

	public void setData(AppSalaryAmountBean data) {
		this.data = data;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
