/*
 * Carries an employee's account state: a name, company id, access token and four nullable Boolean
 * flags, mapped from JSON with unknown properties ignored.
 */
package com.solrora.dotdoublehr.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppEmployeeBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * The getters are named getHasParent, getIsThisPhone and getIsInCompany, so Jackson derives
	 * the property names hasParent, isThisPhone and isInCompany; renaming a getter changes the
	 * JSON key.
	 */
	private Boolean hasParent;
	private Boolean isThisPhone;
	private String companyId;
	/**
	 * The token is held only as a string; nothing in this bean checks or expires it.
	 */
	private String accessToken;
	private Boolean registering;
	private Boolean isInCompany;

	public Boolean getIsInCompany() {
		return isInCompany;
	}

	public void setIsInCompany(Boolean isInCompany) {
		this.isInCompany = isInCompany;
	}

	public Boolean getRegistering() {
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
		return hasParent;
	}

	public void setHasParent(Boolean hasParent) {
		this.hasParent = hasParent;
	}

	public Boolean getIsThisPhone() {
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
}
