/*
 * Keeps link navigation inside the WebView and, when requested at construction, shows a progress
 * dialog from each page start to its finish.
 */
package com.solrora.dotdoublehr_v1.js;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrora.dotdoublehr.view.SafeProgressDialog;

/**
 * 在当前WebView中打开链接；isShowDialog为true时页面加载中显示进度框
 */
public class MyWebViewClient extends WebViewClient {

	private SafeProgressDialog progressDialog;

	public MyWebViewClient(Context context, boolean isShowDialog) {
		if (isShowDialog) {
			// The dialog is only created when isShowDialog is true. Otherwise it stays null and
			// the page callbacks skip it.
			progressDialog = new SafeProgressDialog(context, "加载中...");
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps each navigation in this WebView instead of
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
