/*
 * Lists approval-authority transfer records in a pull list whose rows have a right-side delete
 * action. Page requests go out through getPersMoveList and deletes through getPersMoveDel, and
 * both are answered on mHandler as parsed entities. A list reply sets lastPage and hands the rows
 * to the adapter, while a successful delete reloads from page 1 via update. Whenever the adapter
 * ends up empty, the list is swapped for the empty hint.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MySwipeList;
import com.solrora.dotdoublehr_v1.adapter.PersTransferListAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppTransferBean;
import com.solrora.dotdoublehr_v1.entity.AppTransferEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 权限转移列表
 */
public class PersTransferListActivity extends MyBaseActivity {
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.msl_news)
	private MySwipeList msl_news;
	
	private PersTransferListAdapter newsAdapter;
	/**
	 * Next page to request: reset to 1 by update and advanced by load-more. lastPage comes from
	 * the latest successful list reply.
	 */
	private int pageNumber = 1;
	private boolean lastPage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perstransfer_list);
		init();
		update();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("权限转移列表");
		
		null_text.setText("暂无权限转移记录~");

		// The right-view width is read from msl_news and passed to the adapter, so the list and
		// its rows work from one value.
		newsAdapter = new PersTransferListAdapter(this, msl_news.getRightViewWidth());

		initPullListView(msl_news);
		newsAdapter.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {

			@Override
			public void onRightItemClick(View v, int position) {
				switch (v.getId()) {
				case R.id.item_right_delete:
					// Only the delete button is handled, and a record with an empty transfer id
					// sends no request.
					AppTransferBean item = (AppTransferBean) newsAdapter.getItem(position);
					if(!StringUtil.isNull(item.getEmployeeAuditTransferId())){
						// The reply comes back as PERSMOVEDEL and, on success, triggers update to
						// reload page 1.
						getPersMoveDel(item.getEmployeeAuditTransferId());
					}
					break;
				default:
					break;
				}
			}
		});
		msl_news.setAdapter(newsAdapter);
	}

	/** 下拉刷新和加载加更多设置 **/
	protected void initPullListView(final MySwipeList listview) {
		// 设置是否可以下拉刷新
		listview.setPullRefreshEnable(true);
		// 设置是否可以上拉加载
		listview.setPullLoadEnable(true);
		// 设置进度条的样式
		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			/**
			 * 下拉刷新
			 */
			@Override
			public void onRefresh() {
				// update resets paging and clears the rows before fetching page 1.
				update();
				listview.stopRefresh();
			}

			/**
			 * 获取更多
			 */
			@Override
			public void onLoadMore() {
				// Incremented even past the last page; only refresh or update brings it back to 1.
				pageNumber++;
				if (!lastPage) {
					getPersMoveList("" + pageNumber);
				} else {
					AppUtils.showToast(mContext, "到底了");
				}
				listview.stopLoadMore();
			}
		});
	}

	@Override
	public void update() {
		pageNumber = 1;
		if(newsAdapter != null){
			newsAdapter.clear();
		}
		getPersMoveList("" + pageNumber);
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.PERSMOVELIST:
				// Here msg.obj is an already parsed entity. A null entity ends handling with no
				// change to the views.
				AppTransferEntity newsList = (AppTransferEntity) msg.obj;
				if (newsList == null) {
					return;
				}
				if (newsList.isSuccess()) {
					msl_news.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					// The adapter is cleared only by update, so pages after the first are handed
					// to it on top of the rows already shown.
					lastPage = newsList.getResult().getPage().getLastPage();
					newsAdapter.setLocalList(
							newsList.getResult().getAppEmployeeAuditTransfers(), true);
				} else {
					// On failure with rows already shown, either of the two state codes checked
					// here gives the end-of-list toast rather than an empty screen.
					if (newsAdapter.getSize() > 0 && ( newsList.getStates() == -100 || newsList.getStates() == -104)) {
						AppUtils.showToast(mContext, "到底了");
					}
				}
				// Whatever the outcome, an empty adapter swaps the list for view_null.
				if (newsAdapter.getSize() <= 0) {
					msl_news.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
				} 
				if (!newsList.isSuccess()) {
					if(newsAdapter.getSize() <= 0){
						msl_news.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				}
				break;
			case HttpConstant.PERSMOVEDEL:
				BaseEntity entity1 = (BaseEntity) msg.obj;
				if (entity1 == null) {
					return;
				}
				// The server message is toasted for both success and failure.
				AppUtils.showToast(mContext, entity1.getMsg());
				if (entity1.isSuccess()) {
					update();
				}
				break;
			default:
				break;
			}
		}
	};

	private void getPersMoveList(String pageNumber) {
		new HttpResult(mContext, mHandler, "加载中...").getPersMoveList(pageNumber);
	}
	
	private void getPersMoveDel(String employeeAuditTransferId) {
		// The reply arrives on mHandler as PERSMOVEDEL.
		new HttpResult(mContext, mHandler, "加载中...").getPersMoveDel(employeeAuditTransferId);
	}
	
}
