/*
 * Displays a month calendar grid whose adapter reads from the same CalendarUtil that the fragment
 * moves between months. The previous and next month controls shift cu by one month and write its
 * year-and-month text into tv_date. The adapter is then notified so the grid redraws for the new
 * month.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.adapter.MyGraidViewAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.util.CalendarUtil;

public class PieceDataFragment extends BaseFragment {
	private View view;

	@ViewInject(R.id.tv_date)
	private TextView tv_date;
	@ViewInject(R.id.gv_calendar)
	private MyGridView gv_calendar;
	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;
	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;

	/**
	 * Shared with the adapter, so changing the month here changes what the grid shows.
	 */
	private CalendarUtil cu;
	private MyGraidViewAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

		default:
			break;
		}
		// Runs after either branch so the grid picks up cu's new month.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void lazyLoad() {

	}

}
