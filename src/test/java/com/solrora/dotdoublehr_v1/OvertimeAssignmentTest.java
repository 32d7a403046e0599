/*
 * Covers a superior assigning overtime or time off to subordinates: the overtime form inside the
 * superior tab is filled through picker dialogs and a nature picker screen, then a recipient
 * screen ticks employees into the static Constant.empId list, and a confirm screen sends that list
 * with the form's values. The recipient and confirm steps read the shared static selection, so
 * tests clear it first and the successful flow is expected to leave it empty. Validation order,
 * the warning for an end time longer than the hours chosen, a server refusal and the time-off
 * variant are checked as well.
 */
package com.solrora.dotdoublehr_v1;

import static com.solrora.dotdoublehr_v1.OvertimeTest.pick;
import static com.solrora.dotdoublehr_v1.OvertimeTest.pickNature;
import static com.solrora.dotdoublehr_v1.ShiftTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.SelectRecipientsActivity;
import com.solrora.dotdoublehr_v1.activity.SendMessageTwoActivity;
import com.solrora.dotdoublehr_v1.activity.XinxitongActivity;
import com.solrora.dotdoublehr_v1.bean.AppSetLeaveBean;
import com.solrora.dotdoublehr_v1.bean.AppSetOverTimeBean;
import com.solrora.dotdoublehr_v1.fragment.SetOverTimeFragment;
import com.solrora.dotdoublehr_v1.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The superior assigns overtime (or time off) to chosen subordinates. */
public class OvertimeAssignmentTest extends AppTestBase {

    /**
     * Endpoints for the subordinate tree, the option categories used for shift natures, and the
     * overtime assignment save.
     */
    static final String CHILDREN = "/app/member/employee/get_children.do";
    static final String NATURES = "/app/member/employee/option_category/list.do";
    static final String SET_OVERTIME = "/app/member/employee/temp_over_time/select_child_save.do";
    /**
     * Team reply grouped by department name, with two employees that have no children; the second
     * one's sn is the one expected in requests after ticking it.
     */
    static final String TEAM = "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"生产部\":["
            + "{\"sn\":\"E2001\",\"name\":\"王芳\",\"haChild\":false},{\"sn\":\"E2002\",\"name\":\"刘强\",\"haChild\":false}]}}";

