/*
 * Stand-in for AndBase's com.ab.http.AbHttpUtil (AndBase is served by no registry):
 * real HTTP with HttpURLConnection on worker threads. get sends the fields as a query string;
 * post sends them as an application/x-www-form-urlencoded body. The listener's onStart,
 * onSuccess(status, body bytes) or onFailure(status, content, error), and onFinish run on the main thread, through a Handler on
 * Looper.getMainLooper(). A request that gets no response (no connection, timeout) fails with
 * status 900; a response outside 2xx fails with its status and body.
 */
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ab.global.AbAppException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AbHttpUtil {

	private static final String TAG = "AbHttpUtil";
	/** 没有得到响应时的状态码 */
	private static final int UNTREATED_CODE = 900;
	private static final String CHARSET = "UTF-8";

	private static AbHttpUtil mAbHttpUtil;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(5, new ThreadFactory() {
		private int count = 0;

		@Override
		public synchronized Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "AbHttpUtil-" + (++count));
			thread.setDaemon(true);
			return thread;
		}
	});
	private volatile int mTimeout = 10000;
	private volatile boolean mDebug = false;

	private AbHttpUtil() {
	}

	public static synchronized AbHttpUtil getInstance(Context context) {
		if (mAbHttpUtil == null) {
			mAbHttpUtil = new AbHttpUtil();
		}
		return mAbHttpUtil;
	}

	/** 连接与读取的超时（毫秒） */
	public void setTimeout(int timeout) {
		mTimeout = timeout;
	}

	/** 为 true 时把请求与响应写进日志 */
	public void setDebug(boolean debug) {
		mDebug = debug;
	}

	/** GET：字段接在 url 后面作查询串 */
	public void get(String url, AbRequestParams params, AbBinaryHttpResponseListener responseListener) {
		String fullUrl = url;
		if (params != null) {
			String query = params.getParamString();
			if (query.length() > 0) {
				if (fullUrl.endsWith("?") || fullUrl.endsWith("&")) {
					fullUrl += query;
				} else if (fullUrl.indexOf('?') >= 0) {
					fullUrl += "&" + query;
				} else {
					fullUrl += "?" + query;
				}
			}
		}
		request("GET", fullUrl, params, responseListener);
	}

	/** POST：表单编码；带文件时为 multipart/form-data */
	public void post(String url, AbRequestParams params, AbBinaryHttpResponseListener responseListener) {
		// This stub always sends a form-urlencoded body, and its AbRequestParams has no way to
		// hold files, so multipart/form-data is never sent; AndBase's own AbHttpUtil switches to
		// multipart/form-data when files have been put into the params.
		request("POST", url, params, responseListener);
	}

	private void request(final String method, final String url, final AbRequestParams params,
			final AbBinaryHttpResponseListener listener) {
		final int timeout = mTimeout;
		final boolean debug = mDebug;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
			}
		});
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				execute(method, url, params, listener, timeout, debug);
			}
		});
	}

	private void execute(String method, String url, AbRequestParams params,
			final AbBinaryHttpResponseListener listener, int timeout, boolean debug) {
		if (debug) {
			Log.d(TAG, "[" + method + "] " + url);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setUseCaches(false);
			conn.setRequestMethod(method);
			conn.setRequestProperty("Accept-Charset", CHARSET);
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				byte[] body = (params == null ? "" : params.getParamString()).getBytes(CHARSET);
				if (debug) {
					Log.d(TAG, "[POST body] " + new String(body, CHARSET));
				}
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			final int statusCode = conn.getResponseCode();
			if (statusCode >= 200 && statusCode < 300) {
				final byte[] data = readAll(conn.getInputStream());
				if (debug) {
					Log.d(TAG, "[" + statusCode + "] " + new String(data, CHARSET));
				}
				deliver(listener, new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(statusCode, data);
					}
				});
			} else {
				InputStream errorStream = conn.getErrorStream();
				final String content = errorStream == null ? null : new String(readAll(errorStream), CHARSET);
				if (debug) {
					Log.d(TAG, "[" + statusCode + "] " + content);
				}
				final Throwable error = new AbAppException(new IOException("HTTP " + statusCode + " " + url));
				deliver(listener, new Runnable() {
					@Override
					public void run() {
						listener.onFailure(statusCode, content, error);
					}
				});
			}
		} catch (final Exception e) {
			if (debug) {
				Log.d(TAG, "[failure] " + url, e);
			}
			deliver(listener, new Runnable() {
				@Override
				public void run() {
					listener.onFailure(UNTREATED_CODE, e.getMessage(), new AbAppException(e));
				}
			});
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 在主线程上先回调结果，再回调 onFinish */
	private void deliver(final AbBinaryHttpResponseListener listener, final Runnable result) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					result.run();
				} finally {
					listener.onFinish();
				}
			}
		});
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			return bos.toByteArray();
		} finally {
			in.close();
		}
	}
}
