/*
 * Receives WeChat SDK callbacks and relays payment outcomes to the rest of the app as a
 * WXPAY_RESULT broadcast limited to this package. onCreate and onNewIntent both hand the current
 * intent to the SDK object, which calls back into onReq or onResp. Only payment-type responses are
 * handled, and handling one closes the activity.
 */
package com.solrora.dotdoublehr.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solrora.dotdoublehr_v1.util.AppUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		
		// 5: 微信支付的回调类型
		if(resp.getType()==5){
			int code = resp.errCode;
			// Only codes 0, -1 and -2 send a broadcast; any other code sends nothing, but the
			// activity still finishes.
			switch (code) {
			case 0:
				// Success shows no toast, unlike the two failure codes.
				this.sendBroadcast(new Intent("WXPAY_RESULT").setPackage(getPackageName()).putExtra("result", "success"));
				break;
			case -1:
				AppUtils.showToast(this, "支付失败");
				this.sendBroadcast(new Intent("WXPAY_RESULT").setPackage(getPackageName()).putExtra("result", "fail").putExtra("reason", "可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等"));
				break;
			case -2:
				AppUtils.showToast(this, "取消支付");
				this.sendBroadcast(new Intent("WXPAY_RESULT").setPackage(getPackageName()).putExtra("result", "fail").putExtra("reason", "用户取消"));
				break;
			}
			finish();
		}
	}
	
	
	
	

}
