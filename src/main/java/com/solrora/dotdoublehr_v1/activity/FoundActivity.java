/*
 * Shows one social-security and housing-fund record for the user and opens it for signing. init
 * sets the header and starts the request. The reply reaches mHandler as a FoundEntity, which
 * stores the title, status, path and scale in fields and fills the three text views. A tap on the
 * record row builds an Intent from those stored fields, so it only does something once a
 * successful reply has arrived. A receiver registered in onCreate and unregistered in onDestroy
 * reloads the record when a refresh broadcast arrives, such as the one HandWriteActivity sends
 * after a successful fund signature.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.FoundEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 社保公积金
 */
public class FoundActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.tv_found)
    private TextView tv_found;
    @AbIocView(id = R.id.tv_status)
    private TextView tv_status;
    @AbIocView(id = R.id.tv_time1)
    private TextView tv_time1;
    @AbIocView(id = R.id.ll_found, click = "mOnClick")
    private LinearLayout ll_found;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    /**
     * Kept in a field so that onDestroy unregisters the same instance that registerBroadcast
     * registered.
     */
    private MyReceiver myReceiver = null;

    /**
     * path, status, title and scale are written by mHandler from the last successful reply and
     * read by mOnClick. Until then they are null, or 0 for scale.
     */
    private String path;
    private String status;
    private String title;
    private float scale;
    private String statusStr;
    private String modifyTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found);

        init();
        // The receiver is registered after the first load has started, so it only drives later
        // reloads.
        registerBroadcast();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("社保公积金");
        getFound();
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_found:
                Intent intent = new Intent(mContext, ContractActivity.class);
                // The stored path is joined to the base address, with the current sign, access
                // token and a millisecond timestamp as query parameters, so each tap builds a new
                // URL.
                intent.putExtra("URL", "https://api.example" + path + "?sign=" + Constant.sign + "&access_token=" + Constant.access_token + "&timestamp=" + System.currentTimeMillis());
                intent.putExtra("title", title);
                // Type 3 is the value that HandWriteActivity checks for its fund-signature branch.
                intent.putExtra("type", 3);
                intent.putExtra("scale", scale);
                // The status is mapped without regard to case: "unconfirm" becomes "unconfirmed"
                // and "confirm" becomes "agreed". Any other value, including null before a reply
                // arrives, returns without opening anything.
                if ("unconfirm".equalsIgnoreCase(status)) {
                    intent.putExtra("status", "unconfirmed");
                } else if ("confirm".equalsIgnoreCase(status)) {
                    intent.putExtra("status", "agreed");
                } else {
                    return;
                }
                mContext.startActivity(intent);
                break;
        }
    }

    private class MyReceiver extends
            BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the CompanyFiles action with refresh set to true triggers a reload. The extra
            // defaults to false when it is absent.
            if (Constant.CompanyFiles.equals(intent.getAction())) {
                if (intent.getBooleanExtra("refresh", false)) {
                    getFound();
                }
            }
        }

    }

    private void registerBroadcast() {
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 1000 puts this receiver early in ordered broadcasts of these actions.
        filter.setPriority(1000);
        filter.addAction("CONTRACTREFULT");
        filter.addAction(Constant.CompanyFiles);
        mContext.registerReceiver(myReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before registerBroadcast
        // ran.
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
        }
    }

    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.RESERVED_FOUNDS:
                    FoundEntity foundEntity = (FoundEntity) msg.obj;
                    // A null result object ends handling without touching the views.
                    if (foundEntity == null) {
                        return;
                    }
                    // Fields and views change only when the reply reports success and carries a
                    // fund record. Otherwise the screen keeps its earlier contents.
                    if (foundEntity.isSuccess() && foundEntity.getAppProvidentFund() != null) {

                        title = foundEntity.getAppProvidentFund().getTitle();
                        status = foundEntity.getAppProvidentFund().getStatus();
                        path = foundEntity.getAppProvidentFund().getPath();
                        statusStr = foundEntity.getAppProvidentFund().getStatusStr();
                        modifyTime = foundEntity.getAppProvidentFund().getModifyTime();
                        // scale is overwritten only when StringUtil.isNull rejects the string form
                        // of the value. Otherwise the earlier value, 0 at first, stays.
                        if(!StringUtil.isNull(foundEntity.getAppProvidentFund().getScale()+"")){
                            scale = foundEntity.getAppProvidentFund().getScale();
                        }

                        // An empty title or time clears its view, while an empty status string
                        // hides tv_status entirely.
                        if (!StringUtil.isNull(title)) {
                            tv_found.setText(title);
                        } else {
                            tv_found.setText("");
                        }
                        if (!StringUtil.isNull(modifyTime)) {
                            tv_time1.setText(modifyTime);
                        } else {
                            tv_time1.setText("");
                        }
                        if (!StringUtil.isNull(statusStr)) {
                            tv_status.setText(statusStr);
                            tv_status.setVisibility(View.VISIBLE);
                        } else {
                            tv_status.setVisibility(View.GONE);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void getFound() {
        // Each load builds a new HttpResult that shows the loading text and is handed mHandler,
        // which handles the reply under RESERVED_FOUNDS.
        new HttpResult(mContext, mHandler, "加载中...").getFound();
    }

}
