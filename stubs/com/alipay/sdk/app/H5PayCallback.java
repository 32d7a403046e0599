/*
 * Stand-in for Alipay's com.alipay.sdk.app.H5PayCallback (the Alipay SDK is served by no
 * registry): told, on a worker thread, how an intercepted H5 payment ended.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {

	void onPayResult(H5PayResultModel result);
}
