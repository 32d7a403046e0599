/*
 * Checks that a handled attendance approval in My approvals opens the applicant's data screen, and
 * that the screen chosen follows the global switches Constant.isProduction and Constant.isRecord.
 * openHandledAttendance answers the audits request with HANDLED, taps the first row of the
 * attendance list and returns the intent that was started. The tests then launch that intent
 * themselves and check its title, its extras and its pager. The switches are static state, so each
 * one is set before the tap it is meant to steer.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ApprovalDataOneActivity;
import com.solrora.dotdoublehr_v1.activity.MyApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.PersonalDataActivity;
import com.solrora.dotdoublehr_v1.activity.Shujutong2Activity;
import com.solrora.dotdoublehr_v1.activity.StaffMessageActivity;
import com.solrora.dotdoublehr_v1.fragment.AttendanceOneFragment;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.Test;

/** The applicant's attendance, data and records, opened from a handled approval. */
public class ApplicantDataTest extends AppTestBase {

    /**
     * One agreed attendance audit on a page marked last. MyApprovalsTest.EMPLOYEE is spliced in as
     * raw JSON text between a comma and the closing brace, so it must be key/value pairs with no
     * trailing comma.
     */
    static final String HANDLED = "{\"success\":true,\"states\":1,\"msg\":\"\",\"myAuditList\":{\"page\":{\"lastPage\":true},"
            + "\"audits\":[{\"auditId\":\"801\",\"taskId\":\"t801\",\"auditType\":\"AttendanceOpen\",\"auditStatus\":\"agreed\","
            + "\"title\":\"上班打卡\",\"timeStr\":\"03-01\",\"sendTime\":\"2025-03-01 08:30\","
            + MyApprovalsTest.EMPLOYEE + "}]}}";

    /** Taps the handled attendance item of the 假勤 tab and returns the screen it opens. */
    private Intent openHandledAttendance(Class<?> expected) {
        // The answer is registered before the screen is launched so that the screen's first
        // request of the audits gets it.
        server.answer(MyApprovalsTest.AUDITS, HANDLED);
        MyApprovalActivity approvals = launch(MyApprovalActivity.class);
        ListView list = approvals.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AttendanceOneFragment).findFirst().get().getView().findViewById(R.id.lv_attendance);
        // The list is filled asynchronously, so the tap has to wait for the rows; tapping an empty
        // list would start nothing.
        waitFor(() -> list.getAdapter().getCount() > 2);
        // This resets the last-click time of NoDoubleClickUtils so that its timing check does not
        // drop the row tap that follows.
        NoDoubleClickUtils.initLastClickTime();
        NotificationsTest.clickRow(list, 0);
        return NotificationsTest.awaitStarted(approvals, expected);
    }

    @Test
    public void seeTheApplicantsAttendanceDataAndRecords() {
        login();
        Constant.isProduction = true;
        Constant.isRecord = true;
        // With both switches on, the tap leads to PersonalDataActivity.
        Intent open = openHandledAttendance(PersonalDataActivity.class);
        assertEquals("E2001", open.getStringExtra("employeeSn"));
        // The date extra is the day part of the audit's sendTime, without the time of day.
        assertEquals("2025-03-01", open.getStringExtra("date"));
        PersonalDataActivity data = launch(PersonalDataActivity.class, open);
        assertEquals("王芳", text(data, R.id.tv_activity_title));
        ViewPager pager = data.findViewById(R.id.viewpager_content);
        // Three pages with both switches on; the same screen's record button selects the last one,
        // index 2.
        assertEquals(3, pager.getAdapter().getCount());
        data.findViewById(R.id.tv_my_record).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    /** The screen depends on the company's features; the unreached staff page opens by its intent. */
    @Test
    public void theDataScreenFollowsTheFeaturesSwitchedOn() {
        login();
        // With production off and record on, the tap leads to Shujutong2Activity, whose pager has
        // two pages.
        Constant.isProduction = false;
        Constant.isRecord = true;
        Shujutong2Activity records = launch(Shujutong2Activity.class, openHandledAttendance(Shujutong2Activity.class));
        assertEquals("王芳", text(records, R.id.tv_activity_title));
        assertEquals(2, ((ViewPager) records.findViewById(R.id.viewpager_content)).getAdapter().getCount());

        // With production on and record off, it leads to ApprovalDataOneActivity instead.
        Constant.isProduction = true;
        Constant.isRecord = false;
        ApprovalDataOneActivity production = launch(ApprovalDataOneActivity.class, openHandledAttendance(ApprovalDataOneActivity.class));
        assertEquals("王芳", text(production, R.id.tv_activity_title));
        assertEquals("数据", text(production, R.id.tv_my_record));

        // This screen takes the employee as an id extra, not employeeSn.
        StaffMessageActivity staff = launch(StaffMessageActivity.class, intent(StaffMessageActivity.class)
                .putExtra("name", "王芳").putExtra("id", "E2001").putExtra("date", "2025-03-01"));
        assertEquals("王芳", text(staff, R.id.tv_activity_title));
        assertEquals(2, ((ViewPager) staff.findViewById(R.id.viewpager_content)).getAdapter().getCount());

        // opened with isShow, the data screen leads back to My approvals
        Constant.isRecord = true;
        // isShow is passed here directly; the handled-approval tap does not set it.
        PersonalDataActivity data = launch(PersonalDataActivity.class, intent(PersonalDataActivity.class)
                .putExtra("name", "王芳").putExtra("employeeSn", "E2001").putExtra("date", "2025-03-01").putExtra("isShow", true));
        data.findViewById(R.id.iv_head_right).performClick();
        assertNotNull(NotificationsTest.awaitStarted(data, MyApprovalActivity.class));
    }
}
