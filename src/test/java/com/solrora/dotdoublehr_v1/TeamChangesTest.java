/*
 * Robolectric tests drive the subordinate-management screens against a scripted ApiServer and
 * check the parameters each submit sends. The list screen builds one MarkFragment page per tag in
 * the list reply, and tapping a row opens a change screen. Child screens are not reached by real
 * navigation: a test reads the Intent the parent started, launches the child with it, then hands
 * the child's result back through giveResult or receiveResult. Each server answer is registered
 * before the launch or click that fires its request, because the screens fetch on creation or on
 * tap. Approval flows end in the dialog that confirmApproval accepts, after which the screens
 * finish.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.WagesChangeActivity;
import com.solrora.dotdoublehr_v1.activity.AddWageChangeActivity;
import com.solrora.dotdoublehr_v1.activity.ChangeTeamActivity;
import com.solrora.dotdoublehr_v1.activity.ChoosePostActivity;
import com.solrora.dotdoublehr_v1.activity.ForwardAppalActivity;
import com.solrora.dotdoublehr_v1.activity.LowerManagamentActivity;
import com.solrora.dotdoublehr_v1.activity.MarkActivity;
import com.solrora.dotdoublehr_v1.activity.PostChangeActivity;
import com.solrora.dotdoublehr_v1.activity.RetireActivity;
import com.solrora.dotdoublehr_v1.activity.WagesChangeActivity1;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.fragment.MarkFragment;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** Browsing subordinates by task, post, wage and score changes, dismissal, business unit. */
public class TeamChangesTest extends AppTestBase {

    static final String LIST = "/app/member/employee/information/list_v2.do";
    static final String FORWARDERS = "/app/member/employee/audit/get_audit_employee.do";
    /**
     * OK and REFUSED are the shared success and failure replies. REFUSED has success false and
     * states 0, and tests expect its msg text back as a toast while the screen stays open.
     */
    static final String OK = "{\"success\":true,\"states\":1,\"msg\":\"操作成功\"}";
    static final String REFUSED = "{\"success\":false,\"states\":0,\"msg\":\"无权操作\"}";

    /**
     * Five tags give five pages. The same reply answers every tab's request, so each page lists
     * both employees. Only the BIZ_ENTITY tag has non-empty params ("p1"), which the first test
     * expects back as the params query. The first employee has a postId and dismissStatus 0; the
     * second has no postId and dismissStatus 1.
     */
    static final String STAFF = "{\"success\":true,\"states\":1,\"msg\":\"\",\"appResult\":{\"scoreType\":\"month\","
            + "\"tagList\":[{\"title\":\"人事变更\",\"type\":\"personnel\",\"params\":\"\"},"
            + "{\"title\":\"薪资变更\",\"type\":\"salary\",\"params\":\"\"},"
            + "{\"title\":\"评分\",\"type\":\"score\",\"params\":\"\"},"
            + "{\"title\":\"辞退\",\"type\":\"dismiss\",\"params\":\"\"},"
            + "{\"title\":\"经营体\",\"type\":\"BIZ_ENTITY\",\"params\":\"p1\"}],"
            + "\"appEmployeeList\":[{\"id\":21,\"employeeSn\":\"E2001\",\"name\":\"王芳\",\"departmentName\":\"生产部\","
            + "\"postId\":\"31\",\"postName\":\"操作工\",\"salaryStr\":\"3500\",\"dismissStatus\":0,\"title\":\"一组\"},"
            + "{\"id\":22,\"employeeSn\":\"E2002\",\"name\":\"赵强\",\"departmentName\":\"质检部\",\"postName\":\"质检员\","
            + "\"salaryStr\":\"4200\",\"dismissStatus\":1,\"title\":\"二组\"}],"
            + "\"employeeScoreList\":[{\"employeeId\":\"21\",\"name\":\"王芳\",\"score\":\"\",\"scoreDate\":\"\"}]}}";

    /**
     * Holds a single forwarder whose sn is E0901. forwardTo picks row 0, so E0901 becomes the
     * employeeSn of every forwarded submit.
     */
    static final String PEOPLE = "{\"success\":true,\"states\":1,\"msg\":\"\",\"appEmployeeInfos\":["
            + "{\"sn\":\"E0901\",\"name\":\"李华\",\"departmentName\":\"生产部\"}]}";

    // ---- helpers ----

