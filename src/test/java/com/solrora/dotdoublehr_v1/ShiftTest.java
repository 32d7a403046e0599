/*
 * Drives the shift-planning screens under Robolectric against an ApiServer that replies with
 * canned JSON. Each step registers the answer for an endpoint before the action that fetches it.
 * It then launches the next activity from the intent the current one started, and checks both what
 * the screen shows and the parameters the request carried. The constants hold the shared endpoint
 * paths and response bodies, and the static helpers find adapter rows, open the wheel picker the
 * form starts and choose a shift on it. The flows are drilling into subordinates, creating,
 * updating and deleting plans, the form's checks, and agreeing to or refusing a plan change.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.wheel.WheelPicker;
import com.solrora.dotdoublehr_v1.activity.ClassesApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.ClassesERCodeActivity;
import com.solrora.dotdoublehr_v1.activity.ClassesListActivity;
import com.solrora.dotdoublehr_v1.activity.ClassesMangerActivity;
import com.solrora.dotdoublehr_v1.activity.ClassesPeopleActivity;
import com.solrora.dotdoublehr_v1.activity.ClassesViewActivity;
import com.solrora.dotdoublehr_v1.activity.MyApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.SchedulingActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** Shift schedules viewed and planned, and a plan change approved. */
public class ShiftTest extends AppTestBase {

    /**
     * Endpoint paths the tests answer and inspect; AUDIT is only a prefix, to which list.do,
     * view.do, agree.do, approval.do or refuse.do is appended.
     */
    static final String CHILD_LIST = "/app/member/employee/shift_plans/child_list.do";
    static final String DAY_LIST = "/app/member/employee/shift_plans/day_list.do";
    static final String PLANS = "/app/member/employee/shift_plans.do";
    static final String DAY_SHIFTS = "/app/member/employee/shift_plans/day_shift_list.do";
    static final String POST = "/app/member/employee/shift_plans/confirm_adjust_shift.do";
    static final String AUDIT = "/app/member/employee/audit/";
    /**
     * OK is an unclosed JSON object holding the success fields and ending in a comma, so every
     * body built from it must add at least one member and the closing brace, as SHIFTS does with
     * appResult.
     */
    static final String OK = "{\"success\":true,\"states\":1,\"msg\":\"\",";
    /**
     * Two shifts with ids 11 and 12, so wheel position 0 yields shiftIds "11" and position 1
     * yields "12", which is what the posts are checked against.
     */
    static final String SHIFTS = OK + "\"appResult\":[{\"shiftId\":\"11\",\"shiftName\":\"早班\"},{\"shiftId\":\"12\",\"shiftName\":\"晚班\"}]}";
    /**
     * One plan with id 801 on shift 11, reused in the month map and in the plan-detail answer, and
     * expected as the "ids" value when that plan is updated or deleted.
     */
    static final String PLAN = "{\"id\":\"801\",\"day\":\"2025-03-10\",\"shiftId\":\"11\",\"shiftName\":\"早班\","
            + "\"beginTime\":\"08:00\",\"endTime\":\"17:00\",\"restMinute\":\"60\",\"hours\":\"8\"}";
    /**
     * A pending shiftPlan audit whose param describes an update from the first shift in SHIFTS to
     * the second for two employees; its refuseType reaches the refusal sheet as reasonType, and
     * the refusal test swaps "unconfirmed" for "agreed" to get one already dealt with.
     */
    static final String SHIFT_AUDIT = "{\"auditId\":\"7701\",\"auditType\":\"shiftPlan\",\"auditStatus\":\"unconfirmed\",\"title\":\"排班调整\","
            + "\"refuseType\":\"info\",\"appEmployeeInfo\":{\"no\":\"1001\",\"name\":\"张明\"},\"param\":{\"adjustType\":\"update\","
            + "\"employeeNames\":\"王芳,刘强\",\"day\":\"2025-03-10\",\"oldValue\":{\"shiftNames\":\"早班\"},\"newValue\":{\"shiftNames\":\"晚班\"}}}";

