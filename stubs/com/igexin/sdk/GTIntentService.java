/*
 * Stand-in for Getui's com.igexin.sdk.GTIntentService (the Getui push SDK is served by no
 * registry): the Service whose callbacks the app overrides. No push service runs; a transparent
 * message reaches the app when a test or the start starts the app's service with an intent whose
 * byte[] extra "payload" holds the message data: onStartCommand then calls, on the main thread,
 * onReceiveMessageData(context, message) and stops the service.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

	private static final String EXTRA_PAYLOAD = "payload";

	public GTIntentService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra(EXTRA_PAYLOAD)) {
			onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	public abstract void onReceiveServicePid(Context context, int pid);

	/** 透传消息 */
	public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

	public abstract void onReceiveClientId(Context context, String clientid);

	public abstract void onReceiveOnlineState(Context context, boolean online);

	public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

	public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

	public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
