/*
 * Holds a scan result: an id string, a qrtype string and a checkId number, with no checks linking
 * them.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScanResultInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;//结果
	private String qrtype;//type
	/**
	 * Boxed Long, so it is null when absent rather than zero.
	 */
	private Long checkId;//签到id
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getQrtype() {
		return qrtype;
	}
	public void setQrtype(String qrtype) {
		this.qrtype = qrtype;
	}
	public Long getCheckId() {
		return checkId;
	}
	public void setCheckId(Long checkId) {
		this.checkId = checkId;
	}
	
	
	
	
}
