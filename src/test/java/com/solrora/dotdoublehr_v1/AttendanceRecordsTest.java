/*
 * Tests the attendance record screens under Robolectric against a fake API server. The day
 * calendar is filled from a two-record day fixture. Tapping a record leads on to the monthly
 * summary, the correction form, or marking the day absent, and correction and fill-in requests end
 * on a code screen that sends them for approval. Screens are launched from the intents captured
 * with nextStarted, and a picker's result is passed back to its caller by hand. Most tests also
 * check the request parameters each step sends. Each server answer is registered before the click
 * or launch that sends its request. Other tests cover form validation, the unsubmitted-attendance
 * report, screens that no other screen opens, and the calendar fragments.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.AbnormalApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.AbsenceFromDutyActivity;
import com.solrora.dotdoublehr_v1.activity.ApprovalOverTimeActivity;
import com.solrora.dotdoublehr_v1.activity.NonAttenAppliActivity;
import com.solrora.dotdoublehr_v1.activity.WorkTimeActivity;
import com.solrora.dotdoublehr_v1.fragment.AttendanceFragment;
import com.solrora.dotdoublehr_v1.fragment.ChuQinFragment;
import com.solrora.dotdoublehr_v1.fragment.MarkFragment;
import com.solrora.dotdoublehr_v1.activity.AmentAttendanceActivity;
import com.solrora.dotdoublehr_v1.activity.ChooseClassActivity;
import com.solrora.dotdoublehr_v1.activity.RepairAttenActivity;
import com.solrora.dotdoublehr_v1.activity.RepairAttenCodeActivity2;
import com.solrora.dotdoublehr_v1.activity.RepairAttenCodeActivity;
import com.solrora.dotdoublehr_v1.activity.ChuqinActivity;
import com.solrora.dotdoublehr_v1.activity.CorrectAttenListActivity;
import com.solrora.dotdoublehr_v1.activity.NoAttendanceActivity;
import com.solrora.dotdoublehr_v1.activity.OverTimeHoursActivity;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** The attendance calendar and summaries, marking a day absent and the unsubmitted-attendance report. */
public class AttendanceRecordsTest extends AppTestBase {

    /**
     * Day fixture with two records. A1 is a confirmed Work shift, 15 minutes late, 7.75 hours
     * worked, with canModify true. A2 is an unconfirmed NoRecord with canModify false, which
     * offers the absence action instead of a correction.
     */
    static final String DAY = "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{"
            + "\"employee\":{\"sn\":\"E1002\",\"no\":\"1002\",\"name\":\"王芳\",\"headImage\":\"\"},"
            + "\"attendStatisticDayRecords\":[],\"vacationMaps\":[],\"attendances\":["
            + "{\"attendanceId\":\"A1\",\"name\":\"白班\",\"attendanceState\":\"confirmed\",\"attendanceType\":\"Work\","
            + "\"comeDate\":\"08:45\",\"leaveDate\":\"17:30\",\"lateMinute\":\"15\",\"workingHours\":\"7.75\","
            + "\"addr\":\"上海市黄浦区人民大道200号\",\"canModify\":true,\"shiftMinute\":480,"
            + "\"shiftBeginDatetime\":\"2025-03-03 08:30\",\"shiftEndDatetime\":\"2025-03-03 17:30\","
            + "\"comeDatetime\":\"2025-03-03 08:45\",\"leaveDatetime\":\"2025-03-03 17:30\"},"
            + "{\"attendanceId\":\"A2\",\"name\":\"夜班\",\"attendanceState\":\"unconfirmed\",\"attendanceType\":\"NoRecord\",\"canModify\":false}]}}";

    /**
     * Starts the day calendar for one employee; the date extra is sent as workDay and the name
     * becomes the screen title.
     */
    static Intent calendar() {
        return new Intent(RuntimeEnvironment.getApplication(), ChuqinActivity.class)
                .putExtra("name", "王芳").putExtra("employeeSn", "E1002").putExtra("date", "2025-03-03");
    }

