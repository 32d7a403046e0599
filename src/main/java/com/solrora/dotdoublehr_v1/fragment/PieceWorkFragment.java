/*
 * Shows a piece-work screen built from a month calendar grid and a list of production items for
 * one day, fetched over HTTP. When the feature flag in Constant is off, init only hides the scroll
 * view and shows tv_weikaitong. CalendarUtil holds the shown month, and MyGraidViewAdapter draws
 * its cells. Month buttons, the initial load and a MY_PIECEWORK broadcast all go through
 * getProduction_day_list. That method posts a request whose answer reaches mHandler, which fills
 * ProductionListAdapter or shows the no-data layout.
 */
package com.solrora.dotdoublehr_v1.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.MyScrollView;
import com.solrora.dotdoublehr_v1.activity.HuizongshujuActivity;
import com.solrora.dotdoublehr_v1.adapter.MyGraidViewAdapter;
import com.solrora.dotdoublehr_v1.adapter.ProductionListAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.entity.AppProductionListEntity;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.CalendarUtil;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;

/** @Description 功能简介 ：计件数据
 * 
 */

public class PieceWorkFragment extends BaseFragment {

	/**
	 * Day numbers from cu.calculateDate(), one per calendar grid cell, read by index when jumping
	 * to the appointed day.
	 */
	private int[] date;
	private View view;
	private CalendarUtil cu;
	private MyGraidViewAdapter adapter;
	private String day1 = null;
	private String employeeId = null;
	private ProductionListAdapter pAdapter;
	private MyReceiver myReceiver = null;
	private int day;
	private String appointDate = null;// 传进来的默认日期
	private boolean isToAppointDate = false;// 是否跳转到指定日期去

