/*
 * Robolectric tests of the Mine tab and the wage pages behind it, each run against stubbed
 * endpoint replies: the tab pager, the wage-password gate, the wage list, one month's slip with
 * its confirm and objection actions, and the reward list. Detail screens are reached by taking the
 * intent the previous screen started and launching it, or, in slip, by building the intent the
 * list would send. SALARY_LIST and salaryInfo supply the reply bodies, and clickRow finds a list
 * row by the text it shows.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.RewardDetailActivity;
import com.solrora.dotdoublehr_v1.activity.SubmitObjectionActivity;
import com.solrora.dotdoublehr_v1.activity.TreatmentListActivity;
import com.solrora.dotdoublehr_v1.activity.WagesDetailActivity;
import com.solrora.dotdoublehr_v1.fragment.MineFragment;
import com.solrora.dotdoublehr_v1.fragment.MyMessageFragment;
import com.solrora.dotdoublehr_v1.fragment.WagesFragment;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The Mine tab, the wages behind the wage password, wage slips and rewards. */
public class WagesTest extends AppTestBase {

    /**
     * Two months, newest first, with monthSalaryId 31 and 30 and needCheck false on both. One test
     * turns the older month's needCheck to true by replacing the exact text
     * "amount":6000,"needCheck":false, so any edit to that text makes the replacement do nothing.
     */
    static final String SALARY_LIST = "{\"success\":true,\"states\":1,\"msg\":\"\",\"appMonthSalarys\":["
            + "{\"monthSalaryId\":31,\"month\":\"2025-02\",\"amountStr\":\"6,200.00\",\"amount\":6200,\"needCheck\":false},"
            + "{\"monthSalaryId\":30,\"month\":\"2025-01\",\"amountStr\":\"6,000.00\",\"amount\":6000,\"needCheck\":false}]}";

    /**
     * unconfirm and handled fill checkInfo, which sets the slip's buttons. As the tests trace it:
     * (true, 0) gives confirm and objection, (true, 2) gives a view-result button whose dialog
     * title is handleResult, (false, 0) gives a disabled confirmed button with the second button
     * hidden, and (false, 1) gives call and in-progress.
     */
    static String salaryInfo(boolean unconfirm, int handled) {
        return "{\"success\":true,\"states\":1,\"msg\":\"\",\"appSalaryInfo\":{\"tel\":\"0571-8888\","
                + "\"checkInfo\":{\"unconfirm\":" + unconfirm + ",\"handled\":" + handled + ",\"handleResult\":\"已补发\"},"
                + "\"data\":[{\"name\":\"基本工资\",\"value\":\"5000\"},{\"name\":\"实发\",\"value\":\"6200\"}]}}";
    }

    /**
     * Waits for the index request so the main page has loaded, then taps the third radio button.
     * The Mine fragment is read from the fragement_three container after a waitFor step.
     */
    private MineFragment openMine() {
        MainActivity main = loginToMain();
        awaitRequest("/app/member/index.do");
        main.findViewById(R.id.main_radio_three).performClick();
        waitFor(() -> true);
        return (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragement_three);
    }

