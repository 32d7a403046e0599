/*
 * Shows a one-month calendar grid for one employee and, for the chosen day, fetches that day's
 * shift plan and lists it under the grid. The base year, month and day come from appointDate,
 * which Instance sets and onCreateView restores from the arguments. jumpMonth then counts the
 * months moved from that base. Each move builds a new CalendarAdapter and grid, swaps them into
 * the ViewFlipper and reloads the plan. Each request is made for workDay, so the refresh broadcast
 * can repeat the last one, and replies arrive on mHandler, which fills or hides the list.
 */
package com.solrora.dotdoublehr_v1.fragment;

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
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.adapter.CalendarAdapter;
import com.solrora.dotdoublehr_v1.adapter.ShiftPlanAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanDayEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * @Use排班
 */
public class SchedulingFragment extends BaseFragment {
	
	private View view;
	/**
	 * Set only after the view is inflated and injected, so lazyLoad cannot send a request whose
	 * reply would touch views that are not yet bound.
	 */
	private boolean isPrepared;
	private CalendarAdapter calV = null;

	@ViewInject(R.id.flipper)
	private ViewFlipper flipper = null;
	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;
	@ViewInject(R.id.tv_date)
	private TextView tv_date;
	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;
	@ViewInject(R.id.ll_view)
	private View ll_view;
	@ViewInject(R.id.rl_data)
	private RelativeLayout rl_data;
	@ViewInject(R.id.lv_classes)
	private MyListView lv_classes;
	
	private ShiftPlanAdapter adapter1;

	private MyGridView gridView = null;
	/**
	 * Month offset from year_c/month_c passed to every CalendarAdapter. Moving to the next month
	 * adds one and moving back subtracts one; Loading resets it to 0. jumpYear is passed along and
	 * is only ever reset to 0 here.
	 */
	private int jumpMonth = 0;
	private int jumpYear = 0;
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	/**
	 * Flipper index for new grids. It stays 0, so a month switch inserts at index 1 and then
	 * removes index 0.
	 */
	private int gvFlag = 0;
	private String appointDate = "";
	private String employeeSn = "";
	private String workDay = "";
	private MyReceiver myReceiver = null;
	
