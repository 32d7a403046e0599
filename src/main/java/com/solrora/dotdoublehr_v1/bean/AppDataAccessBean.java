/*
 * Gathers attendance figures alongside one AppEmployeesBean: a total count, a string-keyed map of
 * AppDataListBean lists, department and post names, and six per-category counts. The counts are
 * boxed Long values, so each stays null until set, and callers that unbox them must expect that.
 * No count is derived from the map or from another count; each is stored exactly as supplied.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;
import java.util.Map;

public class AppDataAccessBean extends  BaseBean{
	
	private static final long serialVersionUID = 1L;
	private Long total ;//考勤总次数
	/**
	 * Each key maps to its own list of AppDataListBean records. The setter stores the caller's map
	 * itself, so later changes to that map show through this bean.
	 */
	private Map<String, List<AppDataListBean>> result;

	private String departmentName;//部门
	private String companyPostName;//职务
	private AppEmployeesBean appEmployeeInfo;//员工信息
	//缺勤
	private Long absenteeismNum;
	//休假
	private Long leaveNum;
	//迟到
	private Long lateNum;
	//早退
	private Long leaveEarlyNum;
	//加班
	private Long overTimeNum;
	//本月考勤
	private Long attendNum;
	
	public Long getAttendNum() {
		return attendNum;
	}

	public void setAttendNum(Long attendNum) {
		this.attendNum = attendNum;
	}

	public Map<String, List<AppDataListBean>> getResult() {
		return result;
	}

	public void setResult(Map<String, List<AppDataListBean>> result) {
		this.result = result;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getCompanyPostName() {
		return companyPostName;
	}

	public void setCompanyPostName(String companyPostName) {
		this.companyPostName = companyPostName;
	}

	
	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public Long getLeaveEarlyNum() {
		return leaveEarlyNum;
	}

	public void setLeaveEarlyNum(Long leaveEarlyNum) {
		this.leaveEarlyNum = leaveEarlyNum;
	}

	public Long getAbsenteeismNum() {
		return absenteeismNum;
	}

	public void setAbsenteeismNum(Long absenteeismNum) {
		this.absenteeismNum = absenteeismNum;
	}

	public Long getLeaveNum() {
		return leaveNum;
	}

	public void setLeaveNum(Long leaveNum) {
		this.leaveNum = leaveNum;
	}

	public Long getLateNum() {
		return lateNum;
	}

	public void setLateNum(Long lateNum) {
		this.lateNum = lateNum;
	}

	public Long getOverTimeNum() {
		return overTimeNum;
	}

	public void setOverTimeNum(Long overTimeNum) {
		this.overTimeNum = overTimeNum;
	}

	public AppEmployeesBean getAppEmployeeInfo() {
		return appEmployeeInfo;
	}

	public void setAppEmployeeInfo(AppEmployeesBean appEmployeeInfo) {
		this.appEmployeeInfo = appEmployeeInfo;
	}
	
	
}
