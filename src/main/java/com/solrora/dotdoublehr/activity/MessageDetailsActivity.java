/*
 * Shows one notice in a WebView and offers follow-up actions. init reads URL, id, resend code and
 * checkId from the intent, picks the visible buttons and loads the page. It then requests the
 * notice detail and the head-image data, whose children count gates forwarding. Replies reach
 * mHandler: 180 broadcasts NOTREADMES and returns RESULT_OK with isRead so MessageActivity
 * reloads, 152 stores childrenCount, 278 closes the screen on success, and 283 broadcasts
 * "ISSENDQUIT", which finishes both this screen and MessageActivity. The quit receiver lives from
 * onCreate to onDestroy.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.entity.MessageDetailEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.ProgressWebView;

public class MessageDetailsActivity extends MyBaseActivity {

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	/**
	 * Matches the "URL" key that MessageActivity puts on the intent.
	 */
	public static final String HTTP_URL = "URL";
	private String httpUrl = "";
	private String id = "";
	public  static final String HTTP_TITLE = "title";
	@AbIocView(id = R.id.webView1)
	private ProgressWebView webView1;
	@AbIocView(click = "mOnClick", id = R.id.bt_again)
	private Button bt_again;
	private MyReceiver mMyReceiver;
	/**
	 * Read in init with -1 as the default, so a missing extra takes the same path as 999.
	 */
	public int isResend=0;//999 正常 666重新打卡 888不重新打卡
	/**
	 * Defaults to -2 when absent; MessageActivity supplies it only with code 666.
	 */
	private long checkId;
	@AbIocView(click = "mOnClick", id = R.id.bt_forwarding_full)
	private Button bt_forwarding_full;
	@AbIocView(click = "mOnClick", id = R.id.bt_forwarding_lower_level)
	private Button bt_forwarding_lower_level;
	@AbIocView(id = R.id.rl_button)
	private LinearLayout rl_button;
	/**
	 * Stays 0 until a successful 152 reply, so forwarding taps made before then toast "您没有下级！".
	 */
	private int childrenCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_details);
		BaseApplication.getInstance().add(this);
		init();
		registerMyReceiver();
	}

	@Override
	protected void init() {
		tv_head_name.setText("通知详情");
		httpUrl = getIntent().getStringExtra(HTTP_URL);
		id = getIntent().getStringExtra("id");
		isResend = getIntent().getIntExtra("resend",-1);
		checkId =getIntent().getLongExtra("checkId", -2);
		// 666 shows only the re-check-in button, 888 hides the forwarding row and the re-check-in
		// button, and other codes keep the forwarding row.
		if(isResend==666){
			rl_button.setVisibility(View.GONE);
			bt_again.setVisibility(View.VISIBLE);
		}else if(isResend==888){
			rl_button.setVisibility(View.GONE);
			bt_again.setVisibility(View.GONE);
		}else{
			bt_again.setVisibility(View.GONE);
		}
		webView1.loadUrl(httpUrl);
		// Loads the same URL again after JavaScript and the viewport settings are enabled.
		initWebView(httpUrl);
		withJsCommon();
		getMessageDetail(id);
		// The children count comes back in the 152 reply to the head-image request.
		getChildrenCount();
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_forwarding_lower_level://转发下级
			// Opens SelectRecipientsActivity with this message id and flag 999 to choose
			// recipients by hand.
			if(childrenCount>0){
				Intent intent = new Intent(this,SelectRecipientsActivity.class);
				intent.putExtra("messageId", id);
				intent.putExtra("flag", 999);
				startActivity(intent);
			}else{
				AppUtils.showToast(mContext, "您没有下级！");
			}
			break;
		case R.id.bt_forwarding_full://转发全部下级
			if(childrenCount>0){
				getSendAllLower();
			}else{
				AppUtils.showToast(mContext, "您没有下级！");
			}
			break;
		case R.id.bt_again:
			if(StringUtil.isEmpty(Constant.latitude+"")||StringUtil.isEmpty(Constant.longitude+"")){
				AppUtils.showToast(mContext, "获取位置信息错误");
			}else{
				// Sends checkId and the message id together with Constant.latitude and
				// Constant.longitude.
				getAgreeAttendance(checkId+"", id);
			}
			// The button is disabled after the first tap whether or not the request was sent, so a
			// second attempt needs the screen to be reopened.
			bt_again.setEnabled(false);
			break;

		default:
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(String httpUrl) {
		// Wide viewport with overview mode scales the page to the screen width.
		webView1.getSettings().setUseWideViewPort(true);
		webView1.getSettings().setLoadWithOverviewMode(true);
		webView1.getSettings().setJavaScriptEnabled(true);
		webView1.loadUrl(httpUrl);
	}

	@JavascriptInterface
	private void withJsCommon() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case  278 ://签到
				AppAttendanceEntity attEntity = (AppAttendanceEntity) msg.obj;
				if(attEntity != null){
					AppUtils.showToast(mContext, attEntity.getMsg());
					if(attEntity.isSuccess()){
								// Closes after a successful re-check-in; the result returned to
								// MessageActivity is whatever the 180 case set earlier.
								finish();
					}
				}
				
				break;
				
			case  283 :
				BaseEntity bsEnity = (BaseEntity) msg.obj;
				if(bsEnity != null){
					AppUtils.showToast(mContext, bsEnity.getMsg());
					if(bsEnity.isSuccess()){
								// Caught by this screen's own receiver and by MessageActivity's,
								// so both close together.
								sendBroadcast(new Intent("ISSENDQUIT"));
					}
				}
				
				break;
			case  180 ://获取消息内容成功，更新已阅消息个数
				MessageDetailEntity mEntity =(MessageDetailEntity) msg.obj;
				if(mEntity != null){
					if(mEntity.isSuccess()){
						// Marks the notice read: listeners update the unread count, and the
						// RESULT_OK with isRead true makes MessageActivity reload when this screen
						// finishes.
						sendBroadcast(new Intent(Constant.NOTREADMES));
						Intent intent = new Intent();
						intent.putExtra("isRead", true);
						setResult(RESULT_OK , intent);
					}else{
						AppUtils.showToast(mContext, mEntity.getMsg());
					}
				}
				break;
				
			case 152://头像评分分类
				AppHeadImageEntity result = (AppHeadImageEntity) msg.obj;
				if(null != result){
					if (result.isSuccess()) {
						childrenCount = result.getResult().getChildrenCount();
					}
				}
				break;
			default:
				break;
			}
		};

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's history, and only when there is none does the
		// screen finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView1 != null && webView1.canGoBack()) {
				webView1.goBack();
				return false;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("ISSENDQUIT");
		registerReceiver(mMyReceiver, filter);
	}
	
	protected void onDestroy() {
		if(mMyReceiver != null){
			// The receiver is unregistered before super.onDestroy, matching registerMyReceiver in
			// onCreate.
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	};
	
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 1:// 请求成功
				break;
			default:
				break;
			}
		}
	};
	
	/* 监听广播 */
	public class MyReceiver extends BroadcastReceiver{
		public void onReceive(Context context, Intent intent) {
			if("ISSENDQUIT".equals(intent.getAction())){
				finish();
			}
		}
	}
	private void getSendAllLower(){
		// The reply to forwarding the notice to all subordinates is delivered to mHandler.
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.getSendAllLower(Constant.sign, Constant.access_token,id+"");
	}

	private void getAgreeAttendance(String checkId,String messageId){
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.getAgreeAttendance(Constant.sign, Constant.access_token,checkId,Constant.latitude+"",Constant.longitude+"",messageId);
	}

	/**
	 * 获取消息内容
	 * @param id
	 */
	private void getMessageDetail(String id){
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.getMessageDetail(Constant.sign, Constant.access_token,id);
	}
	
	private void getChildrenCount() {
		// Used only for the children count that its 152 reply carries.
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.getHeadImage(Constant.sign, Constant.access_token);
	}
	
}
