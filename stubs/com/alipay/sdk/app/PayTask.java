/*
 * Stand-in for Alipay's com.alipay.sdk.app.PayTask (the Alipay SDK is served by no registry).
 * payInterceptorWithUrl takes over only Alipay's H5 pay pages (an http(s) URL whose host ends in
 * alipay.com) and never pays: on a worker thread it answers the callback with no return page. Other URLs are left to the caller (false).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, final H5PayCallback callback) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (host == null || !("http".equals(scheme) || "https".equals(scheme))
				|| !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
			return false;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onPayResult(new H5PayResultModel(""));
				}
			}
		}, "PayTask").start();
		return true;
	}
}
