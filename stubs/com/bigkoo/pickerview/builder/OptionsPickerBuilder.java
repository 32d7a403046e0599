/*
 * Stand-in for bigkoo's com.bigkoo.pickerview.builder.OptionsPickerBuilder (Android-PickerView is
 * served by no registry): gathers the settings of an OptionsPickerView; build() makes it.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

	private final PickerOptions mPickerOptions;

	public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
		mPickerOptions = new PickerOptions(context);
		mPickerOptions.optionsSelectListener = listener;
	}

	public OptionsPickerBuilder setSubmitText(String textContentConfirm) {
		mPickerOptions.textContentConfirm = textContentConfirm;
		return this;
	}

	public OptionsPickerBuilder setCancelText(String textContentCancel) {
		mPickerOptions.textContentCancel = textContentCancel;
		return this;
	}

	public OptionsPickerBuilder setTitleText(String textContentTitle) {
		mPickerOptions.textContentTitle = textContentTitle;
		return this;
	}

	public OptionsPickerBuilder isDialog(boolean isDialog) {
		mPickerOptions.isDialog = isDialog;
		return this;
	}

	public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
		mPickerOptions.textColorConfirm = textColorConfirm;
		return this;
	}

	public OptionsPickerBuilder setCancelColor(int textColorCancel) {
		mPickerOptions.textColorCancel = textColorCancel;
		return this;
	}

	public OptionsPickerBuilder setBgColor(int bgColorWheel) {
		mPickerOptions.bgColorWheel = bgColorWheel;
		return this;
	}

	public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
		mPickerOptions.bgColorTitle = bgColorTitle;
		return this;
	}

	public OptionsPickerBuilder setTitleColor(int textColorTitle) {
		mPickerOptions.textColorTitle = textColorTitle;
		return this;
	}

	/** 确定和取消文字大小 */
	public OptionsPickerBuilder setSubCalSize(int textSizeSubmitCancel) {
		mPickerOptions.textSizeSubmitCancel = textSizeSubmitCancel;
		return this;
	}

	public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
		mPickerOptions.textSizeContent = textSizeContent;
		return this;
	}

	/** 点击外部是否关闭 */
	public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
		mPickerOptions.cancelable = cancelable;
		return this;
	}

	/**
	 * OptionsPickerView and BasePickerView never read the divider color or the line spacing, so in
	 * these stubs both setters change nothing. The library applies them to its wheel.
	 */
	public OptionsPickerBuilder setDividerColor(int dividerColor) {
		mPickerOptions.dividerColor = dividerColor;
		return this;
	}

	public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
		mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
		return this;
	}

	/** 默认选中项 */
	public OptionsPickerBuilder setSelectOptions(int option1) {
		mPickerOptions.option1 = option1;
		return this;
	}

	public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) {
		mPickerOptions.isCenterLabel = isCenterLabel;
		return this;
	}

	/**
	 * OptionsPickerView never reads this flag, and it shows only one column. In the library, the
	 * flag sends the later columns back to their first item when an earlier column changes.
	 */
	public OptionsPickerBuilder isRestoreItem(boolean isRestoreItem) {
		mPickerOptions.isRestoreItem = isRestoreItem;
		return this;
	}

	public <T> OptionsPickerView<T> build() {
		return new OptionsPickerView<T>(mPickerOptions);
	}
}
