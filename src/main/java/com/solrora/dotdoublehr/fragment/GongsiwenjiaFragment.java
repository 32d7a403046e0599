/*
 * Loads one page of the company file listing through HttpResult and lays out three sections from
 * the reply: a department file list, a company file list and a shared-directory entry that opens
 * SharedCenterActivity. Requests start in onCreateView, on pull-to-refresh (page reset to 1), on
 * load-more (page incremented), and whenever a broadcast for Constant.CompanyFiles arrives. Each
 * request hands mHandler to HttpResult, and mHandler's case 181 turns the AppCompanyFilesEntity in
 * msg.obj into adapters and visibility changes. The receiver is registered in onCreateView and
 * unregistered in onDestroyView, so it follows the view's lifecycle.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.SharedCenterActivity;
import com.solrora.dotdoublehr.adapter.GsfileChildAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.entity.AppCompanyFilesEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.view.MyListView;

/**
 * 公司文件
 */
public class GongsiwenjiaFragment extends BaseFragment {

	@ViewInject(R.id.tv_line)
	private TextView tv_line;
	@ViewInject(R.id.lv_files_module)
	private MyListView lv_files_module;
	@ViewInject(R.id.tv_dapartment)
	private TextView tv_dapartment;// 部门文件
	@ViewInject(R.id.lv_files)
	private MyListView lv_files1;// 部门文件列表
	@ViewInject(R.id.ll_file)
	private LinearLayout ll_file;// 共享目录
	@ViewInject(R.id.tv_gx)
	private TextView tv_gx;//共享目录
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	/**
	 * Both adapters are built anew on every successful reply, so each list only ever shows rows
	 * from the latest response.
	 */
	private GsfileChildAdapter mAdapter1;
	private GsfileChildAdapter mAdapter2;
	/**
	 * Shared by the refresh, load-more and broadcast paths, and turned into a string at each
	 * request.
	 */
	private int pageNumber = 1;//页码
	private View view = null;
	private MyReceiver myReceiver = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_gsfile, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// Registration happens on every view creation and is paired with the unregister in
		// onDestroyView, so a recreated view gets a fresh receiver.
		rigiterBroadcast();
		init();
		return view;
	}

	/**
	 * 初始化
	 */
	private void init() {
		getList(pageNumber + "");
		null_text.setText("暂无公司文件列表~");
	}

	/**
	 * 初始化pulllistview
	 * 
	 * @param listview
	 */
	@Override
	protected void initPullListView(final AbPullListView listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		// 设置进度条的样式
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
				pageNumber = 1;
				getList(pageNumber + "");
				// stopRefresh runs right after the request is issued, not when the reply arrives.
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// Incremented before the request; because the reply builds fresh adapters rather
				// than adding to the old ones, load-more shows only that page's rows.
				pageNumber++;
				getList(pageNumber + "");
				listview.stopLoadMore();
			}
		});
	}

	/**
	 * 注册广播
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter(Constant.CompanyFiles);
		// Priority only orders receivers of ordered broadcasts; for a plain broadcast it has no
		// effect.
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

	/**
	 * 获取公司文件列表
	 */
	private void getList(String pageNumber) {
		// A new HttpResult is built per call with mHandler as the reply target and the loading
		// text.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getList(Constant.sign, Constant.access_token, "companyfile",
				pageNumber);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 181:
				AppCompanyFilesEntity companyFiles = (AppCompanyFilesEntity) msg.obj;
				if (companyFiles != null) {
					if(companyFiles.isSuccess()){
						// Every section is made visible first so states hidden by an earlier reply
						// do not stick; the branches below hide whatever this reply lacks.
						lv_files1.setVisibility(View.VISIBLE);
						lv_files_module.setVisibility(View.VISIBLE);
						ll_file.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						// 部门文件列表
						if(companyFiles.getAppResult().getAppMyContracts().size() > 0){
							// 部门文件列表
							mAdapter1 = new GsfileChildAdapter(mContext, 1);
							mAdapter1.setLocalList(companyFiles.getAppResult().getAppMyContracts(), true);
							lv_files1.setAdapter(mAdapter1);
							// The dashed line can still be hidden below when the company list is
							// empty, so it ends visible only when both lists have rows; for
							// example, 3 department files and 0 company files leave it GONE.
							tv_line.setVisibility(View.VISIBLE);// 虚线
						}else{
							tv_line.setVisibility(View.GONE);// 虚线
							lv_files1.setVisibility(View.GONE);
						}

						// 公司文件列表
						if(companyFiles.getAppResult().getAppContents().size() > 0){
							mAdapter2 = new GsfileChildAdapter(mContext, 2);
							mAdapter2.setLocalList(companyFiles.getAppResult().getAppContents(), true);
							lv_files_module.setAdapter(mAdapter2);
						}else{
							tv_line.setVisibility(View.GONE);// 虚线
							lv_files_module.setVisibility(View.GONE);
						}
						// The section header stays if either list has rows and goes only when both
						// are empty.
						if(companyFiles.getAppResult().getAppMyContracts().size() > 0 || companyFiles.getAppResult().getAppContents().size() > 0){
							tv_dapartment.setVisibility(View.VISIBLE);
						}else{
							tv_dapartment.setVisibility(View.GONE);
						}
						// 共享目录
						if(companyFiles.getAppResult().getShareNum() >= 1){
							ll_file.setVisibility(View.VISIBLE);
							tv_gx.setText(companyFiles.getAppResult().getShareTitle());
							ll_file.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(mContext,SharedCenterActivity.class);
									startActivity(intent);
								}
							});
						}else{
							ll_file.setVisibility(View.GONE);
							// The empty view appears only when there is no share entry and both
							// lists are empty; for example, shareNum 0 with 0 and 0 rows shows
							// view_null.
							if(companyFiles.getAppResult().getAppMyContracts().size() == 0 && companyFiles.getAppResult().getAppContents().size() == 0){
								view_null.setVisibility(View.VISIBLE);
							}
						}
					}else{
						// A failed reply hides every section, shows the empty view and toasts the
						// server message; a null entity leaves the screen unchanged.
						lv_files1.setVisibility(View.GONE);
						tv_line.setVisibility(View.GONE);
						lv_files_module.setVisibility(View.GONE);
						ll_file.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
						AppUtils.showToast(mContext, companyFiles.getMsg());
					}
				}
				break;
			default:
				break;
			}
		};
	};

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads the page currently held in pageNumber, not page 1.
			getList(pageNumber + "");
		}
	}
}
