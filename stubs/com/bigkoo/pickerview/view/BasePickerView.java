/*
 * Stand-in for bigkoo's com.bigkoo.pickerview.view.BasePickerView (Android-PickerView is served by
 * no registry): a plain dialog, shown at the bottom of the screen, with a bar of
 * cancel / title / submit above the wheels that the subclass puts in.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

	protected final PickerOptions mPickerOptions;
	protected final Context context;
	private Dialog mDialog;
	private LinearLayout mWheels;

	protected BasePickerView(PickerOptions pickerOptions) {
		this.mPickerOptions = pickerOptions;
		this.context = pickerOptions.context;
	}

	/** 把滚轮放进对话框 */
	protected abstract void addWheels(LinearLayout wheels);

	/** 点击确定时回传所选 */
	protected abstract void returnData();

	public void show() {
		final PickerOptions o = mPickerOptions;
		int pad = dp(12);
		// The stub always shows an Android Dialog and moves it to the bottom of the screen unless
		// isDialog is set. In non-dialog mode, the library adds its view to the activity's decor
		// view instead.
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(o.cancelable);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(o.bgColorWheel);

		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(o.bgColorTitle);
		Button btnCancel = new Button(context);
		btnCancel.setText(o.textContentCancel);
		btnCancel.setTextColor(o.textColorCancel);
		btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, o.textSizeSubmitCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView tvTitle = new TextView(context);
		tvTitle.setText(o.textContentTitle);
		tvTitle.setTextColor(o.textColorTitle);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, o.textSizeTitle);
		tvTitle.setGravity(Gravity.CENTER);
		Button btnSubmit = new Button(context);
		btnSubmit.setText(o.textContentConfirm);
		btnSubmit.setTextColor(o.textColorConfirm);
		btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, o.textSizeSubmitCancel);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnData();
				dismiss();
			}
		});
		bar.addView(btnCancel);
		bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(btnSubmit);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mWheels = new LinearLayout(context);
		mWheels.setOrientation(LinearLayout.HORIZONTAL);
		mWheels.setGravity(Gravity.CENTER);
		mWheels.setPadding(pad, pad, pad, pad);
		addWheels(mWheels);
		root.addView(mWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mDialog.setContentView(root);
		Window window = mDialog.getWindow();
		if (window != null && !o.isDialog) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		mDialog.show();
	}

	void dismiss() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/** 一个滚轮及其后的单位文字 */
	NumberPicker addWheel(LinearLayout wheels, int min, int max, int value, String label) {
		// The wheels here are framework NumberPickers rather than the library's own wheel view.
		// textSizeContent sets only the size of the label beside a wheel, not the wheel's items,
		// and divider color and line spacing are not applied.
		NumberPicker picker = new NumberPicker(context);
		picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setValue(Math.max(min, Math.min(max, value)));
		picker.setWrapSelectorWheel(mPickerOptions.cyclic);
		wheels.addView(picker);
		if (label != null && label.length() > 0) {
			TextView tvLabel = new TextView(context);
			tvLabel.setText(label);
			tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
			tvLabel.setPadding(dp(2), 0, dp(6), 0);
			wheels.addView(tvLabel);
		}
		return picker;
	}

	int dp(int value) {
		return (int) (value * context.getResources().getDisplayMetrics().density);
	}
}
