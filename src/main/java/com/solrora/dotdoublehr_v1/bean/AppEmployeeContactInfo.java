/*
 * Holds an employee's contact details for display and change: phone, email, postal code, home and
 * work addresses, and an emergency contact. It also carries flags saying whether the record may be
 * changed and whether it is under review. The class annotation makes Jackson skip any JSON field
 * that has no matching property.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 员工联系信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppEmployeeContactInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String phone;
	private String email;
	private String postalCode;
	/**
	 * A nested AddressBean, null when the JSON carries no such object. workAddress behaves the
	 * same way.
	 */
	private AddressBean residentialAddress; // 居住地址
	private AddressBean workAddress; // 工作地址
	private String emergencyContact;
	private String emergencyContactNum;
	/**
	 * Primitive, so absent means false, while isChecking is a Boolean that can be null. The two
	 * must be tested differently.
	 */
	private boolean allowChange;
	/**
	 * Its accessors are getIsChecking and setIsChecking, so Jackson maps it to the JSON property
	 * isChecking.
	 */
	private Boolean isChecking;
	private String fieldCode;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public AddressBean getResidentialAddress() {
		return residentialAddress;
	}

	public void setResidentialAddress(AddressBean residentialAddress) {
		this.residentialAddress = residentialAddress;
	}

	public AddressBean getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(AddressBean workAddress) {
		this.workAddress = workAddress;
	}

	public String getEmergencyContact() {
		return emergencyContact;
	}

	public void setEmergencyContact(String emergencyContact) {
		this.emergencyContact = emergencyContact;
	}

	public String getEmergencyContactNum() {
		return emergencyContactNum;
	}

	public void setEmergencyContactNum(String emergencyContactNum) {
		this.emergencyContactNum = emergencyContactNum;
	}

	public boolean isAllowChange() {
		return allowChange;
	}

	public void setAllowChange(boolean allowChange) {
		this.allowChange = allowChange;
	}

	public Boolean getIsChecking() {
		return isChecking;
	}

	public void setIsChecking(Boolean isChecking) {
		this.isChecking = isChecking;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}
}
