/*
 * Holds an employee's supplementary profile: native place, hobbies, team spirit and
 * self-assessment, family and marital details, hiring source, education, and language and computer
 * skill levels. Every field is a free-form string, graduateDate included, and the class adds no
 * parsing or checks.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 员工其他信息
 */
public class AppEmployeeOtherInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String bornplace; // 籍贯地址
	private String hobby;
	private String teamSpirit;
	private String selfEvaluation;
	/**
	 * Independent of the marry field in AppEmployeeInfo. Nothing here keeps the two in step.
	 */
	private String maritalStatus;
	private String familyInfo;
	private String employeeSources;
	/**
	 * culturalLevel and degree are separate strings, and neither is derived from the other.
	 */
	private String culturalLevel;
	private String degree;
	private String major;
	private String graduateSchool;
	/**
	 * A date kept as text, so comparing or sorting needs care, e.g. '2015-06-30' orders correctly
	 * as text only while every value uses that same zero-padded form.
	 */
	private String graduateDate;
	private String languageLevel;
	private String computerLevel;

	public String getBornplace() {
		return bornplace;
	}

	public void setBornplace(String bornplace) {
		this.bornplace = bornplace;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getTeamSpirit() {
		return teamSpirit;
	}

	public void setTeamSpirit(String teamSpirit) {
		this.teamSpirit = teamSpirit;
	}

	public String getSelfEvaluation() {
		return selfEvaluation;
	}

	public void setSelfEvaluation(String selfEvaluation) {
		this.selfEvaluation = selfEvaluation;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getFamilyInfo() {
		return familyInfo;
	}

	public void setFamilyInfo(String familyInfo) {
		this.familyInfo = familyInfo;
	}

	public String getEmployeeSources() {
		return employeeSources;
	}

	public void setEmployeeSources(String employeeSources) {
		this.employeeSources = employeeSources;
	}

	public String getCulturalLevel() {
		return culturalLevel;
	}

	public void setCulturalLevel(String culturalLevel) {
		this.culturalLevel = culturalLevel;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getGraduateSchool() {
		return graduateSchool;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public String getGraduateDate() {
		return graduateDate;
	}

	public void setGraduateDate(String graduateDate) {
		this.graduateDate = graduateDate;
	}

	public String getLanguageLevel() {
		return languageLevel;
	}

	public void setLanguageLevel(String languageLevel) {
		this.languageLevel = languageLevel;
	}

	public String getComputerLevel() {
		return computerLevel;
	}

	public void setComputerLevel(String computerLevel) {
		this.computerLevel = computerLevel;
	}
}
