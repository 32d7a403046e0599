/*
 * Shows a paged list of people fetched with HttpResult.getShiftPlanChild and lets the user drill
 * down from a person to that person's subordinates, while keeping a horizontal breadcrumb trail of
 * the names visited. Each request sends the current pageNumber and empSn, which is empty for the
 * top level. Replies, and the adapter's LOOKLOWER messages, all arrive on mHandler, which either
 * fills the adapter or pushes a new breadcrumb and starts a fresh page-1 request. The breadcrumb
 * lives in four parallel lists and the layout's children, indexed together. Tapping a breadcrumb
 * name or the home controls trims the trail and reloads, and a SHIFTPLANLISTDEL broadcast reloads
 * the current level.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ClassesListActivity;
import com.solrora.dotdoublehr_v1.adapter.PeopleAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanItemBean;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.LinkedList;

public class PeopleFragment extends BaseFragment implements View.OnClickListener {

	private View view = null;
	@ViewInject(R.id.ls_xiaji)
	private AbPullListView ls_xiaji;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.ll_backHome)
	private LinearLayout ll_backHome;
	@ViewInject(R.id.null_text)
	private TextView null_text;

	private PeopleAdapter adapter;
	/**
	 * Taken from the last reply's page info; onLoadMore checks it before asking for another page.
	 */
	private boolean lastPage = false;
	/**
	 * One-based page counter. It is reset to 1 whenever the shown person changes, which also makes
	 * the handler clear the adapter before adding results.
	 */
	private int pageNumber = 1;

	private HorizontalScrollView mHorizontalScrollView;
	private LinearLayout layout;
	private View item;
	/**
	 * These four lists move in step. Position 0 is the root entry from the layout (view_first and
	 * its name views), and each later position matches the child at the same index in layout.
	 */
	private LinkedList<View> listViewData;
	private LinkedList<TextView> ivList;
	private LinkedList<LinearLayout> layList;
	private LinkedList<TextView> nameList;
	private TextView iv_right, tv_name;
	private LinearLayout ll_name;
	/**
	 * number counts breadcrumb entries including the root, and Index is the id given to the newest
	 * name TextView. Both start at 1 for the root, so a name's id is its position plus one.
	 */
	private int Index = 1, number = 1;
	private int flag = 1;

	/**
	 * Serial of the person whose subordinates are listed; an empty string requests the top level.
	 */
	private String empSn = "";

	private MyReceiver myReceiver = null;

	/**
	 * Creates the fragment and records from in flag.
	 */
	public static PeopleFragment Instance(int from) {
		PeopleFragment contentFragment = new PeopleFragment();
		contentFragment.flag = from;
		return contentFragment;
	}

	/**
	 * 处理人员列表结果；点击人员后获取其下属人员，更新列表数据
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reply to a list request made through getShiftPlanChild.
			case HttpConstant.SHIFTPLANCHILD:
				AppShiftPlanListEntity entityChild =  (AppShiftPlanListEntity) msg.obj;
				if (entityChild == null) {
					return;
				}
				if (entityChild.isSuccess()) {
					view_null.setVisibility(View.GONE);
					// Only the first page clears, so later pages from load-more are added after
					// the existing items.
					if (adapter != null && pageNumber == 1) {
						adapter.clear();
					}
					if (entityChild.getAppResult() != null) {
						lastPage = entityChild.getAppResult().getPage().getLastPage();
						adapter.setLocalList(entityChild.getAppResult().getList(), true);
					}
				}
				// Runs on failure too, so the empty view reflects whatever the adapter already
				// holds.
				AppUtils.showNoMessage(ls_xiaji, view_null, adapter.getSize());
				break;
			// PeopleAdapter posts this with the tapped person's bean when the user asks to see
			// that person's subordinates.
			case PeopleAdapter.LOOKLOWER:
				AppShiftPlanItemBean itemBean = (AppShiftPlanItemBean) msg.obj;
				if (itemBean != null) {
					empSn = itemBean.getSn();
					addContent(itemBean.getName(), itemBean.getSn());
					pageNumber = 1;
					getShiftPlanChild(pageNumber + "", empSn);
				}
				// Posted so the scroll runs after the new breadcrumb row is laid out, keeping the
				// newest name visible at the right end.
				mHorizontalScrollView.post(new Runnable() {
					public void run() {
						mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);

					}
				});
				break;
			default:
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_people, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// Registered here and unregistered in onDestroyView, so the receiver lives only as long as
		// the view.
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {

		initPullListView(ls_xiaji);
		null_text.setText("暂无人员列表~");
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		iv_right = (TextView) view.findViewById(R.id.iv_right);
		ll_name = (LinearLayout) view.findViewById(R.id.ll_name);
		item = view.findViewById(R.id.view_first);
		mHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
		layout = (LinearLayout) view.findViewById(R.id.lay);
		ll_name.setOnClickListener(this);
		ll_backHome.setOnClickListener(this);
		iv_right.setVisibility(View.GONE);
		// The root name gets id 1, matching Index, so the id comparisons in addContent treat it as
		// position 0.
		tv_name.setId(Index);
		tv_name.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
		if (!StringUtil.isEmpty(Constant.Name)) {
			tv_name.setText(Constant.Name);
		}
		// Starts with page 1 of the top level, using an empty serial.
		getShiftPlanChild(pageNumber + "", "");
		adapter = new PeopleAdapter(mContext, 1, mHandler);
		ls_xiaji.setAdapter(adapter);
		// Tapping a row opens ClassesListActivity with type 1 and, when the row has a bean, that
		// person's name and serial.
		ls_xiaji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppShiftPlanItemBean bean = (AppShiftPlanItemBean) ls_xiaji.getItemAtPosition(position);
				Intent intent = new Intent(mContext, ClassesListActivity.class);
				intent.putExtra("type", 1);
				if (bean != null) {
					intent.putExtra("employeeName", bean.getName());
					intent.putExtra("employeeSn", bean.getSn());
				}
				startActivity(intent);
			}
		});
		initCtrl();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_backHome:
			backHome();
			break;
		// Tapping the root breadcrumb entry does the same as the home control.
		case R.id.ll_name:
			backHome();
			break;
		default:
			break;
		}
	}

	/**
	 * Seeds every parallel list with the root's views at position 0, matching layout child 0.
	 */
	private void initCtrl() {
		listViewData = new LinkedList<View>();
		nameList = new LinkedList<TextView>();
		layList = new LinkedList<LinearLayout>();
		ivList = new LinkedList<TextView>();
		listViewData.add(item);
		nameList.add(tv_name);
		ivList.add(iv_right);
		layList.add(ll_name);
	}

	/**
	 * Returns to the top level and removes every breadcrumb entry from the highest position down
	 * to 1, so lower indices stay valid while removing and the root at 0 remains. For example,
	 * with number 3 it removes position 2, then position 1, and leaves number and Index at 1. Any
	 * exception during this is swallowed.
	 */
	public void backHome() {
		empSn = "";
		try {
			pageNumber = 1;
			getShiftPlanChild(pageNumber + "", empSn);
			tv_name.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
			for (int i = number - 1; i >= 1; i--) {
				if (listViewData != null && listViewData.size() > 0) {
					listViewData.remove(i);
				}
				if (ivList != null && ivList.size() > 0) {
					ivList.remove(i);
				}
				if (nameList != null && nameList.size() > 0) {
					nameList.remove(i);
				}
				if (layList != null && layList.size() > 0) {
					layList.remove(i);
				}
				layout.removeViewAt(i);
			}
			number = 1;
			Index = 1;
		} catch (Exception e) {

		}
	}

	/**
	 * Appends a breadcrumb entry for the person just drilled into, at position number-1 in both
	 * the lists and the layout, and gives its name view id Index. From the root alone (number 1,
	 * Index 1), the first call sets both to 2, inserts at position 1 and uses id 2.
	 */
	private void addContent(String name, String sn) {
		TextView tv_name;
		TextView iv_right;
		LinearLayout ll_name;
		number = number + 1;
		Index = Index + 1;
		final int index = number - 1;
		if (index < 0) {
			return;
		}
		View rowView = LayoutInflater.from(mContext).inflate(R.layout.item_name, null);
		tv_name = (TextView) rowView.findViewById(R.id.tv_name);
		nameList.add(index, tv_name);
		iv_right = (TextView) rowView.findViewById(R.id.iv_right);
		ivList.add(index, iv_right);
		ll_name = (LinearLayout) rowView.findViewById(R.id.ll_name);
		layList.add(index, ll_name);
		listViewData.add(rowView);
		tv_name.setId(Index);
		iv_right.setVisibility(View.VISIBLE);

		// The serial is kept as a tag so the click listener below can reload this person later.
		if (!StringUtil.isEmpty(sn)) {
			tv_name.setTag(sn);
		}
		if (!StringUtil.isEmpty(name)) {
			tv_name.setText(name);
		}
		tv_name.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
		// Highlights only the new entry and turns every other name black.
		for (int i = 0; i < layList.size(); i++) {
			if (tv_name.getId() == nameList.get(i).getId()) {
				nameList.get(i).setTextColor(mContext.getResources().getColor(R.color.tv_blue));
			} else {
				nameList.get(i).setTextColor(Color.BLACK);
			}
		}
		// Clicking a breadcrumb name reloads that person's list from page 1 and drops every entry
		// after it.
		tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					empSn = (String) tv_name.getTag();
					pageNumber = 1;
					getShiftPlanChild(pageNumber + "", empSn);
					for (int j = 0; j < layList.size(); j++) {
						if (tv_name.getId() == nameList.get(j).getId()) {
							nameList.get(j).setTextColor(mContext.getResources().getColor(R.color.tv_blue));
						} else {
							nameList.get(j).setTextColor(Color.BLACK);
						}
					}
					if (number >= 0) {
						// Removes from the last position down to the clicked name's id, which is
						// one past its own position, so the clicked entry stays. With number 3 and
						// clicked id 2, only position 2 is removed, leaving number 2 and Index 2.
						for (int i = number - 1; i >= tv_name.getId(); i--) {
							if (listViewData != null && listViewData.size() > 0) {
								listViewData.remove(i);
							}
							if (ivList != null && ivList.size() > 0) {
								ivList.remove(i);
							}

							if (nameList != null && nameList.size() > 0) {
								nameList.remove(i);
							}
							if (layList != null && layList.size() > 0) {
								layList.remove(i);
							}
							layout.removeViewAt(i);
							number = number - 1;
							Index = Index - 1;
						}
					}

				} catch (Exception e) {
				}
			}
		});
		layout.addView(rowView, index);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	protected void lazyLoad() {

	}

	/**
	 * Enables both pull-to-refresh and load-more, and styles the header and footer progress views.
	 */
	@Override
	protected void initPullListView(AbPullListView listview) {
		// 设置可以刷新和下拉
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		// 设置进度条的样式
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		// 设置监听器
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts at page 1 of the current person through update.
				update();
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// The page is advanced first, and a request is sent only if the previous reply did
				// not mark the last page; otherwise a toast is shown. stopLoadMore runs right
				// after the request is sent, not when its reply arrives.
				pageNumber++;
				if (!lastPage) {
					getShiftPlanChild(pageNumber + "", empSn);
				} else {
					AppUtils.showToast(mContext, "到底了");
				}
				listview.stopLoadMore();
			}
		});
	}

	/**
	 * Reloads the current level from page 1 with empSn, clearing the adapter first.
	 */
	public void update() {
		pageNumber = 1;
		if (adapter != null) {
			adapter.clear();
		}
		getShiftPlanChild(pageNumber + "", empSn);
	}

	/**
	 * Listens for both Constant.isSwitch and SHIFTPLANLISTDEL at priority 1000.
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter(Constant.isSwitch);
		intentFilter.setPriority(1000);
		intentFilter.addAction("SHIFTPLANLISTDEL");
		mContext.registerReceiver(myReceiver, intentFilter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// Only this action triggers a reload; the Constant.isSwitch action is received but
			// ignored here.
			if (intent.getAction().equals("SHIFTPLANLISTDEL")) {
				update();
			}
		}
	}

	//************************ http request ************************

	private void getShiftPlanChild(String pageNum, String sn) {
		// Every list request goes through here. The page number is sent as a string, a loading
		// text is passed along, and the reply is delivered to mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getShiftPlanChild(pageNum, sn);
	}

}
