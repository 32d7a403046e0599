/*
 * Opens the app from a system notification posted through the push SDK: the SDK calls
 * onSysNoticeOpened with the notification title, summary and extras.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.push.NotificationConfig;
import com.solrora.dotdoublehr_v1.util.JsonUtils;

import java.util.Map;

/**
 * 描述:第三方推送点击消息跳转的Activity
 */
public class ThirdPushWindowActivity extends AndroidPopupActivity {

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        // finish only schedules this activity to close, so the rest of the method still runs: it
        // starts WelcomeActivity, passes the extras as JSON to NotificationConfig with the flag
        // set to true, and logs the notification.
        finish();
        //接收到小米通知时的回调
        Intent intent = new Intent(ThirdPushWindowActivity.this, WelcomeActivity.class);
        startActivity(intent);
        NotificationConfig.receiveNotifice(JsonUtils.toJson(extraMap),
                ThirdPushWindowActivity.this, true);
        Log.d("init", "Receive XiaoMi notification, title: " + title
                + ", content: " + summary
                + ", extraMap: " + extraMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the welcome layout for as long as this activity is open.
        setContentView(R.layout.activity_welcome);

    }
}
