/*
 * Robolectric tests for the approval screens of personnel change requests. infoChange parses a
 * JSON audit with fastjson and puts it in the infoBean extra that the change screens read. The
 * tests cover agreeing, refusing with a reason picked in a bottom sheet, forwarding to a colleague
 * and copying people in, and check the parameters of each request. Screens started by a click are
 * launched by hand from the intent that was recorded. The popup's result is fed back with
 * receiveResult. The static Constant fields are reset first because they are shared across tests.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.BottomPopupActivity;
import com.solrora.dotdoublehr_v1.activity.ChoosePeopleActivity;
import com.solrora.dotdoublehr_v1.activity.ForwardAppalActivity;
import com.solrora.dotdoublehr_v1.activity.DecodingApplicationActivity;
import com.solrora.dotdoublehr_v1.activity.InformationChangeActivity;
import com.solrora.dotdoublehr_v1.activity.JobsChangeActivity;
import com.solrora.dotdoublehr_v1.activity.LeaveApplicationActivity;
import com.solrora.dotdoublehr_v1.activity.ResignApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.WageChangeActivity;
import com.solrora.dotdoublehr_v1.activity.WorkAreaAppActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** A personnel change approved, refused with a reason, forwarded and copied. */
public class ChangeApprovalTest extends AppTestBase {

    /**
     * The forward picker and the copy picker both ask this endpoint, with type 0 and 1. The copy
     * step knows its request because it is the second one.
     */
    static final String PEOPLE = "/app/member/employee/audit/get_audit_employee.do";
    /**
     * Two colleagues: the forward step picks row 1, which sends E0902, and the copy step picks row
     * 0, which sends E0901.
     */
    static final String COLLEAGUES = "{\"success\":true,\"states\":1,\"msg\":\"\",\"appEmployeeInfos\":["
            + "{\"sn\":\"E0901\",\"name\":\"李华\",\"departmentName\":\"人事部\"},{\"sn\":\"E0902\",\"name\":\"赵敏\",\"departmentName\":\"人事部\"}]}";

