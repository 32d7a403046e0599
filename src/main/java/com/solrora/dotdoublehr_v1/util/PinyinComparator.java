/*
 * Orders correction records by the sort letters of their employees, with "#" after every other
 * value and two "#" counted equal. compareLetters holds the rule so that PinyinComparator1 can
 * share it.
 */
package com.solrora.dotdoublehr_v1.util;

import com.solrora.dotdoublehr_v1.bean.CorrectAttenBean;

import java.util.Comparator;

/**
 * 修正人员按员工的拼音首字母排序，"#"排在最后
 */
public class PinyinComparator implements Comparator<CorrectAttenBean> {

	@Override
	public int compare(CorrectAttenBean o1, CorrectAttenBean o2) {
		return compareLetters(o1.getEmployee().getSortLetters(), o2.getEmployee().getSortLetters());
	}

	static int compareLetters(String s1, String s2) {
		boolean other1 = "#".equals(s1);
		boolean other2 = "#".equals(s2);
		if (other1 && other2) {
			return 0;
		} else if (other1) {
			return 1;
		} else if (other2) {
			return -1;
		}
		// Neither value is "#", so plain String order applies, e.g. "A" before "B". Both sort
		// letters must be non-null at this point.
		return s1.compareTo(s2);
	}
}
