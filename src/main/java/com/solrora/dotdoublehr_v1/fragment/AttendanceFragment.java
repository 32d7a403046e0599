/*
 * Shows one employee's attendance for a month as a 42-cell calendar grid that marks days with
 * attendance, plus a list of punch records for one selected day. onCreateView reads employeeId and
 * appointDate from the arguments and builds a CalendarUtil around appointDate. It then requests
 * both the month's attendance dates and that day's records through HttpResult, which is handed
 * mHandler. mHandler sorts replies by msg.what into the grid adapter or the record list. Tapping a
 * day of the shown month requests its records, and a registered broadcast reloads data while the
 * view exists.
 */
package com.solrora.dotdoublehr_v1.fragment;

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
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.adapter.AttendanceRecordAdapter;
import com.solrora.dotdoublehr_v1.adapter.MyGraidViewAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceDayItem;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceDayEntity;
import com.solrora.dotdoublehr_v1.entity.AttendanceDatesEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.CalendarUtil;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;

import java.util.List;

/**
 * @category   我的考勤 页面
 */
public class AttendanceFragment extends BaseFragment{

	private View view;
	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;//上个月

	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;//下个月

	@ViewInject(R.id.tv_date)
	private TextView tv_date;//日期

	@ViewInject(R.id.gv_calendar)
	private MyGridView gv_calendar;//日历表格

	@ViewInject(R.id.lv_attendance_record1)
	private MyListView lv_attendance_record1;//打卡总记录列表

	@ViewInject(R.id.ll_list)
	private LinearLayout ll_list;

	@ViewInject(R.id.ll_nodata)
	private LinearLayout ll_nodata;

	@ViewInject(R.id.rl_data)
	private RelativeLayout rl_data;

	private CalendarUtil cu;//日历工具类

	private int[] date;

	private int day;//用于标志点击gridview 然后传递过来的值

	private String day1 = null;

	private MyGraidViewAdapter adapter;//日历适配器

	private AttendanceRecordAdapter adapter1;//打卡总记录适配器

	private String appointDate = null;//指定跳转到日历的某一天

	private boolean isToAppointDate = false;//是否需要跳转到指定的某一天

	private String employeeId = null;//员工ID

	private MyReceiver myReceiver = null;//广播

	public AttendanceFragment() {}

