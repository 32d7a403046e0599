/*
 * Calendar helpers for a month grid: the Gregorian leap-year test, the day count of a month and
 * the weekday of its first day.
 */
package com.solrora.dotdoublehr_v1.util;

import java.util.Calendar;

/**
 * 日历计算：闰年、某月天数、某月第一天是星期几
 */
public class SpecialCalendar {

	/**
	 * 是否为闰年
	 */
	public boolean isLeapYear(int year) {
		// Every 4th year is leap except centuries not divisible by 400: 100 is not leap, 400 is.
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/**
	 * 某月的天数；month为0时表示上一年的12月
	 */
	public int getDaysOfMonth(boolean isLeapyear, int month) {
		int daysOfMonth = 0;
		switch (month) {
		// Month 0 counts as December of the previous year. Any value outside 0–12 falls to default
		// and yields 0.
		case 0:
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysOfMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysOfMonth = 30;
			break;
		case 2:
			daysOfMonth = isLeapyear ? 29 : 28;
			break;
		default:
			break;
		}
		return daysOfMonth;
	}

	/**
	 * 某月第一天是星期几：0 星期日 ... 6 星期六
	 */
	public int getWeekdayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// month is 1-based and shifted to Calendar's 0-based months. DAY_OF_WEEK runs from
		// Sunday=1 to Saturday=7, so subtracting 1 gives 0–6.
		cal.set(year, month - 1, 1);
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
