/*
 * Holds a vehicle's record: a picture and its id, body and engine numbers, brand, model, plate
 * number, insurance start and end dates and company, and inspection end dates, each a plain string
 * with a getter and setter and no logic.
 */
package com.solrora.dotdoublehr.bean;

public class AppCarInfoBean extends BaseBean {
	/**
	 * carPic and carPicId are separate fields; setting one leaves the other unchanged, so a caller
	 * replacing the picture must update both.
	 */
	private String carPic;
	private String carPicId;
	private String carBodyNum;
	private String engineNum;
	private String carBrand;
	private String carModel;
	/**
	 * Every date here is a string, not a date type, and no format is enforced, so parsing and
	 * validation fall to whoever reads the value.
	 */
	private String carSinDate;
	private String carNum;
	private String carSafeBeginDate;
	private String carSafeCompany;
	private String carSafeEndDate;
	private String carCheckEndDate;
	private String carDriverCheckEndDate;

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
