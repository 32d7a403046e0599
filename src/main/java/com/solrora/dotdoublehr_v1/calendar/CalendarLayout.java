package com.solrora.dotdoublehr_v1.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 月历界面的竖向容器：上面放CalendarDateView，下面放列表。
 */
public class CalendarLayout extends LinearLayout {

	/**
	 * 月历的显示方式：0展开显示整月；1收起，只显示选中日（没选过时为1号）所在的那一周。
	 * 静态的，界面创建时设定。
	 */
	public static int type = 0;

	public CalendarLayout(Context context) {
		this(context, null);
	}

	public CalendarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}
