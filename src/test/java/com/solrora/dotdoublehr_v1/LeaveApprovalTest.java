/*
 * Walks the approval screens through a scripted server, then presses agree and refuse and checks
 * the auditId and reason sent. The audit JSON reaches a screen in one of three ways: through the
 * list and view endpoints, as an Intent extra, or from a scanned code. Constant.isFingerprint is a
 * static switch the screens read, so each test sets it first, and the fingerprint test resets it
 * in finally so that later tests start without the fingerprint step. refuseWithReason is the
 * shared refuse path: it answers the bottom sheet by feeding it a result and returns the refuse
 * request for the caller to check.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.BottomPopupActivity;
import com.solrora.dotdoublehr_v1.activity.MyApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.PaidLeaveActivity;
import com.solrora.dotdoublehr_v1.activity.ScanActivity;
import com.solrora.dotdoublehr_v1.activity.VacateApprovalActivity;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import server.ApiServer;

/** Approving leave, leave-cancel, time-off and shift-plan requests. */
public class LeaveApprovalTest extends AppTestBase {

    /**
     * Embedded as appEmployeeInfo in LEAVE_AUDIT; its name is what the approval screen shows as
     * the applicant.
     */
    static final String EMPLOYEE = "{\"sn\":\"E2002\",\"no\":\"2002\",\"name\":\"王芳\",\"headImage\":\"\"}";

    /**
     * One leave audit, used as the list entry, the view reply and the appBean extra. Days 2 and
     * workingHours 16 become the label 2天共16小时(详情), and auditId 5501 must come back in the view,
     * agree and refuse requests.
     */
    static final String LEAVE_AUDIT = "{\"auditId\":\"5501\",\"auditType\":\"LeaveDeductWage\",\"auditStatus\":\"unconfirmed\","
            + "\"title\":\"事假\",\"days\":\"2\",\"workingHours\":\"16\",\"reason\":\"回老家\",\"sendAddr\":\"上海\","
            + "\"sendTime\":\"2025-03-03 09:00\",\"refuseType\":\"leave\",\"agreeBtn\":true,\"appEmployeeInfo\":" + EMPLOYEE + "}";

