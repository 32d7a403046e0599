/*
 * Tests the Apps tab of MainActivity and the screens its tiles open: the card, the company login
 * reached by scanning, the points world with its consultant programme, the job board and the
 * services. Each test answers the test server's endpoints before the screen that requests them is
 * created, then drives the views and reads the started intents. mainAfterHome logs in and waits
 * for the home answer that fills Constant.pointBean, and appsTab switches to the tab and waits for
 * the ad answer. click taps a tile and returns the intent it started, or null when the tile
 * refuses. The tests change static Constant switches between taps, so the order of steps matters.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ApplyConsultantActivity;
import com.solrora.dotdoublehr_v1.activity.ChooseContactActivity;
import com.solrora.dotdoublehr_v1.activity.ClassesListActivity;
import com.solrora.dotdoublehr_v1.activity.CompanyLoginActivity;
import com.solrora.dotdoublehr_v1.activity.DiandianNewsActivity;
import com.solrora.dotdoublehr_v1.activity.HealthActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.MyCardActivity;
import com.solrora.dotdoublehr_v1.activity.NotOpenActivity;
import com.solrora.dotdoublehr_v1.activity.PointConsultantActivity;
import com.solrora.dotdoublehr_v1.activity.PointTimelineActivity;
import com.solrora.dotdoublehr_v1.activity.PointWebViewActivity;
import com.solrora.dotdoublehr_v1.activity.PointWorldActivity;
import com.solrora.dotdoublehr_v1.activity.ScanActivity;
import com.solrora.dotdoublehr_v1.activity.ScanErrorActivity;
import com.solrora.dotdoublehr_v1.activity.SchedulingActivity;
import com.solrora.dotdoublehr_v1.activity.ServiceActivity;
import com.solrora.dotdoublehr_v1.activity.ShujutongActivity;
import com.solrora.dotdoublehr_v1.activity.ZhengcetongActivity1;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;
import server.ApiServer;

/** The Apps tab and what its tiles open, the card, the company login. */
public class AppsTabTest extends AppTestBase {

    /**
     * Two ads, so the pager gets two pages and two dots; the second ad has an empty url, unlike
     * the first.
     */
    private static final String ADS = "{\"success\":true,\"states\":1,\"ads\":["
            + "{\"imagePath\":\"/img/a1.png\",\"url\":\"http://ad.example/1\"},"
            + "{\"imagePath\":\"/img/a2.png\",\"url\":\"\"}]}";

    /** Logs in and waits until the home tab has its answer (which sets the account's switches). */
    private MainActivity mainAfterHome() {
        // Clearing pointBean first makes the wait below see this login's home answer and not a
        // value left by an earlier test.
        Constant.pointBean = null;
        MainActivity main = loginToMain();
        waitFor(() -> Constant.pointBean != null);
        return main;
    }

