/*
 * Covers the settings screens against the fake ApiServer: the push toggle and logout on
 * SystemSettingActivity, the account-cancellation dialog, the bound-device warning and the web
 * pages, and the two-step work-area change through WorkAreaActivity and WorkAreaSendActivity.
 * Screens are reached from the settings tab with SuperiorTest.tap and RegistrationTest.follow, or
 * launched directly when only their own checks matter. The work-area tests answer
 * apply_range_list.do from AREAS before the list screen loads.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.LoginActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.PersonalSettingActivity;
import com.solrora.dotdoublehr_v1.activity.SystemSettingActivity;
import com.solrora.dotdoublehr_v1.activity.TextShowActivity;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;
import com.solrora.dotdoublehr_v1.activity.WorkAreaActivity;
import com.solrora.dotdoublehr_v1.activity.WorkAreaSendActivity;
import com.solrora.dotdoublehr_v1.bean.AppEmployeeBean;
import com.solrora.dotdoublehr_v1.fragment.SettingFragment;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** Settings, push, account cancellation and logout; changing the clock-in work area. */
public class SettingsTest extends AppTestBase {

    /**
     * Two areas, the first already selected. The one placeholder becomes the checking flag; when
     * it is true the checkboxes are disabled and the send button is relabelled.
     */
    private static final String AREAS = "{\"success\":true,\"states\":1,\"msg\":\"\",\"appResult\":{\"checking\":%s,"
            + "\"list\":[{\"rangeId\":\"11\",\"name\":\"一号厂区\",\"meter\":\"300\",\"selected\":true},"
            + "{\"rangeId\":\"12\",\"name\":\"二号厂区\",\"meter\":\"500\",\"selected\":false}],"
            + "\"appEmployeeInfo\":{\"no\":\"1001\",\"name\":\"张明\",\"headImage\":\"\"}}}";

