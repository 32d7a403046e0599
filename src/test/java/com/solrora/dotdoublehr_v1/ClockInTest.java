/*
 * Robolectric tests for the home dashboard and for clocking in and out. home logs in to
 * MainActivity and waits for the index request, so the dashboard is filled before the tests read
 * it. index loads the demo home answer from a file and lets a test change parts of it before it is
 * scripted. Clocking in sends the shift, the coordinates and the address. The QR screen shows the
 * answer and can pass the attendance on to the superior. The tests also cover the path through the
 * shift choice when there are several shifts, and clocking out.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ChooseClassActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.MiddleShiftActivity;
import com.solrora.dotdoublehr_v1.activity.MiddleShiftPopupActivity;
import com.solrora.dotdoublehr_v1.activity.MyApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.ScanActivity;
import com.solrora.dotdoublehr_v1.activity.SendMessageActivity;
import com.solrora.dotdoublehr_v1.activity.WorkShiftCodeActivity;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The home dashboard, and clocking in and out with the attendance QR code. */
public class ClockInTest extends AppTestBase {

    /**
     * A successful clock-in answer. A minute value of 75 is shown as 1小时15分钟, which is 60 plus 15.
     * auditTypeStr and attendanceId come back in the send-to-superior request. The clock-out
     * answer is made from this one by replacing text.
     */
    static final String COME = "{\"success\":true,\"states\":1,\"msg\":\"打卡成功\",\"appAttendance\":{"
            + "\"attendanceId\":\"7001\",\"name\":\"白班\",\"auditTypeStr\":\"AttendanceOpen\",\"minute\":\"75\","
            + "\"createDate\":\"2025-03-03 08:45\",\"address\":\"上海市黄浦区人民大道200号\",\"qrcodeSn\":\"QR-7001\","
            + "\"employeeInfo\":{\"no\":\"1001\",\"name\":\"张明\",\"headImage\":\"\"}}}";

    /**
     * Waiting for the index request lets the assertions that follow read a dashboard that is
     * already filled.
     */
    private MainActivity home() {
        MainActivity main = loginToMain();
        awaitRequest("/app/member/index.do");
        return main;
    }