    /** The open request to change a phone number, as the approval list hands it on. */
    static Intent infoChange() {
        // oldValue and newValue are JSON strings that hold arrays of key, label and value triples,
        // so they are escaped twice. The screen shows each triple as label-value followed by CRLF,
        // as the first test checks.
        AppAuditResultBean bean = JSON.parseObject("{\"auditId\":\"702\",\"auditType\":\"infoChange\",\"auditStatus\":\"unconfirmed\","
                + "\"title\":\"个人信息变更\",\"department\":\"生产部\",\"sendPersonnelBtn\":false,\"forwardAuditBtn\":false,"
                + "\"oldValue\":\"[[\\\"phone\\\",\\\"手机号\\\",\\\"13900000001\\\"]]\",\"newValue\":\"[[\\\"phone\\\",\\\"手机号\\\",\\\"13900000002\\\"]]\","
                + MyApprovalsTest.EMPLOYEE + "}", AppAuditResultBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), InformationChangeActivity.class).putExtra("infoBean", bean);
    }

    @Test
    public void approveAPersonalInfoChange() {
        login();
        // This is a static flag shared across tests. It is set to false before the approve click
        // so that a value left by another test cannot change what the click does.
        Constant.isFingerprint = false;
        InformationChangeActivity change = launch(InformationChangeActivity.class, infoChange());
        assertEquals("王芳", text(change, R.id.tv_information_name));
        assertEquals("手机号-13900000001\r\n", text(change, R.id.tv_old_value));
        assertEquals("手机号-13900000002\r\n", text(change, R.id.tv_new_value));
        server.answer("/app/member/employee/audit/agree.do", "{\"success\":true,\"states\":1,\"msg\":\"已同意\"}");
        change.findViewById(R.id.bt_sure).performClick();
        assertEquals("702", awaitRequest("/app/member/employee/audit/agree.do").param("auditId"));
        awaitToast("已同意");
        // A successful agree finishes the screen. The last test checks that a refused one does
        // not.
        assertTrue(change.isFinishing());
    }

    @Test
    public void refuseWithAReasonForwardAndCopyPeopleIn() {
        login();
        Constant.isFingerprint = false;
        // The shared static list of chosen employee numbers is emptied so that no entries from
        // earlier tests remain.
        Constant.employeeSns.clear();
        // 拒绝: the reason is picked in the bottom sheet
        InformationChangeActivity change = launch(InformationChangeActivity.class, infoChange());
        change.findViewById(R.id.bt_refuse).performClick();
        // Robolectric does not start the next activity by itself, so the recorded intent is taken
        // and launched by hand below.
        Intent sheet = NotificationsTest.awaitStarted(change, BottomPopupActivity.class);
        server.answer("/app/member/employee/option_category/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appCategories\":["
                + "{\"optionCategoryId\":31,\"name\":\"资料不全\"},{\"optionCategoryId\":32,\"name\":\"信息有误\"}]}");
        BottomPopupActivity popup = launch(BottomPopupActivity.class, sheet);
        // The category type sent for the reasons equals the bean's auditType.
        assertEquals("infoChange", awaitRequest("/app/member/employee/option_category/list.do").param("categoryType"));
        ListView reasons = popup.findViewById(R.id.lv_approval);
        waitFor(() -> reasons.getAdapter().getCount() == 2);
        // Clicking position 1 picks the second reason. That reason's name is what the refusal
        // later sends.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        popup.findViewById(R.id.tv_confirm).performClick();
        // Robolectric does not deliver results between activities. The popup's result code and
        // intent are handed to the change screen under the same intent that started the sheet, and
        // only after this does the refusal request go out.
        shadowOf(change).receiveResult(sheet, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        ApiServer.Request refused = awaitRequest("/app/member/employee/audit/refuse.do");
        assertEquals("702", refused.param("auditId"));
        assertEquals("信息有误", refused.param("reason"));

        // 转发: a colleague must be chosen first
        InformationChangeActivity again = launch(InformationChangeActivity.class, infoChange());
        again.findViewById(R.id.bt_send_superior).performClick();
        Intent forwardIntent = NotificationsTest.awaitStarted(again, ForwardAppalActivity.class);
        server.answer(PEOPLE, COLLEAGUES);
        ForwardAppalActivity forward = launch(ForwardAppalActivity.class, forwardIntent);
        assertEquals("0", awaitRequest(PEOPLE).param("type"));
        // Tapping send before anyone is chosen only shows a toast and sends no request.
        forward.findViewById(R.id.bt_send).performClick();
        awaitToast("请选择转发人");
        ListView staff = forward.findViewById(R.id.lv_staff);
        NotificationsTest.clickRow(staff, 1);
        server.answer("/app/member/employee/audit/send.do", "{\"success\":true,\"states\":1,\"msg\":\"已转发\"}");
        forward.findViewById(R.id.bt_send).performClick();
        ApiServer.Request sent = awaitRequest("/app/member/employee/audit/send.do");
        assertEquals("E0902", sent.param("employeeSn"));
        assertEquals("true", sent.param("isToParent"));
        awaitToast("已转发");
        // A successful send finishes both the picker and the change screen that opened it.
        assertTrue(forward.isFinishing() && again.isFinishing());

        // 抄送
        ChoosePeopleActivity copy = launch(ChoosePeopleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChoosePeopleActivity.class).putExtra("auditId", "701").putExtra("flag", 5));
        // This is the second PEOPLE request in the test, so the count reaching 2 means the copy
        // picker has asked.
        waitFor(() -> server.requests(PEOPLE).size() == 2);
        assertEquals("1", server.lastRequest(PEOPLE).param("type"));
        copy.findViewById(R.id.bt_submit).performClick();
        awaitToast("请选择抄送人");
        ListView people = copy.findViewById(R.id.lv_staff);
        // Waits until the list holds more than two rows before picking, so the click lands on rows
        // that have been loaded.
        waitFor(() -> people.getAdapter().getCount() > 2);
        NotificationsTest.clickRow(people, 0);
        server.answer("/app/member/employee/audit/send_audit_employee.do", "{\"success\":true,\"states\":1,\"msg\":\"抄送成功\"}");
        copy.findViewById(R.id.bt_submit).performClick();
        ApiServer.Request copied = awaitRequest("/app/member/employee/audit/send_audit_employee.do");
        assertEquals("701", copied.param("auditId"));
        // With one person chosen, employeeSnStr holds just that person's number.
        assertEquals("E0901", copied.param("employeeSnStr"));
        awaitToast("抄送成功");
    }

    /** Every kind of change request opens its own screen, and a refusal by the server is shown. */
    @Test
    public void eachChangeScreenShowsTheServersRefusalOfAnApproval() {
        login();
        Constant.isFingerprint = false;
        // One refusal answer serves every screen in the loop.
        server.answer("/app/member/employee/audit/agree.do", "{\"success\":false,\"states\":0,\"msg\":\"该申请已处理\"}");
        Class<?>[] screens = {JobsChangeActivity.class, WageChangeActivity.class, DecodingApplicationActivity.class,
                WorkAreaAppActivity.class, LeaveApplicationActivity.class, ResignApprovalActivity.class};
        for (Class<?> screen : screens) {
            // Every screen gets the same bean, with auditId 703 and plain oldValue and newValue
            // strings.
            AppAuditResultBean bean = JSON.parseObject("{\"auditId\":\"703\",\"auditStatus\":\"unconfirmed\",\"title\":\"变更\","
                    + "\"department\":\"生产部\",\"sendPersonnelBtn\":false,\"forwardAuditBtn\":false,\"hasChildren\":false,"
                    + "\"oldValue\":\"旧值\",\"newValue\":\"新值\",\"appChangeEmployee\":{\"name\":\"王芳\"}," + MyApprovalsTest.EMPLOYEE + "}", AppAuditResultBean.class);
            // The cast is unchecked because launch expects a Class of an Activity type.
            Activity change = launch((Class<Activity>) screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("infoBean", bean));
            // Each pass waits for one more agree request than it saw before, so it waits for its
            // own request.
            int before = server.requests("/app/member/employee/audit/agree.do").size();
            // Clearing the toasts makes the toast checked below come from this screen, not the one
            // before.
            org.robolectric.shadows.ShadowToast.reset();
            change.findViewById(R.id.bt_sure).performClick();
            waitFor(() -> server.requests("/app/member/employee/audit/agree.do").size() == before + 1);
            assertEquals(screen.getSimpleName(), "703", server.lastRequest("/app/member/employee/audit/agree.do").param("auditId"));
            awaitToast("该申请已处理");
            // The screen name is the assertion message. A refused agree must leave each screen
            // open.
            assertTrue(screen.getSimpleName(), !change.isFinishing());
        }
    }
}
