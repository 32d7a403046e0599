/*
 * Holds an employee's basic profile as received from the server. It covers identity fields,
 * department and post, nationality and political status with their selectable options, the
 * registered residence address, ID card image ids, and review flags. The class annotation makes
 * Jackson ignore unknown JSON properties, so extra server fields do not break parsing. The class
 * only stores values and does no validation.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

/**
 * 员工基本信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppEmployeeInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String no;
	private String name;
	private String sex;
	private String birth;
	private String idNum;
	private String department;
	private String post;
	private String marry;
	private String country;
	private String nation;
	private String politicalStatus;
	/**
	 * Options for politicalStatus. The chosen value is kept separately as a plain string, not as
	 * an index into this list.
	 */
	private List<AddressType1Bean> politicalstatusList; // 政治面貌可选项
	/**
	 * Nationality options, named contryList as it stands. Its JSON property name follows the
	 * getter getContryList.
	 */
	private List<AddressType1Bean> contryList; // 国籍可选项
	private AddressBean residenceAddress; // 户籍地址
	/**
	 * One comma-separated string, e.g. '12,13' splits on ',' into ids 12 and 13. An empty string
	 * splits into one empty element, not zero elements.
	 */
	private String images; // 身份证图片id，逗号分隔
	private String imagesId;
	/**
	 * Boxed, so a missing flag is null, and unboxing it directly in a condition throws. Compare it
	 * with Boolean.TRUE instead.
	 */
	private Boolean isChecking; // 审核中
	/**
	 * Boxed here, while AppEmployeeContactInfo keeps allowChange as a primitive that defaults to
	 * false.
	 */
	private Boolean allowChange; // 允许变更
	private String fieldCode;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getIdNum() {
		return idNum;
	}

	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getMarry() {
		return marry;
	}

	public void setMarry(String marry) {
		this.marry = marry;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getPoliticalStatus() {
		return politicalStatus;
	}

	public void setPoliticalStatus(String politicalStatus) {
		this.politicalStatus = politicalStatus;
	}

	public List<AddressType1Bean> getPoliticalstatusList() {
		return politicalstatusList;
	}

	public void setPoliticalstatusList(List<AddressType1Bean> politicalstatusList) {
		this.politicalstatusList = politicalstatusList;
	}

	public List<AddressType1Bean> getContryList() {
		return contryList;
	}

	public void setContryList(List<AddressType1Bean> contryList) {
		this.contryList = contryList;
	}

	public AddressBean getResidenceAddress() {
		return residenceAddress;
	}

	public void setResidenceAddress(AddressBean residenceAddress) {
		this.residenceAddress = residenceAddress;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getImagesId() {
		return imagesId;
	}

	public void setImagesId(String imagesId) {
		this.imagesId = imagesId;
	}

	public Boolean getIsChecking() {
		return isChecking;
	}

	public void setIsChecking(Boolean isChecking) {
		this.isChecking = isChecking;
	}

	public Boolean getAllowChange() {
		return allowChange;
	}

	public void setAllowChange(Boolean allowChange) {
		this.allowChange = allowChange;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}
}
