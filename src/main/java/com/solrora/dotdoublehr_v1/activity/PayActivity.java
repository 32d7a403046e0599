/*
 * Builds a WeChat pay request from the prepay_id extra and the app's constants, signs it, hands it
 * to the WeChat app and finishes at once without showing a screen.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.MD5;

import java.util.UUID;

/**
 * 商城微信支付：用网页给的prepay_id调起微信支付后关闭。
 * 支付结果由微信回到wxapi.WXPayEntryActivity，再以WXPAY_RESULT广播交给WebPageActivity。
 */
public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String prepayId = getIntent().getStringExtra("prepay_id");

		IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APP_ID);
		api.registerApp(Constant.WECHAT_APP_ID);

		PayReq req = new PayReq();
		req.appId = Constant.WECHAT_APP_ID;
		req.partnerId = Constant.WEIXIN_MCH_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		// A random 32-character hex nonce: a UUID with its hyphens removed.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Unix time in seconds, stored as the request's timeStamp string.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// 签名：参数按名称排序拼接，加上API密钥后MD5，转大写
		String signStr = "appid=" + req.appId
				+ "&noncestr=" + req.nonceStr
				+ "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId
				+ "&prepayid=" + req.prepayId
				+ "&timestamp=" + req.timeStamp
				+ "&key=" + Constant.WEIXIN_API_KEY;
		req.sign = MD5.Md5(signStr).toUpperCase();
		api.sendReq(req);
		// Closes straight away; nothing here waits for the result.
		finish();
	}
}
