/*
 * Bridges calls from a web page to native code. Each @JavascriptInterface method reposts its call
 * to the main thread through mainHandler and then forwards it to the registered
 * onClientClickListen.
 */
package com.solrora.dotdoublehr_v1.js;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * 网页调用的原生接口，以"ddhr_android"注入WebView；回调在主线程执行
 */
public class JsInterface {

	public interface onClientClickListen {
		void showMessage(String id);

		void goBottom();
	}

	private Context mContext;
	private onClientClickListen listener;
	/**
	 * Bound to the main looper, because WebView invokes JavaScript interface methods on a
	 * background thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public JsInterface(Context context) {
		mContext = context;
	}

	public void setOnClientClickListen(onClientClickListen listener) {
		this.listener = listener;
	}

	/**
	 * 网页：ddhr_android.showMessage(id)
	 */
	@JavascriptInterface
	public void showMessage(final String id) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// The listener is read when the posted task runs, so setOnClientClickListen must
				// be called before the page can call in.
				listener.showMessage(id);
			}
		});
	}

	/**
	 * 网页：ddhr_android.goBottom()，页面已滚到底部
	 */
	@JavascriptInterface
	public void goBottom() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.goBottom();
			}
		});
	}
}
