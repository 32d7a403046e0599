/*
 * Covers the employee side of leave against a scripted server: the balance list, the leave guide
 * and calendar, the application form with a photo, early cancellation and banking time off. It
 * also covers the refusals each of these steps shows. Screens hand off through Intents: each test
 * reads the Intent a screen starts, checks its extras, then launches the next screen from it, so
 * one screen's output is the next one's input. JiaqitongActivity1 picks its form by the flag extra
 * (0, 1, 2 and 3 show fl_fragment1 to fl_fragment4), and each form is read through page. hasQr is
 * how every detail screen's QR code is checked.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.wheel.WheelPicker;
import com.solrora.dotdoublehr_v1.activity.CunjiaActivity;
import com.solrora.dotdoublehr_v1.activity.JiaqitongActivity1;
import com.solrora.dotdoublehr_v1.activity.LeaveActivity;
import com.solrora.dotdoublehr_v1.activity.VacateActivity;
import com.solrora.dotdoublehr_v1.activity.VacateCalendarActivity;
import com.solrora.dotdoublehr_v1.activity.VacateGuideActivity;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.bean.AppLeaveVacueCompleBean;
import com.solrora.dotdoublehr_v1.bean.AppPostVacateBean;
import com.solrora.dotdoublehr_v1.calendar.CalendarView;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import server.ApiServer;

/** Leave types and rules, applying for leave, cancelling it, time off in lieu. */
public class LeaveTest extends AppTestBase {

    /**
     * Balance reply. offLeave hours 6 is shown as 6小时. leaveList's 年假 with days 5 is labelled
     * 年假(5天) and carries category 11, and paidLeaveList's 事假 carries category 21.
     */
    static final String LEAVE_LIST = "{\"success\":true,\"states\":1,\"msg\":\"\",\"appLeave\":{"
            + "\"offLeave\":{\"name\":\"调休假\",\"hours\":\"6\",\"enabled\":true,\"applyType\":\"4\",\"leaveCategoryId\":\"40\"},"
            + "\"leaveList\":[{\"name\":\"年假\",\"days\":\"5\",\"applyType\":\"1\",\"leaveCategoryId\":\"11\"}],"
            + "\"paidLeaveList\":[{\"name\":\"事假\",\"days\":\"0\",\"applyType\":\"2\",\"leaveCategoryId\":\"21\"}]}}";

    /**
     * Reply body of a created leave. vacationGlobalId 7001 is sent back as attendanceId when the
     * leave is forwarded to the superior, and days 1 with workingHours 8 give the detail label
     * 1天共8小时(详情).
     */
    static final String VACATION = "{\"vacationGlobalId\":\"7001\",\"auditTypeStr\":\"leave\",\"name\":\"事假\","
            + "\"days\":\"1\",\"workingHours\":\"8\",\"beginDate\":\"2025-03-10\",\"endDate\":\"2025-03-10\","
            + "\"reason\":\"家中有事\",\"address\":\"深圳\",\"qrcodeSn\":\"VAC-7001\","
            + "\"employeeInfo\":{\"sn\":\"E1001\",\"no\":\"1001\",\"name\":\"张明\",\"headImage\":\"\"}}";

    /** The fragment shown in the given container of JiaqitongActivity1. */
    static View page(JiaqitongActivity1 activity, int container) {
        // If no fragment sits in the container, getView is called on null and throws, so callers
        // must pass the container their flag makes visible.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(container);
        return fragment.getView();
    }

    /**
     * A QR code counts as present only when the image holds a BitmapDrawable with a bitmap; a
     * drawable of any other type fails the check.
     */
    static boolean hasQr(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
    }