    /** Taps the list row that shows this text, as a finger does (onItemClick with the row's position). */
    static void clickRow(ListView list, String label) {
        // Waits until a row with the label exists, because the list fills asynchronously. It then
        // builds that row's view and passes it, its position and its id to performItemClick, so
        // the list's item listener gets the same arguments a real tap would give.
        waitFor(() -> position(list, label) >= 0);
        int position = position(list, label);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Whether a dialog on screen shows this text. */
    static boolean dialogShows(String label) {
        // The isShowing filter skips dialogs that were shown earlier and are no longer on screen.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && findText(d.getWindow().getDecorView(), label) != null);
    }

    /**
     * The Mine tab has five tabs; tapping a label moves the pager to that tab's index, counted
     * from 0, so wages is item 3 and records is item 2.
     */
    @Test
    public void theMineTabShowsTheFivePagesAndSwitchesBetweenThem() {
        MineFragment mine = openMine();
        View root = mine.getView();
        for (String tab : new String[]{"出勤", "数据", "记录", "工资", "福利"}) {
            assertNotNull(tab, findText(root, tab));
        }
        ViewPager pager = root.findViewById(R.id.vp_content);
        assertEquals(5, pager.getAdapter().getCount());
        clickText(root, "工资");
        assertEquals(3, pager.getCurrentItem());
        clickText(root, "记录");
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void theWagePasswordOpensTheWageListAndAMonthsSlip() {
        WagesFragment wages = PersonnelRecordTest.find(openMine(), WagesFragment.class);
        View root = wages.getView();
        // Before verification the wage list is hidden. Typing six digits sends the check with no
        // submit tap; the request carries the password under enSalaryPassword, and the test checks
        // only that it is present. On success the list shows and the verification area hides.
        assertEquals(View.GONE, root.findViewById(R.id.rl_datalist).getVisibility());
        ((EditText) root.findViewById(R.id.passwordInputView)).setText("123456");
        assertNotNull(awaitRequest("/app/member/employee/verify_salary_password.do").param("enSalaryPassword"));
        waitFor(() -> root.findViewById(R.id.rl_datalist).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.ll_yanzheng).getVisibility());

        // Resets the NoDoubleClickUtils click time so this tap is not treated as too close to an
        // earlier click.
        NoDoubleClickUtils.initLastClickTime();
        root.findViewById(R.id.rl_wages).performClick();
        Intent listIntent = nextStarted(wages.getActivity());
        assertEquals(TreatmentListActivity.class.getName(), listIntent.getComponent().getClassName());

        // The list is stubbed before launch because it asks for page 1 as soon as it is created.
        server.answer("/app/member/employee/salary_list.do", SALARY_LIST);
        TreatmentListActivity list = launch(TreatmentListActivity.class, listIntent);
        assertEquals("1", awaitRequest("/app/member/employee/salary_list.do").param("pageNumber"));
        assertEquals("工资列表", text(list, R.id.tv_activity_title));
        ListView lv = list.findViewById(R.id.lv_wages);
        // Tapping the newer month passes its numeric monthSalaryId as the String extra SalaryId,
        // along with the month text.
        clickRow(lv, "2025-02");
        Intent detailIntent = nextStarted(list);
        assertEquals("31", detailIntent.getStringExtra("SalaryId"));
        assertEquals("2025-02", detailIntent.getStringExtra("month"));

        // With unconfirm true and handled 0, the slip asks for data by month and shows confirm and
        // objection.
        server.answer("/app/member/employee/salary_info.do", salaryInfo(true, 0));
        WagesDetailActivity detail = launch(WagesDetailActivity.class, detailIntent);
        assertEquals("2025-02", awaitRequest("/app/member/employee/salary_info.do").param("month"));
        ListView items = detail.findViewById(R.id.lv_wages_detail);
        waitFor(() -> findText(items, "基本工资") != null);
        assertNotNull(findText(items, "5000"));
        assertEquals("确认", text(detail, R.id.bt_sure));
        assertEquals("有异议", text(detail, R.id.bt_refuse));
    }

    /** Opens the 2025-01 slip as the wage list does (after login()). */
    private WagesDetailActivity slip(boolean unconfirm, int handled) {
        // Stubs the reply before launch, then waits for the detail adapter, so callers can read
        // the buttons that the same reply sets. The intent matches what the list sends for the
        // older month.
        server.answer("/app/member/employee/salary_info.do", salaryInfo(unconfirm, handled));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WagesDetailActivity.class)
                .putExtra("SalaryId", "30").putExtra("month", "2025-01");
        WagesDetailActivity detail = launch(WagesDetailActivity.class, intent);
        awaitRequest("/app/member/employee/salary_info.do");
        waitFor(() -> ((ListView) detail.findViewById(R.id.lv_wages_detail)).getAdapter() != null);
        return detail;
    }

