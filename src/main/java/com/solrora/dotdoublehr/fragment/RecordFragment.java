/*
 * Shows one employee's attendance events for one day, under a month calendar kept in a
 * ViewFlipper. appointDate comes from the constructor or the arguments and is split into year_c,
 * month_c and day_c. Those values stay fixed while jumpMonth counts months away from them, and
 * each month change builds a new CalendarAdapter and GridView from them. Day taps, the month
 * buttons and broadcasts all call getRcordDayData; the reply arrives on mHandler, which refills
 * pAdapter. The layout is the piece-work one, so init() relabels its five fields for events, and
 * Constant.isRecord decides whether the content or the not-enabled text is visible.
 */
package com.solrora.dotdoublehr.fragment;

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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.HuizongshujuActivity;
import com.solrora.dotdoublehr.adapter.CalendarAdapter;
import com.solrora.dotdoublehr.adapter.ProductionListAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppRecordListBean;
import com.solrora.dotdoublehr.entity.AppRecordDayDataEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DateUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.List;

/**
 * 考勤记录 Fragment
 * 
 * 
 */
public class RecordFragment extends BaseFragment {


	/**
	 * init and both month methods each assign a new adapter here, so calV is the adapter of the
	 * grid built most recently.
	 */
	private CalendarAdapter calV = null;
	@ViewInject(R.id.flipper)
	private ViewFlipper flipper = null;
	private MyGridView gridView = null;
	// 跳转月份 和 跳转年份，用来计算当前时间
	private int jumpMonth = 0;
	private int jumpYear = 0;
	// 默认日期
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	// 判断GridView显示第几个
	private int gvFlag = 0;

	@ViewInject(R.id.mScrollView)
	private ScrollView mScrollView;
	@ViewInject(R.id.bt_chakanjiaban)
	private Button bt_chakanjiaban;
	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;
	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;
	@ViewInject(R.id.tv_date)
	private TextView tv_date;
	@ViewInject(R.id.rl_nodata)
	private RelativeLayout rl_nodata;
	@ViewInject(R.id.lv_production)
	private MyListView lv_production;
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
	@ViewInject(R.id.tv_weikaitong)
	private TextView tv_weikaitong;

	@ViewInject(R.id.tv_label1)
	private TextView tv_label1;
	@ViewInject(R.id.tv_label2)
	private TextView tv_label2;
	@ViewInject(R.id.tv_label3)
	private TextView tv_label3;
	@ViewInject(R.id.tv_label4)
	private TextView tv_label4;
	@ViewInject(R.id.tv_label5)
	private TextView tv_label5;

	private View view;
	private ProductionListAdapter pAdapter;

	private String employeeId = null;
	private String appointDate = null;

	private MyReceiver myReceiver = null;

	public RecordFragment() {
	}

	/**
	 * appointDate must have three numeric parts separated by "-". Fewer parts throw
	 * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException. The raw
	 * string also goes into the Bundle so that a recreated instance can parse it again in
	 * onCreateView.
	 */
	public RecordFragment(String employeeId, String appointDate) {
		this.employeeId = employeeId;
		this.appointDate = appointDate;
		this.year_c = Integer.parseInt(appointDate.split("-")[0]);
		this.month_c = Integer.parseInt(appointDate.split("-")[1]);
		this.day_c = Integer.parseInt(appointDate.split("-")[2]);
		Bundle args = new Bundle();
		args.putString("employeeId", employeeId);
		args.putString("appointDate", appointDate);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_piecework, null);
		mContext = getActivity();
		// Same parsing as the constructor, for an instance created without arguments; appointDate
		// has to be present in the Bundle, because split is called on it directly.
		if (appointDate == null && getArguments() != null) {
			employeeId = getArguments().getString("employeeId");
			appointDate = getArguments().getString("appointDate");
			this.year_c = Integer.parseInt(appointDate.split("-")[0]);
			this.month_c = Integer.parseInt(appointDate.split("-")[1]);
			this.day_c = Integer.parseInt(appointDate.split("-")[2]);
		}
		ViewUtils.inject(this,view);
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		tv_label1.setText("事件名称:");
		tv_label2.setText("事件时间:");
		tv_label3.setText("事件描述:");
		tv_label4.setText("工作时间:");
		tv_label5.setText("工作地点:");

