/*
 * Shows the paged list of system notices with pull-to-refresh and load-more. onCreateView injects
 * the views, registers a receiver, sets up the list and its adapter, then calls update to request
 * page 1. Each answer comes back through mHandler as code 192. A success hides the empty view,
 * stores the current time, hands the notices to the adapter and broadcasts Constant.NewMessage.
 * Pull-to-refresh and a Constant.SystemNews broadcast both clear the list and restart from page 1,
 * while load-more asks for the next page.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.SystemeNewsAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.entity.AppSystemNewListEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

//系统通知
public class SystemNewsFragment extends BaseFragment {

	@ViewInject(R.id.msl_news)
	private AbPullListView msl_news;// 自定义列表视图
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;

	private SystemeNewsAdapter newsAdapter = null;

	/**
	 * Last page requested: 1 after a reset, then 2, 3 and so on with each load-more.
	 */
	private int pageNumber = 1;
	
	private View view = null;	
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_systemnews, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// The receiver is registered here and unregistered in onDestroyView, so it lives as long
		// as this view. mContext must be set before this call.
		rigiterBroadcast();
		init();
		update();
		return view;
	}	
	// 初始化
	private void init() {
		null_text.setText("暂无系统通知列表~");
		initPullListView(msl_news);
		newsAdapter = new SystemeNewsAdapter(mContext);
		msl_news.setAdapter(newsAdapter);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 192://系统通知列表
				AppSystemNewListEntity acnEntity = (AppSystemNewListEntity) msg.obj;
				if (acnEntity != null) {
					if (acnEntity.isSuccess()) {
						view_null.setVisibility(View.GONE);
						// 保存当前时间
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String time = format.format(new Date());
						// The moment of the last successful load is kept as text under the key
						// "time".
						SharedPreferencesUtil.saveData(mContext, "time", time);
						
						// 请求返回的数据设置到列表中
						newsAdapter.setLocalList(acnEntity.getAppSystemMessages(), true);
						// Sent after the adapter is updated, so receivers of Constant.NewMessage
						// are only told once notices have loaded.
						mContext.sendBroadcast(new Intent(Constant.NewMessage));
					} else {
						// A failure with states -100 or -104 while notices are already listed is
						// shown as a toast; with an empty list nothing is shown here.
						if (newsAdapter.getSize() > 0) {
							if(acnEntity.getStates() == -100 || acnEntity.getStates() == -104){
								AppUtils.showToast(mContext, "到底了");
							}
						}						
					}
					// Runs after success and failure alike, so the empty view follows whatever the
					// adapter holds.
					AppUtils.showNoMessage(msl_news, view_null, newsAdapter.getSize());
				}
				break;
			}
		};
	};
	
	private MyReceiver myReceiver = null;
	//注册广播
	private void rigiterBroadcast(){
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter(Constant.SystemNews);
		// Priority 1000 puts this receiver early in an ordered broadcast of this action.
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);
	}
	//广播反注册
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(myReceiver != null){
			mContext.unregisterReceiver(myReceiver);
		}
	};	
	
	//初始化下拉刷新列表
	@Override
	protected void initPullListView(AbPullListView listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		listview.getFooterView()
				.setFooterProgressBarDrawable(
						mContext.getResources().getDrawable(
								R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		// Both callbacks stop their indicator right after sending the request, not when the answer
		// arrives.
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				update();
				listview.stopRefresh();
			}
			@Override
			public void onLoadMore() {
				// The page advances before the request, so two load-mores after a refresh ask for
				// pages 2 and 3.
				pageNumber++;
				getSystemNews_list(pageNumber + "");
				listview.stopLoadMore();
			}
		});
	}
	// 更新
	public void update() {
		// Paging is reset and the adapter emptied before page 1 is requested. The null check lets
		// this run before init has created the adapter.
		pageNumber = 1;
		if(newsAdapter != null){
			newsAdapter.clear();
		}
		getSystemNews_list(pageNumber + "");
	}
	// 获取系统通知消息列表
	private void getSystemNews_list(String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,
				"加载中...");
		httpResult.getSystemNews_list(Constant.sign,Constant.access_token, pageNumber );
	}
	//广播接收器
	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(Constant.SystemNews.equals(intent.getAction())){
				// The adapter may still be null here, because the receiver is registered before
				// init creates it.
				if(SystemNewsFragment.this.newsAdapter != null){
					SystemNewsFragment.this.newsAdapter.clear();
				}
				// Like update(), this goes back to page 1 so the response replaces the list.
				pageNumber = 1;
				getSystemNews_list(pageNumber + "");
			}
		}
		
	}
}