    @Test
    public void leaveTypesBalancesAndRules() {
        login();
        // isFirst true makes the first leave-type tap go through VacateGuideActivity; later taps
        // skip the guide.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "isFirst", true);
        server.answer("/app/member/employee/vacation_balance/list_v2.do", LEAVE_LIST);
        server.answer("/app/member/employee/company_policy/leave_instruc.do",
                "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"path\":\"http://rules.example/leave.html\"}}");
        VacateActivity vacate = launch(VacateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VacateActivity.class).putExtra("flag", 0));
        // The balance request must carry the logged-in token held in Constant.access_token.
        assertEquals(Constant.access_token, awaitRequest("/app/member/employee/vacation_balance/list_v2.do").param("access_token"));
        assertEquals("6小时", text(vacate, R.id.text_tiaoxiu));
        View root = vacate.getWindow().getDecorView();
        assertNotNull(findText(root, "事假"));

        // 请假说明 opens the company's rules page
        click(vacate.findViewById(R.id.tv_head_right));
        awaitRequest("/app/member/employee/company_policy/leave_instruc.do");
        Intent web = nextStarted(vacate);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://rules.example/leave.html", web.getStringExtra("URL"));

        // a leave type: the guide first, which then opens the calendar with the type
        clickText(root, "年假(5天)");
        // Tapping 年假(5天) starts the guide, with the entry's leaveCategoryId 11 as CategoryId.
        Intent guide = nextStarted(vacate);
        assertEquals(VacateGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("11", guide.getStringExtra("CategoryId"));
        VacateGuideActivity guideScreen = launch(VacateGuideActivity.class, guide);
        click(guideScreen.findViewById(R.id.iv_calendr));
        Intent calendar = nextStarted(guideScreen);
        assertEquals(VacateCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals("年假", calendar.getStringExtra("vacateName"));
        assertEquals("5", calendar.getStringExtra("days"));
        // The vacateName, days 5 and type 1 the calendar receives all come from the 年假 entry the
        // guide was opened for.
        assertEquals(1, calendar.getIntExtra("type", 0));
        // the guide is shown once
        clickText(root, "事假");
        // The second tap, on 事假, goes straight to the calendar: once the guide has been seen, it
        // is not shown again.
        assertEquals(VacateCalendarActivity.class.getName(), nextStarted(vacate).getComponent().getClassName());
    }

    @Test
    public void applyForLeaveAndShowTheQrCode() throws Exception {
        login();
        // Validate code 3 makes the calendar fill in 8 hours for the tapped day. Code 1 gives 4
        // hours and code 0 refuses the day, as leaveRulesAndRefusals shows.
        server.answer("/app/member/employee/vacation_global/validate.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"code\":3}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VacateCalendarActivity.class)
                .putExtra("type", 2).putExtra("applyType", "2").putExtra("vacateName", "事假").putExtra("CategoryId", "21");
        VacateCalendarActivity calendar = launch(VacateCalendarActivity.class, in);
        assertEquals("事假", text(calendar, R.id.tv_activity_title));

        // the 15th of this month, tapped once: a whole day
        CalendarView month = (CalendarView) ((ViewGroup) calendar.findViewById(R.id.calendarDateView)).getChildAt(0);
        // The day number's parent is the tappable cell, so the click goes to it.
        click((View) findText(month, "15").getParent());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: in March 2025 this gives 2025-03-15, which
        // the validate request must carry as day.
        String day = String.format("%d-%02d-15", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(day, awaitRequest("/app/member/employee/vacation_global/validate.do").param("day"));
        EditText hours = (EditText) calendar.findViewById(R.id.tv_hours);
        assertEquals("8", hours.getText().toString());
        // 7.5 is a multiple of 0.5, so bt_next accepts it, where 3.3 is refused later.
        hours.setText("7.5");
        click(calendar.findViewById(R.id.bt_next));
        Intent apply = nextStarted(calendar);
        assertEquals(JiaqitongActivity1.class.getName(), apply.getComponent().getClassName());
        assertEquals(1, apply.getIntExtra("flag", 0));

        // the reason and a photo, then submit
        JiaqitongActivity1 form = launch(JiaqitongActivity1.class, apply);
        assertEquals("事假", text(form, R.id.tv_activity_title));
        View page = page(form, R.id.fl_fragment2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.fl_fragment2).getVisibility());
        // The one whole day picked is shown as 1.0天.
        assertEquals("1.0天", text(page.findViewById(R.id.tv_days)));
        ((EditText) page.findViewById(R.id.et_qingjiayuanyin)).setText("家中有事");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leave-proof.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4×4 JPEG written to the cache dir is enough to serve as the attachment.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo reaches the form through this broadcast, FLAG IMGPATH with the file path, and
        // the submitted request must then carry exactly one file.
        form.sendBroadcast(new Intent("ADD_MATERIAL_ACTIVE").putExtra("FLAG", "IMGPATH").putExtra("IMGPATH", photo.getPath()));
        waitFor(() -> true);
        server.answer("/app/member/employee/vacation_global/leave_v2.do",
                "{\"success\":true,\"states\":1,\"msg\":\"提交成功\",\"appVacationGlobal\":" + VACATION + "}");
        click(page.findViewById(R.id.bt_complete));
        ApiServer.Request sent = awaitRequest("/app/member/employee/vacation_global/leave_v2.do");
        // The detail screen is started only after the reply is handled, so the test waits for it
        // before checking the request.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("21", sent.param("categoryId"));
        assertEquals("2", sent.param("applyType"));
        // Each picked day goes out as an indexed leaves[i] group; the whole-day tap gives dayType
        // all, and hours carries the typed 7.5.
        assertEquals(day, sent.param("leaves[0].day"));
        assertEquals("all", sent.param("leaves[0].dayType"));
        assertEquals("7.5", sent.param("leaves[0].hours"));
        assertEquals("家中有事", sent.param("reason"));
        assertEquals(1, sent.files.size());
        assertEquals("上海市黄浦区人民大道200号", sent.param("address"));
        assertEquals("提交成功", lastToast());
        Intent detail = nextStarted(form);

        // the leave detail with its QR code for the superior
        assertEquals(LeaveActivity.class.getName(), detail.getComponent().getClassName());
        LeaveActivity leave = launch(LeaveActivity.class, detail);
        // The detail shows the server's figures (1 day, 8 hours from VACATION), not the 7.5 hours
        // that were sent.
        assertEquals("1天共8小时(详情)", text(leave, R.id.tv_qingjiayuanyin));
        assertEquals("家中有事", text(leave, R.id.tv_vacate_label2));
        assertTrue(hasQr((ImageView) leave.findViewById(R.id.iv_erweima)));
        click(leave.findViewById(R.id.tv_fashangji));
        // Forwarding to the superior posts audit/approval.do with the record's auditTypeStr and
        // vacationGlobalId, then closes the detail.
        ApiServer.Request approval = awaitRequest("/app/member/employee/audit/approval.do");
        assertEquals("leave", approval.param("auditTypeStr"));
        assertEquals("7001", approval.param("attendanceId"));
        waitFor(leave::isFinishing);
    }

    /** A leave record opened in mode 1 asks for the scan status of its id. */
    @Test
    public void aLeaveRecordInModeOneAsksForItsScanStatus() {
        login();
        AppLeaveVacueCompleBean record = new AppLeaveVacueCompleBean();
        // Only the id is set; in flag 1 the forward button asks scan/check.do about this record,
        // sending 9001 as checkId.
        record.setId(9001L);
        LeaveActivity leave = launch(LeaveActivity.class, new Intent(RuntimeEnvironment.getApplication(), LeaveActivity.class)
                .putExtra("flag", 1).putExtra("appLeaveComple", record));
        click(leave.findViewById(R.id.tv_fashangji));
        assertEquals("9001", awaitRequest("/app/member/employee/scan/check.do").param("checkId"));
    }

    @Test
    public void cancelALeaveEarly() {
        login();
        // Two cancellable records; the picker below selects the second, so vacationId 802 must be
        // sent.
        server.answer("/app/member/employee/vacation/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"vacations\":["
                + "{\"vacationId\":\"801\",\"name\":\"年假\",\"beginDate\":\"2025-03-10\",\"endDate\":\"2025-03-12\",\"workingHours\":\"24\"},"
                + "{\"vacationId\":\"802\",\"name\":\"病假\",\"beginDate\":\"2025-03-20\",\"endDate\":\"2025-03-20\",\"workingHours\":\"8\"}]}");
        JiaqitongActivity1 form = launch(JiaqitongActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), JiaqitongActivity1.class).putExtra("flag", 2));
        assertEquals("销假", text(form, R.id.tv_activity_title));
        assertEquals(View.VISIBLE, form.findViewById(R.id.fl_fragment3).getVisibility());
        View page = page(form, R.id.fl_fragment3);
        awaitRequest("/app/member/employee/vacation/list.do");

        // the record picker: the second record
        click(page.findViewById(R.id.rl_record));
        Intent pick = nextStarted(form);
        assertEquals(WheeHolidayTypeActiviy.class.getName(), pick.getComponent().getClassName());
        // The cancel page opens the wheel picker with type 104 for its record list.
        assertEquals(104, pick.getIntExtra("type", 0));
        WheeHolidayTypeActiviy picker = launch(WheeHolidayTypeActiviy.class, pick);
        WheelPicker wheel = (WheelPicker) picker.findViewById(R.id.wv_content2);
        // The selection is set inside the polled condition, so it is reapplied until the wheel
        // reports position 1.
        waitFor(() -> {
            wheel.setSelectedItemPosition(1);
            return wheel.getCurrentItemPosition() == 1;
        });
        click(picker.findViewById(R.id.tv_ensure));
        assertEquals("病假", text(page.findViewById(R.id.tv_days)));
        // The chosen record's name fills tv_days, and its period is shown as begin~end.
        assertEquals("2025-03-20~2025-03-20", text(page.findViewById(R.id.tv_beginTime)));

        ((EditText) page.findViewById(R.id.et_xiaojiayuanyin)).setText("提前返岗");
        server.answer("/app/member/employee/vacation_global/cancel.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appVacationGlobal\":"
                + "{\"vacationGlobalId\":\"9002\",\"auditTypeStr\":\"cancel\",\"name\":\"销假\",\"workingHours\":\"4\",\"beginDate\":\"2025-03-20\",\"endDate\":\"2025-03-20\","
                + "\"reason\":\"提前返岗\",\"address\":\"上海\",\"qrcodeSn\":\"XJ-9002\",\"employeeInfo\":{\"no\":\"1001\",\"name\":\"张明\",\"headImage\":\"\"}}}");
        click(page.findViewById(R.id.bt_comple));
        ApiServer.Request sent = awaitRequest("/app/member/employee/vacation_global/cancel.do");
        assertEquals("802", sent.param("vacationId"));
        assertEquals("提前返岗", sent.param("reason"));
        assertEquals("31.2304", sent.param("lat"));
        Intent detail = nextStarted(form);
        assertEquals(LeaveActivity.class.getName(), detail.getComponent().getClassName());
        // The cancel detail opens with flag 2 and shows the reply's workingHours 4 as 4小时.
        assertEquals(2, detail.getIntExtra("flag", 0));
        LeaveActivity leave = launch(LeaveActivity.class, detail);
        assertEquals("4小时", text(leave, R.id.tv_qingjiashijian));
        assertEquals("提前返岗", text(leave, R.id.tv_vacate_label1));
        assertTrue(hasQr((ImageView) leave.findViewById(R.id.iv_erweima)));
    }

