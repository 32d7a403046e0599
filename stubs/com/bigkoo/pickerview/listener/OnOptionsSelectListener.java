/*
 * Stand-in for bigkoo's com.bigkoo.pickerview.listener.OnOptionsSelectListener (Android-PickerView
 * is served by no registry): told the positions chosen in an OptionsPickerView when its submit
 * button is tapped (one column here, so options2 and options3 are 0; v: null).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

	void onOptionsSelect(int options1, int options2, int options3, View v);
}
