/*
 * Converts dp to pixels, reads screen width, and supports tap-outside keyboard dismissal:
 * isShouldHideKeyboard decides from a touch, and hideKeyboard closes the input method for a window
 * token.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 常用的屏幕、键盘工具
 */
public class BaseUtil {

	/**
	 * dp转px
	 */
	public static int dip2Px(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest; density 2.75 and 10 dp give 27.5 + 0.5 = 28 px.
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * 屏幕宽度(px)
	 */
	public static int getWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 点击位置不在当前获得焦点的EditText上时，需要隐藏键盘
	 */
	public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
		if (v instanceof EditText) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The touch's x/y are compared with the field's position in window coordinates; strict
			// comparisons count a touch exactly on the border as outside.
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		// A focused view that is not an EditText gives false.
		return false;
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(IBinder token, Context context) {
		// A null token, e.g. from a view not attached to a window, is ignored.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