	/**
	 * Stores the values both in fields and in the arguments Bundle; onCreateView reads the Bundle
	 * copy, so the values still arrive when the system recreates the fragment through the empty
	 * constructor.
	 */
	public static AttendanceFragment Instance(String employeeId,String appointDate,boolean isToAppointDate){
		AttendanceFragment attendanceFragment = new  AttendanceFragment();
		attendanceFragment.employeeId = employeeId;
		attendanceFragment.appointDate = appointDate;
		attendanceFragment.isToAppointDate = isToAppointDate;
		Bundle args = new Bundle();
		args.putString("employeeId", employeeId);
		args.putString("appointDate", appointDate);
		args.putBoolean("isToAppointDate", isToAppointDate);
		attendanceFragment.setArguments(args);
		return attendanceFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_attendance, null);
		mContext = getActivity();
		// When arguments exist they overwrite the fields; without them the values set by Instance
		// are kept.
		if (getArguments() != null) {
			employeeId = getArguments().getString("employeeId");
			appointDate = getArguments().getString("appointDate");
			isToAppointDate = getArguments().getBoolean("isToAppointDate");
		}
		// Must run before init, because init uses the injected grid, list and tv_date; they are
		// null until injection.
		ViewUtils.inject(this,view);
		rigiterBroadcast();
		init();
		return view;
	}

	private void init(){
		// The month of appointDate decides which day numbers calculateDate places in each of the
		// 42 grid positions.
		cu = new CalendarUtil(appointDate);
		date = cu.calculateDate();//获取当月日期
		adapter = new MyGraidViewAdapter(mContext, cu);
		adapter1 = new AttendanceRecordAdapter(mContext, false, mHandler);
		lv_attendance_record1.setAdapter(adapter1);
		gv_calendar.setAdapter(adapter);
		getAttendanceDates(appointDate);
		getAttendanceDay(appointDate);
		if(isToAppointDate){//需要跳转到指定日期
			// Scans the 42 calendar cells, matching the day from CalendarUtil against the day
			// numbers that calculateDate put at each grid position of the displayed month, and
			// highlights the matching cell.
			for(int i = 0;i < 42;i++){
				// Cells belonging to the previous or next month are skipped, so a trailing day
				// such as 30 from last month cannot be highlighted by mistake.
				if(!cu.isLastMonth(i) && !cu.isNextMonth(i) && cu.getDayOfMonth() == date[i]){
					adapter.updateTextView(i);
					break;
				}
			}
		}

		gv_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Cells before the first or after the last day of the shown month are rejected
				// with a toast and send no request.
				if(cu.isLastMonth(position) || cu.isNextMonth(position)){
					AppUtils.showToast(mContext, "该天不是该月日期");
				}else{
					day = date[position];
					// Zero-pads the day so the query date keeps two digits: day 7 gives "-07" and
					// day 15 gives "-15", each appended to the year-month text.
					if(day < 10){
						day1 = "-0"+day;
					}else{
						day1 = "-"+day;
					}
					adapter.updateTextView(position);
					String date = cu.getYearAndmonth()+day1;
					getAttendanceDay(date);
				}
			}
		});

		tv_date.setText(cu.getYearAndmonth());
	}


	@OnClick({
			R.id.tv_last_month,
			R.id.tv_next_month
	})
	public void  OnClick(View v){
		// The arrows only move the calendar, redraw the grid and update the title; neither
		// requests attendance data for the new month.
		switch (v.getId()) {
			case R.id.tv_last_month:
				cu.clickLeftMonth();
				tv_date.setText(cu.getYearAndmonth());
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

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each reply's msg.obj is cast to the entity type that matches its msg.what code.
			switch (msg.what) {
				case HttpConstant.ATTENDANCE_VIEW://考勤记录
					AppAttendanceDayEntity appAttendanceDayEntity = (AppAttendanceDayEntity)msg.obj;
					// A null reply returns at once and leaves the visible data unchanged.
					if(appAttendanceDayEntity == null){
						return;
					}
					if(appAttendanceDayEntity.isSuccess()){
						ll_nodata.setVisibility(View.GONE);
						List<AppAttendanceDayItem> list = appAttendanceDayEntity.getAppAttendanceDay();
						if(adapter1 != null){
							adapter1.clear();
						}
						// The old records are cleared first, so the list shows only the newly
						// selected day.
						adapter1.setLocalList(list, true);
					}else{
						ll_nodata.setVisibility(View.VISIBLE);
						AppUtils.showToast(mContext, appAttendanceDayEntity.getMsg());
					}
					break;
				case HttpConstant.ATTENDANCE_DATE://考勤时间
					AttendanceDatesEntity attendanceDatesEntity = (AttendanceDatesEntity)msg.obj;
					if(attendanceDatesEntity == null){
						return;
					}
					if(attendanceDatesEntity.isSuccess()){
						if(adapter != null){
							adapter.clear();
						}
						adapter.update(attendanceDatesEntity.getAppAttendanceDates());
					}else{
						// On failure the grid's attendance marks are reset through update(null)
						// and the server's message is shown.
						adapter.update(null);
						AppUtils.showToast(mContext, attendanceDatesEntity.getMsg());
					}
					break;
				default:
					break;
			}
		}
	};

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter(Constant.MY_ATTENDANCE);//注册一个广播
		// Priority 1000 places this receiver early among the receivers of an ordered broadcast for
		// this action.
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);
	}

	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(Constant.MY_ATTENDANCE.equals(intent.getAction())){
				// If the calendar shows the current month, data reloads for today; otherwise the
				// first-of-month cell is highlighted and data reloads for day 01 of the shown
				// month.
				if(cu.getYearAndmonth().equals(DateUtil.getYear()+"-"+DateUtil.getMonth())){
					getAttendanceDates(DateUtil.getDateString());
					getAttendanceDay(DateUtil.getDateString());
				}else{
					adapter.updateTextView(cu.getCurStartIndex());
					getAttendanceDates(cu.getYearAndmonth()+"-01");
					getAttendanceDay(cu.getYearAndmonth()+"-01");
				}
			}

		}

	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView, so each created view registers one receiver
		// and each destroyed view removes it.
		if(myReceiver != null){
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}


	/**
	 * @category 获取考勤时间
	 * @param date
	 */
	private void getAttendanceDates(String date){
		// Each call builds a new HttpResult bound to mHandler, so its reply reaches the
		// ATTENDANCE_DATE case of handleMessage.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAttendanceDates(Constant.sign, Constant.access_token, employeeId, date);
	}

	/**
	 * @category  获取考勤记录
	 * @param date
	 */
	private void getAttendanceDay(String date){
		// The reply to this request reaches the ATTENDANCE_VIEW case of handleMessage, which fills
		// the record list.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAttendanceDay(Constant.sign, Constant.access_token, employeeId, date);
	}

	/**
	 * Left empty because all loading starts from init in onCreateView.
	 */
	@Override
	protected void lazyLoad() {
	}

}
