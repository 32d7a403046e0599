/*
 * Stand-in for Alibaba Cloud push's com.alibaba.sdk.android.push.AndroidPopupActivity (the
 * Alibaba push SDK is served by no registry): the activity that a vendor-channel notification
 * opens. No push service runs; in onCreate, when the intent holds a notification (String extras
 * "title" and/or "summary", and a Bundle extra "extraMap" of String values), the activity hands
 * its title, summary and extras to onSysNoticeOpened. An intent without them calls nothing.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent == null || (!intent.hasExtra("title") && !intent.hasExtra("summary"))) {
			return;
		}
		Map<String, String> extraMap = new HashMap<String, String>();
		Bundle extras = intent.getBundleExtra("extraMap");
		if (extras != null) {
			for (String key : extras.keySet()) {
				extraMap.put(key, extras.getString(key));
			}
		}
		onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extraMap);
	}

	/** 点击通知打开时：标题、内容与附加字段 */
	protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