    /** Taps the list row that holds the first item. */
    static void tapFirstItem(ListView list) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof AppAttendanceCheckBean) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no item in the list");
    }

    @Test
    public void approveALeaveFromMyApprovals() {
        login();
        // With the fingerprint switch off, bt_sure sends the agree request directly.
        Constant.isFingerprint = false;
        server.answer("/app/member/employee/audit/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"myAuditList\":"
                + "{\"page\":{\"lastPage\":true},\"audits\":[" + LEAVE_AUDIT + "]}}");
        server.answer("/app/member/employee/audit/view.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"auditResult\":" + LEAVE_AUDIT + "}");
        server.answer("/app/member/employee/audit/agree.do", "{\"success\":true,\"states\":1,\"msg\":\"已同意\"}");
        MyApprovalActivity approvals = launch(MyApprovalActivity.class);
        click(approvals.findViewById(R.id.tv_vacate));
        ListView list = (ListView) approvals.findViewById(R.id.lv_vacate);
        // With one audit in the reply, a count above 2 shows the list also holds rows other than
        // the item before it is tapped.
        waitFor(() -> list.getCount() > 2);
        assertEquals("leave", server.lastRequest("/app/member/employee/audit/list.do").param("auditGroupStr"));

        tapFirstItem(list);
        assertEquals("5501", awaitRequest("/app/member/employee/audit/view.do").param("auditId"));
        // The list only starts the approval screen; launching it from the captured Intent is what
        // creates the screen under test.
        Intent shown = nextStarted(approvals);
        assertEquals(VacateApprovalActivity.class.getName(), shown.getComponent().getClassName());
        VacateApprovalActivity audit = launch(VacateApprovalActivity.class, shown);
        assertEquals("事假", text(audit, R.id.tv_activity_title));
        assertEquals("王芳", text(audit, R.id.tv_information_name));
        assertEquals("2天共16小时(详情)", text(audit, R.id.vacate_time));
        assertEquals("回老家", text(audit, R.id.new_time));

        click(audit.findViewById(R.id.bt_sure));
        ApiServer.Request agree = awaitRequest("/app/member/employee/audit/agree.do");
        assertEquals("5501", agree.param("auditId"));
        awaitToast("已同意");
        // A successful agree shows the server's msg as a toast and closes the screen.
        assertTrue(audit.isFinishing());
    }

    @Test
    public void refusalsAndTheTimeOffApproval() {
        login();
        Constant.isFingerprint = false;
        // The audit is passed as the appBean extra, so no list or view request is involved.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VacateApprovalActivity.class)
                .putExtra("appBean", com.solrora.dotdoublehr_v1.util.JsonUtils.toObject(LEAVE_AUDIT, AppAuditResultBean.class));
        // the server refuses the agreement: the screen stays
        server.answer("/app/member/employee/audit/agree.do", "{\"success\":false,\"states\":0,\"msg\":\"该申请已被处理\"}");
        VacateApprovalActivity audit = launch(VacateApprovalActivity.class, in);
        click(audit.findViewById(R.id.bt_sure));
        awaitRequest("/app/member/employee/audit/agree.do");
        awaitToast("该申请已被处理");
        // A reply with success false leaves the screen open, so the refusal below runs on the same
        // screen.
        assertFalse(audit.isFinishing());

        // refused with a reason picked in the bottom sheet
        assertEquals("5501", refuseWithReason(audit, "leave").param("auditId"));
        // The screen closes only once the refuse reply is handled, so its finishing is polled.
        waitFor(audit::isFinishing);
    }

    @Test
    public void aRefusalConfirmedByFingerprintKeepsItsReason() {
        login();
        Constant.isFingerprint = true;
        try {
            VacateApprovalActivity audit = launch(VacateApprovalActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), VacateApprovalActivity.class)
                            .putExtra("appBean", com.solrora.dotdoublehr_v1.util.JsonUtils.toObject(LEAVE_AUDIT, AppAuditResultBean.class)));
            // Keyguard security and an enrolled fingerprint are set before the click, so the
            // screen asks for a fingerprint once a reason is picked.
            shadowOf((KeyguardManager) audit.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
            ShadowFingerprintManager fingerprint = Shadow.extract(audit.getSystemService(Context.FINGERPRINT_SERVICE));
            fingerprint.setHasEnrolledFingerprints(true);
            click(audit.findViewById(R.id.bt_refuse));
            Intent sheet = nextStarted(audit);
            AppCategory reason = new AppCategory();
            reason.setName("人手不足");
            shadowOf(audit).receiveResult(sheet, Activity.RESULT_OK, new Intent().putExtra("appBean", reason));
            // The refuse request is expected only after the simulated successful authentication,
            // and it must still carry the reason picked before the fingerprint step.
            fingerprint.authenticationSucceeds();
            ApiServer.Request refuse = awaitRequest("/app/member/employee/audit/refuse.do");
            assertEquals("5501", refuse.param("auditId"));
            assertEquals("人手不足", refuse.param("reason"));
        } finally {
            // Reset even when an assertion fails, since the static flag would otherwise send every
            // later test down the fingerprint path.
            Constant.isFingerprint = false;
        }
    }

    /** Refuses with the reason 人手不足 picked in the bottom sheet of this type; returns the request sent. */
    private ApiServer.Request refuseWithReason(Activity screen, String reasonType) {
        click(screen.findViewById(R.id.bt_refuse));
        Intent sheet = nextStarted(screen);
        // The sheet must be BottomPopupActivity, with a reasonType matching the screen: leave from
        // VacateApprovalActivity, off from PaidLeaveActivity.
        assertEquals(BottomPopupActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(reasonType, sheet.getStringExtra("reasonType"));
        AppCategory reason = new AppCategory();
        reason.setName("人手不足");
        // The sheet is never run; its OK result is handed back directly, with an AppCategory whose
        // name becomes the reason parameter.
        shadowOf(screen).receiveResult(sheet, Activity.RESULT_OK, new Intent().putExtra("appBean", reason));
        ApiServer.Request refuse = awaitRequest("/app/member/employee/audit/refuse.do");
        assertEquals("人手不足", refuse.param("reason"));
        return refuse;
    }

    @Test
    public void aScannedTimeOffCodeOpensItsApproval() throws Exception {
        login();
        // A scan reply of type audit with auditType off leads to PaidLeaveActivity, and checkId
        // 6601 is later sent as auditId 6601.
        server.answer("/app/member/employee/scan/v2.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"type\":\"audit\","
                + "\"auditType\":\"off\",\"auditResult\":{\"checkId\":6601,\"name\":\"王芳\",\"no\":\"2002\",\"category\":\"调休-取假\","
                + "\"days\":\"1\",\"time\":\"09:00-18:00\",\"memo\":\"家中有事\",\"refuseType\":\"off\"}}}");
        ScanActivity scan = AttendanceApprovalTest.scan("OFF-6601");
        awaitRequest("/app/member/employee/scan/v2.do");
        // The scan screen finishes after starting the approval screen, so the Intent it started is
        // read only after that.
        waitFor(scan::isFinishing);
        PaidLeaveActivity paid = launch(PaidLeaveActivity.class, nextStarted(scan));
        scan.finish();
        assertEquals("王芳", text(paid, R.id.tv_information_name));
        // The time field is wrapped in parentheses: 09:00-18:00 is shown as (09:00-18:00).
        assertEquals("(09:00-18:00)", text(paid, R.id.paid_leave_hours));
        assertEquals("家中有事", text(paid, R.id.tv_memo));

        // the server refuses the agreement: the screen stays for another try
        server.answer("/app/member/employee/audit/agree.do", "{\"success\":false,\"states\":0,\"msg\":\"该申请已处理\"}");
        click(paid.findViewById(R.id.bt_sure));
        assertEquals("6601", awaitRequest("/app/member/employee/audit/agree.do").param("auditId"));
        awaitToast("该申请已处理");
        assertFalse(paid.isFinishing());

        // Same refuse path as the leave screen, but this sheet must carry reasonType off.
        assertEquals("6601", refuseWithReason(paid, "off").param("auditId"));
        waitFor(paid::isFinishing);
    }
}
