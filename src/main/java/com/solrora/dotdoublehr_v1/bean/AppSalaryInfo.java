/*
 * Bundles salary detail rows as a list of DataBean, together with a tel string and one
 * CheckInfoBean.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 工资明细
 */
public class AppSalaryInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * The list reference is returned as is and is null until set.
	 */
	private List<DataBean> data;
	private String tel;
	private CheckInfoBean checkInfo; // 工资确认状态

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public CheckInfoBean getCheckInfo() {
		return checkInfo;
	}

	public void setCheckInfo(CheckInfoBean checkInfo) {
		this.checkInfo = checkInfo;
	}
}
