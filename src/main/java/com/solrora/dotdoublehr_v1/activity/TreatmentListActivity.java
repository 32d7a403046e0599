/*
 * Lists the user's monthly salary records or reward records, chosen by the intent's "type" extra,
 * in a pull-to-refresh list that pages through server results. update() resets to page 1 and
 * requests the first page; the list's refresh and load-more callbacks drive further requests.
 * HttpResult posts each response to mHandler, which fills the adapter and toggles the empty view.
 * Tapping a salary row either opens its detail or, when the row below it still needs checking,
 * shows a dialog whose confirm opens that flagged month instead. A registered broadcast receiver
 * lets other screens trigger a reload, and closeActivity() finishes the live instance from
 * outside.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.RewardAdapter;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppMonthSalary;
import com.solrora.dotdoublehr_v1.bean.RewardBean;
import com.solrora.dotdoublehr_v1.entity.AppMonthSalarysEntity;
import com.solrora.dotdoublehr_v1.entity.AppRewardEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;
import com.solrora.dotdoublehr_v1.util.DialogUtils;

import java.util.List;

/**
 * 待遇
 */
public class TreatmentListActivity extends MyBaseActivity {
	/**
	 * Holds the most recently created instance, until it is destroyed, so closeActivity() can
	 * finish this screen from elsewhere without a reference to it.
	 */
	private static Activity mActivity;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	private WagesAdapter wagesAdapter;
	private RewardAdapter rewAdapter;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.lv_wages)
	private AbPullListView lv_wages;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	/**
	 * One-based page index: update() resets it to 1 and onLoadMore() increments it before
	 * requesting, so the third pull-up asks for page "4" after a refresh.
	 */
	private int pageNumber = 1;

	/**
	 * Set true by a pull-down refresh and false by load-more, so the handler knows whether to stop
	 * the header or the footer spinner.
	 */
	private boolean isUpdate = false;

	/**
	 * 1 shows salaries, 2 shows rewards; any other value leaves the list without an adapter and
	 * sends no request.
	 */
	private int type = 0;

	private String needMonth = "";// 需要确认的月份

	private String needMonthSalaryId = "";// 需要确认的月份id

	/**
	 * Only filled for salaries; compared against each record's month so the current month is not
	 * treated as one awaiting confirmation.
	 */
	private String currMonth = "";

	/**
	 * Accumulates every salary record loaded so far: replaced on page 1 and appended on later
	 * pages.
	 */
	private List<AppMonthSalary> appMonthSalarys = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatmentlist);
		mActivity = TreatmentListActivity.this;
		// The receiver is registered before init() so a refresh broadcast can arrive while the
		// first request is still running.
		rigiterBroadcast();
		init();
	}

	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		// Clearing only when this instance is the stored one keeps a newer instance, created
		// before this one is destroyed, reachable by closeActivity().
		if (mActivity == this) {
			mActivity = null;
		}
	}

	@Override
	protected void init() {
		// A missing extra falls back to 1, so the screen opens as the salary list by default.
		type = getIntent().getIntExtra("type", 1);
		wagesAdapter = new WagesAdapter(mContext, 1);
		rewAdapter = new RewardAdapter(mContext);
		initPullListView(lv_wages);
		if (type == 1) {// 工资
			currMonth = DateUtil.getMonthString();
			tv_activity_title.setText("工资列表");
			lv_wages.setAdapter(wagesAdapter);
		} else if (type == 2) {// 奖励
			tv_activity_title.setText("奖励列表");
			lv_wages.setAdapter(rewAdapter);
		}
		lv_wages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (type == 1) {
					AppMonthSalary appMonthSalary = (AppMonthSalary) lv_wages
							.getItemAtPosition(position);
					AppMonthSalary nextAppMonthSalary = null;
					// The bounds check leaves the last row with no neighbour, so tapping it always
					// opens its own detail.
					if ((position + 1) < lv_wages.getCount()) {
						nextAppMonthSalary = (AppMonthSalary) lv_wages
								.getItemAtPosition(position + 1);
					}
					if (nextAppMonthSalary != null
							&& nextAppMonthSalary.getNeedCheck()) {
						// Kept in fields because the dialog is given only mHandler, not these
						// values; its confirm (DIALOG_COPY) opens that month's detail.
						needMonthSalaryId = nextAppMonthSalary
								.getMonthSalaryId() + "";
						needMonth = nextAppMonthSalary.getMonth();
						DialogUtils
								.showCopy(mContext, mHandler, "去确认上月工资发放，若有异议请及时处理");

					} else {
						Intent intent = new Intent(mContext,
								WagesDetailActivity.class);
						intent.putExtra("SalaryId", appMonthSalary
								.getMonthSalaryId() + "");
						intent.putExtra("month", appMonthSalary.getMonth());
						startActivity(intent);
					}

				} else if (type == 2) {
					RewardBean reward = (RewardBean) lv_wages
							.getItemAtPosition(position);
					Intent intent = new Intent(mContext,
							RewardDetailActivity.class);
					intent.putExtra("salaryAwardId", reward.getSalaryAwardId());
					startActivity(intent);
				}
			}
		});
		// Starts the first page load once the adapter and listeners are in place.
		update();

	}

	private MyReceiver myReceiver = null;

	/**
	 * 是否需要确认之前的月份
	 */
	private boolean isNeedConfirm() {
		// Returns the first record flagged for checking whose month differs from currMonth,
		// storing it in the fields DIALOG_COPY reads; it expects appMonthSalarys to have been
		// filled by a successful salary response.
		for (AppMonthSalary app : appMonthSalarys) {
			boolean needCheck = app.getNeedCheck();
			if (needCheck && !currMonth.equals(app.getMonth())) {
				needMonth = app.getMonth();
				needMonthSalaryId = app.getMonthSalaryId() + "";
				return true;
			}
		}

		return false;
	}

	/**
	 * Created on the thread that builds the activity, so the HTTP results and dialog callbacks it
	 * receives update views on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HttpConstant.SALARY_LIST:// 工资列表
				AppMonthSalarysEntity appMonthSalarysEntity = (AppMonthSalarysEntity) msg.obj;
				if (appMonthSalarysEntity == null) {
					return;
				}
				if (isUpdate) {
					lv_wages.stopRefresh();
				} else {
					lv_wages.stopLoadMore();
				}
				if (appMonthSalarysEntity.isSuccess()) {
					// A null list means no earlier page succeeded, so a later page starts the
					// collection instead of appending to it.
					if (TreatmentListActivity.this.pageNumber == 1
							|| appMonthSalarys == null) {
						appMonthSalarys = appMonthSalarysEntity
								.getAppMonthSalarys();
					} else {
						appMonthSalarys.addAll(appMonthSalarysEntity
								.getAppMonthSalarys());
					}
					lv_wages.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					// The adapter is handed only the newly received page, not the accumulated
					// appMonthSalarys list.
					wagesAdapter.setLocalList(
							appMonthSalarysEntity.getAppMonthSalarys(), true);
				} else {
					// Status -100 is shown as the empty-data view; every other failure surfaces
					// the server message as a toast.
					if (appMonthSalarysEntity.getStates() == -100) {
						view_null.setVisibility(View.VISIBLE);
					} else {
						AppUtils.showToast(mContext,
								appMonthSalarysEntity.getMsg());

					}
				}

				break;
			case HttpConstant.REWARD_LIST:// 奖励列表
				AppRewardEntity AppRewardEntity = (AppRewardEntity) msg.obj;
				if (AppRewardEntity == null) {
					return;
				}
				if (isUpdate) {
					lv_wages.stopRefresh();
				} else {
					lv_wages.stopLoadMore();
				}
				if (AppRewardEntity.isSuccess()) {
					lv_wages.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					rewAdapter.setLocalList(
							AppRewardEntity.getAppMonthAwardSalarys(), true);
				} else {
					if (AppRewardEntity.getStates() == -100) {
						view_null.setVisibility(View.VISIBLE);
					} else {
						AppUtils.showToast(mContext,
								AppRewardEntity.getMsg());

					}
				}

				break;
			// Confirm in the dialog shown on row click; opens the month stored in needMonth and
			// needMonthSalaryId.
			case DialogUtils.DIALOG_COPY:// 去确认上月工资
				startActivity(new Intent(mContext, WagesDetailActivity.class)
						.putExtra("SalaryId", needMonthSalaryId).putExtra("month", needMonth));
				break;
			}
		};
	};

	@Override
	protected void initPullListView(AbPullListView mRefreshListView) {
		mRefreshListView.setPullRefreshEnable(true);
		mRefreshListView.setPullLoadEnable(true);
		mRefreshListView.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));

		mRefreshListView.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		mRefreshListView.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		mRefreshListView.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		mRefreshListView.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public void onRefresh() {
				isUpdate = true;
				update();
			}

			@Override
			public void onLoadMore() {
				isUpdate = false;
				// The page is advanced even if the request later fails, so a retry asks for the
				// following page.
				pageNumber++;
				if (type == 1) {
					getSalary_list(pageNumber + "");
				} else if (type == 2) {
					getReward_list(pageNumber + "");
				}
			}
		});
	}

	public void update() {
		// Clearing the adapter before the request makes the response the only content on screen.
		this.pageNumber = 1;
		if (type == 1) {
			if (wagesAdapter != null) {
				wagesAdapter.clear();
			}
			getSalary_list(pageNumber + "");
		} else if (type == 2) {
			if (rewAdapter != null) {
				rewAdapter.clear();
			}
			getReward_list(pageNumber + "");

		}

	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		}

	}

	/**
	 * 注册广播接收器
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		// Listens for Constant.isSwitch as well, but onReceive reloads only on "WAGELIST_REFRESH".
		IntentFilter filter = new IntentFilter(Constant.isSwitch);
		filter.setPriority(1000);// 优先级为1000
		filter.addAction("WAGELIST_REFRESH");
		mContext.registerReceiver(myReceiver, filter);
	}

	/** 自定义广播接收器 刷新列表 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("WAGELIST_REFRESH")) {
				update();
			}
		}
	}

	/**
	 * 获取员工工资列表
	 */
	private void getSalary_list(String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,
				"加载中...");
		// Each call builds a new HttpResult bound to mHandler, which receives the reply as
		// SALARY_LIST.
		httpResult.getSalary_list(Constant.sign, Constant.access_token,
				pageNumber);
	}

	/**
	 * 获取奖励列表
	 */
	private void getReward_list(String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,
				"加载中...");
		// The reply arrives at mHandler as REWARD_LIST.
		httpResult.getRewardList(pageNumber);
	}
}
