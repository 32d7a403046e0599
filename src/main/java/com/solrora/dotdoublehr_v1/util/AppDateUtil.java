/*
 * Formats millisecond timestamps and parses "yyyy-MM-dd HH:mm" and "yyyy-MM-dd" strings into
 * second differences or year, month and day parts, turning parse failures into 0 or an empty
 * string instead of exceptions.
 */
package com.solrora.dotdoublehr_v1.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具类：时间为 yyyy-MM-dd HH:mm，日期为 yyyy-MM-dd
 */
public class AppDateUtil {

	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * 毫秒时间戳转 yyyy-MM-dd HH:mm
	 */
	public static String timeStr(long time) {
		// A new SimpleDateFormat per call because the class is not thread-safe; it uses the
		// device's default time zone.
		return new SimpleDateFormat(TIME_FORMAT).format(new Date(time));
	}

	/**
	 * 两个时间(yyyy-MM-dd HH:mm)相差的秒数：endTime - beginTime，格式不符时为0
	 */
	public static long timeSub2(String beginTime, String endTime) {
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
		try {
			Date begin = format.parse(beginTime);
			Date end = format.parse(endTime);
			// Milliseconds divided by 1000, truncated; for example 08:00 to 09:30 on the same day
			// gives 5400, and a later begin gives a negative value.
			return (end.getTime() - begin.getTime()) / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 日期(yyyy-MM-dd)的年份，格式不符时为空串
	 */
	public static String getYear(String date) {
		Calendar calendar = getCalendar(date);
		return calendar == null ? "" : String.valueOf(calendar.get(Calendar.YEAR));
	}

	/**
	 * 日期(yyyy-MM-dd)的月份，不补零，格式不符时为空串
	 */
	public static String getMonths1(String date) {
		Calendar calendar = getCalendar(date);
		// Calendar.MONTH counts from 0, so +1 gives 1-12.
		return calendar == null ? "" : String.valueOf(calendar.get(Calendar.MONTH) + 1);
	}

	/**
	 * 日期(yyyy-MM-dd)的日，不补零，格式不符时为空串
	 */
	public static String getDays1(String date) {
		int day = getDays(date);
		// A parsed day is 1-31, so 0 can only come from a parse failure.
		return day == 0 ? "" : String.valueOf(day);
	}

	/**
	 * 日期(yyyy-MM-dd)的日，格式不符时为0
	 */
	public static int getDays(String date) {
		Calendar calendar = getCalendar(date);
		return calendar == null ? 0 : calendar.get(Calendar.DAY_OF_MONTH);
	}

	private static Calendar getCalendar(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat(DATE_FORMAT).parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		return calendar;
	}
}
