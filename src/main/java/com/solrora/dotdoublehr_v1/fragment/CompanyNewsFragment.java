/*
 * Shows a paged, swipe-to-delete list of company messages, filtered by a category tab. Tab clicks,
 * pull-to-refresh and broadcasts call update(), which asks the server for page 1. Load-more asks
 * for later pages. Each HttpResult request posts its reply to mHandler, which fills the adapter
 * and mesList, updates the shared unread counters in Constant and broadcasts NewMessage. Tapping a
 * message fetches its details and opens MessageDetailsActivity. A later REFRESH broadcast marks
 * that message read, and a successful delete removes the row locally from mesList.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MySwipeList;
import com.solrora.dotdoublehr_v1.activity.MessageDetailsActivity;
import com.solrora.dotdoublehr_v1.adapter.CompanyNewsAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppMessageBean;
import com.solrora.dotdoublehr_v1.entity.AppMessageListEntity;
import com.solrora.dotdoublehr_v1.entity.AppMessageViewEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyNewsFragment extends BaseFragment {

	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so each view lifetime has
	 * exactly one registration.
	 */
	private MyReceiver myReceiver;

	private int REQUEST_CODE1 = 1;

	private CompanyNewsAdapter newsAdapter = null;

	private View view = null;

	@ViewInject(R.id.msl_news1)
	private MySwipeList msl_news1;

	/**
	 * Last requested page. It is 0 until the first update(), which sets it to 1, and each
	 * load-more adds one.
	 */
	private int pageNumber = 0;
	/**
	 * Taken from the server's page info on every successful list reply; once true, load-more only
	 * shows a toast.
	 */
	private boolean lastPage = false;

	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.null_text)
	private TextView null_text;

	@ViewInject(R.id.tv_all)
	private TextView tv_all;
	@ViewInject(R.id.tv_attend)
	private TextView tv_attend;
	@ViewInject(R.id.tv_leave)
	private TextView tv_leave;
	@ViewInject(R.id.tv_piece)
	private TextView tv_piece;
	@ViewInject(R.id.tv_record)
	private TextView tv_record;
	@ViewInject(R.id.tv_info)
	private TextView tv_info;
	@ViewInject(R.id.tv_mysend)
	private TextView tv_mysend;
	@ViewInject(R.id.tv_copy)
	private TextView tv_copy;
	@ViewInject(R.id.tv_notice)
	private TextView tv_notice;
	/**
	 * Parallel to mline: index i in both arrays is the same tab, and setColor relies on both
	 * having 9 entries.
	 */
	private TextView[] mTv;
	private TextView[] mline;
	/**
	 * Category sent with every list request. It stays null until a tab is clicked, and the all tab
	 * sets it to "".
	 */
	private String type;

	@ViewInject(R.id.ll_all)
	private LinearLayout ll_all;
	@ViewInject(R.id.ll_attend)
	private LinearLayout ll_attend;
	@ViewInject(R.id.ll_leave)
	private LinearLayout ll_leave;
	@ViewInject(R.id.ll_piece)
	private LinearLayout ll_piece;
	@ViewInject(R.id.ll_record)
	private LinearLayout ll_record;
	@ViewInject(R.id.ll_info)
	private LinearLayout ll_info;
	@ViewInject(R.id.ll_mysend)
	private LinearLayout ll_mysend;
	@ViewInject(R.id.ll_copy)
	private LinearLayout ll_copy;
	@ViewInject(R.id.ll_notice)
	private LinearLayout ll_notice;

	@ViewInject(R.id.msl_news)
	private AbPullListView msl_news;

	/**
	 * Rebuilt on page 1 and appended to on later pages. REFRESH and deleteMse edit it and redraw
	 * the adapter from it.
	 */
	private List<AppMessageBean> mesList;

	@ViewInject(R.id.tv_line0)
	private TextView tv_line0;
	@ViewInject(R.id.tv_line1)
	private TextView tv_line1;
	@ViewInject(R.id.tv_line2)
	private TextView tv_line2;
	@ViewInject(R.id.tv_line3)
	private TextView tv_line3;
	@ViewInject(R.id.tv_line4)
	private TextView tv_line4;
	@ViewInject(R.id.tv_line5)
	private TextView tv_line5;
	@ViewInject(R.id.tv_line6)
	private TextView tv_line6;
	@ViewInject(R.id.tv_line7)
	private TextView tv_line7;
	@ViewInject(R.id.tv_line8)
	private TextView tv_line8;

	/**
	 * Set just before a delete request so that deleteMse, run when the reply arrives, knows which
	 * row to drop.
	 */
	private String mseId = "";
	/**
	 * Id of the last message whose details loaded; a REFRESH broadcast marks the matching bean as
	 * read.
	 */
	private String readId = "";
	/**
	 * Read state of the tapped row, captured at click time because the details reply does not
	 * supply it here.
	 */
	private boolean isRead = false;

	/**
	 * Set only after the views are injected, so lazyLoad cannot reach the null views before then.
	 */
	private boolean isPrepared;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_company_news, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// The receiver is registered before any data loads, so a CompanyNews broadcast can trigger
		// update() from the start.
		rigiterBroadcast();
		init();
		isPrepared = true;
		lazyLoad();
		return view;
	}

	@Override
	protected void lazyLoad() {

		// Loading starts only when the view exists and the fragment is visible. Whichever of
		// onCreateView or a visibility change comes last triggers the fetch.
		if (!isPrepared || !isVisible) {
			return;
		}
		update();

	}

	private void init() {

		mTv = new TextView[] { tv_all, tv_attend, tv_leave, tv_piece, tv_record, tv_info, tv_mysend, tv_copy,
				tv_notice };
		mline = new TextView[] { tv_line0, tv_line1, tv_line2, tv_line3, tv_line4, tv_line5, tv_line6, tv_line7,
				tv_line8 };

		null_text.setText("暂无公司通知列表~");

		// Of the two list views only msl_news1 is used; msl_news stays hidden.
		msl_news.setVisibility(View.GONE);
		msl_news1.setVisibility(View.VISIBLE);
		initPullListView(msl_news1);

		// The adapter gets the swipe list's right-side width, presumably to size the hidden delete
		// button that item_right_delete refers to.
		newsAdapter = new CompanyNewsAdapter(mContext, msl_news1.getRightViewWidth());
		newsAdapter.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {

			@Override
			public void onRightItemClick(View v, int position) {

				if (v.getId() == R.id.item_right_delete) {
					AppMessageBean mbean = (AppMessageBean) newsAdapter.getItem(position);
					// Only the id is saved here; the row stays in the list until the server
					// confirms the delete through MESSAGE_DELETE.
					mseId = mbean.getMsgId();
					deleteMessage("" + mbean.getMsgId());
				}
			}
		});

		msl_news1.setAdapter(newsAdapter);

		msl_news1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// 获取ListView对应的Bean对象
				AppMessageBean bean = (AppMessageBean) msl_news1.getItemAtPosition(position);

				// Remembered so that LOOKNEWMSG lowers the unread count only when this message was
				// unread before it was opened.
				isRead = bean.isRead();

				getMessageView(bean.getMsgId());
			}
		});

	}

	@OnClick({ R.id.ll_all, R.id.ll_attend, R.id.ll_leave, R.id.ll_piece, R.id.ll_record, R.id.ll_info, R.id.ll_mysend,
			R.id.ll_copy, R.id.ll_notice })
	public void OnClick(View v) {

		switch (v.getId()) {

		case R.id.ll_all:
			// An empty type stands for every category, unlike the null it holds before any tab
			// click.
			type = "";
			update();
			setColor(0);
			break;

		case R.id.ll_attend:
			type = "attendance";
			update();
			setColor(1);
			break;

		case R.id.ll_leave:
			type = "holiday";
			update();
			setColor(2);
			break;

		case R.id.ll_piece:
			type = "production";
			update();
			setColor(3);
			break;

		case R.id.ll_record:
			type = "record";
			update();
			setColor(4);
			break;

		case R.id.ll_info:
			type = "info";
			update();
			setColor(5);
			break;

		case R.id.ll_copy:
			type = "copy";
			update();
			// Index 7 matches tv_copy and tv_line7 in the mTv and mline arrays built in init.
			setColor(7);
			break;

		case R.id.ll_notice:
			type = "notice";
			update();
			setColor(8);
			break;
		}

	}

	/**
	 * 设置选中分类的文字颜色和下划线
	 * 
	 * @param position
	 */
	public void setColor(int position) {

		// Highlights one tab and dims the rest. For example, setColor(2) turns tv_leave blue,
		// shows tv_line2, and grays and hides the other eight. Position must be 0 to 8.
		for (int i = 0; i < 9; i++) {

			if (i == position) {
				mTv[i].setTextColor(mContext.getResources().getColor(R.color.text_blue));
				mline[i].setVisibility(View.VISIBLE);
			} else {
				mTv[i].setTextColor(mContext.getResources().getColor(R.color.text_gray));
				mline[i].setVisibility(View.GONE);
			}
		}

	}

	protected void initPullListView(final MySwipeList listview) {

		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);

		// 设置进度条的样式
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView()
				.setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView()
				.setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));

		listview.setAbOnListViewListener(new AbOnListViewListener() {

			// 刷新监听
			@Override
			public void onRefresh() {
				// stopRefresh runs at once, before the request answers; the list contents change
				// later, in mHandler.
				update();
				listview.stopRefresh();
			}

			// 加载更多监听
			@Override
			public void onLoadMore() {

				// The page number is advanced before the lastPage check. For example, after page 1
				// this requests "2".
				pageNumber++;
				if (!lastPage) {
					getCompanyNews_list(pageNumber + "", type);
				} else {
					AppUtils.showToast(mContext, "到底了");
				}
				listview.stopLoadMore();
			}
		});
	}

	public void update() {

		// Every reload starts again from page 1, and clearing the adapter first stops the new page
		// being added after old rows.
		pageNumber = 1;
		if (newsAdapter != null) {
			newsAdapter.clear();
		}
		getCompanyNews_list(pageNumber + "", type);

	}

	/**
	 * 注册广播
	 */
	private void rigiterBroadcast() {

		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// 广播优先级
		filter.setPriority(1000);

		// CompanyNews reloads the whole list; REFRESH only marks one loaded message read without a
		// request.
		filter.addAction(Constant.CompanyNews);
		filter.addAction("REFRESH");
		mContext.registerReceiver(myReceiver, filter);

	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (Constant.CompanyNews.equals(intent.getAction())) {
				update();

			} else if ("REFRESH".equals(intent.getAction())) {

				try {

					// The catch below also absorbs a null mesList when REFRESH arrives before the
					// first successful load.
					for (AppMessageBean bean : mesList) {
						// The id is turned into a string so it compares with readId, which is held
						// as a string.
						if ((bean.getMsgId() + "").equals(readId)) {
							bean.setRead(true);
							newsAdapter.clear();
							newsAdapter.setLocalList(mesList, true);
						}
					}

				} catch (Exception e) {
				}

			}

		}

	}

	private void deleteMse() {

		try {

			// Removes the confirmed-deleted message from the loaded pages without reloading from
			// the server.
			for (AppMessageBean bean : mesList) {
				if ((bean.getMsgId() + "").equals(mseId)) {
					mesList.remove(bean);
					newsAdapter.clear();
					newsAdapter.setLocalList(mesList, true);

					// A deleted unread message lowers the shared unread count, and the count never
					// goes below zero.
					if (!bean.isRead() && Constant.companyMsgNum > 0) {
						Constant.companyMsgNum--;
					}
					// Stopping here is required, because continuing a for-each after remove would
					// throw ConcurrentModificationException.
					break;
				}

			}
			// If nothing is left, the empty-state view replaces the list.
			if (newsAdapter.getSize() <= 0) {
				msl_news1.setVisibility(View.GONE);
				view_null.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (myReceiver != null) {
			// Pairs with the registration in onCreateView; without it the activity context would
			// keep delivering to a detached fragment.
			mContext.unregisterReceiver(myReceiver);
		}
	}

	/**
	 * Each call makes a new HttpResult that reports back to mHandler under OBTAIN_MESSAGE_LIST,
	 * the code the handler reads the list reply from.
	 */
	private void getCompanyNews_list(String pageNumber, String type) {
		new HttpResult(mContext, mHandler, "加载中...").getCompanyNews_list(Constant.sign, Constant.access_token,
				pageNumber, type);
	}

	private void deleteMessage(String msgId) {
		new HttpResult(mContext, mHandler, "加载中...").deleteMessage(Constant.sign, Constant.access_token, msgId);
	}

	private void getMessageView(String id) {
		new HttpResult(mContext, mHandler, "加载中...").getMessageView(Constant.sign, Constant.access_token, id);
	}

	/**
	 * Runs on the thread that created the fragment, so every reply can touch the views and mutable
	 * fields without locking.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case HttpConstant.OBTAIN_MESSAGE_LIST:
				AppMessageListEntity listbean = (AppMessageListEntity) msg.obj;
				if (listbean == null)
					return;
				if (listbean.isSuccess()) {
					msl_news1.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);

					// mesList holds the messages of all pages loaded since page 1, and both
					// REFRESH and delete rebuild the adapter from it.
					if (pageNumber == 1 || mesList == null) {
						// Page 1 replaces the accumulated list. A later page arriving while
						// mesList is still null also starts a new list rather than failing.
						mesList = new ArrayList<AppMessageBean>();
					}
					if (listbean.getResult().getMessages() != null) {
						mesList.addAll(listbean.getResult().getMessages());
					}
					lastPage = listbean.getResult().getPage().getLastPage();

					if (listbean.getResult().getMessages() != null) {
						listbean.getResult().getMessages().size();
					}

					// Adds only this reply's page to the adapter; update() already emptied it
					// before page 1.
					newsAdapter.setLocalList(listbean.getResult().getMessages(), true);

					if (listbean.getResult().getAppMemberInfo() != null) {

						// The server's counts overwrite the locally adjusted counters in Constant.
						// The NewMessage broadcast then lets other screens show them.
						Constant.companyMsgNum = listbean.getResult().getAppMemberInfo().getCompanyMsgNum();
						Constant.systemMsgNum = listbean.getResult().getAppMemberInfo().getSystemMsgNum();

					}
					mContext.sendBroadcast(new Intent(Constant.NewMessage));

				} else {
					// States -100 or -104 on a page after the first, while rows are already shown,
					// are treated as the end of the list.
					if (newsAdapter.getSize() > 0 && (listbean.getStates() == -100 || listbean.getStates() == -104)
							&& pageNumber != 1) {
						AppUtils.showToast(mContext, "到底了");
					}
				}
				if (newsAdapter.getSize() <= 0) {
					msl_news1.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
				}

				if (!listbean.isSuccess() && newsAdapter.getSize() <= 0) {
					msl_news.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
				}

				break;

			case HttpConstant.MESSAGE_DELETE:
				BaseEntity deletebean = (BaseEntity) msg.obj;
				if (deletebean == null)
					return;
				// The local list changes only after the server confirms the delete; a failed reply
				// leaves the row in place.
				if (deletebean.isSuccess()) {
					deleteMse();
					mContext.sendBroadcast(new Intent(Constant.NewMessage));
				}
				break;

			case HttpConstant.LOOKNEWMSG:
				AppMessageViewEntity detailsbean = (AppMessageViewEntity) msg.obj;
				if (detailsbean == null)
					return;
				if (detailsbean.isSuccess()) {

					mContext.sendBroadcast(new Intent(Constant.NewMessage));

					// The audit id is stored globally in Constant for the details screen and later
					// screens to read.
					Constant.messageId = detailsbean.getMessageReceiver().getAuditId();

					if (!StringUtil.isNull(detailsbean.getMessageReceiver().getMessageType())) {

						Intent inter = new Intent(mContext, MessageDetailsActivity.class);

						if (!StringUtil.isNull(detailsbean.getMessageReceiver().getMessageType())) {

							// The message type picks the "resend" extra: auditRefuse gives 666,
							// normal 888, jobRemark 111 plus the auditId, and any other type 999.
							if (detailsbean.getMessageReceiver().getMessageType().equals("auditRefuse")) {
								inter.putExtra("resend", 666);
							} else if (detailsbean.getMessageReceiver().getMessageType().equals("normal")) {
								inter.putExtra("resend", 888);
							} else if (detailsbean.getMessageReceiver().getMessageType().equals("jobRemark")) {
								inter.putExtra("resend", 111);
								inter.putExtra("auditId", detailsbean.getMessageReceiver().getAuditId());
							} else {
								inter.putExtra("resend", 999);
							}

							inter.putExtra("id", detailsbean.getMessageReceiver().getMsgId());
							inter.putExtra("appBean", detailsbean.getMessageReceiver());
							startActivityForResult(inter, REQUEST_CODE1);

						}

					}

					// Recorded so that a REFRESH broadcast, presumably sent by the details screen,
					// can mark this row read.
					readId = detailsbean.getMessageReceiver().getMsgId();

					// Uses the read state captured at click time, so reopening an already read
					// message leaves the count unchanged.
					if (!isRead && Constant.companyMsgNum > 0) {
						Constant.companyMsgNum--;
					}

				}
				break;
			}
		};
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The REQUEST_CODE1 result is only passed to the superclass; list updates arrive through
		// broadcasts instead.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
