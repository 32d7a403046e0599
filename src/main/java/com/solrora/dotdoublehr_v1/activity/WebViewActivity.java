/*
 * Shows a web page whose URL and title come from intent extras, with an optional share button and
 * a read report for news items. init reads the extras, loads the URL into the ProgressWebView and,
 * when a newsId is given, calls getNewsContent. On a successful response mHandler sets RESULT_OK
 * with isRead true for the calling screen. Back navigation, from the header arrow or the hardware
 * key, steps back through the page history before it closes the activity.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr.view.ProgressWebView;

public class WebViewActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	@AbIocView(id = R.id.webView1)
	private ProgressWebView webView1;

	@AbIocView(id = R.id.iv_back, click = "onClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.iv_head_right, click = "onClick")
	private ImageView iv_head_right;
	private String title = "";
	private String httpUrl = "";
	/**
	 * Extra keys that callers use for the page URL and header title.
	 */
	public static final String HTTP_URL = "URL";
	public static final String HTTP_TITLE = "title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		BaseApplication.getInstance().add(this);
		init();

	}

	@Override
	@SuppressLint("NewApi")
	protected void init() {
		// Missing extras default to flag -1, recrit -1, contractId 0 and newsId -1, which turn off
		// the share button, the broadcast and the news request.
		flag = getIntent().getIntExtra("flag", -1);
		recrit = getIntent().getIntExtra("recrit", -1);
		productName = getIntent().getStringExtra("productName");
		content = getIntent().getStringExtra("content");

		contractId = getIntent().getLongExtra("contractId", 0);

		if (flag == 999) {
			iv_head_right.setVisibility(View.VISIBLE);
			iv_head_right.setImageResource(R.drawable.share);
		}

		// The "RECRUIMESSAGE" broadcast is sent each time init runs with recrit equal to 1000.
		if (recrit == 1000) {
			sendBroadcast(new Intent("RECRUIMESSAGE"));
		}

		title = getIntent().getStringExtra(HTTP_TITLE);
		httpUrl = getIntent().getStringExtra(HTTP_URL);
		newsId = getIntent().getLongExtra("newsId", -1);
		// initWebView, which turns on JavaScript, runs after this loadUrl call.
		webView1.loadUrl(httpUrl);
		tv_head_name.setText(title);
		initWebView(httpUrl);

		withJsCommon();
		// Only the -1 default skips the request, so a newsId of 0 is still requested.
		if (newsId != -1) {
			getNewsContent(newsId + "");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(final String httpUrl) {
		WebSettings webSetting = webView1.getSettings();

		webSetting.setJavaScriptEnabled(true);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			default:
				break;
			}
		}
	};
	@JavascriptInterface
	private void withJsCommon() {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			if (webView1.canGoBack())
				webView1.goBack();
			else
				finish();
			break;

		case R.id.iv_head_right:
			// A tap that NoDoubleClickUtils reports as a repeat is ignored, so double taps do not
			// open two share screens.
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			// 分享
			if (flag == 999) {
				Intent intent = new Intent(this, ShareActivity.class);
				intent.putExtra("url", httpUrl);
				intent.putExtra("productName", productName);
				intent.putExtra("content", content);

				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private int flag;// 999时显示分享按钮

	private long newsId;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.NEWS_CONTENT:// 新闻内容
				BaseEntity bsEnity = (BaseEntity) msg.obj;
				// The isRead result is set only on a successful response, and otherwise the caller
				// gets the default result.
				if (bsEnity != null && bsEnity.isSuccess()) {
					Intent intent = new Intent();
					intent.putExtra("isRead", true);
					setResult(Activity.RESULT_OK, intent);
				}
				break;

			default:
				break;
			}
		}

	};
	private String productName;
	private String content;
	private long contractId;
	private int recrit;// 是否是招聘模块 1000发送广播消息

	/***
	 * 新闻接口
	 * 
	 * @param newId
	 */
	private void getNewsContent(String newId) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");// 初始化一个看结果的类
		httpResult.getNewsContent(newId, Constant.sign, Constant.access_token);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the page has history, goBack runs and false is returned, so the key is not
			// passed to the superclass. Otherwise finish is called and the event still reaches
			// super.onKeyDown.
			if (webView1 != null && webView1.canGoBack()) {
				webView1.goBack();
				return false;
			} else {
				finish();
			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
