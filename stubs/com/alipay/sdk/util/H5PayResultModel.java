/*
 * Stand-in for Alipay's com.alipay.sdk.util.H5PayResultModel (the Alipay SDK is served by no
 * registry): how an intercepted H5 payment ended: the page to return to ("" when there is none).
 */
package com.alipay.sdk.util;

public class H5PayResultModel {

	private final String returnUrl;

	public H5PayResultModel(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getReturnUrl() {
		return returnUrl;
	}
}
