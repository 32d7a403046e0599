/*
 * Lists recruitment notices page by page in a pull-to-refresh list, with an empty-state view when
 * there is nothing to show. A pull-down, and any "RECRUIMESSAGE" broadcast, reloads the list from
 * page 1. A pull-up requests the next page. Tapping a notice marks it as read on the server and
 * opens its page in a web view. Network replies come back through mHandler, which fills the
 * adapter, switches between the list and the empty view, and broadcasts a not-read update after a
 * successful mark-as-read.
 */
package com.solrora.dotdoublehr.activity;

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
import com.solrora.dotdoublehr.adapter.RecruitmenAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppRecruitmentBean;
import com.solrora.dotdoublehr.entity.AppRecruitmentEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;

/**
 * 招聘服务
 */
public class RecruitmentActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.msl_news)
	private AbPullListView msl_news;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;

	private RecruitmenAdapter myAdapter = null;
	private MyReceiver myReceiver = null;
	/**
	 * Id of the most recently tapped notice, read by getLookRecruitment when it sends the
	 * mark-as-read request.
	 */
	private long ids;

	/**
	 * init must run before update, because update clears the adapter that init creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recruitment);
		init();
		rigiterBroadcast();
		update();
	}

	@Override
	protected void onDestroy() {
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
			myReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("招聘服务");
		null_text.setText("暂无招聘服务列表~");

		initPullListView(msl_news);
		myAdapter = new RecruitmenAdapter(mContext);
		msl_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The item comes from the list view's own lookup rather than a raw adapter index.
				AppRecruitmentBean appRecruit=(AppRecruitmentBean) msl_news.getItemAtPosition(position);
				if(appRecruit != null){
					// ids is set before the mark-as-read call because that call reads the field.
					ids=appRecruit.getRecruitmentId();
					getLookRecruitment();
					Intent intent = new Intent(RecruitmentActivity.this,
							WebViewActivity.class);
					intent.putExtra("flag", 999);
					intent.putExtra("recrit", 1000);
					intent.putExtra("title", "消息详情");
					intent.putExtra("productName", appRecruit.getDesc());
					intent.putExtra("content",appRecruit.getTitle());
					intent.putExtra("URL", appRecruit.getPath());
					startActivity(intent);
				}
				
			}
		});
		msl_news.setAdapter(myAdapter);
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			RecruitmentActivity.this.finish();
			break;
		default:
			break;
		}
	}

	protected void initPullListView(final AbPullListView listview) {
		// 设置进度条的样式
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));

		listview.setAbOnListViewListener(new AbOnListViewListener() {
			// 下拉刷新
			@Override
			public void onRefresh() {
				// stopRefresh runs as soon as the request is issued, not when its reply arrives.
				update();
				listview.stopRefresh();
			}

			// 上拉加载更多
			@Override
			public void onLoadMore() {
				// The inherited page counter moves forward before the request, so after page 1 a
				// pull-up asks for "2".
				pageNumber += 1;
				getRecruitment(pageNumber + "");
				listview.stopLoadMore();
			}
		});
	}

	@Override
	public void update() {
		pageNumber = 1;
		if (null != myAdapter) {
			myAdapter.clear();
		}
		getRecruitment(pageNumber+"");
	}

	private void rigiterBroadcast() {
		//增加接收器
		myReceiver = new MyReceiver();
		// Any broadcast with this action triggers a full reload from page 1 through MyReceiver.
		IntentFilter iFilter = new IntentFilter("RECRUIMESSAGE");
		iFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		mContext.registerReceiver(myReceiver, iFilter);
	}

	/**
	 * 接收到信息后更新界面
	 *
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			update();
		}

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//招聘服务列表
			case 284:
				AppRecruitmentEntity arEntity = (AppRecruitmentEntity)msg.obj;
				if(null != arEntity){
					AppUtils.showToast(mContext, arEntity.getMsg());
					if(arEntity.isSuccess()){
						myAdapter.setLocalList(arEntity.getAppRecruitments(), true);
					}else {
						// The "reached the bottom" note appears only when rows are already shown
						// and the state is -100 or -104; an empty first page with those codes just
						// falls through to the empty view.
						if(myAdapter.getSize() > 0 && 
								(arEntity.getStates() == -100 ||
								arEntity.getStates() == -104)){
							AppUtils.showToast(mContext, "到底了");
						}
					}
					// Visibility follows the adapter size after every reply, so an empty adapter
					// always shows the empty view.
					if(myAdapter.getSize() <= 0){
						msl_news.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}else {
						msl_news.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
					}
				}
				break;
			case 281:
				BaseEntity bsEntity = (BaseEntity)msg.obj;
				if(null != bsEntity){
					//通知改变
					if(bsEntity.isSuccess()){
						// After a successful mark-as-read, NOTREADMES is broadcast so that other
						// screens can update their unread state.
						sendBroadcast(new Intent(Constant.NOTREADMES));
					}
				}
				break;
			}
		}
	};
	// 查询招聘服务列表
	private void getRecruitment(String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,
				"加载中...");
		httpResult.getRecruitment(Constant.sign,Constant.access_token,pageNumber);
	}
	//标记阅读
	private void getLookRecruitment() {
		HttpResult httpResult = new HttpResult(mContext, mHandler,
				"加载中...");
		httpResult.getLookRecruitment(Constant.sign,Constant.access_token,ids);
	}
}