    @Test
    public void theBackKeyClosesTheLeaveForm() {
        login();
        JiaqitongActivity1 form = launch(JiaqitongActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), JiaqitongActivity1.class).putExtra("flag", 2));
        // Back on the cancel form finishes it.
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }

    @Test
    public void aPaidLeaveOffersThePaidLeaveTypesTheServerLists() {
        login();
        server.answer("/app/member/employee/vacation_balance/list_v2.do", LEAVE_LIST);
        JiaqitongActivity1 form = launch(JiaqitongActivity1.class, intent(JiaqitongActivity1.class).putExtra("flag", 0));
        awaitRequest("/app/member/employee/vacation_balance/list_v2.do");
        click(page(form, R.id.fl_fragment1).findViewById(R.id.rl_qingjialeixing));
        Intent pick = nextStarted(form);
        // If no picker was started, the failure message is the last toast, which shows why.
        assertNotNull(lastToast(), pick);
        WheeHolidayTypeActiviy picker = launch(WheeHolidayTypeActiviy.class, pick);
        // The picker requests the balance list again itself, making two requests in all.
        waitFor(() -> server.requests("/app/member/employee/vacation_balance/list_v2.do").size() == 2);
        settle();
        click(picker.findViewById(R.id.tv_ensure));
        // Confirming the default returns categoryId 11, the first entry of LEAVE_LIST's leaveList
        // (年假), not the paidLeaveList 事假.
        assertEquals("11", shadowOf(picker).getResultIntent().getStringExtra("categoryId"));
    }

    /** Picks a date with the WheeHolidayTypeActiviy the fragment starts (its default: today). */
    static void pickDate(JiaqitongActivity1 form, View row) {
        click(row);
        Intent pick = nextStarted(form);
        // Date rows open the picker with type 2; confirming without moving the wheel keeps today.
        assertEquals(2, pick.getIntExtra("type", 0));
        WheeHolidayTypeActiviy picker = launch(WheeHolidayTypeActiviy.class, pick);
        click(picker.findViewById(R.id.tv_ensure));
    }

    @Test
    public void bankTimeOffInLieu() {
        login();
        server.answer("/app/member/employee/vacation_global/off_working_hours.do",
                "{\"success\":true,\"states\":1,\"msg\":\"\",\"offworkingHours\":\"12.5\"}");
        JiaqitongActivity1 form = launch(JiaqitongActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), JiaqitongActivity1.class).putExtra("flag", 3));
        assertEquals("调休", text(form, R.id.tv_activity_title));
        View page = page(form, R.id.fl_fragment4);
        awaitRequest("/app/member/employee/vacation_global/off_working_hours.do");
        // The off_working_hours balance 12.5 is shown as 12.5小时.
        assertEquals("12.5小时", text(page.findViewById(R.id.iv_kedu)));

        pickDate(form, page.findViewById(R.id.rl_tiaoxiushijian));
        pickDate(form, page.findViewById(R.id.rl_endTime));
        // Both rows keep today, so the start day in tv_length must equal the end day, and that
        // text is reused as the expected beginDate and endDate.
        String day = text(page.findViewById(R.id.tv_length));
        assertEquals(day, text(page.findViewById(R.id.tv_endtime)));
        ((EditText) page.findViewById(R.id.tv_start)).setText("4");
        ((EditText) page.findViewById(R.id.et_cause)).setText("周末加班存假");
        server.answer("/app/member/employee/vacation_global/leave_v2.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appVacationGlobal\":"
                + "{\"vacationGlobalId\":\"6001\",\"auditTypeStr\":\"off\",\"name\":\"调休-存假\",\"workingHours\":\"4\",\"beginDate\":\"" + day + "\",\"endDate\":\"" + day + "\","
                + "\"reason\":\"周末加班存假\",\"address\":\"上海\",\"qrcodeSn\":\"CJ-6001\",\"employeeInfo\":{\"no\":\"1001\",\"name\":\"张明\",\"headImage\":\"\"}}}");
        click(page.findViewById(R.id.tv_cunjia));
        ApiServer.Request sent = awaitRequest("/app/member/employee/vacation_global/leave_v2.do");
        // Banking time off posts to the same leave_v2 endpoint as a leave; vacationGlobalTypeStr
        // offAdd is what marks it.
        assertEquals("offAdd", sent.param("vacationGlobalTypeStr"));
        assertEquals(day, sent.param("beginDate"));
        assertEquals(day, sent.param("endDate"));
        assertEquals("4", sent.param("workingHours"));
        assertEquals("周末加班存假", sent.param("reason"));

        // the 存假 code for the superior
        Intent shown = nextStarted(form);
        assertEquals(CunjiaActivity.class.getName(), shown.getComponent().getClassName());
        // The banked-hours code screen opens with flag 1 and shows the reply's name as title and
        // its 4 working hours.
        assertEquals(1, shown.getIntExtra("flag", 0));
        CunjiaActivity code = launch(CunjiaActivity.class, shown);
        assertEquals("调休-存假", text(code, R.id.tv_activity_title));
        assertEquals("4小时", text(code, R.id.tv_cunjialeixing));
        assertTrue(hasQr((ImageView) code.findViewById(R.id.iv_erweima)));
        click(code.findViewById(R.id.tv_fashangji));
        // Its forward button sends vacationGlobalId 6001 as attendanceId, then the screen closes.
        assertEquals("6001", awaitRequest("/app/member/employee/audit/approval.do").param("attendanceId"));
        waitFor(code::isFinishing);
    }

    @Test
    public void leaveRulesAndRefusals() throws Exception {
        login();
        // the calendar: no day picked, a day the server forbids, hours off the 0.5 grid
        VacateCalendarActivity calendar = launch(VacateCalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VacateCalendarActivity.class).putExtra("type", 2));
        // With no day tapped yet, bt_next only shows the toast 请选择请假日期.
        click(calendar.findViewById(R.id.bt_next));
        assertEquals("请选择请假日期", lastToast());
        CalendarView month = (CalendarView) ((ViewGroup) calendar.findViewById(R.id.calendarDateView)).getChildAt(0);
        server.answer("/app/member/employee/vacation_global/validate.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"code\":0}");
        // Validate code 0 rejects the tapped 10th with 该天不能请假.
        click((View) findText(month, "10").getParent());
        awaitToast("该天不能请假");
        server.answer("/app/member/employee/vacation_global/validate.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"code\":1}");
        Thread.sleep(1100); // a second tap within 1 s counts as a quick click
        click((View) findText(month, "11").getParent());
        waitFor(() -> calendar.findViewById(R.id.tv_hours) != null);
        // Validate code 1 makes 4 the default hours for the 11th.
        assertEquals("4", text(calendar.findViewById(R.id.tv_hours)));
        ((EditText) calendar.findViewById(R.id.tv_hours)).setText("3.3");
        click(calendar.findViewById(R.id.bt_next));
        // 3.3 is not a multiple of 0.5, so the toast shows and no screen is started.
        assertEquals("请假工时需为0.5的倍数", lastToast());
        assertNull(nextStarted(calendar));

        // the form: no reason, then the server's refusal
        AppPostVacateBean bean = new AppPostVacateBean();
        // The form takes its figures from this appPostBean extra: half a day, 4 hours, applyType
        // 2, category 21.
        bean.setDays(0.5f);
        bean.setHours(4f);
        bean.setApplyType("2");
        bean.setCategoryId("21");
        JiaqitongActivity1 form = launch(JiaqitongActivity1.class, new Intent(RuntimeEnvironment.getApplication(), JiaqitongActivity1.class)
                .putExtra("flag", 1).putExtra("type", 2).putExtra("appPostBean", bean));
        View page = page(form, R.id.fl_fragment2);
        click(page.findViewById(R.id.bt_complete));
        // An empty reason is caught with 请输入请假原因.
        assertEquals("请输入请假原因", lastToast());
        ((EditText) page.findViewById(R.id.et_qingjiayuanyin)).setText("看病");
        server.answer("/app/member/employee/vacation_global/leave_v2.do", "{\"success\":false,\"states\":0,\"msg\":\"假期余额不足\"}");
        click(page.findViewById(R.id.bt_complete));
        awaitRequest("/app/member/employee/vacation_global/leave_v2.do");
        awaitToast("假期余额不足");
        // A refused submission shows the server's msg as a toast and starts no detail screen.
        assertNull(nextStarted(form));

        // 销假 without a chosen record; the leave list refused
        server.answer("/app/member/employee/vacation/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"vacations\":[]}");
        JiaqitongActivity1 cancel = launch(JiaqitongActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), JiaqitongActivity1.class).putExtra("flag", 2));
        awaitRequest("/app/member/employee/vacation/list.do");
        // With an empty vacations list nothing can be chosen, so submitting gives 请选择请假记录.
        click(page(cancel, R.id.fl_fragment3).findViewById(R.id.bt_comple));
        assertEquals("请选择请假记录", lastToast());
        server.answer("/app/member/employee/vacation_balance/list_v2.do", "{\"success\":false,\"states\":0,\"msg\":\"无权限\"}");
        VacateActivity vacate = launch(VacateActivity.class);
        awaitRequest("/app/member/employee/vacation_balance/list_v2.do");
        // A failed balance reply shows the empty view with 暂无请假列表.
        assertEquals(View.VISIBLE, vacate.findViewById(R.id.view_null).getVisibility());
        assertEquals("暂无请假列表", text(vacate, R.id.null_text));
    }

    @Test
    public void theUnreachableTabbedLeaveScreenOpensAndSwitchesTabs() {
        login();
        server.answer("/app/member/employee/vacation_balance/list_v2.do", LEAVE_LIST);
        server.answer("/app/member/employee/vacation_global/off_working_hours.do",
                "{\"success\":true,\"states\":1,\"msg\":\"\",\"offworkingHours\":\"3\"}");
        com.solrora.dotdoublehr_v1.activity.JiaqitongActivity tabs = launch(com.solrora.dotdoublehr_v1.activity.JiaqitongActivity.class);
        awaitRequest("/app/member/employee/vacation_balance/list_v2.do");
        click(tabs.findViewById(R.id.tv_tiaoxiu));
        waitFor(() -> server.lastRequest("/app/member/employee/vacation_global/off_working_hours.do") != null);
        // The time-off tab moves the pager to page 3 and requests the off_working_hours balance.
        assertEquals(3, ((android.support.v4.view.ViewPager) tabs.findViewById(R.id.viewpager_content)).getCurrentItem());
    }

    @Test
    public void theTabbedLeaveScreenSendsADeductedLeaveWithoutALeaveBean() {
        login();
        server.answer("/app/member/employee/vacation_balance/list_v2.do", LEAVE_LIST);
        com.solrora.dotdoublehr_v1.activity.JiaqitongActivity tabs = launch(com.solrora.dotdoublehr_v1.activity.JiaqitongActivity.class);
        awaitRequest("/app/member/employee/vacation_balance/list_v2.do");
        click(tabs.findViewById(R.id.tv_kouxinqingjia));
        View page = null;
        // The deduction page is found by type; the loop keeps the last match, and page stays null
        // if there is none.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.solrora.dotdoublehr_v1.fragment.KouxinqingjiaFragment) {
                page = f.getView();
            }
        }
        ((EditText) page.findViewById(R.id.et_qingjiayuanyin)).setText("看病");
        click(page.findViewById(R.id.bt_complete));
        // No leave_v2 reply is set; the test checks only that the reason is sent, although this
        // form was given no leave bean.
        ApiServer.Request sent = awaitRequest("/app/member/employee/vacation_global/leave_v2.do");
        assertEquals("看病", sent.param("reason"));
    }
}
