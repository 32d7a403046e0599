/*
 * Stand-in for Getui's com.igexin.sdk.PushManager (the Getui push SDK is served by no registry):
 * registration with the push service does nothing, so there is never a client id.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager instance = new PushManager();

	private PushManager() {
	}

	public static PushManager getInstance() {
		return instance;
	}

	/** 初始化推送：不连接任何推送服务 */
	public void initialize(Context context) {
	}

	/** 注册接收消息的服务：不连接任何推送服务，消息由测试或启动程序直接交给该服务 */
	public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> userIntentService) {
	}

	/** 推送的 client id：从未注册，总是 null */
	public String getClientid(Context context) {
		return null;
	}
}
