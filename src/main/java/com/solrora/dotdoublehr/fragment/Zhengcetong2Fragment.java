/*
 * Lists company files of one kind, chosen by flag ("handbook" or "rules"), in a pull-to-refresh
 * list, and opens a tapped file's path in WebViewActivity. Pages are fetched through HttpResult
 * with the flag and the page number. Each reply arrives on mHandler, which either appends the
 * files or hides the list and shows the server's message. Pull-down and a broadcast whose action
 * depends on the flag both clear the list and ask for page 1, while pull-up asks for the next
 * page. onCreateView itself sends no request.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.WebViewActivity;
import com.solrora.dotdoublehr.adapter.WagesAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppCompanyFilesBean;
import com.solrora.dotdoublehr.entity.AppCompanyFilesEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.StringUtil;

/**
 * 类描述：员工手册规章制度基本的类
 */
public class Zhengcetong2Fragment extends BaseFragment {

	@ViewInject(R.id.lv_files)
	private AbPullListView lv_files;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.null_text)
	private TextView null_text;

	/**
	 * Kind of file list. The empty-state text and the broadcast action are both picked from it,
	 * and it is sent with each request.
	 */
	private String flag = "";
	/**
	 * Page last requested. Refresh and the broadcast reset it to 1, load-more raises it, and a
	 * failed reply does not lower it.
	 */
	private int pageNumber = 1;
	private WagesAdapter adapter;
	private MyReceiver myReceiver = null;
	
	private View view = null;

	public Zhengcetong2Fragment() {
	}

	@SuppressLint("ValidFragment")
	public Zhengcetong2Fragment(String flag) {
		// The flag is also stored in the arguments Bundle, because the framework recreates
		// fragments through the no-argument constructor. onCreateView reads the flag back from
		// there.
		this.flag = flag;
		Bundle args = new Bundle();
		args.putString("flag", flag);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_zhengcetong2, null);
		mContext = getActivity();
		if (getArguments() != null) {
			flag = getArguments().getString("flag");
		}
		// The flag has to be read before rigiterBroadcast and init, which both branch on it.
		ViewUtils.inject(this, view);
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		if (!StringUtil.isEmpty(flag)) {
			if (flag.equals("handbook")) {
				// Any other flag leaves the empty-state text as the layout sets it.
				null_text.setText("暂无员工手册列表~");
			} else if (flag.equals("rules")) {
				null_text.setText("暂无规章制度列表~");
			}
		}
		adapter = new WagesAdapter(mContext, 5);
		lv_files.setAdapter(adapter);
		initPullListView(lv_files);
		lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppCompanyFilesBean companyFile = (AppCompanyFilesBean) lv_files.getItemAtPosition(position);
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("title", companyFile.getTitle());
				intent.putExtra("URL", companyFile.getPath());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initPullListView(final AbPullListView listview) {

		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));

		listview.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public void onRefresh() {
				// 下拉刷新操作
				pageNumber = 1;
				if (adapter != null) {
					adapter.clear();
				}
				getCompanyNotices(pageNumber + "");
				// The header stops as soon as the request is issued; the list fills later in
				// mHandler.
				listview.stopRefresh();

			}

			@Override
			public void onLoadMore() {
				// 上拉加载更多操作
				pageNumber += 1;
				getCompanyNotices(pageNumber + "");
				listview.stopLoadMore();
			}
		});
	}

	// 注册广播
	private void rigiterBroadcast() {

		myReceiver = new MyReceiver();
		IntentFilter filter = null;
		// Each flag listens for its own action constant.
		if (flag.equals("handbook")) {
			filter = new IntentFilter(Constant.EmployeeHandbook);
		} else if (flag.equals("rules")) {
			filter = new IntentFilter(Constant.RegulatoryFramework);
		}
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}

	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast clears the list and asks again for page 1.
			pageNumber = 1;
			if (adapter != null) {
				adapter.clear();
			}
			getCompanyNotices(pageNumber + "");
		}
	}

	private void getCompanyNotices(String pageNumber) {
		// Each request builds its own HttpResult, which shows the loading text and posts its
		// result to mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getCompanyNotices(Constant.sign, Constant.access_token, flag, pageNumber);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Files reply. On success the page goes into the adapter. On failure only the list is
			// hidden and the server message is shown as a toast, while the adapter keeps its
			// items. Either way, the empty view is then set from the adapter's size.
			case 181:
				AppCompanyFilesEntity companyFiles = (AppCompanyFilesEntity) msg.obj;
				if (companyFiles != null) {
					if (companyFiles.isSuccess()) {
						lv_files.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						adapter.setLocalList(companyFiles.getAppCompanyNotices(), true);
					} else {
						lv_files.setVisibility(View.GONE);
						AppUtils.showToast(mContext, companyFiles.getMsg());
					}
					AppUtils.showNoMessage(lv_files, view_null, adapter.getSize());
				}
				break;
			}
		}

	};

}