    /**
     * Builds the adapter's view for one position and reads its tv_workarea text.
     */
    private static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list).findViewById(R.id.tv_workarea));
    }

    @Test
    public void systemSettingsTogglePushAndLogOutToTheLogin() {
        MainActivity main = loginToMain();
        SettingFragment settings = SuperiorTest.settingsTab(this, main);
        assertEquals("李华", text(settings.getView().findViewById(R.id.tv_name)));
        SuperiorTest.tap(settings, R.id.rl_jinru6);
        SystemSettingActivity system = follow(main, SystemSettingActivity.class);
        assertEquals("系统设置", text(system, R.id.tv_activity_title));
        ToggleButton push = (ToggleButton) system.findViewById(R.id.bt_togBtn);
        // Push starts on. One click turns it off, sends allowPush=false, toasts the reply and
        // stores isPush as false in shared preferences.
        assertTrue(push.isChecked());

        server.answer("/app/member/setting/allow_push.do", "{\"success\":true,\"states\":1,\"msg\":\"已关闭推送\"}");
        push.performClick();
        assertEquals("false", awaitRequest("/app/member/setting/allow_push.do").param("allowPush"));
        awaitToast("已关闭推送");
        assertEquals(Boolean.FALSE, SharedPreferencesUtil.getData(system, "isPush", true));

        server.answer("/app/logout.do", "{\"success\":true,\"states\":1,\"msg\":\"已退出\"}");
        system.findViewById(R.id.bt_exit).performClick();
        // Logout sends the current access token. On success the app opens LoginActivity, finishes
        // both the settings and main screens, and clears the login state in Constant and in
        // preferences.
        assertEquals("demo-access-token-0001", awaitRequest("/app/logout.do").param("access_token"));
        assertEquals(LoginActivity.class.getName(), nextStarted(system).getComponent().getClassName());
        assertTrue(system.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(Constant.isLogin);
        assertEquals("", Constant.access_token);
        assertEquals("", SharedPreferencesUtil.getData(system, "access_token", "x"));
        assertNull(SharedPreferencesUtil.getUser(system));
    }

    @Test
    public void theCancellationDialogTheDeviceCheckThePagesAndARefusedLogout() {
        MainActivity main = loginToMain();
        SettingFragment settings = SuperiorTest.settingsTab(this, main);
        SuperiorTest.tap(settings, R.id.rl_jinru7);
        // Cancel only closes the cancellation dialog. The second open is confirmed with sure,
        // which shows the submitted toast and also closes it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        SuperiorTest.tap(settings, R.id.rl_jinru7);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("申请已提交,正在审核中", lastToast());
        assertFalse(dialog.isShowing());

        // logged in on another phone than the bound one: a warning sign and, on a tap, the two devices
        AppEmployeeBean user = SharedPreferencesUtil.getUser(main);
        // The stored user is marked as not on this phone and saved before SystemSettingActivity is
        // launched, so the new screen shows the warning icon and puts the bound device's name into
        // the dialog.
        user.setIsThisPhone(false);
        user.getBindDevice().setPhoneName("旧手机");
        SharedPreferencesUtil.saveUser(main, user);
        SystemSettingActivity system = launch(SystemSettingActivity.class);
        assertEquals(View.VISIBLE, system.findViewById(R.id.iv_device_logo).getVisibility());
        system.findViewById(R.id.rl_device).performClick();
        String warning = text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content));
        assertTrue(warning, warning.contains("与绑定的设备旧手机不一致"));
        // The three rows map in order to the three titles. Each opens WebViewActivity with a title
        // extra and a URL ending in .html.
        int[] rows = {R.id.rl_gongzimima, R.id.rl_denglumima, R.id.rl_service_agreement};
        String[] titles = {"关于我们", "帮助与反馈", "服务协议"};
        for (int i = 0; i < rows.length; i++) {
            system.findViewById(rows[i]).performClick();
            Intent page = nextStarted(system);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            assertTrue(page.getStringExtra("URL").endsWith(".html"));
        }

        // A refused logout shows the server msg and leaves both the screen and Constant.isLogin
        // unchanged.
        server.answer("/app/logout.do", "{\"success\":false,\"states\":0,\"msg\":\"网络繁忙\"}");
        system.findViewById(R.id.bt_exit).performClick();
        awaitRequest("/app/logout.do");
        awaitToast("网络繁忙");
        assertFalse(system.isFinishing());
        assertTrue(Constant.isLogin);

        // With READ_PHONE_STATE granted, TextShowActivity shows Constant.cid and a non-empty
        // platform field.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TextShowActivity device = launch(TextShowActivity.class);
        assertEquals(Constant.cid, text(device, R.id.tv_cid));
        assertFalse(text(device, R.id.tv_Platform).isEmpty());
    }

    @Test
    public void changingTheWorkAreaSendsTheChosenAreasWithTheLocation() {
        // Location permission is granted before the flow because the final apply request carries
        // lat, lng and address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // checking is false, so the area boxes stay enabled and can be changed.
        server.answer("/app/member/employee/common/apply_range_list.do", String.format(AREAS, "false"));
        MainActivity main = loginToMain();
        SettingFragment settings = SuperiorTest.settingsTab(this, main);
        SuperiorTest.tap(settings, R.id.rl_jinru5);
        PersonalSettingActivity personal = follow(main, PersonalSettingActivity.class);
        personal.findViewById(R.id.rl_changeaddress).performClick();
        WorkAreaActivity areas = follow(personal, WorkAreaActivity.class);
        awaitRequest("/app/member/employee/common/apply_range_list.do");
        LinearLayout rows = (LinearLayout) areas.findViewById(R.id.ll_view);
        assertEquals(2, rows.getChildCount());
        assertEquals("二号厂区", text(rows.getChildAt(1).findViewById(R.id.tv_workarea)));
        ((CheckBox) rows.getChildAt(1).findViewById(R.id.ch_box)).performClick();
        areas.findViewById(R.id.bt_send).performClick();

        WorkAreaSendActivity send = follow(areas, WorkAreaSendActivity.class);
        assertEquals("张明", text(send, R.id.tv_staffName));
        assertEquals("1001", text(send, R.id.tv_staffId));
        ListView former = (ListView) send.findViewById(R.id.mlv_work);
        ListView chosen = (ListView) send.findViewById(R.id.mlv_changework);
        assertEquals(1, former.getAdapter().getCount());
        assertEquals("一号厂区", row(former, 0));
        assertEquals(2, chosen.getAdapter().getCount());
        assertEquals("二号厂区", row(chosen, 1));

        server.answer("/app/member/employee/common/apply_range.do", "{\"success\":true,\"states\":1,\"msg\":\"提交成功\"}");
        ((EditText) send.findViewById(R.id.et_reason)).setText("调到二号厂区上班");
        send.findViewById(R.id.bt_send).performClick();
        ApiServer.Request request = awaitRequest("/app/member/employee/common/apply_range.do");
        // rangeIds joins the chosen ids in list order, so 11 followed by 12 gives 11,12.
        assertEquals("11,12", request.param("rangeIds"));
        assertEquals("调到二号厂区上班", request.param("reason"));
        assertEquals("31.2304", request.param("lat"));
        assertEquals("121.4737", request.param("lng"));
        assertEquals("上海市黄浦区人民大道200号", request.param("address"));

        // Confirming the submitted dialog finishes the send screen and the area list behind it.
        Dialog submitted = ShadowDialog.getLatestDialog();
        submitted.findViewById(R.id.sure).performClick();
        waitFor(send::isFinishing);
        assertTrue(areas.isFinishing());
    }

    @Test
    public void aWorkAreaChangeNeedsAChoiceAndAReasonAndWaitsForItsReview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login();
        server.answer("/app/member/employee/common/apply_range_list.do",
                String.format(AREAS, "false").replace("\"selected\":true", "\"selected\":false"));
        WorkAreaActivity areas = launch(WorkAreaActivity.class);
        awaitRequest("/app/member/employee/common/apply_range_list.do");
        areas.findViewById(R.id.bt_send).performClick();
        assertEquals("请选择工作区域", lastToast());
        assertNull(nextStarted(areas));

        // checking is true, so after loading the button reads 审核中... and the boxes are disabled.
        server.answer("/app/member/employee/common/apply_range_list.do", String.format(AREAS, "true"));
        areas = launch(WorkAreaActivity.class);
        awaitRequest("/app/member/employee/common/apply_range_list.do");
        waitFor(() -> true);
        assertEquals("审核中...", text(areas, R.id.bt_send));
        LinearLayout rows = (LinearLayout) areas.findViewById(R.id.ll_view);
        assertFalse(rows.getChildAt(1).findViewById(R.id.ch_box).isEnabled());

        // An empty list shows view_null and hides the send button.
        server.answer("/app/member/employee/common/apply_range_list.do", "{\"success\":true,\"states\":1,\"appResult\":{\"checking\":false,\"list\":[]}}");
        WorkAreaActivity empty = launch(WorkAreaActivity.class);
        waitFor(() -> empty.findViewById(R.id.view_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.bt_send).getVisibility());

        // Launched directly, so the empty-reason check fires before any request is made.
        WorkAreaSendActivity send = launch(WorkAreaSendActivity.class);
        send.findViewById(R.id.bt_send).performClick();
        assertEquals("请输入变更原因", lastToast());
        EditText reason = (EditText) send.findViewById(R.id.et_reason);
        // 310 characters are typed, but the field keeps only 300 and toasts the limit.
        reason.setText(new String(new char[310]).replace('\0', '区'));
        assertEquals("变更原因不能超过300字", lastToast());
        assertEquals(300, reason.getText().length());
        // A refused apply shows the server msg and keeps the send screen open.
        server.answer("/app/member/employee/common/apply_range.do", "{\"success\":false,\"states\":0,\"msg\":\"已有待审批的申请\"}");
        send.findViewById(R.id.bt_send).performClick();
        awaitRequest("/app/member/employee/common/apply_range.do");
        awaitToast("已有待审批的申请");
        assertFalse(send.isFinishing());
    }
}