    /** Opens the Apps tab; returns the tab's view once the ad answer is handled. */
    private View appsTab(MainActivity main) {
        // Taps the tab's radio button; the fragment's view is looked up only after the tap.
        main.findViewById(R.id.main_radio_two).performClick();
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fragement_two).getView();
        awaitRequest("/app/ad/list.do");
        // Either outcome of the ad request ends the wait: a refused answer hides rl_view, and a
        // good one gives the pager an adapter. This lets the same helper serve both kinds of test.
        waitFor(() -> tab.findViewById(R.id.rl_view).getVisibility() == View.GONE
                || ((ViewPager) tab.findViewById(R.id.myviewPager)).getAdapter() != null);
        return tab;
    }

    private static String started(Intent intent) {
        // Expects a non-null intent with an explicit component; a tile that started nothing would
        // throw here.
        return intent.getComponent().getClassName();
    }

    private static Intent click(Activity host, View tile) {
        // The double-click guard is reset before every tap, otherwise taps made in quick
        // succession would be ignored.
        NoDoubleClickUtils.initLastClickTime();
        tile.performClick();
        // An always-true wait lets pending work run once before the started intent is read.
        waitFor(() -> true);
        // Returns null when nothing was started, which the refusal checks rely on.
        return nextStarted(host);
    }

    @Test
    public void appsTabShowsTheAdsAndItsTilesOpenTheirScreens() {
        // The ads are answered before login because the Apps tab asks for them as soon as it
        // opens.
        server.answer("/app/ad/list.do", ADS);
        MainActivity main = mainAfterHome();
        View tab = appsTab(main);
        assertEquals("1", server.lastRequest("/app/ad/list.do").param("adPositionId"));
        assertEquals("demo-access-token-0001", server.lastRequest("/app/ad/list.do").param("access_token"));
        assertEquals("应用", text(tab.findViewById(R.id.tv_activity_title)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_view).getVisibility());
        ViewPager pager = tab.findViewById(R.id.myviewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) tab.findViewById(R.id.lineDots)).getChildCount());

        // an ad with a link opens it
        pager.findViewWithTag(0).performClick();
        Intent ad = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("http://ad.example/1", ad.getDataString());

        // the demo account has 3 subordinates: the data and scheduling tiles open the manager screens
        Intent data = click(main, tab.findViewById(R.id.img_data1));
        assertEquals(ShujutongActivity.class.getName(), started(data));
        // flag 0 here, while the notices tile below passes flag 1.
        assertEquals(0, data.getIntExtra("flag", -1));
        assertEquals(SchedulingActivity.class.getName(), started(click(main, tab.findViewById(R.id.img_scheduling))));
        Intent notices = click(main, tab.findViewById(R.id.img_policy3));
        assertEquals(ZhengcetongActivity1.class.getName(), started(notices));
        assertEquals(1, notices.getIntExtra("flag", -1));
        assertEquals(DiandianNewsActivity.class.getName(), started(click(main, tab.findViewById(R.id.img_policy1))));
    }

    @Test
    public void tilesCheckSubordinatesAndTheProductionSwitch() {
        // A refused ad answer hides the whole ad area, rl_view.
        server.answer("/app/ad/list.do", "{\"success\":false,\"states\":0,\"msg\":\"无广告\"}");
        MainActivity main = mainAfterHome();
        View tab = appsTab(main);
        assertEquals(View.GONE, tab.findViewById(R.id.rl_view).getVisibility());

        // With no subordinates, the data and information tiles refuse with a toast, while
        // scheduling falls back to ClassesListActivity with type 2.
        Constant.childCount = 0;
        assertNull(click(main, tab.findViewById(R.id.img_data1)));
        assertEquals("您没有下级", lastToast());
        assertNull(click(main, tab.findViewById(R.id.img_information2)));
        assertEquals("您没有下级", lastToast());
        Intent own = click(main, tab.findViewById(R.id.img_scheduling));
        assertEquals(ClassesListActivity.class.getName(), started(own));
        assertEquals(2, own.getIntExtra("type", 0));

        // With the production switch off, img_data3 refuses before any other check is made.
        Constant.isProduction = false;
        assertNull(click(main, tab.findViewById(R.id.img_data3)));
        assertEquals("该功能暂未开通!", lastToast());
        Constant.isProduction = true;
        // With production on but no parent, img_data4 refuses with a different toast.
        Constant.hasParent = false;
        assertNull(click(main, tab.findViewById(R.id.img_data4)));
        assertEquals("请先找上级", lastToast());
        Constant.hasParent = true;
        // An empty productionId together with a parent makes img_data3 open the contact chooser.
        SharedPreferencesUtil.saveData(main, "productionId", "");
        Intent choose = click(main, tab.findViewById(R.id.img_data3));
        assertEquals(ChooseContactActivity.class.getName(), started(choose));
        // The default is true, so this passes only if isEdit was explicitly put as false.
        assertFalse(choose.getBooleanExtra("isEdit", true));
    }

    @Test
    public void myCardShowsTheCardTheServerSends() {
        // A full card, with an empty headImage; qrcodeStr is the text drawn as the QR code, and
        // qrcodeSn is shown as the card id.
        server.answer("/app/member/setting/my_card.do", "{\"success\":true,\"states\":1,\"appMyCard\":{"
                + "\"no\":\"1001\",\"name\":\"张明\",\"department\":\"生产部\",\"headImage\":\"\","
                + "\"qrcodeSn\":\"C-900001-1001\",\"qrcodeStr\":\"card:900001:1001\"}}");
        MainActivity main = mainAfterHome();
        main.findViewById(R.id.main_radio_four).performClick();
        // Lets the tab switch settle before the settings fragment's view is looked up.
        waitFor(() -> true);
        View settings = main.getSupportFragmentManager().findFragmentById(R.id.fragement_four).getView();
        Intent open = click(main, settings.findViewById(R.id.rl_jinru1));
        assertEquals(MyCardActivity.class.getName(), started(open));

        MyCardActivity card = launch(MyCardActivity.class, open);
        ApiServer.Request request = awaitRequest("/app/member/setting/my_card.do");
        // Waits for the name because the card is filled only after the answer arrives.
        waitFor(() -> text(card, R.id.tv_staffName).equals("张明"));
        assertEquals("demo-access-token-0001", request.param("access_token"));
        assertEquals("我的名片", text(card, R.id.tv_activity_title));
        assertEquals("1001", text(card, R.id.tv_staffId));
        assertEquals("生产部", text(card, R.id.tv_department));
        assertEquals("C-900001-1001", text(card, R.id.tv_cardId));
        assertEquals("张明", text(card, R.id.tv_staffName));
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_erweima)).getDrawable();
        // The QR bitmap is drawn to the image view's layout width, so the two widths must match.
        assertEquals(card.findViewById(R.id.iv_erweima).getLayoutParams().width, qr.getBitmap().getWidth());
    }

    @Test
    public void myCardHidesEmptyRowsAndShowsTheRefusal() {
        login();
        // Each empty field hides its row, and an empty qrcodeStr leaves the image view without a
        // drawable.
        server.answer("/app/member/setting/my_card.do", "{\"success\":true,\"states\":1,\"appMyCard\":{"
                + "\"name\":\"张明\",\"no\":\"\",\"department\":\"\",\"qrcodeSn\":\"\",\"qrcodeStr\":\"\"}}");
        MyCardActivity card = launch(MyCardActivity.class);
        awaitRequest("/app/member/setting/my_card.do");
        waitFor(() -> text(card, R.id.tv_staffName).equals("张明"));
        assertEquals(View.GONE, card.findViewById(R.id.ll_no).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_department).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_cardId).getVisibility());
        assertNull(((ImageView) card.findViewById(R.id.iv_erweima)).getDrawable());

        // A refused answer shows the server's msg as a toast.
        server.answer("/app/member/setting/my_card.do", "{\"success\":false,\"states\":0,\"msg\":\"您还没有电子名片\"}");
        launch(MyCardActivity.class);
        awaitToast("您还没有电子名片");
    }

    /** ScanActivity as the home tab's 扫一扫 opens it. */
    private ScanActivity scanFromHome() {
        // These extras are the ones the home tab's scan entry sets, so the scan follows its
        // home-page path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class);
        intent.putExtra("flag", 3);
        intent.putExtra("tag", 1);
        intent.putExtra("entrance", "HomePage");
        return launch(ScanActivity.class, intent);
    }

    @Test
    public void scanningTheCompanyLoginCodeConfirmsTheLogin() {
        login();
        server.answer("/app/member/employee/scan/v2.do",
                "{\"success\":true,\"states\":1,\"result\":{\"type\":\"companyLogin\",\"key\":\"cl-key-77\"}}");
        ScanActivity scan = scanFromHome();
        // handleDecode is called directly in place of a camera read; the raw decoded text is sent
        // as the content parameter.
        scan.handleDecode(new Result("CL:inventory:77", null, null, BarcodeFormat.QR_CODE), null);
        assertEquals("CL:inventory:77", awaitRequest("/app/member/employee/scan/v2.do").param("content"));
        // A companyLogin result that has a key opens the confirm screen and finishes the scanner.
        Intent confirm = awaitNextStarted(scan);
        assertEquals(CompanyLoginActivity.class.getName(), started(confirm));
        assertTrue(scan.isFinishing());

        CompanyLoginActivity login = launch(CompanyLoginActivity.class, confirm);
        assertEquals("扫码成功", text(login, R.id.tv_activity_title));
        // Confirming sends the key received from the scan together with the token.
        login.findViewById(R.id.bt_next).performClick();
        ApiServer.Request request = awaitRequest("/app/member/employee/scan/do_cl_scan.do");
        assertEquals("cl-key-77", request.param("key"));
        assertEquals("demo-access-token-0001", request.param("access_token"));
        waitFor(login::isFinishing);
    }

    @Test
    public void companyLoginRefusalsAndCodesWithoutAKey() {
        login();
        // A refused confirmation shows the msg and keeps the screen open, so the user can see it.
        server.answer("/app/member/employee/scan/do_cl_scan.do", "{\"success\":false,\"states\":0,\"msg\":\"二维码已失效\"}");
        CompanyLoginActivity login = launch(CompanyLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyLoginActivity.class).putExtra("key", "old"));
        login.findViewById(R.id.bt_next).performClick();
        awaitRequest("/app/member/employee/scan/do_cl_scan.do");
        awaitToast("二维码已失效");
        assertFalse(login.isFinishing());

        // no key: the confirm button sends nothing
        CompanyLoginActivity empty = launch(CompanyLoginActivity.class);
        empty.findViewById(R.id.bt_next).performClick();
        waitFor(() -> true);
        // The one request counted is the refused one above; the screen without a key added none.
        assertEquals(1, server.requests("/app/member/employee/scan/do_cl_scan.do").size());

        // a company login code without a key is an expired code
        server.answer("/app/member/employee/scan/v2.do",
                "{\"success\":true,\"states\":1,\"result\":{\"type\":\"companyLogin\",\"key\":\"\"}}");
        ScanActivity scan = scanFromHome();
        scan.handleDecode(new Result("CL:old", null, null, BarcodeFormat.QR_CODE), null);
        Intent error = awaitNextStarted(scan);
        assertEquals(ScanErrorActivity.class.getName(), started(error));
        assertEquals(1, error.getIntExtra("type", 0));

        // the server refuses the code
        server.answer("/app/member/employee/scan/v2.do", "{\"success\":false,\"states\":0,\"msg\":\"无效的二维码\"}");
        ScanActivity again = scanFromHome();
        again.handleDecode(new Result("??", null, null, BarcodeFormat.QR_CODE), null);
        assertEquals(ScanErrorActivity.class.getName(), started(awaitNextStarted(again)));
        assertEquals("无效的二维码", lastToast());
    }

    /** The home answer of demo.json with the points-world counts the server adds to companySetting. */
    private void indexWithPointCounts() throws Exception {
        // Starts from the home answer in demo.json and adds the two counts to its companySetting.
        // dayNewsNum is 0 so that the tests can check that a zero count is still shown.
        JsonObject demo = JsonParser.parseReader(new FileReader("stubs/server/demo.json")).getAsJsonObject();
        JsonObject index = demo.getAsJsonObject("/app/member/index.do");
        JsonObject setting = index.getAsJsonObject("appIndex").getAsJsonObject("companySetting");
        setting.addProperty("dayJobPubNum", 12);
        setting.addProperty("dayNewsNum", 0);
        server.answer("/app/member/index.do", index.toString());
    }

    @Test
    public void pointsWorldLeadsToTheConsultantProgramme() throws Exception {
        indexWithPointCounts();
        server.answer("/app/ad/list.do", ADS);
        // Being refused as a consultant sends ll_sales to the application page rather than
        // straight to the list.
        server.answer("/app/member/common/is_adviser.do", "{\"success\":false,\"states\":0,\"msg\":\"不是顾问\"}");
        // adviserCount is a string; the two companies are both on one last page.
        server.answer("/app/member/adviser_apply/list.do", "{\"success\":true,\"states\":1,\"result\":{"
                + "\"adviserCount\":\"2\",\"page\":{\"lastPage\":true},\"appCompanies\":["
                + "{\"name\":\"示例精密\",\"logo\":\"\",\"createDate\":\"2025-03-01\"},"
                + "{\"name\":\"示例物流\",\"logo\":\"\",\"createDate\":\"2025-03-02\"}]}}");
        MainActivity main = mainAfterHome();

        // the old Apps grid is not hosted by any screen: it is shown here on its own
        android.support.v4.app.FragmentActivity host = launch(android.support.v4.app.FragmentActivity.class);
        android.widget.FrameLayout box = new android.widget.FrameLayout(host);
        box.setId(View.generateViewId());
        host.setContentView(box);
        // commitNow attaches the fragment synchronously, so its tile exists before the tap.
        host.getSupportFragmentManager().beginTransaction()
                .add(box.getId(), new com.solrora.dotdoublehr_v1.fragment.ApplicationFragment()).commitNow();
        Intent open = click(host, host.findViewById(R.id.rl_jinru6));
        assertEquals(PointWorldActivity.class.getName(), started(open));

        PointWorldActivity world = launch(PointWorldActivity.class, open);
        assertEquals("1", awaitRequest("/app/ad/list.do").param("adPositionId"));
        waitFor(() -> ((ViewPager) world.findViewById(R.id.myviewPager)).getAdapter() != null);
        assertEquals("点点天下", text(world, R.id.tv_activity_title));
        // The counts come from companySetting in the home answer, not from a request of this
        // screen.
        assertEquals("12", text(world, R.id.tv_num));
        assertEquals("0", text(world, R.id.tv_num_news));
        assertEquals(View.VISIBLE, world.findViewById(R.id.rl_view).getVisibility());
        assertEquals(2, ((ViewPager) world.findViewById(R.id.myviewPager)).getAdapter().getCount());

        world.findViewById(R.id.ll_sales).performClick();
        Intent consultant = awaitNextStarted(world);
        assertEquals("demo-access-token-0001", server.lastRequest("/app/member/common/is_adviser.do").param("access_token"));
        assertEquals(PointConsultantActivity.class.getName(), started(consultant));
        PointConsultantActivity apply = launch(PointConsultantActivity.class, consultant);
        assertEquals("点点好顾问", text(apply, R.id.tv_activity_title));
        // The web view loads exactly the URL extra that the points world passed.
        assertEquals(consultant.getStringExtra("URL"), shadowOf((android.webkit.WebView) apply.findViewById(R.id.webView1)).getLastLoadedUrl());
        apply.findViewById(R.id.bt_next).performClick();
        assertEquals("demo-access-token-0001", awaitRequest("/app/member/adviser_apply/add.do").param("access_token"));
        // A successful application finishes the form and then opens the timeline.
        waitFor(apply::isFinishing);
        Intent timeline = awaitNextStarted(apply);
        assertEquals(PointTimelineActivity.class.getName(), started(timeline));

        PointTimelineActivity list = launch(PointTimelineActivity.class, timeline);
        assertEquals("1", awaitRequest("/app/member/adviser_apply/list.do").param("pageNumber"));
        ListView companies = list.findViewById(R.id.lv_timeline);
        // The adapter count includes the list's header and footer views, so two company rows make
        // headers + 2 + footers.
        waitFor(() -> companies.getAdapter().getCount() == companies.getHeaderViewsCount() + 2 + companies.getFooterViewsCount());
        // The last header row shows adviserCount.
        View head = companies.getAdapter().getView(companies.getHeaderViewsCount() - 1, null, companies);
        assertEquals("2", text(head.findViewById(R.id.tv_number)));
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_point_round).getVisibility());
        // The companies alternate sides: the first is drawn in the left column and the second in
        // the right one.
        View first = companies.getAdapter().getView(companies.getHeaderViewsCount(), null, companies);
        assertEquals("示例精密", text(first.findViewById(R.id.tv_company_left)));
        View second = companies.getAdapter().getView(companies.getHeaderViewsCount() + 1, null, companies);
        assertEquals("示例物流", text(second.findViewById(R.id.tv_company_right)));
        assertEquals("2025-03-02", text(second.findViewById(R.id.tv_time_right)));
        assertNotNull(main);
    }

    @Test
    public void pointsWorldBranchesAndTheConsultantForm() throws Exception {
        indexWithPointCounts();
        // Already a consultant, so ll_sales skips the application page and goes to the list.
        server.answer("/app/member/common/is_adviser.do", "{\"success\":true,\"states\":1}");
        // The application is refused, so the form must stay open.
        server.answer("/app/member/adviser_apply/add.do", "{\"success\":false,\"states\":0,\"msg\":\"已提交过申请\"}");
        server.answer("/app/member/adviser_apply/list.do", "{\"success\":true,\"states\":1,\"result\":{"
                + "\"adviserCount\":\"0\",\"page\":{\"lastPage\":true},\"appCompanies\":[]}}");
        mainAfterHome();
        PointWorldActivity world = launch(PointWorldActivity.class);
        awaitRequest("/app/ad/list.do");
        world.findViewById(R.id.ll_service).performClick();
        assertEquals("期待中！", lastToast());
        world.findViewById(R.id.ll_news).performClick();
        assertEquals(DiandianNewsActivity.class.getName(), started(nextStarted(world)));
        world.findViewById(R.id.ll_work).performClick();
        Intent jobs = nextStarted(world);
        assertEquals(PointWebViewActivity.class.getName(), started(jobs));
        // This points-world job entry builds its URL from a different base than the Apps tab's job
        // tile checked further down.
        assertEquals("http://wechat.app.example/app/login_h5?sign=E1001", jobs.getStringExtra("URL"));
        // already a consultant: straight to the list
        world.findViewById(R.id.ll_sales).performClick();
        assertEquals(PointTimelineActivity.class.getName(), started(awaitNextStarted(world)));

        PointConsultantActivity apply = launch(PointConsultantActivity.class);
        apply.findViewById(R.id.bt_next).performClick();
        awaitRequest("/app/member/adviser_apply/add.do");
        awaitToast("已提交过申请");
        assertFalse(apply.isFinishing());

        PointTimelineActivity list = launch(PointTimelineActivity.class);
        awaitRequest("/app/member/adviser_apply/list.do");
        // An empty company list shows the placeholder view with its text.
        waitFor(() -> list.findViewById(R.id.view_null).getVisibility() == View.VISIBLE);
        assertEquals("暂无顾问列表~", text(list, R.id.null_text));
        ((com.ab.view.pullview.AbPullListView) list.findViewById(R.id.lv_timeline)).getFooterView().performClick();
        assertEquals("到底了", lastToast());
        assertEquals(1, server.requests("/app/member/adviser_apply/list.do").size());

        ApplyConsultantActivity form = launch(ApplyConsultantActivity.class);
        assertEquals("申请点点好顾问", text(form, R.id.tv_activity_title));
        // The form checks the name, then that a phone is given, then the phone's format, and stops
        // at the first failure.
        form.findViewById(R.id.bt_next).performClick();
        assertEquals("请输入姓名", lastToast());
        ((android.widget.EditText) form.findViewById(R.id.et_name)).setText("张明");
        form.findViewById(R.id.bt_next).performClick();
        assertEquals("请输入联系方式", lastToast());
        ((android.widget.EditText) form.findViewById(R.id.et_phone)).setText("12345");
        form.findViewById(R.id.bt_next).performClick();
        assertEquals("手机号格式不对", lastToast());
    }

    @Test
    public void jobBoardOpensFromTheAppsTabAndSharesTheJobList() {
        server.answer("/app/ad/list.do", ADS);
        MainActivity main = mainAfterHome();
        View tab = appsTab(main);
        Intent open = click(main, tab.findViewById(R.id.img_service4));
        assertEquals(PointWebViewActivity.class.getName(), started(open));
        PointWebViewActivity jobs = launch(PointWebViewActivity.class, open);
        assertEquals("点点好工作", text(jobs, R.id.tv_activity_title));
        assertEquals("http://wechat.example/app/login_h5?sign=E1001",
                shadowOf((android.webkit.WebView) jobs.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, jobs.findViewById(R.id.iv_head_right).getVisibility());

        // The share button is guarded by the same double-click check, so the guard is reset before
        // the tap.
        NoDoubleClickUtils.initLastClickTime();
        jobs.findViewById(R.id.iv_head_right).performClick();
        Map<String, Object> share = OnekeyShare.getLastShare();
        assertEquals("点点好工作", share.get("title"));
        assertEquals("永久免费、智能筛选、双向选择、工作无忧", share.get("text"));
        assertEquals("http://jobs.example/wechat/job_list.html", share.get("url"));

        // opened without the share flag: no share button
        PointWebViewActivity plain = launch(PointWebViewActivity.class,
                new Intent(main, PointWebViewActivity.class).putExtra("title", "招聘").putExtra("URL", "about:blank"));
        assertEquals(View.GONE, plain.findViewById(R.id.iv_head_right).getVisibility());
    }

    @Test
    public void employeeServicesOpenTheirPages() {
        server.answer("/app/ad/list.do", ADS);
        MainActivity main = mainAfterHome();
        View tab = appsTab(main);
        // Both service tiles open HealthActivity and differ only in the title they pass.
        Intent health = click(main, tab.findViewById(R.id.img_service2));
        assertEquals(HealthActivity.class.getName(), started(health));
        assertEquals("健康服务", text(launch(HealthActivity.class, health), R.id.tv_activity_title));
        Intent food = click(main, tab.findViewById(R.id.img_service3));
        assertEquals("美食餐厅", text(launch(HealthActivity.class, food), R.id.tv_activity_title));

        // the old service grid: every tile but news and recruitment is a page not yet open
        ServiceActivity services = launch(ServiceActivity.class);
        assertEquals("点点通宝", text(services, R.id.tv_activity_title));
        GridView grid = services.findViewById(R.id.gv_view);
        assertEquals(9, grid.getAdapter().getCount());
        // Position 1 opens NotOpenActivity titled with the tile's name, whereas position 2 only
        // shows a toast.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        Intent points = nextStarted(services);
        assertEquals(NotOpenActivity.class.getName(), started(points));
        assertEquals("我的积分", text(launch(NotOpenActivity.class, points), R.id.tv_activity_title));
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
        assertEquals("正在测试中。。。", lastToast());
        // The shop row also opens NotOpenActivity, with its own title.
        services.findViewById(R.id.rl_shop).performClick();
        assertEquals("员工商城", text(launch(NotOpenActivity.class, nextStarted(services)), R.id.tv_activity_title));
        // The Apps fragment still has its view after the other screens were launched.
        Fragment apps = main.getSupportFragmentManager().findFragmentById(R.id.fragement_two);
        assertNotNull(apps.getView());
    }
}
