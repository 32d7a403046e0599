/*
 * Shows a month calendar for one employee and, below it, the production list for the chosen day,
 * loaded from the server. The employee id and an initial "year-month-day" date arrive through the
 * constructor or the argument bundle, and onCreateView parses them before building the first
 * calendar grid. Day clicks, month paging and two broadcast actions each call
 * getProduction_day_list, which starts a request on mHandler; the handler's case 198 then fills or
 * hides the list. The calendar and the list are visible only while Constant.isProduction is true;
 * otherwise the tv_weikaitong text is shown instead.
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
import com.solrora.dotdoublehr.bean.AppProductionListBean;
import com.solrora.dotdoublehr.entity.AppProductionListEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DateUtil;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.List;

/**
 * 计量界面
 */
public class JiLiangFragment extends BaseFragment {
	private View view;
	private CalendarAdapter calV = null;
	@ViewInject(R.id.flipper)
	private ViewFlipper flipper = null;
	private MyGridView gridView = null;
	/**
	 * Month offset from year_c/month_c passed to every new CalendarAdapter; paging changes it by
	 * one, and because it is a field it survives a rebuilt view.
	 */
	private int jumpMonth = 0;
	private int jumpYear = 0;
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	/**
	 * Never reassigned in this class, so it stays 0 and each new grid is added at flipper index 1.
	 */
	private int gvFlag = 0;
	@ViewInject(R.id.tv_date)
	private TextView tv_date;
	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month;
	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month;
	@ViewInject(R.id.bt_chakanjiaban)
	private Button bt_chakanjiaban;

	@ViewInject(R.id.tv_productionNumber)
	private TextView tv_productionNumber;
	@ViewInject(R.id.tv_gongdanhao)
	private TextView tv_gongdanhao;
	@ViewInject(R.id.tv_productionName)
	private TextView tv_productionNamedate;
	@ViewInject(R.id.tv_address)
	private TextView tv_address;
	@ViewInject(R.id.tv_woke_time)
	private TextView tv_woke_time;
	@ViewInject(R.id.lv_production)
	private MyListView lv_production;
	private String employeeId = null;
	private ProductionListAdapter pAdapter;
	@ViewInject(R.id.rl_nodata)
	private RelativeLayout rl_nodata;
	@ViewInject(R.id.mScrollView)
	private ScrollView mScrollView;
	@ViewInject(R.id.tv_weikaitong)
	private TextView tv_weikaitong;
	@ViewInject(R.id.tv_huizongshuju)
	private TextView tv_huizongshuju;
	private String appointDate = null;

	public JiLiangFragment() {
	}

	/**
	 * appointDate must have at least three "-"-separated numeric parts, or parsing throws. The
	 * values also go into the argument bundle so that a copy made with the no-argument constructor
	 * can restore them in onCreateView.
	 */
	public JiLiangFragment(String employeeId, String appointDate) {
		super();
		this.employeeId = employeeId;
		this.appointDate = appointDate;
		year_c = Integer.parseInt(appointDate.split("-")[0]);
		month_c = Integer.parseInt(appointDate.split("-")[1]);
		day_c = Integer.parseInt(appointDate.split("-")[2]);
		Bundle args = new Bundle();
		args.putString("employeeId", employeeId);
		args.putString("appointDate", appointDate);
		setArguments(args);
	}

