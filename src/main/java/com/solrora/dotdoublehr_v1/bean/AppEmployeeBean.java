/*
 * Holds an employee's bound device, access token, company id, name and several Boolean switches.
 * Jackson ignores unknown JSON properties for this class instead of failing, so extra incoming
 * fields do not break deserialization. Six getters replace a null field with false before
 * returning it, while modifyAccounting and autoAttendanceClose return null when unset.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppEmployeeBean extends BaseBean{

	private static final long serialVersionUID = 1L;
	
	private DeviceBean bindDevice; //绑定设备
	
	private Boolean modifyAccounting; //是否需要编辑考勤数据
	private Boolean autoAttendanceClose; //是否需要自动考勤按钮
	
	private Boolean allowPush; //是否允许推送通知
	
	
	private Boolean isInCompany;//是否入驻企业
	private Boolean registering;//是否正在入驻企业
	private String accessToken;//登陆凭证
	
	private Boolean hasParent;// 是否有父亲
	
	private Boolean isThisPhone;// 是否是本机
	
	private String companyId;// 公司id
	private String name; //姓名 
	private Boolean openFingerprint; //是否启用指纹
	

	public DeviceBean getBindDevice() {
		return bindDevice;
	}

	public void setBindDevice(DeviceBean bindDevice) {
		this.bindDevice = bindDevice;
	}

	public Boolean getModifyAccounting() {
		return modifyAccounting;
	}

	public void setModifyAccounting(Boolean modifyAccounting) {
		this.modifyAccounting = modifyAccounting;
	}

	public Boolean getAutoAttendanceClose() {
		return autoAttendanceClose;
	}

	public void setAutoAttendanceClose(Boolean autoAttendanceClose) {
		this.autoAttendanceClose = autoAttendanceClose;
	}

	public Boolean getAllowPush() {
		// The null check writes false back into the field, so after the first read the field is no
		// longer null. Calling the setter with null restores null until the next read.
		if(allowPush == null){
			allowPush = false;
		}
		return allowPush;
	}

	public void setAllowPush(Boolean allowPush) {
		this.allowPush = allowPush;
	}

	public Boolean getIsInCompany() {
		if(isInCompany == null){
			isInCompany = false;
		}
		return isInCompany;
	}

	public void setIsInCompany(Boolean isInCompany) {
		this.isInCompany = isInCompany;
	}

	public Boolean getRegistering() {
		if(registering == null){
			registering = false;
		}
		return registering;
	}

	public void setRegistering(Boolean registering) {
		this.registering = registering;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	public Boolean getHasParent() {
		if(hasParent == null){
			hasParent = false;
		}
		return hasParent;
	}

	public void setHasParent(Boolean hasParent) {
		this.hasParent = hasParent;
	}


	public Boolean getIsThisPhone() {
		if(isThisPhone == null){
			isThisPhone = false;
		}
		return isThisPhone;
	}


	public void setIsThisPhone(Boolean isThisPhone) {
		this.isThisPhone = isThisPhone;
	}

	
	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This uses the same lazy default as getAllowPush: an unset openFingerprint reads as false and
	 * is stored as false from then on.
	 */
	public Boolean getOpenFingerprint() {
		if(openFingerprint == null){
			openFingerprint = false;
		}
		return openFingerprint;
	}

	public void setOpenFingerprint(Boolean openFingerprint) {
		this.openFingerprint = openFingerprint;
	}
	
	
	
}
