/*
 * Pops up a picker with five wheels for year, month, day, hour and minute, and returns the chosen
 * moment as a "yyyy-MM-dd HH:mm" string. init reads the caller's extras, fills the wheel lists and
 * selects the current time. onItemSelected runs on every wheel change: it rebuilds the day wheel
 * for the chosen month and, in one mode, snaps all wheels back to the time captured in init.
 * Ensure sends the string back through setResult, and also as a broadcast when type is 1. Every
 * exit path closes through mAnim.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.util.DateUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.wheel.WheelPicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkTimeViewActivity extends MyBaseActivity implements WheelPicker.OnItemSelectedListener {
	@AbIocView(id = R.id.wv_content1)
	private WheelPicker wv_content1;
	@AbIocView(id = R.id.wv_content2)
	private WheelPicker wv_content2;
	@AbIocView(id = R.id.wv_content3)
	private WheelPicker wv_content3;
	@AbIocView(id = R.id.wv_content4)
	private WheelPicker wv_content4;
	@AbIocView(id = R.id.wv_content5)
	private WheelPicker wv_content5;

	@AbIocView(click = "mOnClick", id = R.id.empty_view)
	private View empty_view;

	@AbIocView(click = "mOnClick", id = R.id.tv_cancel)
	private TextView tv_cancel;
	@AbIocView(click = "mOnClick", id = R.id.tv_ensure)
	private TextView tv_ensure;

	private List<String> list1;
	private List<String> list2;
	private List<String> list3;
	private List<String> list4;
	private List<String> list5;
	/**
	 * Echoed back unchanged with the result, so the caller can tell which of its fields the time
	 * belongs to.
	 */
	private String flagindex = null;
	private int sYear = 0;
	/**
	 * When 1, ensure also broadcasts "WORKTIME_OVER" with the time and tag.
	 */
	private int type = 0;

	private int cYear;
	private int cMonth;
	private int cDay;
	private int cHour;
	private int cMinute;
	private String beginTime;
	/**
	 * Snap-back in onItemSelected happens only when this extra equals 111.
	 */
	private int leave = 0;
	private String mStr = "";
	private int mTime;
	private int tag = 0;
	private List<String> dList;
	/**
	 * beginTime in epoch milliseconds; it stays 0 when no beginTime extra was given.
	 */
	private long beginData = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_worktime);
		init();
	}

	@Override
	protected void init() {
		flagindex = this.getIntent().getStringExtra("flagindex");
		type = this.getIntent().getIntExtra("type", 0);
		tag = this.getIntent().getIntExtra("tag", 0);
		Calendar c = Calendar.getInstance();
		cYear = c.get(Calendar.YEAR);
		cMonth = c.get(Calendar.MONTH);
		cDay = c.get(Calendar.DATE);
		cHour = c.get(Calendar.HOUR_OF_DAY);
		cMinute = c.get(Calendar.MINUTE);
		beginTime = this.getIntent().getStringExtra("beginTime");
		leave = this.getIntent().getIntExtra("leave", 0);
		// The "yyyy-MM-dd HH:mm" pattern must match the format ensure produces, so the two times
		// compare consistently.
		if (!StringUtil.isEmpty(beginTime)) {
			beginData = DateUtil.getStrToDate(beginTime, "yyyy-MM-dd HH:mm").getTime();
		}
		// Year wheel position p stands for year p + 2001, and the list runs from 2001 to 2030 (30
		// entries); ensure and getTime depend on this offset.
		sYear = 2001;
		list1 = new ArrayList<String>();
		list2 = new ArrayList<String>();
		list3 = new ArrayList<String>();
		list4 = new ArrayList<String>();
		list5 = new ArrayList<String>();

		for (int i = sYear; i <= 2030; i++) {
			list1.add(i + "年");
		}
		for (int i = 1; i <= 12; i++) {
			list2.add(i + "月");
		}
		// Sets only the first day list; onItemSelected replaces it from the selected year and
		// month on the first wheel change.
		int rDay = getDaysOfMonth(isLeapYear(2016), cMonth + 1);
		for (int i = 1; i <= rDay; i++) {
			list3.add(i + "日");
		}
		for (int i = 0; i <= 23; i++) {
			list4.add(i + "时");
		}
		for (int i = 0; i <= 59; i++) {
			list5.add(i + "分");
		}

		// Every wheel except the year wraps around.
		wv_content2.setCyclic(true);
		wv_content3.setCyclic(true);
		wv_content4.setCyclic(true);
		wv_content5.setCyclic(true);

		wv_content1.setData(list1);
		wv_content2.setData(list2);
		wv_content3.setData(list3);
		wv_content4.setData(list4);
		wv_content5.setData(list5);

		// The current year sits at cYear - sYear.
		wv_content1.setSelectedItemPosition(cYear - sYear);
		// Positions are zero-based: Calendar.MONTH is already zero-based, the day needs minus one,
		// and hour and minute equal their positions.
		wv_content2.setSelectedItemPosition(cMonth);
		wv_content3.setSelectedItemPosition(cDay - 1);
		wv_content4.setSelectedItemPosition(cHour);
		wv_content5.setSelectedItemPosition(cMinute);

		wv_content1.setOnItemSelectedListener(this);
		wv_content2.setOnItemSelectedListener(this);
		wv_content3.setOnItemSelectedListener(this);
		wv_content4.setOnItemSelectedListener(this);
		wv_content5.setOnItemSelectedListener(this);
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.empty_view:
			mAnim();
			break;
		case R.id.tv_cancel:
			mAnim();
			break;
		case R.id.tv_ensure:
			// Converts positions back to values and zero-pads each part, e.g. positions 23, 2, 4,
			// 9, 7 give "2024-03-05 09:07".
			int year = wv_content1.getCurrentItemPosition() + sYear;
			int month = wv_content2.getCurrentItemPosition() + 1;
			int day = wv_content3.getCurrentItemPosition() + 1;
			int hour = wv_content4.getCurrentItemPosition();
			int minute = wv_content5.getCurrentItemPosition();
			String time = year + "";
			if (month < 10) {
				time += "-0" + month;
			} else {
				time += "-" + month;
			}
			if (day < 10) {
				time += ("-0" + day);
			} else {
				time += ("-" + day);
			}
			if (hour < 10) {
				time += (" 0" + hour);
			} else {
				time += (" " + hour);
			}
			if (minute < 10) {
				time += (":0" + minute);
			} else {
				time += (":" + minute);
			}

			Intent intent = new Intent();
			intent.putExtra("flagindex", flagindex);
			intent.putExtra("time", time);
			setResult(RESULT_OK, intent);
			// Broadcasts to listeners in addition to the activity result.
			if (type == 1) {
				sendBroadcast(new Intent("WORKTIME_OVER").putExtra("time", time).putExtra("tag", tag));
			}
			// setResult must come before finish inside mAnim, or the caller receives no time.
			mAnim();
			break;
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static int compare_date(String DATE1, String DATE2) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	/**
	 * Here equal times return 1, so 1 means DATE1 is at or after DATE2; a parse failure returns 0.
	 */
	public static int compare_date(long DATE1, String DATE2) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date dt2 = df.parse(DATE2);
			long d2 = dt2.getTime();
			if (DATE1 >= d2) {
				return 1;
			} else if (DATE1 < d2) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			mAnim();
			return true;
		}
		// Only back is consumed; it closes through mAnim so the exit animation plays.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * overridePendingTransition must follow finish for the slide animation to replace the default
	 * exit transition.
	 */
	public void mAnim() {
		finish();
		overridePendingTransition(R.anim.slide_in_from_top,
				R.anim.slide_out_to_bottom);
	}

	/**
	 * 得到时间，返回String
	 */
	public String getTime() {
		String mStr = "";
		int year = wv_content1.getCurrentItemPosition() + sYear;
		int month = wv_content2.getCurrentItemPosition() + 1;
		int day = wv_content3.getCurrentItemPosition() + 1;
		int hour = wv_content4.getCurrentItemPosition();
		int minute = wv_content5.getCurrentItemPosition();
		mStr = year + "";
		if (month < 10) {
			mStr += "-0" + month;
		} else {
			mStr += "-" + month;
		}

		if (day < 10) {
			mStr += ("-0" + day);
		} else {
			mStr += ("-" + day);
		}

		if (hour < 10) {
			mStr += (" 0" + hour);
		} else {
			mStr += (" " + hour);
		}

		if (minute < 10) {
			mStr += (":0" + minute);
		} else {
			mStr += (":" + minute);
		}

		return mStr;
	}

	/**
	 * Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
	 */
	public boolean isLeapYear(int year) {
		return ((year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0));
	}

	/**
	 * month is 1-based; any value outside 1 to 12 yields 0 days.
	 */
	public int getDaysOfMonth(boolean isLeapyear, int month) {
		int daysOfMonth = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysOfMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysOfMonth = 30;
			break;
		case 2:
			if (isLeapyear) {
				daysOfMonth = 29;
			} else {
				daysOfMonth = 28;
			}
		}
		return daysOfMonth;
	}

	@Override
	public void onItemSelected(WheelPicker picker, Object data, int position) {
		// Day count follows the selected year and month, e.g. positions 23 and 1 mean February
		// 2024, a leap year, so 29 days.
		dList = new ArrayList<String>();
		int temp1, temp2;
		int p1 = wv_content1.getCurrentItemPosition();
		int p2 = wv_content2.getCurrentItemPosition();
		temp1 = p1 + sYear;
		temp2 = p2 + 1;
		int rDay = getDaysOfMonth(isLeapYear(temp1), temp2);
		for (int i = 1; i <= rDay; i++) {
			dList.add(i + "日");
		}
		wv_content3.setData(dList);
		int state = 0;
		String endTime = getTime();
		if (!StringUtil.isEmpty(endTime)) {
			state = compare_date(beginData, endTime);
		}
		// When the begin time is at or after the chosen time in mode 111, every wheel returns to
		// the time captured in init. With beginData 0, any chosen date after 1970 compares as -1,
		// so no reset happens.
		if (state == 1 && leave == 111) {
			wv_content1.setSelectedItemPosition(cYear - 2001);
			wv_content2.setSelectedItemPosition(cMonth);
			wv_content3.setSelectedItemPosition(cDay - 1);
			wv_content4.setSelectedItemPosition(cHour);
			wv_content5.setSelectedItemPosition(cMinute);
		}
	}

}
