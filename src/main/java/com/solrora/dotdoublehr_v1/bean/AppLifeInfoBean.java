/*
 * Mutable data holder grouping string fields, an AppCarInfoBean, several lists, a map of string
 * lists keyed by type, and two flags. The accessors only read or assign fields. The lists and the
 * map are kept by reference, so a caller who mutates them after calling a setter also changes this
 * bean.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;
import java.util.Map;

public class AppLifeInfoBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String cradNum; // 身份证号
	private String bank; // 银行卡号
	/**
	 * Weight and height are free text. No unit or number format is enforced here, so parsing is
	 * left to the reader.
	 */
	private String weight;// 体重
	private String height;// 身高
	private AppCarInfoBean carInfo; // 汽车信息
	private List<AppLanguageBean> eye;
	private List<AppLanguageType> eyeList;

	/**
	 * Each key maps to its own list. A missing key makes Map.get return null, not an empty list.
	 */
	private Map<String, List<String>> suppliesList; // 日常用品 //keys:type values:物品列表
	// 统方区分
	private String fieldCode; // 1: 计生  0 :财务  2:计生+财务

	private List<AddressType1Bean> relationList;// 亲友信息
	private List<AddressType1Bean> carList;// 汽车品牌列表
	/**
	 * This Boolean wrapper has three states: true, false, or null when never set. Unboxing the
	 * null state throws NullPointerException.
	 */
	private Boolean isChecking; // 资料是否在审核中 false:否 true:是
	private List<AppFamilyInfoBean> familyMember; // 家庭成员
	private List<AppSuppliesBean> supplies; // 日常用品

	/**
	 * This is the only field with an explicit default: it stays false until setAllowChange(true)
	 * is called. Being primitive, it cannot be null, and isAllowChange exposes it as the property
	 * allowChange.
	 */
	private boolean allowChange = false;

	public List<AppLanguageBean> getEye() {
		return eye;
	}

	public void setEye(List<AppLanguageBean> eye) {
		this.eye = eye;
	}

	public List<AppLanguageType> getEyeList() {
		return eyeList;
	}

	public void setEyeList(List<AppLanguageType> eyeList) {
		this.eyeList = eyeList;
	}

	public Map<String, List<String>> getSuppliesList() {
		return suppliesList;
	}

	public void setSuppliesList(Map<String, List<String>> suppliesList) {
		this.suppliesList = suppliesList;
	}

	public List<AddressType1Bean> getRelationList() {
		return relationList;
	}

	public void setRelationList(List<AddressType1Bean> relationList) {
		this.relationList = relationList;
	}

	public List<AddressType1Bean> getCarList() {
		return carList;
	}

	public void setCarList(List<AddressType1Bean> carList) {
		this.carList = carList;
	}

	public List<AppSuppliesBean> getSupplies() {
		return supplies;
	}

	public void setSupplies(List<AppSuppliesBean> supplies) {
		this.supplies = supplies;
	}

	public List<AppFamilyInfoBean> getFamilyMember() {
		return familyMember;
	}

	public void setFamilyMember(List<AppFamilyInfoBean> familyMember) {
		this.familyMember = familyMember;
	}

	public Boolean getIsChecking() {
		return isChecking;
	}

	public boolean isAllowChange() {
		return allowChange;
	}

	public void setAllowChange(boolean allowChange) {
		this.allowChange = allowChange;
	}

	public void setIsChecking(Boolean isChecking) {
		this.isChecking = isChecking;
	}

	public AppCarInfoBean getCarInfo() {
		return carInfo;
	}

	public void setCarInfo(AppCarInfoBean carInfo) {
		this.carInfo = carInfo;
	}

	public String getCradNum() {
		return cradNum;
	}

	public void setCradNum(String cradNum) {
		this.cradNum = cradNum;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String fieldCode) {
		this.fieldCode = fieldCode;
	}

}
