/*
 * Holds a cid and a phone name outside the Serializable BaseBean family; getPhoneName turns an
 * unset name into an empty string rather than null.
 */
package com.solrora.dotdoublehr_v1.bean;

public class DeviceBean {

	private String cid;
	private String phoneName;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getPhoneName() {
		if (phoneName == null) {
			return "";
		}
		return phoneName;
	}

	public void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}

}
