/*
 * Shows a month calendar grid and, under it, one employee's production entries for a single day.
 * onCreateView restores employeeId, appointDate and isToAppointDate from the arguments when the
 * fields are empty, injects the views, registers a broadcast receiver and builds the calendar in
 * init(). The month buttons and the receiver move the selection and request a day's list through
 * getProduction_day_list; the reply arrives on mHandler, which refills pAdapter. The receiver is
 * registered in onCreateView and unregistered in onDestroyView, so those two steps must stay
 * paired.
 */
package com.solrora.dotdoublehr.fragment;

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
import com.solrora.dotdoublehr.activity.HuizongshujuActivity;
import com.solrora.dotdoublehr.adapter.MyGraidViewAdapter;
import com.solrora.dotdoublehr.adapter.ProductionListAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppProductionListBean;
import com.solrora.dotdoublehr.entity.AppProductionListEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.CalendarUtil;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DateUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.MyScrollView;

import java.util.List;

/**
 * 计件日历  Fragment
 *
 *
 */
public class PieceWorkFragment extends BaseFragment {

	/**
	 * The click handler uses cu and adapter without null checks, so it relies on init() having
	 * taken the Constant.isProduction branch; the receiver skips its work while cu is null.
	 */
	@ViewInject(R.id.mScrollView)
	private MyScrollView mScrollView;
	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;
	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;
	@ViewInject(R.id.tv_date)
	private TextView tv_date;
	@ViewInject(R.id.gv_calendar)
	private MyGridView gv_calendar;
	@ViewInject(R.id.tv_woke_time)
	private TextView tv_woke_time;
	@ViewInject(R.id.tv_gongdanhao)
	private TextView tv_gongdanhao;
	@ViewInject(R.id.tv_productionName)
	private TextView tv_productionNamedate;
	@ViewInject(R.id.tv_address)
	private TextView tv_address;
	@ViewInject(R.id.tv_productionNumber)
	private TextView tv_productionNumber;
	@ViewInject(R.id.tv_huizongshuju)
	private TextView tv_huizongshuju;
	@ViewInject(R.id.lv_production)
	private MyListView lv_production;
	@ViewInject(R.id.rl_nodata)
	private RelativeLayout rl_nodata;
	@ViewInject(R.id.tv_weikaitong)
	private TextView tv_weikaitong;
	private View view;
	private CalendarUtil cu;
	// 记录每天的日期
	private int date[];
	// 当前日期
	private int day;
	private String day1 = null;
	private MyGraidViewAdapter adapter;
	private ProductionListAdapter pAdapter;

	private String employeeId = null;
	private String appointDate = null;
	private boolean isToAppointDate = false;

	private MyReceiver myReceiver = null;

	public PieceWorkFragment() {
	}

