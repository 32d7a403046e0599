/*
 * Carries two strings, shiftIds and shiftNames, that are set and read independently. Nothing here
 * checks that they match in count or order.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppShiftValueBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String shiftIds;
	private String shiftNames;

	public String getShiftIds() {
		return shiftIds;
	}

	public void setShiftIds(String shiftIds) {
		this.shiftIds = shiftIds;
	}

	public String getShiftNames() {
		return shiftNames;
	}

	public void setShiftNames(String shiftNames) {
		this.shiftNames = shiftNames;
	}
}
