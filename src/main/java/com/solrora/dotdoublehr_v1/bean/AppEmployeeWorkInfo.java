/*
 * Holds an employee's resume: education, intended position, language and computer grades,
 * certificate images and their ids, study and work histories, awards, work start dates, interests,
 * self-evaluation and review state. Jackson skips unknown JSON properties for this class rather
 * than failing. Lists are stored by reference exactly as passed, so a caller that mutates a list
 * after setting it changes this bean too, and any list may be null. Several values come as a
 * string plus an Id-suffixed string, such as skillImages and skillImagesId; the two are set
 * separately and nothing here keeps them in step.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 个人履历
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppEmployeeWorkInfo extends BaseBean{
	
	private static final long serialVersionUID = 1911421545562519044L;
	
	/**
	 * These are held apart from languageGradeImages and the other image strings below, and no
	 * accessor derives one from the other. awardsImagsId keeps that spelling in its accessors.
	 */
	private String languageGradeImagesId;//语言
	private String computerGradeImagesId;//计算机
	private String skillImagesId;//专业技能
	private String awardsImagsId;//荣誉奖励
	/**
	 * diplomaId and diploma are independent strings; setting one never touches the other.
	 */
	private String diplomaId;
	private String fieldCode;//所属领域目录与大框架
	private String diploma;//毕业证或学位证
	/**
	 * languageList holds AppLanguageType entries, while language below holds AppLanguageBean
	 * entries. They are separate lists with separate setters.
	 */
	private List<AppLanguageType> languageList;
	/**
	 * educationList and computerGradeList both use AddressType1Bean as their element type.
	 * education and computerGrade are single strings kept separately.
	 */
	private List<AddressType1Bean> educationList;
	private List<AddressType1Bean> computerGradeList;
	private List<AppStudyResume> studyResume;//学习简历
	private List<AppWorkResume> workResume;//工作简历
	/**
	 * awards holds AppWorkResumeRecord entries, a different element type from the AppWorkResume
	 * entries in workResume.
	 */
	private List<AppWorkResumeRecord> awards;//荣誉奖项
	private String education; //学历
	private String position; //意向岗位
	private List<AppLanguageBean> language;//语言等级
	private String languageGradeImages;//语言等级证书
	private String computerGrade;//计算机等级
	private String computerGradeImages;//计算机等级证书
	private String skillImages; //技能证书
	private String awardsImags;//荣誉证书
	/**
	 * Dates are plain strings with no parsing, so their format and their ordering against
	 * companyStartWorkDate are left to callers.
	 */
	private String startWorkDate;//参加工作时间   // 其实就是工作时间  
	private String companyStartWorkDate; // 就职时间  
	private String interest;// 兴趣爱好
	private String selfEvaluation;// 自我评价
	/**
	 * This is boxed, so an unset review state reads as null, unlike allowChange, which is a
	 * primitive defaulting to false.
	 */
	private Boolean isChecking;//是否在审核中
	/**
	 * Exposed through isAllowChange, which JavaBeans-based mappers treat as the allowChange
	 * property.
	 */
	private boolean allowChange = false;//是否可以修改简历


	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

	public String getDiplomaId() {
		return diplomaId;
	}

	public void setDiplomaId(String diplomaId) {
		this.diplomaId = diplomaId;
	}

	public String getLanguageGradeImagesId() {
		return languageGradeImagesId;
	}

	public void setLanguageGradeImagesId(String languageGradeImagesId) {
		this.languageGradeImagesId = languageGradeImagesId;
	}

	public String getComputerGradeImagesId() {
		return computerGradeImagesId;
	}

	public void setComputerGradeImagesId(String computerGradeImagesId) {
		this.computerGradeImagesId = computerGradeImagesId;
	}

	public String getSkillImagesId() {
		return skillImagesId;
	}

	public void setSkillImagesId(String skillImagesId) {
		this.skillImagesId = skillImagesId;
	}

	public String getAwardsImagsId() {
		return awardsImagsId;
	}

	public void setAwardsImagsId(String awardsImagsId) {
		this.awardsImagsId = awardsImagsId;
	}

	public String getDiploma() {
		return diploma;
	}

	public void setDiploma(String diploma) {
		this.diploma = diploma;
	}

	public List<AppLanguageType> getLanguageList() {
		return languageList;
	}

	public void setLanguageList(List<AppLanguageType> languageList) {
		this.languageList = languageList;
	}

	public List<AddressType1Bean> getEducationList() {
		return educationList;
	}

	public void setEducationList(List<AddressType1Bean> educationList) {
		this.educationList = educationList;
	}

	public List<AddressType1Bean> getComputerGradeList() {
		return computerGradeList;
	}

	public void setComputerGradeList(List<AddressType1Bean> computerGradeList) {
		this.computerGradeList = computerGradeList;
	}

	public List<AppStudyResume> getStudyResume() {
		return studyResume;
	}

	public void setStudyResume(List<AppStudyResume> studyResume) {
		this.studyResume = studyResume;
	}

	public List<AppWorkResume> getWorkResume() {
		return workResume;
	}

	public void setWorkResume(List<AppWorkResume> workResume) {
		this.workResume = workResume;
	}

	public List<AppWorkResumeRecord> getAwards() {
		return awards;
	}

	public void setAwards(List<AppWorkResumeRecord> awards) {
		this.awards = awards;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public List<AppLanguageBean> getLanguage() {
		return language;
	}

	public void setLanguage(List<AppLanguageBean> language) {
		this.language = language;
	}

	public String getLanguageGradeImages() {
		return languageGradeImages;
	}

	public void setLanguageGradeImages(String languageGradeImages) {
		this.languageGradeImages = languageGradeImages;
	}

	public String getComputerGrade() {
		return computerGrade;
	}

	public void setComputerGrade(String computerGrade) {
		this.computerGrade = computerGrade;
	}

	public String getComputerGradeImages() {
		return computerGradeImages;
	}

	public void setComputerGradeImages(String computerGradeImages) {
		this.computerGradeImages = computerGradeImages;
	}

	public String getSkillImages() {
		return skillImages;
	}

	public void setSkillImages(String skillImages) {
		this.skillImages = skillImages;
	}

	public String getAwardsImags() {
		return awardsImags;
	}

	public void setAwardsImags(String awardsImags) {
		this.awardsImags = awardsImags;
	}

	public String getStartWorkDate() {
		return startWorkDate;
	}

	public void setStartWorkDate(String startWorkDate) {
		this.startWorkDate = startWorkDate;
	}

	public String getCompanyStartWorkDate() {
		return companyStartWorkDate;
	}

	public void setCompanyStartWorkDate(String companyStartWorkDate) {
		this.companyStartWorkDate = companyStartWorkDate;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getSelfEvaluation() {
		return selfEvaluation;
	}

	public void setSelfEvaluation(String selfEvaluation) {
		this.selfEvaluation = selfEvaluation;
	}

	public Boolean getIsChecking() {
		return isChecking;
	}

	public void setIsChecking(Boolean isChecking) {
		this.isChecking = isChecking;
	}

	public boolean isAllowChange() {
		return allowChange;
	}

	public void setAllowChange(boolean allowChange) {
		this.allowChange = allowChange;
	}

	/**
	 * Static accessor for the serialization id; being static, it belongs to the class and not to
	 * any instance's data.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
	

	
	
	
	
	

	
	
}
