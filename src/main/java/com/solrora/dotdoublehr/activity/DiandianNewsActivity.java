/*
 * Shows a list of news items and lets the user open or delete them. getNewsList and getDelNews
 * each hand mHandler to an HttpResult, and the parsed results come back to mHandler as messages
 * whose what value picks the case. Tapping an item opens WebViewActivity for a result, and a true
 * isRead in that result triggers a reload. A delete that succeeds clears the adapter and requests
 * the list again. The handler switches between the list and the empty view based on success and
 * adapter size.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.DianNewsAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppNewsBean;
import com.solrora.dotdoublehr.entity.AppNewsListEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.view.MySwipeList;

public class DiandianNewsActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.msl_news)
	private MySwipeList msl_news;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	/**
	 * Request code for the news detail screen; onActivityResult reloads only for results that
	 * carry this code.
	 */
	private int REQUEST_CODE = 11;

	private DianNewsAdapter newsAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diandian_news);
		init();
	}

	/**
	 * 初始化组件
	 */
	@Override
	protected void init() {
		initPullListView(msl_news);
		tv_activity_title.setText("点点新闻");
		null_text.setText("暂无新闻列表~");
		// Pull-to-refresh and load-more are both off, so the list changes only when getNewsList is
		// called.
		msl_news.setPullRefreshEnable(false);// 是否可刷新
		msl_news.setPullLoadEnable(false);// 是否可加载

		getNewsList();

		// The adapter is built with the list's right view width, which it needs for the right-side
		// item views.
		newsAdapter = new DianNewsAdapter(mContext, msl_news.getRightViewWidth());
		msl_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked item is cast to AppNewsBean; its url, id, desc and title go to
				// WebViewActivity as extras, along with a fixed flag of 999.
				AppNewsBean appMessages = (AppNewsBean) msl_news
						.getItemAtPosition(position);
				Intent intent = new Intent(DiandianNewsActivity.this,
						WebViewActivity.class);
				intent.putExtra("flag", 999);
				intent.putExtra("title", "新闻详情");
				intent.putExtra("URL", appMessages.getUrl());
				intent.putExtra("newsId", appMessages.getNewsId());
				intent.putExtra("productName", appMessages.getDesc());
				intent.putExtra("content", appMessages.getTitle());
				startActivityForResult(intent, REQUEST_CODE);
			}
		});
		newsAdapter
				.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {
					@Override
					public void onRightItemClick(View v, int position) {
						// Only the item_right_delete view acts; the item's news id is sent as a
						// string.
						switch (v.getId()) {
						case R.id.item_right_delete:
							AppNewsBean appNews = (AppNewsBean) newsAdapter.getItem(position);
							getDelNews("" + appNews.getNewsId());
							break;
						}
					}
				});
		msl_news.setAdapter(newsAdapter);
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	/*
	 * 当Activity之间有了数据交流时
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); // 像文档里写的一样,固定写法就好

		if (resultCode == RESULT_OK && data != null
				&& requestCode == REQUEST_CODE) {
			// The list reloads only when the detail screen reports isRead as true; any other
			// result leaves it as is.
			boolean isRead = data.getExtras().getBoolean("isRead");
			if (isRead) {
				getNewsList();
			}
		}
	}
	
	/**
	 * 新闻列表
	 */
	private void getNewsList() {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getNewsList(Constant.sign, Constant.access_token);
	}

	/**
	 * 删除新闻
	 */
	private void getDelNews(String newsId) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getDelNews(newsId, Constant.sign, Constant.access_token);
	}
	
	/**
	 * Receives request results: msg.what picks the request kind and msg.obj holds the parsed
	 * entity, which may be null.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 删除新闻
			case 269:
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity != null) {
					AppUtils.showToast(mContext, bEntity.getMsg());
					// After a successful delete the adapter is cleared, so the size check below
					// sees 0 and shows the empty view until a 271 result with items makes the list
					// visible again.
					if (bEntity.isSuccess()) {
						getNewsList();
						if (newsAdapter != null) {
							newsAdapter.clear();
						}
					}
					if (newsAdapter.getSize() <= 0) {
						msl_news.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				}
				break;
			// 新闻列表
			case 271:
				AppNewsListEntity newsEnity = (AppNewsListEntity) msg.obj;
				if (newsEnity != null) {
					// A successful list result replaces the content: the adapter is cleared first,
					// then filled with getAppNews().
					if (newsEnity.isSuccess()) {
						msl_news.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						if (newsAdapter != null) {
							newsAdapter.clear();
						}
						newsAdapter.setLocalList(newsEnity.getAppNews(), true);
					}
					// The empty view appears on a failed response, or when a successful one leaves
					// the adapter empty. On failure the adapter keeps its old items, but the list
					// is hidden.
					if (!newsEnity.isSuccess()
							|| newsAdapter.getSize() <= 0) {
						msl_news.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				}
				break;
			default:
				break;
			}
		};
	};
}