    /**
     * Waits until the adapter has more than position items, then builds that row fresh with no
     * recycled view. Clicks go to the listeners the adapter set on that new view.
     */
    static View row(ListView list, int position) {
        waitFor(() -> list.getAdapter().getCount() > position);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void calendarShowsTheDaysRecordsAndOpensTheMonthlySummary() {
        login();
        server.answer("/app/member/employee/attend_statistic/day.do", DAY);
        ChuqinActivity chuqin = launch(ChuqinActivity.class, calendar());
        ApiServer.Request day = awaitRequest("/app/member/employee/attend_statistic/day.do");
        // Both the workDay and the employeeSn of the day request come straight from the launch
        // extras.
        assertEquals("2025-03-03", day.param("workDay"));
        assertEquals("E1002", day.param("employeeSn"));
        assertEquals("王芳", text(chuqin, R.id.tv_activity_title));
        ListView records = chuqin.findViewById(R.id.lv_attendance_record1);
        assertEquals(View.VISIBLE, records.getVisibility());
        View work = row(records, 0);
        // The row shows the lateMinute of 15 in the late label and appends an hours unit to
        // workingHours 7.75.
        assertEquals("(迟到15分钟)", text(work.findViewById(R.id.tv_chidao)));
        assertEquals("7.75小时", text(work.findViewById(R.id.tv_lable2)));
        assertEquals("已确认", text(work.findViewById(R.id.tv_queren)));

        server.answer("/app/member/employee/attend_statistic/month.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{"
                + "\"appEmployeeInfo\":{\"name\":\"王芳\",\"headImage\":\"\"},\"attendStatisticMonthMap\":{\"attendTime\":\"151.5\"},"
                + "\"vacationMaps\":[],\"attendanceMaps\":[{\"attendanceType\":\"Work\",\"workDay\":\"2025-03-03\",\"workingHours\":\"7.75\"}]}}");
        chuqin.findViewById(R.id.bt_chakanjiaban).performClick();
        Intent summary = nextStarted(chuqin);
        assertEquals(OverTimeHoursActivity.class.getName(), summary.getComponent().getClassName());
        OverTimeHoursActivity hours = launch(OverTimeHoursActivity.class, summary);
        ApiServer.Request month = awaitRequest("/app/member/employee/attend_statistic/month.do");
        // The monthly summary asks for type list, with the month and year split from the
        // calendar's date extra.
        assertEquals("list", month.param("type"));
        assertEquals("E1002", month.param("employeeSn"));
        assertEquals("03", month.param("month"));
        assertEquals("2025", month.param("year"));
        // The summary shows its content in the first fragment of the support fragment manager; the
        // total attendTime and the employee name appear there.
        Fragment first = hours.getSupportFragmentManager().getFragments().get(0);
        assertEquals("151.5", text(first.getView().findViewById(R.id.tv_hours)));
        assertEquals("王芳", text(first.getView().findViewById(R.id.tv_name)));
    }

    @Test
    public void aDayRecordWithoutTheModifyFlagIsShownAndCannotBeCorrected() {
        login();
        // Removing the first canModify entry leaves record A1 with no modify flag, so its correct
        // button is disabled while the late label still shows.
        server.answer("/app/member/employee/attend_statistic/day.do", DAY.replace(",\"canModify\":true", ""));
        ChuqinActivity chuqin = launch(ChuqinActivity.class, calendar());
        awaitRequest("/app/member/employee/attend_statistic/day.do");
        View work = row(chuqin.findViewById(R.id.lv_attendance_record1), 0);
        assertEquals("(迟到15分钟)", text(work.findViewById(R.id.tv_chidao)));
        assertTrue(!work.findViewById(R.id.tv_modify).isEnabled());
    }

    @Test
    public void correctingARecordSendsTheNewTimesAndTheResultGoesForApproval() {
        login();
        server.answer("/app/member/employee/attend_statistic/day.do", DAY);
        ChuqinActivity chuqin = launch(ChuqinActivity.class, calendar());
        awaitRequest("/app/member/employee/attend_statistic/day.do");
        // Tapping modify on row 0 opens the correction form for record A1.
        row(chuqin.findViewById(R.id.lv_attendance_record1), 0).findViewById(R.id.tv_modify).performClick();
        Intent toAmend = nextStarted(chuqin);
        assertEquals(AmentAttendanceActivity.class.getName(), toAmend.getComponent().getClassName());

        AmentAttendanceActivity amend = launch(AmentAttendanceActivity.class, toAmend);
        assertEquals("考勤修正", text(amend, R.id.tv_activity_title));
        // The form is filled from the record's full come datetime, not from the short comeDate.
        assertEquals("2025-03-03 08:45", text(amend, R.id.tv_lable3));
        assertEquals("王芳", text(amend, R.id.tv_staffName));
        ((EditText) amend.findViewById(R.id.et_lable5)).setText("5");
        ((EditText) amend.findViewById(R.id.et_reason)).setText("堵车已说明");
        server.answer("/app/member/employee/attendance/create_amend.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appAttendance\":{"
                + "\"attendanceId\":\"C1\",\"name\":\"白班\",\"auditTypeStr\":\"amendAttendance\",\"qrcodeSn\":\"QR-C1\","
                + "\"comeDate\":\"08:45\",\"leaveDate\":\"17:30\",\"reason\":\"堵车已说明\","
                + "\"appChangeEmployee\":{\"no\":\"1002\",\"name\":\"王芳\",\"headImage\":\"\"}}}");
        // The click-throttle timestamp is reset before every guarded click in this file, so no
        // click depends on how soon the previous one ran.
        NoDoubleClickUtils.initLastClickTime();
        amend.findViewById(R.id.bt_complete).performClick();
        ApiServer.Request sent = awaitRequest("/app/member/employee/attendance/create_amend.do");
        // The correction sends the record id, the unchanged come and leave datetimes, the late
        // minutes typed in and the reason.
        assertEquals("A1", sent.param("id"));
        assertEquals("2025-03-03 08:45", sent.param("comeTime"));
        assertEquals("2025-03-03 17:30", sent.param("leaveTime"));
        assertEquals("5", sent.param("lateMinute"));
        assertEquals("堵车已说明", sent.param("reason"));
        // On success the form opens the code screen with the server's returned attendance, whose
        // id C1 is then sent for approval.
        Intent toCode = nextStarted(amend);
        assertEquals(RepairAttenCodeActivity.class.getName(), toCode.getComponent().getClassName());

        RepairAttenCodeActivity code = launch(RepairAttenCodeActivity.class, toCode);
        assertEquals("王芳", text(code, R.id.tv_information_name));
        NoDoubleClickUtils.initLastClickTime();
        code.findViewById(R.id.send_superior).performClick();
        ApiServer.Request approval = awaitRequest("/app/member/employee/audit/approval.do");
        assertEquals("amendAttendance", approval.param("auditTypeStr"));
        assertEquals("C1", approval.param("attendanceId"));
        // Sending for approval closes the code screen and the correction form behind it.
        assertTrue(code.isFinishing());
        assertTrue(amend.isFinishing());
    }

    @Test
    public void correctingARecordOffersEightShiftsOnTwoPages() throws Exception {
        login();
        server.answer("/app/member/employee/attend_statistic/day.do", DAY);
        ChuqinActivity chuqin = launch(ChuqinActivity.class, calendar());
        awaitRequest("/app/member/employee/attend_statistic/day.do");
        row(chuqin.findViewById(R.id.lv_attendance_record1), 0).findViewById(R.id.tv_modify).performClick();
        AmentAttendanceActivity amend = launch(AmentAttendanceActivity.class, nextStarted(chuqin));
        StringBuilder shifts = new StringBuilder();
        // Builds eight shifts with ids 101 to 108 and names numbered 1 to 8.
        for (int i = 1; i <= 8; i++) {
            shifts.append(i > 1 ? "," : "").append("{\"shiftId\":").append(100 + i).append(",\"shiftName\":\"班").append(i).append("\"}");
        }
        server.answer("/app/member/common/shift_list.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appCompanyShifts\":[" + shifts + "]}");
        NoDoubleClickUtils.initLastClickTime();
        amend.findViewById(R.id.ll_lable0).performClick();
        awaitRequest("/app/member/common/shift_list.do");
        // The shift pager is a private field, read by reflection.
        java.lang.reflect.Field field = AmentAttendanceActivity.class.getDeclaredField("vp_class");
        field.setAccessible(true);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) field.get(amend);
        // Waits for the pager to be filled, then checks that the eight shifts were split over two
        // pages.
        waitFor(() -> pager.getAdapter().getCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void aCorrectionWithHalfAMinuteLateOpensItsApprovalCode() {
        login();
        // Builds the corrected attendance by hand instead of from a server reply, with lateMinute
        // set to 1.5.
        com.solrora.dotdoublehr_v1.bean.AppClassesBean corrected = new com.solrora.dotdoublehr_v1.bean.AppClassesBean();
        com.solrora.dotdoublehr_v1.bean.AppChangeEmployeeBean employee = new com.solrora.dotdoublehr_v1.bean.AppChangeEmployeeBean();
        employee.setNo("1002");
        employee.setName("王芳");
        employee.setHeadImage("");
        corrected.setAppChangeEmployee(employee);
        // qrcodeSn is assigned as a field directly rather than through a setter.
        corrected.qrcodeSn = "QR-C2";
        corrected.setAttendanceId("C2");
        corrected.setName("白班");
        corrected.setAuditTypeStr("amendAttendance");
        corrected.setLateMinute("1.5");
        corrected.setEarlyMinute("0");
        RepairAttenCodeActivity code = launch(RepairAttenCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RepairAttenCodeActivity.class).putExtra("flag", 1).putExtra("appBean", corrected));
        assertEquals("考勤修正", text(code, R.id.tv_activity_title));
        // A fractional late value is shown as given, 1.5 followed by the minute unit, not rounded.
        assertEquals("1.5分钟", text(code, R.id.tv_lable5));
    }

    @Test
    public void fillingInMissedAttendanceForTwoSubordinatesGoesForApproval() {
        login();
        // Two employees are passed in; the form shows the first name plus a count of 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairAttenActivity.class)
                .putStringArrayListExtra("snList", new java.util.ArrayList<>(java.util.Arrays.asList("E1002", "E1003")))
                .putExtra("employeeName", "王芳").putExtra("headImage", "");
        RepairAttenActivity repair = launch(RepairAttenActivity.class, intent);
        assertEquals("王芳等2人", text(repair, R.id.tv_staffName));

        server.answer("/app/member/employee/attendance/un_record_days.do",
                "{\"success\":true,\"states\":1,\"msg\":\"\",\"list\":[\"2025-03-01\",\"2025-03-02\"]}");
        NoDoubleClickUtils.initLastClickTime();
        repair.findViewById(R.id.ll_date).performClick();
        // The unrecorded-days request joins the selected employee numbers with a comma.
        assertEquals("E1002,E1003", awaitRequest("/app/member/employee/attendance/un_record_days.do").param("employeeSn"));
        Intent toDates = nextStarted(repair);
        WheeHolidayTypeActiviy dates = launch(WheeHolidayTypeActiviy.class, toDates);
        // Confirming the date picker without moving it takes the first unrecorded day of the list.
        dates.findViewById(R.id.tv_ensure).performClick();
        shadowOf(repair).receiveResult(toDates, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        assertEquals("2025-03-01", text(repair, R.id.tv_date));

        NoDoubleClickUtils.initLastClickTime();
        repair.findViewById(R.id.ll_shift).performClick();
        awaitRequest("/app/member/common/shift_list.do");
        Intent toShifts = nextStarted(repair);
        assertEquals(ChooseClassActivity.class.getName(), toShifts.getComponent().getClassName());
        ChooseClassActivity shifts = launch(ChooseClassActivity.class, toShifts);
        GridView grid = shifts.findViewById(R.id.gridview);
        // Picks grid position 1, the second shift; the form shows its name and later sends its id,
        // 102.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        shadowOf(repair).receiveResult(toShifts, shadowOf(shifts).getResultCode(), shadowOf(shifts).getResultIntent());
        assertEquals("夜班", text(repair, R.id.tv_shift));

        ((EditText) repair.findViewById(R.id.et_late)).setText("10");
        ((EditText) repair.findViewById(R.id.et_leave)).setText("20");
        ((EditText) repair.findViewById(R.id.et_reason)).setText("忘记打卡");
        server.answer("/app/member/employee/attendance/fill_unrecord_v4.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appAttendance\":{"
                + "\"name\":\"夜班\",\"auditTypeStr\":\"fillAttendance\",\"ids\":[\"F1\",\"F2\"],\"lateMinute\":\"10\",\"reason\":\"忘记打卡\","
                + "\"changeEmployees\":[{\"name\":\"王芳\",\"no\":\"1002\"},{\"name\":\"赵强\",\"no\":\"1003\"}]}}");
        NoDoubleClickUtils.initLastClickTime();
        repair.findViewById(R.id.bt_complete).performClick();
        ApiServer.Request fill = awaitRequest("/app/member/employee/attendance/fill_unrecord_v4.do");
        // The fill-in request sends the joined employee numbers, the picked day and shift, the
        // late and early minutes and the reason.
        assertEquals("E1002,E1003", fill.param("employeeSn"));
        assertEquals("2025-03-01", fill.param("workDay"));
        assertEquals("102", fill.param("companyShiftId"));
        assertEquals("10", fill.param("lateMinute"));
        assertEquals("20", fill.param("earlyMinute"));
        assertEquals("忘记打卡", fill.param("reason"));
        Intent toCode = nextStarted(repair);
        assertEquals(RepairAttenCodeActivity2.class.getName(), toCode.getComponent().getClassName());

        RepairAttenCodeActivity2 code = launch(RepairAttenCodeActivity2.class, toCode);
        assertEquals("10分钟", text(code, R.id.tv_lable5));
        NoDoubleClickUtils.initLastClickTime();
        code.findViewById(R.id.send_superior).performClick();
        ApiServer.Request approval = awaitRequest("/app/member/employee/audit/approval.do");
        assertEquals("fillAttendance", approval.param("auditTypeStr"));
        // The approval request joins the ids F1 and F2 returned by the fill-in with a comma.
        assertEquals("F1,F2", approval.param("attendanceId"));
        assertTrue(code.isFinishing());
    }

    @Test
    public void theLetterBarOfTheFillInStaffListJumpsToTheLetter() {
        login();
        // as MarkFragment's fill page leaves it, 王芳 picked
        MarkFragment.snList = new java.util.ArrayList<>(java.util.Arrays.asList("E1002"));
        RepairAttenActivity repair = launch(RepairAttenActivity.class, new Intent(RuntimeEnvironment.getApplication(), RepairAttenActivity.class)
                .putStringArrayListExtra("snList", MarkFragment.snList).putExtra("employeeName", "王芳").putExtra("headImage", ""));
        NoDoubleClickUtils.initLastClickTime();
        repair.findViewById(R.id.ll_personnel).performClick();
        Intent toStaff = nextStarted(repair);
        assertEquals(CorrectAttenListActivity.class.getName(), toStaff.getComponent().getClassName());
        server.answer("/app/member/employee/information/list_v2.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appResult\":{\"appEmployeeList\":["
                + "{\"employeeSn\":\"E1002\",\"name\":\"王芳\",\"no\":\"1002\"},{\"employeeSn\":\"E1003\",\"name\":\"安娜\",\"no\":\"1003\"}]}}");
        CorrectAttenListActivity staff = launch(CorrectAttenListActivity.class, toStaff);
        // The staff list is asked for with typeStr fill.
        assertEquals("fill", awaitRequest("/app/member/employee/information/list_v2.do").param("typeStr"));
        ListView list = staff.findViewById(R.id.lv_staff);
        assertEquals(2, list.getAdapter().getCount());

        // A press and release near the top of the letter bar jumps to the first letter.
        View bar = staff.findViewById(R.id.sidrbar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        assertEquals(0, list.getFirstVisiblePosition());
        // Row 0 holds the second employee of the server's list, so the list is sorted by the
        // letter bar's order, not kept in server order.
        assertEquals("安娜", text(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_information_name)));
    }

    @Test
    public void markingANoRecordDayAbsentSendsTypeHoursAndReason() {
        login();
        server.answer("/app/member/employee/attend_statistic/day.do", DAY);
        ChuqinActivity chuqin = launch(ChuqinActivity.class, calendar());
        awaitRequest("/app/member/employee/attend_statistic/day.do");
        // Row 1 is the NoRecord record A2; its absence action opens the absence form with A2's
        // attendanceId.
        View noRecord = row(chuqin.findViewById(R.id.lv_attendance_record1), 1);
        noRecord.findViewById(R.id.tv_absenteeism).performClick();
        waitFor(() -> true);
        Intent toAbsence = nextStarted(chuqin);
        assertEquals("A2", toAbsence.getStringExtra("attendanceId"));

        AbsenceFromDutyActivity absence = launch(AbsenceFromDutyActivity.class, toAbsence);
        absence.findViewById(R.id.ll_type).performClick();
        Intent toPicker = nextStarted(absence);
        assertEquals(WheeHolidayTypeActiviy.class.getName(), toPicker.getComponent().getClassName());
        WheeHolidayTypeActiviy picker = launch(WheeHolidayTypeActiviy.class, toPicker);
        // Confirming the type picker without moving it takes the first type; it is shown as one
        // character and sent as lack.
        picker.findViewById(R.id.tv_ensure).performClick();
        shadowOf(absence).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("缺", text(absence, R.id.tv_type));
        ((EditText) absence.findViewById(R.id.tv_hours)).setText("8");
        ((EditText) absence.findViewById(R.id.et_reason)).setText("未到岗");
        absence.findViewById(R.id.bt_sure).performClick();
        ApiServer.Request sent = awaitRequest("/app/member/employee/attend_statistic/absenteeism.do");
        assertEquals("A2", sent.param("attendanceId"));
        assertEquals("8", sent.param("workingHours"));
        // The absence request sends the record id, the hours typed in, the type code and the
        // reason.
        assertEquals("lack", sent.param("type"));
        assertEquals("未到岗", sent.param("reason"));
        assertTrue(absence.isFinishing());
    }

    @Test
    public void unsubmittedAttendanceReportShowsTheEmployeeAndTheQuestionnaire() {
        login();
        // Report fixture with 20 attended days, 2 unrecorded days, 4 hours and unfilled true; the
        // unfilled flag makes the questionnaire button visible.
        server.answer("/app/member/employee/reports/R77.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appResult\":{"
                + "\"fillUrl\":\"http://127.0.0.1/q/R77\",\"reportInfo\":{\"name\":\"王芳\",\"no\":\"1002\",\"departmentName\":\"生产部\","
                + "\"postName\":\"操作工\",\"attendDays\":\"20\",\"noRecordDays\":\"2\",\"offHours\":\"4\",\"unfilled\":true,"
                + "\"vacationDays\":{\"年假\":1}}}}");
        NoAttendanceActivity report = launch(NoAttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoAttendanceActivity.class).putExtra("id", "R77"));
        awaitRequest("/app/member/employee/reports/R77.do");
        assertEquals("王芳", text(report, R.id.tv_staffName));
        assertEquals("20天", text(report, R.id.tv_dodays));
        assertEquals("2天", text(report, R.id.tv_unrecorddays));
        assertEquals("4小时", text(report, R.id.tv_time_account));
        assertEquals(View.VISIBLE, report.findViewById(R.id.btn_sure).getVisibility());
        report.findViewById(R.id.btn_sure).performClick();
        Intent web = nextStarted(report);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The button opens a web view at the report's fillUrl, passed as the URL extra.
        assertEquals("http://127.0.0.1/q/R77", web.getStringExtra("URL"));
    }

    @Test
    public void formsCheckTheirFieldsAndShowTheServersRefusal() {
        login();
        AbsenceFromDutyActivity absence = launch(AbsenceFromDutyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AbsenceFromDutyActivity.class).putExtra("attendanceId", "A2"));
        // The checks run in order: missing hours, then a missing reason, then negative hours. With
        // hours -1 and no reason, the reason message comes first.
        absence.findViewById(R.id.bt_sure).performClick();
        assertEquals("请填写缺勤时长", lastToast());
        ((EditText) absence.findViewById(R.id.tv_hours)).setText("-1");
        ((TextView) absence.findViewById(R.id.tv_type)).setText("旷");
        absence.findViewById(R.id.bt_sure).performClick();
        assertEquals("请输入缺勤原因", lastToast());
        ((EditText) absence.findViewById(R.id.et_reason)).setText("未到岗");
        absence.findViewById(R.id.bt_sure).performClick();
        assertEquals("输入的时长不能小于0！", lastToast());
        // None of the failed checks sent an absence request.
        assertEquals(null, server.lastRequest("/app/member/employee/attend_statistic/absenteeism.do"));
        ((EditText) absence.findViewById(R.id.tv_hours)).setText("8");
        server.answer("/app/member/employee/attend_statistic/absenteeism.do", "{\"success\":false,\"states\":0,\"msg\":\"该日已有考勤\"}");
        absence.findViewById(R.id.bt_sure).performClick();
        // The type shown as 旷 is sent as completion.
        assertEquals("completion", awaitRequest("/app/member/employee/attend_statistic/absenteeism.do").param("type"));
        awaitToast("该日已有考勤");
        // The server's refusal is toasted and the form stays open.
        assertTrue(!absence.isFinishing());

        RepairAttenActivity repair = launch(RepairAttenActivity.class, new Intent(RuntimeEnvironment.getApplication(), RepairAttenActivity.class)
                .putStringArrayListExtra("snList", new java.util.ArrayList<>(java.util.Arrays.asList("E1002"))).putExtra("employeeName", "王芳"));
        assertEquals("王芳", text(repair, R.id.tv_staffName));
        NoDoubleClickUtils.initLastClickTime();
        repair.findViewById(R.id.bt_complete).performClick();
        // Completing the fill-in before picking a date is stopped with a toast.
        assertEquals("请选择考勤日期", lastToast());
        server.answer("/app/member/employee/attendance/un_record_days.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"list\":[]}");
        NoDoubleClickUtils.initLastClickTime();
        repair.findViewById(R.id.ll_date).performClick();
        awaitRequest("/app/member/employee/attendance/un_record_days.do");
        // An empty unrecorded-days list only toasts and opens no date picker.
        assertEquals("暂无考勤日期信息", lastToast());
        assertEquals(null, nextStarted(repair));
    }

