/*
 * Robolectric tests for the team attendance statistics screen and the subordinate list, run
 * against a scripted ApiServer. Each test logs in and scripts the answer for an endpoint before it
 * launches the screen, because the screen asks for data as it starts. Each test then waits for the
 * request, checks its parameters and reads the views that were filled in. The first test makes
 * three loads on one endpoint and tells them apart by counting requests. The progress helper reads
 * the attendance ring's private field by reflection.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.JuniorStaffListActivty;
import com.solrora.dotdoublehr_v1.activity.ShujutongActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.ApiServer;

/** Today's team attendance counts, filtered by category and drilled down by manager. */
public class AttendanceStatisticsTest extends AppTestBase {

    /**
     * Every statistics load uses this path: the first load, the drill-down and the filtered load,
     * so the tests count requests on it to know which one arrived.
     */
    static final String DAY_CHILD = "/app/member/employee/attend_statistic/day_child.do";

    @Test
    public void viewTeamAttendanceFilterItAndDrillDown() throws Exception {
        login();
        // The first row has haChild true, so it can be drilled into. The second row has no
        // children and carries a leave instead.
        server.answer(DAY_CHILD, "{\"success\":true,\"states\":1,\"msg\":\"\",\"map\":{\"appEmployeeInfo\":{\"sn\":\"E1001\",\"name\":\"张明\"},"
                + "\"departmentName\":\"生产部\",\"companyPostName\":\"主管\",\"total\":3,\"attendNum\":2,\"leaveNum\":1,\"lateNum\":0,"
                + "\"leaveEarlyNum\":0,\"overTimeNum\":1,\"absenteeismNum\":0,\"result\":{\"一组\":["
                + "{\"sn\":\"E2001\",\"name\":\"王芳\",\"haChild\":true,\"attendNormal\":true},"
                + "{\"sn\":\"E2002\",\"name\":\"刘强\",\"haChild\":false,\"hasLeave\":true,\"leaveName\":\"事假\"}]}}}");
        ShujutongActivity data = launch(ShujutongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShujutongActivity.class).putExtra("flag", 0));
        // The first load sends an empty employeeSn. Only the drill-down below fills it in.
        assertEquals("", awaitRequest(DAY_CHILD).param("employeeSn"));
        assertEquals("数据通", text(data, R.id.tv_activity_title));
        assertEquals("考勤(2)", text(data, R.id.tv_zhengchang));
        assertEquals("请假(1)", text(data, R.id.tv_qingjia));
        assertEquals("部门-生产部-主管", text(data, R.id.tv_zhiwei));
        // the ring shows the share of the team that attended: 2 of 3
        assertEquals(67, progress(data.findViewById(R.id.rp_hegelv)));
        ListView staff = data.findViewById(R.id.lv_stafflist);
        // getView builds the row from the adapter directly, so the ll_item click listener is the
        // one the adapter wires up.
        View wang = staff.getAdapter().getView(0, null, staff);
        assertNotNull(findText(wang, "王芳"));

        // a manager's row leads one level down
        wang.findViewById(R.id.ll_item).performClick();
        // The click answers asynchronously, so this polls until the second request arrives. Only
        // then does lastRequest point at the drill-down.
        waitFor(() -> server.requests(DAY_CHILD).size() == 2);
        assertEquals("E2001", server.lastRequest(DAY_CHILD).param("employeeSn"));

        // the 迟到 filter: nobody is late
        server.answer(DAY_CHILD, "{\"success\":true,\"states\":1,\"msg\":\"\",\"map\":{\"result\":{}}}");
        data.findViewById(R.id.ll_chidao).performClick();
        waitFor(() -> server.requests(DAY_CHILD).size() == 3);
        ApiServer.Request late = server.lastRequest(DAY_CHILD);
        // The late filter goes out as hasLate=true together with leave=false.
        assertEquals("true", late.param("hasLate"));
        assertEquals("false", late.param("leave"));
        awaitToast("暂无迟到员工");
        assertEquals("暂无迟到员工列表~", text(data, R.id.null_text));
    }

    /**
     * getDeclaredField looks only in the view's own class, not its superclasses. It throws
     * NoSuchFieldException if that class does not declare a field named progress.
     */
    private static int progress(View ring) throws Exception {
        Field progress = ring.getClass().getDeclaredField("progress");
        progress.setAccessible(true);
        return progress.getInt(ring);
    }

    @Test
    public void theRingShowsTheRoundedShareOfTheTeam() throws Exception {
        login();
        // Only total and attendNum count here. 2/3 is 66.7 and the first test expects 67, while
        // 4/7 is 57.1 and this test expects 57, so together they show the share is rounded rather
        // than cut off.
        server.answer(DAY_CHILD, "{\"success\":true,\"states\":1,\"msg\":\"\",\"map\":{\"appEmployeeInfo\":{\"sn\":\"E1001\",\"name\":\"张明\"},"
                + "\"departmentName\":\"生产部\",\"total\":7,\"attendNum\":4,\"result\":{}}}");
        ShujutongActivity data = launch(ShujutongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShujutongActivity.class).putExtra("flag", 0));
        // Waits until the screen has asked for the statistics before the ring is read.
        awaitRequest(DAY_CHILD);
        // 4 of 7 is 0.57
        assertEquals(57, progress(data.findViewById(R.id.rp_hegelv)));
    }

    @Test
    public void theSubordinateListAsksForTheChildrenOfOneManager() {
        login();
        // A refusal has success false, and its msg is what the test expects to see as a toast.
        server.answer("/app/member/data/under_children.do", "{\"success\":false,\"states\":0,\"msg\":\"无权查看\"}");
        JuniorStaffListActivty list = launch(JuniorStaffListActivty.class,
                new Intent(RuntimeEnvironment.getApplication(), JuniorStaffListActivty.class).putExtra("id", "E2001"));
        assertEquals("查看下级", text(list, R.id.tv_activity_title));
        assertEquals("E2001", awaitRequest("/app/member/data/under_children.do").param("parentId"));
        awaitToast("无权查看");
        // After a refused answer the list stays GONE.
        assertEquals(View.GONE, list.findViewById(R.id.lv_search).getVisibility());
    }

    @Test
    public void theSubordinateListShowsTheAnsweredStaff() {
        login();
        server.answer("/app/member/data/under_children.do",
                "{\"success\":true,\"states\":1,\"msg\":\"\",\"appData\":{\"一组\":[{\"sn\":\"E3001\",\"name\":\"李雷\"}]}}");
        JuniorStaffListActivty list = launch(JuniorStaffListActivty.class,
                new Intent(RuntimeEnvironment.getApplication(), JuniorStaffListActivty.class).putExtra("id", "E2001"));
        awaitRequest("/app/member/data/under_children.do");
        ListView staff = list.findViewById(R.id.lv_search);
        // The staff member is looked for at position 1, not 0, so the adapter puts one row ahead
        // of the first staff entry.
        assertNotNull(findText(staff.getAdapter().getView(1, null, staff), "李雷"));
    }
}
