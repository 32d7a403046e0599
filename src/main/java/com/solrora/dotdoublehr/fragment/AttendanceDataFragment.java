/*
 * Shows a month calendar grid for attendance. It builds a CalendarUtil and hands that same
 * instance to the grid adapter. The previous and next month labels move the calendar, rewrite the
 * heading and ask the adapter to redraw. init never sets tv_date, so the heading keeps its layout
 * text until the first month click.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.AttendanceRecordAdapter;
import com.solrora.dotdoublehr_v1.adapter.MyGraidViewAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.util.CalendarUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;

/**
 * 考勤数据
 */
public class AttendanceDataFragment extends BaseFragment {

	@ViewInject(R.id.gv_calendar)
	private MyGridView gv_calendar;

	@ViewInject(R.id.lv_attendance_record1)
	private MyListView lv_attendance_record1;

	@ViewInject(R.id.lv_attendance_record2)
	private MyListView lv_attendance_record2;

	@ViewInject(R.id.tv_date)
	private TextView tv_date;

	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;

	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;

	/**
	 * Shared with the grid adapter, so month changes made here are visible to the adapter after it
	 * is notified.
	 */
	private CalendarUtil cu;
	private MyGraidViewAdapter adapter;
	private AttendanceRecordAdapter adapter1;
	private AttendanceRecordAdapter adapter2;

	private View view;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_attendance_data, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		cu = new CalendarUtil();
		// The adapter receives cu itself, which is why a plain notifyDataSetChanged is enough
		// after a month change.
		adapter = new MyGraidViewAdapter(mContext, cu);
		gv_calendar.setAdapter(adapter);
	}

	/**
	 * The binding also covers the two record lists, but the switch handles only the two month
	 * labels; any other id reaches default and does nothing.
	 */
	@OnClick({ R.id.tv_last_month, R.id.tv_next_month,R.id.lv_attendance_record1,R.id.lv_attendance_record2 })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_last_month:
			// The month is changed before getYearAndmonth is read, so the heading shows the new
			// month, not the old one.
			cu.clickLeftMonth();
			// Moving the month here updates the text shown in tv_date and the calendar grid.
			tv_date.setText(cu.getYearAndmonth());
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_next_month:
			cu.clickRightMonth();
			tv_date.setText(cu.getYearAndmonth());
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

}
