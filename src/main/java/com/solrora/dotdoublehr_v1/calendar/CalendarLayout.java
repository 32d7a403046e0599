/*
 * Stacks the month view above a list in a vertical LinearLayout; the constructor forces vertical
 * orientation after reading XML attributes.
 */
package com.solrora.dotdoublehr_v1.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 月历界面的竖向容器：上面放CalendarDateView，下面放列表。
 */
public class CalendarLayout extends LinearLayout {

	/** 月历的显示方式，VacateCalendarActivity设为0：展开显示整月 */
	public static int type = 0;

	public CalendarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}
