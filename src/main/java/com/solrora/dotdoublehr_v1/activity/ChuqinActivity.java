/*
 * Shows one employee's attendance as a month calendar, plus lists of attendance records and leave
 * entries for a selected day. The name, employee number and a year-month-day date arrive as intent
 * extras, and init builds the first calendar grid from them. Every request goes through
 * getAttendCalendar, and the replies are handled in mHandler, which fills the calendar and both
 * lists. Clicking a day, paging months, returning to the screen, a "REFULISH" broadcast and a
 * successful 318 message all request data again, mostly for the remembered workDay. Each month's
 * CalendarAdapter is built from the fixed base date plus the jumpMonth offset.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.adapter.AttendanceRecordAdapter;
import com.solrora.dotdoublehr_v1.adapter.CalendarAdapter;
import com.solrora.dotdoublehr_v1.adapter.CalendarLeaveAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceDataBean;
import com.solrora.dotdoublehr_v1.bean.AttendStatisticDayBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceDataEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.DateUtil;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

public class ChuqinActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_date)
	private TextView tv_date;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.lv_attendance_record1)
	private MyListView lv_attendance_record1;
	@AbIocView(id = R.id.lv_attendance_leave)
	private MyListView lv_attendance_leave;
	@AbIocView(click = "mOnClick", id = R.id.tv_last_month)
	private TextView tv_last_month;
	@AbIocView(click = "mOnClick", id = R.id.tv_next_month)
	private TextView tv_next_month;
	/**
	 * Adapter for the month on screen. It is replaced on every page change, so a late reply's
	 * setData lands in whichever month is showing when it arrives.
	 */
	private CalendarAdapter calV = null;
	@AbIocView(id = R.id.flipper)
	private ViewFlipper flipper = null;
	private MyGridView gridView = null;
	private AttendanceRecordAdapter adapter1;
	private CalendarLeaveAdapter adapter2;

	/**
	 * Month offset from the base date: enterNextMonth adds 1 and enterPrevMonth subtracts 1.
	 * jumpYear is passed alongside it but is never changed in this class.
	 */
	private int jumpMonth = 0;
	private int jumpYear = 0;
	/**
	 * Base date parsed once in init from the "date" extra; every CalendarAdapter is built relative
	 * to it.
	 */
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	/**
	 * Passed into the paging methods, whose parameter shadows this field. The increment in
	 * enterNextMonth changes only the parameter, so this field stays 0 and new grids are always
	 * added at index 1.
	 */
	private int gvFlag = 0;

	@AbIocView(click = "mOnClick", id = R.id.iv_head_right)
	private ImageView iv_head_right;
	@AbIocView(click = "mOnClick",id = R.id.bt_chakanjiaban)
	private Button bt_chakanjiaban;
	
	@AbIocView(id = R.id.ll_list)
	private LinearLayout ll_list;
	@AbIocView(id = R.id.ll_nodata)
	private LinearLayout ll_nodata;

	private String name = "";
	private String employeeSn = "";
	private String date = "";
	private String attendanceId;
	/**
	 * Day most recently requested, as year-month-day; the refresh paths reload this day.
	 */
	private String workDay = "";
	private String month = "";
	private String year = "";

	private MyReceiver myReceiver = null;

	private boolean isShow;

	private Double time;
	private String mTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chuqin);
		rigiterBroadcast();
		init();
	}

	@Override
	protected void init() {
		// date must split on "-" into at least three numeric parts; a null extra or a shorter
		// value throws during the parsing below.
		name = getIntent().getStringExtra("name");
		employeeSn = getIntent().getStringExtra("employeeSn");
		date = getIntent().getStringExtra("date");
		isShow = getIntent().getBooleanExtra("isShow", false);
		if (isShow) {
			iv_head_right.setVisibility(View.VISIBLE);
			iv_head_right.setImageResource(R.drawable.newdaishenpi);
		} else {
			iv_head_right.setVisibility(View.GONE);
		}
		workDay = date;
		tv_activity_title.setText(name);

		year_c = Integer.parseInt(date.split("-")[0]);
		month_c = Integer.parseInt(date.split("-")[1]);
		day_c = Integer.parseInt(date.split("-")[2]);

		// The record adapter gets false when employeeSn is empty and true otherwise. It also
		// receives mHandler, the handler that takes the server replies.
		if (StringUtil.isNull(employeeSn)) {
			adapter1 = new AttendanceRecordAdapter(mContext, false, mHandler);
		} else {
			adapter1 = new AttendanceRecordAdapter(mContext, true, mHandler);
		}
		lv_attendance_record1.setAdapter(adapter1);

		adapter2 = new CalendarLeaveAdapter(mContext);
		lv_attendance_leave.setAdapter(adapter2);
		// Clears the flipper and adds one grid at index 0, so it holds a single child before any
		// paging.
		flipper.removeAllViews();
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c, 0);
		addGridView();
		gridView.setAdapter(calV);
		flipper.addView(gridView, 0);
		// For a date other than today, the highlight moves to cell getDayOfWeek() + day - 1. If
		// getDayOfWeek() is 3, day 10 gives cell 12, and day 1 gives cell 3, the same cell the
		// paging methods mark for the first of the month.
		if (!date.equals(DateUtil.getDateString())) {

			calV.updateTextView(calV.getDayOfWeek() + day_c - 1);
		}
		getAttendCalendar(workDay);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
	}

	/**
	 * Builds a fresh 7-column grid each call and replaces gridView. Columns are 40 wide only on a
	 * display of exactly 720x1280 and 50 on any other. The transparent selector hides the default
	 * press highlight.
	 */
	private void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		Display display = mContext.getWindowManager().getDefaultDisplay();

		int Width = display.getWidth();
		int Height = display.getHeight();

		gridView = new MyGridView(mContext);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(50);
		gridView.setClipChildren(false);
		if ((Width == 720) && (Height == 1280)) {
			gridView.setColumnWidth(40);
		}
		gridView.setGravity(Gravity.CENTER);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(2);
		gridView.setVerticalScrollBarEnabled(false);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A click counts only when start - 7 <= position <= end - 7. With start 3 and end
				// 33, positions 0 to 26 are accepted; other cells do nothing.
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				if (startPosition <= position + 7 && position <= endPosition - 7) {
					// The text before the first "." is the day number. It is joined to the shown
					// year and month, so the request always targets the displayed month.
					String scheduleDay = calV.getDateByClickItem(position).split(
							"\\.")[0];
					String scheduleYear = calV.getShowYear();
					String scheduleMonth = calV.getShowMonth();
					workDay = scheduleYear + "-" + scheduleMonth + "-"
							+ scheduleDay;
					getAttendCalendar(scheduleYear + "-" + scheduleMonth + "-"
							+ scheduleDay);

					// 刷新界面
					calV.updateTextView(position);
				}
			}
		});

		gridView.setLayoutParams(params);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		getAttendCalendar(workDay);
	}

	/**
	 * The new grid is added at index 1 after the current one at index 0. showNext animates to it,
	 * and removeViewAt(0) then drops the old grid, leaving one child again.
	 */
	private void enterNextMonth(int gvFlag) {
		addGridView();
		jumpMonth++;
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c, 0);
		gridView.setAdapter(calV);

		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());

		gvFlag++;
		flipper.addView(gridView, gvFlag);
		// In the current month, today's data is loaded; in any other month, cell getDayOfWeek()
		// (day 1, per the formula in init) is highlighted and the first is requested.
		if (tv_date.getText().toString()
				.equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {

			workDay = DateUtil.getDateString();
			getAttendCalendar(workDay);
		} else {
			calV.updateTextView(calV.getDayOfWeek());
			workDay = calV.getShowYear() + "-" + calV.getShowMonth() + "-01";
			getAttendCalendar(calV.getShowYear() + "-" + calV.getShowMonth()
					+ "-01");
		}

		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_out));
		flipper.showNext();

		flipper.removeViewAt(0);
	}

	/**
	 * 向前翻页
	 */
	private void enterPrevMonth(int gvFlag) {

		addGridView();
		jumpMonth--;
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c, 0);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());

		// With the old grid at 0 and the new one at 1, showPrevious from index 0 wraps to index 1,
		// so the new month appears. removeViewAt(0) then removes the old one.
		flipper.addView(gridView, gvFlag + 1);
		if (tv_date.getText().toString()
				.equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {

			workDay = DateUtil.getDateString();
			getAttendCalendar(workDay);
		} else {
			calV.updateTextView(calV.getDayOfWeek());
			workDay = calV.getShowYear() + "-" + calV.getShowMonth() + "-01";
			getAttendCalendar(calV.getShowYear() + "-" + calV.getShowMonth()
					+ "-01");
		}
		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_out));
		flipper.showPrevious();

		flipper.removeViewAt(0);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseEntity entity = null;
			switch (msg.what) {
			// A null object is ignored. On success the current workDay is reloaded; on failure the
			// server message is shown as a toast.
			case 318:
				entity = (BaseEntity) msg.obj;
				if (entity == null) {
					return;
				}
				if (entity.isSuccess()) {
					getAttendCalendar(workDay);
				} else {
					AppUtils.showToast(mContext, entity.getMsg());
				}
				break;
			// Handles the calendar reply. A null reply returns without touching the screen.
			case HttpConstant.ATTENDANCE_CALENDAR:
				AppAttendanceDataEntity appAttendanceDataEntity = (AppAttendanceDataEntity) msg.obj;
				if (appAttendanceDataEntity == null) {
					return;
				}
				if (appAttendanceDataEntity.isSuccess()) {
					ll_nodata.setVisibility(View.GONE);
					// Day statistics go to the current calendar adapter. Both lists are cleared
					// first so rows from the previous day never remain.
					List<AttendStatisticDayBean> list = appAttendanceDataEntity
							.getResult().getAttendStatisticDayRecords();
					calV.setData(list);
					if (adapter1 != null)
						adapter1.clear();
					if (adapter2 != null)
						adapter2.clear();

					// Stores the employee's name, head image and number in shared preferences
					// under the keys shown.
					if (appAttendanceDataEntity.getResult().getEmployee() != null) {
						SharedPreferencesUtil
								.saveData(
										mContext,
										"chuqin_staffName",
										appAttendanceDataEntity.getResult()
												.getEmployee().getName());
						SharedPreferencesUtil
								.saveData(
										mContext,
										"chuqin_headImage",
										appAttendanceDataEntity.getResult()
												.getEmployee().getHeadImage());
						SharedPreferencesUtil
								.saveData(
										mContext,
										"ChangeEmployeeSn",
										appAttendanceDataEntity.getResult()
												.getEmployee().getSn());
					}

					// Each list is shown only when its data is non-null and non-empty; otherwise
					// it is hidden.
					if (appAttendanceDataEntity.getResult().getAttendances() != null
							&& appAttendanceDataEntity.getResult()
									.getAttendances().size() > 0) {
						lv_attendance_record1.setVisibility(View.VISIBLE);
						adapter1.setLocalList(appAttendanceDataEntity
								.getResult().getAttendances(), true);
					} else {
						lv_attendance_record1.setVisibility(View.GONE);
					}
					if (appAttendanceDataEntity.getResult().getVacationMaps() != null
							&& appAttendanceDataEntity.getResult()
									.getVacationMaps().size() > 0) {
						lv_attendance_leave.setVisibility(View.VISIBLE);
						adapter2.setLocalList(appAttendanceDataEntity
								.getResult().getVacationMaps(), true);
					} else {
						lv_attendance_leave.setVisibility(View.GONE);
					}
					if (appAttendanceDataEntity.getResult().getAttendances() != null
							&& appAttendanceDataEntity.getResult()
									.getVacationMaps() != null
							&& appAttendanceDataEntity.getResult()
									.getAttendances().size() <= 0
							&& appAttendanceDataEntity.getResult()
									.getVacationMaps().size() <= 0) {
						lv_attendance_record1.setVisibility(View.GONE);
						lv_attendance_leave.setVisibility(View.GONE);
					}
				} else {
					// On an unsuccessful reply both lists are hidden, while the calendar keeps
					// whatever data it had.
					lv_attendance_record1.setVisibility(View.GONE);
					lv_attendance_leave.setVisibility(View.GONE);
				}
				break;
			// Opens AbsenceFromDutyActivity with attendanceId. When the bean or its id is empty,
			// the value kept from an earlier message is sent, which is null before any has been
			// set.
			case AttendanceRecordAdapter.REMEMBER_ABSENTEEISM:
				AppAttendanceDataBean appAttendanceDataBean = (AppAttendanceDataBean) msg.obj;
				if (appAttendanceDataBean != null) {
					if (!StringUtil.isNull(appAttendanceDataBean
							.getAttendanceId())) {
						attendanceId = appAttendanceDataBean.getAttendanceId();
					}
				}
				startActivity(new Intent(mContext, AbsenceFromDutyActivity.class)
						.putExtra("attendanceId", attendanceId));
				break;
			}
		}
	};

	/**
	 * Bound through the click attribute of the AbIocView annotations on the header, month-arrow
	 * and overtime views.
	 */
	public void mOnClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_last_month:
			enterPrevMonth(gvFlag);

			break;
		case R.id.tv_next_month:

			enterNextMonth(gvFlag);

			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_head_right:
			intent = new Intent(this, MyApprovalActivity.class);
			intent.putExtra("employeeSn", employeeSn);
			startActivity(intent);
			break;
		case R.id.bt_chakanjiaban:
			// Overtime hours use the displayed calendar's year and month, not the month of
			// workDay.
			month = calV.getShowMonth();
			year = calV.getShowYear();
			intent = new Intent(mContext, OverTimeHoursActivity.class);
			intent.putExtra("month", month);
			intent.putExtra("year", year);
			intent.putExtra("employeeSn", employeeSn);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Registers on mContext with priority 1000 for "REFULISH"; onDestroy unregisters it.
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("REFULISH");
		mContext.registerReceiver(myReceiver, filter);
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("REFULISH".equals(action)) {
				getAttendCalendar(workDay);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	/**
	 * Each call creates a new HttpResult with a loading text and mHandler, then asks for the given
	 * day and the current employeeSn.
	 */
	private void getAttendCalendar(String workDay) {
		new HttpResult(mContext, mHandler, "加载中...").getAttendCalendar(
				workDay, employeeSn);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

}