    /**
     * Answer to the confirm post, echoing adjustType so the change screen that follows can be
     * checked for each kind; its auditId is the one later sent back as attendanceId.
     */
    static String posted(String adjustType) {
        return OK + "\"appResult\":{\"auditId\":\"7701\",\"auditTypeStr\":\"shiftPlan\",\"name\":\"张明\",\"param\":{\"adjustType\":\""
                + adjustType + "\",\"employeeNames\":\"刘强\",\"day\":\"2025-03-10\",\"shiftNames\":\"晚班\"}}}";
    }

    /**
     * Wraps the given rows in a single page flagged lastPage true; an empty argument gives an
     * empty list, which the day-plan test uses to reach the empty view.
     */
    static String people(String list) {
        return OK + "\"appResult\":{\"page\":{\"lastPage\":true},\"list\":[" + list + "]}}";
    }

    /** The row that shows the text, built by the list's adapter, once the list shows it. */
    static View row(ListView list, String label) {
        // The position is looked up again after the wait because the adapter fills later; getView
        // gets a null convertView, so a fresh row is built and its clicks reach the adapter's own
        // listeners.
        waitFor(() -> position(list, label) >= 0);
        return list.getAdapter().getView(position(list, label), null, list);
    }

    /**
     * The form starts the picker as an activity, so the picker is launched from that intent; its
     * "type" extra is 32 for the work date and 31 for the day's shifts, and asserting it catches
     * the wrong picker being opened.
     */
    static WheeHolidayTypeActiviy picker(Activity host, int type) {
        Intent pick = nextStarted(host);
        assertEquals(type, pick.getIntExtra("type", 0));
        return launch(WheeHolidayTypeActiviy.class, pick);
    }

    /** Picks a shift once the day's two shifts are on the wheel. */
    static void choose(WheeHolidayTypeActiviy picker, int position) {
        WheelPicker wheel = (WheelPicker) picker.findViewById(R.id.wv_content2);
        // Stepping to position 1 before the wanted one makes the wheel move even when 0 is wanted,
        // and retrying each step until the wheel reports it also covers the time before the shift
        // answer arrives.
        for (int p : new int[] {1, position}) {
            waitFor(() -> {
                wheel.setSelectedItemPosition(p);
                return wheel.getCurrentItemPosition() == p;
            });
        }
        click(picker.findViewById(R.id.tv_ensure));
    }

    /**
     * Shift rows are the children of ll_view in display order; the form starts with one empty row
     * at index 0, and rl_new_classes appends the next.
     */
    static View shiftRow(ClassesMangerActivity form, int i) {
        return ((ViewGroup) form.findViewById(R.id.ll_view)).getChildAt(i);
    }

