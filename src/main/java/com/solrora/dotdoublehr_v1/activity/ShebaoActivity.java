/*
 * Shows a paged list of welfare entries for the id and type passed in the intent extras, and
 * requests page 1 as soon as the screen is set up. Pull-to-refresh resets to page 1 and clears the
 * adapter. Load-more moves to the next page unless the last response said it was the last page.
 * Every request goes through HttpResult, which reports back to mHandler; the handler updates
 * lastPage, fills the adapter and switches between the list and the empty view. Leaving by the
 * back icon or the back key sets Constant.isWages to true before finishing.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppMonthWelfareEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class ShebaoActivity extends MyBaseActivity {

	/**
	 * Created in init, which runs before any refresh or response, so the handler can use it
	 * directly.
	 */
	private WagesAdapter adapter;

	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.lv_gongjijin)
	private AbPullListView lv_gongjijin;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	/**
	 * Both come from the intent extras. id is sent with every request, and type is used as the
	 * title and in the empty-list text.
	 */
	private String id = null;
	private String type = null;
	/**
	 * A 1-based page index, kept as an int here and turned into a string when it is sent.
	 */
	private int pageNumber = 1;// 当前第几页
	/**
	 * Copied from each successful response's page info; while it is true, load-more shows a toast
	 * instead of requesting.
	 */
	private boolean lastPage = false;// 是否最后一页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gongjijin);
		init();
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		// getExtras() returns null for an intent without extras, so this screen must be started
		// with both "id" and "type".
		id = intent.getExtras().getString("id");
		type = intent.getExtras().getString("type");
		// For example, type "社保" gives the empty text "暂无社保列表~". An empty type keeps the layout's
		// own text.
		if (!StringUtil.isEmpty(type))
			null_text.setText("暂无" + type + "列表~");
		tv_activity_title.setText(type);
		adapter = new WagesAdapter(mContext, 2);
		lv_gongjijin.setAdapter(adapter);
		initPullListView(lv_gongjijin);
		// The first load happens here, so the list is filled without the user having to pull.
		getWelfareContent(id, "1");
	}

	@Override
	protected void initPullListView(final AbPullListView listview) {
		// 设置进度条的样式
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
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
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				// Resetting the page and clearing the adapter first means the reloaded page 1
				// replaces the old rows instead of joining them.
				pageNumber = 1;
				if (adapter != null) {
					adapter.clear();
				}
				getWelfareContent(id, pageNumber + "");
				// 加载操作 下拉刷新
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				pageNumber++;
				// 加载操作 上拉加载更多
				if (!lastPage) {
					getWelfareContent(id, pageNumber + "");
				} else {
					AppUtils.showToast(mContext, "到底了");
				}
				// This is called straight after issuing the request, without waiting for
				// mHandler's response.
				listview.stopLoadMore();
			}
		});
	}

	/**
	 * Created as a field during construction on the main thread, so responses are handled on the
	 * UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.GETWELFARELIST:
				AppMonthWelfareEntity entity = (AppMonthWelfareEntity) msg.obj;
				// A null result returns early, leaving the list and the empty view as they were.
				if (entity == null) {
					return;
				}
				// A failed response skips the update, but the empty-view check below still runs.
				if (entity.isSuccess()) {
					lastPage = entity.getResult().getPage().getLastPage();
					lv_gongjijin.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					adapter.setLocalList(entity.getResult().getEmployeeWelfares(), true);
				}
				// Receives the adapter's size after the update, so a failed first load (size 0)
				// still reaches this call.
				AppUtils.showNoMessage(lv_gongjijin, view_null, adapter.getSize());
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The back icon's click target, named in the iv_back annotation; it sets the same flag as the
	 * back key.
	 */
	public void mOnClick(View view) {
		Constant.isWages = true;
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press (repeat count 0) is handled. Returning true consumes it, so the
		// default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Constant.isWages = true;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each call creates a new HttpResult bound to mHandler with the "加载中..." loading text; the
	 * handler only acts on GETWELFARELIST.
	 */
	private void getWelfareContent(String id, String pageNumber) {
		new HttpResult(mContext, mHandler, "加载中...")
				.getWelfareContent(id, pageNumber);
	}

}
