/*
 * Hosts a ProgressWebView that loads the URL passed in the "URL" extra and reacts to custom link
 * schemes. In shouldOverrideUrlLoading, a close link finishes the page, a share link opens a
 * WeChat share, and a wxpay link starts PayActivity. Any other link is first offered to the Alipay
 * interceptor, then loaded in place if it is http(s). A JsInterface is exposed to page scripts as
 * "ddhr_android". The WeChat pay outcome arrives as a "WXPAY_RESULT" broadcast; the receiver is
 * registered in onCreate and unregistered in onDestroy, and it loads a result page in the same
 * WebView. A static mActivity lets closeActivity finish the latest instance from elsewhere, and
 * back navigation walks the web history before closing.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ab.view.ioc.AbIocView;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.ProgressWebView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.js.JsInterface;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.FileCache;

/**
 * 自定义WebView
 */
public class WebPageActivity extends MyBaseActivity {
	private JsInterface jsInterface;
	/**
	 * Intent extra keys for the page URL and title.
	 */
	public final static String HTTP_URL = "URL";
	public final static String HTTP_TITLE = "title";
	@AbIocView(id = R.id.webview)
	private ProgressWebView webview;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	private String title = "";
	private String httpUrl = "";
	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	private int flag = 0;
	private String token = "";
	/**
	 * Static reference to the most recently created instance, used by closeActivity.
	 */
	private static Activity mActivity;
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Both permissions are requested together whenever write access is missing.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	private MyReceiver myReceiver = null;//广播监听

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webpage);
		// Each new instance overwrites this, so closeActivity always targets the newest one.
		mActivity = this;
		BaseApplication.getInstance().add(this);
		// Registered in onCreate to pair with the unregister in onDestroy.
		registerBroadcast();
		init();
		verifyStoragePermissions(this);
		FileCache.copyFile(this);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 270) {
				BaseEntity responseObject = (BaseEntity) msg.obj;
				if (responseObject == null) return;
				if (responseObject.isSuccess()) {
				}
			}
		};
	};
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void init() {
		
		tv_head_name.setText("点点商城");
		token = getIntent().getStringExtra("token");
		flag = getIntent().getIntExtra("flag", -1);
		title = getIntent().getStringExtra(HTTP_TITLE);
		httpUrl = getIntent().getStringExtra(HTTP_URL);
		webview.loadUrl(httpUrl);
		initWebView(httpUrl);

		withJsCommon();
		
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public static void verifyStoragePermissions(Activity activity) {
		try {
			// 检测是否有写的权限
			int permission = ActivityCompat.checkSelfPermission(activity,
					"android.permission.WRITE_EXTERNAL_STORAGE");
			// Only the write permission is checked, but the request asks for both entries in
			// PERMISSIONS_STORAGE.
			if (permission != PackageManager.PERMISSION_GRANTED) {
				// 没有写的权限，去申请写的权限，会弹出对话框
				ActivityCompat.requestPermissions(activity,
						PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 加载webview
    private void initWebView(String pageUrl) {
        webview.setBackgroundColor(Color.parseColor("#ffffff"));
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true); // HTML5
        // 8 * 1024 * 1024 = 8,388,608 bytes, the application cache limit.
        webview.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCachePath);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);

        webview.setWebViewClient(new MyWebViewClient());
    }
    private boolean isWXAppInstalledAndSupported(Context ctx) {
    	// The API object is created without an app id and registered on the next line.
    	IWXAPI msgApi = WXAPIFactory.createWXAPI(ctx, null);
    	// 将该app注册到微信
    	msgApi.registerApp("YOUR_WECHAT_APP_ID");

    	// Returns true only when WeChat is installed and also reports API support.
    	boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
    			&& msgApi.isWXAppSupportAPI();
    	return sIsWXAppInstalledAndSupported;
    }
	@JavascriptInterface
	private void withJsCommon() {
		jsInterface = new JsInterface(mContext);
		// Page scripts reach the interface under the global name "ddhr_android".
		webview.addJavascriptInterface(jsInterface, "ddhr_android");
		jsInterface.setOnClientClickListen(new JsInterface.onClientClickListen() {
			@Override
			public void showMessage(String code) {}
			@Override
			public void goBottom() {}
		});
	}

	@Override
	public void onBackPressed() {
		// 判断webview的历史记录
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			super.onBackPressed();
		}
	}

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Checks run in order: close, share, wxpay, then the Alipay interceptor and plain http(s).
		 * Each custom-scheme branch returns true so the WebView never loads those URLs itself.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(url != null &&url.contains("ddh_ios://doClose")) {
				WebPageActivity.this.finish();
				return true;
			}else if(url != null && url.contains("ddhr://share")){
				String urlParam = url.replace("ddhr://share?", "");
				String[] params = urlParam.split("&");
				String msg = params[1].split("=")[1];
				String shareUrl = params[0];
				String shareType = msg.equals("0")?WechatMoments.NAME:Wechat.NAME;
				
				OnekeyShare oks = new OnekeyShare();  
                oks.disableSSOWhenAuthorize();   
                oks.setPlatform(shareType);
                oks.setTitle("点点乐");  
                oks.setText("大礼等你来撩，手快有，手慢无~");
                oks.setImageData(BitmapFactory.decodeResource(WebPageActivity.this.getResources(), R.drawable.dd_logo));
                oks.setUrl(shareUrl);  
                oks.show(WebPageActivity.this);
				
				return true;
			}if(url != null && url.contains("ddhr://wxpay")) {
				String prepayId = url.split("=")[1];
				if (isWXAppInstalledAndSupported(mContext)) {
					WebPageActivity.this.startActivity(new Intent(WebPageActivity.this.mContext, PayActivity.class).putExtra("prepay_id", prepayId));
				} else {
					AppUtils.showToast(mContext, "请先安装微信");
				}
				return true;
			} else {
				PayTask task = new PayTask(WebPageActivity.this);
				// The callback loads the Alipay return URL through runOnUiThread, because WebView
				// calls must run on the UI thread.
				boolean isIntercepted = task.payInterceptorWithUrl(url, true,
						new H5PayCallback() {
							@Override
							public void onPayResult(final H5PayResultModel result) {
								final String url = result.getReturnUrl();
								if (!TextUtils.isEmpty(url)) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											view.loadUrl(url);
										}
									});
								}
							}
						});
				// http(s) links are loaded in this WebView and consumed; other schemes fall
				// through to the default WebViewClient handling.
				if (url.startsWith("http") || url.startsWith("https")) {
					view.loadUrl(url);
					return true;
				}

				return super.shouldOverrideUrlLoading(view, url);
			}
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			// JavaScript is enabled again after every page finishes loading.
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
		}
    }
	/**
	 * 注册广播监听
	 */
	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority affects only ordered broadcasts.
		filter.setPriority(1000);
		filter.addAction("WXPAY_RESULT");
		// On Android 13 and above the receiver is registered with the not-exported flag; older
		// versions pass the app's own permission string instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}
	@Override
	protected void onDestroy() {
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		// The static field is cleared only if it still refers to this instance, so a newer
		// instance keeps its reference.
		if (mActivity == this) {
			mActivity = null;
		}
		if (webview != null) {
			// Nulling the field lets the null check in onKeyDown skip a destroyed view.
			webview.destroy();
			webview = null;
		}
		super.onDestroy();
	}

	/**
	 * 微信支付返回结果广播
	 *
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String payResult = intent.getStringExtra("result");
			String failReason = intent.getStringExtra("reason");
			String out_trade_no = "";//订单号
			// Built from the access token and the intent's "result" and "reason" extras, with an
			// empty order number. A missing extra is concatenated as the text "null".
			String urlParam = "http://shop.example/pay_result/?accessToken="+ Constant.access_token +"&payResult="+payResult+"&failReason="+failReason+"&out_trade_no="+out_trade_no;
			String action = intent.getAction();
			if ("WXPAY_RESULT".equals(action)) {
				webview.loadUrl(urlParam);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With history, goes back one page and returns without calling super. Without history,
			// it finishes and then still passes the key to super.
			if (webview != null && webview.canGoBack()) {				//如果有上个页面返回上个页面，没有记录关闭页面
				webview.goBack();
				return false;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