	/**
	 * The values are set on the instance and also saved in the arguments, so a fragment the system
	 * recreates without them can read them back in onCreateView. A non-empty appointDate must
	 * split on '-' into at least three numeric parts; otherwise the array index or parseInt
	 * throws.
	 */
	public static SchedulingFragment Instance(String employeeSn, String appointDate) {
		SchedulingFragment f= new SchedulingFragment();
		f.employeeSn = employeeSn;
		f.appointDate = appointDate;
		if (!StringUtil.isNull(appointDate)) {
			f.year_c = Integer.parseInt(appointDate.split("-")[0]);
	        f.month_c = Integer.parseInt(appointDate.split("-")[1]);
	        f.day_c = Integer.parseInt(appointDate.split("-")[2]);
		}
		f.workDay = appointDate;
		Bundle args = new Bundle();
		args.putString("employeeSn", employeeSn);
		args.putString("appointDate", appointDate);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_scheduling, null);
		mContext = getActivity();
		// Only a fragment recreated through the no-argument constructor still has an empty
		// appointDate; a kept instance keeps its selected workDay.
		if (getArguments() != null && StringUtil.isNull(appointDate)) {
			employeeSn = getArguments().getString("employeeSn");
			appointDate = getArguments().getString("appointDate");
			if (!StringUtil.isNull(appointDate)) {
				year_c = Integer.parseInt(appointDate.split("-")[0]);
				month_c = Integer.parseInt(appointDate.split("-")[1]);
				day_c = Integer.parseInt(appointDate.split("-")[2]);
			}
			workDay = appointDate;
		}
		// Must run before init, which uses the annotated views.
		ViewUtils.inject(this, view);
		rigiterBroadcast();
		init();
		isPrepared = true;
		// The first fetch happens here only if the fragment is already visible.
		lazyLoad();
		return view;
	}

	@Override
	protected void lazyLoad() {
		// Both the built view and visibility are required before workDay's plan is requested.
		if (!isPrepared || !isVisible) {
			return;
		}
		getShiftPlanDay(workDay);
	}

	/**
	 * Builds the first calendar for the base month (jumpMonth 0) and attaches the shift list
	 * adapter that mHandler fills later.
	 */
	private void init() {
		adapter1 = new ShiftPlanAdapter(mContext, 0);
		lv_classes.setAdapter(adapter1);
		flipper.removeAllViews();
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear,
				year_c, month_c, day_c, gvFlag);
		addGridView();
		gridView.setAdapter(calV);
		flipper.addView(gridView, gvFlag);
		// When appointDate is not today's date, the appointed day is highlighted at position
		// getDayOfWeek() + day_c - 1. getDayOfWeek is taken as the cell of day one, since the
		// month switches pair it with day 01. For example, 3 and day 10 give cell 12.
		if (!appointDate.equals(DateUtil.getDateString())) {
			calV.updateTextView(calV.getDayOfWeek() + day_c - 1);
		}
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
	}
	
	/**
	 * Public reset to the base month. It matches init, but it also clears jumpMonth and jumpYear,
	 * paints the flipper white and requests workDay's plan. That day may be one picked earlier
	 * rather than appointDate.
	 */
	public void Loading() {
		tv_date.setText("");
		jumpMonth = 0;
		jumpYear = 0;
		flipper.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		flipper.removeAllViews();
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear,
				year_c, month_c, day_c, gvFlag);
		addGridView();
		gridView.setAdapter(calV);
		flipper.addView(gridView, gvFlag);
		if (!appointDate.equals(DateUtil.getDateString())) {
			calV.updateTextView(calV.getDayOfWeek() + day_c - 1);
		}
		getShiftPlanDay(workDay);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
	}

	/**
	 * Replaces the gridView field with a new grid on every call, so callers must set its adapter
	 * and add it to the flipper afterwards.
	 */
	private void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		Display display = mContext.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		gridView = new MyGridView(mContext);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(50);
		gridView.setClipChildren(false);
		// Only an exact 720 by 1280 display gets the narrower columns.
		if (width == 720 && height == 1280) {
			gridView.setColumnWidth(40);
		}
		gridView.setGravity(Gravity.CENTER);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(2);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int startPositon = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				// A cell is handled only when startPositon - 7 <= position <= endPosition - 7;
				// taps outside that range send no request.
				if (startPositon <= position + 7 && position <= endPosition - 7) {
					// The day number is the cell text before the first '.'. workDay is stored
					// before the request so that a later refresh broadcast repeats this day.
					String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0];
					String scheduleYear = calV.getShowYear();
					String scheduleMonth = calV.getShowMonth();
					workDay = scheduleYear + "-" + scheduleMonth + "-" + scheduleDay;
					getShiftPlanDay(scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
					calV.updateTextView(position);
				}
			}
		});
		gridView.setLayoutParams(params);
	}

	@OnClick({R.id.tv_last_month, R.id.tv_next_month, 2131230784})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_last_month:
			enterPrevMonth(gvFlag);
			break;
		case R.id.tv_next_month:
			enterNextMonth(gvFlag);
			break;
		}
	}

	/**
	 * Adds the next month's grid at gvFlag + 1, animates to it and then removes index 0, so the
	 * flipper keeps a single grid. If the new month is the current one, today's plan loads;
	 * otherwise day 01 is highlighted and loaded.
	 */
	private void enterNextMonth(int gvFlag) {
		addGridView();
		jumpMonth++;
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c, 0);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		flipper.addView(gridView, gvFlag + 1);
		if (tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
			workDay = DateUtil.getDateString();
			getShiftPlanDay(workDay);
		} else {
			calV.updateTextView(calV.getDayOfWeek());
			workDay = calV.getShowYear() + "-" + calV.getShowMonth() + "-01";
			getShiftPlanDay(calV.getShowYear() + "-" + calV.getShowMonth() + "-01");
		}
		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);
	}

	private void enterPrevMonth(int gvFlag) {
		// No move back is made while the current month is shown. Otherwise the steps mirror
		// enterNextMonth with right-hand animations.
		if (tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
			return;
		}
		addGridView();
		jumpMonth--;
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c, 0);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		flipper.addView(gridView, gvFlag + 1);
		if (tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
			workDay = DateUtil.getDateString();
			getShiftPlanDay(workDay);
		} else {
			calV.updateTextView(calV.getDayOfWeek());
			workDay = calV.getShowYear() + "-" + calV.getShowMonth() + "-01";
			getShiftPlanDay(calV.getShowYear() + "-" + calV.getShowMonth() + "-01");
		}
		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_out));
		flipper.showPrevious();
		flipper.removeViewAt(0);
	}

	/**
	 * Each call registers a new receiver. onDestroyView unregisters it, so each view creation must
	 * be matched by one destruction.
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(1000);
		intentFilter.addAction(Constant.MY_ATTENDANCE);
		intentFilter.addAction(Constant.MY_MINE);
		intentFilter.addAction("SHIFTPLANPOST");
		mContext.registerReceiver(myReceiver, intentFilter);
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only SHIFTPLANPOST with a refresh extra of 2 reloads the plan. A missing extra reads
			// as 0, and the two other registered actions reach here but do nothing.
			if (intent.getAction().equals("SHIFTPLANPOST")) {
				int refresh = intent.getIntExtra("refresh", 0);
				if (refresh == 2) {
					getShiftPlanDay(workDay);
				}
			}
		}

	}

	@Override
	public void onDestroyView() {
		// Balances the registration made in onCreateView.
		if (myReceiver != null)
			mContext.unregisterReceiver(myReceiver);
		super.onDestroyView();
	}

	/**
	 * Each call starts a new request with a loading message. The reply comes back on mHandler as
	 * HttpConstant.SHIFTPLANDAY.
	 */
	private void getShiftPlanDay(String workday) {
		new HttpResult(mContext, mHandler, "加载中...").getShiftPlanDay(workday);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.SHIFTPLANDAY:
				AppShiftPlanDayEntity planDayEntity = (AppShiftPlanDayEntity) msg.obj;
				// A missing payload is ignored and leaves the list as it was.
				if (planDayEntity == null)
					return;
				if (planDayEntity.isSuccess()) {
					if (adapter1 != null) {
						adapter1.clear();
					}
					// A successful reply with no items hides only the list and leaves ll_view as
					// it was; a failed reply hides both.
					if (planDayEntity.getAppResult() != null && planDayEntity.getAppResult().size() > 0) {
						lv_classes.setVisibility(View.VISIBLE);
						ll_view.setVisibility(View.VISIBLE);
						adapter1.setLocalList(planDayEntity.getAppResult(), true);
					} else {
						lv_classes.setVisibility(View.GONE);
					}
				} else {
					lv_classes.setVisibility(View.GONE);
					ll_view.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		}
	};
	
}
