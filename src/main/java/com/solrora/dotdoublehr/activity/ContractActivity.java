/*
 * Shows a contract page in a WebView from a URL passed in the intent. When the status is
 * "unconfirmed", agree and refuse buttons are shown, and each sends the contractId to the server.
 * Replies come back to mHandler: code 264 shows a toast, sends the CompanyFiles broadcast and
 * closes the screen; code 265 also broadcasts but opens a dialog instead. Back steps through the
 * page history before closing.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.ProgressWebView;

public class ContractActivity extends MyBaseActivity {
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	/**
	 * Intent extra keys that the caller uses for the page URL and the title.
	 */
	public static final String HTTP_URL = "URL";
	public static final String HTTP_TITLE = "title";
	@AbIocView(id = R.id.webView1)
	private ProgressWebView webView1;
	@AbIocView(id = R.id.ll_button)
	private LinearLayout ll_button;
	@AbIocView(click = "mOnClick", id = R.id.bt_agress)
	private Button bt_agress;
	@AbIocView(click = "mOnClick", id = R.id.bt_cancel)
	private Button bt_cancel;
	private String title = "";
	private String httpUrl = "";
	private String status = "";
	/**
	 * -1 means no contract id was passed, and both buttons then do nothing.
	 */
	private long contractId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.activity_contract);
		BaseApplication.getInstance().add(this);
		// 初始化化View
		init();
	}

	@Override
	protected void init() {
		tv_head_name.setText("合同");
		title = getIntent().getStringExtra(HTTP_TITLE);
		httpUrl = getIntent().getStringExtra(HTTP_URL);
		contractId = getIntent().getLongExtra("contractId", -1);
		status = getIntent().getStringExtra("status");
		// status must not be null or this throws; values other than the two shown keep the
		// layout's default visibility.
		if (status.equals("unconfirmed")) {
			ll_button.setVisibility(View.VISIBLE);
		} else if (status.equals("agreed")) {
			ll_button.setVisibility(View.GONE);
		}
		webView1.loadUrl(httpUrl);
		// A non-empty title extra replaces the default 合同 header set above.
		if (!StringUtil.isEmpty(title))
			tv_head_name.setText(title);
		initWebView(httpUrl);
		// 添加js交互控件
		withJsCommon();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(String httpUrl) {
		// 启用 JavaScript
		webView1.getSettings().setJavaScriptEnabled(true);
	}

	@JavascriptInterface
	private void withJsCommon() {

	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			if (webView1.canGoBack()) {
				webView1.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				finish();
			}
			break;
		case R.id.bt_agress:
			// The id is sent as its decimal string.
			if (contractId != -1)
				getNoticeArgee(contractId + "");
			break;
		case R.id.bt_cancel:
			if (contractId != -1)
				getNoticeRefuse(contractId + "");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back goes to the previous web page when there is one; otherwise the screen finishes
			// and the key still falls through to super.
			if (webView1 != null && webView1.canGoBack()) {
				webView1.goBack(); // goBack()表示返回WebView的上一页面
				return false;
			} else {
				finish();
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			// A message with code -255 simply closes this screen.
			case -255:
				finish();
				break;
			case 264:

				BaseEntity basEntity = (BaseEntity) msg.obj;
				if (basEntity != null) {
					AppUtils.showToast(mContext, basEntity.getMsg());
					if (basEntity.isSuccess()) {
						// On success, an intent with action Constant.CompanyFiles is broadcast
						// before the screen closes.
						sendBroadcast(new Intent(Constant.CompanyFiles));
						finish();
					}
				}
				break;

			case 265:

				BaseEntity beEntity = (BaseEntity) msg.obj;
				if (beEntity != null) {
					AppUtils.showToast(mContext, beEntity.getMsg());
					if (beEntity.isSuccess()) {
						sendBroadcast(new Intent(Constant.CompanyFiles));
						// Unlike 264, success here opens DialogUtils.Contract with this handler,
						// and the screen stays open.
						DialogUtils.Contract(mContext, mHandler, "");
					}
				}
				break;
			}
		};
	};

	/**
	 * 同意
	 * 
	 * @param contractId
	 */
	private void getNoticeArgee(String contractId) {
		// A new HttpResult is made per click; its reply arrives in mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getNoticeArgee(Constant.sign, Constant.access_token,
				contractId);
	}

	/**
	 * 拒绝
	 * 
	 * @param contractId
	 */
	private void getNoticeRefuse(String contractId) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getNoticeRefuse(Constant.sign, Constant.access_token,
				contractId);
	}

}
