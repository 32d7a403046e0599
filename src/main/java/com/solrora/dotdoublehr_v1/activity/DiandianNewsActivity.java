/*
 * Shows a paged, pull-to-refresh news list with an auto-rotating advert banner above it. Each
 * network call goes through HttpResult with mHandler, whose cases merge list pages into newsList,
 * remove a deleted item, fill the banner, or step pageNumber back after a failed load-more.
 * newsList is the one copy of the loaded items, and the adapter is cleared and refilled from it
 * rather than edited in place. The banner runs on viewHandler, which re-posts message 2 every two
 * seconds. Paging depends on pageNumber, lastPage and loadingMore staying in step between the list
 * listener and mHandler.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MySwipeList;
import com.solrora.dotdoublehr.view.MyViewPager;
import com.solrora.dotdoublehr_v1.adapter.DianNewsAdapter;
import com.solrora.dotdoublehr_v1.adapter.RollImageViewAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AdBean;
import com.solrora.dotdoublehr_v1.bean.AppNewsBean;
import com.solrora.dotdoublehr_v1.entity.AppAdvertisEntity;
import com.solrora.dotdoublehr_v1.entity.AppNewsListEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DiandianNewsActivity extends MyBaseActivity {// 点点新闻

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 标题（点点新闻）

	@AbIocView(id = R.id.rl_view)
	private RelativeLayout rl_view;
	@AbIocView(id = R.id.myviewPager)
	private MyViewPager myviewPager;
	@AbIocView(id = R.id.lineDots)
	private LinearLayout lineDots;

	@AbIocView(id = R.id.msl_news)
	private MySwipeList msl_news;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;// 无数据时提示信息

	/**
	 * Set from the server's page info; once true, onLoadMore shows a toast instead of requesting
	 * another page.
	 */
	private boolean lastPage;
	/**
	 * True only while a load-more request is pending, so HTTP_FAIL knows whether pageNumber was
	 * already advanced and must be stepped back.
	 */
	private boolean loadingMore;
	/**
	 * Request code for the news detail screen; onActivityResult acts only on results carrying it.
	 */
	private int REQUEST_CODE = 11;
	private View view;
	private DianNewsAdapter newsAdapter = null;
	private List<AppNewsBean> newsList;
	private List<AdBean> ads;
	/**
	 * Id of the item whose delete request was sent last; deleteMse matches against it after the
	 * server confirms.
	 */
	private String newsId = "";
	/**
	 * Id of the last opened item, compared in onActivityResult to mark it read.
	 */
	private String readId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diandian_news);
		init();
		update();
	}

	@Override
	protected void onDestroy() {
		// Drops pending banner messages; without this the self-reposting message 2 would keep
		// calling setCurrentItem after the activity is gone.
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("点点新闻");
		rl_view.setVisibility(View.GONE);
		getAdvertisImage("2");

		null_text.setText("暂无新闻列表~");

		newsAdapter = new DianNewsAdapter(mContext, msl_news.getRightViewWidth());
		msl_news.setAdapter(newsAdapter);
		this.initPullListView(msl_news);
		msl_news.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				update();
			}

			@Override
			public void onLoadMore() {
				// pageNumber is advanced before the request; if the request fails, HTTP_FAIL steps
				// it back because loadingMore is set. Example: on page 2, a failed load-more moves
				// pageNumber to 3 and then back to 2.
				pageNumber++;
				if (!lastPage) {
					loadingMore = true;
					getNewsList(pageNumber + "");
				} else {
					msl_news.stopLoadMore();
					AppUtils.showToast(mContext, "到底了");
				}
			}
		});

		msl_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppNewsBean news = (AppNewsBean) msl_news.getItemAtPosition(position);
				// Kept as a string so onActivityResult can compare it with each item's id
				// converted the same way.
				readId = news.getNewsId() + "";
				Intent intent = new Intent(DiandianNewsActivity.this, WebViewActivity.class);
				intent.putExtra("flag", 999);
				intent.putExtra("title", "新闻详情");
				intent.putExtra("URL", news.getUrl());

				intent.putExtra("newsId", news.getNewsId());
				intent.putExtra("productName", news.getTitle());
				intent.putExtra("content", "点点新闻");
				startActivityForResult(intent, REQUEST_CODE);
				// The global unread count drops when an item is opened, but never below zero.
				if (Constant.NewsNum > 0)
					Constant.NewsNum -= 1;
			}
		});

		newsAdapter.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {

			@Override
			public void onRightItemClick(View v, int position) {
				switch (v.getId()) {
				case R.id.item_right_delete:
					AppNewsBean news = (AppNewsBean) newsAdapter.getItem(position);
					// Remembered so the DEL_NEWS reply can remove this item; only the latest
					// delete is tracked.
					newsId = news.getNewsId() + "";
					getDelNews(newsId);
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	protected void initPullListView(AbPullListView listView) {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		// 设置进度条的样式
		listView.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listView.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listView.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
	}

	@Override
	public void update() {
		// A refresh restarts from page 1; NEWS_LIST then drops older pages, because it keeps
		// newsList only when pageNumber > 1.
		pageNumber = 1;
		if (newsAdapter != null)
			newsAdapter.clear();
		getNewsList(pageNumber + "");
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.NEWS_LIST:// 新闻列表
				AppNewsListEntity newsListEntity = (AppNewsListEntity) msg.obj;
				// Reset before the null check, so a missing reply does not leave a later HTTP_FAIL
				// thinking a load-more is still pending.
				loadingMore = false;

				msl_news.stopRefresh();
				msl_news.stopLoadMore();
				if (newsListEntity == null)
					return;
				if (newsListEntity.isSuccess()) {
					// newsList keeps the items of all loaded pages. deleteMse and onActivityResult
					// rebuild the adapter from it.
					List<AppNewsBean> allNews = new ArrayList<AppNewsBean>();
					if (pageNumber > 1 && newsList != null)
						allNews.addAll(newsList);
					if (newsListEntity.getResult().getAppNews() != null)
						allNews.addAll(newsListEntity.getResult().getAppNews());
					newsList = allNews;
					lastPage = newsListEntity.getResult().getPage().getLastPage();
					if (newsListEntity.getResult().getAppMemberInfo() != null) {
						Constant.NewsNum = newsListEntity.getResult().getAppMemberInfo().getNewsNum();
					}
					msl_news.setVisibility(View.VISIBLE);
					if (newsListEntity.getResult().getAppNews() != null
							&& newsListEntity.getResult().getAppNews().size() > 0) {
						view_null.setVisibility(View.GONE);
					}
					// The adapter is cleared and refilled with the items of all loaded pages.
					if (newsAdapter != null)
						newsAdapter.clear();
					newsAdapter.setLocalList(newsList, true);
				} else {
					// States -100 and -104 give the end-of-list toast only when items are already
					// shown; an empty list falls through to the empty view below.
					if (newsAdapter.getSize() > 0 && (newsListEntity.getStates() == -100
							|| newsListEntity.getStates() == -104))
						AppUtils.showToast(mContext, "到底了");
				}
				// getResult() is read only after isSuccess() is true, because of short-circuit
				// evaluation. The empty view appears only on an empty adapter, after a failure or
				// an empty page.
				if (newsAdapter.getSize() <= 0 && (!newsListEntity.isSuccess()
						|| (newsListEntity.getResult().getAppNews() == null
								|| newsListEntity.getResult().getAppNews().size() <= 0)))
					view_null.setVisibility(View.VISIBLE);
				break;
			case HttpConstant.DEL_NEWS:// 删除新闻
				BaseEntity baseEntity = (BaseEntity) msg.obj;

				if (baseEntity == null)
					return;

				AppUtils.showToast(mContext, baseEntity.getMsg());
				if (baseEntity.isSuccess()) {
					deleteMse();
					// The server confirmed the deletion, so the unread counter drops too, floored
					// at zero.
					if (Constant.NewsNum > 0)
						Constant.NewsNum -= 1;
				}

				break;
			case HttpConstant.GETADVERTIS:// 广告图片

				AppAdvertisEntity adEntity = (AppAdvertisEntity) msg.obj;
				if (adEntity == null)
					return;
				if (adEntity.isSuccess()) {
					rl_view.setVisibility(View.VISIBLE);
					ads = adEntity.getAds();
					// Only ads with a non-empty image path add an entry, and so a dot; the pager
					// adapter itself is built from the full ads list in initViewPager.
					if (ads != null) {
						for (AdBean adBean : ads) {

							if (adBean != null && !StringUtil.isNull(adBean.getImagePath()))
								imgPathList.add(adBean.getImagePath());
						}
					}
					initViewPager();
				} else {
					rl_view.setVisibility(View.GONE);
				}

				break;
			case HttpConstant.HTTP_FAIL:// 请求失败
				msl_news.stopRefresh();
				msl_news.stopLoadMore();
				if (loadingMore) {
					pageNumber--;
					loadingMore = false;
				}
				break;
			default:
				break;
			}
		}
	};
	private int currIndex = 0;
	private final int ADING_TIME = 2000;
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private ArrayList<String> imgPathList = new ArrayList<String>();
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Clearing queued 2 messages first keeps a single rotation chain, even when
			// onPageScrollStateChanged posts another; a message 1 does only this clearing, which
			// pauses rotation.
			if (viewHandler.hasMessages(2)) {
				viewHandler.removeMessages(2);
			}
			// 判断收到的是广告视图消息
			if (msg.what == 2 && imgPathList.size() > 1) {
				// Example with three images: currIndex 2 becomes 3, wraps to 0, and the pager
				// shows the first page. With one image nothing is rescheduled, so the banner stays
				// still.
				currIndex++;
				if (currIndex == imgPathList.size()) {
					currIndex = 0;
				}
				currIndex = currIndex % imgPathList.size();
				myviewPager.setCurrentItem(currIndex);
				viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
			}
			super.handleMessage(msg);
		}
	};

	private void initViewPager() {
		// Without image paths, no dots are built and no rotation is started.
		if (imgPathList == null || imgPathList.size() <= 0) {
			return;
		}
		imageViews.clear();
		lineDots.removeAllViews();
		for (int i = 0; i < imgPathList.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			if (i == 0) {
				imageView.setImageResource(R.drawable.dot_focused);
			} else {
				imageView.setImageResource(R.drawable.dot_normal);
			}
			imageView.setPadding(5, 0, 5, 0);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			lineDots.addView(imageView);
			imageViews.add(imageView);
		}
		// A single image cannot be swiped, in line with the handler, which does not rotate fewer
		// than two images.
		if (imgPathList.size() <= 1) {
			myviewPager.setSwiped(false);
		} else {
			myviewPager.setSwiped(true);
		}
		if (ads != null && ads.size() > 0)
			myviewPager.setAdapter(new RollImageViewAdapter(mContext, ads, 2));
		myviewPager.setOnPageChangeListener(new GuidePageChangeListener());
		myviewPager.setCurrentItem(0);
		viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
	}

	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
			switch (arg0) {
			// Dragging posts message 1, which only removes the pending rotation so the banner does
			// not jump under the finger.
			case 1:// 手势滑动
				viewHandler.sendEmptyMessage(1);
				break;
			case 2:// 界面切换
				// Once the page settles, rotation resumes after ADING_TIME.
				viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			for (int i = 0; i < imageViews.size(); i++) {
				// The modulo maps a pager position onto a dot; for example, position 4 with three
				// dots highlights dot 1.
				if (i == arg0 % imageViews.size()) {
					imageViews.get(i).setImageResource(R.drawable.dot_focused);
				} else {
					imageViews.get(i).setImageResource(R.drawable.dot_normal);
				}
			}
		}
	}

	private void deleteMse() {
		try {
			// Only the first matching item is removed, and the loop breaks right after, because
			// continuing a for-each over a list just changed can throw
			// ConcurrentModificationException.
			for (AppNewsBean newsBean : newsList) {
				if ((newsBean.getNewsId() + "").equals(newsId)) {
					newsList.remove(newsBean);
					newsAdapter.clear();
					newsAdapter.setLocalList(newsList, true);
					break;
				}
			}

			// The empty view shows once the last item is deleted. Any exception, such as newsList
			// still being null, is swallowed and leaves the list as it was.
			if (newsAdapter.getSize() <= 0)
				view_null.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REQUEST_CODE) {
				boolean isRead = data.getExtras().getBoolean("isRead");
				if (isRead) {

					try {
						// Every item with the read id is marked, and the adapter is refilled after
						// each match; no break is needed because the list's size is not changed.
						for (AppNewsBean newsBean : newsList) {
							if ((newsBean.getNewsId() + "").equals(readId)) {
								newsBean.setIsRead(true);
								newsAdapter.clear();
								newsAdapter.setLocalList(newsList, true);
							}
						}

						if (newsAdapter.getSize() <= 0) {
							view_null.setVisibility(View.VISIBLE);
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	private void getNewsList(String pageNumber) {
		// mHandler gets the reply under NEWS_LIST; the page number is sent as a string.
		new HttpResult(mContext, mHandler, "加载中...").getNewsList(Constant.sign, Constant.access_token, pageNumber);
	}

	private void getDelNews(String newsId) {
		new HttpResult(mContext, mHandler, "加载中...").getDelNews(newsId, Constant.sign, Constant.access_token);
	}

	private void getAdvertisImage(String imageType) {
		new HttpResult(mContext, mHandler, "加载中...").getAdvertisImage(imageType);
	}
}
