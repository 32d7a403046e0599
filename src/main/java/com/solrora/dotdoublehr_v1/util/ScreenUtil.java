/*
 * Converts dp to pixels by display density, rounded to nearest with +0.5; 10 dp at density 1.5
 * gives 15.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

	/**
	 * dp转px
	 */
	public static int dp2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
