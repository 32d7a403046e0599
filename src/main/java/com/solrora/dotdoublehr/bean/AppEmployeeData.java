/*
 * Describes one employee row for an attendance listing: id, name, head image, department, a record
 * text, a child count and Boolean flags for normal, off, late, leave and unrecorded. Unknown JSON
 * fields are ignored when it is read.
 */
package com.solrora.dotdoublehr.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppEmployeeData extends BaseBean {

	private static final long serialVersionUID = 4043417821943945650L;
	/**
	 * empId is a boxed Long and may be null, while childNum is a primitive long that is 0 when the
	 * JSON omits it.
	 */
	private Long empId;
	private String name;
	private String headImage;
	/**
	 * The five status flags are independent fields; nothing here keeps only one of them true, so a
	 * reader must decide which one wins.
	 */
	private Boolean normal;
	private Boolean off;
	private Boolean late;
	private Boolean leave;
	private Boolean unrecorded;
	private String recordInfo;
	private long childNum;
	private String departmentName;
	public Long getEmpId() {
		return empId;
	}

	public void setEmpId(Long empId) {
		this.empId = empId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public Boolean getNormal() {
		return normal;
	}

	public void setNormal(Boolean normal) {
		this.normal = normal;
	}

	public Boolean getOff() {
		return off;
	}

	public void setOff(Boolean off) {
		this.off = off;
	}

	public Boolean getLate() {
		return late;
	}

	public void setLate(Boolean late) {
		this.late = late;
	}

	public Boolean getLeave() {
		return leave;
	}

	public void setLeave(Boolean leave) {
		this.leave = leave;
	}

	public Boolean getUnrecorded() {
		return unrecorded;
	}

	public void setUnrecorded(Boolean unrecorded) {
		this.unrecorded = unrecorded;
	}

	public String getRecordInfo() {
		return recordInfo;
	}

	public void setRecordInfo(String recordInfo) {
		this.recordInfo = recordInfo;
	}

	public long getChildNum() {
		return childNum;
	}

	public void setChildNum(long childNum) {
		this.childNum = childNum;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
}
