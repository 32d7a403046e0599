/*
 * Hosts a PointWebView that loads the URL from an Intent extra, shows the title extra in the
 * header, and turns on JavaScript, zoom and wide-viewport settings. The integer "flag" extra picks
 * the mode. With 100, a share icon appears, the header follows each loaded page's title, and
 * tapping the icon opens a OnekeyShare dialog built from the productName extra and the bundled
 * logo. The back icon and the back key walk the page history before finishing. Neither Handler
 * field has any case, so both ignore every message.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.PointWebView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

/**
 * 
 * 点点好帮手 自定义webview
 * 
 */
public class PointWebViewActivity extends MyBaseActivity {

    public static final String HTTP_URL = "URL";
    public static final String HTTP_TITLE = "title";
    private String title = "";
    private String httpUrl = "";
    /**
     * Defaults to -1 when the Intent has no "flag" extra; 100 is the only value the code checks.
     */
    private int flag = 0;
    private String productName = "";
    private String content = "";
    @AbIocView(id = R.id.webView1)
    private PointWebView webView1;
    @AbIocView(id = R.id.iv_back, click = "onClick")
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_head_name;
    @AbIocView(id = R.id.iv_head_right, click = "onClick")
    private ImageView iv_head_right;// 标题右侧点击图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_web);
        BaseApplication.getInstance().add(this);
        init();
    }

    @Override
    protected void init() {
        flag = getIntent().getIntExtra("flag", -1);
        productName = getIntent().getStringExtra("productName");
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra(HTTP_TITLE);
        httpUrl = getIntent().getStringExtra(HTTP_URL);
        tv_head_name.setText(title);
        webView1.loadUrl(httpUrl);
        initWebView(httpUrl);
        withJsCommon();
        // In share mode a WebViewClient replaces the header with each finished page's own title,
        // overriding the title extra; other modes keep the extra's title.
        if (flag == 100) {// 点点好工作 分享
            iv_head_right.setVisibility(View.VISIBLE);
            iv_head_right.setImageResource(R.drawable.share);
            webView1.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    tv_head_name.setText(view.getTitle());
                }
            });
        } else {
            iv_head_right.setVisibility(View.GONE);
        }

    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(String url) {
        // JavaScript is enabled here after loadUrl has already been called in init.
        webView1.getSettings().setJavaScriptEnabled(true);
        // 支持缩放
        webView1.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webView1.getSettings().setBuiltInZoomControls(true);
        // 使用宽视口
        webView1.getSettings().setUseWideViewPort(true);
        // 设置自适应屏幕
        webView1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport, overview mode starts each page zoomed out to fit its
        // content width on the screen.
        webView1.getSettings().setLoadWithOverviewMode(true);
    }

    /**
     * Overloads Activity.setTitle; a call with a String argument binds to this version and changes
     * the header TextView rather than the window title.
     */
    public void setTitle(String title) {
        tv_head_name.setText(title);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (webView1.canGoBack()) {
                    webView1.goBack();// 返回前一个页面
                } else {
                    finish();
                }
            break;
            case R.id.iv_head_right:
                // Returns early when NoDoubleClickUtils reports a repeated tap, so a quick second
                // tap does nothing.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (flag == 100) {// 点点好工作 分享
                    // A new share dialog is built on every tap: fixed title, the productName extra
                    // as text (null if the extra was absent), the logo decoded from resources as
                    // the image, and a fixed job-list page as the link.
                    OnekeyShare oks = new OnekeyShare();
                    // 关闭sso授权
                    oks.disableSSOWhenAuthorize();
                    // title标题
                    oks.setTitle("点点好工作");
                    // text是分享文本
                    oks.setText(productName);
                    // 图片 使用本地logo
                    oks.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.dd_logo));
                    oks.setUrl("http://jobs.example/wechat/job_list.html");
                    oks.show(this);
                }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back handling as the back icon; returning false after goBack keeps super from also
        // closing the activity.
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

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }

    };

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

            }
        }
    };
}
