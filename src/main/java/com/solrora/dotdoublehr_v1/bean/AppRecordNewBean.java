/*
 * Pairs a record id with its list of AppNewRecordBean items. Both fields are null until set, and
 * the list is stored by reference, not copied.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppRecordNewBean extends BaseBean{
	private static final long serialVersionUID = 1L;

	private String recordId;
	private List<AppNewRecordBean> recordItems;
	
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public List<AppNewRecordBean> getRecordItems() {
		return recordItems;
	}
	public void setRecordItems(List<AppNewRecordBean> recordItems) {
		this.recordItems = recordItems;
	}
	
	 

}
