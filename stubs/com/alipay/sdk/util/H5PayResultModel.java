/*
 * Stand-in for Alipay's com.alipay.sdk.util.H5PayResultModel (the Alipay SDK is served by no
 * registry): how an intercepted H5 payment ended: the result code ("6001": cancelled by the user)
 * and the page to return to ("" when there is none).
 */
package com.alipay.sdk.util;

public class H5PayResultModel {

	private final String resultCode;
	private final String returnUrl;

	public H5PayResultModel(String resultCode, String returnUrl) {
		this.resultCode = resultCode;
		this.returnUrl = returnUrl;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getReturnUrl() {
		return returnUrl;
	}
}
