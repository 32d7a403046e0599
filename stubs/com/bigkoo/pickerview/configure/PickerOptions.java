/*
 * Stand-in for bigkoo's com.bigkoo.pickerview.configure.PickerOptions (Android-PickerView is
 * served by no registry): the settings that the builders gather and the picker views read.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

	public Context context;
	public OnTimeSelectListener timeSelectListener;
	public OnOptionsSelectListener optionsSelectListener;

	/** 年、月、日、时、分、秒 是否显示 */
	public boolean[] type = new boolean[] { true, true, true, false, false, false };
	public Calendar date;
	public String label_year = "", label_month = "", label_day = "";
	public String label_hours = "", label_minutes = "", label_seconds = "";
	public boolean cyclic = false;
	public boolean isCenterLabel = true;

	public int option1;
	public boolean isRestoreItem = false;

	public String textContentConfirm = "确定";
	public String textContentCancel = "取消";
	public String textContentTitle = "";
	public int textColorConfirm = 0xFF057dff;
	public int textColorCancel = 0xFF057dff;
	public int textColorTitle = Color.BLACK;
	public int bgColorTitle = 0xFFf5f5f5;
	public int bgColorWheel = Color.WHITE;
	public int textSizeSubmitCancel = 17;
	public int textSizeTitle = 18;
	public int textSizeContent = 18;
	public int dividerColor = 0xFFd5d5d5;
	public float lineSpacingMultiplier = 1.6f;
	public boolean cancelable = true;
	public boolean isDialog = false;

	/**
	 * This stub's constructor takes the Context. Android-PickerView's own PickerOptions
	 * constructor takes the builder type (options or time), and its builder sets the context
	 * afterwards.
	 */
	public PickerOptions(Context context) {
		this.context = context;
	}
}
