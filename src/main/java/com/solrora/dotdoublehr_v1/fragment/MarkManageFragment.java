/*
 * Shows the signed-in user's score records one page at a time and opens a detail screen for a
 * tapped record. Each visit and each pull-to-refresh resets PageNumber to 1, clears the adapter
 * and asks for page 1; load-more increments PageNumber and asks for the next page without
 * clearing. Every reply arrives at mHandler as SCORE_LIST and is handed to the adapter.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.solrora.dotdoublehr_v1.activity.MarkDetialActivity;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppScoreList;
import com.solrora.dotdoublehr_v1.entity.MyScoreListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

import java.lang.reflect.Field;

public class MarkManageFragment extends BaseFragment {

	@ViewInject(R.id.lv_mark)
	private AbPullListView lv_mark;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	private WagesAdapter adapter;
	
	private int PageNumber = 1;
	private View view = null;
	@SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.SCORE_LIST:
				MyScoreListEntity scoreList = (MyScoreListEntity)msg.obj;
				if(scoreList!=null){
					if (scoreList.isSuccess()) {
						view_null.setVisibility(View.GONE);
						adapter.setLocalList(scoreList.getAppScoreList(), true);
					}else{
						// States -100 and -104 on a later page show the end-of-list toast; on page
						// 1 the empty view alone reports the lack of data.
						if(scoreList.getStates() == -100 || scoreList.getStates() == -104){
							if(PageNumber != 1){
								AppUtils.showToast(mContext, "到底了");
							}
						}
					}
					AppUtils.showNoMessage(lv_mark, view_null,adapter.getSize());
				}
				break;

			default:
				break;
			}
		}

	};

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_markmanage, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	private void init() {
		null_text.setText("暂无评分管理列表~");
		adapter = new WagesAdapter(mContext, 4);
		initPullListView(lv_mark);
		lv_mark.setAdapter(adapter);
		lv_mark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				AppScoreList scoreList = (AppScoreList) lv_mark.getItemAtPosition(arg2);
				// Passes the record's period and total so the detail screen can show it without
				// another lookup.
				Intent intent = new Intent(mContext,MarkDetialActivity.class);
				intent.putExtra("year", scoreList.getYear());
				intent.putExtra("month", scoreList.getMonth());
				intent.putExtra("quarter", scoreList.getQuarter());
				intent.putExtra("totalScore", scoreList.getTotal());
				startActivity(intent);
			}
		});

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (mContext == null)
				mContext = getActivity();
			// Clears on every visit and then requests from page 1 again.
			PageNumber = 1;
			if(adapter!=null){
				adapter.clear();
			}
			getScore_list(PageNumber+"");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Sets the support Fragment's private child fragment manager to null once the view is
			// gone, so a new one is created if the fragment is attached again. If that field does
			// not exist, the exception is rethrown unchecked and the app crashes.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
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
				// Clearing before the request stops page 1 from being added after rows that are
				// already shown.
				PageNumber = 1;
				if(adapter!=null){
					adapter.clear();
				}
				getScore_list(PageNumber+"");
				// The indicator stops as soon as the request is sent, not when mHandler gets the
				// reply.
				listview.stopRefresh();
			}
			
			@Override
			public void onLoadMore() {
				// After page 1, the first load-more asks for "2", the next for "3", and so on.
				PageNumber ++ ;
				getScore_list(PageNumber+"");
				listview.stopLoadMore();
			}
		});
	}
	
	/**
	 * 评分列表
	 */
	private void getScore_list(String pageNumber){
		HttpResult result = new HttpResult(mContext,mHandler,"加载中...");
		result.getScore_list(Constant.sign, Constant.access_token, pageNumber);
	}
}
