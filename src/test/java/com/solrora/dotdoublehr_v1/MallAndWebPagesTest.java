/*
 * Covers the mall page opened from the apps tab, WeChat payments and the way their results are fed
 * back into the page, and the links the page takes over. It also covers the share panels and the
 * news and agreement pages in WebViewActivity. Links are driven straight through the WebView's
 * client by follow. Loads are read back from the Robolectric shadow's last loaded URL, and shares
 * are read back from OnekeyShare.getLastShare. wechatAnswers builds the pay callback so that
 * results can be injected without a payment. mallFromTheAppsTab is the shared entry point for both
 * mall tests.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.wxapi.WXPayEntryActivity;
import com.solrora.dotdoublehr_v1.activity.DdshShareActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.PayActivity;
import com.solrora.dotdoublehr_v1.activity.ShareActivity;
import com.solrora.dotdoublehr_v1.activity.WebPageActivity;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import server.ApiServer;

/** The mall with its payments, web pages and sharing them. */
public class MallAndWebPagesTest extends AppTestBase {

    private static WebView web(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** What the page's WebView client does with a link the mall page follows. */
    private static boolean follow(WebView view, String url) {
        // The Robolectric shadow exposes the client the activity installed. Calling
        // shouldOverrideUrlLoading directly stands in for the page navigating, and a true result
        // means the app consumed the link.
        WebViewClient client = shadowOf(view).getWebViewClient();
        boolean handled = client.shouldOverrideUrlLoading(view, url);
        // Settles before returning, so the link's effects, such as started intents or reloads, can
        // be checked at once.
        waitFor(() -> true);
        return handled;
    }

    /** WeChat's pay callback with the given error code, as the WeChat SDK delivers it. */
    private static Intent wechatAnswers(int errCode) {
        // The explicit WXPayEntryActivity component lets launch start the callback screen directly
        // with these extras.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", errCode);
    }

    private WebPageActivity mallFromTheAppsTab() {
        MainActivity main = loginToMain();
        awaitRequest("/app/member/index.do");
        main.findViewById(R.id.main_radio_two).performClick();
        // The fragment in the second container is the apps tab, whose view holds the mall tile.
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fragement_two).getView();
        // the mall tile is hidden on the tab; the click is what the tile does
        assertEquals(View.GONE, tab.findViewById(R.id.img_service1).getVisibility());
        // performClick runs the tile's listener even though the tile is GONE.
        tab.findViewById(R.id.img_service1).performClick();
        // Under Robolectric, startActivity only records the intent, so the test reads it back and
        // launches the mall itself.
        Intent open = nextStarted(main);
        assertEquals(WebPageActivity.class.getName(), open.getComponent().getClassName());
        return launch(WebPageActivity.class, open);
    }

    @Test
    public void mallPaymentGoesToWeChatAndThePageHearsItUnpaid() {
        WebPageActivity mall = mallFromTheAppsTab();
        WebView page = web(mall, R.id.webview);
        assertEquals("点点商城", text(mall, R.id.tv_activity_title));
        // The mall URL carries the login's access token as a query parameter.
        assertEquals("http://shop.example?accessToken=demo-access-token-0001", shadowOf(page).getLastLoadedUrl());

        assertTrue(follow(page, "ddhr://wxpay?prepay_id=wx20250303001"));
        Intent pay = nextStarted(mall);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("wx20250303001", pay.getStringExtra("prepay_id"));

        PayActivity payment = launch(PayActivity.class, pay);
        // PayActivity finishes right after handing off to the callback screen.
        assertTrue(payment.isFinishing());
        Intent wechat = nextStarted(payment);
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());

        // The intent PayActivity started is replayed as the callback. The test expects it to be
        // read as a cancelled payment, which reloads the mall's pay_result URL with payResult=fail
        // and an empty out_trade_no.
        WXPayEntryActivity answer = launch(WXPayEntryActivity.class, wechat);
        assertEquals("取消支付", lastToast());
        assertTrue(answer.isFinishing());
        assertEquals("http://shop.example/pay_result/?accessToken=demo-access-token-0001&payResult=fail"
                + "&failReason=用户取消&out_trade_no=", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void payResultsOtherLinksAndSharesOfTheMall() {
        WebPageActivity mall = mallFromTheAppsTab();
        WebView page = web(mall, R.id.webview);

        // a paid answer, made by the test as WeChat would send it
        launch(WXPayEntryActivity.class, wechatAnswers(0));
        // The success reload is waited for instead of being asserted at once.
        waitFor(() -> shadowOf(page).getLastLoadedUrl().contains("payResult=success"));
        // errCode -1 must produce the failure toast and a fail reload whose failReason differs
        // from the cancelled case.
        launch(WXPayEntryActivity.class, wechatAnswers(-1));
        assertEquals("支付失败", lastToast());
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("payResult=fail&failReason=可能的原因"));

        // Alipay's H5 pay page is taken over by the Alipay stand-in, which answers unpaid with no return page
        String alipay = "https://mclient.alipay.com/cashier/mobilepay.htm?order=1";
        assertTrue(follow(page, alipay));
        // The page consumes the Alipay link, yet its last load is that same URL.
        assertEquals(alipay, shadowOf(page).getLastLoadedUrl());

        // The target URL sits between "?" and "&type". type=1 must share to WeChat friends and
        // type=0 to Moments, always with the same fixed title.
        assertTrue(follow(page, "ddhr://share?http://shop.example/goods/8&type=1"));
        Map<String, Object> share = OnekeyShare.getLastShare();
        assertEquals(Wechat.NAME, share.get("platform"));
        assertEquals("http://shop.example/goods/8", share.get("url"));
        assertEquals("点点乐", share.get("title"));
        assertTrue(follow(page, "ddhr://share?http://shop.example/goods/9&type=0"));
        assertEquals(WechatMoments.NAME, OnekeyShare.getLastShare().get("platform"));

        // The doClose link finishes the mall activity.
        assertTrue(follow(page, "ddh_ios://doClose"));
        assertTrue(mall.isFinishing());

        // the share page the mall links to: one WeChat target, then it closes
        DdshShareActivity.shareUrl = "http://shop.example/le/3";
        DdshShareActivity.type = "0";
        DdshShareActivity ddsh = launch(DdshShareActivity.class);
        // The screen shares once and finishes during launch.
        assertTrue(ddsh.isFinishing());
        assertEquals("http://shop.example/le/3", OnekeyShare.getLastShare().get("url"));
        assertEquals(WechatMoments.NAME, OnekeyShare.getLastShare().get("platform"));

        // WeChat's refresh broadcast reaches the receiver that registers the app
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
    }

