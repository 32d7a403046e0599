/*
 * Maps a Gregorian date to its Chinese lunar month and day names by converting it to an ICU
 * ChineseCalendar and indexing fixed character tables.
 */
package com.solrora.dotdoublehr_v1.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 公历日期对应的农历月、日名称(用 android.icu 的农历，API 24 起)
 */
public class CalendarUtilNew {

	private static final String[] CHINESE_NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
	private static final String[] CHINESE_TEN = {"初", "十", "廿", "三"};

	/**
	 * 农历日，如 初一、十五、廿三、三十
	 */
	public String getChineseDay(int year, int month, int day) {
		int lunarDay = toChinese(year, month, day).get(ChineseCalendar.DAY_OF_MONTH);
		if (lunarDay == 10) {
			return "初十";
		} else if (lunarDay == 20) {
			return "二十";
		} else if (lunarDay == 30) {
			return "三十";
		}
		// The tens digit picks the prefix and (day-1)%10 the digit: 1 gives 初一, 15 gives 十五, 23
		// gives 廿三; days 10, 20 and 30 are handled above.
		return CHINESE_TEN[lunarDay / 10] + CHINESE_NUMBER[(lunarDay - 1) % 10];
	}

	/**
	 * 农历月，如 正月、闰四月、冬月、腊月
	 */
	public String getChineseMonth(int year, int month, int day) {
		ChineseCalendar chinese = toChinese(year, month, day);
		int lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
		// Months 11 and 12 take the last two table entries, 冬 and 腊; month 1 uses 正 instead of 一.
		String name = lunarMonth == 1 ? "正" : CHINESE_NUMBER[lunarMonth - 1];
		if (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
			name = "闰" + name;
		}
		return name + "月";
	}

	private ChineseCalendar toChinese(int year, int month, int day) {
		Calendar solar = Calendar.getInstance();
		solar.clear();
		// The month argument is 1-based; clear() zeroes the milliseconds, and noon keeps the
		// instant inside the given day.
		solar.set(year, month - 1, day, 12, 0, 0);
		ChineseCalendar chinese = new ChineseCalendar();
		chinese.setTimeInMillis(solar.getTimeInMillis());
		return chinese;
	}
}