	private MyReceiver myReceiver = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_piecework, null);
		mContext = getActivity();
		// A null appointDate means the fragment was built without the two-argument constructor, so
		// the fields are rebuilt from the bundle.
		if (appointDate == null && getArguments() != null) {
			employeeId = getArguments().getString("employeeId");
			appointDate = getArguments().getString("appointDate");
			year_c = Integer.parseInt(appointDate.split("-")[0]);
			month_c = Integer.parseInt(appointDate.split("-")[1]);
			day_c = Integer.parseInt(appointDate.split("-")[2]);
		}
		// Injection must come before rigiterBroadcast and init, because both use the injected
		// views.
		ViewUtils.inject(this, view);
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		// Clears any earlier grid so the flipper holds only the one added below.
		flipper.removeAllViews();
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c);
		addGridView();
		gridView.setAdapter(calV);
		flipper.addView(gridView, 0);
		// This is a plain string comparison, so appointDate must use the same format as
		// DateUtil.getDateString. The selected position is offset by getDayOfWeek: for example,
		// day 5 with an offset of 3 highlights position 7.
		if (!appointDate.equals(DateUtil.getDateString())) {// 不是今天
			calV.updateTextView(calV.getDayOfWeek() + day_c - 1);// 自定义指定选中具体哪天
		}
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		// The adapter is created before the request starts; the rows arrive later through
		// mHandler.
		pAdapter = new ProductionListAdapter(mContext, 1);
		getProduction_day_list(appointDate);
		lv_production.setAdapter(pAdapter);
		if (Constant.isProduction) {// 如果进入工作状态
			mScrollView.setVisibility(View.VISIBLE);
			tv_weikaitong.setVisibility(View.GONE);
		} else {// 未进入工作状态
			mScrollView.setVisibility(View.GONE);
			tv_weikaitong.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 添加gridview
	 */
	private void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		WindowManager windowManager = mContext.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int Width = display.getWidth();
		int Height = display.getHeight();
		gridView = new MyGridView(mContext);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(50);
		gridView.setClipChildren(false);
		// Narrower columns are used only on a display of exactly 720x1280; every other size keeps
		// 50.
		if (Width == 720 && Height == 1280) {
			gridView.setColumnWidth(40);
		}
		gridView.setGravity(Gravity.CENTER);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(2);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 点击任何一个item，得到这个item的日期(排除点击的是周日到周六(点击不响应))
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				// This accepts a position only if it lies between startPosition-7 and
				// endPosition-7. For example, with start 10 and end 40, positions 3 to 33 respond
				// and the rest are ignored.
				if (startPosition <= position + 7 && position <= endPosition - 7) {
					// Takes the text before the first "." of the cell's date as the day number.
					String scheduleDay = calV.getDateByClickItem(position)
							.split("\\.")[0]; // 这一天的阳历
					String scheduleYear = calV.getShowYear();
					String scheduleMonth = calV.getShowMonth();
					getProduction_day_list(scheduleYear + "-" + scheduleMonth
							+ "-" + scheduleDay);
					calV.updateTextView(position);
				}
			}
		});
		// Every call builds a new grid and replaces the gridView field, so callers must set the
		// adapter and add the grid to the flipper afterwards.
		gridView.setLayoutParams(params);
	}

	/**
	 * 下一个月
	 * 
	 * @param gvFlag
	 */
	private void enterNextMonth(int gvFlag) {
		addGridView(); // 添加一个gridView
		jumpMonth++; // 下一个月
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c);
		gridView.setAdapter(calV); // 设置日历适配器
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth()); // 更新日期
		// The new grid goes after the current one so showNext moves to it; removeViewAt(0) then
		// drops the old grid, leaving one child.
		flipper.addView(gridView, gvFlag + 1);
		// 如果不是同一个最新日期，就设置演示的位置
		if (!tv_date.getText().toString()
				.equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
			calV.updateTextView(calV.getDayOfWeek());
			getProduction_day_list(calV.getShowYear() + "-"
					+ calV.getShowMonth() + "-" + "01");
		} else {// 回到本月时加载今天，与高亮的今天一致
			getProduction_day_list(DateUtil.getDateString());
		}
		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);
	}

	/**
	 * 上一个月
	 * 
	 * @param gvFlag
	 */
	private void enterPrevMonth(int gvFlag) {
		addGridView(); // 添加一个gridView
		jumpMonth--; // 上一个月
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth()); // 更新日期
		// Same order as in enterNextMonth: add at index 1, then animate and remove the old grid at
		// index 0.
		flipper.addView(gridView, gvFlag + 1);
		// 如果不是同一个最新日期，就设置演示的位置
		if (!tv_date.getText().toString()
				.equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
			calV.updateTextView(calV.getDayOfWeek());
			getProduction_day_list(calV.getShowYear() + "-"
					+ calV.getShowMonth() + "-" + "01");
		} else {// 回到本月时加载今天，与高亮的今天一致
			getProduction_day_list(DateUtil.getDateString());
		}
		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_right_out));
		flipper.showPrevious();
		flipper.removeViewAt(0);
	}

	/**
	 * These clicks are bound by ViewUtils.inject.
	 */
	@OnClick({ R.id.tv_last_month, R.id.tv_next_month, R.id.bt_chakanjiaban })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_last_month:
			enterPrevMonth(gvFlag);
			break;
		case R.id.tv_next_month:
			enterNextMonth(gvFlag);
			break;
		case R.id.bt_chakanjiaban:
			// Opens the summary screen for this employee with the extra flag set to 99.
			Intent intent = new Intent(mContext, HuizongshujuActivity.class);
			intent.putExtra("employeeId", employeeId);
			intent.putExtra("flag", 99);
			startActivity(intent);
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
		// Priority affects only ordered broadcasts.
		filter.setPriority(1000);
		filter.addAction(Constant.MY_PIECEWORK);
		filter.addAction(Constant.MY_MINE);
		// The receiver is registered on the activity context, so onDestroyView must unregister it;
		// each onCreateView registers a new one.
		mContext.registerReceiver(myReceiver, filter);
	}

	/**
	 * 广播类
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions take the same path: reload today when the current month is shown,
			// otherwise reload day 01 of the shown month.
			if (Constant.MY_PIECEWORK.equals(intent.getAction())
					|| Constant.MY_MINE.equals(intent.getAction())) {
				if (Constant.isProduction) {
					if (tv_date.getText().toString().equals(DateUtil.getYear()+"-"+DateUtil.getMonth())) {
						// Passes -1 before loading today's data.
						calV.updateTextView(-1);
						getProduction_day_list(DateUtil.getDateString());
					} else {
						if (calV != null) {
							calV.updateTextView(calV.getDayOfWeek());
							getProduction_day_list(calV.getShowYear() + "-"
									+ calV.getShowMonth() + "-" + "01");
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
	/**
	 * 注销掉注册广播
	 */
	@Override
	public void onDestroyView() {
		if (myReceiver != null) {
			// Unregisters before super so the receiver registered in onCreateView is not left on
			// the activity.
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}

	/**
	 * Created with no Looper argument, so it runs on the thread that constructs the fragment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The message object must be an AppProductionListEntity; a null entity leaves the
			// views unchanged.
			case 198:
				AppProductionListEntity apEntity = (AppProductionListEntity) msg.obj;
				if (apEntity != null) {
					if (apEntity.isSuccess()) {
						lv_production.setVisibility(View.VISIBLE);
						rl_nodata.setVisibility(View.GONE);
						List<AppProductionListBean> appProductionList = apEntity
								.getAppProductionList();
						if (pAdapter != null) {
							// Clears the old rows so the new day's list replaces them instead of
							// being appended.
							pAdapter.clear();
						}
						pAdapter.setLocalList(appProductionList, true);
					} else {// 没数据
						// A result that is not successful hides the list and shows the no-data
						// panel.
						lv_production.setVisibility(View.GONE);
						rl_nodata.setVisibility(View.VISIBLE);
					}
				}
				break;
			}
		}
	};

	/**
	 * 我的计量-获取计量及任务列表
	 */
	private void getProduction_day_list(String day) {
		// Each call makes a new HttpResult bound to mHandler, so a result for an earlier day can
		// still reach the list after a newer request has started.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getProduction_day_list(Constant.sign,
				Constant.access_token, day, employeeId);
	}
}
