/*
 * Shows a paged, swipeable list of notices and keeps it in step with the detail screen. update
 * resets to page 1, clears the adapter and requests that page; pull-to-refresh calls update, and
 * loading more requests the next page number. Replies reach mHandler: 282 carries a page of
 * messages, and 190 carries a result that, on success, reloads from page 1 and broadcasts
 * Constant.NOTREADMES. Tapping a row opens MessageDetailsActivity for a result, and a RESULT_OK
 * with isRead true reloads the list. The "ISSENDQUIT" receiver is registered in onCreate,
 * unregistered in onDestroy, and finishes this screen.
 */
package com.solrora.dotdoublehr.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.MessageListAdapter;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppMessageListBean;
import com.solrora.dotdoublehr.entity.AppMessageListEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.view.MySwipeList;

public class MessageActivity extends MyBaseActivity {
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	/**
	 * Matched in onActivityResult to recognise the return from MessageDetailsActivity.
	 */
	private int REQUEST_CODE = 11;
	/**
	 * Reset to 1 by update and advanced by one on each load-more.
	 */
	private int pageNumber = 1;
	@AbIocView(id = R.id.msl_news)
	private MySwipeList msl_news;
	private boolean refult = false;//是否刷新列表
	private MessageListAdapter newsAdapter = null;
	private Intent intent;
	private MyReceiver myReceiver = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		// Registered before init, so a quit broadcast is caught from the start of the screen's
		// life.
		rigiterBroadcast();
		init();
		// Runs after init because update clears newsAdapter, which init creates.
		update();
	}

	/**注册监听广播*/
	private void rigiterBroadcast(){
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("ISSENDQUIT");
		registerReceiver(myReceiver, filter);
	}
	
	@Override
	protected void init() {
		// Closes WelcomeActivity if it is still open.
		BaseApplication.getInstance().closeExistActivity(WelcomeActivity.class);
		initPullListView(msl_news);
		tv_activity_title.setText("通知");
		null_text.setText("暂无新通知列表~");
		newsAdapter = new MessageListAdapter(this,msl_news.getRightViewWidth());
		msl_news.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				refult = true;
				AppMessageListBean appMessages = (AppMessageListBean) msl_news.getItemAtPosition(arg2);
				intent = new Intent(MessageActivity.this,MessageDetailsActivity.class);
				// The detail screen chooses its buttons from this code: isAttendanceRefuse 1 maps
				// to 666 and also passes checkId, 2 maps to 888, and any other value maps to 999.
				if(appMessages.getIsAttendanceRefuse()==1){//为1可以重新打卡
					intent.putExtra("resend", 666); 
					intent.putExtra("checkId", appMessages.getCheckId());
				}else if(appMessages.getIsAttendanceRefuse()==2){//为2不可以重新打卡
					intent.putExtra("resend", 888); 
				}else{//999为普通的
					intent.putExtra("resend", 999);
				}
				intent.putExtra("URL",appMessages.getPath());
				// Sent as a String because the detail screen reads "id" with getStringExtra.
				intent.putExtra("id",appMessages.getMsgId()+"");
				startActivityForResult(intent,REQUEST_CODE);
			}
			
		});
		newsAdapter.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {
			@Override
			public void onRightItemClick(View v, int position) {
				switch (v.getId()) {
				case R.id.item_right_delete:// 删除
					// The row is looked up by adapter position; the reply to the delete request is
					// handled in mHandler.
					AppMessageListBean appMessages = (AppMessageListBean) newsAdapter.getItem(position);
					deleteMessage(appMessages.getMsgId()+"");
					refult = true;
					break;
				default:
					break;
				}
			}
		});
		msl_news.setAdapter(newsAdapter);
	}
	
	
	public void mOnClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 显示到列表
	 * 
	 * @param listview
	 */
	protected void initPullListView(final MySwipeList listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true); //设置滚动加载
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		// 设置进度条的样式
		
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			// 刷新监听
			public void onRefresh() {
				update();
				// stopRefresh is called right after the request is sent, not when the reply
				// arrives.
				listview.stopRefresh();
			}

			// 加载监听
			public void onLoadMore() {
				// The page number is advanced before the reply arrives, and only update sets it
				// back.
				pageNumber++;
				getMessageList(pageNumber + "");
				listview.stopLoadMore();
			}
		});
		
	}
	
	private Handler mHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 282:
				AppMessageListEntity amlEnity = (AppMessageListEntity) msg.obj;
				if(amlEnity!=null){
					if(amlEnity.isSuccess()){
						msl_news.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						newsAdapter.setLocalList(amlEnity.getAppMessages(), true);
					}else{
						// When rows are already shown, states -100 and -104 are treated as the end
						// of the list and only toast "到底了"; for example, asking for page 3 after
						// the last page leaves pages 1 and 2 on screen.
						if(newsAdapter.getSize()>0){
							if(amlEnity.getStates()==-100||
									amlEnity.getStates()==-104){
								AppUtils.showToast(mContext, "到底了");
							}
						}
					}
					// After any 282 reply, an empty adapter swaps the list for the empty view.
					if(newsAdapter.getSize()<=0)
					{
						msl_news.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
					if((!amlEnity.isSuccess()) && newsAdapter.getSize()<=0)
					{
						msl_news.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					}
				}

				break;

			case  190 :
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if(bEntity!=null){
					AppUtils.showToast(mContext, bEntity.getMsg());
					if(bEntity.isSuccess()){
					// A successful result reloads from page 1 and tells NOTREADMES listeners that
					// the unread count may have changed.
					update();
					sendBroadcast(new Intent(Constant.NOTREADMES));
					}
					// Checked right after update has cleared the adapter, so the empty view can
					// show until the new page arrives.
					if(newsAdapter.getSize()<=0){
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

	@Override
	public void update() {
		pageNumber = 1;
		// Guards against update being called before init creates the adapter.
		if(newsAdapter!=null){
		   // Clearing first means page 1 starts from an empty adapter instead of being added to
		   // old rows.
		   newsAdapter.clear();
		}
		getMessageList(pageNumber+"");
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the detail screen closes without calling setResult;
		// MessageDetailsActivity sets a result only after a successful 180 reply.
		if(data!=null){
			if(resultCode == RESULT_OK && requestCode ==  REQUEST_CODE){
				boolean isRead = data.getExtras().getBoolean("isRead");
				if(isRead){
					update();
				}
			}
		}
	}
	
	/**
	 * 获取消息列表
	 * @param pageNumber
	 */
	private void getMessageList(String pageNumber){
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.getMessageList(Constant.sign, Constant.access_token, pageNumber);
	}
	
	/**
	 * 删除消息
	 * @param id
	 */
	private void deleteMessage(String id){
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.deleteMessage(Constant.sign, Constant.access_token, id);
	}
	
	/* 监听广播 */
	private class MyReceiver extends BroadcastReceiver{
		public void onReceive(Context context, Intent intent) {
			if("ISSENDQUIT".equals(intent.getAction())){
				finish();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		if(myReceiver != null){
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}
}