	/**
	 * These values are also kept in the arguments bundle, so a fragment the system recreates
	 * through the no-argument constructor reads them back in onCreateView.
	 */
	public static PieceWorkFragment Instance(String employeeId,
			String appointDate, boolean isToAppointDate) {
		PieceWorkFragment fragment = new PieceWorkFragment();
		fragment.employeeId = employeeId;
		fragment.appointDate = appointDate;
		fragment.isToAppointDate = isToAppointDate;
		Bundle args = new Bundle();
		args.putString("employeeId", employeeId);
		args.putString("appointDate", appointDate);
		args.putBoolean("isToAppointDate", isToAppointDate);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_piecework, null);
		mContext = getActivity();
		// Injection has to run before init, because init and the handler use the injected views,
		// which are null until then.
		ViewUtils.inject(this, view);
		// The receiver is registered before init creates cu, so its onReceive checks cu for null
		// and ignores a broadcast that arrives first.
		rigiterBroadcast();
		// Arguments overwrite the fields set in Instance, so a fragment rebuilt without them still
		// gets its employee and date.
		Bundle args = getArguments();
		if (args != null) {
			employeeId = args.getString("employeeId");
			appointDate = args.getString("appointDate");
			isToAppointDate = args.getBoolean("isToAppointDate");
		}
		init();
		return view;
	}

	private void init() {
		// With the flag off, cu, adapter and pAdapter stay null, and only the not-open view is
		// shown.
		if (Constant.isProduction) {
			// 配置日历布局;
			cu = new CalendarUtil(appointDate);
			date = cu.calculateDate();
			adapter = new MyGraidViewAdapter(mContext, cu);
			gv_calendar.setAdapter(adapter);
			pAdapter = new ProductionListAdapter(mContext,
					1);// 日生产列表适配器
			// The request only posts work; the list is filled later in mHandler, so attaching the
			// adapter after this call still shows the result.
			getProduction_day_list(appointDate);
			lv_production.setAdapter(pAdapter);
			if (isToAppointDate) {
				// Assumes calculateDate() returns at least 42 entries, one per grid cell; a
				// shorter array throws. The first cell from the month's start index whose value
				// equals the day of the month is passed to updateTextView.
				for (int i = cu.getCurStartIndex(); i < 42; i++) {
					if (cu.getDayOfMonth() == date[i]) {
						adapter.updateTextView(i);
						break;
					}
				}
			}
		} else {
			mScrollView.setVisibility(View.GONE);
			tv_weikaitong.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both month buttons shift cu by one month, redraw the grid, mark the month's first cell and
	 * request the list for that month's first day, built as the year-month string plus "-01".
	 */
	@OnClick({ R.id.tv_last_month, R.id.tv_next_month, R.id.tv_huizongshuju })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_last_month:
			cu.clickLeftMonth();
			tv_date.setText(cu.getYearAndmonth());
			adapter.freshen(cu.calculateDate());
			adapter.updateTextView(cu.getCurStartIndex());
			getProduction_day_list(cu.getYearAndmonth() + "-01");
			break;
		case R.id.tv_next_month:
			cu.clickRightMonth();
			tv_date.setText(cu.getYearAndmonth());
			adapter.freshen(cu.calculateDate());
			adapter.updateTextView(cu.getCurStartIndex());
			getProduction_day_list(cu.getYearAndmonth() + "-01");
			break;
		case R.id.tv_huizongshuju:
			Intent intent = new Intent(mContext, HuizongshujuActivity.class);
			intent.putExtra("employeeId", employeeId);
			// The employee and the fixed flag 99 are passed unchanged to HuizongshujuActivity.
			intent.putExtra("flag", 99);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@ViewInject(R.id.tv_date)
	private TextView tv_date;
	@ViewInject(R.id.gv_calendar)
	private MyGridView gv_calendar;
	@ViewInject(R.id.tv_gongdanhao)
	private TextView tv_gongdanhao;

	@ViewInject(R.id.tv_address)
	private TextView tv_address;

	@ViewInject(R.id.tv_productionName)
	private TextView tv_productionNamedate;

	@ViewInject(R.id.tv_huizongshuju)
	private TextView tv_huizongshuju;

	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;

	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;

	@ViewInject(R.id.mScrollView)
	private MyScrollView mScrollView;

	@ViewInject(R.id.tv_weikaitong)
	private TextView tv_weikaitong;

	@ViewInject(R.id.lv_production)
	private MyListView lv_production;

	@ViewInject(R.id.rl_nodata)
	private RelativeLayout rl_nodata;

	@ViewInject(R.id.tv_productionNumber)
	private TextView tv_productionNumber;

	@Override
	protected void lazyLoad() {

	}

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter(Constant.MY_PIECEWORK);
		// The broadcast's action must equal Constant.MY_PIECEWORK to reach this receiver.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		// The receiver is unregistered with the same context used to register it in onCreateView,
		// so each created view unregisters once.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Constant.MY_PIECEWORK.equals(intent.getAction()) && cu != null) {
				// The current year and month are joined with "-" and compared as a string with the
				// shown month. If they match, today's list is reloaded. Otherwise the first cell
				// is marked and the list for the shown month's first day is loaded.
				String Year = DateUtil.getYear() + "-" + DateUtil.getMonth();
				if (cu.getYearAndmonth().equals(Year)) {
					getProduction_day_list(DateUtil.getDateString());
				} else {
					adapter.updateTextView(cu.getCurStartIndex());
					getProduction_day_list(cu.getYearAndmonth() + "-01");
				}
			}
		}
	}

	/**
	 * 日生产列表
	 */
	private void getProduction_day_list(String day) {
		// Each call builds a new HttpResult that shows the loading text and reports back to
		// mHandler; employeeId may be null if it was never passed in.
		new HttpResult(mContext, mHandler, "加载中...").getProduction_day_list(Constant.sign, Constant.access_token, day, employeeId, "1");
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message 198 is handled; any other message is dropped.
			if (msg.what == 198) {
				
				AppProductionListEntity aple = (AppProductionListEntity) msg.obj;
				// A null result leaves both the list and the no-data layout as they were.
				if (null==aple) {
					return;
				}
				if (aple.isSuccess()) {//有数据
					//刷新计件列表
					lv_production.setVisibility(View.VISIBLE);
					rl_nodata.setVisibility(View.GONE);
					if (pAdapter != null) {
						pAdapter.clear();
					}
					// The old items are cleared first, so the list holds only the newly fetched
					// day's items.
					pAdapter.setLocalList(aple.getResult().getProductionItems(), true);
				} else {//无数据
					// An unsuccessful result hides the list and shows the no-data layout, and the
					// adapter's items are kept.
					lv_production.setVisibility(View.GONE);
					rl_nodata.setVisibility(View.VISIBLE);
					
				}
			}
		}

	};

}
