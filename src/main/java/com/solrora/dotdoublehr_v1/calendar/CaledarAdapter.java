package com.solrora.dotdoublehr_v1.calendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 月历格子的视图由调用者提供
 */
public interface CaledarAdapter {

	/**
	 * @param convertView 该格子上次用的视图，第一次为null
	 * @param parentView  所在的月视图（CalendarView）
	 * @param bean        这一格的日期
	 */
	View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
