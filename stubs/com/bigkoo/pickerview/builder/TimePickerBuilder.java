/*
 * Stand-in for bigkoo's com.bigkoo.pickerview.builder.TimePickerBuilder (Android-PickerView is
 * served by no registry): gathers the settings of a TimePickerView; build() makes it.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

	private final PickerOptions mPickerOptions;

	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		mPickerOptions = new PickerOptions(context);
		mPickerOptions.timeSelectListener = listener;
	}

	public TimePickerBuilder setType(boolean[] type) {
		mPickerOptions.type = type;
		return this;
	}

	public TimePickerBuilder setSubmitText(String textContentConfirm) {
		mPickerOptions.textContentConfirm = textContentConfirm;
		return this;
	}

	public TimePickerBuilder isDialog(boolean isDialog) {
		mPickerOptions.isDialog = isDialog;
		return this;
	}

	public TimePickerBuilder setCancelText(String textContentCancel) {
		mPickerOptions.textContentCancel = textContentCancel;
		return this;
	}

	public TimePickerBuilder setTitleText(String textContentTitle) {
		mPickerOptions.textContentTitle = textContentTitle;
		return this;
	}

	public TimePickerBuilder setSubmitColor(int textColorConfirm) {
		mPickerOptions.textColorConfirm = textColorConfirm;
		return this;
	}

	public TimePickerBuilder setCancelColor(int textColorCancel) {
		mPickerOptions.textColorCancel = textColorCancel;
		return this;
	}

	public TimePickerBuilder setBgColor(int bgColorWheel) {
		mPickerOptions.bgColorWheel = bgColorWheel;
		return this;
	}

	public TimePickerBuilder setTitleBgColor(int bgColorTitle) {
		mPickerOptions.bgColorTitle = bgColorTitle;
		return this;
	}

	public TimePickerBuilder setTitleColor(int textColorTitle) {
		mPickerOptions.textColorTitle = textColorTitle;
		return this;
	}

	public TimePickerBuilder setTitleSize(int textSizeTitle) {
		mPickerOptions.textSizeTitle = textSizeTitle;
		return this;
	}

	public TimePickerBuilder setContentTextSize(int textSizeContent) {
		mPickerOptions.textSizeContent = textSizeContent;
		return this;
	}

	/** 默认选中的时间 */
	public TimePickerBuilder setDate(Calendar date) {
		mPickerOptions.date = date;
		return this;
	}

	public TimePickerBuilder setLabel(String label_year, String label_month, String label_day,
			String label_hours, String label_mins, String label_seconds) {
		mPickerOptions.label_year = label_year;
		mPickerOptions.label_month = label_month;
		mPickerOptions.label_day = label_day;
		mPickerOptions.label_hours = label_hours;
		mPickerOptions.label_minutes = label_mins;
		mPickerOptions.label_seconds = label_seconds;
		return this;
	}

	/**
	 * The stubbed views shown never read the line spacing. The library uses it to space the rows
	 * of each wheel.
	 */
	public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
		mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
		return this;
	}

	public TimePickerBuilder isCyclic(boolean cyclic) {
		mPickerOptions.cyclic = cyclic;
		return this;
	}

	/** 点击外部是否关闭 */
	public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
		mPickerOptions.cancelable = cancelable;
		return this;
	}

	/**
	 * BasePickerView.addWheel never reads this flag and always adds the unit label as its own text
	 * beside the wheel. In the library, true draws the label only on the selected row, and false
	 * draws it on every row.
	 */
	public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
		mPickerOptions.isCenterLabel = isCenterLabel;
		return this;
	}

	public TimePickerView build() {
		return new TimePickerView(mPickerOptions);
	}
}