    static List<MarkFragment> pages(FragmentActivity activity) {
        // Keeps the fragment manager's order. Tests rely on index 0 being the personnel page and
        // index 4 the business-unit page, which matches the tag order in STAFF.
        List<MarkFragment> list = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarkFragment) {
                list.add((MarkFragment) f);
            }
        }
        return list;
    }

    static ListView list(MarkFragment page) {
        // getView is only usable once the page's view exists, which is why callers first wait for
        // pages(...).size() to reach 5.
        return (ListView) page.getView().findViewById(R.id.ls_xiaji);
    }

    /** Taps the row at index (past the pull header). */
    static void clickRow(ListView list, int index) {
        // Adds the header count because the adapter positions include the pull header. With one
        // header, index 0 becomes position 1, and that position is also passed as the row id.
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(null, position, position);
        // The condition holds at once, so this call only serves as a settle step after the click,
        // before the caller asserts.
        waitFor(() -> true);
    }

    static int rows(ListView list) {
        // Counts data rows only. For example, an adapter of 4 with one header and one footer gives
        // 2. A list with no adapter yet yields 0 instead of throwing, so it can be polled before
        // loading ends.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The next screen the activity started, checked for its class. */
    static Intent started(Activity activity, Class<?> type) {
        // Fails if no activity was started or if a different class was started, so each later read
        // of extras applies to the expected screen.
        Intent next = nextStarted(activity);
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Hands the result the child set back to the parent that started it with this intent. */
    static void giveResult(Activity parent, Intent startedIntent, Activity child) {
        // The child must already have finished after setting its result. The parent then receives
        // the child's result code and data for the same Intent that launched it, as
        // onActivityResult would.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(startedIntent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }

    /** Picks the forwarder of ForwardAppalActivity and sends; the stand-in answers path. */
    ForwardAppalActivity forwardTo(Intent intent, String path) {
        // The forwarder list loads when the screen is created, so PEOPLE is answered before
        // launch. The caller must have answered path already, because the send fires that request.
        server.answer(FORWARDERS, PEOPLE);
        ForwardAppalActivity forward = launch(ForwardAppalActivity.class, intent);
        ListView staff = (ListView) forward.findViewById(R.id.lv_staff);
        waitFor(() -> rows(staff) == 1);
        assertEquals("2", server.lastRequest(FORWARDERS).param("type"));
        clickRow(staff, 0);
        click(forward, R.id.bt_send);
        awaitRequest(path);
        return forward;
    }

    /** Confirms the "submitted" dialog that DialogUtils.showApproval shows. */
    static void confirmApproval() {
        // Waits for the custom title view as well as the dialog itself, since the dialog's content
        // may not be in place as soon as it exists.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_title) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的申请已提交，请耐心等待！", text(dialog.getWindow().findViewById(R.id.tv_title)));
        dialog.getWindow().findViewById(R.id.sure).performClick();
        waitFor(() -> true);
    }

    // ---- tests ----

    @Test
    public void tabsPerTaskListTheStaffAndOpenTheTask() {
        // STAFF answers every tab's list request, so it is registered before the screen starts
        // fetching.
        server.answer(LIST, STAFF);
        login();
        LowerManagamentActivity activity = launch(LowerManagamentActivity.class);
        // Waits for both conditions: the pages exist and the first page has loaded its two
        // employees.
        waitFor(() -> pages(activity).size() == 5 && rows(list(pages(activity).get(0))) == 2);

        assertEquals("下级管理", text(activity, R.id.tv_activity_title));
        // The tab strip is the first child of the lay container, with one radio button per tag.
        RadioGroup tabs = (RadioGroup) ((ViewGroup) activity.findViewById(R.id.lay)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertEquals("人事变更", text(tabs.getChildAt(0)));
        assertEquals("经营体", text(tabs.getChildAt(4)));
        List<String> types = new ArrayList<>();
        // Records typeStr:params for every list call. Empty params come out as "personnel:", while
        // the business-unit tab gives "BIZ_ENTITY:p1".
        for (ApiServer.Request r : server.requests(LIST)) {
            types.add(r.param("typeStr") + ":" + r.param("params"));
        }
        assertTrue(types.toString(), types.contains("personnel:"));
        assertTrue(types.toString(), types.contains("BIZ_ENTITY:p1"));
        assertEquals("demo-access-token-0001", server.lastRequest(LIST).param("access_token"));

        // Row 0 is the first employee in STAFF, and each extra checked below comes from one of
        // that row's fields.
        clickRow(list(pages(activity).get(0)), 0);
        Intent next = started(activity, PostChangeActivity.class);
        assertEquals("21", next.getStringExtra("id"));
        assertEquals("操作工", next.getStringExtra("post"));
        assertEquals("生产部", next.getStringExtra("department"));
        assertEquals("31", next.getStringExtra("postId"));
        assertEquals("E2001", next.getStringExtra("employeeSnStr"));
    }

    @Test
    public void newDepartmentAndPostGoForApprovalWithTheReason() {
        login();
        Intent intent = new Intent().putExtra("id", "21").putExtra("post", "操作工").putExtra("department", "生产部")
                .putExtra("postId", "31").putExtra("employeeSnStr", "E2001");
        PostChangeActivity change = launch(PostChangeActivity.class, intent);
        assertEquals("人事变更", text(change, R.id.tv_activity_title));
        assertEquals("生产部", text(change, R.id.tv_situation));
        assertEquals("操作工", text(change, R.id.tv_oldPost));

        // Answered before the tap because the department picker (flag 8) loads this list when it
        // opens.
        server.answer("/app/member/employee/common/department_list.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appDepartmentList\":[{\"departmentId\":\"41\",\"name\":\"装配部\"}]}");
        click(change, R.id.ll_newdepartment);
        Intent toDepartments = started(change, ChoosePostActivity.class);
        assertEquals(8, toDepartments.getIntExtra("flag", 0));
        ChoosePostActivity departments = launch(ChoosePostActivity.class, toDepartments);
        ListView dl = (ListView) departments.findViewById(R.id.lv_search);
        waitFor(() -> rows(dl) == 1);
        clickRow(dl, 0);
        giveResult(change, toDepartments, departments);
        assertEquals("装配部", text(change, R.id.tv_newdepartment));

        // The post list is queried with the chosen department's id, 41. Choosing a post therefore
        // depends on choosing the department first, as the next test's toast shows.
        server.answer("/app/member/employee/company_post/list_v2.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appPosts\":[{\"id\":52,\"name\":\"装配组长\"}]}");
        click(change, R.id.ll_xingangwei);
        Intent toPosts = started(change, ChoosePostActivity.class);
        ChoosePostActivity posts = launch(ChoosePostActivity.class, toPosts);
        ListView pl = (ListView) posts.findViewById(R.id.lv_search);
        waitFor(() -> rows(pl) == 1);
        assertEquals("41", server.lastRequest("/app/member/employee/company_post/list_v2.do").param("departmentId"));
        clickRow(pl, 0);
        giveResult(change, toPosts, posts);
        assertEquals("装配组长", text(change, R.id.tv_newPost));

        type(change, R.id.et_biangengyuanyin, "调往装配线");
        click(change, R.id.bt_complete);
        Intent toForward = started(change, ForwardAppalActivity.class);
        assertEquals(7, toForward.getIntExtra("flag", 0));

        // Flag 7 routes the forward to plan_create. There planId is the chosen post's id 52,
        // employeeSn is the forwarder's E0901, and the forwarders query carries the changed
        // employee's own E2001.
        ForwardAppalActivity forward = forwardTo(toForward, "/app/member/employee/information/plan_create.do");
        ApiServer.Request sent = server.lastRequest("/app/member/employee/information/plan_create.do");
        assertEquals("52", sent.param("planId"));
        assertEquals("21", sent.param("employeeId"));
        assertEquals("E0901", sent.param("employeeSn"));
        assertEquals("调往装配线", sent.param("reason"));
        assertEquals("E2001", server.lastRequest(FORWARDERS).param("employeeSn"));
        confirmApproval();
        // A successful forward finishes both the forward screen and the change screen that started
        // it.
        assertTrue(forward.isFinishing());
        assertTrue(change.isFinishing());
    }

    @Test
    public void postChangeChecksItsFieldsAndForwardShowsTheRefusal() {
        login();
        // Launched without postId or employeeSnStr, since only the field checks are exercised
        // here.
        PostChangeActivity change = launch(PostChangeActivity.class,
                new Intent().putExtra("id", "21").putExtra("post", "操作工").putExtra("department", "生产部"));
        // Both checks show a toast and start nothing: submit needs a new department, and the post
        // picker needs one too.
        click(change, R.id.bt_complete);
        assertEquals("请选择新部门", lastToast());
        click(change, R.id.ll_xingangwei);
        assertEquals("请先选择新部门", lastToast());

        // Builds by hand the same kind of flag-7 Intent that PostChangeActivity produces, so the
        // forward screen can be tested on its own.
        Intent toForward = new Intent().putExtra("employeeId", "21").putExtra("categoryId", "52")
                .putExtra("reason", "r").putExtra("type", 2).putExtra("flag", 7);
        server.answer(FORWARDERS, PEOPLE);
        ForwardAppalActivity forward = launch(ForwardAppalActivity.class, toForward);
        waitFor(() -> rows((ListView) forward.findViewById(R.id.lv_staff)) == 1);
        // Sending before a forwarder is picked only shows the toast and sends no request.
        click(forward, R.id.bt_send);
        assertEquals("请选择转发人", lastToast());
        server.answer("/app/member/employee/information/plan_create.do", REFUSED);
        clickRow((ListView) forward.findViewById(R.id.lv_staff), 0);
        click(forward, R.id.bt_send);
        awaitRequest("/app/member/employee/information/plan_create.do");
        awaitToast("无权操作");
        assertFalse(forward.isFinishing());
    }

    /**
     * The first category is the default, so the screen starts in grade-change mode (type
     * salary_grade). The non-default second one switches to itemised changes (type salary_award).
     */
    static final String FORM = "{\"success\":true,\"states\":1,\"msg\":\"\",\"appCategories\":["
            + "{\"categoryId\":61,\"categoryName\":\"工资等级\",\"isDefault\":true},"
            + "{\"categoryId\":62,\"categoryName\":\"综合变更\",\"isDefault\":false}]}";
    static final String SALARY_CREATE = "/app/member/employee/information/salary_create_v2.do";

    @Test
    public void newWageGradeGoesForApproval() {
        server.answer("/app/member/employee/information/salary_form.do", FORM);
        login();
        WagesChangeActivity1 wages = launch(WagesChangeActivity1.class,
                new Intent().putExtra("id", "21").putExtra("salary", "3500").putExtra("employeeSnStr", "E2001"));
        awaitRequest("/app/member/employee/information/salary_form.do");
        assertEquals("薪资变更", text(wages, R.id.tv_activity_title));
        // The salary extra "3500" is shown with two decimals and a unit, while the chosen grade
        // amount further down keeps its raw "4000".
        assertEquals("3500.00元", text(wages, R.id.tv_label3));

        server.answer("/app/member/employee/information/salary_grade_list.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appSalaryGradeList\":[{\"id\":7,\"grade\":\"B2\",\"amountStr\":\"4000\"}]}");
        click(wages, R.id.ll_choose3);
        Intent toGrades = started(wages, ChoosePostActivity.class);
        ChoosePostActivity grades = launch(ChoosePostActivity.class, toGrades);
        ListView gl = (ListView) grades.findViewById(R.id.lv_search);
        waitFor(() -> rows(gl) == 1);
        clickRow(gl, 0);
        giveResult(wages, toGrades, grades);
        assertEquals("4000元", text(wages, R.id.tv_label5));

        type(wages, R.id.et_biangengyuanyin, "技能提升");
        click(wages, R.id.bt_complete);
        Intent toForward = started(wages, ForwardAppalActivity.class);
        // Grade changes forward with flag 8, and itemised changes with flag 9.
        assertEquals(8, toForward.getIntExtra("flag", 0));

        // On this page only the forward screen sends the create request; the reply's check id is
        // not used further.
        server.answer(SALARY_CREATE, "{\"success\":true,\"states\":1,\"msg\":\"\",\"appSalaryChangeCheck\":{\"id\":\"99\"}}");
        forwardTo(toForward, SALARY_CREATE);
        ApiServer.Request sent = server.lastRequest(SALARY_CREATE);
        assertEquals("21", sent.param("employeeId"));
        assertEquals("7", sent.param("newGradeId"));
        assertEquals("salary_grade", sent.param("type"));
        assertEquals("技能提升", sent.param("reason"));
        assertEquals("E0901", sent.param("employeeSn"));
        confirmApproval();
        assertTrue(wages.isFinishing());
    }

    @Test
    public void comprehensiveWageChangeSendsTheAddedItems() {
        server.answer("/app/member/employee/information/salary_form.do", FORM);
        login();
        WagesChangeActivity1 wages = launch(WagesChangeActivity1.class, new Intent().putExtra("id", "21"));
        // With no grade chosen in the default mode, submit stops at a toast.
        click(wages, R.id.bt_complete);
        assertEquals("请选择新等级", lastToast());

        click(wages, R.id.ll_choose1);
        // Polls because the type picker may be started only after the tap has been handled.
        waitFor(() -> shadowOf(wages).peekNextStartedActivity() != null);
        Intent toType = started(wages, WheeHolidayTypeActiviy.class);
        assertEquals(5, toType.getIntExtra("type", 0));
        // Simulates the picker's answer: category 62, non-default, at position 1. This moves the
        // screen into itemised mode, where submit needs at least one added item.
        shadowOf(wages).receiveResult(toType, Activity.RESULT_OK, new Intent().putExtra("seletedItem", "综合变更")
                .putExtra("categoryId", "62").putExtra("isDefault", false).putExtra("position1", 1));
        waitFor(() -> true);
        assertEquals("综合变更", text(wages, R.id.tv_change_type));
        click(wages, R.id.bt_complete);
        assertEquals("请先添加项目", lastToast());

        click(wages, R.id.ll_add_change);
        // AddWageChangeActivity is launched with the exact Intent the wage screen started, so its
        // finish feeds a result back to that screen.
        AddWageChangeActivity add = launch(
                AddWageChangeActivity.class,
                started(wages, AddWageChangeActivity.class));
        add.findViewById(R.id.bt_complete).performClick();
        assertEquals("请输入项目名称", lastToast());
        type(add, R.id.et_project_name, "岗位津贴");
        add.findViewById(R.id.bt_complete).performClick();
        assertEquals("请输入项目金额", lastToast());
        type(add, R.id.et_amount, "300");
        add.findViewById(R.id.bt_complete).performClick();
        waitFor(() -> true);
        assertTrue(add.isFinishing());
        // The single added item appears as one child row in the itemised list.
        assertEquals(1, ((LinearLayout) wages.findViewById(R.id.ll_comprehensive)).getChildCount());

        type(wages, R.id.et_biangengyuanyin, "加津贴");
        click(wages, R.id.bt_complete);
        Intent toForward = started(wages, ForwardAppalActivity.class);
        assertEquals(9, toForward.getIntExtra("flag", 0));
        server.answer(SALARY_CREATE, REFUSED);
        forwardTo(toForward, SALARY_CREATE);
        ApiServer.Request sent = server.lastRequest(SALARY_CREATE);
        assertEquals("salary_award", sent.param("type"));
        // Each item is sent as a parameter keyed items['name'] whose value is its amount.
        assertEquals("300", sent.param("items['岗位津贴']"));
        awaitToast("无权操作");
    }

    @Test
    public void oldWageChangePageCreatesAndSendsTheChangeItself() {
        server.answer("/app/member/employee/information/salary_form.do", FORM);
        login();
        WagesChangeActivity old = launch(WagesChangeActivity.class,
                new Intent().putExtra("id", "21").putExtra("salary", "3500"));
        awaitRequest("/app/member/employee/information/salary_form.do");
        assertEquals("3500.00元", text(old, R.id.tv_label3));
        click(old, R.id.bt_complete);
        assertEquals("请选择新等级", lastToast());
        click(old, R.id.ll_choose3);
        Intent toGrades = started(old, ChoosePostActivity.class);
        // Fakes the grade picker's result directly with id and value extras instead of launching
        // the picker.
        shadowOf(old).receiveResult(toGrades, Activity.RESULT_OK, new Intent().putExtra("id", "7").putExtra("value", "4000"));
        type(old, R.id.et_biangengyuanyin, "技能提升");
        server.answer(SALARY_CREATE, "{\"success\":true,\"states\":1,\"msg\":\"\",\"appSalaryChangeCheck\":{\"id\":\"99\"}}");
        click(old, R.id.bt_complete);
        ApiServer.Request sent = awaitRequest(SALARY_CREATE);
        assertEquals("7", sent.param("newGradeId"));
        assertEquals("salary_grade", sent.param("type"));
        ApiServer.Request approval = awaitRequest("/app/member/employee/information/approval.do");
        assertEquals("99", approval.param("checkId"));
        assertEquals("true", approval.param("isToParent"));
        confirmApproval();
        assertTrue(old.isFinishing());
    }

    static final String SCORE_VIEW = "/app/member/employee/information/score_view.do";
    static final String SCORE_SUBMIT = "/app/member/employee/information/score_submit.do";

    MarkActivity openScore() {
        // Both items arrive with score -1 and an empty input, so the tests must fill every item.
        server.answer(SCORE_VIEW, "{\"success\":true,\"states\":1,\"msg\":\"\",\"appScoreList\":{\"appScores\":["
                + "{\"name\":\"质量\",\"score\":-1},{\"name\":\"纪律\",\"score\":-1}]}}");
        login();
        MarkActivity mark = launch(MarkActivity.class, new Intent().putExtra("id", "21").putExtra("name", "王芳")
                .putExtra("scoreType", "month").putExtra("scoreMonth", "202503").putExtra("scoreYear", "2025")
                .putExtra("scoreQuarter", "1"));
        LinearLayout items = (LinearLayout) mark.findViewById(R.id.ll_mark);
        // One child row is added per scored item, so two rows mean the reply has been applied.
        waitFor(() -> items.getChildCount() == 2);
        return mark;
    }

    /**
     * Writes the value into the score field of the given item row. The running total is updated
     * from these fields.
     */
    static void score(MarkActivity mark, int item, String value) {
        LinearLayout items = (LinearLayout) mark.findViewById(R.id.ll_mark);
        ((EditText) items.getChildAt(item).findViewById(R.id.et_score)).setText(value);
    }

    @Test
    public void scoresPerItemAreSubmittedForTheMonth() {
        MarkActivity mark = openScore();
        ApiServer.Request view = server.lastRequest(SCORE_VIEW);
        assertEquals("21", view.param("empId"));
        assertEquals("2025", view.param("year"));
        assertEquals("202503", view.param("month"));
        assertEquals("王芳", text(mark, R.id.tv_beipingren));

        score(mark, 0, "8");
        score(mark, 1, "9");
        waitFor(() -> true);
        // The total is the sum of the item scores: 8 + 9 = 17.
        assertEquals("17", text(mark, R.id.tv_score));
        server.answer(SCORE_SUBMIT, "{\"success\":true,\"states\":1,\"msg\":\"评分成功\"}");
        click(mark, R.id.bt_complete);
        ApiServer.Request sent = awaitRequest(SCORE_SUBMIT);
        assertEquals("21", sent.param("empId"));
        assertEquals("202503", sent.param("month"));
        assertEquals("2025", sent.param("year"));
        assertTrue(sent.param("valuesJson"), sent.param("valuesJson").contains("\"name\":\"质量\""));
        assertTrue(sent.param("valuesJson"), sent.param("valuesJson").contains("\"value\":9"));
        awaitToast("评分成功");
        assertTrue(mark.isFinishing());
    }

    @Test
    public void quarterScoresOfARowWithoutAMonthAreSubmitted() {
        server.answer(SCORE_VIEW, "{\"success\":true,\"states\":1,\"msg\":\"\",\"appScoreList\":{\"appScores\":["
                + "{\"name\":\"质量\",\"score\":-1}]}}");
        login();
        MarkActivity mark = launch(MarkActivity.class, new Intent().putExtra("id", "21").putExtra("name", "王芳")
                .putExtra("scoreType", "quarter").putExtra("scoreYear", "2025").putExtra("scoreQuarter", "1"));
        LinearLayout items = (LinearLayout) mark.findViewById(R.id.ll_mark);
        waitFor(() -> items.getChildCount() == 1);
        score(mark, 0, "8");
        server.answer(SCORE_SUBMIT, "{\"success\":true,\"states\":1,\"msg\":\"评分成功\"}");
        click(mark, R.id.bt_complete);
        ApiServer.Request sent = awaitRequest(SCORE_SUBMIT);
        assertEquals("2025", sent.param("year"));
        assertEquals("1", sent.param("quarter"));
        awaitToast("评分成功");
    }

    @Test
    public void scoresMustBeFilledAndNotNegative() {
        MarkActivity mark = openScore();
        score(mark, 0, "8");
        click(mark, R.id.bt_complete);
        // The first empty item blocks submit with a toast naming that item.
        assertEquals("请给纪律评分", lastToast());
        score(mark, 1, "-2");
        click(mark, R.id.bt_complete);
        // A negative entry is rejected as well. No submit has been sent so far, as the next line
        // checks.
        assertEquals("纪律请输入大于0的整数", lastToast());
        assertEquals(null, server.lastRequest(SCORE_SUBMIT));
        score(mark, 1, "5");
        server.answer(SCORE_SUBMIT, REFUSED);
        click(mark, R.id.bt_complete);
        awaitRequest(SCORE_SUBMIT);
        awaitToast("无权操作");
        // A refused submit leaves the screen open.
        assertFalse(mark.isFinishing());
    }

    static final String DISMISS = "/app/member/employee/information/dismiss_create.do";

    RetireActivity openDismissal() {
        login();
        // type 1 opens the screen for creating a dismissal; type 2, further down, opens an
        // existing one read-only.
        RetireActivity retire = launch(RetireActivity.class,
                new Intent().putExtra("type", 1).putExtra("id", "21").putExtra("name", "王芳"));
        assertEquals("辞退", text(retire, R.id.tv_activity_title));
        assertEquals("王芳", text(retire, R.id.tv_beicituiren));
        return retire;
    }

    static void chooseDismissal(RetireActivity retire, ApiServer server) {
        server.answer("/app/member/employee/option_category/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appCategories\":[{\"optionCategoryId\":5,\"name\":\"严重违纪\"}]}");
        // Tapping the type row first fetches the categories and then opens the wheel picker with
        // type 10, so both waits are needed.
        click(retire, R.id.ll_cituileixing);
        waitFor(() -> server.lastRequest("/app/member/employee/option_category/list.do") != null);
        waitFor(() -> shadowOf(retire).peekNextStartedActivity() != null);
        Intent toType = started(retire, WheeHolidayTypeActiviy.class);
        assertEquals(10, toType.getIntExtra("type", 0));
        shadowOf(retire).receiveResult(toType, Activity.RESULT_OK,
                new Intent().putExtra("seletedItem", "严重违纪").putExtra("categoryId", "5").putExtra("position1", 0));
        // The dismissal date reaches the screen through the SetLeave broadcast, not through an
        // activity result.
        retire.sendBroadcast(new Intent("SetLeave").putExtra("seletedItem", "2025-03-10"));
        waitFor(() -> true);
    }

    @Test
    public void dismissalWithTypeDateAndReasonGoesToTheSuperior() {
        RetireActivity retire = openDismissal();
        chooseDismissal(retire, server);
        assertEquals("严重违纪", text(retire, R.id.tv_cituileixing));
        assertEquals("2025-03-10", text(retire, R.id.tv_resignationDate));
        type(retire, R.id.et_cituiyuanyin, "多次旷工");
        // This button sends with isToParent true; the other submit button sends false.
        click(retire, R.id.bt_fashangji);
        ApiServer.Request sent = awaitRequest(DISMISS);
        assertEquals("21", sent.param("employeeId"));
        assertEquals("5", sent.param("categoryId"));
        assertEquals("多次旷工", sent.param("reason"));
        assertEquals("true", sent.param("isToParent"));
        assertEquals("2025-03-10", sent.param("resignationDate"));
        confirmApproval();
        assertTrue(retire.isFinishing());
    }

    @Test
    public void dismissalChecksItsFieldsUploadsPhotosAndShowsAnExistingOne() throws Exception {
        RetireActivity retire = openDismissal();
        // Checks run in order: first the dismissal type, then the reason.
        click(retire, R.id.bt_farenshi);
        assertEquals("请选择辞退类型", lastToast());
        chooseDismissal(retire, server);
        click(retire, R.id.bt_farenshi);
        assertEquals("请输入辞退原因", lastToast());

        java.io.File photo = java.io.File.createTempFile("dismiss", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // Attaches the 3-byte temp file through the ADD_MATERIAL_ACTIVE broadcast. Submit then
        // uploads it first and passes the returned urls.id as imageTempId.
        retire.sendBroadcast(new Intent("ADD_MATERIAL_ACTIVE").putExtra("FLAG", "IMGPATH").putExtra("IMGPATH", photo.getPath()));
        waitFor(() -> true);
        server.answer("/app/common/upload_temp_images.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"urls\":{\"id\":\"88\"}}");
        server.answer(DISMISS, REFUSED);
        type(retire, R.id.et_cituiyuanyin, "多次旷工");
        click(retire, R.id.bt_farenshi);
        ApiServer.Request upload = awaitRequest("/app/common/upload_temp_images.do");
        assertEquals(1, upload.files.size());
        ApiServer.Request sent = awaitRequest(DISMISS);
        assertEquals("88", sent.param("imageTempId"));
        assertEquals("false", sent.param("isToParent"));
        awaitToast("无权操作");

        server.answer("/app/member/employee/information/dismiss_view.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appInfoCheck\":{\"category\":\"严重违纪\",\"reason\":\"多次旷工\",\"resignationDate\":\"2025-03-10\"}}");
        // In view mode the screen fetches the dismissal of employee 22 and shows its reason in a
        // disabled field.
        RetireActivity view = launch(RetireActivity.class,
                new Intent().putExtra("type", 2).putExtra("id", "22").putExtra("name", "赵强"));
        awaitRequest("/app/member/employee/information/dismiss_view.do");
        assertEquals("22", server.lastRequest("/app/member/employee/information/dismiss_view.do").param("employeeId"));
        assertEquals("待辞退", text(view, R.id.bt_daicitui));
        assertEquals("多次旷工", text(view, R.id.et_cituiyuanyin));
        assertFalse(view.findViewById(R.id.et_cituiyuanyin).isEnabled());
    }

    static final String BIZ_LIST = "/app/member/employee/option_category/list.do";
    static final String BIZ_UPDATE = "/app/member/employee/information/update_biz_entity.do";

    /** Opens the business-unit picker and submits its second option. */
    static void pickSecondUnit(ChangeTeamActivity team) {
        // Tapping the content row fetches the options and opens a dialog holding a NumberPicker.
        // Value 1 selects the second of the two options answered for BIZ_LIST.
        team.findViewById(R.id.ll_content).performClick();
        waitFor(() -> wheel(ShadowDialog.getLatestDialog()) != null);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheel(ShadowDialog.getLatestDialog()).setValue(1);
        clickText(root, team.getString(R.string.sure));
        waitFor(() -> true);
    }

    /** The picker wheel of a showing dialog, or null. */
    static NumberPicker wheel(Dialog dialog) {
        // Returns null while no dialog is showing, so waitFor keeps polling until the picker is
        // up.
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView());
    }

    static NumberPicker find(View v) {
        // Walks the views depth-first and returns the first NumberPicker found in pre-order, or
        // null if there is none.
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void selectedStaffMoveToTheChosenBusinessUnit() {
        server.answer(LIST, STAFF);
        login();
        LowerManagamentActivity lower = launch(LowerManagamentActivity.class);
        waitFor(() -> pages(lower).size() == 5 && rows(list(pages(lower).get(4))) == 2);
        MarkFragment biz = pages(lower).get(4);
        // Only the business-unit page shows the bottom bar used for batch changes.
        assertEquals(View.VISIBLE, biz.getView().findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("批量/修改经营体", text(biz.getView().findViewById(R.id.tv_fill)));
        // Resets NoDoubleClickUtils' last-click time before each of the back-to-back taps, so
        // neither tap is dropped as a repeat.
        NoDoubleClickUtils.initLastClickTime();
        biz.getView().findViewById(R.id.ll_select_all).performClick();
        NoDoubleClickUtils.initLastClickTime();
        biz.getView().findViewById(R.id.ll_sure).performClick();
        Intent toTeam = started(lower, ChangeTeamActivity.class);
        // With all rows selected, the employee ids are joined with commas in list order.
        assertEquals("21,22", toTeam.getStringExtra("ids"));

        server.answer(BIZ_LIST, "{\"success\":true,\"states\":1,\"msg\":\"\",\"appCategories\":["
                + "{\"optionCategoryId\":1,\"name\":\"一组\"},{\"optionCategoryId\":2,\"name\":\"二组\"}]}");
        server.answer(BIZ_UPDATE, OK);
        ChangeTeamActivity team = launch(ChangeTeamActivity.class, toTeam);
        assertEquals("修改经营体", text(team, R.id.tv_activity_title));
        pickSecondUnit(team);
        // The option query asks for categories of type businessEntity for the company.
        assertEquals("900001", server.lastRequest(BIZ_LIST).param("companyId"));
        assertEquals("businessEntity", server.lastRequest(BIZ_LIST).param("categoryType"));
        assertEquals("二组", text(team, R.id.tv_content));

        team.findViewById(R.id.bt_sure).performClick();
        ApiServer.Request sent = awaitRequest(BIZ_UPDATE);
        assertEquals("21,22", sent.param("employeeId"));
        // The unit is sent by its name, not its optionCategoryId.
        assertEquals("二组", sent.param("businessEntity"));
        waitFor(team::isFinishing);
    }

    @Test
    public void businessUnitNeedsAChoiceAndShowsTheRefusal() {
        server.answer(LIST, STAFF);
        login();
        LowerManagamentActivity lower = launch(LowerManagamentActivity.class);
        waitFor(() -> pages(lower).size() == 5 && rows(list(pages(lower).get(4))) == 2);
        MarkFragment biz = pages(lower).get(4);
        NoDoubleClickUtils.initLastClickTime();
        biz.getView().findViewById(R.id.ll_sure).performClick();
        // Confirming with no employee selected only shows a toast.
        assertEquals("请选择下级员工", lastToast());
        // Tapping row 1 selects only the second employee, so ids becomes just "22".
        clickRow(list(biz), 1);
        NoDoubleClickUtils.initLastClickTime();
        biz.getView().findViewById(R.id.ll_sure).performClick();
        assertEquals("22", started(lower, ChangeTeamActivity.class).getStringExtra("ids"));

        ChangeTeamActivity team = launch(ChangeTeamActivity.class, new Intent().putExtra("ids", "22"));
        team.findViewById(R.id.bt_sure).performClick();
        // Confirming before a unit is chosen stops at a toast, and a refused update leaves the
        // screen open.
        assertEquals("请选择经营体", lastToast());
        server.answer(BIZ_LIST, "{\"success\":true,\"states\":1,\"msg\":\"\",\"appCategories\":["
                + "{\"optionCategoryId\":1,\"name\":\"一组\"},{\"optionCategoryId\":2,\"name\":\"二组\"}]}");
        server.answer(BIZ_UPDATE, REFUSED);
        pickSecondUnit(team);
        team.findViewById(R.id.bt_sure).performClick();
        awaitRequest(BIZ_UPDATE);
        awaitToast("无权操作");
        assertFalse(team.isFinishing());
    }
}
