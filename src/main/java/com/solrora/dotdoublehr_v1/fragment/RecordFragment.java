/*
 * Shows one employee's records as a month calendar, with a pageable list of the record items for a
 * chosen day underneath. Instance parses the chosen date, and onCreateView asks for that day's
 * page 1. The first reply, a failure, a broadcast or a month change calls init, which builds the
 * calendar header into the pull list. Day clicks, month arrows, pull refresh and load more all set
 * workDay or pageNumber and call getRcordDayData. mHandler then marks the calendar days and fills
 * or extends the list. The flag field makes init run only once for each created view.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.activity.HuizongshujuActivity;
import com.solrora.dotdoublehr_v1.adapter.CalendarAdapter;
import com.solrora.dotdoublehr_v1.adapter.ProductionListAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppRecordItemListBean;
import com.solrora.dotdoublehr_v1.entity.AppRecordDayDataEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;

import java.util.List;

/**
 * @Description:成品记录
 */
public class RecordFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Injected from the fragment layout, then replaced in init by the flipper inside the calendar
	 * header; after each month change it again holds a single grid at index 0.
	 */
	@ViewInject(R.id.flipper)
	private ViewFlipper flipper = null;

	private MyGridView gridView = null;// 日历主体网格
	/**
	 * Adapter of the month on screen, replaced on every month change; day clicks, the date label
	 * and the summary button read the shown year and month from it.
	 */
	private CalendarAdapter calV = null;

	@ViewInject(R.id.tv_date)
	private TextView tv_date;

	private ScrollView mScrollView;

	private TextView tv_last_month;
	private TextView tv_next_month;
	private TextView tv_line;
	private RelativeLayout rl_list;

	private MyListView lv_piece;
	private TextView tv_huizongshuju;

	private Button bt_chakanjiaban;
	/**
	 * Month offset from year_c/month_c that is passed to CalendarAdapter: +1 per next month, -1
	 * per previous month; jumpYear is never changed here, so it stays 0.
	 */
	private int jumpMonth = 0;// 每次滑动，增加或减去一个月,默认为0
	private int jumpYear = 0;
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;

	/**
	 * Never changed; enterNextMonth and enterPrevMonth increment their own copy, so each new grid
	 * is inserted at index 1, behind the current one at 0.
	 */
	private int gvFlag = 0;

	private String appointDate = null;

	@ViewInject(R.id.ablv_refresh)
	private AbPullListView ablv_refresh;

	/**
	 * Page state shared by the pull-list listeners and mHandler; a page-"1" request resets both
	 * pageNumber and lastPage.
	 */
	private String employeeSn = "";
	private int pageNumber = 1;
	private boolean lastPage = false;

	/**
	 * Day whose items the list shows, in year-month-day text; refresh and load more request it
	 * again.
	 */
	private String workDay = "";
	private String month = "";
	private String year = "";
	private ProductionListAdapter pAdapter;

	/**
	 * True once init has built the header for the current view; onDestroyView clears it so a
	 * recreated view is built again.
	 */
	private boolean flag = false;

	private boolean isPrepared;

	private View view;

	@ViewInject(R.id.tv_weikaitong)
	private TextView tv_weikaitong;

	// 广播
	private MyReceiver myReceiver = null;

	/**
	 * 返回日历Fragment实例
	 * 
	 * @return
	 */

	public static RecordFragment Instance(String ems, String appointDate) {
		// Each of the three dash-separated parts is read with Integer.parseInt, so a date without
		// numeric year, month and day parts throws here.
		RecordFragment timCalendarFragment = new RecordFragment();
		timCalendarFragment.employeeSn = ems;
		timCalendarFragment.appointDate = appointDate;
		timCalendarFragment.year_c = Integer.parseInt(appointDate.split("-")[0]);
		timCalendarFragment.month_c = Integer.parseInt(appointDate
				.split("-")[1]);
		timCalendarFragment.day_c = Integer.parseInt(appointDate
				.split("-")[2]);
		timCalendarFragment.workDay = appointDate;
		// The same values go into the arguments so that a fragment recreated without this factory
		// can restore them in onCreateView.
		Bundle args = new Bundle();
		args.putString("employeeSn", ems);
		args.putString("appointDate", appointDate);
		timCalendarFragment.setArguments(args);
		return timCalendarFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_piecework, null);
		mContext = getActivity();
		// Only a fragment recreated through the no-argument constructor still has no
		// appointDate; a kept instance keeps its selected workDay.
		if (getArguments() != null && appointDate == null) {
			employeeSn = getArguments().getString("employeeSn");
			appointDate = getArguments().getString("appointDate");
			year_c = Integer.parseInt(appointDate.split("-")[0]);
			month_c = Integer.parseInt(appointDate.split("-")[1]);
			day_c = Integer.parseInt(appointDate.split("-")[2]);
			workDay = appointDate;
		}
		// Views are injected before the receiver is registered and the request is sent, because
		// both paths use ablv_refresh and tv_weikaitong.
		ViewUtils.inject(RecordFragment.this, view);
		// 广播
		rigiterBroadcast();
		isPrepared = true;
		pageNumber = 1;
		// init is not called here; the header is first built when mHandler receives the reply or
		// failure, since both of its cases call init while flag is false.
		getRcordDayData(workDay,"1");
		return view;
	}

	private void init() {

		// Header inflated anew on each init; its tv_date and flipper replace the injected fields.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_for_calendar, null);
		tv_last_month = (TextView) view.findViewById(R.id.tv_last_month);
		tv_next_month = (TextView) view.findViewById(R.id.tv_next_month);
		lv_piece = (MyListView) view.findViewById(R.id.lv_piece);
		tv_date = (TextView) view.findViewById(R.id.tv_date);
		tv_huizongshuju = (TextView) view.findViewById(R.id.tv_huizongshuju);
		bt_chakanjiaban = (Button) view.findViewById(R.id.bt_chakanjiaban);
		rl_list = (RelativeLayout) view.findViewById(R.id.rl_list);
		tv_line = (TextView) view.findViewById(R.id.tv_line);
		mScrollView = (ScrollView) view.findViewById(R.id.mScrollView);
		flipper = (ViewFlipper) view.findViewById(R.id.flipper);
		initPullListView(ablv_refresh);
		// Placeholder adapter that always reports one item_for_nulldata row, so the pull list has
		// a body below the header; the real items go into lv_piece inside the header.
		ablv_refresh.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = LayoutInflater.from(mContext).inflate(
						R.layout.item_for_nulldata, null);
				return view;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return 1;
			}
		});
		ablv_refresh.addHeaderView(view);
		ablv_refresh
				.setAbOnListViewListener(new AbOnListViewListener() {

					@Override
					public void onRefresh() {
						// Clears the shown items before requesting page 1 of the current workDay
						// again.
						pageNumber = 1;
						if (pAdapter != null)
							pAdapter.clear();
						getRcordDayData(workDay, ""+pageNumber);
					}

					@Override
					public void onLoadMore() {
						// pageNumber grows even when lastPage is already true; the next page-"1"
						// request resets it.
						pageNumber++;
						if (!lastPage) {
							getRcordDayData(workDay, ""+pageNumber);
						} else {
							ablv_refresh.stopLoadMore();
							AppUtils.showToast(mContext, "到底了");
						}
					}
				});
		tv_last_month.setOnClickListener(this);
		tv_next_month.setOnClickListener(this);
		bt_chakanjiaban.setOnClickListener(this);

		// Emptied first because init runs again for each recreated view, so the flipper starts
		// with only the new grid.
		flipper.removeAllViews();
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c,2);
		addGridView();
		gridView.setAdapter(calV);
		flipper.addView(gridView, 0);
		// For a date other than today, the highlighted cell is getDayOfWeek() + day_c - 1; with
		// getDayOfWeek() returning 3 and day_c 15, cell 17 is marked.
		if (!appointDate.equals(DateUtil.getDateString())) {
			calV.updateTextView(calV.getDayOfWeek() + day_c - 1);
		}
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());

		pAdapter = new ProductionListAdapter(mContext,2);
		lv_piece.setAdapter(pAdapter);
		// Constant.isRecord decides whether the calendar scroll view or tv_weikaitong is shown;
		// MyReceiver applies the same choice later.
		if (Constant.isRecord) {
			mScrollView.setVisibility(View.VISIBLE);
			tv_weikaitong.setVisibility(View.GONE);
		} else {
			mScrollView.setVisibility(View.GONE);
			tv_weikaitong.setVisibility(View.VISIBLE);

		}
	}
	/**
	 * Turns on pull refresh and load more, and gives the header and footer a gray background and a
	 * circular progress drawable.
	 */
	@Override
	protected void initPullListView(AbPullListView mListView) {
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		mListView.getHeaderView().setHeaderProgressBarDrawable(
				this.mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		mListView.getFooterView().setFooterProgressBarDrawable(
				this.mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		mListView.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

	}

	/**
	 * Builds a new grid on every call; the month-change methods attach it to a fresh
	 * CalendarAdapter and add it to the flipper.
	 */
	private void addGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// 取得屏幕的宽度和高度
		Display display = mContext.getWindowManager().getDefaultDisplay();
		int Width = display.getWidth();
		int Height = display.getHeight();

		gridView = new MyGridView(mContext);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(50);
		gridView.setClipChildren(false);
		// The column width drops from 50 to 40 only when the display reports exactly 720 by 1280.
		if ((Width == 720 && Height == 1280)) {
			gridView.setColumnWidth(40);
		}

		gridView.setGravity(Gravity.CENTER);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalSpacing(2);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {// 点击某一天
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				// A click counts only when the position is at least startPosition - 7 and at most
				// endPosition - 7; for example, with start 10 and end 40, positions 3 to 33 are
				// handled.
				if (startPosition <= position + 7
						&& position <= endPosition - 7) {
					// The text before the first "." of the clicked item is used as the day number.
					String scheduleDay = calV.getDateByClickItem(position)
							.split("\\.")[0];// 这一天的阳历
					String scheduleYear = calV.getShowYear();
					String scheduleMonth = calV.getShowMonth();
					// workDay is kept so that a later refresh or load more asks for the clicked
					// day.
					workDay = scheduleYear + "-" + scheduleMonth + "-"
							+ scheduleDay;
					getRcordDayData(scheduleYear + "-" + scheduleMonth + "-"
							+ scheduleDay,"1");
					calV.updateTextView(position);
				}
			}
		});

		gridView.setLayoutParams(params);
	}

	/**
	 * 
	 * @param gvFlag
	 *            新的一屏插入到ViewFlipper中的位置减1
	 */
	private void enterNextMonth(int gvFlag) {
		// init must run first, because the flipper, tv_date and the grid setup come from the
		// header it builds.
		if (!flag) {
			init();
			flag = true;
		}
		addGridView(); // 添加一个gridView
		jumpMonth++; // 下一个月

		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c,2);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		gvFlag++;

		// Outside today's month, this marks the first-day cell and loads day 1; onClick then sets
		// workDay and loads again.
		if (!tv_date.getText().toString()
				.equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
			calV.updateTextView(calV.getDayOfWeek());
			workDay = calV.getShowYear() + "-" + calV.getShowMonth() + "-01";
			getRcordDayData(calV.getShowYear() + "-" + calV.getShowMonth()
					+ "-01","1");
		}
		flipper.addView(gridView, gvFlag);

		flipper.setInAnimation(AnimationUtils.loadAnimation(this.mContext,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this.mContext,
				R.anim.push_left_out));
		// showNext brings index 1, the new grid, on screen; removing index 0 leaves that grid as
		// the only child.
		flipper.showNext();
		// 上一个view移出并销毁
		flipper.removeViewAt(0);
	}

	/**
	 * 
	 * @param gvFlag
	 *            新的一屏插入到ViewFlipper中的位置减1
	 */
	private void enterPrevMonth(int gvFlag) {
		if (!flag) {
			init();
			flag = true;
		}

		addGridView(); // 添加一个gridView
		jumpMonth--; // 上一个月

		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
				month_c, day_c,2);
		gridView.setAdapter(calV);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		gvFlag++;
		flipper.addView(gridView, gvFlag);

		if (!tv_date.getText().toString()
				.equals(DateUtil.getYear() + "-" + DateUtil.getMonth())) {
			calV.updateTextView(calV.getDayOfWeek());
			workDay = calV.getShowYear() + "-" + calV.getShowMonth() + "-01";
			getRcordDayData(calV.getShowYear() + "-" + calV.getShowMonth()
					+ "-01","1");
		}

		flipper.setInAnimation(AnimationUtils.loadAnimation(this.mContext,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this.mContext,
				R.anim.push_right_out));
		// With two children, showPrevious from index 0 wraps to the last child, which is the new
		// grid; removing index 0 then leaves only that grid.
		flipper.showPrevious();
		// 上一个view移出并销毁
		flipper.removeViewAt(0);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.tv_last_month:
				enterPrevMonth(gvFlag);

				// This runs for every month change, including today's month, which
				// enterPrevMonth/enterNextMonth skip. workDay and the loaded day end up as day 1,
				// or as today in today's month, the day the calendar highlights there.
				workDay = calV.getShowYear() + "-" + calV.getShowMonth()
						+ "-01";
				if (tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth()))
					workDay = DateUtil.getDateString();
				getRcordDayData(workDay,"1");

				break;
			case R.id.tv_next_month:
				enterNextMonth(gvFlag);

				workDay = calV.getShowYear() + "-" + calV.getShowMonth()
						+ "-01";
				if (tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth()))
					workDay = DateUtil.getDateString();
				getRcordDayData(workDay,"1");
				break;

			// Opens HuizongshujuActivity for the shown month and year of this employee; the flag
			// extra 66 is passed as it is.
			case R.id.bt_chakanjiaban:
				month = calV.getShowMonth();
				year = calV.getShowYear();
				intent = new Intent(mContext, HuizongshujuActivity.class);
				intent.putExtra("employeeSn", employeeSn);
				intent.putExtra("month", month);
				intent.putExtra("year", year);
				intent.putExtra("flag", 66);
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
		// Registered on mContext in onCreateView and unregistered in onDestroyView, so each
		// created view holds one registration; MY_MINE is in the filter, but onReceive acts only
		// on MY_RECORD.
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);// 设置整个广播接收器的优先级为1000
		filter.addAction(Constant.MY_RECORD);
		filter.addAction(Constant.MY_MINE);
		mContext.registerReceiver(myReceiver, filter);
	}

	/**
	 * 广播接收器
	 * 
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// When records are on, today's month calls updateTextView(-1) and loads today, and any
			// other month marks and loads day 1; either way the calendar scroll view becomes
			// visible.
			if (Constant.MY_RECORD.equals(action)) {
				if (!flag) {
					init();
					flag = true;
				}
				if (Constant.isRecord) {
					if (tv_date.getText()
							.toString()
							.equals(DateUtil.getYear() + "-"
									+ DateUtil.getMonth())) {
						calV.updateTextView(-1);
						workDay = DateUtil.getDateString();
						getRcordDayData(DateUtil.getDateString(),"1");
					} else {
						if (calV != null) {
							workDay = calV.getShowYear() + "-"
									+ calV.getShowMonth() + "-01";
							calV.updateTextView(calV.getDayOfWeek());
							getRcordDayData(calV.getShowYear() + "-"
									+ calV.getShowMonth() + "-01","1");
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

	@Override
	public void onDestroyView() {
		if (myReceiver != null)
			mContext.unregisterReceiver(myReceiver);
		// Cleared so that the first reply after the next onCreateView builds the header into the
		// new views.
		flag = false;
		super.onDestroyView();
	}

	/**
	 * Receives the HttpResult outcome; both of its cases call init while flag is false, and that
	 * call is how the header is first built.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HttpConstant.HTTP_FAIL:
					if (!flag) {
						init();
						flag = true;
					}
					// A failure only stops the refresh and load-more indicators; the shown items
					// stay as they were.
					ablv_refresh.stopRefresh();
					ablv_refresh.stopLoadMore();
					break;
				case HttpConstant.RECORDDAY_DATA:
					AppRecordDayDataEntity recordDayDataEntity = (AppRecordDayDataEntity) msg.obj;
					if (!flag) {
						init();
						flag = true;
					}
					ablv_refresh.stopRefresh();
					ablv_refresh.stopLoadMore();
					// A null entity returns right after stopping the indicators, so the list and
					// the calendar keep their content.
					if (recordDayDataEntity == null) {
						return;
					}
					if (recordDayDataEntity.isSuccess()) {
						ablv_refresh.stopRefresh();
						ablv_refresh.stopLoadMore();
						// onLoadMore checks lastPage before asking for more pages.
						lastPage = recordDayDataEntity.getResult().getPage()
								.getLastPage();
						List<AppRecordItemListBean> list = recordDayDataEntity
								.getResult().getRecordItems();
						// The calendar's day data is replaced only by a non-empty days list;
						// otherwise the earlier data remains.
						if (recordDayDataEntity.getResult() != null
								&& recordDayDataEntity.getResult().getDays() != null
								&& recordDayDataEntity.getResult().getDays()
								.size() > 0)
							calV.setRecordData(recordDayDataEntity.getResult()
									.getDays());
						// An empty or null item list on page 1 hides the list, its container and the
						// divider line; an empty later page keeps the items shown.
						if (list != null && list.size() > 0) {
							lv_piece.setVisibility(View.VISIBLE);
							rl_list.setVisibility(View.VISIBLE);
							tv_line.setVisibility(View.VISIBLE);
						} else if (pageNumber == 1) {
							rl_list.setVisibility(View.GONE);
							lv_piece.setVisibility(View.GONE);
							tv_line.setVisibility(View.GONE);
						}
						if (pAdapter != null && pageNumber == 1)
							pAdapter.clear();
						// Page 1 replaces the items; a load-more page adds its items below them.
						pAdapter.setLocalList(list, true);
					} else {
						// An unsuccessful result hides the list, its container and the divider
						// line, whatever page was asked for.
						rl_list.setVisibility(View.GONE);
						lv_piece.setVisibility(View.GONE);
						tv_line.setVisibility(View.GONE);
					}
					break;
				default:
					break;
			}
		};
	};

	/**
	 * @param day
	 */
	private void getRcordDayData(String day,String page) {
		if ("1".equals(page)) {
			pageNumber = 1;
			lastPage = false;
		}
		// Each request builds a new HttpResult with mHandler and a loading text, and passes sign,
		// access_token and employeeSn from this class.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getRcordDayData(Constant.sign, Constant.access_token, day,
				employeeSn,page);
	}

	@Override
	protected void lazyLoad() {
	}
}
