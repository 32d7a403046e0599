/*
 * Holds one person entry as three strings (name, age and relation), each with a plain getter and
 * setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 家庭成员
 */
public class AppFamilyInfoBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String familyName;
	/**
	 * Age is kept as a String, so nothing here checks that it is numeric or in range.
	 */
	private String familyAge;
	private String familyRelation;

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getFamilyAge() {
		return familyAge;
	}

	public void setFamilyAge(String familyAge) {
		this.familyAge = familyAge;
	}

	public String getFamilyRelation() {
		return familyRelation;
	}

	public void setFamilyRelation(String familyRelation) {
		this.familyRelation = familyRelation;
	}
}
