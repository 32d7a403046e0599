/*
 * Drives the resignation tab of the personnel-management screen against the fake ApiServer.
 * openResign logs in, seeds personal state and opens the tab. pick feeds the type, date and reason
 * in as broadcasts, and submitAndConfirm presses submit and accepts the confirmation dialog. Each
 * test gives an endpoint its canned answer with server.answer before the step that calls it, then
 * reads the sent request back with awaitRequest. The tests cover choosing among several approvers
 * and then the QR page, the field checks with one approver and a refused create, and a picture
 * upload that must finish before the create is sent.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.AuditEmployeeActivity;
import com.solrora.dotdoublehr_v1.activity.QuitQrActivity;
import com.solrora.dotdoublehr_v1.activity.XinxitongActivity;
import com.solrora.dotdoublehr_v1.fragment.GerenguanliFragment;
import com.solrora.dotdoublehr_v1.fragment.RetireApplyFragment;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The resignation, its approver and its QR code. */
public class ResignationTest extends AppTestBase {

    /**
     * Canned success for quit_create.do. Its id 501 comes back as attendanceId in the approval
     * request, and its applicant name and reason fill the QR page, so those asserts rely on these
     * fields.
     */
    private static final String QUIT = "{\"success\":true,\"states\":1,\"msg\":\"\",\"appQuitCheck\":{\"id\":501,"
            + "\"applicantHeadImage\":\"\",\"applicantNo\":\"1001\",\"applicantName\":\"张明\",\"reason\":\"回老家发展\","
            + "\"date\":\"2025-03-31\",\"qrcodeSn\":\"QUIT-501\"}}";

    /**
     * Set by openResign and used by pick and the result and started-activity checks, so openResign
     * must run first in every test.
     */
    private XinxitongActivity activity;

