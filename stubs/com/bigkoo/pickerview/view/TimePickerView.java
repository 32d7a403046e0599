/*
 * Stand-in for bigkoo's com.bigkoo.pickerview.view.TimePickerView (Android-PickerView is served by
 * no registry): a plain dialog with a wheel (NumberPicker) for each of year, month, day, hour,
 * minute, second that setType shows, starting at setDate (or now); submit hands the chosen
 * Date to the OnTimeSelectListener (fields without a wheel keep the start date's value).
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Builds one Android NumberPicker for each field that is shown, unlike the library, which draws
 * its own WheelView wheels.
 */
public class TimePickerView extends BasePickerView {

	private static final int START_YEAR = 1900;
	private static final int END_YEAR = 2100;

	private static final int[] FIELDS = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
			Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };

	private final NumberPicker[] wheels = new NumberPicker[6];
	private Calendar start;

	public TimePickerView(PickerOptions pickerOptions) {
		super(pickerOptions);
	}

	@Override
	protected void addWheels(LinearLayout container) {
		PickerOptions o = mPickerOptions;
		start = Calendar.getInstance();
		if (o.date != null) {
			start.setTimeInMillis(o.date.getTimeInMillis());
		}
		String[] labels = { o.label_year, o.label_month, o.label_day, o.label_hours, o.label_minutes,
				o.label_seconds };
		int[] min = { START_YEAR, 1, 1, 0, 0, 0 };
		int[] max = { END_YEAR, 12, start.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59 };
		int[] value = { start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1,
				start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE),
				start.get(Calendar.SECOND) };
		for (int i = 0; i < 6; i++) {
			if (o.type != null && i < o.type.length && o.type[i]) {
				wheels[i] = addWheel(container, min[i], max[i], value[i], labels[i]);
			}
		}
		NumberPicker.OnValueChangeListener resizeDays = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		if (wheels[0] != null) {
			wheels[0].setOnValueChangedListener(resizeDays);
		}
		if (wheels[1] != null) {
			wheels[1].setOnValueChangedListener(resizeDays);
		}
	}

	/** 年月变了，日的最大值跟着变 */
	private void updateDays() {
		if (wheels[2] == null) {
			return;
		}
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Calendar.YEAR, wheels[0] != null ? wheels[0].getValue() : start.get(Calendar.YEAR));
		c.set(Calendar.MONTH, wheels[1] != null ? wheels[1].getValue() - 1 : start.get(Calendar.MONTH));
		int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		int day = Math.min(wheels[2].getValue(), maxDay);
		wheels[2].setMaxValue(maxDay);
		wheels[2].setValue(day);
	}

	@Override
	protected void returnData() {
		if (mPickerOptions.timeSelectListener == null) {
			return;
		}
		Calendar c = Calendar.getInstance();
		c.clear();
		for (int i = 0; i < 6; i++) {
			int v = wheels[i] != null ? wheels[i].getValue() : start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
			c.set(FIELDS[i], i == 1 ? v - 1 : v);
		}
		// The second argument is always null here, whereas the library passes the View that was
		// clicked to submit.
		mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), null);
	}
}
