/*
 * Extends AppAuditResultBean with the details of one scan result: a check id, type and category
 * strings, a shift name, a person's name, number and head image, begin and end times, hours, data,
 * address and time. Every added instance field is private with a matching getter and setter. The
 * state inherited from AppAuditResultBean travels with each instance, so an instance can be used
 * wherever the parent type is expected.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 扫码结果
 */
public class AppScanResultBean extends AppAuditResultBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so an unset checkId is null.
	 */
	private Long checkId;
	private String type;
	private String shiftName;
	private String name;
	private String no;
	private String headImage;
	private String beginTime;
	private String endTime;
	/**
	 * Hours is a string; parse it before any arithmetic.
	 */
	private String hours;
	/**
	 * data is a single string, not a nested object.
	 */
	private String data;
	private String address;
	private String time;
	private String category;

	public Long getCheckId() {
		return checkId;
	}

	public void setCheckId(Long checkId) {
		this.checkId = checkId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShiftName() {
		return shiftName;
	}

	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