    /** The overtime form of the 上级操作 tab (XinxitongActivity flag 1, as the Apps tab opens it). */
    static View overtimeForm(XinxitongActivity host) {
        // The form is a child fragment of a top-level fragment, so each top-level fragment's
        // children are searched one level down; the first SetOverTimeFragment found wins.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof SetOverTimeFragment) {
                    return child.getView();
                }
            }
        }
        // Reaching here means the superior tab built no overtime form.
        throw new AssertionError("no overtime form");
    }

    static void tick(ListView list, String name) {
        // Ticks by clicking the check area of the row found by the employee's name; a second call
        // on the same row unticks it.
        row(list, name).findViewById(R.id.rl_check).performClick();
        // Waits on a condition that is already true, so only one waiting step runs after the
        // click.
        waitFor(() -> true);
    }

    @Test
    public void assignOvertimeToASubordinate() {
        login();
        // Constant.empId is static and read by the recipient and confirm screens, so earlier
        // choices are cleared first.
        Constant.empId.clear();
        server.answer(NATURES, OvertimeTest.SHIFT_NATURES);
        XinxitongActivity host = launch(XinxitongActivity.class, intent(XinxitongActivity.class).putExtra("flag", 1));
        assertEquals("上级操作", text(host, R.id.tv_title));
        View form = overtimeForm(host);

        // 2025-03-03 18:30, 3 hours, 生产加班, a reason
        click(form.findViewById(R.id.rl_startTime));
        // Wheel values are year, month, day, hour and minute, in view tree order.
        pick(2025, 3, 3, 18, 30);
        click(form.findViewById(R.id.rl_hours));
        // Index 1 of the hours wheel means 3 hours here, so the end time becomes 18:30 plus 3 h,
        // which is 21:30.
        pick(1);
        assertEquals("2025-03-03 21:30", text(form.findViewById(R.id.tv_endTime)));
        click(form.findViewById(R.id.rl_shiftNature));
        assertEquals("shiftNature", awaitRequest(NATURES).param("categoryType"));
        // The categories reply starts the nature picker; waiting for that start keeps pickNature
        // from reading an empty queue.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        // Position 0 is the nature with option id 31, sent later as shiftNatureId.
        pickNature(host, 0);
        assertEquals("生产加班", text(form.findViewById(R.id.tv_shiftNature)));
        ((EditText) form.findViewById(R.id.et_reason)).setText("赶订单");
        click(form.findViewById(R.id.bt_sure));
        Intent choose = nextStarted(host);
        // The form's confirm opens the recipient screen with flag 2, the overtime path's value.
        assertEquals(2, choose.getIntExtra("flag", 0));

        // 刘强 ticked among the subordinates
        server.answer(CHILDREN, TEAM);
        SelectRecipientsActivity recipients = launch(SelectRecipientsActivity.class, choose);
        tick((ListView) recipients.findViewById(R.id.lv_stafflist), "刘强");
        // The button label counts the ticked employees.
        assertEquals("已选 1", text(recipients, R.id.bt_select));
        click(recipients.findViewById(R.id.bt_select));

        // confirmed: the overtime reaches the server for 刘强
        SendMessageTwoActivity two = launch(SendMessageTwoActivity.class, nextStarted(recipients));
        // The confirm screen first requests the chosen employees by their sn string.
        assertEquals("E2002", awaitRequest("/app/member/employee/list.do").param("employeeSnStr"));
        server.answer(SET_OVERTIME, "{\"success\":true,\"states\":1,\"msg\":\"设置成功\"}");
        click(two.findViewById(R.id.bt_select));
        ApiServer.Request sent = awaitRequest(SET_OVERTIME);
        assertEquals("E2002", sent.param("employeeSnStr"));
        assertEquals("2025-03-03 18:30", sent.param("beginTime"));
        assertEquals("2025-03-03 21:30", sent.param("endTime"));
        // Hours go as a decimal string, 3.0 for the 3 hours chosen.
        assertEquals("3.0", sent.param("tempOvertime"));
        assertEquals("31", sent.param("shiftNatureId"));
        assertEquals("false", sent.param("isOffAdd"));
        assertEquals("赶订单", sent.param("reason"));
        awaitToast("设置成功");
        // Success finishes both the confirm and the recipient screen, starts the main screen and
        // empties the shared selection.
        waitFor(() -> two.isFinishing() && recipients.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(two).getComponent().getClassName());
        assertTrue(Constant.empId.isEmpty());
    }

    @Test
    public void overtimeFormRulesAndTheDurationMismatch() {
        login();
        XinxitongActivity host = launch(XinxitongActivity.class, intent(XinxitongActivity.class).putExtra("flag", 1));
        View form = overtimeForm(host);
        // With nothing filled, the first complaint is the missing end time; the checks run end
        // time, then nature, then reason.
        click(form.findViewById(R.id.bt_sure));
        assertEquals("请选择结束时间", lastToast());
        click(form.findViewById(R.id.rl_startTime));
        pick(2025, 3, 3, 18, 30);
        click(form.findViewById(R.id.rl_hours));
        // Index 0 of the hours wheel is 2 hours, giving an end of 20:30.
        pick(0);
        click(form.findViewById(R.id.bt_sure));
        assertEquals("请选择班次性质", lastToast());
        server.answer(NATURES, OvertimeTest.SHIFT_NATURES);
        click(form.findViewById(R.id.rl_shiftNature));
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        pickNature(host, 1);
        click(form.findViewById(R.id.bt_sure));
        assertEquals("请输入加班理由(不超过120字)", lastToast());
        // No screen is started while any check fails.
        assertNull(nextStarted(host));

        // an end time 1.5 h past the 2 hours chosen asks first
        ((EditText) form.findViewById(R.id.et_reason)).setText("值夜");
        // Picking the end time directly replaces the computed 20:30 with 22:00, 3.5 hours after
        // 18:30, which no longer matches the 2 hours chosen.
        click(form.findViewById(R.id.rl_endTime));
        pick(2025, 3, 3, 22, 0);
        click(form.findViewById(R.id.bt_sure));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(text(ask.findViewById(R.id.tv_message)).contains("实际加班时长为3.5小时"));
        // The warning dialog comes before any navigation; only its confirm goes on to the
        // recipient screen.
        assertNull(nextStarted(host));
        ask.findViewById(R.id.rl_sure).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        AppSetOverTimeBean bean = (AppSetOverTimeBean) nextStarted(host).getSerializableExtra("appOverBean");
        assertEquals("2025-03-03 22:00", bean.getEndTime());
        // The bean keeps the picked end time but the hours chosen, 2.0, not the 3.5 measured;
        // nature position 1 gives id 32.
        assertEquals("2.0", bean.getTempOvertime());
        assertEquals("32", bean.getShiftNatureId());
    }

    @Test
    public void recipientsRulesRefusalAndTheTimeOffVariant() {
        login();
        Constant.empId.clear();
        AppSetOverTimeBean bean = new AppSetOverTimeBean();
        bean.setBeginTime("2025-03-03 18:30");
        bean.setReason("赶订单");
        server.answer(CHILDREN, TEAM);
        // The recipient screen is opened directly with a bean holding only the start time and
        // reason.
        SelectRecipientsActivity recipients = launch(SelectRecipientsActivity.class,
                intent(SelectRecipientsActivity.class).putExtra("flag", 2).putExtra("appOverBean", bean));
        click(recipients.findViewById(R.id.bt_select));
        // Confirming with no one ticked only shows a toast.
        assertEquals("暂未选择联系人", lastToast());
        ListView list = (ListView) recipients.findViewById(R.id.lv_stafflist);
        tick(list, "王芳");
        // Ticking the same employee twice unticks them, leaving the label without a count and the
        // shared list empty.
        tick(list, "王芳");
        assertEquals("已选", text(recipients, R.id.bt_select));
        assertTrue(Constant.empId.isEmpty());

        // the server refuses: the screen and the choice stay
        Constant.empId.add("E2001");
        SendMessageTwoActivity two = launch(SendMessageTwoActivity.class,
                intent(SendMessageTwoActivity.class).putExtra("flag", 2).putExtra("appOverBean", bean));
        server.answer(SET_OVERTIME, "{\"success\":false,\"states\":0,\"msg\":\"该员工已有加班\"}");
        click(two.findViewById(R.id.bt_select));
        awaitToast("该员工已有加班");
        // On a refusal the server's message is shown, the screen stays open and the selection is
        // kept.
        assertFalse(two.isFinishing());
        assertEquals(1, Constant.empId.size());

        // time off in lieu (flag 3, AppLeaveFragment's variant)
        AppSetLeaveBean leave = new AppSetLeaveBean();
        leave.setBeginDate("2025-03-08");
        leave.setEndDate("2025-03-08");
        leave.setWorkingHours("4");
        leave.setReason("周末值班");
        // Flag 3 with a leave bean switches the confirm screen to the time-off endpoint, reusing
        // the selection still in the shared list.
        SendMessageTwoActivity off = launch(SendMessageTwoActivity.class,
                intent(SendMessageTwoActivity.class).putExtra("flag", 3).putExtra("appSetLeaveBean", leave));
        click(off.findViewById(R.id.bt_select));
        ApiServer.Request sent = awaitRequest("/app/member/employee/vacation_global/select_child_save.do");
        assertEquals("E2001", sent.param("employeeSnStr"));
        assertEquals("4", sent.param("workingHours"));
        assertEquals("周末值班", sent.param("reason"));
        // The bean sets no type, yet the request carries offAdd.
        assertEquals("offAdd", sent.param("vacationGlobalTypeStr"));
        waitFor(off::isFinishing);
    }
}