    @Test
    public void anAbsenceLengthThatIsNoNumberIsRefused() {
        login();
        AbsenceFromDutyActivity absence = launch(AbsenceFromDutyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AbsenceFromDutyActivity.class).putExtra("attendanceId", "A2"));
        ((EditText) absence.findViewById(R.id.tv_hours)).setText(".");
        ((TextView) absence.findViewById(R.id.tv_type)).setText("旷");
        ((EditText) absence.findViewById(R.id.et_reason)).setText("未到岗");
        absence.findViewById(R.id.bt_sure).performClick();
        // A lone dot is not a number, so it gets the same message as empty hours and nothing is
        // sent.
        assertEquals("请填写缺勤时长", lastToast());
        assertEquals(null, server.lastRequest("/app/member/employee/attend_statistic/absenteeism.do"));
        assertTrue(!absence.isFinishing());
    }

    @Test
    public void screensThatNothingStartsOpenWithTheirLayouts() {
        login();
        // The abnormal list asks for its audits on open; this answer is an empty last page.
        server.answer("/app/member/employee/audit/detail_list_v2.do",
                "{\"success\":true,\"states\":1,\"msg\":\"\",\"myAuditList\":{\"audits\":[],\"page\":{\"lastPage\":true}}}");
        Activity[] screens = {
                launch(AbnormalApprovalActivity.class, new Intent(RuntimeEnvironment.getApplication(), AbnormalApprovalActivity.class)
                        .putExtra("employeeSn", "E1002")),
                launch(WorkTimeActivity.class),
                launch(ApprovalOverTimeActivity.class),
                launch(NonAttenAppliActivity.class)};
        assertEquals("异常列表", text(screens[0], R.id.tv_activity_title));
        assertEquals("加班", text(screens[1], R.id.tv_activity_title));
        assertEquals("加班", text(screens[2], R.id.tv_activity_title));
        assertNotNull(screens[3].findViewById(android.R.id.content));

        // A plain FragmentActivity hosts the two attendance fragments; commitNow creates them at
        // once, and each sends its first request.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AttendanceFragment.Instance("E1002", "2025-03-03", false))
                .add(android.R.id.content, new com.solrora.dotdoublehr.fragment.AttendanceDataFragment())
                .commitNow();
        ApiServer.Request dates = awaitRequest("/app/member/employee/attendance_date.do");
        assertEquals("E1002", dates.param("employeeSn"));
        awaitRequest("/app/member/employee/attendance_view.do");
    }

    @Test
    public void theAttendanceCalendarMarksTheDaysTheServerReturns() {
        login();
        // The dates reply is keyed by day number; day 3 has the red flag set.
        server.answer("/app/member/employee/attendance_date.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appAttendanceDates\":{\"3\":{\"day\":\"3\",\"red\":true,\"orange\":false,\"blue\":false}}}");
        Activity host = NotificationsTest.host(AttendanceFragment.Instance("E1002", "2025-03-03", false));
        awaitRequest("/app/member/employee/attendance_date.do");
        GridView grid = host.findViewById(R.id.gv_calendar);
        // Cells whose label is hidden are skipped. The red flag must show the late icon on the
        // visible cell for day 3, and the test fails if no such cell is found.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (cell.findViewById(R.id.ll_label).getVisibility() == View.VISIBLE && "3".equals(text(cell.findViewById(R.id.tv_date)))) {
                assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_chidao).getVisibility());
                return;
            }
        }
        throw new AssertionError("no cell for day 3");
    }

    @Test
    public void aCalendarViewMadeAgainAfterPagingShowsAndLoadsTheAppointedDay() {
        login();
        server.answer("/app/member/employee/attend_statistic/day.do", DAY);
        Fragment calendar = ChuQinFragment.Instance("E1002", "2025-03-03");
        FragmentActivity host = NotificationsTest.host(calendar);
        awaitRequest("/app/member/employee/attend_statistic/day.do");
        // The month label is saved before paging forward, to compare once the view has been
        // rebuilt.
        String month = text(calendar.getView().findViewById(R.id.tv_date));
        click(calendar.getView().findViewById(R.id.tv_next_month));
        // Detaching and then attaching rebuilds the fragment's view from its arguments.
        host.getSupportFragmentManager().beginTransaction().detach(calendar).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(calendar).commitNow();
        // Three day requests in all: the first load, the next-month page and the rebuilt view. The
        // last one again asks for the appointed day, and the label is back on its month.
        waitFor(() -> server.requests("/app/member/employee/attend_statistic/day.do").size() == 3);
        settle();
        assertEquals("2025-03-03", server.lastRequest("/app/member/employee/attend_statistic/day.do").param("workDay"));
        assertEquals(month, text(calendar.getView().findViewById(R.id.tv_date)));
    }

    @Test
    public void aMonthlySummaryWithoutLeaveMapsShowsItsAttendanceRows() {
        login();
        // This summary reply has no vacationMaps key; one attendance row must still fill the list.
        server.answer("/app/member/employee/attend_statistic/month.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{"
                + "\"appEmployeeInfo\":{\"name\":\"王芳\",\"headImage\":\"\"},\"attendStatisticMonthMap\":{\"attendTime\":\"151.5\"},"
                + "\"attendanceMaps\":[{\"attendanceType\":\"Work\",\"workDay\":\"2025-03-03\",\"workingHours\":\"7.75\"}]}}");
        OverTimeHoursActivity hours = launch(OverTimeHoursActivity.class, intent(OverTimeHoursActivity.class)
                .putExtra("employeeSn", "E1002").putExtra("month", "03").putExtra("year", "2025"));
        assertEquals("list", awaitRequest("/app/member/employee/attend_statistic/month.do").param("type"));
        View first = hours.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("151.5", text(first.findViewById(R.id.tv_hours)));
        assertEquals(1, ((ListView) first.findViewById(R.id.lv_hours)).getAdapter().getCount());
        // With rows present, the list container is shown and the rl_show view is gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.sv_list).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.rl_show).getVisibility());
    }
}
