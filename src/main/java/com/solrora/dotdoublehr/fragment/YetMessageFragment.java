/*
 * Lists sent messages in a pull-to-refresh swipe list and fetches them page by page through
 * HttpResult, with each reply arriving on mHandler. update() resets the page counter to 1, clears
 * the adapter and requests the first page. Pull-down refresh, a successful delete reply and a
 * Constant.SendMessage broadcast all go through update(), while pull-up asks for the next page.
 * Swiping an item exposes a delete button that sends a delete request, and tapping an item opens
 * MessageDetailsActivity. The broadcast receiver is registered when the view is created and
 * unregistered when it is destroyed.
 */
package com.solrora.dotdoublehr.fragment;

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
import com.solrora.dotdoublehr.adapter.YetMessageAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppMessage;
import com.solrora.dotdoublehr.entity.AppCompanyNewsListEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MySwipeList;

public class YetMessageFragment extends BaseFragment {

	@ViewInject(R.id.msl_news)
	private AbPullListView msl_news;
	@ViewInject(R.id.msl_news1)
	private MySwipeList msl_news1;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	
	private int REQUEST_CODE1 = 9999;
	private YetMessageAdapter newsAdapter = null;
	/**
	 * Id of the last tapped message, stored just before the details screen is opened.
	 */
	private String messageId = "";
	private View view = null;
	/**
	 * Last page requested. update() sets it to 1, load-more raises it, and a failed list reply
	 * lowers it again but never below 1.
	 */
	private int pageNumber = 0;
	private MyReceiver myReceiver = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_systemnews, null);
		mContext = getActivity();
		// Injection must run before init(), which reads the annotated views. init() must run
		// before update(), because the reply handler writes into newsAdapter.
		ViewUtils.inject(this, view);
		rigiterBroadcast();
		init();
		update();
		return view;
	}

	private void init() {
		null_text.setText("暂无已发通知列表~");
		// Only the swipe list msl_news1 is used; the plain pull list stays hidden.
		msl_news.setVisibility(View.GONE);
		msl_news1.setVisibility(View.VISIBLE);
		initPullListView(msl_news1);
		newsAdapter = new YetMessageAdapter(mContext, msl_news1.getRightViewWidth());
		newsAdapter.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {
			@Override
			public void onRightItemClick(View v, int position) {
				switch (v.getId()) {
				case R.id.item_right_delete:
					AppMessage appMessage = (AppMessage)newsAdapter.getItem(position);
					// A delete is sent only for a message with a non-empty id. The list is
					// reloaded when the reply succeeds (case 272).
					if (!StringUtil.isEmpty(appMessage.getMsgId())) {
						getDelSendMess(appMessage.getMsgId());
					}
					break;
				}
			}
		});
		msl_news1.setAdapter(newsAdapter);
		msl_news1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View itemView, int position, long id) {
				AppMessage appMessage = (AppMessage) msl_news1.getItemAtPosition(position);
				messageId = appMessage.getMsgId();
				Intent intent = new Intent(mContext, MessageDetailsActivity.class);
				intent.putExtra("resend", 888);
				intent.putExtra("URL", appMessage.getPath());
				intent.putExtra("id", messageId);
				startActivity(intent);
			}
		});
	}

	protected void initPullListView(final MySwipeList listview) {

		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));

		listview.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public void onRefresh() {
				// stopRefresh runs right after the request is issued, not when mHandler receives
				// the reply.
				update();
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// The counter advances before the reply; a failed reply steps it back, and update()
				// sets it back to 1.
				pageNumber += 1;
				getSendMessage(pageNumber + "");
				listview.stopLoadMore();
			}

		});
	}

	public void update() {
		pageNumber = 1;
		if (newsAdapter != null) {
			newsAdapter.clear();
		}
		getSendMessage(pageNumber + "");
	}

	// 注册广播
	private void rigiterBroadcast() {

		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter(Constant.SendMessage);
		// Priority 1000 places this receiver early among the ordered-broadcast receivers for the
		// same action.
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Each onCreateView registers a fresh receiver, so this unregister keeps each registration
		// paired with the lifetime of its view.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}

	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (Constant.SendMessage.equals(intent.getAction())) {
				update();
			}
		}
	}

	private void getSendMessage(String pageNumber) {
		// Each request builds its own HttpResult, which shows the loading text and posts its
		// result to mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getSendMessage(pageNumber, Constant.sign, Constant.access_token);
	}

	private void getDelSendMess(String msgId) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getDelSendMess(Constant.sign, Constant.access_token, msgId);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// List reply. On success the page is added to the adapter; on failure the page counter
			// steps back. For example, with pages 1 and 2 shown, load-more asks for page 3, and a
			// failure returns the counter to 2 so the next pull asks for 3 again. When items are
			// already shown, states -100 or -104 only raise a toast.
			case 273:
				AppCompanyNewsListEntity acnEntity = (AppCompanyNewsListEntity) msg.obj;
				if (acnEntity != null) {
					if (acnEntity.isSuccess()) {
						msl_news1.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						newsAdapter.setLocalList(acnEntity.getAppMessages(), true);
					} else {
						if (pageNumber > 1) {
							pageNumber -= 1;
						}
						if (newsAdapter.getSize() > 0) {
							if (acnEntity.getStates() == -100 || acnEntity.getStates() == -104) {
								AppUtils.showToast(mContext, "到底了");
							}
						}
					}
					// Whatever the outcome, an empty adapter swaps the list for the empty-state
					// view.
					if (newsAdapter.getSize() <= 0) {
						msl_news1.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
					
					if (!acnEntity.isSuccess() && newsAdapter.getSize() <= 0) {
						msl_news.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				}
				break;
			// Delete reply: a success reloads from page 1 through update(), which clears the
			// adapter first.
			case 272:
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity != null) {
					if (bEntity.isSuccess()) {
						update();
					}
				}
				break;
			}
		}

	};

}
