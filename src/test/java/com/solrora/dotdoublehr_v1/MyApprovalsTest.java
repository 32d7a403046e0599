/*
 * Drives MyApprovalActivity against canned audit-list answers. It covers the information tab's
 * list and unread badge, opening an open request, batch delete, and long-press delete and copy,
 * and it also tests a long-press delete on the piece tab. audits() answers every list call with
 * one handled request (701) and one open request (702). infoRequests picks out the list requests
 * made for the info group, so the tests can count reloads of that tab. Rows are clicked through
 * NotificationsTest helpers, and the double-click guard is reset before each click that has to get
 * through.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ChoosePeopleActivity;
import com.solrora.dotdoublehr_v1.activity.InformationChangeActivity;
import com.solrora.dotdoublehr_v1.activity.MyApprovalActivity;
import com.solrora.dotdoublehr_v1.fragment.PieceFragment;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer;

/** "My approvals": the lists, opening an item, batch delete and copying an item. */
public class MyApprovalsTest extends AppTestBase {

    static final String AUDITS = "/app/member/employee/audit/list.do";
    static final String VIEW = "/app/member/employee/audit/view.do";

    /**
     * The same employee block is spliced into both audit entries.
     */
    static final String EMPLOYEE = "\"appEmployeeInfo\":{\"sn\":\"E2001\",\"name\":\"王芳\",\"haChild\":false}";

    /** One handled and one open change request, the same for every tab (they share the path). */
    static String audits() {
        // unInfoNum 1 is the count the information badge must show. The two entries differ only in
        // their ids, auditStatus, title and time.
        return "{\"success\":true,\"states\":1,\"msg\":\"\",\"myAuditList\":{\"page\":{\"lastPage\":true},"
                + "\"unAuditNum\":{\"unAttendanceNum\":0,\"unAttendLeaveNum\":0,\"unProductionNum\":0,\"unRecordNum\":0,\"unInfoNum\":1},"
                + "\"audits\":[{\"auditId\":\"701\",\"taskId\":\"t701\",\"auditType\":\"infoChange\",\"auditStatus\":\"agreed\","
                + "\"title\":\"修改手机号\",\"timeStr\":\"03-01\"," + EMPLOYEE + "},"
                + "{\"auditId\":\"702\",\"taskId\":\"t702\",\"auditType\":\"infoChange\",\"auditStatus\":\"unconfirmed\","
                + "\"title\":\"修改住址\",\"timeStr\":\"03-02\"," + EMPLOYEE + "}]}}";
    }

    static List<ApiServer.Request> infoRequests(ApiServer server) {
        // Only the information tab's loads carry auditGroupStr "info", so loads made by other tabs
        // on the shared path are left out of the count.
        return server.requests(AUDITS).stream().filter(r -> "info".equals(r.param("auditGroupStr"))).collect(Collectors.toList());
    }

    @Test
    public void openAChangeRequestDeleteHandledOnesAndCopyOne() {
        login();
        server.answer(AUDITS, audits());
        MyApprovalActivity approvals = launch(MyApprovalActivity.class);
        approvals.findViewById(R.id.tv_information).performClick();
        waitFor(() -> infoRequests(server).size() == 1);
        // The first information load asks for page 1.
        assertEquals("1", infoRequests(server).get(0).param("pageNumber"));
        waitFor(() -> approvals.findViewById(R.id.tv_information_red).getVisibility() == View.VISIBLE);
        assertEquals("1", text(approvals, R.id.tv_information_red));
        ViewPager pager = approvals.findViewById(R.id.viewpager_content);
        // The information tab is pager item 4.
        assertEquals(4, pager.getCurrentItem());
        View page = approvals.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.solrora.dotdoublehr_v1.fragment.InformationFragment).findFirst().get().getView();
        ListView list = page.findViewById(R.id.lv_information);
        // The test waits for the adapter to hold more rows than the two audits, and then expects
        // the row at position 2 to be the open request.
        waitFor(() -> list.getAdapter().getCount() > 3);
        assertNotNull(findText(list.getAdapter().getView(2, null, list), "修改住址"));

