/*
 * Shows one employee's attendance for a month: a 42-cell calendar grid marks the days returned by
 * the server, and a list shows the records for one chosen day. On creation it reads the employee
 * id, a target date and a highlight flag from the arguments, builds a CalendarUtil on that date,
 * and sends two HttpResult requests. Their replies come back to mHandler as what 201 (grid dates)
 * and 199 (day records). Tapping a day of the shown month reloads that day. A
 * Constant.MY_ATTENDANCE broadcast reloads the grid and the list.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.AttendanceRecordAdapter;
import com.solrora.dotdoublehr.adapter.MyGraidViewAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppAttendanceDayItem;
import com.solrora.dotdoublehr.entity.AppAttendanceDayEntity;
import com.solrora.dotdoublehr.entity.AttendanceDatesEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.CalendarUtil;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DateUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.List;

/**
 * 考勤数据
 */
public class AttendanceFragment extends BaseFragment {

	@ViewInject(R.id.gv_calendar)
	private MyGridView gv_calendar;

	@ViewInject(R.id.lv_attendance_record1)
	private MyListView lv_attendance_record1;

	@ViewInject(R.id.tv_date)
	private TextView tv_date;

	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;

	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;

	@ViewInject(R.id.rl_data)
	private RelativeLayout rl_data;

	@ViewInject(R.id.ll_nodata)
	private LinearLayout ll_nodata;

	@ViewInject(R.id.ll_list)
	private LinearLayout ll_list;

	private CalendarUtil cu;
	private MyGraidViewAdapter adapter;
	private AttendanceRecordAdapter adapter1;
	private View view;
	/**
	 * Day numbers for the 42 grid cells, indexed by grid position; computed once in init.
	 */
	private int[] date;
	private int day;
	/**
	 * Date suffix such as "-07", appended to the year-month text to form the request date.
	 */
	private String day1 = null;
	private String appointDate = null;
	private boolean isToAppointDate = false;
	private String employeeId = null;
	/**
	 * Kept so that onDestroyView unregisters the same instance.
	 */
	private MyReceiver myReceiver = null;

	/**
	 * No-argument constructor, which the system uses when recreating the fragment; values then
	 * come back from the saved arguments.
	 */
	public AttendanceFragment() {
	}

	public AttendanceFragment(String employeeId, String appointDate,
			boolean isToAppointDate) {
		this.employeeId = employeeId;
		this.appointDate = appointDate;
		this.isToAppointDate = isToAppointDate;
		// Putting the values in the arguments as well lets them survive recreation, since
		// onCreateView reads them back over the fields.
		Bundle args = new Bundle();
		args.putString("employeeId", employeeId);
		args.putString("appointDate", appointDate);
		args.putBoolean("isToAppointDate", isToAppointDate);
		setArguments(args);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_attendance, null);
		mContext = getActivity();
		if (getArguments() != null) {
			employeeId = getArguments().getString("employeeId");
			appointDate = getArguments().getString("appointDate");
			isToAppointDate = getArguments().getBoolean("isToAppointDate");
		}
		// Injection runs before rigiterBroadcast and init because init, the receiver and the
		// handler all touch the injected views.
		ViewUtils.inject(this, view);
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		// With no arguments, appointDate is still null here and is passed to CalendarUtil as is.
		cu = new CalendarUtil(appointDate);
		date = cu.calculateDate();
		adapter = new MyGraidViewAdapter(mContext, cu);
		adapter1 = new AttendanceRecordAdapter(mContext);
		lv_attendance_record1.setAdapter(adapter1);
		gv_calendar.setAdapter(adapter);
		// Both requests use appointDate; mHandler fills the grid from 201 and the list from 199.
		getAttendanceDates(appointDate);
		getAttendanceDay(appointDate);
		System.out.println("getDayOfMonth-----" + cu.getDayOfMonth());
		if (isToAppointDate) {
			// Highlights the cell of the displayed month whose number equals the appointed day of
			// month and stops there.
			for (int i = 0; i < 42; i++) {
				// Leading and trailing cells from the neighbouring months are skipped, so if the
				// appointed day is 30, a 30 of the previous month shown in the first row is not
				// matched.
				if (!cu.isLastMonth(i) && !cu.isNextMonth(i) && cu.getDayOfMonth() == date[i]) {
					System.out.println("i--------->" + i);
					adapter.updateTextView(i);
					break;
				}
			}
		}