		// Empties the flipper so that the grid built below becomes its only child, at index 0.
		flipper.removeAllViews();
		// 保存当前日期
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c);

		addGridView();
		gridView.setAdapter(calV);
		flipper.addView(gridView, 0);
		
		// A cell is selected only when appointDate is not today, at position getDayOfWeek() +
		// day_c - 1; for example, 3 and 10 give cell 12.
		if (!appointDate.equals(DateUtil.getDateString())) {
			calV.updateTextView(calV.getDayOfWeek()+day_c-1);
		}
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());

		pAdapter = new ProductionListAdapter(mContext, 2);
		
		getRcordDayData(appointDate);
		
		lv_production.setAdapter(pAdapter);
		// Content and the not-enabled text are toggled after the request is sent, so the request
		// goes out even when Constant.isRecord is false.
		if (Constant.isRecord) {
			mScrollView.setVisibility(View.VISIBLE);
			tv_weikaitong.setVisibility(View.GONE);
		} else {
			mScrollView.setVisibility(View.GONE);
			tv_weikaitong.setVisibility(View.VISIBLE);
		}
	}

	// 添加GridView
	private void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// mContext is used as the source of the WindowManager, so it must be the hosting activity,
		// which onCreateView assigns from getActivity().
		WindowManager windowManager = mContext.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int Width = display.getWidth();
		int Height = display.getHeight();
		gridView = new MyGridView(mContext);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(50);
		gridView.setClipChildren(false);
		// Columns are 50 wide except on a 720×1280 display, where the width is set to 40.
		if (Width == 720 && Height == 1280) {
			gridView.setColumnWidth(40);
		}
		gridView.setGravity(Gravity.CENTER);
		// 去除gridView边框
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(2);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				//大于7的目的是  在上次选中的日期和本次选中的日期在同一行时 防止阴影位置改变
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				// A tap is handled only when startPosition <= position + 7 and position <=
				// endPosition - 7; for example, with endPosition 40, taps on positions above 33
				// are ignored.
				if (startPosition <= position + 7&& position <= endPosition - 7) {
					// The text before the first "." from getDateByClickItem is used as the day; it
					// is joined with the shown year and month to form the request date.
					String scheduleDay = calV.getDateByClickItem(position).split(
							"\\.")[0]; // 这一天的阳历
					String scheduleYear = calV.getShowYear();
					String scheduleMonth = calV.getShowMonth();
					getRcordDayData(scheduleYear+"-"+scheduleMonth+"-"+scheduleDay);
					calV.updateTextView(position);
				}
			}
		});

		gridView.setLayoutParams(params);
	}

	// 跳转下一个月
	private void enterNextMonth(int gvFlag) {
		// addGridView replaces the gridView field with a new grid that already has its tap
		// listener, so the adapter created next is attached to that new grid.
		addGridView(); // 添加一个gridView
		jumpMonth++; // 下一个月

		calV = new CalendarAdapter(mContext,jumpMonth, jumpYear, year_c, month_c,
				day_c);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		gvFlag++;
		// For any month other than the current one, the first-day cell is selected and day one is
		// loaded. OnClick requests that day again after this returns, or today in the current month.
		if (!tv_date.getText().toString().equals(DateUtil.getYear()+"-"+DateUtil.getMonth())) {
			calV.updateTextView(calV.getDayOfWeek());
			getRcordDayData(calV.getShowYear()+"-"+calV.getShowMonth()+"-01");
		}
		// The new grid goes after the current one, showNext() moves to it, and removing index 0
		// leaves the flipper with a single child again.
		flipper.addView(gridView, gvFlag);

		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);
	}

	// 跳转上一个月
	private void enterPrevMonth(int gvFlag) {
		addGridView(); // 添加一个gridView
		jumpMonth--; // 上一个月

		calV = new CalendarAdapter(mContext,jumpMonth, jumpYear, year_c, month_c,
				day_c);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		gvFlag++;
		// The new grid goes in at index 1. showPrevious() from index 0 wraps around to that last
		// child, and removing index 0 then drops the old grid.
		flipper.addView(gridView, gvFlag);
		if (!tv_date.getText().toString().equals(DateUtil.getYear()+"-"+DateUtil.getMonth())) {
			calV.updateTextView(calV.getDayOfWeek());
			getRcordDayData(calV.getShowYear()+"-"+calV.getShowMonth()+"-01");
		}
		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_out));
		flipper.showPrevious();
		flipper.removeViewAt(0);
	}

	@OnClick({R.id.tv_last_month,R.id.tv_next_month,R.id.bt_chakanjiaban})
	public void OnClick(View v) {
		switch (v.getId()) {
			case R.id.tv_last_month:
				
				enterPrevMonth(gvFlag);
				// 回到本月时加载今天，与高亮的今天一致
				getRcordDayData(tv_date.getText().toString().equals(DateUtil.getYear()+"-"+DateUtil.getMonth())
						? DateUtil.getDateString() : calV.getShowYear()+"-"+calV.getShowMonth()+"-01");
			break;
			default:
			break;
			case R.id.tv_next_month:
				
				// After the month method returns, the same choice of today or the first day is
				// requested again, based on the title it set.
				enterNextMonth(gvFlag);
				getRcordDayData(tv_date.getText().toString().equals(DateUtil.getYear()+"-"+DateUtil.getMonth())
						? DateUtil.getDateString() : calV.getShowYear()+"-"+calV.getShowMonth()+"-01");
			break;
			// Opens HuizongshujuActivity for the same employee and passes 66 as the "flag" extra.
			case R.id.bt_chakanjiaban:
				Intent intent = new Intent(mContext, HuizongshujuActivity.class);
				intent.putExtra("employeeId", employeeId);
				intent.putExtra("flag", 66);
				startActivity(intent);
			break;
		}
	}

	/**
	 * 注册广播接收者
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		// Two actions, MY_RECORD and MY_MINE, are accepted here, and MyReceiver treats both the
		// same way.
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction(Constant.MY_RECORD);
		filter.addAction(Constant.MY_MINE);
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
			if (Constant.MY_RECORD.equals(intent.getAction()) 
					|| Constant.MY_MINE.equals(intent.getAction())) {
				if (Constant.isRecord) {
					// When the title shows the current month, -1 is passed to updateTextView and
					// today's data is requested. For any other month, the first-day cell is
					// selected and the first day is requested. Visibility is reset from
					// Constant.isRecord on every matching broadcast, so a change to that flag
					// shows up here.
					if (tv_date.getText().toString().equals(DateUtil.getYear()+"-"+DateUtil.getMonth())) {
						calV.updateTextView(-1);
						getRcordDayData(DateUtil.getDateString());
					} else {
						if (calV != null) {
							calV.updateTextView(calV.getDayOfWeek());
							getRcordDayData(calV.getShowYear()+"-"+calV.getShowMonth()+"-01");
						}
					}
					mScrollView.setVisibility(View.VISIBLE);
					tv_weikaitong.setVisibility(View.GONE);
				} else {
					mScrollView.setVisibility(View.GONE);
					tv_weikaitong.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void getRcordDayData(String date) {
		// Each call builds a new HttpResult bound to mHandler; the handler below reacts only to
		// message code 251.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getRcordDayData(Constant.sign, Constant.access_token, date, employeeId);
	}


	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 251:
					// On success the list is shown and its contents replaced with the returned
					// records. On failure the no-data layout is shown instead. A null entity
					// changes nothing.
					AppRecordDayDataEntity appEntity = (AppRecordDayDataEntity) msg.obj;
					if (appEntity != null) {
						if (appEntity.isSuccess()) {
							lv_production.setVisibility(View.VISIBLE);
							rl_nodata.setVisibility(View.GONE);
							List<AppRecordListBean> appList = appEntity.getAppRecordList();
							if (pAdapter != null) {
								pAdapter.clear();
							}
							pAdapter.setLocalList(appList, true);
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
