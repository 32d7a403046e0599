/*
 * Shows a web page whose address arrives as an Intent extra, under a fixed header, with a button
 * that submits an application for the user. The back icon and the hardware back key both step back
 * through the page history and close the screen only when no history is left. The apply button
 * sends its request through HttpResult, which reports to mHandler. On success mHandler closes this
 * screen and opens PointTimelineActivity; on failure it shows the server's message as a toast.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.ProgressWebView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;

/**
 * 点点好顾问
 */
public class PointConsultantActivity extends MyBaseActivity {

    /**
     * Intent extra keys that callers fill; PointWebViewActivity declares the same key strings, so
     * one Intent layout works for both screens.
     */
    public static final String HTTP_URL = "URL";
    public static final String HTTP_TITLE = "title";
    private String title = "";
    private String httpUrl = "";

    @AbIocView(id = R.id.bt_next, click = "mOnClick")
    private Button bt_next;
    @AbIocView(id = R.id.webView1)
    private ProgressWebView webView1;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_consultant);
        BaseApplication.getInstance().add(this);
        init();
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra(HTTP_TITLE);
        httpUrl = getIntent().getStringExtra(HTTP_URL);
        // The header always shows this fixed text, whatever arrives under HTTP_TITLE.
        tv_activity_title.setText("点点好顾问");
        webView1.loadUrl(httpUrl);
        initWebView(httpUrl);
        withJsCommon();
    }

    /**
     * Bound by the AbIocView click attribute to both iv_back and bt_next; the back branch behaves
     * like the back-key branch in onKeyDown.
     */
    public void mOnClick(View View) {
        switch (View.getId()) {
            case R.id.iv_back:
                if (webView1.canGoBack()) {
                    webView1.goBack();// 返回前一个页面
                } else {

                    finish();
                }
            break;
            case R.id.bt_next:
                applySales();
            break;
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(String url) {
        webView1.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after goBack stops super from handling the key; with no page history the
        // activity finishes and super still receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView1 != null && webView1.canGoBack()) {
                webView1.goBack();
                return false;
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    private void withJsCommon() {

    }

    private void applySales() {
        // HttpResult is given mHandler and a loading message, and the result comes back as a
        // message whose what is APPLYSALES.
        new HttpResult(mContext, mHandler, "加载中...").applySales();
    }

    /**
     * A null entity is ignored. On success the screen finishes before starting the timeline, so
     * pressing back on the timeline does not return here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case HttpConstant.APPLYSALES:
                    BaseEntity entity = (BaseEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        finish();
                        startActivity(PointTimelineActivity.class);
                    } else {
                        AppUtils.showToast(mContext, entity.getMsg());
                    }
                break;
            }
        }
    };
}
