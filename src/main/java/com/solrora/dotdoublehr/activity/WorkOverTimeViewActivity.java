/*
 * Bottom-sheet picker with two wheels; the type extra chooses its mode. Type 0 lists hours 00–23
 * and minutes 00–59, starting at the position3/position4 extras, and confirming returns the total
 * minutes and the wheel positions through setResult. Type 1 lists the last 51 years and the 12
 * months, starting at the current year and month, and confirming broadcasts "ERECORDDATE" with a
 * "YYYY-MM" string and the flag, index and dtype extras unchanged. Every way out, including the
 * back key and a tap on empty_view, goes through mAnim.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.wheel.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkOverTimeViewActivity extends MyBaseActivity implements
		WheelPicker.OnItemSelectedListener {
	@AbIocView(id = R.id.wv_content2)
	private WheelPicker wv_content2;
	@AbIocView(id = R.id.wv_content4)
	private WheelPicker wv_content4;
	@AbIocView(click = "mOnClick", id = R.id.tv_cancel)
	private TextView tv_cancel;
	@AbIocView(click = "mOnClick", id = R.id.tv_ensure)
	private TextView tv_ensure;
	@AbIocView(click = "mOnClick", id = R.id.empty_view)
	private View empty_view;
	/**
	 * year holds the first year on the year wheel; it is set only in type 1, and getItemYear adds
	 * it to the wheel position.
	 */
	private int year, month, days;
	private int hours2;
	private double hours = 0.00;
	private int minute = 0;
	private String hours1 = "00";
	private String minute1 = "00";
	private double min = 0.00;
	private int type = 0;
	private int flag = 0;
	private int index = -1;
	private String dtype = "";
	private int cMonth;
	private int cDay, cYear;
	private List<String> list1, list2, list3;
	private int position1 = 0, position2 = 0, position3 = 0, position4 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workovertime_view);
		init();
	}

	@Override
	protected void init() {

		position1 = getIntent().getIntExtra("position1", 0);
		position2 = getIntent().getIntExtra("position2", 0);
		position3 = getIntent().getIntExtra("position3", 0);
		position4 = getIntent().getIntExtra("position4", 0);
		type = getIntent().getIntExtra("type", 0);
		flag = getIntent().getIntExtra("flag", 0);
		index = getIntent().getIntExtra("index", 0);
		dtype = getIntent().getStringExtra("dtype");
		Calendar calendar = Calendar.getInstance();

		cMonth = calendar.get(Calendar.MONTH);// 0开始
		cDay = calendar.get(Calendar.DAY_OF_MONTH);// 1开始
		cYear = calendar.get(Calendar.YEAR);

		// Any type other than 0 or 1 leaves both wheels without data.
		switch (type) {
		case 0:
			list2 = new ArrayList<String>();
			list3 = new ArrayList<String>();
			list2.add(hours1 + "时");
			list3.add(minute1 + "分");
			// hours2 goes up once per iteration, so it equals i when i reaches 10; labels become
			// "01时"…"09时", then "10时"…"23时", which gives 24 entries together with "00时".
			for (int i = 1; i <= 23; i++) {
				if (i < 10) {
					hours1 = "0" + i;
					hours2++;
					list2.add(hours1 + "时");
				} else if (i >= 10) {
					hours2++;
					list2.add(hours2 + "时");
				}
			}
			// The same scheme builds 60 minute labels, "00分" to "59分"; the minute field ends at
			// 59.
			for (int i = 1; i <= 59; i++) {
				if (i < 10) {
					minute1 = "0" + i;
					minute++;
					list3.add(minute1 + "分");
				} else if (i >= 10) {
					minute++;
					list3.add(minute + "分");
				}
			}

			wv_content2.setData(list2);
			wv_content4.setData(list3);

			wv_content2.setOnItemSelectedListener(this);
			wv_content4.setOnItemSelectedListener(this);

			wv_content2.setSelectedItemPosition(position3);
			wv_content4.setSelectedItemPosition(position4);

			break;
		case 1:
			int temp1 = calendar.get(Calendar.YEAR);

			list2 = new ArrayList<String>();
			list3 = new ArrayList<String>();
			year = temp1 - 50;
			for (int i = year; i <= temp1; i++) {
				list2.add(i + "年");
			}
			for (int i = 1; i <= 12; i++) {
				list3.add(i + "月");
			}

			wv_content2.setData(list2);
			wv_content4.setData(list3);

			wv_content2.setOnItemSelectedListener(this);
			wv_content4.setOnItemSelectedListener(this);

			// Index 50 is the last year in the list, which is the current year; cMonth is
			// zero-based, so it matches the month wheel's index directly.
			wv_content2.setSelectedItemPosition(50);
			wv_content4.setSelectedItemPosition(cMonth);

			wv_content2.setCyclic(true);
			wv_content4.setCyclic(true);
			wv_content2.setVisibility(View.VISIBLE);
			wv_content4.setVisibility(View.VISIBLE);

			wv_content2.setOnItemSelectedListener(this);
			wv_content4.setOnItemSelectedListener(this);
			break;
		default:
			break;
		}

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
			if (type == 0) {
				// Positions equal clock values here, so hour position 2 and minute position 30
				// give 2*60 + 30 = 150.
				min = wv_content2.getCurrentItemPosition() * 60
						+ wv_content4.getCurrentItemPosition();
				Intent intent = new Intent();
				// getItemDate adds 1 to each position, so the same selection gives "3 31";
				// position3 and position4 are returned so that the caller can reopen the wheels at
				// the same place.
				intent.putExtra("information", getItemDate());
				intent.putExtra("min", min);
				intent.putExtra("date", getItemYear());
				intent.putExtra("position3", wv_content2.getCurrentItemPosition());
				intent.putExtra("position4", wv_content4.getCurrentItemPosition());
				setResult(RESULT_OK, intent);
			} else if (type == 1) {
				sendBroadcast(new Intent("ERECORDDATE").putExtra("date", getItemYear()).putExtra("flag", flag).putExtra("index", index)
						.putExtra("dtype", dtype));

			}
			// Cancel and empty_view finish without calling setResult, so a caller that started
			// this picker for a result gets RESULT_CANCELED.
			mAnim();
			break;
		default:
			break;
		}
	}

	public boolean isLeapYear(int year) {
		return ((year % 100 == 0) && (year % 400 == 0))
				|| ((year % 100 != 0) && (year % 4 == 0));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			mAnim();
			return true;
		default:
			break;
		}
		// Only back is consumed; other keys go to super.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The slide-out animation runs in place of the default one because overridePendingTransition
	 * is called right after finish.
	 */
	public void mAnim() {
		this.finish();
		overridePendingTransition(R.anim.slide_in_from_top,
				R.anim.slide_out_to_bottom);
	}

	@Override
	public void onItemSelected(WheelPicker picker, Object data, int position) {
	}

	public String getItemYear() {
		// the year wheel starts 50 years before the current year
		int date2 = wv_content2.getCurrentItemPosition() + (type == 1 ? year : 1966);
		// Month position 2 gives 3, which the branch below pads to "-03"; months 10 to 12 are not
		// padded.
		int date3 = wv_content4.getCurrentItemPosition() + 1;

		String result;
		if (date3 < 10) {
			result = date2 + "-0" + date3;
		} else {
			result = date2 + "-" + date3;

		}
		return result;
	}

	public String getItemDate() {
		// Both values are one-based positions joined by a space, for example hour position 0 and
		// minute position 0 give "1 1".
		int date2 = wv_content2.getCurrentItemPosition() + 1;
		int date3 = wv_content4.getCurrentItemPosition() + 1;

		String result;
		result = date2 + " " + date3;
		return result;
	}
}
