/*
 * Shows a paged list of notifications with pull-to-refresh, load-more, swipe-to-delete on each
 * row, a header button that marks all as read, and row taps that fetch details and then open a
 * detail screen. Every request goes through a new HttpResult that reports back to mHandler, and
 * handleMessage branches on msg.what to update mesList, the adapter and the empty-view visibility.
 * mseId is shared state: the delete menu and the detail response set it, and deleteMse removes the
 * matching row. A receiver registered in onCreate and unregistered in onDestroy either finishes
 * the screen or removes the mseId row when a broadcast arrives.
 */
package com.solrora.dotdoublehr_v1.activity;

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
import com.solrora.dotdoublehr.view.MySwipeList;
import com.solrora.dotdoublehr_v1.adapter.MessageListAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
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

public class MessageActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.msl_news)
	private MySwipeList msl_news;
	
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;

	private Intent intent;
	private int REQUEST_CODE=11;
	/* 消息列表起始页码 */
	private int pageNumber = 1;

	/* listview的适配器 */
	private MessageListAdapter newsAdapter = null;
	private List<AppMessageBean> mesList;
	/**
	 * Taken from the page info of each successful list response; once true, onLoadMore shows a
	 * toast instead of sending a request.
	 */
	private boolean lastPage = false;
	/**
	 * Id of the row deleteMse will remove. The swipe delete sets it, and so does a successful
	 * detail load, so a later REFRESH broadcast removes the message that was last opened.
	 */
	private String mseId = "";
	//接收broadcast
	private MyReceiver myReceiver=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		rigiterBroadcast();
		// update() runs after init() so that newsAdapter already exists when update clears it and
		// when the list response reaches mHandler.
		init();
		update();
	}

	@Override
	protected void init() {
		BaseApplication.getInstance().closeExistActivity(
				WelcomeActivity.class);
		initPullListView(msl_news);
		tv_activity_title.setText("通知");
		null_text.setText("暂无新通知列表~");
		tv_head_right.setText("一键阅读");

		newsAdapter = new MessageListAdapter(MessageActivity.this, msl_news.getRightViewWidth());

		msl_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				AppMessageBean appBean = (AppMessageBean) msl_news
						.getItemAtPosition(position);
				// Only requests the details here; navigation waits until the LOOKNEWMSG response
				// reaches mHandler.
				getMessageView(appBean.getMsgId());
			}
		});
		//设置侧滑菜单监听事件
		newsAdapter.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {
			@Override
			public void onRightItemClick(View v, int position) {
				switch (v.getId()) {
				case R.id.item_right_delete:
					AppMessageBean delbean = (AppMessageBean) (newsAdapter
							.getItem(position));
						// Stored before the request so that a successful MESSAGE_DELETE response
						// lets deleteMse find this row.
						mseId = delbean.getMsgId();
						deleteMessage(""+delbean.getMsgId());
					break;
				default:
					break;
				}
			}
		});
		msl_news.setAdapter(newsAdapter);
		
	}

	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			MessageActivity.this.finish();
			break;
		case R.id.tv_head_right:
			setAkeyRead();
			break;
		default:
			break;
		}
	}

	protected void initPullListView(final MySwipeList listview) {
		// 设置刷新效果
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		// 设置监听器
		listview.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public void onRefresh() {
				// 下拉刷新数据
				update();
				// Called as soon as update() returns, without waiting for the list response.
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// 加载更多
				pageNumber = pageNumber + 1;
				if (!lastPage) {
					getMessageList(""+pageNumber);
				} else {
					AppUtils.showToast(mContext, "到底了");
				}
				listview.stopLoadMore();
			}
		});
	}

	@Override
	public void update() {
		// Resetting to 1 also makes the next list response start a fresh mesList instead of
		// appending to the old one.
		pageNumber = 1;
		if (newsAdapter != null) {
			newsAdapter.clear();
		}
		getMessageList(""+pageNumber);
	}
	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that creates it,
	 * here the main thread during field initialisation, so every response branch can touch views
	 * directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.OBTAIN_MESSAGE_LIST: // 通知列表
				AppMessageListEntity entity = (AppMessageListEntity) msg.obj;
				// A null response returns before any view changes, so the current list and empty
				// view stay as they are.
				if (null == entity)
					return;
				if (entity.isSuccess()) {
					msl_news.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					// mesList restarts on page 1 and collects every later page, matching the
					// rows held by the adapter.
					List<AppMessageBean> pageList = entity.getResult().getMessages();
					if (pageNumber == 1 || mesList == null) {
						mesList = new ArrayList<AppMessageBean>();
					}
					if (pageList != null) {
						mesList.addAll(pageList);
					}

					lastPage = entity.getResult().getPage()
							.getLastPage();
					// The button follows the current page only: if page 2 comes back with 0
					// messages, it is hidden even though page 1 rows are still shown.
					if(entity.getResult().getMessages()==null||entity.getResult().getMessages().size()<=0){
						tv_head_right.setVisibility(View.GONE);
					}else {
						tv_head_right.setVisibility(View.VISIBLE);
					}

					newsAdapter.setLocalList(
							entity.getResult().getMessages(), true);

				} else {
					tv_head_right.setVisibility(View.GONE);
					// On failure, the end-of-list toast appears only if rows are already shown and
					// the status is -100 or -104; any other failure is silent.
					if (newsAdapter.getSize() > 0) {
						if (entity.getStates() == -100||entity.getStates() == -104) {
							AppUtils.showToast(mContext, "到底了");
						}
					}
				}
				// Runs for both success and failure, so an empty adapter always swaps the list for
				// the empty view and hides the read-all button.
				if (newsAdapter.getSize() <= 0) {
					msl_news.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
					tv_head_right.setVisibility(View.GONE);
				}
				if(!entity.isSuccess()){
					if (newsAdapter.getSize() <= 0) {
						msl_news.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
						tv_head_right.setVisibility(View.GONE);
					}
				}
				
				break;
				case HttpConstant.LOOKNEWMSG: // 消息详情
					AppMessageViewEntity bitEntity=(AppMessageViewEntity) msg.obj;
					if(bitEntity==null)return;
					if (bitEntity.isSuccess()) {
						// Recording the id here lets a REFRESH broadcast sent while the detail
						// screen is open remove this row.
						mseId = bitEntity.getMessageReceiver().getMsgId();
						Constant.messageId=bitEntity.getMessageReceiver().getAuditId();
						if(!StringUtil.isNull(bitEntity.getMessageReceiver().getMessageType())){
							intent=new Intent(MessageActivity.this,MessageDetailsActivity.class);
							if(!StringUtil.isNull(bitEntity.getMessageReceiver().getMessageType())){
								
								// Maps the message type to a "resend" extra: auditRefuse gives
								// 666, normal gives 888, jobRemark gives 111 plus auditId, and any
								// other non-empty type gives 999.
								if(bitEntity.getMessageReceiver().getMessageType().equals("auditRefuse")){
									intent.putExtra("resend", 666);
								}else if(bitEntity.getMessageReceiver().getMessageType().equals("normal")){
									intent.putExtra("resend", 888);
								}
								else if(bitEntity.getMessageReceiver().getMessageType().equals("jobRemark")){
									intent.putExtra("resend", 111);
									intent.putExtra("auditId", bitEntity.getMessageReceiver().getAuditId());
								}
								else{
									intent.putExtra("resend", 999);
								}
								intent.putExtra("id", bitEntity.getMessageReceiver().getMsgId());
								intent.putExtra("appBean", bitEntity.getMessageReceiver());
								// Reached only when the message type is non-empty; an empty or
								// null type leaves the user on this screen with no navigation.
								startActivityForResult(intent, REQUEST_CODE);
							}
						}
						
					}
					break;
					case HttpConstant.MESSAGE_DELETE: // 删除消息
						BaseEntity deleEntity=(BaseEntity) msg.obj;
						if(deleEntity==null)return;
						// The server message is toasted whatever the outcome, but only a success
						// removes the row and broadcasts NOTREADMES.
						AppUtils.showToast(mContext, deleEntity.getMsg());
						if (deleEntity.isSuccess()) {
								deleteMse();
								sendBroadcast(new Intent(Constant.NOTREADMES));
						}
						if (newsAdapter.getSize() <= 0) {
							msl_news.setVisibility(View.GONE);
							view_null.setVisibility(View.VISIBLE);
						}
						break;
						case HttpConstant.AKEYREAD: // 一键已读
							BaseEntity entity2=(BaseEntity) msg.obj;
							if(entity2==null)return;
							if (entity2.isSuccess()) {
								tv_head_right.setVisibility(View.GONE);
								deleteAllMse();
								sendBroadcast(new Intent(Constant.NOTREADMES));
							}
							
							break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
	private void deleteMse() {
			try {

				// Ids are compared as strings (getMsgId() + "" against mseId). The break right
				// after remove leaves the for-each before its iterator advances again, which is
				// what keeps it from throwing ConcurrentModificationException; the adapter is then
				// refilled from mesList.
				for (AppMessageBean bean : mesList) {
					if ((bean.getMsgId() + "").equals(mseId)) {
						mesList.remove(bean);
						newsAdapter.clear();
						newsAdapter.setLocalList(
								mesList, true);
						break;
					}
				}
				// If mesList is null, the loop throws, the catch swallows it, and this check is
				// never reached, so the view is left unchanged.
				if (newsAdapter.getSize() <= 0) {
					msl_news.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
				}

			} catch (Exception ex) {

			}
	}
	private void deleteAllMse() {
		try {
			// Clears the accumulated rows and refills the adapter with the now-empty list, which
			// then falls through to the empty view.
			if (mesList != null&&mesList.size()>0) {
				mesList.clear();
			}
				newsAdapter.clear();
				newsAdapter.setLocalList(mesList, true);
			if (newsAdapter.getSize() <= 0) {
				msl_news.setVisibility(View.GONE);
				view_null.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {

		}
}
private void rigiterBroadcast(){
	myReceiver = new MyReceiver();
	IntentFilter filter=new IntentFilter();
	// Priority only matters for ordered broadcasts; plain sendBroadcast calls still reach this
	// receiver without ordering.
	filter.setPriority(1000);
	filter.addAction("ISSENDQUIT");
	filter.addAction("REFRESH");
	registerReceiver(myReceiver, filter);
}
	@Override
	protected void onRestart() {
		super.onRestart();
		
	}
	@Override
	public void onDestroy() {
		if(myReceiver!=null){
			// Pairs with registerReceiver in onCreate; the null check covers a destroy that
			// happens before registration.
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}
	 
	 
	 //广播接受者  
   private class MyReceiver extends BroadcastReceiver  
   {  
       @Override  
       public void onReceive(Context context, Intent intent) {  
    		if ("ISSENDQUIT".equals(intent.getAction())) {
    			MessageActivity.this.finish();
    		} else if ("REFRESH".equals(intent.getAction())) {
    			// Removes whichever message id was last stored in mseId, either from a swipe
    			// delete or from an opened detail.
    			deleteMse();   
    		}
       }  
   }

	//获取通知列表
	private void getMessageList(String page){
		// Each request gets its own HttpResult bound to mHandler; the reply arrives there under a
		// HttpConstant code such as OBTAIN_MESSAGE_LIST.
		new HttpResult(mContext, mHandler, "加载中...").getMessageList(Constant.sign,Constant.access_token,page);
	}
	//删除消息
	private void deleteMessage(String msgId){
		new HttpResult(mContext, mHandler, "加载中...").deleteMessage(Constant.sign,Constant.access_token,msgId);
	}

	//获取消息详情
	private void getMessageView(String msgId){
		new HttpResult(mContext, mHandler, "加载中...").getMessageView(Constant.sign,Constant.access_token,msgId);
	}

	//一键已读
	private void setAkeyRead(){
		// Unlike the other requests, no sign, token or id is passed; the success branch in
		// mHandler clears every local row.
		new HttpResult(mContext, mHandler, "加载中...").setAkeyRead();
	}

}