    /** XinxitongActivity as the Apps tab opens it (flag 2 个人管理), on its 辞职申请 tab. */
    private View openResign() {
        login();
        PersonnelRecordTest.personalState(server);
        activity = launch(XinxitongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XinxitongActivity.class).putExtra("flag", 2));
        // Waits on an always-true condition before the personal fragment and its tab are looked
        // up.
        waitFor(() -> true);
        GerenguanliFragment personal = PersonnelRecordTest.personal(activity);
        clickText(personal.getView(), "辞职申请");
        // The returned view is the RetireApplyFragment page that holds the submit button and the
        // fields pick fills.
        return PersonnelRecordTest.find(personal, RetireApplyFragment.class).getView();
    }

    /** The choices as WheeHolidayTypeActiviy broadcasts them (types 9, 22 and 34). */
    private void pick(String type, String date, String reason) {
        // A null argument sends nothing, so a test can fill the fields one at a time. The type
        // broadcast always carries categoryId 31, which the create request later echoes.
        if (type != null) {
            activity.sendBroadcast(new Intent("POSTLEAVE").putExtra("seletedItem", type).putExtra("categoryId", "31").putExtra("position1", 1));
        }
        if (date != null) {
            activity.sendBroadcast(new Intent("SetLeave").putExtra("seletedItem", date));
        }
        if (reason != null) {
            activity.sendBroadcast(new Intent("POSTLEAVEREASON").putExtra("seletedItem", reason).putExtra("position1", 2));
        }
        waitFor(() -> true);
    }

    /**
     * The confirmation dialog is read with getLatestDialog straight after the click, so it must be
     * the newest dialog shown.
     */
    private void submitAndConfirm(View page) {
        page.findViewById(R.id.bt_daicitui).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要今天离职吗？", text(dialog.findViewById(R.id.tv_message)));
        dialog.findViewById(R.id.rl_sure).performClick();
    }

    @Test
    public void aResignationGoesToTheChosenApproverAndShowsItsQrCode() {
        View page = openResign();
        // The double-click guard is reset so NoDoubleClickUtils does not drop the picker click
        // after the clicks made while opening the tab.
        NoDoubleClickUtils.initLastClickTime();
        page.findViewById(R.id.ll_cituileixing).performClick();
        // Opening the type picker asks for the quit option categories. The picker itself is not
        // driven, and pick broadcasts the choice instead.
        assertEquals("quit", awaitRequest("/app/member/employee/option_category/list.do").param("categoryType"));
        pick("个人原因", "2025-03-31", "回老家发展");

        // Two approvers are answered, so the page must send the user to AuditEmployeeActivity
        // rather than create straight away, unlike the one-approver test.
        server.answer("/app/member/employee/audit/get_audit_employee.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appEmployeeInfos\":[{\"sn\":\"E0901\",\"no\":\"0901\",\"name\":\"李华\",\"departmentName\":\"生产部\"},"
                + "{\"sn\":\"E0801\",\"no\":\"0801\",\"name\":\"王强\",\"departmentName\":\"人事部\"}]}");
        submitAndConfirm(page);
        assertEquals("4", awaitRequest("/app/member/employee/audit/get_audit_employee.do").param("type"));
        Intent choose = PersonnelRecordTest.startedForResult(activity, AuditEmployeeActivity.class);
        assertEquals(AuditEmployeeActivity.class.getName(), choose.getComponent().getClassName());

        // The chooser is launched by hand from the captured intent. Tapping the second row
        // finishes it with a result for that approver.
        AuditEmployeeActivity audit = launch(AuditEmployeeActivity.class, choose);
        WagesTest.clickRow(audit.findViewById(R.id.recycle_view), "姓名: 王强-0801");
        assertTrue(audit.isFinishing());
        server.answer("/app/member/employee/information/quit_create.do", QUIT);
        // The chooser's result is fed back with request code 100, after which the create goes out
        // with the chosen approver's sn E0801 and categoryId 31 from pick.
        shadowOf(activity).receiveResult(choose, 100, shadowOf(audit).getResultIntent());
        ApiServer.Request sent = awaitRequest("/app/member/employee/information/quit_create.do");
        assertEquals("E0801", sent.param("auditorSn"));
        assertEquals("31", sent.param("categoryId"));
        assertEquals("回老家发展", sent.param("reason"));
        assertEquals("2025-03-31", sent.param("resignationDate"));

        // The QR page starts only after the create reply arrives, so the test waits for a started
        // activity before reading it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent qrIntent = nextStarted(activity);
        QuitQrActivity qr = launch(QuitQrActivity.class, qrIntent);
        assertEquals("离职", text(qr, R.id.tv_activity_title));
        assertEquals("张明", text(qr, R.id.tv_staffName));
        assertEquals("回老家发展", text(qr, R.id.tv_qingjiashichang));
        assertTrue(((android.widget.ImageView) qr.findViewById(R.id.iv_erweima)).getDrawable() != null);
        NoDoubleClickUtils.initLastClickTime();
        // This tap sends approval.do with auditTypeStr Quit and the check id 501 from QUIT, and
        // then the page finishes.
        qr.findViewById(R.id.tv_fashangji).performClick();
        ApiServer.Request approval = awaitRequest("/app/member/employee/audit/approval.do");
        assertEquals("Quit", approval.param("auditTypeStr"));
        assertEquals("501", approval.param("attendanceId"));
        waitFor(qr::isFinishing);
    }

    @Test
    public void theResignationChecksItsFieldsAndGoesStraightOnWithOneApprover() {
        View page = openResign();
        // Each step adds one more field and expects the toast for the first field still missing:
        // type, then date, then reason.
        String[][] steps = {{null, null, "请选择离职类型"}, {"个人原因", null, "请选择离职日期"}, {null, "2025-03-31", "请输入离职原因"}};
        for (String[] step : steps) {
            // Reason stays null here so that the last step still fails on it. The assertNull after
            // the loop shows that a failed check never reaches the approver lookup.
            pick(step[0], step[1], null);
            page.findViewById(R.id.bt_daicitui).performClick();
            assertEquals(step[2], lastToast());
        }
        assertNull(server.lastRequest("/app/member/employee/audit/get_audit_employee.do"));

        pick(null, null, "回老家发展");
        // With a single approver answered, the page goes straight to quit_create with no chooser
        // and no auditorSn.
        server.answer("/app/member/employee/audit/get_audit_employee.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appEmployeeInfos\":[{\"sn\":\"E0901\",\"no\":\"0901\",\"name\":\"李华\"}]}");
        // The create is refused, so its msg must show as a toast and no QR page may start.
        server.answer("/app/member/employee/information/quit_create.do", "{\"success\":false,\"states\":0,\"msg\":\"已有离职申请在审批中\"}");
        submitAndConfirm(page);
        ApiServer.Request sent = awaitRequest("/app/member/employee/information/quit_create.do");
        assertNull(sent.param("auditorSn"));
        awaitToast("已有离职申请在审批中");
        assertNull(nextStarted(activity));

        // hasParent is static state shared by all tests. The finally block restores it so later
        // tests still see a superior.
        Constant.hasParent = false;
        try {
            page.findViewById(R.id.bt_daicitui).performClick();
            assertEquals("请先找上级", lastToast());
        } finally {
            Constant.hasParent = true;
        }
    }

    @Test
    public void aResignationWithAPictureIsSentAfterTheUpload() throws Exception {
        View page = openResign();
        pick("个人原因", "2025-03-31", "回老家发展");
        // The upload reply's urls.id 88 is what the create later sends as imageTempId.
        server.answer("/app/common/upload_temp_images.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"urls\":{\"id\":\"88\",\"images\":[]}}");
        java.io.File photo = java.io.File.createTempFile("resign", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // The ADD_MATERIAL_ACTIVE broadcast with FLAG IMGPATH hands the temp file's path to the
        // page, which uploads it at once.
        activity.sendBroadcast(new Intent("ADD_MATERIAL_ACTIVE").putExtra("FLAG", "IMGPATH").putExtra("IMGPATH", photo.getPath()));
        awaitRequest("/app/common/upload_temp_images.do");
        server.answer("/app/member/employee/audit/get_audit_employee.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appEmployeeInfos\":[{\"sn\":\"E0901\",\"no\":\"0901\",\"name\":\"李华\"}]}");
        server.answer("/app/member/employee/information/quit_create.do", QUIT);

        // Counting uploads first lets the next wait catch the one the submit itself triggers. For
        // example, one upload so far means waiting until there are two.
        int uploads = server.requests("/app/common/upload_temp_images.do").size();
        page.findViewById(R.id.bt_daicitui).performClick();
        waitFor(() -> server.requests("/app/common/upload_temp_images.do").size() > uploads);
        // The confirmation dialog appears only after that upload is answered, so the wait also
        // checks that it is showing and has its sure button before the click.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要今天离职吗？", text(dialog.findViewById(R.id.tv_message)));
        dialog.findViewById(R.id.rl_sure).performClick();
        ApiServer.Request sent = awaitRequest("/app/member/employee/information/quit_create.do");
        assertEquals("88", sent.param("imageTempId"));
        assertEquals("回老家发展", sent.param("reason"));
    }
}
