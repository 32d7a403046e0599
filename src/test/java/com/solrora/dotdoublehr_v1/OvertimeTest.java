/*
 * Tests the employee's own overtime: the apply screen's form is filled through picker dialogs and
 * the nature picker screen, the create request is checked, and the shift code screen follows; then
 * the close screen turns the hours worked into an end time and sends it. Helpers here are reused
 * by the assignment tests: a view tree walk, a picker dialog driver, a nature picker driver and
 * canned replies.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.activity.WorkOverTimeOneActivity;
import com.solrora.dotdoublehr_v1.activity.WorkOvertimeActivity;
import com.solrora.dotdoublehr_v1.activity.WorkShiftCodeActivity;
import com.solrora.dotdoublehr_v1.fragment.WorkOverTimeOneFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** Overtime, applied for by the employee or assigned by the superior. */
public class OvertimeTest extends AppTestBase {

    /**
     * Depth-first walk that checks each view before its children, so matches come in view tree
     * order, parents first.
     */
    static void collect(View view, List<View> found, Class<?> type) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found, type);
            }
        }
    }

    /** Turns the wheels of the picker dialog shown last to the values (null: leave it) and confirms. */
    static void pick(Integer... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the dialog's whole decor view, so wheels and buttons are found whatever layout
        // the dialog uses.
        View root = dialog.getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        collect(root, wheels, NumberPicker.class);
        // The i-th value goes to the i-th wheel in tree order; passing more values than there are
        // wheels fails on get.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                ((NumberPicker) wheels.get(i)).setValue(values[i]);
            }
        }
        List<View> buttons = new ArrayList<>();
        collect(root, buttons, Button.class);
        // The second button in tree order is clicked as the confirm button.
        buttons.get(1).performClick();
        waitFor(() -> true);
    }

    /**
     * Two shift natures: position 0 has option id 31, position 1 has id 32.
     */
    static final String SHIFT_NATURES = "{\"success\":true,\"states\":1,\"msg\":\"\",\"appCategories\":["
            + "{\"optionCategoryId\":31,\"name\":\"生产加班\"},{\"optionCategoryId\":32,\"name\":\"值班\"}]}";

    /**
     * Minimal success reply with an empty attendance object, used for both the create and the
     * close request.
     */
    static final String ATTENDANCE = "{\"success\":true,\"states\":1,\"msg\":\"\",\"appAttendance\":{}}";

    /** Picks the shift nature through the WheeHolidayTypeActiviy the screen starts. */
    static void pickNature(Activity host, int position) {
        // Takes the next started intent, which must be the nature picker; any other start queued
        // before it fails the check.
        Intent pick = nextStarted(host);
        assertEquals(WheeHolidayTypeActiviy.class.getName(), pick.getComponent().getClassName());
        WheeHolidayTypeActiviy picker = launch(WheeHolidayTypeActiviy.class, pick);
        ((com.solrora.dotdoublehr.wheel.WheelPicker) picker.findViewById(R.id.wv_content2)).setSelectedItemPosition(position);
        // With the wheel set, the ensure control passes the chosen nature back to the form.
        click(picker.findViewById(R.id.tv_ensure));
    }

    @Test
    public void applyForOvertimeAndClockItsEnd() throws Exception {
        login();
        server.answer("/app/member/employee/option_category/list.do", SHIFT_NATURES);
        server.answer("/app/member/employee/temp_over_time/create.do", ATTENDANCE);
        WorkOverTimeOneActivity apply = launch(WorkOverTimeOneActivity.class);
        assertEquals("加班", text(apply, R.id.tv_activity_title));
        Fragment normal = null;
        for (Fragment f : apply.getSupportFragmentManager().getFragments()) {
            // Keeps the first WorkOverTimeOneFragment in case the screen holds more than one.
            if (f instanceof WorkOverTimeOneFragment && normal == null) {
                normal = f;
            }
        }
        View page = normal.getView();

        // start 2025-03-03 18:30, 3 hours, 生产加班
        click(page.findViewById(R.id.rl_startTime));
        pick(2025, 3, 3, 18, 30);
        click(page.findViewById(R.id.rl_hours));
        // On this form index 1 of the hours wheel is 3 hours: 18:30 plus 3 h ends at 21:30.
        pick(1);
        assertEquals("2025-03-03 21:30", text(page.findViewById(R.id.tv_endTime)));
        click(page.findViewById(R.id.rl_shiftNature));
        assertEquals("shiftNature", awaitRequest("/app/member/employee/option_category/list.do").param("categoryType"));
        pickNature(apply, 0);
        assertEquals("生产加班", text(page.findViewById(R.id.tv_shiftNature)));
        ((EditText) page.findViewById(R.id.et_reason)).setText("赶订单");
        click(page.findViewById(R.id.bt_sure));
        ApiServer.Request sent = awaitRequest("/app/member/employee/temp_over_time/create.do");
        assertEquals("2025-03-03 18:30", sent.param("beginTime"));
        assertEquals("2025-03-03 21:30", sent.param("endTime"));
        assertEquals("3.0", sent.param("tempOvertime"));
        assertEquals("31", sent.param("shiftNatureId"));
        assertEquals("赶订单", sent.param("reason"));
        // After the create request the shift code screen opens for a normal overtime.
        Intent code = nextStarted(apply);
        assertEquals(WorkShiftCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("overtime", code.getStringExtra("type"));
        assertEquals("normal", code.getStringExtra("overtimeType"));

        // at the end: the hours worked give the end time
        long begin = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2025-03-03 18:30").getTime();
        server.answer("/app/member/employee/over_time_close/create.do", ATTENDANCE);
        WorkOvertimeActivity close = launch(WorkOvertimeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkOvertimeActivity.class).putExtra("overworkBegin", begin));
        assertEquals("离岗", text(close, R.id.tv_activity_title));
        click(close.findViewById(R.id.rl_work_overtime_hours));
        // On the close screen index 2 of the hours wheel is 3 hours, so the start plus 3 h gives
        // 21:30 and workingHours 3.0.
        pick(2);
        assertEquals("2025-03-03 21:30", text(close, R.id.tv_work_overtime_type));
        click(close.findViewById(R.id.bt_complete));
        ApiServer.Request end = awaitRequest("/app/member/employee/over_time_close/create.do");
        assertEquals("3.0", end.param("workingHours"));
        assertEquals("2025-03-03 21:30", end.param("endTime"));
        assertEquals(WorkShiftCodeActivity.class.getName(), nextStarted(close).getComponent().getClassName());
    }
}
