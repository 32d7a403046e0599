/*
 * Drives the welfare screens end to end against the local API server. Each test queues a JSON
 * reply for an endpoint before the action that sends the request, clicks through the app, and then
 * checks both the request parameters and what the screen shows. welfareList is the shared entry
 * point for the item tests: it logs in, opens the third bottom tab and its 福利 section, and hands
 * back the item list. The main field keeps the activity reached that way, so later steps can read
 * the intents it starts and send it broadcasts.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.ab.view.pullview.AbPullListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.AdvancePayAytivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.ShebaoActivity;
import com.solrora.dotdoublehr_v1.activity.WalfareRecordActivity;
import com.solrora.dotdoublehr_v1.activity.WelfareActivity;
import com.solrora.dotdoublehr_v1.fragment.MineFragment;
import com.solrora.dotdoublehr_v1.util.Constant;

import org.junit.Test;

import server.ApiServer;

/** Social insurance and housing fund, the salary advance. */
public class WelfareTest extends AppTestBase {

    /**
     * Three items: two with negative ids and one with a positive id. The tests show that id -1
     * opens WelfareActivity with type 1 and id 12 opens ShebaoActivity. The page is marked as the
     * last page.
     */
    private static final String ITEMS = "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true},"
            + "\"companyWelfareItems\":[{\"companyWelfareItemId\":\"-1\",\"name\":\"社保\"},"
            + "{\"companyWelfareItemId\":\"-2\",\"name\":\"公积金\"},{\"companyWelfareItemId\":\"12\",\"name\":\"节日福利\"}]}}";
    /**
     * One reply serves every detail screen here. The total and account fill WelfareActivity's
     * header, and the two employeeWelfares rows, both 1020.50, fill the record lists. That value
     * is shown as ￥1020.50 on one screen and as 1020.50元 on the other.
     */
    private static final String CONTENT = "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"total\":\"12345.60\","
            + "\"account\":\"SB-330100-0001\",\"page\":{\"lastPage\":true},\"employeeWelfares\":["
            + "{\"date\":\"2025-02\",\"value\":\"1020.50\",\"cash\":true},{\"date\":\"2025-01\",\"value\":\"1020.50\",\"cash\":true}]}}";

    /**
     * Set by welfareList or by the pagination test, and used afterwards to catch the next started
     * intent and to send the MY_WELFARE broadcast.
     */
    private MainActivity main;

    /** Logs in, opens the Mine tab and its 福利 page. */
    private ListView welfareList() {
        main = loginToMain();
        // Login is followed by a member index request; waiting for it first keeps it apart from
        // the item list request checked below.
        awaitRequest("/app/member/index.do");
        // Queued before the tab and the 福利 entry are clicked, because that click is what sends the
        // list request.
        server.answer("/app/member/employee/welfare/item_list.do", ITEMS);
        main.findViewById(R.id.main_radio_three).performClick();
        // The Mine page lives in the third fragment container, looked up through the support
        // fragment manager after the tab click.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragement_three);
        clickText(mine.getView(), "福利");
        // The first load of the item list asks for page 1.
        assertEquals("1", awaitRequest("/app/member/employee/welfare/item_list.do").param("pageNumber"));
        return mine.getView().findViewById(R.id.lv_welfare);
    }

    @Test
    public void welfareItemsOpenTheAccountTotalsAndThePaymentRecords() {
        ListView items = welfareList();
        // 社保 carries id -1, which must start WelfareActivity with the int extra type set to 1.
        WagesTest.clickRow(items, "社保");
        Intent intent = nextStarted(main);
        assertEquals(WelfareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));

        // Queued before launch because the activity sends its list request as soon as it starts.
        server.answer("/app/member/employee/welfare/list.do", CONTENT);
        WelfareActivity welfare = launch(WelfareActivity.class, intent);
        // The item id travels through the intent, so the detail request carries -1 as
        // companyWelfareItemId.
        assertEquals("-1", awaitRequest("/app/member/employee/welfare/list.do").param("companyWelfareItemId"));
        assertEquals("社保", text(welfare, R.id.tv_activity_title));
        // The account number appearing is the sign that the reply was rendered; the total is then
        // shown with a ￥ prefix.
        waitFor(() -> "SB-330100-0001".equals(text(welfare, R.id.tv_number)));
        assertEquals("￥12345.60", text(welfare, R.id.tv_total_amount));

