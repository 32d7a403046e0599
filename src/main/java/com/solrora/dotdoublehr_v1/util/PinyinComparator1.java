/*
 * Orders employees for the attendance list by the same sort-letter rule as
 * PinyinComparator.compareLetters, so "#" entries come last.
 */
package com.solrora.dotdoublehr_v1.util;

import com.solrora.dotdoublehr_v1.bean.AppInformationEmployee;

import java.util.Comparator;

/**
 * 补考勤人员按拼音首字母排序，"#"排在最后
 */
public class PinyinComparator1 implements Comparator<AppInformationEmployee> {

	@Override
	public int compare(AppInformationEmployee o1, AppInformationEmployee o2) {
		return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}
}
