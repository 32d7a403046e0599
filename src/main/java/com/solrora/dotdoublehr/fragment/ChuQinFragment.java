/*
 * Shows one employee's attendance as a month calendar inside a ViewFlipper, with a list of
 * attendance records for the selected day below it. The month is built from appointDate and
 * shifted by jumpMonth. init shows that month, and the previous/next buttons swap in a fresh grid
 * and adapter. Each calendar change sends two HttpResult requests: getAttendanceDates for the
 * month's day marks and getAttendanceDay for the selected day's records. Both results come back
 * through mHandler, which fills calV or adapter1. The broadcast receiver reloads the shown month
 * on three app actions.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.OverTimeHoursActivity;
import com.solrora.dotdoublehr.adapter.AttendanceRecordAdapter;
import com.solrora.dotdoublehr.adapter.CalendarAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppAttendanceDate;
import com.solrora.dotdoublehr.bean.AppAttendanceDayItem;
import com.solrora.dotdoublehr.entity.AppAttendanceDayEntity;
import com.solrora.dotdoublehr.entity.AttendanceDatesEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DateUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.List;
import java.util.Map;

/**
 * 出勤Fragment
 */
public class ChuQinFragment extends BaseFragment {
	private View view;
	@ViewInject(R.id.rl_data)
	private RelativeLayout rl_data;
	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;
	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;
	@ViewInject(R.id.tv_date)
	private TextView tv_date;
	@ViewInject(R.id.bt_chakanjiaban)
	private Button bt_chakanjiaban;

	@ViewInject(R.id.ll_nodata)
	private LinearLayout ll_nodata;
	@ViewInject(R.id.ll_list)
	private LinearLayout ll_list;
	@ViewInject(R.id.lv_attendance_record1)
	private MyListView lv_attendance_record1;

	private AttendanceRecordAdapter adapter1;
	private CalendarAdapter calV = null;
	@ViewInject(R.id.flipper)
	private ViewFlipper flipper = null;
	private MyGridView gridView = null;
	/**
	 * Month offset from year_c/month_c given to each CalendarAdapter: enterNextMonth adds 1,
	 * enterPrevMonth subtracts 1, and init resets it to 0.
	 */
	private int jumpMonth = 0;
	private int jumpYear = 0;
	/**
	 * year_c, month_c and day_c are set only from appointDate, so every shown month is an offset
	 * from that date, not from today.
	 */
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	/**
	 * Never reassigned in this class, so each new grid is inserted at flipper index 1.
	 */
	private int gvFlag = 0;
	private String appointDate = null;
	private String employeeId = null;
	private String month = "";
	private MyReceiver myReceiver = null;

	public ChuQinFragment() {
	}

	/**
	 * appointDate must have at least three "-"-separated integer parts, such as "2020-05-17", or
	 * parseInt throws. The same values are stored in the arguments so a fragment recreated through
	 * the no-argument constructor can restore them.
	 */
	public ChuQinFragment(String employeeId, String appointDate){
		this.employeeId = employeeId;
		this.appointDate = appointDate;

		year_c=Integer.parseInt(appointDate.split("-")[0]);
		month_c=Integer.parseInt(appointDate.split("-")[1]);
		day_c=Integer.parseInt(appointDate.split("-")[2]);
		Bundle args = new Bundle();
		args.putString("employeeId", employeeId);
		args.putString("appointDate", appointDate);
		setArguments(args);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_chuqin, null);
		
		mContext = getActivity();
		// appointDate is null only after the no-argument constructor, so the fields and date parts
		// are rebuilt from the arguments bundle.
		if (appointDate == null && getArguments() != null) {
			employeeId = getArguments().getString("employeeId");
			appointDate = getArguments().getString("appointDate");
			year_c=Integer.parseInt(appointDate.split("-")[0]);
			month_c=Integer.parseInt(appointDate.split("-")[1]);
			day_c=Integer.parseInt(appointDate.split("-")[2]);
		}
		
		// Must run before rigiterBroadcast and init, which use the injected views directly or
		// through the receiver.
		ViewUtils.inject(this, view);
		
		rigiterBroadcast();
		
		init();
		