    @Test
    public void planAShiftForASubordinate() {
        login();
        server.answer(CHILD_LIST, people("{\"sn\":\"E2001\",\"name\":\"王芳\",\"shiftName\":\"早班\",\"hasChild\":true}"));
        SchedulingActivity scheduling = launch(SchedulingActivity.class);
        // The first fetch of subordinates goes out with an empty employeeSn; drilling into a row
        // sends that row's sn instead.
        assertEquals("", awaitRequest(CHILD_LIST).param("employeeSn"));
        ListView staff = (ListView) scheduling.findViewById(R.id.ls_xiaji);

        // down one level: 王芳's team, then 刘强's shifts
        server.answer(CHILD_LIST, people("{\"sn\":\"E2002\",\"name\":\"刘强\",\"hasChild\":false}"));
        // rl_look, not an item click, opens the row's own team in the same list; waiting for the
        // new row confirms the list was replaced before its request is inspected.
        row(staff, "王芳").findViewById(R.id.rl_look).performClick();
        row(staff, "刘强");
        assertEquals("E2001", server.lastRequest(CHILD_LIST).param("employeeSn"));
        server.answer(PLANS, OK + "\"appResult\":{\"dataMap\":{\"2025-03-10\":[" + PLAN + "]}}}");
        // An item click on the leaf row opens that employee's plans; no row view is passed, only
        // the position.
        staff.performItemClick(null, position(staff, "刘强"), 0);
        ClassesListActivity plans = launch(ClassesListActivity.class, nextStarted(scheduling));
        assertEquals("E2002", awaitRequest(PLANS).param("employeeSn"));
        // Each plan row shows its begin and end time joined by a tilde, both taken from PLAN.
        assertTrue(findText(row((ListView) plans.findViewById(R.id.msl_news1), "早班"), "08:00~17:00") != null);

        // a new shift: the date, then 晚班 of that day
        click(plans.findViewById(R.id.tv_head_right));
        ClassesMangerActivity form = launch(ClassesMangerActivity.class, nextStarted(plans));
        // The form opened from the plan list is filled with the employee it was opened for.
        assertEquals("刘强", text(form, R.id.tv_lable0));
        click(form.findViewById(R.id.ll_lable1));
        // Confirming the date picker without turning the wheel keeps its starting value; only the
        // date's shape is checked, and the value is reused below to match the shift request and
        // the post.
        click(picker(form, 32).findViewById(R.id.tv_ensure));
        String day = text(form, R.id.tv_lable1);
        assertTrue(day, day.matches("\\d{4}-\\d{2}-\\d{2}"));
        // The answer is registered before the tap because opening the shift picker is what fetches
        // the day's shifts.
        server.answer(DAY_SHIFTS, SHIFTS);
        click(shiftRow(form, 0).findViewById(R.id.rl_class));
        WheeHolidayTypeActiviy shifts = picker(form, 31);
        assertEquals(day, awaitRequest(DAY_SHIFTS).param("day"));
        choose(shifts, 1);
        assertEquals("晚班", text(shiftRow(form, 0).findViewById(R.id.tv_classname)));
        server.answer(POST, posted("create"));
        click(form.findViewById(R.id.bt_complete));
        ApiServer.Request sent = awaitRequest(POST);
        assertEquals("create", sent.param("adjustType"));
        // Position 1 is the second entry of SHIFTS, so the post carries id 12 together with the
        // employee's sn and the chosen day.
        assertEquals("12", sent.param("shiftIds"));
        assertEquals("E2002", sent.param("employeeSns"));
        assertEquals(day, sent.param("day"));

        // the change, sent to the superior; the list reloads
        ClassesERCodeActivity change = launch(ClassesERCodeActivity.class, awaitNextStarted(form));
        assertEquals("添加排班", text(change, R.id.tv_label4));
        click(change.findViewById(R.id.send_superior));
        ApiServer.Request approval = awaitRequest(AUDIT + "approval.do");
        assertEquals("shiftPlan", approval.param("auditTypeStr"));
        // The audit id from the post's answer is sent back as attendanceId, with the audit type
        // string beside it.
        assertEquals("7701", approval.param("attendanceId"));
        // Sending to the superior closes both the change screen and the form, and the plan list
        // fetches a second time.
        waitFor(() -> change.isFinishing() && form.isFinishing() && server.requests(PLANS).size() == 2);
    }

