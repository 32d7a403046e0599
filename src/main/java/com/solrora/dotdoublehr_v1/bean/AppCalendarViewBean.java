/*
 * Pairs a numeric state code with an hours string for one entry.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppCalendarViewBean extends BaseBean{
	private static final long serialVersionUID=1L;
	//类型;0表示缺勤1迟到2 早退3上班正常4 加班5 补休开  6补休间 7夜班补助
	private int state;
	private String hours;

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
