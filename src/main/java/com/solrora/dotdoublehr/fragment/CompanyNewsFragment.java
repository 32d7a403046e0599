/*
 * Lists company notices in a swipe list with pull-to-refresh and load-more paging. update resets
 * pageNumber to 1, clears the adapter and requests page 1, and onLoadMore requests the next page.
 * All responses come back through mHandler, which fills the adapter or shows the empty view.
 * Deleting through an item's right-side button, returning from a read detail screen, and a
 * Constant.CompanyNews broadcast all reload from page 1. The two reload paths that follow a change
 * in messages also broadcast Constant.NewMessage.
 */
package com.solrora.dotdoublehr.fragment;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.MessageDetailsActivity;
import com.solrora.dotdoublehr.adapter.CompanyNewsAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppMessage;
import com.solrora.dotdoublehr.entity.AppCompanyNewsListEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.view.MySwipeList;

/**
 * 公司通知Fragment
 */
public class CompanyNewsFragment extends BaseFragment {

	private View view;
	@ViewInject(R.id.msl_news)
	private AbPullListView msl_news;
	@ViewInject(R.id.msl_news1)
	private MySwipeList msl_news1;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;

	/**
	 * Passed to startActivityForResult and checked again in onActivityResult.
	 */
	private int REQUEST_CODE1 = 1;
	private CompanyNewsAdapter newsAdapter = null;
	private String messageId = null;
	/**
	 * Last page requested; update sets it to 1 and each load-more adds 1.
	 */
	private int pageNumber = 0;

	private MyReceiver myReceiver = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_systemnews, null);

		mContext = getActivity();

		ViewUtils.inject(this, view);

		rigiterBroadcast();

		init();
		// init must run first: the handler uses newsAdapter without a null check when page 1
		// arrives.
		update();

		return view;
	}

	private void init() {

		// 设置空页显示信息
		null_text.setText("暂无公司通知列表~");
		// Only msl_news1 is used for the list; msl_news stays hidden.
		msl_news.setVisibility(View.GONE);
		msl_news1.setVisibility(View.VISIBLE);
		initPullListView(msl_news1);

		// The adapter gets the list's right view width to size the swipe-revealed buttons.
		newsAdapter = new CompanyNewsAdapter(mContext,
				msl_news1.getRightViewWidth());

		// 设置监听器，监听左滑item的右侧项被点击
		newsAdapter
				.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {

					@Override
					public void onRightItemClick(View v, int position) {
						switch (v.getId()) {
						case R.id.item_right_delete:
							AppMessage appMessage = (AppMessage) newsAdapter
									.getItem(position);
							// A successful delete comes back under case 190, which reloads page 1.
							deleteMessage(appMessage.getMsgId());
							break;

						default:
							break;
						}
					}

				});

		msl_news1.setAdapter(newsAdapter);

		msl_news1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 查看详情
				AppMessage appMessage = (AppMessage) msl_news1
						.getItemAtPosition(position);
				messageId = appMessage.getMsgId();

				Intent intent = new Intent(mContext,
						MessageDetailsActivity.class);
				// isAttendanceRefuse 1, 2 and 0 map to resend 666, 888 and 999, and only 1 also
				// passes checkId. Any other value sends no resend extra.
				if (appMessage.getIsAttendanceRefuse() == 1) {
					intent.putExtra("resend", 666);
					intent.putExtra("checkId", appMessage.getCheckId());
				} else if (appMessage.getIsAttendanceRefuse() == 2) {
					intent.putExtra("resend", 888);
				} else if (appMessage.getIsAttendanceRefuse() == 0) {
					intent.putExtra("resend", 999);
				}
				intent.putExtra("URL", appMessage.getPath());
				intent.putExtra("id", messageId);
				startActivityForResult(intent, REQUEST_CODE1);

			}
		});
	}

	protected void initPullListView(final MySwipeList listview) {
		// 设置刷新的属性
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);

		// 设置进度条的样式
		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));

		// 设置监听器
		listview.setAbOnListViewListener(new AbOnListViewListener() {

			// 刷新监听
			@Override
			public void onRefresh() {
				// stopRefresh runs right after the request is issued, not when its response
				// arrives.
				update();
				listview.stopRefresh();
			}

			// 获取更多监听
			@Override
			public void onLoadMore() {
				// 设置获取数据的页数
				pageNumber = pageNumber + 1;
				getCompanyNews_list(pageNumber + "");
				listview.stopLoadMore();
			}
		});
	}

	/**
	 * 更新数据
	 */
	public void update() {
		// Clearing before the request means a failed page-1 response leaves the adapter empty and
		// the empty view shown.
		pageNumber = 1;
		if (newsAdapter != null) {
			newsAdapter.clear();
		}

		getCompanyNews_list(pageNumber + "");
	}

	/**
	 * 注册广播
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		// Only Constant.CompanyNews reaches MyReceiver, which reloads from page 1.
		IntentFilter filter = new IntentFilter(Constant.CompanyNews);
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Registered on mContext in rigiterBroadcast, so it is unregistered there as well.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Constant.CompanyNews.equals(intent.getAction())) {
				update();
			}
		}

	}

	/**
	 * 获取公司通知列表
	 * 
	 * @param pageNumber
	 */
	private void getCompanyNews_list(String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getCompanyNews_list(Constant.sign, Constant.access_token,
				pageNumber);
	}

	/**
	 * 删除消息
	 * 
	 * @param id
	 */
	private void deleteMessage(String id) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.deleteMessage(Constant.sign, Constant.access_token, id);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == REQUEST_CODE1) {
				// Only a detail screen that reports isRead as true causes a reload and the
				// Constant.NewMessage broadcast.
				boolean isRead = data.getExtras().getBoolean("isRead");
				if (isRead) {
					update();
					mContext.sendBroadcast(new Intent(Constant.NewMessage));
				}
			}
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// On success the page's messages go to setLocalList. On failure nothing is added, and
			// a toast is shown only when the list already has items, the page is past 1 and states
			// is -100 or -104.
			case 193:
				AppCompanyNewsListEntity acnEntity = (AppCompanyNewsListEntity) msg.obj;
				if (acnEntity != null) {
					if (acnEntity.isSuccess()) {
						msl_news1.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);

						newsAdapter.setLocalList(acnEntity.getAppMessages(),
								true);
					} else {
						if (newsAdapter.getSize() > 0
								&& (acnEntity.getStates() == -100 || acnEntity
										.getStates() == -104)
								&& pageNumber != 1) {
							// 提示到底了
							AppUtils.showToast(mContext, "到底了");
						}
					}
					// Whatever the outcome, an empty adapter hides the list and shows view_null.
					if (newsAdapter.getSize() <= 0) {
						msl_news1.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
					if (acnEntity.isSuccess() == false
							&& newsAdapter.getSize() <= 0) {
						msl_news.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				}
				break;
			// After a successful delete, page 1 is reloaded and Constant.NewMessage is broadcast,
			// the same as after reading a message.
			case 190:
				// 删除成功后刷新数据
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity != null) {
					if (bEntity.isSuccess()) {
						update();
						mContext.sendBroadcast(new Intent(Constant.NewMessage));
					}
				}
				break;
			}
		}
	};
}
