/*
 * Shows a contract, template or agreement page in a WebView and drives its sign-or-refuse flow.
 * Intent extras (URL, title, contractId, status, type, scale) decide the header and which buttons
 * start visible; the sign button runs the page's goBottom() script and reveals the refuse/agree
 * pair. Agree hands off to HandWriteActivity, while refuse either posts a refusal directly (type
 * 3) or opens SuccessDialog, which requests a verification code for the stored phone number and
 * submits the refusal with it. Each HttpResult built here reports to mHandler, which toasts the
 * server message and, on success, broadcasts a CompanyFiles refresh and closes or prompts as the
 * message requires.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.ProgressWebView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.js.JsInterface;
import com.solrora.dotdoublehr_v1.js.MyWebViewClient;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;
import com.solrora.dotdoublehr_v1.util.TimeCount;

public class ContractActivity extends MyBaseActivity {
	public static final String HTTP_URL = "URL";
	public static final String HTTP_TITLE = "title";
	/**
	 * Static handle to the latest instance so closeActivity() can finish it from another class;
	 * onDestroy clears it only while it still points at the instance being destroyed, so a newer
	 * instance keeps its handle.
	 */
	private static Activity mActivity = null;
	private String title = "";
	private String httpUrl = "";
	private String status = "";
	private String contractId = "";

	// 1 电子合同；2 合同模板；4 电子协议
	private int type = 0;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.webView1)
	private ProgressWebView webView1;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	@AbIocView(click = "mOnClick", id = R.id.bt_signature)
	private Button bt_signature;
	@AbIocView(click = "mOnClick", id = R.id.bt_cancel)
	private Button bt_cancel;
	@AbIocView(click = "mOnClick", id = R.id.bt_agress)
	private Button bt_agress;
	@AbIocView(id = R.id.ll_button)
	private LinearLayout ll_button;
	@AbIocView(id = R.id.tv_type)
	private TextView tv_type;
	private JsInterface jsInterface;
	/**
	 * Only forwarded to HandWriteActivity; 0 when the caller sent no scale extra.
	 */
	private float scale;
	// =========================电子合同
	private SuccessDialog dialog;
	private TextView iv_canle;
	private TextView tv_title;
	private Button bt_code;
	private EditText et_text;
	private RelativeLayout rl_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract);
		BaseApplication.getInstance().add(this);
		mActivity = this;
		init();
	}

	@Override
	protected void init() {
		title = getIntent().getStringExtra(HTTP_TITLE);
		httpUrl = getIntent().getStringExtra(HTTP_URL);
		contractId = getIntent().getStringExtra("contractId");
		status = getIntent().getStringExtra("status");
		type = getIntent().getIntExtra("type", 0);
		scale = getIntent().getFloatExtra("scale", 0);

		// The type chooses header text and starting buttons: 1 and 4 show only the sign button, 2
		// hides all actions, 3 sets only the hint text and keeps the layout's header. Any other
		// type leaves the layout defaults.
		if (type == 1) {
			tv_head_name.setText("电子合同");
			tv_type.setText("请确保您已仔细阅读以上合同条款");
			bt_signature.setVisibility(View.VISIBLE);
			ll_button.setVisibility(View.GONE);
		} else if (type == 2) {
			tv_head_name.setText("合同模板");
			ll_button.setVisibility(View.GONE);
			bt_signature.setVisibility(View.GONE);
		} else if (type == 3) {
			tv_type.setText("请确保您已仔细阅读以上内容");
			bt_signature.setVisibility(View.VISIBLE);
			ll_button.setVisibility(View.GONE);
		} else if (type == 4) {
			tv_head_name.setText("电子协议");
			tv_type.setText("请确保您已仔细阅读以上协议条款");
			bt_signature.setVisibility(View.VISIBLE);
			ll_button.setVisibility(View.GONE);
		}
		// Status is applied after type so it wins: "unconfirmed" turns the sign button on even for
		// type 2, while "agreed" or "refused" hides every action, leaving the page read-only. A
		// null or empty status keeps what the type chose.
		if (!StringUtil.isEmpty(status)) {
			if (status.equals("unconfirmed")) {
				bt_signature.setVisibility(View.VISIBLE);
			} else if (status.equals("agreed") || status.equals("refused")) {
				ll_button.setVisibility(View.GONE);
				bt_signature.setVisibility(View.GONE);
			}
		}
		// A non-empty title extra replaces whatever header text was set above.
		if (!StringUtil.isEmpty(title)) {
			tv_head_name.setText(title);
		}
		initWebView(httpUrl);
	}

	/***
	 * 显示Webview
	 * 
	 * @param url
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(final String url) {
		webView1.getSettings().setJavaScriptEnabled(true);
		// support zoom
		webView1.getSettings().setSupportZoom(true);
		webView1.getSettings().setBuiltInZoomControls(true);

		// Wide viewport plus overview mode opens the page zoomed out to the screen width, with
		// pinch zoom enabled above for reading fine print.
		webView1.getSettings().setUseWideViewPort(true);
		webView1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView1.getSettings().setLoadWithOverviewMode(true);

		// set can use wide viewport
		webView1.getSettings().setUseWideViewPort(true);
		webView1.getSettings().setLoadWithOverviewMode(true);

		webView1.setWebViewClient(new MyWebViewClient(mContext, true));
		webView1.getSettings().setDefaultTextEncodingName("utf-8");
		webView1.loadUrl(url);

		withJsCommon();
	}

	@JavascriptInterface
	private void withJsCommon() {
		jsInterface = new JsInterface(mContext);
		// The page reaches jsInterface under the name ddhr_android; both callbacks registered
		// below are empty, so page calls through them trigger no native action here.
		webView1.addJavascriptInterface(jsInterface, "ddhr_android");
		jsInterface.setOnClientClickListen(new JsInterface.onClientClickListen() {
			@Override
			public void showMessage(String id) {

			}

			@Override
			public void goBottom() {

			}
		});
	}

	private Object getHtmlObject() {
		return new Object();
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			// The header back button walks WebView history first and closes the screen only when
			// no history is left.
			if (webView1.canGoBack()) {
				webView1.goBack();// 返回webView的上一页面
			} else {
				finish();
			}
			break;
		case R.id.bt_signature:
			// Asks the loaded page to run its own goBottom() so the reader lands at the end of the
			// text, then swaps the sign button for the refuse/agree pair.
			webView1.loadUrl("javascript:goBottom()");
			bt_signature.setVisibility(View.GONE);
			ll_button.setVisibility(View.VISIBLE);
			break;
		case R.id.bt_cancel:
			// Types 1 and 4 need a verification code before refusing, so they go through
			// SuccessDialog; type 3 refuses at once; type 2 does nothing here.
			if (type == 1 || type == 4) {
				if (dialog == null) {
					dialog = new SuccessDialog(mContext);
					dialog.setCanceledOnTouchOutside(false);
				}
				dialog.show();
			} else if (type == 3) {
				setFoundRefuse();
			}
			break;
		case R.id.bt_agress:
			// Agreeing hands off to the handwriting screen with the same contractId, type and
			// scale while this screen stays open underneath.
			Intent intent = new Intent(ContractActivity.this,
					HandWriteActivity.class);
			intent.putExtra("contractId", contractId);
			intent.putExtra("type", type);
			intent.putExtra("scale", scale);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/***
	 * 关闭页面
	 */
	public static void closeActivity() {
		if (null != mActivity) {
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With page history present, step back and return without calling super so the key is not
		// also handled as leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView1 != null && webView1.canGoBack()) {
				webView1.goBack();
				return false;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DialogUtils.DIALOG_SURE:
				finish();
				break;
			case HttpConstant.SEND_CODE:// 发送验证码
				BaseEntity baseEntity4 = (BaseEntity) msg.obj;
				if (baseEntity4 == null) {
					return;
				}
				AppUtils.showToast(mContext, baseEntity4.getMsg());
				// Only a successful send starts a TimeCount on bt_code with 60000 and 1000;
				// bt_code is set because this request comes from the dialog's code button, after
				// its onCreate ran.
				if (baseEntity4.isSuccess()) {
					new TimeCount(60000, 1000, ContractActivity.this.mContext,
							bt_code, 1).start();
				}
				break;
			case HttpConstant.FOUNDS_REFUSE:
				BaseEntity baseEntity2 = (BaseEntity) msg.obj;
				if (baseEntity2 == null) {
					return;
				}
				AppUtils.showToast(mContext, baseEntity2.getMsg());
				if (baseEntity2.isSuccess()) {
					// Listeners of Constant.CompanyFiles, such as ContractListActivity's receiver,
					// get a refresh flag before this screen closes.
					sendBroadcast(new Intent(Constant.CompanyFiles)
							.putExtra("refresh", true));
					finish();
				}
				break;
			case HttpConstant.NOTICE_REFUSE:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity == null) {
					return;
				}
				AppUtils.showToast(mContext, baseEntity.getMsg());
				if (baseEntity.isSuccess()) {
					sendBroadcast(new Intent(Constant.CompanyFiles)
							.putExtra("refresh", true));
					finish();
					// Also finishes the ContractListActivity instance through its static handle,
					// if one is alive, so the user does not return to that list.
					ContractListActivity.closeActivity();
				}
				break;
			// Message 265 does not finish directly: on success it opens DialogUtils.Contract wired
			// to this handler, and a DIALOG_SURE message arriving here then finishes the screen.
			case 265:
				BaseEntity baseEntity1 = (BaseEntity) msg.obj;
				if (baseEntity1 == null) {
					return;
				}
				AppUtils.showToast(mContext, baseEntity1.getMsg());
				if (baseEntity1.isSuccess()) {
					sendBroadcast(new Intent(Constant.CompanyFiles)
							.putExtra("refresh", true));
					DialogUtils.Contract(mContext, mHandler, "");
				}
				break;
			default:
				break;
			}
		}
	};

	/****
	 * 拒绝 下一步
	 **/
	private void getNoticeRefuse(final String id, String code) {
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.getNoticeRefuse(Constant.sign, Constant.access_token, id, code);
	}

	/****
	 * 确定 下一步
	 **/
	private void getNoticeRefuse(final String id, String code, String flag) {
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.getNoticeRefuse(Constant.sign, Constant.access_token, id, code,
				flag);
	}

	/*****
	 * 通知 拒绝
	 * */
	private void setFoundRefuse() {
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.setFoundRefuse();
	}

	/****
	 * 验证码
	 * */
	private void verification(String type, String account, String code) {
		// type is the scene string ("CONTRACT" or "AGREEMENT" from SuccessDialog) and code is
		// passed empty there.
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.verification(type, account, code);
	}

	/**
	 * Verification dialog for refusing types 1 and 4: the user requests a code for the phone
	 * number stored under Constant.USERNAME, types it and confirms to submit the refusal; the
	 * caller disables outside touches so a stray tap does not dismiss it.
	 */
	class SuccessDialog extends Dialog {

		public SuccessDialog(Context context) {
			super(context, R.style.ConfirmDialog);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LayoutInflater mInflater = LayoutInflater.from(getContext());
			View _view = mInflater.inflate(R.layout.dialog_for_handwrite, null);
			this.setContentView(_view);
			// Stored in the activity's fields rather than locals so mHandler can start the
			// countdown on bt_code.
			iv_canle = (TextView) _view.findViewById(R.id.iv_canle);
			tv_title = (TextView) _view.findViewById(R.id.tv_title);
			bt_code = (Button) _view.findViewById(R.id.bt_code);
			et_text = (EditText) _view.findViewById(R.id.et_text);
			rl_sure = (RelativeLayout) _view.findViewById(R.id.rl_sure);
			String phone = (String) SharedPreferencesUtil.getData(mContext,
					Constant.USERNAME, "");
			tv_title.setText("请用手机" + phone + "接收验证码");

			iv_canle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			bt_code.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Re-read on each tap; an empty string when nothing is stored, and types other
					// than 1 and 4 send no request.
					String phone = (String) SharedPreferencesUtil.getData(
							mContext, Constant.USERNAME, "");
					if (type == 1) {
						verification("CONTRACT", phone, "");
					} else if (type == 4) {
						verification("AGREEMENT", phone, "");
					}
				}
			});

			rl_sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Input is trimmed, and a blank code only gets a toast and no request.
					String code = et_text.getText().toString().trim();
					if (StringUtil.isNull(code)) {
						AppUtils.showToast(mContext, "请输入验证码");
					} else {
						if (type == 1) {
							// A null contractId skips the request without any message.
							if (!StringUtil.isNull(contractId)) {
								getNoticeRefuse(contractId, code);
							}
						} else if (type == 4) {
							if (!StringUtil.isNull(contractId)) {
								getNoticeRefuse(contractId, code, "1");
							}
						}
					}
				}
			});
		}

		@Override
		public void dismiss() {
			super.dismiss();
		}

	}

}