		return view;
	}
	
	private void init() {
		adapter1 = new AttendanceRecordAdapter(mContext);
		lv_attendance_record1.setAdapter(adapter1);
		
		// 添加页卡视图
		flipper.removeAllViews();
		// jumpYear stays 0 and jumpMonth goes back to 0, so a new view shows the month of
		// appointDate itself, the month whose day is selected and loaded below, even after paging.
		jumpMonth = 0;
		// Rebuilds the calendar from scratch, so after recreation the first grid always shows
		// appointDate's month.
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c);
		addGridView();
		gridView.setAdapter(calV);
		flipper.addView(gridView, 0);

		// Selects day_c's cell: day 1 sits at getDayOfWeek(), so with getDayOfWeek() = 3 and day_c
		// = 15 the cell is 17. When appointDate equals today's date string, the adapter keeps its
		// own selection.
		if (!appointDate.equals(DateUtil.getDateString())) {
			calV.updateTextView(calV.getDayOfWeek() + day_c - 1);
		}
		getAttendanceDates(appointDate);// 获取给定日期出勤情况
		getAttendanceDay(appointDate);// 获取给定日期详细出勤结果

		tv_date.setText(calV.getShowYear()+"-"+calV.getShowMonth());
	}
	
	// 创建视图
	private void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// 取得屏幕的宽度和高度
		WindowManager windowManager = mContext.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int Width = display.getWidth();
		int Height = display.getHeight();

		gridView = new MyGridView(mContext);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(50);
		gridView.setClipChildren(false);
		if (Width == 720 && Height == 1280) {
			gridView.setColumnWidth(40);
		}
		gridView.setGravity(Gravity.CENTER);
		// 去掉点击时的背景
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 设置间距
		gridView.setVerticalSpacing(2);
		// 取消滚动条
		gridView.setVerticalScrollBarEnabled(false);

		// The listener reads the calV field at click time, so it always uses the adapter of the
		// month currently shown.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int startPosition = calV.getStartPositon();// 当前月开始天数
				int endPosition = calV.getEndPosition();// 当前月结束天数

				// 不在本月范围内的点击忽略
				if (!(startPosition <= position + 7
						&& position <= endPosition - 7)) {
					return;
				} else {
					// The day number is the text before the first "." of the clicked item's date
					// string, so "12.x" gives "12".
					String scheduleDay = calV.getDateByClickItem(position)
							.split("\\.")[0];
					String scheduleYear = calV.getShowYear();// 当前年
					String scheduleMonth = calV.getShowMonth();// 当前月

					getAttendanceDay(scheduleYear + "-" + scheduleMonth + "-"
							+ scheduleDay);
					calV.updateTextView(position);
				}
			}
		});

		gridView.setLayoutParams(params);

	}
	
	@OnClick({ R.id.tv_last_month, R.id.tv_next_month,
			R.id.bt_chakanjiaban })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_last_month:
			// enterPrevMonth and enterNextMonth fetch the month's marks only when the new month is
			// not the current one, so this call also covers the current month.
			enterPrevMonth(gvFlag);
			getAttendanceDates(calV.getShowYear()+"-"+calV.getShowMonth()+"-01");// 获取给定日期出勤情况
			break;
		case R.id.tv_next_month:
			enterNextMonth(gvFlag);
			getAttendanceDates(calV.getShowYear()+"-"+calV.getShowMonth()+"-01");// 获取给定日期出勤情况
			break;
		case R.id.bt_chakanjiaban:
			// Year and month are joined with no separator, unlike the "-" form used in tv_date,
			// and passed to OverTimeHoursActivity as "month".
			month = calV.getShowYear() + calV.getShowMonth();

			Intent intent = new Intent(mContext,
					OverTimeHoursActivity.class);
			intent.putExtra("month", month);
			intent.putExtra("employeeId", employeeId);

			startActivity(intent);
			break;
		}
	}
	
	/**
	 * @param gvFlag
	 *            显示天数产生异动(跳转，重新设置天数)
	 */
	private void enterNextMonth(int gvFlag) {

		// Replaces the gridView field with a new grid; the old grid stays in the flipper until
		// removeViewAt(0) below.
		addGridView(); // 添加一个gridView

		jumpMonth++; // 下一个月

		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());

		// With gvFlag 0 the flipper now holds the old grid at index 0 and the new one at index 1.
		flipper.addView(gridView, gvFlag + 1);
		
		// 判断当前月是否为系统实际月，如果不是改为选中当月1日
		if (!tv_date.getText()
				.toString()
				.equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
			calV.updateTextView(calV.getDayOfWeek());// 选中当月1日
			getAttendanceDates(calV.getShowYear() + "-" + calV.getShowMonth()
					+ "-01");// 获取给定日期出勤情况
			getAttendanceDay(calV.getShowYear() + "-" + calV.getShowMonth()
					+ "-01");// 获取给定日期详细出勤结果
		} else {// 回到本月时加载今天，与高亮的今天一致
			getAttendanceDay(DateUtil.getDateString());// 获取给定日期详细出勤结果
		}

		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_out));
		// showNext moves to index 1, the new grid; removing index 0 then leaves exactly one child.
		flipper.showNext();
		flipper.removeViewAt(0);
	}

	/**
	 * @param gvFlag
	 *            显示天数产生异动(跳转，重新设置天数)
	 */
	private void enterPrevMonth(int gvFlag) {
		addGridView(); // 添加一个gridView
		jumpMonth--; // 上一个月

		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c);
		gridView.setAdapter(calV);

		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		flipper.addView(gridView, gvFlag + 1);

		// 判断当前月是否为系统实际月，如果不是改为选中当月1日
		if (!tv_date.getText()
				.toString()
				.equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
			calV.updateTextView(calV.getDayOfWeek() );// 选中当月1日
			getAttendanceDates(calV.getShowYear() + "-" + calV.getShowMonth()
					+ "-01");// 获取给定日期出勤情况
			getAttendanceDay(calV.getShowYear() + "-" + calV.getShowMonth()
					+ "-01");// 获取给定日期详细出勤结果
		} else {// 回到本月时加载今天，与高亮的今天一致
			getAttendanceDay(DateUtil.getDateString());// 获取给定日期详细出勤结果
		}

		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_out));
		// With two children, showPrevious wraps from index 0 to the last index, which is the new
		// grid, so removing index 0 keeps only it.
		flipper.showPrevious();
		flipper.removeViewAt(0);
	}

	/**
	 * 注册广播
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority matters only for ordered broadcasts; any of the three actions starts the reload
		// in MyReceiver.
		filter.setPriority(1000);
		filter.addAction(Constant.MY_ATTENDANCE);
		filter.addAction(Constant.MY_MINE);
		filter.addAction(Constant.Calendar);
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		// The receiver was registered on mContext, so it must be unregistered there or it outlives
		// the view.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}

	/**
	 * 获取给定日期出勤情况
	 * 
	 * @param date
	 */
	private void getAttendanceDates(String date) {
		// Each call creates its own HttpResult bound to mHandler; the result arrives in
		// handleMessage under the msg.what of its request.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAttendanceDates(Constant.sign, Constant.access_token,
				employeeId, date);
	}

	/**
	 * 获取给定日期详细出勤结果
	 * 
	 * @param date
	 */
	private void getAttendanceDay(String date) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAttendanceDay(Constant.sign, Constant.access_token,
				employeeId, date);
	}
	
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Constant.MY_ATTENDANCE.equals(intent.getAction())||Constant.MY_MINE.equals(intent.getAction())||Constant.Calendar.equals(intent.getAction())) {
				// When the shown month is today's month, today's data is reloaded. Otherwise day 1
				// of the shown month is selected and reloaded, matching
				// enterNextMonth/enterPrevMonth.
				if (tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
					calV.updateTextView(-1);
					getAttendanceDates(DateUtil.getDateString());// 获取给定日期出勤情况
					getAttendanceDay(DateUtil.getDateString());// 获取给定日期详细出勤结果
				}else{
					calV.updateTextView(calV.getDayOfWeek() );// 选中当月1日
					getAttendanceDates(calV.getShowYear() + "-" + calV.getShowMonth()
							+ "-01");// 获取给定日期出勤情况
					getAttendanceDay(calV.getShowYear() + "-" + calV.getShowMonth()
							+ "-01");// 获取给定日期详细出勤结果
				}
			}
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Each case casts msg.obj to the entity type of one request; a null entity leaves the
			// view as it was.
			switch (msg.what) {
			case 199:
				AppAttendanceDayEntity avEntity = (AppAttendanceDayEntity) msg.obj;
				if (avEntity != null) {
					// On success the list replaces the previous day's records; on failure the list
					// is hidden and ll_nodata shown instead.
					if (avEntity.isSuccess()) {
						lv_attendance_record1.setVisibility(View.VISIBLE);
						ll_nodata.setVisibility(View.GONE);
						List<AppAttendanceDayItem> appAttendances = avEntity
								.getAppAttendanceDay();
						if (adapter1 != null) {
							adapter1.clear();
						}
						adapter1.setLocalList(appAttendances, true);
					} else {
						lv_attendance_record1.setVisibility(View.GONE);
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
						// The marks go to whichever adapter calV holds when the response arrives.
						calV.setData(datas);
					}
				}
				break;
			}
		}
	};

}
