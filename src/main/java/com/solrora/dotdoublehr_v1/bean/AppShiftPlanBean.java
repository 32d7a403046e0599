/*
 * Holds shift plan data in two shapes, a map from String keys to lists of AppShiftPlanDataBean and
 * a flat list, plus an isSelf flag. The class does not fill one shape from the other.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;
import java.util.Map;

public class AppShiftPlanBean extends BaseBean {
	/**
	 * Boxed Boolean, null until setIsSelf is called.
	 */
	private Boolean isSelf;
	private Map<String,List<AppShiftPlanDataBean>> dataMap;
	private List<AppShiftPlanDataBean> dataList;
	 
	private static final long serialVersionUID = 1L;
	
	public Boolean getIsSelf() {
		return isSelf;
	}

	public void setIsSelf(Boolean isSelf) {
		this.isSelf = isSelf;
	}
 

	public Map<String, List<AppShiftPlanDataBean>> getDataMap() {
		return dataMap;
	}

	public void setDataMap(Map<String, List<AppShiftPlanDataBean>> dataMap) {
		this.dataMap = dataMap;
	}

	public List<AppShiftPlanDataBean> getDataList() {
		return dataList;
	}

	public void setDataList(List<AppShiftPlanDataBean> dataList) {
		this.dataList = dataList;
	}
	 
	
}
