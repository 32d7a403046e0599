/*
 * Stores a vendor-channel notification's extras as the pending push, raises the static
 * Constant.isPUSH flag, and broadcasts PUSH_ACTIVE_TOMAIN only when the notification was tapped.
 */
package com.solrora.dotdoublehr_v1.push;

import android.content.Context;
import android.content.Intent;

import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

/**
 * 厂商通道通知的处理：和MyIntentService一样把推送内容存为待处理的推送(revierData)，
 * MainActivity启动时或收到PUSH_ACTIVE_TOMAIN时据此跳转
 */
public class NotificationConfig {

	/**
	 * @param jsonData  通知附带的extras(json)
	 * @param context
	 * @param isClicked 用户点击了通知：通知已在运行的MainActivity去处理
	 */
	public static void receiveNotifice(String jsonData, Context context, boolean isClicked) {
		// Saved before the broadcast so the receiver can already read the data.
		SharedPreferencesUtil.saveData(context, "revierData", jsonData);
		Constant.isPUSH = true;
		if (isClicked) {
			context.sendBroadcast(new Intent(Constant.PUSH_ACTIVE_TOMAIN));
		}
	}
}
