/*
 * Covers finding a superior by a scanned or typed code, binding with a work number, and asking to
 * leave the current superior, each through the screens the settings tab and scan screens start.
 * The helpers open the settings tab after the index request and its superior fetch, tap with the
 * click guard reset, and log in with no superior. They do that by answering get_parent with a
 * failure and overriding the static Constant flags. Scanning and following started screens reuse
 * RegistrationTest's helpers, and its cameras are closed after every test. Each request is
 * answered before the tap that sends it, and its parameters are checked afterwards.
 */
package com.solrora.dotdoublehr_v1;

import static com.solrora.dotdoublehr_v1.RegistrationTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.JiemaActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.RegisterTypeActivity;
import com.solrora.dotdoublehr_v1.activity.ScanActivity;
import com.solrora.dotdoublehr_v1.activity.ShangjixinxiActivity;
import com.solrora.dotdoublehr_v1.activity.SuperiorInformationActivity;
import com.solrora.dotdoublehr_v1.bean.ScanResultInfo;
import com.solrora.dotdoublehr_v1.fragment.SettingFragment;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.ApiServer;

/** Finding and binding a superior, and asking to leave the current one. */
public class SuperiorTest extends AppTestBase {

    /**
     * Failed get_parent answer used to log in with no superior.
     */
    private static final String NO_SUPERIOR = "{\"success\":false,\"states\":0,\"msg\":\"暂无上级\"}";

    /** The main screen on its settings tab, the superior fetched; with no superior the employee is new to the team. */
    static SettingFragment settingsTab(AppTestBase test, MainActivity main) {
        // The index request is awaited first so the tab is tapped after the main screen has
        // loaded; the fragment is then found in the fourth tab's container once it has asked for
        // the superior.
        test.awaitRequest("/app/member/index.do");
        main.findViewById(R.id.main_radio_four).performClick();
        test.awaitRequest("/app/member/employee/get_parent.do");
        return (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragement_four);
    }

    static void tap(SettingFragment settings, int id) {
        // The click guard is reset so back-to-back taps in one test are not dropped as double
        // clicks; the always-true condition then lets queued main-thread work run.
        NoDoubleClickUtils.initLastClickTime();
        settings.getView().findViewById(id).performClick();
        waitFor(() -> true);
    }

    private MainActivity mainWithoutSuperior(int children) {
        // Answered before login so the very first superior fetch already fails.
        server.answer("/app/member/employee/get_parent.do", NO_SUPERIOR);
        MainActivity main = loginToMain();
        awaitRequest("/app/member/index.do");
        // These Constant fields are static and outlive the test that set them, so they are written
        // here after the index request; children picks the branch, 2 giving the top-of-tree
        // message and 0 opening the scan screen.
        Constant.hasParent = false;
        Constant.isInCompany = false;
        Constant.childCount = children;
        return main;
    }

    @After
    public void closeCamera() {
        RegistrationTest.closeCameras();
    }

    @Test
    public void scanningASuperiorsCodeBindsThem() throws Exception {
        MainActivity main = mainWithoutSuperior(0);
        SettingFragment settings = settingsTab(this, main);
        // With no superior, the name line on the settings tab is hidden.
        assertEquals(View.GONE, settings.getView().findViewById(R.id.tv_name).getVisibility());
        tap(settings, R.id.rl_jinru2);
        ScanActivity scan = follow(main, ScanActivity.class);
        assertEquals("找上级", text(scan, R.id.tv_activity_title));

        server.answer("/app/scan/card.do", RegistrationTest.SUPERIOR);
        RegistrationTest.scan(scan, "SUP-2001");
        // The scanned text is sent as content to the card endpoint.
        assertEquals("SUP-2001", awaitRequest("/app/scan/card.do").param("content"));
        ShangjixinxiActivity superior = follow(scan, ShangjixinxiActivity.class);
        assertEquals("李华", text(superior, R.id.tv_staffName));
        assertEquals("2001", text(superior, R.id.tv_staffId));
        assertEquals("车间主任", text(superior, R.id.tv_job_name));
        assertEquals("装配车间", text(superior, R.id.tv_product_name));
        assertEquals("绑定", text(superior, R.id.bt_chuli));

        server.answer("/app/member/setting/find_parent.do", "{\"success\":true,\"states\":1,\"msg\":\"绑定成功\"}");
        superior.findViewById(R.id.bt_chuli).performClick();
        ApiServer.Request bind = awaitRequest("/app/member/setting/find_parent.do");
        // The sn sent for binding is not the scanned text, and the login's access token goes with
        // it.
        assertEquals("E2001", bind.param("parentEmployeeSn"));
        assertEquals("demo-access-token-0001", bind.param("access_token"));
        awaitToast("成功找到上级");
        // Success closes both the superior and scan screens and sets both static flags.
        assertTrue(superior.isFinishing());
        assertTrue(scan.isFinishing());
        assertTrue(Constant.hasParent);
        assertTrue(Constant.isInCompany);

        // back on the settings tab, the bound superior shows
        server.loadAnswers(new File("stubs/server/demo.json"));
        int fetched = server.requests("/app/member/employee/get_parent.do").size();
        main.findViewById(R.id.main_radio_four).performClick();
        waitFor(() -> server.requests("/app/member/employee/get_parent.do").size() > fetched);
        settle();
        assertEquals(View.VISIBLE, settings.getView().findViewById(R.id.tv_name).getVisibility());
        assertEquals("李华", text(settings.getView().findViewById(R.id.tv_name)));
    }

