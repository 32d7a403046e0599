/*
 * Handles push SDK callbacks; only transmitted messages do real work, and the other callbacks log
 * or do nothing. onReceiveMessageData stores the raw payload in shared preferences, sets the
 * Constant.isPUSH flag, parses the JSON into a PushEntity and acts on its appCmd. Depending on the
 * command it clears attendance state, returns to the main screen, refreshes the access token or
 * sends broadcasts, and then tells the home page that a push arrived.
 */
package com.solrora.dotdoublehr_v1.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.entity.PushEntity;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class MyIntentService extends GTIntentService {
	/**
	 * Holds only the latest payload; each message overwrites it.
	 */
	private String revierData = "";
	public MyIntentService() {

	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {

	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		byte[] payload = msg.getPayload();
		if (payload != null) {
			// Decodes with the platform default charset, which is UTF-8 on Android.
			revierData = new String(payload);
			SharedPreferencesUtil.saveData(context, "revierData", revierData);
			Constant.isPUSH = true;
			// An empty payload skips parsing but still reaches the HomePage broadcast below, while
			// a payload that does not parse returns early and sends nothing.
			if (!StringUtil.isNull(revierData)) {
				PushEntity entity = JsonUtils.toObject(revierData, PushEntity.class);
				if (entity == null) {
					return;
				}
				String appCmd = entity.getAppCmd();
				// 考勤上班推送的信息
				if ("scanAttendance".equals(appCmd)) {
					Constant.recordId = "";
					Constant.productionId = "";
					SharedPreferencesUtil.saveData(context, "productionId", "");
					SharedPreferencesUtil.saveData(context, "recordId", "");
					AppUtils.showToast(context, "已提交");
					BaseApplication.getInstance().closeToMian();
				}
				
				if ("toMessageList".equals(appCmd)
						|| "toMessageView".equals(appCmd)
						|| "toCompanyFile".equals(appCmd)
						|| "newsList".equals(appCmd)
						|| "toNewNotification".equals(appCmd)
						|| "toAudit".equalsIgnoreCase(appCmd)) {
					BaseApplication.getInstance().closeToMian();
					context.sendBroadcast(new Intent(Constant.PUSH_ACTIVE_TOMAIN));
				}
				
				// 推送开启提醒
				if ("toDoAttendClose"
						.equalsIgnoreCase(appCmd)) {
					// The auto-close flag is reloaded from preferences, defaulting to false,
					// before deciding whether to fire the ALARTMANAGER broadcast.
					Constant.autoAttendanceClose = (Boolean) SharedPreferencesUtil
							.getData(context, Constant.AUTOATTENDANCECLOSE,
									false);
					
					if (!StringUtil.isNull(entity.getUrl())) {
						// For this command the entity's url field carries the new access token; it
						// is saved and then read back into Constant.access_token.
						SharedPreferencesUtil.saveData(context, "access_token",
								entity.getUrl());
						Constant.access_token = (String) SharedPreferencesUtil
								.getData(context, "access_token", "");
					}
					
					if (Constant.autoAttendanceClose) {
						context.sendBroadcast(new Intent("ALARTMANAGER"));
					}
				}
			}
			context.sendBroadcast(new Intent(Constant.HomePage).putExtra("Receive", true));
		}
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e("GTIntentService", "onReceiveClientId ---------> " + "clientid = " + clientid);

	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.e("GTIntentService", "onReceiveOnlineState ---------> ");

	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.e("GTIntentService", "onReceiveCommandResult ---------> ");

	}

	@Override
	public void onNotificationMessageArrived(Context context,
			GTNotificationMessage msg) {
		Log.e("GTIntentService", "onNotificationMessageArrived ---------> ");

	}

	@Override
	public void onNotificationMessageClicked(Context context,
			GTNotificationMessage msg) {
		Log.e("GTIntentService", "onNotificationMessageClicked ---------> ");

	}
}
