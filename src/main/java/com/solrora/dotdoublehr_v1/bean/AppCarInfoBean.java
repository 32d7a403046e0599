/*
 * Holds one vehicle record as thirteen string properties: identifying numbers, brand and model,
 * registration, insurance and inspection dates, and two picture values. Every accessor reads or
 * writes one field without conversion, so dates stay as text in whatever format the producer
 * supplies.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppCarInfoBean extends BaseBean{
	private static final long serialVersionUID=1L;
	/**
	 * Separate from carPic below; setting one leaves the other as it was, so both must be set if
	 * both are read.
	 */
	private String carPicId;
	private String carBodyNum;//车身号
	private String engineNum;//发动机号
	private String carBrand;//车品牌
	private String carModel;//车型号
	private String carSinDate;//车登记日期
	private String carNum;//车牌号码
	/**
	 * The insurance begin and end dates are independent strings; nothing here checks that the end
	 * falls after the begin.
	 */
	private String carSafeBeginDate;//保险起始日期
	private String carSafeCompany;//保险公司
	private String carSafeEndDate;//保险截止日期
	/**
	 * Inspection deadlines are text as well, so comparing them with today's date needs parsing by
	 * the caller.
	 */
	private String carCheckEndDate;//车年检截至日期
	private String carDriverCheckEndDate;//司机证年检截至日期
	private String carPic; //车图片

	public String getCarPicId() {
		return carPicId;
	}

	public void setCarPicId(String carPicId) {
		this.carPicId = carPicId;
	}

	public String getCarBodyNum() {
		return carBodyNum;
	}
	public void setCarBodyNum(String carBodyNum) {
		this.carBodyNum = carBodyNum;
	}
	public String getEngineNum() {
		return engineNum;
	}
	public void setEngineNum(String engineNum) {
		this.engineNum = engineNum;
	}
	public String getCarBrand() {
		return carBrand;
	}
	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}
	public String getCarModel() {
		return carModel;
	}
	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}
	public String getCarSinDate() {
		return carSinDate;
	}
	public void setCarSinDate(String carSinDate) {
		this.carSinDate = carSinDate;
	}
	public String getCarNum() {
		return carNum;
	}
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	public String getCarSafeBeginDate() {
		return carSafeBeginDate;
	}
	public void setCarSafeBeginDate(String carSafeBeginDate) {
		this.carSafeBeginDate = carSafeBeginDate;
	}
	public String getCarSafeCompany() {
		return carSafeCompany;
	}
	public void setCarSafeCompany(String carSafeCompany) {
		this.carSafeCompany = carSafeCompany;
	}
	public String getCarSafeEndDate() {
		return carSafeEndDate;
	}
	public void setCarSafeEndDate(String carSafeEndDate) {
		this.carSafeEndDate = carSafeEndDate;
	}
	public String getCarCheckEndDate() {
		return carCheckEndDate;
	}
	public void setCarCheckEndDate(String carCheckEndDate) {
		this.carCheckEndDate = carCheckEndDate;
	}
	public String getCarDriverCheckEndDate() {
		return carDriverCheckEndDate;
	}
	public void setCarDriverCheckEndDate(String carDriverCheckEndDate) {
		this.carDriverCheckEndDate = carDriverCheckEndDate;
	}

	public String getCarPic() {
		return carPic;
	}

	public void setCarPic(String carPic) {
		this.carPic = carPic;
	}
}