    @Test
    public void aTypedNumberAlsoFindsTheSuperiorAndARefusalIsShown() {
        MainActivity main = mainWithoutSuperior(2);
        SettingFragment settings = settingsTab(this, main);
        // no superior but subordinates: this employee is the top of the tree
        tap(settings, R.id.rl_jinru2);
        assertEquals("您现在已是最上级", lastToast());
        assertNull(nextStarted(main));

        Constant.childCount = 0;
        tap(settings, R.id.rl_jinru2);
        ScanActivity scan = follow(main, ScanActivity.class);
        // rl_scand leads to typing the code instead of scanning it.
        scan.findViewById(R.id.rl_scand).performClick();
        RegisterTypeActivity typeScreen = follow(scan, RegisterTypeActivity.class);
        assertEquals("找上级", text(typeScreen, R.id.tv_activity_title));
        NoDoubleClickUtils.initLastClickTime();
        // An empty number is refused before any request is sent.
        typeScreen.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入上级二维码编号", lastToast());

        server.answer("/app/scan/qs.do", RegistrationTest.SUPERIOR);
        ((EditText) typeScreen.findViewById(R.id.et_number)).setText("QR-2001");
        NoDoubleClickUtils.initLastClickTime();
        typeScreen.findViewById(R.id.btn_login).performClick();
        // A typed code goes to a different endpoint as qrcodeSn, and its answer opens the same
        // superior screen.
        assertEquals("QR-2001", awaitRequest("/app/scan/qs.do").param("qrcodeSn"));
        ShangjixinxiActivity superior = follow(typeScreen, ShangjixinxiActivity.class);

        server.answer("/app/member/setting/find_parent.do", "{\"success\":false,\"states\":0,\"msg\":\"该上级不在本公司\"}");
        superior.findViewById(R.id.bt_chuli).performClick();
        awaitRequest("/app/member/setting/find_parent.do");
        awaitToast("该上级不在本公司");
        // A refused bind keeps the screen open and leaves hasParent false.
        assertFalse(superior.isFinishing());
        assertFalse(Constant.hasParent);
    }

    @Test
    public void theWorkNumberIsCheckedBeforeTheSuperiorIsBound() {
        login();
        // Only the id is set on the scan result, and it is what is later sent as parentEmployeeSn.
        ScanResultInfo info = new ScanResultInfo();
        info.setId("E3001");
        SuperiorInformationActivity screen = launch(SuperiorInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuperiorInformationActivity.class).putExtra("info", info));
        // Opened this way the button reads differently, and a work number is required before
        // anything is sent.
        assertEquals("建立关系", text(screen, R.id.bt_chuli));
        screen.findViewById(R.id.bt_chuli).performClick();
        assertEquals("请输入工号", lastToast());

        EditText number = (EditText) screen.findViewById(R.id.et_work_number);
        // The work number is checked before binding; when it already exists the bind request is
        // never sent.
        server.answer("/app/common/check_no.do", "{\"success\":true,\"states\":1,\"isExist\":true}");
        number.setText("A-17");
        screen.findViewById(R.id.bt_chuli).performClick();
        assertEquals("A-17", awaitRequest("/app/common/check_no.do").param("no"));
        awaitToast("该工号已被占用");
        assertNull(server.lastRequest("/app/member/setting/find_parent.do"));

