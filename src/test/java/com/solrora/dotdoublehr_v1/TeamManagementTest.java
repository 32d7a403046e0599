/*
 * Robolectric tests that drive the team-management screens against a stubbed ApiServer. Each test
 * stubs endpoint replies with server.answer, logs in, launches an activity and works its views. It
 * then checks both what the screen shows and the parameters of the requests it sent. A flow across
 * several screens is followed by reading the intent the current screen started and launching the
 * next activity with it, so the extras passed between screens are checked one hop at a time.
 * children and child build the subordinate-list replies, and replaceWith, dialogView and
 * confirmDialog hold the steps the replace tests share.
 */
package com.solrora.dotdoublehr_v1;

import static com.solrora.dotdoublehr_v1.TeamChangesTest.OK;
import static com.solrora.dotdoublehr_v1.TeamChangesTest.REFUSED;
import static com.solrora.dotdoublehr_v1.TeamChangesTest.clickRow;
import static com.solrora.dotdoublehr_v1.TeamChangesTest.rows;
import static com.solrora.dotdoublehr_v1.TeamChangesTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.ComprehensiveChangPopupActivity;
import com.solrora.dotdoublehr.activity.ComprehensiveChangesActivity;
import com.solrora.dotdoublehr.activity.RewardOneActivity;
import com.solrora.dotdoublehr.activity.RewardOnePopupActivity;
import com.solrora.dotdoublehr_v1.activity.AllowanceChangeActivity;
import com.solrora.dotdoublehr_v1.activity.AllwanceChangePopupActivity;
import com.solrora.dotdoublehr_v1.activity.ChoosePeopleActivity;
import com.solrora.dotdoublehr_v1.activity.FeedBackActivity;
import com.solrora.dotdoublehr_v1.activity.InterviewEvaluateActivity;
import com.solrora.dotdoublehr_v1.activity.PerExchangeActivity;
import com.solrora.dotdoublehr_v1.activity.PostChangeActivity;
import com.solrora.dotdoublehr_v1.activity.PersAlreadyActivity;
import com.solrora.dotdoublehr_v1.activity.PersTransferActivity;
import com.solrora.dotdoublehr_v1.activity.PersTransferListActivity;
import com.solrora.dotdoublehr_v1.activity.RecruitManageActivity;
import com.solrora.dotdoublehr_v1.activity.RecruitmentActivity;
import com.solrora.dotdoublehr_v1.activity.ReplaceActivity;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;
import com.solrora.dotdoublehr_v1.activity.XinxitongActivity;
import com.solrora.dotdoublehr_v1.activity.XuanzexiajiActivity;
import com.solrora.dotdoublehr_v1.adapter.PersTransferListAdapter;
import com.solrora.dotdoublehr_v1.bean.AppQuestionListBean;
import com.solrora.dotdoublehr_v1.fragment.MarkFragment;
import com.solrora.dotdoublehr_v1.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

/** Title pages, replacing subordinates, transferring approval authority, recruitment. */
public class TeamManagementTest extends AppTestBase {

    /**
     * CHILDREN feeds the subordinate picker, and CHILDREN_ALL feeds the list of employees that can
     * take a subordinate's place.
     */
    static final String CHILDREN = "/app/member/employee/common/child_list.do";
    static final String CHILDREN_ALL = "/app/member/employee/common/child_list_all.do";

    /**
     * Wraps rows that are already serialised into a successful reply whose appChildEmployees array
     * holds them in the given order; with no arguments the array is empty.
     */
    static String children(String... rows) {
        return "{\"success\":true,\"states\":1,\"msg\":\"\",\"appChildEmployees\":[" + String.join(",", rows) + "]}";
    }

