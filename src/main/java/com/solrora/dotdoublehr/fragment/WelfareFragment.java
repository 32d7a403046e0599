/*
 * Lists the company's welfare categories and opens ShebaoActivity for the tapped one, passing its
 * id and name. The category request is sent once when the view is built and again whenever a
 * Constant.MY_WELFARE broadcast arrives. mHandler shows the list when the request succeeds with
 * rows, and shows the not-opened panel when it fails.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.ShebaoActivity;
import com.solrora.dotdoublehr.adapter.WagesAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppCategory;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.Constant;

/**
 * 五险一金
 */
public class WelfareFragment extends BaseFragment {
	
	private View view;
	@ViewInject(R.id.lv_welfare) private AbPullListView lv_welfare;// 列表
	@ViewInject(R.id.rl_weikaitong) private RelativeLayout rl_weikaitong;// 未开通
	@ViewInject(R.id.tv_weikaitong) private TextView tv_weikaitong;
	private WagesAdapter adapter;
	private MyReceiver myReceiver = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_welfare, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		lv_welfare.setPullRefreshEnable(false);
		lv_welfare.setPullLoadEnable(false);
		// Mode 7 of the shared WagesAdapter is used to show categories.
		adapter = new WagesAdapter(mContext,7);
		// The request is sent before the adapter is attached; the response is handled on this
		// thread's looper, so it cannot arrive before init returns.
		categoryList("welFare");
		lv_welfare.setAdapter(adapter);
		lv_welfare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AppCategory category = (AppCategory) lv_welfare.getItemAtPosition(position);
				Intent intent = new Intent(mContext,ShebaoActivity.class);
				intent.putExtra("id",""+category.getId());
				intent.putExtra("type",category.getName());
				startActivity(intent);
			}
		});
	}
	
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		// Only MY_WELFARE is registered, which triggers a fresh category request.
		IntentFilter filter = new IntentFilter(Constant.MY_WELFARE);
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);
	}
	
	@Override
	public void onDestroyView() {
		if (myReceiver!=null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}
	
	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads the "welFare" category list.
			if (Constant.MY_WELFARE.equals(intent.getAction())) {
				categoryList("welFare");
			}
		}
	}
	
	private void categoryList(String categoryType) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categoryList(Constant.companyId, categoryType, Constant.sign);
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:// 福利和海保
				AppCategoriesEntity categoriesEntity = (AppCategoriesEntity) msg.obj;
				if (categoriesEntity != null) {
					if (categoriesEntity.isSuccess()) {
						// Success with no categories changes neither the list nor the panel's
						// visibility.
						if (categoriesEntity.getAppCategories()!=null&&categoriesEntity.getAppCategories().size()>0) {
							lv_welfare.setVisibility(View.VISIBLE);
							rl_weikaitong.setVisibility(View.GONE);
							if (adapter!=null) {
								adapter.clear();
							}
							// The adapter is cleared first, so the rows from a reload replace the
							// old ones.
							adapter.setLocalList(categoriesEntity.getAppCategories(), true);
						}
					} else {
						// Any failed request hides the list and shows the not-opened panel.
						rl_weikaitong.setVisibility(View.VISIBLE);
						lv_welfare.setVisibility(View.GONE);
					}
				}
				break;
			}
		}
	};
}