        server.answer("/app/common/check_no.do", "{\"success\":true,\"states\":1,\"isExist\":false}");
        // When the number is free the bind carries both the number and the superior's id, and the
        // main screen is started.
        server.answer("/app/member/setting/find_parent.do", "{\"success\":true,\"states\":1,\"msg\":\"绑定成功\"}");
        screen.findViewById(R.id.bt_chuli).performClick();
        ApiServer.Request bind = awaitRequest("/app/member/setting/find_parent.do");
        assertEquals("E3001", bind.param("parentEmployeeSn"));
        assertEquals("A-17", bind.param("no"));
        awaitToast("成功找到上级");
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void askingToLeaveTheSuperiorSendsTheReasonWithTheLocation() {
        // Location permission is granted before login so the leave request can carry a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = loginToMain();
        SettingFragment settings = settingsTab(this, main);
        // With the default answers the employee has a superior, so the tap opens its details,
        // whose button leads to the leave request.
        tap(settings, R.id.rl_jinru2);
        ShangjixinxiActivity superior = follow(main, ShangjixinxiActivity.class);
        assertEquals("李华", text(superior, R.id.tv_staffName));
        assertEquals("生产经理", text(superior, R.id.tv_job_name));
        assertEquals("生产部", text(superior, R.id.tv_product_name));
        assertEquals("解码", text(superior, R.id.bt_chuli));
        superior.findViewById(R.id.bt_chuli).performClick();
        JiemaActivity decode = follow(superior, JiemaActivity.class);
        assertEquals("张明", text(decode, R.id.tv_name));

        ((EditText) decode.findViewById(R.id.et_jiemayuanyin)).setText("调往其他车间");
        waitFor(() -> true);
        // The counter shows the reason's length, six characters; the always-true condition lets
        // the text change reach it first.
        assertEquals("6", text(decode, R.id.tv_zishu));
        decode.findViewById(R.id.bt_querenjiema).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        server.answer("/app/member/employee/common/confirm_decode.do", "{\"success\":true,\"states\":1,\"msg\":\"提交成功\"}");
        // The request is sent only after the confirmation dialog's sure button, with the reason
        // and the location fields.
        confirm.findViewById(R.id.rl_sure).performClick();
        ApiServer.Request request = awaitRequest("/app/member/employee/common/confirm_decode.do");
        assertEquals("调往其他车间", request.param("reason"));
        assertEquals("31.2304", request.param("lat"));
        assertEquals("121.4737", request.param("lng"));
        assertEquals("上海市黄浦区人民大道200号", request.param("address"));

        // A success dialog follows, and its button closes the leave screen and then the superior
        // screen.
        Dialog submitted = ShadowDialog.getLatestDialog();
        assertNotNull(findText(submitted.getWindow().getDecorView(), "您的申请已提交，请耐心等待！"));
        submitted.findViewById(R.id.sure).performClick();
        waitFor(decode::isFinishing);
        waitFor(superior::isFinishing);
    }

    @Test
    public void leavingNeedsAReasonOfAtMost120CharactersAndShowsARefusal() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login();
        JiemaActivity decode = launch(JiemaActivity.class);
        decode.findViewById(R.id.bt_querenjiema).performClick();
        assertEquals("请输入解码原因", lastToast());

        EditText reason = (EditText) decode.findViewById(R.id.et_jiemayuanyin);
        // A 130-character reason is cut to 120 characters and the limit message is shown.
        reason.setText(new String(new char[130]).replace('\0', '因'));
        assertEquals("解码原因不能超过120字", lastToast());
        assertEquals(120, reason.getText().length());

        // cancelling the confirmation sends nothing
        decode.findViewById(R.id.bt_querenjiema).performClick();
        // Cancelling the confirmation dialog sends no request.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
        waitFor(() -> true);
        assertNull(server.lastRequest("/app/member/employee/common/confirm_decode.do"));

        server.answer("/app/member/employee/common/confirm_decode.do", "{\"success\":false,\"states\":0,\"msg\":\"已有待审批的解码申请\"}");
        decode.findViewById(R.id.bt_querenjiema).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
        awaitRequest("/app/member/employee/common/confirm_decode.do");
        awaitToast("已有待审批的解码申请");
        // A refusal from the server shows its message and keeps the screen open.
        assertFalse(decode.isFinishing());
    }
}
