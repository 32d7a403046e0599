/*
 * Formats the current date or a given yyyy-MM-dd date into zero-padded parts and shifts dates by
 * one day; the string-date methods go through getStrToDate and dateToStr, and each call creates a
 * fresh SimpleDateFormat.
 */
package com.solrora.dotdoublehr_v1.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类：日期统一为 yyyy-MM-dd，月、日为两位
 */
public class DateUtil {

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * 今天，yyyy-MM-dd
	 */
	public static String getDateString() {
		return dateToStr(new Date(), DATE_FORMAT);
	}

	/**
	 * 当前年份，yyyy
	 */
	public static String getYear() {
		return dateToStr(new Date(), "yyyy");
	}

	/**
	 * 当前月份，MM
	 */
	public static String getMonth() {
		return dateToStr(new Date(), "MM");
	}

	/**
	 * 当前年月，yyyy-MM
	 */
	public static String getMonthString() {
		return dateToStr(new Date(), "yyyy-MM");
	}

	/**
	 * 当前季度，"1"-"4"
	 */
	public static String getQuarter() {
		int month = Calendar.getInstance().get(Calendar.MONTH);
		// MONTH is 0-based: August is 7, and 7 / 3 + 1 gives quarter 3.
		return String.valueOf(month / 3 + 1);
	}

	/**
	 * 指定日期(yyyy-MM-dd)的年份，yyyy
	 */
	public static String getYear(String date) {
		// Expects a date that parses as yyyy-MM-dd, since the parsed Date goes straight to
		// dateToStr.
		return dateToStr(getStrToDate(date, DATE_FORMAT), "yyyy");
	}

	/**
	 * 指定日期(yyyy-MM-dd)的月份，MM
	 */
	public static String getMonth(String date) {
		return dateToStr(getStrToDate(date, DATE_FORMAT), "MM");
	}

	/**
	 * 指定日期(yyyy-MM-dd)的日，dd
	 */
	public static String getDay(String date) {
		return dateToStr(getStrToDate(date, DATE_FORMAT), "dd");
	}

	/**
	 * 指定日期(yyyy-MM-dd)的前一天
	 */
	public static String getLastDay(String date) {
		return addDays(date, -1);
	}

	/**
	 * 指定日期(yyyy-MM-dd)的后一天
	 */
	public static String getNextDay(String date) {
		return addDays(date, 1);
	}

	private static String addDays(String date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(getStrToDate(date, DATE_FORMAT));
		// Calendar carries over month and year borders, so the day before 03-01 is the last day of
		// February, 28 or 29 by year.
		calendar.add(Calendar.DATE, days);
		return dateToStr(calendar.getTime(), DATE_FORMAT);
	}

	/**
	 * 字符串转日期，格式不符时返回null
	 */
	public static Date getStrToDate(String str, String format) {
		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
			// failing.
			return new SimpleDateFormat(format).parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 日期转字符串
	 */
	public static String dateToStr(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}
}
