/*
 * Shows system notifications in a paged pull-to-refresh list, requesting pages through HttpResult
 * and getting the replies on mHandler. A load can start from onCreateView via lazyLoad, from
 * pull-to-refresh, from load-more, or from a broadcast with the Constant.SystemNews action. Every
 * path except load-more sets pageNumber back to 1 and clears the adapter first. The handler fills
 * the adapter, saves the fetch time, sends a new-message broadcast and toggles the empty view. The
 * receiver registered in onCreateView is unregistered in onDestroyView.
 */
package com.solrora.dotdoublehr_v1.fragment;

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
import com.solrora.dotdoublehr_v1.adapter.SystemeNewsAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.entity.AppSystemNewListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统通知
 */
public class SystemNewsFragment extends BaseFragment {
	private SystemeNewsAdapter newsAdapter = null;
	@ViewInject(R.id.msl_news)
	private AbPullListView msl_news = null;
	/**
	 * Page that was last requested; load-more adds one to it, and every other load sets it back to
	 * 1.
	 */
	private int pageNumber = 1;
	private View view = null;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null = null;
	@ViewInject(R.id.null_text)
	private TextView null_text = null;
	private MyReceiver myReceiver = null;
    /**
     * Set only once the views are injected, so that lazyLoad cannot touch null views before then.
     */
    private boolean isPrepared;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_systemnews, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
        // Registered before the first load, so a SystemNews broadcast that arrives during the
        // request is not missed.
        rigiterBroadcast();
		init();
        isPrepared = true;
        lazyLoad();
		return view;
	}
	@Override
	protected void lazyLoad() {
	    // Both conditions must hold: the views must be ready and the inherited isVisible flag must
	    // be set. Otherwise nothing is fetched until lazyLoad is called again.
	    if (!isPrepared || !isVisible) {
	        return;
        }
        update();
	}
	/**
	 * View综合初始化
	 */
	private void init() {
		null_text.setText(R.string.no_system_notification);
		initPullListView(msl_news);
		newsAdapter = new SystemeNewsAdapter(mContext);
		msl_news.setAdapter(newsAdapter);
	}

	/**
	 * 广播
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter(Constant.SystemNews);
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The guard keeps unregisterReceiver away from a null receiver.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}

	@Override
	protected void initPullListView(final AbPullListView listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources()
						.getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources()
						.getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				// stopRefresh runs right after the request is sent, not when the reply arrives.
				update();
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// The counter moves on before the reply arrives. For example, from page 1 a
				// load-more requests "2".
				pageNumber++;
				getSystemNews_list(pageNumber + "");
				listview.stopLoadMore();
			}
		});
	}

	public void update() {
		// Starting again at page 1 with an emptied adapter makes the reply replace the list
		// instead of adding to it.
		pageNumber = 1;
		if (newsAdapter != null) {
			newsAdapter.clear();
		}
		getSystemNews_list(pageNumber + "");

	}

	/**
	 * 广播接受者
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Constant.SystemNews.equals(intent.getAction())) {
				if (newsAdapter != null) {
					newsAdapter.clear();
				}
				// Like update(), this goes back to page 1 so the response replaces the list.
				pageNumber = 1;
				getSystemNews_list(pageNumber + "");
			}
		}
	}

	/**
	 * 获取消息列表
	 */
	private void getSystemNews_list(String page) {
		new HttpResult(mContext, mHandler, "加载中...").getSystemNews_list(
				Constant.sign, Constant.access_token, page);

	}

	/**
	 * 获取消息列表
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == HttpConstant.SYSTEMNEWS_LIST) {
				AppSystemNewListEntity result = (AppSystemNewListEntity) msg.obj;
				// A null result returns early, so showNoMessage is skipped and the empty view
				// keeps its current state.
				if (result == null) {
					return;
				}
				if (result.isSuccess()) {
					view_null.setVisibility(View.GONE);
					
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					// The current time, such as "2024-01-05 09:30:00", is saved under the key
					// "time".
					String time = simpleDateFormat.format(new Date());
					SharedPreferencesUtil.saveData(mContext, "time", time);
					newsAdapter.setLocalList(result.getAppSystemMessages(), true);
					mContext.sendBroadcast(new Intent(Constant.NewMessage));
				} else {
					// The toast appears only when the adapter already has items and the state is
					// -100 or -104. A failure on an empty list shows no toast.
					if (newsAdapter.getSize() > 0
							&& (result.getStates() == -100 || result
									.getStates() == -104)) {
						AppUtils.showToast(mContext, "到底了");
					}
				}
				// Runs for both success and failure, so the empty view always follows the
				// adapter's current size.
				AppUtils.showNoMessage(msl_news, view_null,
						newsAdapter.getSize());
			}
		};
	};
}
