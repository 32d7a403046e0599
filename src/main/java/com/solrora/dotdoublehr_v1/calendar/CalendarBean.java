/*
 * Represents one cell of a month grid, with its date and flags that CalendarUtil and the adapters
 * fill in.
 */
package com.solrora.dotdoublehr_v1.calendar;

/**
 * 月历中的一天
 */
public class CalendarBean {

	public int year;
	/** 月，1-12 */
	public int moth;
	public int day;
	/** 所在月份：-1为上月（补在月初前），0为本月，1为下月（补在月末后） */
	public int mothFlag;
	/** 供适配器和点击回调记录这一天的选择状态，月历本身不读它 */
	public int state;

	/**
	 * mothFlag and state start at 0, meaning current month and no selection, until a caller sets
	 * them.
	 */
	public CalendarBean(int year, int moth, int day) {
		this.year = year;
		this.moth = moth;
		this.day = day;
	}

	/**
	 * 不补零，例如 2024/3/5
	 */
	@Override
	public String toString() {
		return year + "/" + moth + "/" + day;
	}
}
