/*
 * Pairs a name with a shift end date held as a boxed Long, which is null until set.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppShiftEndBean extends BaseBean{

	private static final long serialVersionUID = 1L;

	private String name;
	private Long shiftEndDate;
	public Long getShiftEndDate() {
		return shiftEndDate;
	}
	public void setShiftEndDate(Long shiftEndDate) {
		this.shiftEndDate = shiftEndDate;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
