/*
 * Shows a paged list for the record id and category name passed in the intent, where the name is
 * used as both the title and the empty-list text. init reads the extras, attaches a WagesAdapter
 * to the pull list and requests page 1. Pulling down resets to page 1 and clears the adapter;
 * pulling up asks for the next page unless the last response marked the final page. Each response
 * comes back through mHandler, which stores the final-page flag, fills the adapter and switches
 * between the list and the empty view. Both exit paths set Constant.isWages before finishing.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppMonthWelfareEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 公积金、工资等列表页面
 */
public class WalfareRecordActivity extends MyBaseActivity{

	private WagesAdapter adapter;
	@AbIocView(click="mOnClick",id=R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id=R.id.lv_gongjijin)
	private AbPullListView lv_gongjijin;
	@AbIocView(id=R.id.view_null) private LinearLayout view_null;
	@AbIocView(id=R.id.null_text) private TextView null_text;
	@AbIocView(id=R.id.tv_activity_title) private TextView tv_activity_title;
	private String id = null;
	private String type = null;
	/**
	 * Number of the page most recently requested, shared by the refresh and load-more listeners.
	 */
	private int pageNumber = 1;
	/**
	 * Taken from each successful response and read only by onLoadMore.
	 */
	private boolean lastPage = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gongjijin);
		init();
	}
	
	@Override
	protected void init() {
		
		Intent intent = getIntent();
		// getExtras() is dereferenced directly, so the launching intent must carry extras.
		id = intent.getExtras().getString("id");
		type = intent.getExtras().getString("type");
		if(!StringUtil.isEmpty(type)){
			// For example, a type of "X" gives the empty-list text "暂无X列表~".
			null_text.setText("暂无"+type+"列表~");
		}
		tv_activity_title.setText(type);
		adapter = new WagesAdapter(mContext,21);
		lv_gongjijin.setAdapter(adapter);

		initPullListView(lv_gongjijin);
		getWelfareContent(id,"1");
	}
	
	@Override
	protected void initPullListView(final AbPullListView listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		// 顶部刷新视图
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		// 顶部进动图
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		// 底部动图
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		// 底部刷新视图
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			// 刷新监听
			public void onRefresh() {
				// Refresh restarts paging and empties the adapter, so entries from earlier pages
				// are not kept alongside the new page 1.
				pageNumber = 1;
				if(adapter != null){
					adapter.clear();
				}
				getWelfareContent(id,pageNumber+"");
				// 停止刷新
				listview.stopRefresh();
			}

			//加载监听
			public void onLoadMore() {
				// The counter advances before the check: after page 2 it becomes 3, and page 3 is
				// requested only if the page-2 response did not set lastPage.
				pageNumber++;
				if(!lastPage){
					getWelfareContent(id,pageNumber+"");
				}else{
					AppUtils.showToast(mContext, "到底了");
				}
				// 停止刷新
				listview.stopLoadMore();
			}
		});
	}

	public void mOnClick(View view){
		// Both the back icon and the back key set this shared flag before closing.
		Constant.isWages = true;
		this.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down counts, so holding the key does not trigger finish repeatedly.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Constant.isWages = true;
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * 公积金、工资等列表
	 * @param id
	 * @param pageNumber
	 */
	private void getWelfareContent(String id,String pageNumber){
		// mHandler is passed in so that the reply can be handled in handleMessage under
		// GETWELFARELIST.
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.getWelfareContent(id,pageNumber);
	}
	
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == HttpConstant.GETWELFARELIST){ //公积金卡片
				
				AppMonthWelfareEntity responseObject = (AppMonthWelfareEntity) msg.obj;
				// A null result returns early and leaves both views as they were.
				if(responseObject == null) return;
				
				if(responseObject.isSuccess()){
					lastPage = responseObject.getResult().getPage().getLastPage();  //是否加载到最后页
					lv_gongjijin.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					adapter.setLocalList(responseObject.getResult().getEmployeeWelfares(),true);
				}
				// This runs after failed responses too, passing the current entry count to decide
				// whether to show the list or the empty view.
				AppUtils.showNoMessage(lv_gongjijin, view_null, adapter.getSize());
				
			}
		}; 
	};
	
	
}