        // The header's right button opens the payment records and passes the item name, not its
        // id, as the string extra type.
        welfare.findViewById(R.id.tv_head_right).performClick();
        Intent recordIntent = nextStarted(welfare);
        assertEquals("社保", recordIntent.getStringExtra("type"));
        WalfareRecordActivity records = launch(WalfareRecordActivity.class, recordIntent);
        // No new reply is queued here; the rows checked below come from the CONTENT reply.
        awaitRequest("/app/member/employee/welfare/list.do");
        ListView rows = records.findViewById(R.id.lv_gongjijin);
        waitFor(() -> findText(rows, "2025-02") != null);
        assertNotNull(findText(rows, "￥1020.50"));
    }

    @Test
    public void otherWelfareItemsOpenTheirRecordsAndAnEmptyAnswerShowsNotOpened() {
        ListView items = welfareList();
        // An item with a positive id opens ShebaoActivity instead of WelfareActivity.
        WagesTest.clickRow(items, "节日福利");
        Intent intent = nextStarted(main);
        assertEquals(ShebaoActivity.class.getName(), intent.getComponent().getClassName());
        server.answer("/app/member/employee/welfare/list.do", CONTENT);
        ShebaoActivity shebao = launch(ShebaoActivity.class, intent);
        assertEquals("12", awaitRequest("/app/member/employee/welfare/list.do").param("companyWelfareItemId"));
        assertEquals("节日福利", text(shebao, R.id.tv_activity_title));
        ListView rows = shebao.findViewById(R.id.lv_gongjijin);
        // On this screen the value is shown with a 元 suffix rather than a ￥ prefix.
        waitFor(() -> findText(rows, "1020.50元") != null);

        server.answer("/app/member/employee/welfare/item_list.do", "{\"success\":false,\"states\":0,\"msg\":\"未开通\"}");
        // The MY_WELFARE broadcast makes the page reload its items; a second item_list request in
        // total shows that it did.
        main.sendBroadcast(new Intent(Constant.MY_WELFARE));
        waitFor(() -> server.requests("/app/member/employee/welfare/item_list.do").size() == 2);
        // The not-opened layout is a sibling of the list, so it is found through the list's
        // parent. A failed reply shows that layout and hides the list.
        View page = (View) items.getParent();
        waitFor(() -> page.findViewById(R.id.rl_weikaitong).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, items.getVisibility());
    }

    @Test
    public void anAdvanceWithinTheMonthlyWageIsSubmitted() {
        login();
        // A salary of 6000 in the content reply is the monthly wage that the typed amount is
        // compared against.
        server.answer("/app/member/service/advance_salary_content.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"result\":{\"content\":\"<p>预支协议</p>\",\"salary\":6000}}");
        AdvancePayAytivity pay = launch(AdvancePayAytivity.class);
        awaitRequest("/app/member/service/advance_salary_content.do");
        assertEquals("预支工资", text(pay, R.id.tv_activity_title));
        ((EditText) pay.findViewById(R.id.et_advance)).setText("1500");
        // 1500 is within the 6000 wage, so the submit request goes out with the amount exactly as
        // typed.
        pay.findViewById(R.id.bt_upload).performClick();
        ApiServer.Request sent = awaitRequest("/app/member/service/advance_salary_submit.do");
        assertEquals("1500", sent.param("amount"));
        // Success is reported in a dialog, not a toast.
        waitFor(() -> WagesTest.dialogShows("您的申请已提交，请耐心等待！"));
    }

    @Test
    public void theAdvanceAmountIsCheckedAndTheServerMayRefuse() {
        login();
        server.answer("/app/member/service/advance_salary_content.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"result\":{\"content\":\"<p>预支协议</p>\",\"salary\":6000}}");
        AdvancePayAytivity pay = launch(AdvancePayAytivity.class);
        awaitRequest("/app/member/service/advance_salary_content.do");
        EditText amount = pay.findViewById(R.id.et_advance);
        View upload = pay.findViewById(R.id.bt_upload);
        // Each case is refused locally with its own toast: empty input, zero, and 6000.5, which is
        // half a unit over the 6000 wage.
        String[][] cases = {{"", "请输入预支金额"}, {"0", "预支金额必须大于0"}, {"6000.5", "预支金额不能大于您的月工资"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            upload.performClick();
            assertEquals(c[1], lastToast());
        }
        // None of the refused amounts reached the submit endpoint.
        assertNull(server.lastRequest("/app/member/service/advance_salary_submit.do"));

        server.answer("/app/member/service/advance_salary_submit.do", "{\"success\":false,\"states\":0,\"msg\":\"本月已预支\"}");
        // 6000 equals the wage, so it passes the local check; the server then refuses it, and its
        // msg is shown as a toast.
        amount.setText("6000");
        upload.performClick();
        awaitRequest("/app/member/service/advance_salary_submit.do");
        awaitToast("本月已预支");
    }

    @Test
    public void theNextPageOfWelfareItemsIsAddedBelowThePageShown() {
        String list = "/app/member/employee/welfare/item_list.do";
        // lastPage is false here, so the footer can ask for another page.
        String page1 = "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":false},"
                + "\"companyWelfareItems\":[{\"companyWelfareItemId\":\"-1\",\"name\":\"社保\"}]}}";
        main = loginToMain();
        awaitRequest("/app/member/index.do");
        server.answer(list, page1);
        main.findViewById(R.id.main_radio_three).performClick();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragement_three);
        clickText(mine.getView(), "福利");
        awaitRequest(list);
        AbPullListView items = mine.getView().findViewById(R.id.lv_welfare);
        waitFor(() -> position(items, "社保") >= 0);

        server.answer(list, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true},"
                + "\"companyWelfareItems\":[{\"companyWelfareItemId\":\"12\",\"name\":\"节日福利\"}]}}");
        // A footer click sends the second request, asking for page 2.
        items.getFooterView().performClick();
        waitFor(() -> server.requests(list).size() == 2);
        assertEquals("2", server.lastRequest(list).param("pageNumber"));
        waitFor(() -> position(items, "节日福利") >= 0);
        // The first page's row is still present, so the second page was appended rather than
        // replacing the first.
        assertTrue(position(items, "社保") >= 0);

        // back on the page after another one, the list starts again from the first page
        server.answer(list, page1);
        clickText(mine.getView(), "记录");
        clickText(mine.getView(), "福利");
        // This is the third item_list request in total: the first load, page 2, and this reload.
        waitFor(() -> server.requests(list).size() == 3);
        assertEquals("1", server.lastRequest(list).param("pageNumber"));
        waitFor(() -> position(items, "节日福利") < 0);
        assertTrue(position(items, "社保") >= 0);
    }
}
