/*
 * Stand-in for AndBase's com.ab.http.AbBinaryHttpResponseListener (AndBase is served by no
 * registry): the callbacks of one AbHttpUtil request, all called on the main thread: onStart,
 * then onSuccess with the response body's bytes or onFailure, then onFinish.
 */
package com.ab.http;

public abstract class AbBinaryHttpResponseListener {

	/** 请求开始 */
	public abstract void onStart();

	/** 请求成功：HTTP 状态码与响应体 */
	public abstract void onSuccess(int statusCode, byte[] binaryData);

	/**
	 * 请求失败：HTTP 状态码与响应体；没有得到响应（连接失败、超时等）时状态码为 900，
	 * content 为异常信息。
	 */
	public abstract void onFailure(int statusCode, String content, Throwable error);

	/** 请求结束（成功或失败之后） */
	public abstract void onFinish();
}
