/*
 * Holds one record's values as a plain bean that Jackson fills from JSON through the no-argument
 * constructor and setters, skipping properties it does not know. Every field is private and
 * reached only through its own getter and setter, which copy values with no checks. The Boolean
 * and Long fields are wrapper types, so any property missing from the JSON stays null.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppChildEmployee extends BaseBean {

	private static final long serialVersionUID = -7274247529629347767L;
	private String no;
	private String headImage;
	private String id;
	private String name;
	private Boolean hasChild;
	/**
	 * Starts as false with the no-argument constructor. The setter accepts null, which then
	 * replaces that default.
	 */
	private Boolean isSelected = false;
	private Long empId;
	private String mIds;
	private String sn;
	private Boolean auditTransfer;// 是否可调动

	public Long getEmpId() {
		return empId;
	}

	public void setEmpId(Long empId) {
		this.empId = empId;
	}

	/**
	 * Keep this no-argument constructor. Declaring the boolean one removes the implicit default
	 * that Jackson needs to build the bean.
	 */
	public AppChildEmployee(){}

	/**
	 * Autoboxes the primitive argument, so isSelected is non-null right after this constructor
	 * while every other field stays null.
	 */
	public AppChildEmployee(boolean isSelected) {
		super();
		this.isSelected = isSelected;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getHasChild() {
		return hasChild;
	}

	public void setHasChild(Boolean hasChild) {
		this.hasChild = hasChild;
	}

	/**
	 * Can return null after setIsSelected(null), so unboxing the result into a boolean would
	 * throw.
	 */
	public Boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getmIds() {
		return mIds;
	}

	public void setmIds(String mIds) {
		this.mIds = mIds;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public Boolean getAuditTransfer() {
		return auditTransfer;
	}

	public void setAuditTransfer(Boolean auditTransfer) {
		this.auditTransfer = auditTransfer;
	}
}
