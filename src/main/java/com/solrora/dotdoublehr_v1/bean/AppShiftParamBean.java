/*
 * Describes a shift adjustment: adjust type, day, employee serial numbers and names, shift names,
 * and the shift state before and after as two AppShiftValueBean objects.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppShiftParamBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String adjustType;
	
	/**
	 * Plural names but single Strings. This class does no splitting, so any separator format is
	 * set by the callers.
	 */
	private String employeeSns;
	
	private String employeeNames;

	private String day;
	
	private String shiftNames;

 
	/**
	 * oldValue and newValue are separate references. Both are null until set, and setting one
	 * never touches the other.
	 */
	private AppShiftValueBean oldValue;
	
	private AppShiftValueBean newValue;
	

	public String getShiftNames() {
		return shiftNames;
	}

	public void setShiftNames(String shiftNames) {
		this.shiftNames = shiftNames;
	}

	public String getAdjustType() {
		return adjustType;
	}

	public void setAdjustType(String adjustType) {
		this.adjustType = adjustType;
	}

	public String getEmployeeSns() {
		return employeeSns;
	}

	public void setEmployeeSns(String employeeSns) {
		this.employeeSns = employeeSns;
	}

	public String getEmployeeNames() {
		return employeeNames;
	}

	public void setEmployeeNames(String employeeNames) {
		this.employeeNames = employeeNames;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public AppShiftValueBean getOldValue() {
		return oldValue;
	}

	public void setOldValue(AppShiftValueBean oldValue) {
		this.oldValue = oldValue;
	}

	public AppShiftValueBean getNewValue() {
		return newValue;
	}

	public void setNewValue(AppShiftValueBean newValue) {
		this.newValue = newValue;
	}

}
