/*
 * Shows the salary-advance screen and submits an advance request. init() asks the server for the
 * advance terms, and mHandler receives the result. On success it keeps the monthly salary and
 * renders the returned HTML agreement in the web view. The submit button checks the typed amount
 * against that salary before sending the approval request, whose success opens a confirmation
 * dialog that reports back through the same handler. The agreement checkbox (isCheck) gates both
 * the button state and the submit path.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.ProgressWebView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppResultBean;
import com.solrora.dotdoublehr_v1.entity.AdvancePayEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 预支工资界面
 */
public class AdvancePayAytivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	@AbIocView(click = "onClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_ageree_book)
	private TextView tv_ageree_book;
	@AbIocView(id = R.id.et_advance)
	private EditText et_advance;
	@AbIocView(click = "onClick", id = R.id.bt_upload)
	private Button bt_upload;
	@AbIocView(id = R.id.webView1)
	private ProgressWebView webView1;
	@AbIocView(id = R.id.iv_check)
	private ImageView iv_check;

	/**
	 * HTML agreement text from the last successful ADVANCE_PAY response, rendered into webView1.
	 */
	private String content;
	private AppResultBean result;
	/**
	 * Upper bound for the requested amount. It stays 0 until the server response arrives, so until
	 * then every positive amount is rejected as larger than the salary.
	 */
	private double salary;

	public static final String HTTP_URL = "URL";
	public static final String HTTP_TITLE = "title";
	/**
	 * Starts true to match the initially enabled submit button. The iv_check listener flips it
	 * together with the button's enabled state and background.
	 */
	private boolean isCheck = true;
	private String mVauce;
	private double maxVauce;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advance_pay);
		BaseApplication.getInstance().add(this);
		init();

	}

	@Override
	protected void init() {
		tv_head_name.setText("预支工资");

		// Draws the agreement link text underlined; this changes only the paint flags, not the
		// text.
		tv_ageree_book.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Asynchronous; its result is handled in mHandler's ADVANCE_PAY branch, which fills salary
		// and content.
		getAdvancePay();

		iv_check.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCheck) {
					iv_check.setImageResource(R.drawable.fuxuna2);
					isCheck = false;
					bt_upload.setEnabled(false);
					bt_upload.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
				} else {
					iv_check.setImageResource(R.drawable.fuxuan1);
					isCheck = true;
					bt_upload.setEnabled(true);
					bt_upload.setBackgroundResource(R.drawable.anniu);

				}

			}
		});

	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("unused")
	private void initWebView(String url) {
		WebSettings webSettings = webView1.getSettings();
		webSettings.setJavaScriptEnabled(true);
	}

	@SuppressLint("JavascriptInterface")
	@JavascriptInterface
	private void withJsCommon() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Back first walks the web view's history. When it steps back, it returns without passing the
	 * key to super, so the screen stays open; only an empty history finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (null != webView1 && webView1.canGoBack()) {
				webView1.goBack();
				return false;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			if (webView1.canGoBack()) {
				webView1.goBack();
			} else {
				finish();
			}
			break;

		case R.id.bt_upload:

			// Validation order matters, and each failure shows one toast and stops. With salary
			// 4000: "" or "abc" asks for an amount, "0" says it must exceed 0, "5000" says it
			// exceeds the salary, and "3000" is submitted.
			mVauce = et_advance.getText().toString();
			// When the agreement is unchecked nothing happens here; the button is also disabled in
			// that state.
			if (isCheck) {
				if (StringUtil.isEmpty(mVauce)) {
					AppUtils.showToast(mContext, "请输入预支金额");
				} else {
					try {
						maxVauce = Double.parseDouble(mVauce);
					} catch (NumberFormatException e) {
						AppUtils.showToast(mContext, "请输入预支金额");
						break;
					}
					if (maxVauce <= 0.00) {
						AppUtils.showToast(mContext, "预支金额必须大于0");
					} else {
						if (maxVauce > salary) {
							AppUtils.showToast(mContext, "预支金额不能大于您的月工资");
						} else {
							// Sends the raw typed text, not the parsed double, so the server
							// receives exactly what the user entered.
							getApprovalAdvance(mVauce);

						}

					}
				}
			}
			break;
		}
	}

	// 获取预支工资信息
	private void getAdvancePay() {
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.getAdvancePay(Constant.sign, Constant.access_token);
	}

	// 提交预支工资审批
	private void getApprovalAdvance(String mVauce1) {
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		// Sends the amount with the current location and credentials from Constant, all converted
		// to strings; the result arrives as APPROVAL_ADVANCE.
		result.getApprovalAdvance(mVauce1, "" + Constant.latitude, "" + Constant.longitude, "" + Constant.access_token, ""
				+ Constant.sign);
	}

	// 返回预支工资数据
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case DialogUtils.DIALOG_SURE:
				finish();
				break;
			// 获取预支工资成功
			case HttpConstant.ADVANCE_PAY:
				AdvancePayEntity pay = (AdvancePayEntity) msg.obj;
				// A null result returns early, so no toast is shown and the page stays empty.
				if (pay == null) {
					return;
				} else {
					// The server message is shown whether or not the call succeeded; salary and
					// content change only on success.
					AppUtils.showToast(mContext, pay.getMsg());
					if (pay.isSuccess()) {
						result = pay.getResult();
						content = result.getContent();
						salary = result.getSalary();
						// No base URL is given, so the HTML is rendered as standalone content.
						webView1.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

					}
				}
				break;
			// 审批预支工资
			case HttpConstant.APPROVAL_ADVANCE:
				BaseEntity base = (BaseEntity) msg.obj;
				if (base == null) {
					return;
				} else {
					AppUtils.showToast(mContext, base.getMsg());
					if (base.isSuccess()) {

						DialogUtils.showApproval(mContext, mHandler, "");

					}

				}

				break;

			}
		};
	};
}
