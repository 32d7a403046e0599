/*
 * One area entry with its id and name, used for the province, city and district lists.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 地区（省、市、区）
 */
public class AppAreaListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so a missing id stays null instead of reading as 0.
	 */
	private Long areaId;
	private String areaName;

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