    @Test
    public void dashboardShowsTheServersAnswerAndItsButtonsLeadOn() {
        MainActivity main = home();
        assertEquals("关于三月份排班调整的通知", text(main, R.id.tv_message_content));
        assertEquals("示例精密春季安全生产月活动开始", text(main, R.id.tv_service_content));
        assertEquals("工作日", text(main, R.id.tv_dayNature));
        assertEquals("星期一", text(main, R.id.tv_week));
        assertEquals("白班", text(main, R.id.tv_class_time));
        assertEquals("3", text(main, R.id.main_red_paint));
        assertEquals("2", text(main, R.id.tv_message_red));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_radio_one_count).getVisibility());

        // Each click is followed by nextStarted, which takes the intent that the tap started from
        // main.
        click(main, R.id.rl_approval1);
        assertEquals(MyApprovalActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.rl_send_message);
        assertEquals(SendMessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The camera permission is granted before the scan tap, so the intent checked next is the
        // one for ScanActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.rl_sweep);
        Intent scan = nextStarted(main);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan screen gets flag 3 and the HomePage entrance.
        assertEquals(3, scan.getIntExtra("flag", 0));
        assertEquals("HomePage", scan.getStringExtra("entrance"));
    }

    @Test
    public void clockInSendsTheLocationAndShowsTheQrCodeThatGoesToTheSuperior() {
        // The address set here has a leading 中国. The come request below carries it without that
        // prefix.
        System.setProperty("location.address", "中国上海市黄浦区人民大道200号");
        server.answer("/app/member/employee/attendance/come.do", COME);
        MainActivity main = home();
        click(main, R.id.bt_come);
        ApiServer.Request come = awaitRequest("/app/member/employee/attendance/come.do");
        assertEquals("101", come.param("companyShiftId"));
        assertEquals("31.2304", come.param("lat"));
        assertEquals("121.4737", come.param("lng"));
        assertEquals("上海市黄浦区人民大道200号", come.param("address"));
        Intent shown = nextStarted(main);
        assertEquals(WorkShiftCodeActivity.class.getName(), shown.getComponent().getClassName());

        WorkShiftCodeActivity code = launch(WorkShiftCodeActivity.class, shown);
        assertEquals("到岗-白班", text(code, R.id.tv_activity_title));
        // 75 minutes breaks down as 1 hour and 15 minutes.
        assertEquals("1小时15分钟", text(code, R.id.tv_overtime));
        assertEquals("张明", text(code, R.id.tv_information_name));
        assertEquals("上海市黄浦区人民大道200号", text(code, R.id.tv_work_space));
        // A non-null drawable shows that a QR image was set on the view.
        assertNotNull(shadowOf(((android.widget.ImageView) code.findViewById(R.id.iv_code)).getDrawable()));

        server.answer("/app/member/employee/audit/approval.do", "{\"success\":true,\"states\":1,\"msg\":\"已发送上级\"}");
        // Resets the last-click time kept in NoDoubleClickUtils, which is static state shared with
        // the earlier clicks in this test.
        NoDoubleClickUtils.initLastClickTime();
        code.findViewById(R.id.send_superior).performClick();
        ApiServer.Request sent = awaitRequest("/app/member/employee/audit/approval.do");
        assertEquals("AttendanceOpen", sent.param("auditTypeStr"));
        assertEquals("7001", sent.param("attendanceId"));
        awaitToast("已发送上级");
        // A successful send finishes the code screen.
        assertTrue(code.isFinishing());
    }

    /** The demo home answer with some of its values changed. */
    private static String index(java.util.function.Consumer<JsonObject> change) throws Exception {
        JsonObject demo = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/demo.json")), "UTF-8")).getAsJsonObject();
        JsonObject answer = demo.getAsJsonObject("/app/member/index.do");
        change.accept(answer.getAsJsonObject("appIndex"));
        return answer.toString();
    }

    @Test
    public void severalShiftsGoThroughTheShiftChoiceAndClockOutShowsTheLeaveCode() throws Exception {
        // With two shifts, the come button asks for the shift list and opens ChooseClassActivity
        // instead of sending come right away.
        server.answer("/app/member/index.do", index(i -> {
            i.addProperty("shiftNum", 2);
            i.addProperty("isAttendanceClose", true);
        }));
        // The first clock-in is refused, to show that the shift screen stays open after a failure.
        server.answer("/app/member/employee/attendance/come.do", "{\"success\":false,\"states\":0,\"msg\":\"不在打卡范围内\"}");
        MainActivity main = home();
        click(main, R.id.bt_come);
        awaitRequest("/app/member/common/shift_list.do");
        Intent toShifts = nextStarted(main);
        assertEquals(ChooseClassActivity.class.getName(), toShifts.getComponent().getClassName());
        ChooseClassActivity shifts = launch(ChooseClassActivity.class, toShifts);
        GridView grid = shifts.findViewById(R.id.gridview);
        assertEquals("夜班", text(grid.getAdapter().getView(1, null, grid).findViewById(R.id.name)));
        // Position 1 is the second shift, whose id, 102, goes out as companyShiftId.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        assertEquals("102", awaitRequest("/app/member/employee/attendance/come.do").param("companyShiftId"));
        awaitToast("不在打卡范围内");
        assertTrue(!shifts.isFinishing());
        // The answer is scripted again as a success, and the same item is tapped a second time.
        server.answer("/app/member/employee/attendance/come.do", COME);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        // The screen finishes only after the answer arrives, so this polls for it.
        waitFor(shifts::isFinishing);
        assertTrue(shifts.isFinishing());
        Intent code = nextStarted(shifts);
        assertEquals(WorkShiftCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("come", code.getStringExtra("type"));

        // Unlike clock-in, where MainActivity sends come, the leave button only opens the code
        // screen with type leave. That screen sends leave.do itself once it is launched.
        click(main, R.id.bt_leave);
        Intent leave = nextStarted(main);
        assertEquals("leave", leave.getStringExtra("type"));
        // The changed answer marks a close and has 30 minutes. Being under an hour, it is shown as
        // 30分钟 with no hour part, and the label becomes the leave-early one.
        server.answer("/app/member/employee/attendance/leave.do", COME.replace("AttendanceOpen", "AttendanceClose")
                .replace("\"75\"", "\"30\""));
        WorkShiftCodeActivity left = launch(WorkShiftCodeActivity.class, leave);
        ApiServer.Request sent = awaitRequest("/app/member/employee/attendance/leave.do");
        assertEquals("31.2304", sent.param("lat"));
        assertEquals("离岗-白班", text(left, R.id.tv_activity_title));
        assertEquals("早退时长:", text(left, R.id.tv_overtime_hours));
        assertEquals("30分钟", text(left, R.id.tv_overtime));
    }

    @Test
    public void homeButtonsFollowTheAccountsRights() throws Exception {
        // All four rights are turned off, so each button the test taps should answer with a toast.
        server.answer("/app/member/index.do", index(i -> {
            JsonObject member = i.getAsJsonObject("appMemberInfo");
            member.addProperty("hasParent", false);
            member.addProperty("childrenCount", 0);
            member.addProperty("isManager", false);
            member.addProperty("canApprove", false);
        }));
        MainActivity main = home();
        click(main, R.id.bt_come);
        // Each toast is read right after its tap, so it belongs to that tap.
        assertEquals("您没有上级，请先绑定上级!", lastToast());
        click(main, R.id.rl_sweep);
        assertEquals("暂时没有扫码权限", lastToast());
        click(main, R.id.rl_send_message);
        assertEquals("您没有下级", lastToast());
        // The last two taps show the same text, so the toasts are cleared first to make the one
        // read next come from the approval tap.
        ShadowToast.reset();
        click(main, R.id.rl_approval1);
        assertEquals("您没有下级", lastToast());
        // No started intent is waiting, so none of the refused taps opened a screen.
        assertEquals(null, nextStarted(main));
    }

    @Test
    public void theMiddleShiftScreensOpenWithTheirLayouts() {
        login();
        // Launched with no extras.
        MiddleShiftActivity middle = launch(MiddleShiftActivity.class);
        assertEquals("到岗-中班", text(middle, R.id.tv_activity_title));
        middle.findViewById(R.id.bt_refuse).performClick();
        Intent popup = nextStarted(middle);
        assertEquals(MiddleShiftPopupActivity.class.getName(), popup.getComponent().getClassName());
        assertNotNull(launch(MiddleShiftPopupActivity.class, popup).findViewById(R.id.tv_confirm));
        // The picture picker is launched like an activity, and the test only checks that its
        // window has a decor view.
        com.solrora.dotdoublehr.view.SelectPicPopupWindow pick = launch(com.solrora.dotdoublehr.view.SelectPicPopupWindow.class);
        assertNotNull(pick.getWindow().getDecorView());
    }
}
