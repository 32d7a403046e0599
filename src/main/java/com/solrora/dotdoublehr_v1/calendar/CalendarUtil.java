/*
 * Converts between Date values, year and month pairs, and the 42-cell grid a month view shows,
 * using java.util.Calendar in the default time zone with months numbered 1 to 12.
 */
package com.solrora.dotdoublehr_v1.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 月历的日期计算
 */
public class CalendarUtil {

	/**
	 * 年、月（1-12）、日
	 */
	public static int[] getYMD(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return new int[] { cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH) };
	}

	/**
	 * 某月的6周42格，周日开头；月初前补上月的日子（mothFlag -1），月末后补下月的（mothFlag 1）
	 *
	 * @param month 1-12
	 */
	public static List<CalendarBean> getMonthOfDayList(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// clear resets time-of-day and other fields, so only the given year, month and day are
		// set.
		cal.clear();
		cal.set(year, month - 1, 1);
		// 1号前面空几格（周日为0）
		int leading = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		// DAY_OF_WEEK - SUNDAY is 0 for Sunday up to 6 for Saturday, so a month that starts on a
		// Wednesday opens with 3 cells from the previous month.
		cal.add(Calendar.DAY_OF_MONTH, -leading);
		List<CalendarBean> list = new ArrayList<CalendarBean>();
		for (int i = 0; i < 42; i++) {
			CalendarBean bean = new CalendarBean(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
					cal.get(Calendar.DAY_OF_MONTH));
			// Leading cells are flagged by position rather than by month, so the December cells
			// before a January grid are still marked -1.
			if (i < leading) {
				bean.mothFlag = -1;
			} else if (bean.moth != month) {
				bean.mothFlag = 1;
			} else {
				bean.mothFlag = 0;
			}
			list.add(bean);
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return list;
	}

	/**
	 * 从year年month月起第offset个月（可为负），返回{年, 月(1-12)}
	 */
	public static int[] addMonth(int year, int month, int offset) {
		// Counts months from year 0 so carries need no special case: year 10, month 12 plus 1
		// gives total 120 + 11 + 1 = 132, which is year 11, month 1.
		int total = year * 12 + (month - 1) + offset;
		return new int[] { total / 12, total % 12 + 1 };
	}
}
