/*
 * Stand-in for bigkoo's com.bigkoo.pickerview.listener.OnTimeSelectListener (Android-PickerView is
 * served by no registry): told the date and time chosen in a TimePickerView when its submit
 * button is tapped (v: the view show(View) was given, else null).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

	void onTimeSelect(Date date, View v);
}