	/**
	 * Keeps the values both in fields and in the argument Bundle: when the system recreates the
	 * fragment it uses the no-argument constructor, and only the Bundle carries the values back to
	 * onCreateView.
	 */
	public PieceWorkFragment(String employeeId, String appointDate, boolean isToAppointDate) {
		this.employeeId = employeeId;
		this.appointDate = appointDate; 
		this.isToAppointDate = isToAppointDate;
		Bundle args = new Bundle();
		args.putString("employeeId", employeeId);
		args.putString("appointDate", appointDate);
		args.putBoolean("isToAppointDate", isToAppointDate);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_piecework, null);
		mContext = getActivity();
		// A null appointDate means the three-argument constructor did not run on this instance, so
		// all three values are read from the arguments; a Bundle without appointDate leaves it
		// null.
		if (appointDate == null && getArguments() != null) {
			employeeId = getArguments().getString("employeeId");
			appointDate = getArguments().getString("appointDate");
			isToAppointDate = getArguments().getBoolean("isToAppointDate");
		}
		// init() reads the annotated views, so injection has to come before it.
		ViewUtils.inject(this,view);
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		if (Constant.isProduction) {
			// 保存当前日期
			cu = new CalendarUtil(appointDate);
			// date holds the day number of each grid cell, and the selection loop below searches
			// it starting at the month's start index.
			date = cu.calculateDate();

			adapter = new MyGraidViewAdapter(mContext, cu);
			gv_calendar.setAdapter(adapter);

			// pAdapter is created before the first request so that mHandler has a list to fill
			// when the reply comes back.
			pAdapter = new ProductionListAdapter(mContext, 1);

			getProduction_day_list(appointDate);

			lv_production.setAdapter(pAdapter);

			if (isToAppointDate) {
				// Assumes calculateDate() returns at least 42 entries (six rows of seven cells); a
				// shorter array throws ArrayIndexOutOfBoundsException. The first cell from the
				// month's start index whose number equals cu.getDayOfMonth() is passed to
				// updateTextView.
				for (int i = cu.getCurStartIndex(); i < 42; i++) {
					if (cu.getDayOfMonth() == date[i]) {
						adapter.updateTextView(i);
						break;
					}
				}
			}
		} else {
			// With Constant.isProduction false, cu, the calendar adapter and pAdapter are never
			// created, and only the not-enabled text is visible.
			mScrollView.setVisibility(View.GONE);
			tv_weikaitong.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({R.id.tv_last_month,R.id.tv_next_month,R.id.tv_huizongshuju})
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.tv_last_month:

				// After the month moves, the title and grid are refreshed, the month's first cell
				// (getCurStartIndex) is highlighted, and the request string is getYearAndmonth()
				// followed by "-01", so the first day of the new month is loaded.
				cu.clickLeftMonth();

				tv_date.setText(cu.getYearAndmonth());
				adapter.freshen(cu.calculateDate());
				adapter.updateTextView(cu.getCurStartIndex());
				getProduction_day_list(cu.getYearAndmonth() + "-01");
			break;
			default:
			break;
			case R.id.tv_next_month:
				cu.clickRightMonth();
				tv_date.setText(cu.getYearAndmonth());
				adapter.freshen(cu.calculateDate());
				adapter.updateTextView(cu.getCurStartIndex());
				getProduction_day_list(cu.getYearAndmonth() + "-01");
			break;
			// Opens HuizongshujuActivity for the same employee and passes 99 as the "flag" extra.
			case R.id.tv_huizongshuju:
				Intent intent = new Intent(mContext, HuizongshujuActivity.class);
				intent.putExtra("employeeId", employeeId);
				intent.putExtra("flag", 99);
				startActivity(intent);
			break;
		}
	}


	/**
	 * 注册广播接收者
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter(Constant.MY_PIECEWORK);
		// The filter matches only Constant.MY_PIECEWORK; priority 1000 affects only the order in
		// which ordered broadcasts reach this receiver.
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}

	/**
	 * 广播接受者  刷新数据
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Constant.MY_PIECEWORK.equals(intent.getAction()) && cu != null) {
				// If the shown month equals the current year and month joined with "-", today's
				// list is requested. Otherwise the first-day cell is highlighted and the first day
				// of the shown month is requested. The match depends on getYearAndmonth() using
				// the same text form as DateUtil.
				if (cu.getYearAndmonth().equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
					getProduction_day_list(DateUtil.getDateString());
				} else {
					adapter.updateTextView(cu.getCurStartIndex());
					getProduction_day_list(cu.getYearAndmonth() + "-01");
				}
			}
		}
	}

	private void getProduction_day_list(String date) {
		// Each call creates a new HttpResult bound to mHandler with a loading message; the handler
		// below acts only on message code 198.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getProduction_day_list(Constant.sign, Constant.access_token, date, employeeId);
	}


	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 198:
					// On success the list is shown and its contents replaced with the returned
					// entries. On failure the no-data layout is shown in its place. A null entity
					// leaves both views as they were.
					AppProductionListEntity apEntity = (AppProductionListEntity) msg.obj;
					if (apEntity != null) {
						if (apEntity.isSuccess()) {
							lv_production.setVisibility(View.VISIBLE);
							rl_nodata.setVisibility(View.GONE);
							List<AppProductionListBean> appProductionList = apEntity.getAppProductionList();
							if (pAdapter != null) {
								pAdapter.clear();
							}
							pAdapter.setLocalList(appProductionList, true);
						} else {
							lv_production.setVisibility(View.GONE);
							rl_nodata.setVisibility(View.VISIBLE);
						}
					}
				break;

				default:
				break;
			}
		}
	};
}
