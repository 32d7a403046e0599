/*
 * Shows one employee's attendance for a month as a calendar grid, plus the records of one selected
 * day. init reads the name, employeeId and date extras, builds a CalendarAdapter on a new grid
 * inside the ViewFlipper, then requests that month's marked dates and that day's records. The
 * month buttons replace both the grid and the calV adapter with one shifted by jumpMonth, then
 * request marks for the new month. Both kinds of request reply through mHandler, which fills the
 * record list or passes the date map to whatever adapter calV holds at that moment.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.AttendanceRecordAdapter;
import com.solrora.dotdoublehr.adapter.CalendarAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppAttendanceDate;
import com.solrora.dotdoublehr.bean.AppAttendanceDayItem;
import com.solrora.dotdoublehr.entity.AppAttendanceDayEntity;
import com.solrora.dotdoublehr.entity.AttendanceDatesEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DateUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.List;
import java.util.Map;

public class ChuqinActivity extends MyBaseActivity {
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.tv_last_month)
	private TextView tv_last_month;
	@AbIocView(id = R.id.tv_date)
	private TextView tv_date;
	@AbIocView(click = "mOnClick", id = R.id.tv_next_month)
	private TextView tv_next_month;
	private AttendanceRecordAdapter adapter1;
	private CalendarAdapter calV = null;
	@AbIocView(id = R.id.flipper)
	private ViewFlipper flipper = null;
	private MyGridView gridView = null;
	private int jumpMonth = 0; // 每次滑动，增加或减去一个月,默认为0（即显示当前月）
	private int jumpYear = 0; // 滑动跨越一年，则增加或者减去一年,默认为0(即当前年)
	/**
	 * Base date parsed from the intent; every CalendarAdapter is built from these three values
	 * plus the jumpMonth offset.
	 */
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private int gvFlag = 0;// 每次添加gridview到viewflipper中时给的标记
	private String day1 = null;
	@AbIocView(id = R.id.lv_attendance_record1)
	private MyListView lv_attendance_record1;// 考勤记录1
	@AbIocView(id = R.id.ll_list)
	private LinearLayout ll_list;
	@AbIocView(id = R.id.ll_nodata)
	private LinearLayout ll_nodata;
	private String name = "";
	private String id = "";
	private String date = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.activity_chuqin);
		// 初始化化View
		init();
	}

	@Override
	protected void init() {
		name = getIntent().getStringExtra("name");
		id = getIntent().getStringExtra("employeeId");
		date = getIntent().getStringExtra("date");
		tv_activity_title.setText(name);
		// The date extra must hold at least three '-'-separated integers, such as "2023-5-9"; a
		// null, shorter or non-numeric value throws here and the screen is never filled.
		year_c = Integer.parseInt(date.split("-")[0]);
		month_c = Integer.parseInt(date.split("-")[1]);
		day_c = Integer.parseInt(date.split("-")[2]);
		adapter1 = new AttendanceRecordAdapter(mContext);
		lv_attendance_record1.setAdapter(adapter1);
		// Empties the flipper so the first grid is its only child at index 0, which the month
		// switches rely on.
		flipper.removeAllViews();
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c);
		// addGridView replaces the gridView field, so it has to run before the adapter is set and
		// the grid is added.
		addGridView();
		gridView.setAdapter(calV);
		flipper.addView(gridView, 0);
		// Only when the intent date is not today's string is a cell highlighted, at getDayOfWeek()
		// + day_c - 1; for example, 3 + 10 - 1 = 12.
		if (!date.equals(DateUtil.getDateString())) {
			calV.updateTextView(calV.getDayOfWeek() + day_c - 1);
		}
		// The first marks request sends the first day of the shown month, as month changes later
		// do. The first day request sends the intent date.
		getAttendanceDates(calV.getShowYear() + "-" + calV.getShowMonth()
				+ "-01");
		getAttendanceDay(date);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
	}

	// 添加gridview
	private void addGridView() {
		// Builds a new seven-column grid each time it is called and stores it in gridView; it does
		// not attach the grid to the flipper.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);

		// Screen size is read only to narrow the columns from 50 to 40 on an exact 720x1280
		// display.
		WindowManager windowManager = mContext.getWindowManager();
		@SuppressWarnings("deprecation")
		Display display = windowManager.getDefaultDisplay();
		int Width = display.getWidth();
		int Height = display.getHeight();
		// 取得屏幕的宽度和高度

		gridView = new MyGridView(mContext);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(50);
		gridView.setClipChildren(false);
		if (Width == 720 && Height == 1280) {
			gridView.setColumnWidth(40);
		}
		gridView.setGravity(Gravity.CENTER);
		// A transparent selector stops the default pressed highlight from drawing on cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 去除gridView边框
		gridView.setVerticalSpacing(2);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Reads the current calV field, so after a month switch, clicks act on the newly shown
			// month.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// 已点击日期
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				// Accepts a click only if startPosition <= position + 7 and position <=
				// endPosition - 7; with start 10 and end 40, positions 3 to 33 pass.
				if (startPosition <= position + 7 && position <= endPosition - 7) {
					// The text before the first '.' is used as the day and joined with the shown
					// year and month to form the request date, such as "2023-5-9".
					String scheduleDay = calV.getDateByClickItem(position)
							.split("\\.")[0]; // 这一天的阳历
					String scheduleYear = calV.getShowYear();
					String scheduleMonth = calV.getShowMonth();
					getAttendanceDay(scheduleYear + "-" + scheduleMonth + "-"
							+ scheduleDay);
					calV.updateTextView(position);
				}
			}

		});
		gridView.setLayoutParams(params);

	}

	// 滑向下一个月
	private void enterNextMonth(int gvFlag) {
		// Adds a new grid at index gvFlag + 1, animates to it, then removes the old grid at index
		// 0, so the flipper ends with one child.
		addGridView(); // 添加一个gridView
		jumpMonth++; // 下一个月
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		flipper.addView(gridView, gvFlag + 1);
		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);
	}

	// 滑向上一个月
	private void enterPrevMonth(int gvFlag) {
		// Same swap as enterNextMonth, but one month back with right-hand animations; showPrevious
		// from index 0 with two children wraps round to the new grid at index 1.
		addGridView(); // 添加一个gridView
		jumpMonth--; // 上一个月
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		flipper.addView(gridView, gvFlag + 1);
		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_out));
		flipper.showPrevious();
		flipper.removeViewAt(0);
	}

	/**
	 * The month switch must run before getAttendanceDates, because the request date is read from
	 * the calV that the switch just replaced.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_last_month:
			// 向左滑ViewFlipper
			enterPrevMonth(gvFlag);
			getAttendanceDates(calV.getShowYear() + "-" + calV.getShowMonth()
					+ "-01");
			break;
		case R.id.tv_next_month:
			// 向右 滑动ViewFlipper
			enterNextMonth(gvFlag);
			getAttendanceDates(calV.getShowYear() + "-" + calV.getShowMonth()
					+ "-01");
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Gets the replies of both requests: 199 carries one day's records and 201 carries the month's
	 * date map; a null obj changes nothing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 考勤记录和团队考勤记录
			case 199:

				AppAttendanceDayEntity avEntity = (AppAttendanceDayEntity) msg.obj;
				if (avEntity != null) {
					if (avEntity.isSuccess()) {
						ll_list.setVisibility(View.VISIBLE);
						ll_nodata.setVisibility(View.GONE);
						List<AppAttendanceDayItem> appAttendances = avEntity
								.getAppAttendanceDay();
						if (adapter1 != null) {
							adapter1.clear();
						}
						// The list is emptied first, so records from an earlier day never mix with
						// the new ones.
						adapter1.setLocalList(appAttendances, true);
					}else {
						// A failed day request swaps the list for the no-data layout, whereas a
						// failed month request (248) only shows a toast.
						ll_list.setVisibility(View.GONE);
						ll_nodata.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 201:
				AttendanceDatesEntity adEntity = (AttendanceDatesEntity) msg.obj;
				if (adEntity != null) {
					if (adEntity.isSuccess()) {
						Map<String, AppAttendanceDate> datas = adEntity
								.getAppAttendanceDates();
						calV.setData(datas);
					} else {
						AppUtils.showToast(mContext,  adEntity.getMsg());
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 获得可考勤日期
	 * 
	 * @param date
	 */
	private void getAttendanceDates(String date) {
		// Each request makes its own HttpResult, with the loading text, and passes this screen's
		// employee id; the reply reaches mHandler as message 201.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAttendanceDates(Constant.sign, Constant.access_token, id,
				date);
	}

	/**
	 * 获得一天的考勤记录
	 * 
	 * @param date
	 */
	private void getAttendanceDay(String date) {
		// Same pattern as getAttendanceDates; the reply reaches mHandler as message 199, and the
		// date may be today's or a clicked cell's.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAttendanceDay(Constant.sign, Constant.access_token, id,
				date);
	}

}