        // the open request opens its approval screen
        server.answer(VIEW, "{\"success\":true,\"states\":1,\"msg\":\"\",\"auditResult\":{\"auditId\":\"702\",\"auditType\":\"infoChange\","
                + "\"auditStatus\":\"unconfirmed\",\"oldValue\":\"13900000001\",\"newValue\":\"13900000002\"}}");
        NoDoubleClickUtils.initLastClickTime();
        NotificationsTest.clickRow(list, 1);
        assertEquals("702", awaitRequest(VIEW).param("auditId"));
        Intent open = NotificationsTest.awaitStarted(approvals, InformationChangeActivity.class);
        // The approval screen receives the view result as the serializable infoBean extra.
        assertEquals("13900000002", ((com.solrora.dotdoublehr_v1.bean.AppAuditResultBean) open.getSerializableExtra("infoBean")).getNewValue());

        // batch delete: only handled requests can be ticked
        approvals.findViewById(R.id.tv_head_right).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.delete).getVisibility());
        NoDoubleClickUtils.initLastClickTime();
        NotificationsTest.clickRow(list, 0);
        NoDoubleClickUtils.initLastClickTime();
        NotificationsTest.clickRow(list, 1);
        page.findViewById(R.id.delete).performClick();
        // Both rows were clicked, yet only t701 goes out, and it goes under taskIds, so the click
        // on the open request ticked nothing.
        assertEquals("t701", awaitRequest("/app/member/employee/audit/delete_task.do").param("taskIds"));
        waitFor(() -> infoRequests(server).size() == 2);
        // After the delete the tab reloads once more and leaves batch mode.
        assertEquals(View.GONE, page.findViewById(R.id.delete).getVisibility());

        // a long press on a handled request offers delete and copy
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(popup.getContentView(), "抄送");
        Intent copy = NotificationsTest.awaitStarted(approvals, ChoosePeopleActivity.class);
        assertEquals("701", copy.getStringExtra("auditId"));
        // Copying opens ChoosePeopleActivity with the handled request's auditId and flag 5.
        assertEquals(5, copy.getIntExtra("flag", 0));
    }

    @Test
    public void deletingOneHandledPieceItemLeavesBatchDeleteOff() {
        login();
        // The static production flag is set before launch; it stays set for later tests in the
        // same JVM.
        Constant.isProduction = true;
        server.answer(AUDITS, audits());
        MyApprovalActivity approvals = launch(MyApprovalActivity.class);
        approvals.findViewById(R.id.tv_piece).performClick();
        PieceFragment piece = (PieceFragment) approvals.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PieceFragment).findFirst().get();
        ListView list = piece.getView().findViewById(R.id.lv_piece_normal);
        waitFor(() -> list.getAdapter().getCount() > 3);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The piece tab's list requests are not filtered by group, so the count is taken before
        // the delete and a reload is detected by its increase.
        int lists = server.requests(AUDITS).size();
        clickText(popup.getContentView(), "删除");
        // The piece tab sends the audit id under "ids", where the information tab sends task ids
        // under "taskIds".
        assertEquals("701", awaitRequest("/app/member/employee/audit/delete_task.do").param("ids"));
        waitFor(() -> server.requests(AUDITS).size() > lists);
        settle();
        // After the delete and its reload, batch mode must still be off and the delete button
        // hidden.
        assertFalse(piece.deleteFlag);
        assertEquals(View.GONE, piece.getView().findViewById(R.id.delete).getVisibility());
    }

    /** Deleting one handled request by a long press leaves the list out of batch-delete mode. */
    @Test
    public void deletingOneRequestByALongPressKeepsTheListBrowsable() {
        login();
        server.answer(AUDITS, audits());
        MyApprovalActivity approvals = launch(MyApprovalActivity.class);
        approvals.findViewById(R.id.tv_information).performClick();
        waitFor(() -> infoRequests(server).size() == 1);
        View page = approvals.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.solrora.dotdoublehr_v1.fragment.InformationFragment).findFirst().get().getView();
        ListView list = page.findViewById(R.id.lv_information);
        waitFor(() -> list.getAdapter().getCount() > 3);

        // An explicit success answer is given for the delete, so the tab goes on to reload.
        server.answer("/app/member/employee/audit/delete_task.do", "{\"success\":true,\"states\":1,\"msg\":\"已删除\"}");
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(popup.getContentView(), "删除");
        assertEquals("t701", awaitRequest("/app/member/employee/audit/delete_task.do").param("taskIds"));
        // Exactly one further information load follows the delete.
        waitFor(() -> infoRequests(server).size() == 2);
        settle();
        assertEquals(View.GONE, page.findViewById(R.id.delete).getVisibility());
    }
}