    /**
     * A confirm that the server accepts shows a toast and finishes the slip. An objection opens
     * SubmitObjectionActivity, which sends the month and the typed memo and then finishes both
     * itself and the slip behind it.
     */
    @Test
    public void aSlipIsConfirmedOrGetsAnObjection() {
        login();
        WagesDetailActivity detail = slip(true, 0);
        detail.findViewById(R.id.bt_sure).performClick();
        assertEquals("2025-01", awaitRequest("/app/member/employee/salaries/confirm.do").param("month"));
        awaitToast("操作成功");
        assertTrue(detail.isFinishing());

        detail = slip(true, 0);
        detail.findViewById(R.id.bt_refuse).performClick();
        Intent objectionIntent = nextStarted(detail);
        assertEquals(SubmitObjectionActivity.class.getName(), objectionIntent.getComponent().getClassName());
        SubmitObjectionActivity objection = launch(SubmitObjectionActivity.class, objectionIntent);
        ((EditText) objection.findViewById(R.id.et_message)).setText("加班费少算了两小时");
        objection.findViewById(R.id.bt_submit).performClick();
        ApiServer.Request sent = awaitRequest("/app/member/employee/salaries/dissent.do");
        assertEquals("2025-01", sent.param("month"));
        assertEquals("加班费少算了两小时", sent.param("memo"));
        waitFor(objection::isFinishing);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theRewardListOpensAnAwardsDetail() {
        login();
        // Reward rows are keyed by salaryAwardId, which the list passes on and the detail request
        // echoes.
        server.answer("/app/member/employee/salary_award_list.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appMonthAwardSalarys\":[{\"salaryAwardId\":\"77\",\"month\":\"2025-02\",\"name\":\"季度奖\","
                + "\"actualSalary\":\"800\",\"itemNum\":\"2\"}]}");
        server.answer("/app/member/employee/salary_award_info.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"appSalaryAwardInfo\":{\"tel\":\"0571-8888\",\"data\":{\"month\":\"2025-02\",\"totalPayAmount\":\"1000\","
                + "\"taxAmount\":\"\",\"individualIncomeTax\":\"200\",\"actualSalary\":\"800\","
                + "\"items\":{\"安全奖\":\"500\",\"全勤奖\":\"500\"}}}}");
        // The list's type extra chooses its content: type 2 loads rewards from salary_award_list,
        // and type 1 loads wages.
        TreatmentListActivity list = launch(TreatmentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TreatmentListActivity.class).putExtra("type", 2));
        assertEquals("1", awaitRequest("/app/member/employee/salary_award_list.do").param("pageNumber"));
        assertEquals("奖励列表", text(list, R.id.tv_activity_title));
        clickRow(list.findViewById(R.id.lv_wages), "季度奖");
        Intent intent = nextStarted(list);
        assertEquals("77", intent.getStringExtra("salaryAwardId"));

        RewardDetailActivity detail = launch(RewardDetailActivity.class, intent);
        assertEquals("77", awaitRequest("/app/member/employee/salary_award_info.do").param("salaryAwardId"));
        // The detail shows itemNum as a count in parentheses and the amounts with a currency
        // suffix. With taxAmount empty in the stub, rl_value5 is hidden.
        waitFor(() -> "(2件)".equals(text(detail, R.id.tv_value1)));
        assertEquals("1000元", text(detail, R.id.tv_value4));
        assertEquals("800元", text(detail, R.id.tv_value7));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_value5).getVisibility());
    }

    @Test
    public void aWrongWagePasswordKeepsTheWagesHidden() {
        WagesFragment wages = PersonnelRecordTest.find(openMine(), WagesFragment.class);
        server.answer("/app/member/employee/verify_salary_password.do", "{\"success\":false,\"states\":0,\"msg\":\"工资密码错误\"}");
        View root = wages.getView();
        ((EditText) root.findViewById(R.id.passwordInputView)).setText("12345");
        // The waitFor step gives any request the five-digit entry might send a chance to go out;
        // the null check then shows that only a six-digit entry triggers verification.
        waitFor(() -> true);
        assertNull(server.lastRequest("/app/member/employee/verify_salary_password.do"));
        ((EditText) root.findViewById(R.id.passwordInputView)).setText("654321");
        awaitRequest("/app/member/employee/verify_salary_password.do");
        // The failed check shows the server's msg as a toast, leaves the wage list hidden and
        // keeps the verification area shown.
        awaitToast("工资密码错误");
        assertEquals(View.GONE, root.findViewById(R.id.rl_datalist).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_yanzheng).getVisibility());
    }

    /**
     * The older month is stubbed with needCheck true. Tapping the newer month then opens a dialog
     * instead of that month's slip, and the dialog's button opens the older slip, id 30 and its
     * month.
     */
    @Test
    public void aMonthAfterAnUncheckedOneAsksToConfirmThatOneFirst() {
        login();
        server.answer("/app/member/employee/salary_list.do", SALARY_LIST.replace(
                "\"amount\":6000,\"needCheck\":false", "\"amount\":6000,\"needCheck\":true"));
        TreatmentListActivity list = launch(TreatmentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TreatmentListActivity.class).putExtra("type", 1));
        awaitRequest("/app/member/employee/salary_list.do");
        clickRow(list.findViewById(R.id.lv_wages), "2025-02");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("去确认上月工资发放，若有异议请及时处理", text(dialog.findViewById(R.id.tv_message)));
        dialog.findViewById(R.id.rl_sure).performClick();
        waitFor(() -> true);
        Intent intent = nextStarted(list);
        assertEquals("30", intent.getStringExtra("SalaryId"));
        assertEquals("2025-01", intent.getStringExtra("month"));
    }

    @Test
    public void aFailedFirstPageOfWagesDoesNotStopTheNextOne() {
        login();
        // The first page fails and only shows its msg as a toast. Tapping the footer then asks for
        // page 2, not page 1, and the rows from that second reply are shown.
        server.answer("/app/member/employee/salary_list.do", "{\"success\":false,\"states\":0,\"msg\":\"网络繁忙\"}");
        TreatmentListActivity list = launch(TreatmentListActivity.class, intent(TreatmentListActivity.class));
        awaitRequest("/app/member/employee/salary_list.do");
        awaitToast("网络繁忙");
        server.answer("/app/member/employee/salary_list.do", SALARY_LIST);
        AbPullListView lv = list.findViewById(R.id.lv_wages);
        lv.getFooterView().performClick();
        waitFor(() -> server.requests("/app/member/employee/salary_list.do").size() == 2);
        assertEquals("2", server.lastRequest("/app/member/employee/salary_list.do").param("pageNumber"));
        waitFor(() -> position(lv, "2025-02") >= 0);
    }

    @Test
    public void theSlipButtonsFollowTheObjectionStateAndTheServerMayRefuse() {
        login();
        // Each slip call below stubs a new checkInfo and launches a fresh detail screen, so the
        // button states are checked one combination at a time.
        WagesDetailActivity detail = slip(true, 2);
        assertEquals("查看结果", text(detail, R.id.bt_refuse));
        detail.findViewById(R.id.bt_refuse).performClick();
        assertEquals("已补发", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)));

        detail = slip(false, 0);
        assertEquals("已确认", text(detail, R.id.bt_sure));
        assertFalse(detail.findViewById(R.id.bt_sure).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.bt_refuse).getVisibility());

        detail = slip(false, 1);
        assertEquals("拨打电话", text(detail, R.id.bt_sure));
        assertEquals("处理中", text(detail, R.id.bt_refuse));

        detail = slip(true, 0);
        // A confirm refused by the server shows its msg and leaves the slip open, so objection is
        // still reachable from the same screen.
        server.answer("/app/member/employee/salaries/confirm.do", "{\"success\":false,\"states\":0,\"msg\":\"本月工资尚未发放\"}");
        detail.findViewById(R.id.bt_sure).performClick();
        awaitRequest("/app/member/employee/salaries/confirm.do");
        awaitToast("本月工资尚未发放");
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.bt_refuse).performClick();
        SubmitObjectionActivity objection = launch(SubmitObjectionActivity.class, nextStarted(detail));
        ((EditText) objection.findViewById(R.id.et_message)).setText("   ");
        objection.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入内容", lastToast());
        assertNull(server.lastRequest("/app/member/employee/salaries/dissent.do"));
    }

    @Test
    public void theOldFourTabOverviewShowsThePersonalPages() {
        login();
        // The welfare list is stubbed with no items, so opening the welfare tab only has to send
        // its request.
        server.answer("/app/member/employee/welfare/item_list.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"result\":{\"page\":{\"lastPage\":true},\"companyWelfareItems\":[]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // MyMessageFragment.Instance(1) hosted in a plain FragmentActivity gives the four-tab
        // layout. It has no records tab, and ll_record is hidden.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MyMessageFragment.Instance(1)).commitNow();
        waitFor(() -> true);
        View root = host.findViewById(android.R.id.content);
        assertEquals(4, ((ViewPager) root.findViewById(R.id.vp_content)).getAdapter().getCount());
        for (String tab : new String[]{"出勤", "数据", "工资", "福利"}) {
            assertNotNull(tab, findText(root, tab));
        }
        assertEquals(View.GONE, root.findViewById(R.id.ll_record).getVisibility());
        clickText(root, "福利");
        awaitRequest("/app/member/employee/welfare/item_list.do");
    }
}
