/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (the WeChat open SDK is served
 * by no registry): a WeChat Pay request with the fields the merchant server signs.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
