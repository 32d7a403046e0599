package com.solrora.dotdoublehr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.MyGraidViewAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.util.CalendarUtil;
import com.solrora.dotdoublehr.view.MyGridView;

public class PieceDataFragment extends BaseFragment {
	private View view;
	@ViewInject(R.id.tv_date)
	private TextView tv_date;
	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;
	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;
	@ViewInject(R.id.gv_calendar)
	private MyGridView gv_calendar;
	/**
	 * The same CalendarUtil is handed to the adapter and moved by the month buttons, so both work
	 * from one current month.
	 */
	private CalendarUtil cu;
	private MyGraidViewAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_piece_data, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		cu = new CalendarUtil();
		adapter = new MyGraidViewAdapter(mContext, cu);
		gv_calendar.setAdapter(adapter);

	}

	/**
	 * Each click shifts the calendar by one month, then shows the resulting year and month in
	 * tv_date. tv_date is not written before the first click.
	 */
	@OnClick({ R.id.tv_last_month, R.id.tv_next_month })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_last_month:
			cu.clickLeftMonth();
			tv_date.setText(cu.getYearAndmonth());
			break;
		case R.id.tv_next_month:
			cu.clickRightMonth();
			tv_date.setText(cu.getYearAndmonth());
			break;
		}
		adapter.notifyDataSetChanged();
	}

}