    @Test
    public void dayPlansMonthsAndAdjustingThePlannedEmployees() {
        login();
        // No subordinates, so the scheduling screen shows its empty view; the day-plan answer is
        // registered up front for the switch to day plans.
        server.answer(CHILD_LIST, people(""));
        server.answer(DAY_LIST, OK + "\"appResult\":[{\"id\":\"801\",\"day\":\"2025-03-10\",\"shiftName\":\"早班\"}]}");
        SchedulingActivity scheduling = launch(SchedulingActivity.class);
        waitFor(() -> scheduling.findViewById(R.id.view_null).getVisibility() == View.VISIBLE);
        // Switching to day plans first asks for today's date.
        click(scheduling.findViewById(R.id.tv_class));
        String today = DateUtil.getDateString();
        assertEquals(today, awaitRequest(DAY_LIST).param("day"));
        // the next month asks for its first day; back to today; never before this month
        click(scheduling.findViewById(R.id.tv_next_month));
        // tv_date shows the month and the request is for its first day, so the expected value is
        // the shown text with -01 appended.
        String next = text(scheduling.findViewById(R.id.tv_date)) + "-01";
        waitFor(() -> next.equals(server.lastRequest(DAY_LIST).param("day")));
        click(scheduling.findViewById(R.id.tv_last_month));
        // The first tap back returns to this month and asks for today again, not its first day;
        // the second tap sends nothing, which the count of three requests confirms.
        click(scheduling.findViewById(R.id.tv_last_month));
        waitFor(() -> today.equals(server.lastRequest(DAY_LIST).param("day")));
        assertEquals(3, server.requests(DAY_LIST).size());
        row((ListView) scheduling.findViewById(R.id.lv_classes), "早班").findViewById(R.id.ll_file).performClick();

        // the plan's employees; 刘强 moved from 早班 to 晚班
        server.answer("/app/member/employee/shift_plans/801.do", OK + "\"appResult\":{\"appShiftPlan\":" + PLAN + ",\"employees\":["
                + "{\"sn\":\"E2001\",\"name\":\"王芳\"},{\"sn\":\"E2002\",\"name\":\"刘强\"}]}}");
        // The plan's detail is fetched by its id in the path, and its employees fill the
        // single-choice list.
        ClassesPeopleActivity plan = launch(ClassesPeopleActivity.class, nextStarted(scheduling));
        ListView single = (ListView) plan.findViewById(R.id.lv_single);
        row(single, "刘强");
        single.performItemClick(null, position(single, "刘强"), 0);
        ClassesMangerActivity form = launch(ClassesMangerActivity.class, nextStarted(plan));
        server.answer(DAY_SHIFTS, SHIFTS);
        // The existing shift row is removed and a new one added, so index 0 again is the only row
        // and it starts empty.
        click(shiftRow(form, 0).findViewById(R.id.iv_delete));
        click(form.findViewById(R.id.rl_new_classes));
        click(shiftRow(form, 0).findViewById(R.id.rl_class));
        choose(picker(form, 31), 1);
        server.answer(POST, posted("update"));
        click(form.findViewById(R.id.bt_complete));
        ApiServer.Request sent = awaitRequest(POST);
        assertEquals("update", sent.param("adjustType"));
        // An update names the plan it changes through ids, here the id from PLAN.
        assertEquals("801", sent.param("ids"));
        assertEquals("12", sent.param("shiftIds"));
        assertEquals("E2002", sent.param("employeeSns"));
        // After the update the form starts the next screen with a refresh extra of 2; only that
        // value is checked.
        assertEquals(2, awaitNextStarted(form).getIntExtra("refresh", 0));

        // in a batch: both ticked, one form for the two
        click(plan.findViewById(R.id.bt_change));
        ListView multiple = (ListView) plan.findViewById(R.id.lv_multiple);
        ((CheckBox) row(multiple, "王芳").findViewById(R.id.ch_box)).setChecked(true);
        ((CheckBox) row(multiple, "刘强").findViewById(R.id.ch_box)).setChecked(true);
        click(plan.findViewById(R.id.tv_head_right));
        // One form is opened for all ticked employees, its employee field showing their names
        // joined by a comma in list order.
        assertEquals("王芳,刘强", text(launch(ClassesMangerActivity.class, nextStarted(plan)), R.id.tv_lable0));
    }

