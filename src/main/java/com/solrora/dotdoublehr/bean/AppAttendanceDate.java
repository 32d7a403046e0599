/*
 * Carries one day as a string plus three colour flags, mapped from JSON with unknown properties
 * skipped by the Jackson annotation.
 */
package com.solrora.dotdoublehr.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppAttendanceDate extends BaseBean {

	private static final long serialVersionUID = 3384203578490693149L;
	private String day;
	/**
	 * The flags are boxed Booleans, so a field missing from the JSON stays null rather than false;
	 * check for null before unboxing.
	 */
	private Boolean red;
	private Boolean orange;
	private Boolean blue;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public Boolean getRed() {
		return red;
	}

	public void setRed(Boolean red) {
		this.red = red;
	}

	public Boolean getOrange() {
		return orange;
	}

	public void setOrange(Boolean orange) {
		this.orange = orange;
	}

	public Boolean getBlue() {
		return blue;
	}

	public void setBlue(Boolean blue) {
		this.blue = blue;
	}

}