		gv_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (cu.isLastMonth(arg2) || cu.isNextMonth(arg2)) {
					AppUtils.showToast(mContext, "该天不是该月日期");
				} else {
					// 在这里对当期日期做操作
					day = date[arg2];
					// Pads to two digits: day 7 gives "-07" and day 15 gives "-15".
					if (day < 10) {
						day1 = "-0" + day;
					} else {
						day1 = "-" + day;
					}
					adapter.updateTextView(arg2);

					getAttendanceDay(cu.getYearAndmonth() + day1);
				}
			}
		});

		tv_date.setText(cu.getYearAndmonth());
	}

	@OnClick({ R.id.tv_last_month, R.id.tv_next_month })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_last_month:
			cu.clickLeftMonth();
			tv_date.setText(cu.getYearAndmonth());
			// freshen receives a new calculation because cu's month has changed.
			adapter.freshen(cu.calculateDate());
			break;
		case R.id.tv_next_month:
			cu.clickRightMonth();
			tv_date.setText(cu.getYearAndmonth());
			adapter.freshen(cu.calculateDate());
			break;

		default:
			break;
		}
	}

	/**
	 * 注册广播
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constant.MY_ATTENDANCE);
		// Priority only affects the order among receivers of an ordered broadcast.
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);
	}

	// 注册广播定义
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Constant.MY_ATTENDANCE.equals(intent.getAction())) {
				// A match needs DateUtil's year and month, joined with "-", to be formatted
				// exactly as cu.getYearAndmonth() is.
				if (cu.getYearAndmonth().equals(
						DateUtil.getYear() + "-" + DateUtil.getMonth())) {
					getAttendanceDates(DateUtil.getDateString());
					getAttendanceDay(DateUtil.getDateString());
				} else {
					// For any other shown month, the first-day cell is highlighted and that
					// month's first day is reloaded.
					adapter.updateTextView(cu.getCurStartIndex());
					getAttendanceDates(cu.getYearAndmonth() + "-01");
					getAttendanceDay(cu.getYearAndmonth() + "-01");
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		// The null check covers a view that was destroyed before registration took place.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}

	private void getAttendanceDates(String date) {
		// A new HttpResult is made per request, bound to mHandler and showing the loading text;
		// sign and access_token are read from static Constant fields.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAttendanceDates(Constant.sign, Constant.access_token,
				employeeId, date);
	}

	private void getAttendanceDay(String date) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAttendanceDay(Constant.sign, Constant.access_token,
				employeeId, date);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Day records: on success the list is emptied and refilled; a null entity changes
			// nothing.
			case 199:
				AppAttendanceDayEntity avEntity = (AppAttendanceDayEntity) msg.obj;
				if (avEntity != null) {
					if (avEntity.isSuccess()) {
						ll_nodata.setVisibility(View.GONE);
						List<AppAttendanceDayItem> appAttendances = avEntity
								.getAppAttendanceDay();
						if (adapter1 != null) {
							adapter1.clear();
						}
						adapter1.setLocalList(appAttendances, true);
					} else {
						// On failure, the no-data panel and the server message are shown, and the
						// earlier list entries stay.
						ll_nodata.setVisibility(View.VISIBLE);
						AppUtils.showToast(mContext, avEntity.getMsg());
					}
				}
				break;
			// Grid dates: on success the marks are replaced; on failure update(null) is called
			// before the message is shown.
			case 201:
				AttendanceDatesEntity adEntity = (AttendanceDatesEntity) msg.obj;
				if (adEntity != null) {
					if (adEntity.isSuccess()) {
						if (adapter != null) {
							adapter.clear();
						}
						adapter.update(adEntity.getAppAttendanceDates());
					} else {
						adapter.update(null);
						AppUtils.showToast(mContext, adEntity.getMsg());
					}
				}
				break;

			default:
				break;
			}
		}

	};
}
