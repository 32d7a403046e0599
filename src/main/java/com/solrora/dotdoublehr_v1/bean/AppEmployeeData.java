/*
 * Carries one employee's attendance summary row: id, name, head image, department, a record text,
 * five status flags and a child count. The status flags are boxed Booleans that stay null until
 * set. childNum is a primitive long that starts at 0, so an unset count cannot be told apart from
 * a real zero.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 员工数据
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppEmployeeData extends BaseBean{

	private static final long serialVersionUID = 4043417821943945650L;
	
	private Long empId;// 员工主键
	private String name;// 员工姓名
	private String headImage;// 员工头像
	private Boolean normal;// 正常
	private Boolean off;// 休假
	private Boolean late;// 迟到
	private Boolean leave;// 早退
	private Boolean unrecorded;// 未记录
	/**
	 * Free text stored as given; it is not built from the flags above.
	 */
	private String recordInfo;// 记录信息
	/**
	 * This is primitive, so setChildNum cannot take null, and a missing JSON value leaves 0.
	 */
	private long childNum;
	private String departmentName;//部门名字
	
	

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
