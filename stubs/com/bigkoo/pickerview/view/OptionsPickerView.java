/*
 * Stand-in for bigkoo's com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView is served
 * by no registry): a plain dialog with one wheel (NumberPicker) of the items given to setPicker
 * (shown by toString), starting at setSelectOptions; submit hands the chosen position to the
 * OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

	private List<T> mOptions1Items = new ArrayList<T>();
	private NumberPicker wheel;

	public OptionsPickerView(PickerOptions pickerOptions) {
		super(pickerOptions);
	}

	public void setPicker(List<T> optionsItems) {
		mOptions1Items = optionsItems == null ? new ArrayList<T>() : optionsItems;
	}

	@Override
	protected void addWheels(LinearLayout container) {
		int size = mOptions1Items.size();
		wheel = addWheel(container, 0, Math.max(size - 1, 0), mPickerOptions.option1, null);
		if (size > 0) {
			String[] names = new String[size];
			for (int i = 0; i < size; i++) {
				names[i] = String.valueOf(mOptions1Items.get(i));
			}
			wheel.setDisplayedValues(names);
		}
	}

	@Override
	protected void returnData() {
		if (mPickerOptions.optionsSelectListener != null) {
			mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
		}
	}
}