    @Test
    public void myShiftsTheShiftDetailAndDeletingAShift() {
        login();
        server.answer(PLANS, OK + "\"appResult\":{\"dataMap\":{\"2025-03-10\":[" + PLAN + "]}}}");
        // type 2 opens the logged-in employee's own shifts: its own title, no delete on rows, and
        // a detail screen without its complete button.
        ClassesListActivity mine = launch(ClassesListActivity.class, intent(ClassesListActivity.class).putExtra("type", 2));
        assertEquals("我的班次", text(mine, R.id.tv_activity_title));
        View row = row((ListView) mine.findViewById(R.id.msl_news1), "早班");
        assertEquals(View.GONE, row.findViewById(R.id.tv_delete).getVisibility());
        row.findViewById(R.id.ll_file).performClick();
        ClassesViewActivity detail = launch(ClassesViewActivity.class, nextStarted(mine));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_complete).getVisibility());

        // type 1 with an employee's sn and name opens that employee's list, where rows do show
        // delete.
        ClassesListActivity theirs = launch(ClassesListActivity.class, intent(ClassesListActivity.class)
                .putExtra("type", 1).putExtra("employeeSn", "E2002").putExtra("employeeName", "刘强"));
        ListView their = (ListView) theirs.findViewById(R.id.msl_news1);
        // deleted after the confirmation, with the location
        server.answer(POST, posted("delete"));
        row(their, "早班").findViewById(R.id.tv_delete).performClick();
        // An always-true condition gives queued main-thread work a turn, so the confirmation
        // dialog exists before it is read.
        waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
        ApiServer.Request sent = awaitRequest(POST);
        assertEquals("delete", sent.param("adjustType"));
        // A delete also names the plan through ids, and the change screen started afterwards shows
        // the delete label.
        assertEquals("801", sent.param("ids"));
        assertEquals("删除排班", text(launch(ClassesERCodeActivity.class, awaitNextStarted(theirs)), R.id.tv_label4));
    }

    @Test
    public void theShiftFormRulesAndTheServersRefusal() {
        login();
        // Opened directly with only an employee sn, so the form starts with no date and one empty
        // shift row.
        ClassesMangerActivity form = launch(ClassesMangerActivity.class, intent(ClassesMangerActivity.class)
                .putExtra("type", 2).putExtra("employeeSn", "E2002"));
        click(form.findViewById(R.id.bt_complete));
        assertEquals("请选择工作日期", lastToast());
        // The shift row also refuses to open its picker until a date is chosen, with a message of
        // its own.
        click(shiftRow(form, 0).findViewById(R.id.rl_class));
        assertEquals("请先选择工作日期", lastToast());
        click(form.findViewById(R.id.ll_lable1));
        click(picker(form, 32).findViewById(R.id.tv_ensure));
        click(form.findViewById(R.id.bt_complete));
        // With a date but no shift, completing asks for a shift.
        assertEquals("请选择班次", lastToast());

        // the same shift twice is refused
        server.answer(DAY_SHIFTS, SHIFTS);
        click(shiftRow(form, 0).findViewById(R.id.rl_class));
        // Both rows get position 0, shift 11; the second choice is refused and row 1 stays empty.
        choose(picker(form, 31), 0);
        click(form.findViewById(R.id.rl_new_classes));
        click(shiftRow(form, 1).findViewById(R.id.rl_class));
        choose(picker(form, 31), 0);
        assertEquals("班次不能重复", lastToast());
        assertEquals("", text(shiftRow(form, 1).findViewById(R.id.tv_classname)));

        server.answer(POST, "{\"success\":false,\"states\":0,\"msg\":\"该日已有排班\"}");
        click(form.findViewById(R.id.bt_complete));
        // Only the filled row is sent, so shiftIds holds just 11.
        assertEquals("11", awaitRequest(POST).param("shiftIds"));
        awaitToast("该日已有排班");
        // On the server's refusal its message is shown and no screen is started, so the form stays
        // open for another try.
        assertNull(nextStarted(form));
    }

    @Test
    public void approveAShiftPlanChange() {
        login();
        // Constant.isFingerprint is a static field whose value carries across tests in the same
        // run, so each approval test sets it before opening the screens.
        Constant.isFingerprint = false;
        server.answer(AUDIT + "list.do", OK + "\"myAuditList\":{\"page\":{\"lastPage\":true},\"audits\":[" + SHIFT_AUDIT + "]}}");
        server.answer(AUDIT + "view.do", OK + "\"auditResult\":" + SHIFT_AUDIT + "}");
        server.answer(AUDIT + "agree.do", "{\"success\":true,\"states\":1,\"msg\":\"已同意\"}");
        MyApprovalActivity approvals = launch(MyApprovalActivity.class);
        click(approvals.findViewById(R.id.tv_information));
        ListView list = (ListView) approvals.findViewById(R.id.lv_information);
        waitFor(() -> list.getCount() > 2);
        // The information tab lists audits with auditGroupStr "info".
        assertEquals("info", server.lastRequest(AUDIT + "list.do").param("auditGroupStr"));
        // The click-time guard is reset so this tap is not taken as a repeat of an earlier one.
        NoDoubleClickUtils.initLastClickTime();
        LeaveApprovalTest.tapFirstItem(list);
        // Tapping the row fetches that audit by its id before the detail screen starts, hence
        // awaitNextStarted below.
        assertEquals("7701", awaitRequest(AUDIT + "view.do").param("auditId"));

        ClassesApprovalActivity audit = launch(ClassesApprovalActivity.class, awaitNextStarted(approvals));
        assertEquals("张明", text(audit, R.id.tv_information_name));
        // The labels come from param: the employee names, the old and new shift names, and the
        // update label for adjustType update.
        assertEquals("王芳,刘强", text(audit, R.id.tv_label1));
        assertEquals("早班", text(audit, R.id.tv_label2));
        assertEquals("晚班", text(audit, R.id.tv_label5));
        assertEquals("修改排班", text(audit, R.id.tv_label4));
        click(audit.findViewById(R.id.bt_sure));
        assertEquals("7701", awaitRequest(AUDIT + "agree.do").param("auditId"));
        awaitToast("已同意");
        // Once the agree answer succeeds the screen shows the server's message and finishes.
        assertTrue(audit.isFinishing());
    }

    @Test
    public void shiftApprovalRefusedOrAlreadyDealtWith() {
        login();
        Constant.isFingerprint = false;
        // The audit is passed in as the infoBean extra, parsed from the same JSON, so no list or
        // view request is needed.
        Intent in = intent(ClassesApprovalActivity.class).putExtra("infoBean", JsonUtils.toObject(SHIFT_AUDIT, AppAuditResultBean.class));
        server.answer(AUDIT + "agree.do", "{\"success\":false,\"states\":0,\"msg\":\"该申请已被处理\"}");
        ClassesApprovalActivity audit = launch(ClassesApprovalActivity.class, in);
        click(audit.findViewById(R.id.bt_sure));
        awaitToast("该申请已被处理");
        // A failed agree shows the server's message and keeps the screen open.
        assertFalse(audit.isFinishing());

        // refused with a reason from the bottom sheet
        click(audit.findViewById(R.id.bt_refuse));
        // Refusing starts a reason sheet instead of sending at once, and the audit's refuseType is
        // passed to it as reasonType.
        Intent sheet = nextStarted(audit);
        assertEquals("info", sheet.getStringExtra("reasonType"));
        AppCategory reason = new AppCategory();
        reason.setName("人手不足");
        // The sheet's result is delivered by hand with an AppCategory whose name becomes the
        // refuse request's reason; the screen then finishes.
        shadowOf(audit).receiveResult(sheet, Activity.RESULT_OK, new Intent().putExtra("appBean", reason));
        assertEquals("人手不足", awaitRequest(AUDIT + "refuse.do").param("reason"));
        waitFor(audit::isFinishing);

        // one already agreed: its status and no buttons
        ClassesApprovalActivity dealt = launch(ClassesApprovalActivity.class, new Intent(in).putExtra("isDeal", true)
                .putExtra("infoBean", JsonUtils.toObject(SHIFT_AUDIT.replace("unconfirmed", "agreed"), AppAuditResultBean.class)));
        assertEquals(View.GONE, dealt.findViewById(R.id.button).getVisibility());
        assertEquals("已同意", text(dealt, R.id.tv_approval));
    }

    /** Loading the next page of people adds it under the first page. */
    @Test
    public void loadingMorePeopleKeepsTheFirstPage() {
        login();
        // lastPage false leaves the footer in place for loading more.
        server.answer(CHILD_LIST, OK + "\"appResult\":{\"page\":{\"lastPage\":false},\"list\":["
                + "{\"sn\":\"E2001\",\"name\":\"王芳\",\"hasChild\":false}]}}");
        SchedulingActivity scheduling = launch(SchedulingActivity.class);
        com.ab.view.pullview.AbPullListView staff = (com.ab.view.pullview.AbPullListView) scheduling.findViewById(R.id.ls_xiaji);
        row(staff, "王芳");
        server.answer(CHILD_LIST, people("{\"sn\":\"E2002\",\"name\":\"刘强\",\"hasChild\":false}"));
        // The footer click asks for page 2, and both rows are then found in the adapter.
        staff.getFooterView().performClick();
        row(staff, "刘强");
        assertEquals("2", server.lastRequest(CHILD_LIST).param("pageNumber"));
        assertTrue(position(staff, "王芳") >= 0);
    }
}