    /** WebViewActivity as the news list opens an item. */
    private static Intent newsPage(String url) {
        // newsId 31 matches the page URL and the newsId the read request must carry.
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("flag", 999).putExtra("title", "新闻详情").putExtra("URL", url)
                .putExtra("newsId", 31L).putExtra("productName", "示例精密春季安全生产月活动开始")
                .putExtra("content", "点点新闻");
    }

    @Test
    public void aNewsPageIsReadAndSharedWithItsTitleAndLink() {
        login();
        // The page lives on the test server's host, which is read from the system property.
        String url = System.getProperty(ApiServer.HOST_PROPERTY) + "/news/31.html";
        WebViewActivity news = launch(WebViewActivity.class, newsPage(url));
        assertEquals("新闻详情", text(news, R.id.tv_activity_title));
        assertEquals(url, shadowOf(web(news, R.id.webView1)).getLastLoadedUrl());
        // Opening a news item must report it as read, with its id and the session token.
        ApiServer.Request read = awaitRequest("/app/member/news/read.do");
        assertEquals("31", read.param("newsId"));
        assertEquals("demo-access-token-0001", read.param("access_token"));
        // The result is set asynchronously, so the test waits for RESULT_OK before reading isRead.
        waitFor(() -> shadowOf(news).getResultCode() == Activity.RESULT_OK);
        assertTrue(shadowOf(news).getResultIntent().getBooleanExtra("isRead", false));

        assertEquals(View.VISIBLE, news.findViewById(R.id.iv_head_right).getVisibility());
        NoDoubleClickUtils.initLastClickTime();
        news.findViewById(R.id.iv_head_right).performClick();
        Intent open = nextStarted(news);
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        ShareActivity panel = launch(ShareActivity.class, open);
        NoDoubleClickUtils.initLastClickTime();
        // A WeChat share takes its title from the content extra and its text from productName, and
        // uses the page URL for both url and titleUrl.
        panel.findViewById(R.id.iv_weixin).performClick();
        Map<String, Object> share = OnekeyShare.getLastShare();
        assertEquals(Wechat.NAME, share.get("platform"));
        assertEquals("点点新闻", share.get("title"));
        assertEquals("示例精密春季安全生产月活动开始", share.get("text"));
        assertEquals(url, share.get("url"));
        assertEquals(url, share.get("titleUrl"));
        // The panel finishes after sharing.
        assertTrue(panel.isFinishing());
    }

    @Test
    public void pagesWithoutSharingAndTheSharePanelsOtherChoices() {
        login();
        // an agreement page: no news id, no share button, no request
        WebViewActivity agreement = launch(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                        .putExtra("title", "服务协议").putExtra("URL", "about:blank"));
        assertEquals("服务协议", text(agreement, R.id.tv_activity_title));
        // Without a newsId the share icon stays GONE, and clicking it must start nothing.
        assertEquals(View.GONE, agreement.findViewById(R.id.iv_head_right).getVisibility());
        NoDoubleClickUtils.initLastClickTime();
        agreement.findViewById(R.id.iv_head_right).performClick();
        assertNull(nextStarted(agreement));
        waitFor(() -> true);
        // Without a newsId no read request is sent.
        assertNull(server.lastRequest("/app/member/news/read.do"));
        agreement.findViewById(R.id.iv_back).performClick();
        assertTrue(agreement.isFinishing());

        String url = "http://jobs.example/job/5.html";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("url", url).putExtra("productName", "招聘").putExtra("content", "岗位").putExtra("type", 100);
        ShareActivity panel = launch(ShareActivity.class, open);
        // With these extras the panel hides the QQ and space targets; INVISIBLE keeps their layout
        // space.
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.rl_qq).getVisibility());
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.rl_space).getVisibility());
        panel.findViewById(R.id.iv_friends).performClick();
        assertEquals(WechatMoments.NAME, OnekeyShare.getLastShare().get("platform"));
        assertEquals(url, OnekeyShare.getLastShare().get("url"));

        // putExtra changes the same intent, so this launch differs only in its URL.
        ShareActivity cancelled = launch(ShareActivity.class, open.putExtra("url", "http://jobs.example/job/6.html"));
        NoDoubleClickUtils.initLastClickTime();
        cancelled.findViewById(R.id.tv_confirm).performClick();
        assertTrue(cancelled.isFinishing());
        // Confirm closes the panel without sharing, so the last share still points at job 5.
        assertEquals(url, OnekeyShare.getLastShare().get("url"));
    }
}