    /**
     * Builds one employee row by plain concatenation with no escaping, so id, name and sn must
     * hold no quotes or backslashes; hasChild and transferred are written as bare JSON booleans,
     * the latter under the key auditTransfer.
     */
    static String child(String id, String name, String sn, boolean hasChild, boolean transferred) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"sn\":\"" + sn + "\",\"hasChild\":" + hasChild
                + ",\"auditTransfer\":" + transferred + "}";
    }

    /**
     * The cast is unchecked, so the id must name a ListView in the activity's layout; an id that
     * the layout lacks gives null.
     */
    static ListView listOf(android.app.Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /**
     * Launching the host with flag 0 shows the subordinate-management frame, whose five tabs each
     * send a list request. The test waits for at least five requests and uses containsAll, so
     * extra or repeated requests do not fail it.
     */
    @Test
    public void xinxitongHostsTheFiveManagementTabs() {
        // Every list request gets the same STAFF body, so each tab sees the same two rows.
        server.answer(TeamChangesTest.LIST, TeamChangesTest.STAFF);
        login();
        XinxitongActivity box = launch(XinxitongActivity.class, new Intent().putExtra("flag", 0));
        assertEquals("下级管理", text(box, R.id.tv_title));
        assertEquals(View.VISIBLE, box.findViewById(R.id.fl_xiajiguanli).getVisibility());
        assertEquals("人事变更", text(box, R.id.tv_attendance));
        assertEquals("补考勤", text(box, R.id.tv_welfare));
        List<String> types = new ArrayList<>();
        waitFor(() -> server.requests(TeamChangesTest.LIST).size() >= 5);
        for (ApiServer.Request r : server.requests(TeamChangesTest.LIST)) {
            types.add(r.param("typeStr"));
        }
        assertTrue(types.toString(), types.containsAll(Arrays.asList("personnel", "salary", "score", "dismiss", "fill")));
        // The personnel tab is taken as the first MarkFragment in the management frame's child
        // fragment list, so the order of that list decides which tab is tested.
        Fragment lower = box.getSupportFragmentManager().findFragmentById(R.id.fl_xiajiguanli);
        MarkFragment personnel = null;
        for (Fragment f : lower.getChildFragmentManager().getFragments()) {
            if (personnel == null && f instanceof MarkFragment) {
                personnel = (MarkFragment) f;
            }
        }
        // The list is read only after both rows have arrived; clicking the second row must start
        // PostChangeActivity with that row's id, "22", as a String extra.
        ListView staff = TeamChangesTest.list(personnel);
        waitFor(() -> rows(staff) == 2);
        clickRow(staff, 1);
        assertEquals("22", started(box, PostChangeActivity.class).getStringExtra("id"));
        // Tapping the superior tab swaps the frames: the management frame goes to GONE and the
        // superior frame becomes visible.
        box.findViewById(R.id.tv_superior).performClick();
        assertEquals(View.GONE, box.findViewById(R.id.fl_xiajiguanli).getVisibility());
        assertEquals(View.VISIBLE, box.findViewById(R.id.fl_superior).getVisibility());
    }

    /**
     * Each of the three title pages opens its own popup from bt_refuse. The popup is launched from
     * the intent the page recorded as started, because Robolectric records started activities and
     * does not run them.
     */
    @Test
    public void titlePagesOpenTheirOptionPopups() {
        login();
        AllowanceChangeActivity allowance = launch(AllowanceChangeActivity.class);
        assertEquals("津贴变更", text(allowance, R.id.tv_activity_title));
        allowance.findViewById(R.id.bt_refuse).performClick();
        AllwanceChangePopupActivity popup = launch(AllwanceChangePopupActivity.class,
                started(allowance, AllwanceChangePopupActivity.class));
        // The allowance popup opens with the first option checked. Tapping the third option's row
        // checks it and clears the first, so the options act as one exclusive group.
        assertTrue(((RadioButton) popup.findViewById(R.id.danxuan1)).isChecked());
        popup.findViewById(R.id.ll_danxuan3).performClick();
        assertTrue(((RadioButton) popup.findViewById(R.id.danxuan3)).isChecked());
        assertFalse(((RadioButton) popup.findViewById(R.id.danxuan1)).isChecked());
        // Tapping empty_view finishes the popup.
        popup.findViewById(R.id.empty_view).performClick();
        assertTrue(popup.isFinishing());

        ComprehensiveChangesActivity comprehensive = launch(ComprehensiveChangesActivity.class);
        assertEquals("综合变更", text(comprehensive, R.id.tv_activity_title));
        comprehensive.findViewById(R.id.bt_refuse).performClick();
        ComprehensiveChangPopupActivity popup2 = launch(ComprehensiveChangPopupActivity.class,
                started(comprehensive, ComprehensiveChangPopupActivity.class));
        // Here the radio button itself is clicked instead of its surrounding row, as is done in
        // the other two popups.
        popup2.findViewById(R.id.danxuan2).performClick();
        assertTrue(((RadioButton) popup2.findViewById(R.id.danxuan2)).isChecked());

        RewardOneActivity reward = launch(RewardOneActivity.class);
        assertEquals("嘉奖", text(reward, R.id.tv_activity_title));
        reward.findViewById(R.id.bt_refuse).performClick();
        RewardOnePopupActivity popup3 = launch(RewardOnePopupActivity.class, started(reward, RewardOnePopupActivity.class));
        popup3.findViewById(R.id.ll_danxuan4).performClick();
        assertTrue(((RadioButton) popup3.findViewById(R.id.danxuan4)).isChecked());
        reward.findViewById(R.id.iv_back).performClick();
        assertTrue(reward.isFinishing());
    }

    /** The second replace step: the subordinate chosen, another picked from the list. */
    ReplaceActivity replaceWith(Intent toReplace, String other) {
        // The candidate list is stubbed with exactly one row, so the wait below ends once it
        // shows. The choiceId of the request must equal the id extra of the subordinate being
        // replaced, which is "21" in both callers.
        server.answer(CHILDREN_ALL, children(other));
        ReplaceActivity replace = launch(ReplaceActivity.class, toReplace);
        ListView staff = listOf(replace, R.id.lv_staff);
        waitFor(() -> rows(staff) == 1);
        assertEquals("21", server.lastRequest(CHILDREN_ALL).param("choiceId"));
        // Clicking the only row chooses it as the replacement; callers then read the two name
        // slots and the option state.
        clickRow(staff, 0);
        return replace;
    }

    /** The view of the latest shown dialog that has one with this id. */
    static View dialogView(int id) {
        // Polls until the latest AlertDialog exists and its window holds the view. Because only
        // the latest dialog is searched, once a second dialog opens, every lookup targets that
        // one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(id) != null);
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(id);
    }

    /**
     * Taps a dialog control, then calls waitFor with a condition that already holds; the tests use
     * the same step after actions whose queued effects the next lines read.
     */
    static void confirmDialog(int id) {
        dialogView(id).performClick();
        waitFor(() -> true);
    }

    /**
     * The subordinate picked first and the replacement both have hasChild false. The first option,
     * replace, therefore stays checked, and the request carries operating=replace.
     */
    @Test
    public void aSubordinateIsReplacedByAnotherEmployee() {
        server.answer(CHILDREN, children(child("21", "王芳", "E2001", false, false)));
        login();
        XuanzexiajiActivity pick = launch(XuanzexiajiActivity.class);
        assertEquals("选择下级", text(pick, R.id.tv_activity_title));
        ListView staff = listOf(pick, R.id.lv_staff);
        waitFor(() -> rows(staff) == 1);
        clickRow(staff, 0);
        // The picker passes the clicked row's id and name as String extras to the replace screen.
        Intent toReplace = started(pick, ReplaceActivity.class);
        assertEquals("21", toReplace.getStringExtra("id"));
        assertEquals("王芳", toReplace.getStringExtra("name"));

        ReplaceActivity replace = replaceWith(toReplace, child("23", "孙丽", "E2003", false, false));
        assertEquals("王芳", text(replace, R.id.tv_staff_name1));
        assertEquals("孙丽", text(replace, R.id.tv_staff_name2));
        assertTrue(((RadioButton) replace.findViewById(R.id.danxuan1)).isChecked());
        // Submit opens a confirmation dialog first, and the replace request is sent only after its
        // sure button is tapped.
        server.answer("/app/member/employee/common/replace_and_change.do", OK);
        click(replace, R.id.bt_submit);
        assertEquals("是否确定更换下级", text(dialogView(R.id.tv_message)));
        confirmDialog(R.id.sure);
        ApiServer.Request sent = awaitRequest("/app/member/employee/common/replace_and_change.do");
        // replacedId is the subordinate picked first; replaceId is the employee chosen from the
        // candidate list.
        assertEquals("21", sent.param("replacedId"));
        assertEquals("23", sent.param("replaceId"));
        assertEquals("replace", sent.param("operating"));
        // Waiting for tv_sure makes sure the result dialog has replaced the confirmation before
        // tv_message is read, since both dialogs have a tv_message.
        dialogView(R.id.tv_sure);
        assertEquals("已成功更换下级!", text(dialogView(R.id.tv_message)));
        // Acknowledging the result dialog finishes the replace screen.
        confirmDialog(R.id.tv_sure);
        assertTrue(replace.isFinishing());
    }

    /**
     * The subordinate being replaced has children (hasChild true). The second option is therefore
     * checked and the first cannot be clicked, so the request carries operating=change; a REFUSED
     * reply shows its message as a toast.
     */
    @Test
    public void aManagerIsSwappedAndARefusalIsShown() {
        login();
        // The intent is built by hand with hasChild true instead of being taken from the picker.
        Intent toReplace = new Intent().putExtra("id", "21").putExtra("name", "王芳").putExtra("hasChild", true);
        ReplaceActivity replace = replaceWith(toReplace, child("24", "周杰", "E2004", true, false));
        assertTrue(((RadioButton) replace.findViewById(R.id.danxuan2)).isChecked());
        assertFalse(replace.findViewById(R.id.danxuan1).isClickable());
        server.answer("/app/member/employee/common/replace_and_change.do", REFUSED);
        click(replace, R.id.bt_submit);
        confirmDialog(R.id.sure);
        assertEquals("change", awaitRequest("/app/member/employee/common/replace_and_change.do").param("operating"));
        awaitToast("无权操作");
        // Cancel clears the chosen replacement: its name slot falls back to the unselected text
        // and submit is hidden.
        click(replace, R.id.tv_cancel);
        assertEquals("未选择", text(replace, R.id.tv_staff_name2));
        assertEquals(View.GONE, replace.findViewById(R.id.bt_submit).getVisibility());
    }

    static final String TRANSFER_STATE = "/app/member/employee/audit_transfer/index.do";
    static final String TRANSFER_ADD = "/app/member/employee/audit_transfer/add.do";

    @Test
    public void approvalsOfOneSubordinateAreTransferredToAnother() {
        // With auditTransfer false the page shows the transfer history list, here one row, and
        // asks for page 1 of it.
        server.answer(TRANSFER_STATE, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"auditTransfer\":false,"
                + "\"page\":{\"lastPage\":true},\"appEmployeeAuditTransfers\":[{\"transferEmployeeSn\":\"E2002\","
                + "\"transferEmployeeName\":\"赵强\",\"transferEmployeeAuditNum\":4,\"createDate\":\"2025-03-01\"}]}}");
        login();
        PersTransferActivity transfer = launch(PersTransferActivity.class);
        assertEquals("审批权限转移", text(transfer, R.id.tv_activity_title));
        waitFor(() -> rows(listOf(transfer, R.id.ls_contract)) == 1);
        assertEquals("1", server.lastRequest(TRANSFER_STATE).param("pageNumber"));

        click(transfer, R.id.bt_next);
        Intent toPick = started(transfer, XuanzexiajiActivity.class);
        // The isPers flag marks the picker as part of the transfer flow. With it, the picker asks
        // with includeSelf=true and sends the chosen row on to PerExchangeActivity, not to
        // ReplaceActivity.
        assertTrue(toPick.getBooleanExtra("isPers", false));
        server.answer(CHILDREN, children(child("21", "王芳", "E2001", false, false)));
        XuanzexiajiActivity pick = launch(XuanzexiajiActivity.class, toPick);
        ListView staff = listOf(pick, R.id.lv_staff);
        waitFor(() -> rows(staff) == 1);
        assertEquals("true", server.lastRequest(CHILDREN).param("includeSelf"));
        clickRow(staff, 0);
        Intent toExchange = started(pick, PerExchangeActivity.class);

        // The first candidate is stubbed with auditTransfer true, so tapping it shows a toast. The
        // second candidate has auditTransfer false, and tapping it fills the second name slot.
        server.answer(CHILDREN_ALL, children(child("25", "吴敏", "E2005", false, true), child("23", "孙丽", "E2003", false, false)));
        PerExchangeActivity exchange = launch(PerExchangeActivity.class, toExchange);
        ListView others = listOf(exchange, R.id.lv_staff);
        waitFor(() -> rows(others) == 2);
        clickRow(others, 0);
        assertEquals("该员工已被替换", lastToast());
        clickRow(others, 1);
        assertEquals("孙丽", text(exchange, R.id.tv_staff_name2));
        server.answer(TRANSFER_ADD, "{\"success\":true,\"states\":1,\"msg\":\"转移成功\"}");
        click(exchange, R.id.bt_submit);
        // Both sides are sent by sn, not by id: the subordinate picked first supplies
        // transferEmployeeSn, and the chosen candidate supplies auditEmployeeSn.
        ApiServer.Request sent = awaitRequest(TRANSFER_ADD);
        assertEquals("E2001", sent.param("transferEmployeeSn"));
        assertEquals("E2003", sent.param("auditEmployeeSn"));
        awaitToast("转移成功");
        // A successful add finishes all three screens of the flow, including the two behind the
        // current one.
        assertTrue(exchange.isFinishing());
        assertTrue(pick.isFinishing());
        assertTrue(transfer.isFinishing());
    }

    /**
     * With auditTransfer true the page shows the current transfer target and hides the history
     * list. The header's right button opens the full list, where a row's delete button removes a
     * transfer.
     */
    @Test
    public void transferStateListAndUnbinding() {
        server.answer(TRANSFER_STATE, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"auditTransfer\":true,"
                + "\"appEmployeeAuditTransfer\":{\"auditEmployeeName\":\"李华\",\"auditEmployeeSn\":\"E0901\"}}}");
        login();
        PersTransferActivity transfer = launch(PersTransferActivity.class);
        waitFor(() -> "李华".equals(text(transfer, R.id.tv_name)));
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.ll_already).getVisibility());
        assertEquals(View.GONE, transfer.findViewById(R.id.ls_contract).getVisibility());
        click(transfer, R.id.tv_head_right);
        started(transfer, PersTransferListActivity.class);

        server.answer("/app/member/employee/audit_transfer/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"result\":{\"page\":{\"lastPage\":true},\"appEmployeeAuditTransfers\":[{\"employeeAuditTransferId\":\"77\","
                + "\"transferEmployeeName\":\"赵强\",\"auditEmployeeName\":\"孙丽\",\"createDate\":\"2025-03-01\"}]}}");
        PersTransferListActivity list = launch(PersTransferListActivity.class);
        ListView rowsView = listOf(list, R.id.msl_news);
        waitFor(() -> rows(rowsView) == 1);
        // The list wraps its adapter in a HeaderViewListAdapter, so the row adapter is unwrapped.
        // The delete control is then clicked on a row view freshly built by getView.
        PersTransferListAdapter adapter = (PersTransferListAdapter) ((HeaderViewListAdapter) rowsView.getAdapter()).getWrappedAdapter();
        // The first delete is refused and only shows a toast. The second succeeds, and the list
        // reload is detected when the number of list requests rises above the count taken before
        // the tap.
        server.answer("/app/member/employee/audit_transfer/delete.do", REFUSED);
        adapter.getView(0, null, rowsView).findViewById(R.id.item_right_delete).performClick();
        assertEquals("77", awaitRequest("/app/member/employee/audit_transfer/delete.do").param("employeeAuditTransferId"));
        awaitToast("无权操作");
        server.answer("/app/member/employee/audit_transfer/delete.do", "{\"success\":true,\"states\":1,\"msg\":\"已解除\"}");
        int before = server.requests("/app/member/employee/audit_transfer/list.do").size();
        adapter.getView(0, null, rowsView).findViewById(R.id.item_right_delete).performClick();
        awaitToast("已解除");
        waitFor(() -> server.requests("/app/member/employee/audit_transfer/list.do").size() > before);

        // PersAlreadyActivity labels its header button as history, and that button opens the same
        // transfer list.
        PersAlreadyActivity already = launch(PersAlreadyActivity.class);
        assertEquals("历史", text(already, R.id.tv_head_right));
        already.findViewById(R.id.tv_head_right).performClick();
        started(already, PersTransferListActivity.class);
    }

    static final String ASSESSMENTS = "/app/member/employee/assessment/list_v2.do";
    static final String ASSESSMENT = "/app/member/employee/assessment/view.do";

    @Test
    public void candidatesAreListedOpenedAndForwarded() {
        // Candidates come from a paged list that starts at page 1. Clicking a row passes its
        // assessmentId on as the id extra.
        server.answer(ASSESSMENTS, "{\"success\":true,\"states\":1,\"msg\":\"\",\"appResult\":{\"page\":{\"lastPage\":true},"
                + "\"list\":[{\"assessmentId\":\"A1\",\"name\":\"陈晨\",\"title\":\"初试评价\",\"jobName\":\"装配工\",\"isComplete\":false}]}}");
        login();
        RecruitmentActivity recruitment = launch(RecruitmentActivity.class);
        assertEquals("招聘管理", text(recruitment, R.id.tv_activity_title));
        ListView candidates = listOf(recruitment, R.id.msl_news);
        waitFor(() -> rows(candidates) == 1);
        assertEquals("1", server.lastRequest(ASSESSMENTS).param("pageNumber"));
        clickRow(candidates, 0);
        Intent toManage = started(recruitment, RecruitManageActivity.class);
        assertEquals("A1", toManage.getStringExtra("id"));

        server.answer(ASSESSMENT, "{\"success\":true,\"states\":1,\"msg\":\"\",\"appAssessment\":{\"assessmentId\":\"A1\","
                + "\"name\":\"陈晨\",\"jobName\":\"装配工\",\"title\":\"初试评价\",\"resumeUrl\":\"http://127.0.0.1/r.html\","
                + "\"assessmentUrl\":\"http://127.0.0.1/e.html\",\"canForward\":true}}");
        // The manage page loads the assessment named by the id extra. Its two buttons open
        // resumeUrl and assessmentUrl in WebViewActivity, and the resume title is the candidate's
        // name followed by a fixed suffix.
        RecruitManageActivity manage = launch(RecruitManageActivity.class, toManage);
        waitFor(() -> "陈晨".equals(text(manage, R.id.tv_manage_name)));
        assertEquals("A1", server.lastRequest(ASSESSMENT).param("id"));
        assertEquals("装配工", text(manage, R.id.tv_position));
        click(manage, R.id.rl_look);
        Intent resume = started(manage, WebViewActivity.class);
        assertEquals("http://127.0.0.1/r.html", resume.getStringExtra("URL"));
        assertEquals("陈晨的简历", resume.getStringExtra("title"));
        click(manage, R.id.bt_next);
        assertEquals("http://127.0.0.1/e.html", started(manage, WebViewActivity.class).getStringExtra("URL"));
        // Forwarding is read with getNextStartedActivity, which consumes the next started intent.
        // It must target ChoosePeopleActivity with flag 6 and carry the assessment id.
        click(manage, R.id.bt_forward);
        Intent forward = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChoosePeopleActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(6, forward.getIntExtra("flag", 0));
        assertEquals("A1", forward.getStringExtra("assessmentId"));
    }

    static final String REMARK = "/app/member/employee/job/remark.do";

    @Test
    public void anInterviewOpinionIsWrittenWhenANotificationAsks() {
        // Both the static Constant.messageId and the auditId extra are set to M9, and the stubbed
        // detail path embeds that same id.
        Constant.messageId = "M9";
        server.answer("/app/member/employee/job/remark/M9.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appRemark\":{"
                + "\"name\":\"陈晨\",\"jobTitle\":\"装配工\",\"title\":\"复试意见\",\"createDate\":\"2025-03-02\",\"canFill\":true}}");
        login();
        FeedBackActivity feedback = launch(FeedBackActivity.class, new Intent().putExtra("auditId", "M9"));
        waitFor(() -> "陈晨".equals(text(feedback, R.id.tv_manage_name)));
        assertEquals("招聘审批意见", text(feedback, R.id.tv_activity_title));
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.bt_next).getVisibility());
        // The stub carries no resume URL, so viewing the resume shows a toast instead of opening a
        // page.
        click(feedback, R.id.rl_look);
        assertEquals("暂无简历档案", lastToast());
        // An empty opinion is rejected with a toast.
        click(feedback, R.id.bt_next);
        assertEquals("请输入意见内容！", lastToast());

        type(feedback, R.id.et_content, "建议录用");
        // A refused submit leaves the page open. The successful one sends the message id as id and
        // the typed text as remark, then finishes the page.
        server.answer(REMARK, REFUSED);
        click(feedback, R.id.bt_next);
        awaitToast("无权操作");
        assertFalse(feedback.isFinishing());
        server.answer(REMARK, "{\"success\":true,\"states\":1,\"msg\":\"提交成功\"}");
        click(feedback, R.id.bt_next);
        awaitToast("提交成功");
        ApiServer.Request sent = server.lastRequest(REMARK);
        assertEquals("M9", sent.param("id"));
        assertEquals("建议录用", sent.param("remark"));
        assertTrue(feedback.isFinishing());
    }

    /**
     * One choice question (type 1, with two options) and one text question (type 2) are passed in
     * as a Serializable list. Submit is refused until both have answers: the choice arrives
     * through an EVALUATE_OPTION broadcast giving the value and the question index, and the text
     * is typed into its row.
     */
    @Test
    public void interviewEvaluationNeedsEveryAnswer() {
        login();
        AppQuestionListBean choice = new AppQuestionListBean();
        choice.setId("q1");
        choice.setName("沟通能力");
        choice.setType(1);
        choice.setOptions(Arrays.asList("好", "一般"));
        AppQuestionListBean blank = new AppQuestionListBean();
        blank.setId("q2");
        blank.setName("综合意见");
        blank.setType(2);
        ArrayList<AppQuestionListBean> questions = new ArrayList<>(Arrays.asList(choice, blank));
        InterviewEvaluateActivity evaluate = launch(InterviewEvaluateActivity.class,
                new Intent().putExtra("questionList", (Serializable) questions));
        assertEquals("复试评价", text(evaluate, R.id.tv_activity_title));
        click(evaluate, R.id.bt_sure);
        // The first refusal names the text question, even though at that point the choice question
        // has no answer either.
        assertEquals("请填写综合意见", lastToast());
        evaluate.sendBroadcast(new Intent("EVALUATE_OPTION").putExtra("value", "好").putExtra("index", 0));
        waitFor(() -> true);
        ViewGroup options = (ViewGroup) evaluate.findViewById(R.id.ll_evaluate_options);
        // The text answer's EditText is taken as the second child of the last row in
        // ll_evaluate_options, so this step depends on that row layout.
        ViewGroup second = (ViewGroup) options.getChildAt(options.getChildCount() - 1);
        ((EditText) second.getChildAt(1)).setText("沟通顺畅");
        click(evaluate, R.id.bt_sure);
        assertTrue(evaluate.isFinishing());
        // On success the screen broadcasts the answers under the action recruitmentitem. The last
        // such broadcast is read, and its list must hold one value per question, here 2.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent items = null;
        for (Intent i : sent) {
            if ("recruitmentitem".equals(i.getAction())) {
                items = i;
            }
        }
        List<?> values = (List<?>) items.getSerializableExtra("RecruitItems");
        assertEquals(2, values.size());
    }
}
