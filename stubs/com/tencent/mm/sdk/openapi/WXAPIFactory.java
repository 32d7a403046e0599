/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (the WeChat open SDK is
 * served by no registry). The IWXAPI it makes talks to no WeChat: it says WeChat is installed
 * and supported; a pay request (PayReq) always ends unpaid, cancelled by the user: sendReq opens
 * the app's <package>.wxapi.WXPayEntryActivity with WeChat's intent extras
 * (_wxapi_command_type 5, _wxapi_baseresp_errcode -2), and
 * handleIntent turns such an intent into a PayResp for the handler's onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
	private static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
	private static final int COMMAND_PAY_BY_WX = 5;
	/** 用户取消 */
	private static final int ERR_USER_CANCEL = -2;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInApi(context);
	}

	private static class StandInApi implements IWXAPI {

		private final Context context;

		StandInApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof PayReq)) {
				return false;
			}
			String pkg = context.getPackageName();
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
			intent.putExtra(EXTRA_COMMAND_TYPE, COMMAND_PAY_BY_WX);
			intent.putExtra(EXTRA_ERRCODE, ERR_USER_CANCEL);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != COMMAND_PAY_BY_WX) {
				return false;
			}
			PayResp resp = new PayResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, ERR_USER_CANCEL);
			handler.onResp(resp);
			return true;
		}
	}
}
