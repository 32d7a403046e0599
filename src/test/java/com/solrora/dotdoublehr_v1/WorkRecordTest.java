/*
 * Covers the work record flow, from filling in the form, through sending records by QR code and
 * approving them, to the calendar and monthly summaries. Each test runs the app's activities
 * against the local API server, queuing a reply per endpoint before the action that sends the
 * request. RECORD is a JSON fragment in single quotes. It is reused as the reply body for adding,
 * viewing and editing records, and it is embedded in the QR and AUDIT replies, so its two items
 * show up as two rows on each screen that lists them. Between screens, the record id is carried in
 * shared preferences under recordId. Tests seed that value before screens that send it, and check
 * whether it is kept or emptied after deleting or sending.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;
import com.ab.view.pullview.AbPullListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.HuizongshujuActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.PersonalDataActivity;
import com.solrora.dotdoublehr_v1.activity.PieceworkCodeActivity;
import com.solrora.dotdoublehr_v1.activity.RecordActivity;
import com.solrora.dotdoublehr_v1.activity.RecordApprocalActivity;
import com.solrora.dotdoublehr_v1.activity.RecordListActivity;
import com.solrora.dotdoublehr_v1.activity.RecordViewActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.activity.WorkTimeViewActivity;
import com.solrora.dotdoublehr_v1.adapter.CalendarAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppPieceListBean;
import com.solrora.dotdoublehr_v1.fragment.RecordFragment;
import com.solrora.dotdoublehr_v1.util.DateUtil;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.ApiServer;

/** Work records: write, send by QR code, approve, calendar and summaries. */
public class WorkRecordTest extends ProductionTestBase {

    /**
     * Not a complete reply: ok(...) or the surrounding concatenation wraps it. Its two items are
     * why several screens are expected to hold exactly 2 rows.
     */
    static final String RECORD = "'appRecord':{'recordId':'RC5','recordItems':[{'recordItemId':'71','name':'设备巡检','time':'2025-03-03 09:00','content':'三号机床油压正常'},"
            + "{'recordItemId':'72','name':'交接班','time':'2025-03-03 17:00','content':'交接完毕'}]}";

    @Test
    public void writeWorkRecord() throws Exception {
        start();
        // isEdit false opens a blank form.
        RecordActivity record = launch(RecordActivity.class, new Intent(app(), RecordActivity.class).putExtra("isEdit", false));
        assertEquals("记录详情", text(record, R.id.tv_activity_title));
        answer(CATEGORY, ok("'appCategories':[{'optionCategoryId':41,'name':'设备巡检'}]"));
        // Tapping the name row first fetches categories of categoryType recordName, and only then
        // starts the picker with type 66.
        click(record.findViewById(R.id.rl_event_name));
        assertEquals("recordName", awaitRequest(CATEGORY).param("categoryType"));
        Intent names = nextStarted(record);
        assertStarted(WheeHolidayTypeActiviy.class, names);
        assertEquals(66, names.getIntExtra("type", 0));
        // The chosen category is handed back to the form as the picker's activity result. The time
        // row below works the same way with a time extra.
        pickResult(record, names, category("设备巡检"));
        click(record.findViewById(R.id.rl_event_time));
        Intent time = nextStarted(record);
        assertStarted(WorkTimeViewActivity.class, time);
        pickResult(record, time, new Intent().putExtra("time", "2025-03-03 09:00"));
        type(record, R.id.et_event_desc, "三号机床油压正常");
        // The counter shows the description's length: 三号机床油压正常 is 8 characters.
        assertEquals("8", text(record, R.id.tv_zishu));
        File photo = photo("a4record.jpg");
        // The photo reaches the form through the ADD_MATERIAL_ACTIVE broadcast with FLAG IMGPATH.
        // It is the one file the add request is expected to carry.
        record.sendBroadcast(new Intent("ADD_MATERIAL_ACTIVE").putExtra("FLAG", "IMGPATH").putExtra("IMGPATH", photo.getPath()));
        waitFor(() -> true);

        answer(RECORD_ADD, ok(RECORD));
        click(record.findViewById(R.id.bt_next));
        ApiServer.Request add = awaitRequest(RECORD_ADD);
        // Text fields are read back with decoded, while lng is compared as sent. The address and
        // longitude were never typed on the form, yet they are checked against fixed values.
        assertEquals("设备巡检", decoded(add, "name"));
        assertEquals("三号机床油压正常", decoded(add, "content"));
        assertEquals("2025-03-03 09:00", decoded(add, "workTime"));
        assertEquals("上海市黄浦区人民大道200号", decoded(add, "address"));
        assertEquals("121.4737", add.param("lng"));
        assertEquals(1, add.files.size());
        // After a successful add, the form finishes and opens the record list, passing the
        // returned record as appBean.
        waitFor(record::isFinishing);
        Intent list = nextStarted(record);
        assertStarted(RecordListActivity.class, list);
        assertNotNull(list.getSerializableExtra("appBean"));
    }

    @Test
    public void sendWorkRecordsForApprovalByQrCode() {
        start();
        // RC5 is seeded because the view request made by the list must carry it.
        SharedPreferencesUtil.saveData(app(), "recordId", "RC5");
        answer(RECORD_VIEW, ok(RECORD));
        RecordListActivity list = launch(RecordListActivity.class, new Intent(app(), RecordListActivity.class).putExtra("isRefult", true));
        assertEquals("RC5", awaitRequest(RECORD_VIEW).param("recordId"));
        ListView items = list.findViewById(R.id.msl_news);
        waitFor(() -> items(items) == 2);
        // The complete button is shown when the list is opened with isRefult true.
        assertEquals(View.VISIBLE, list.findViewById(R.id.bt_complete).getVisibility());

        // The QR reply embeds RECORD, so the QR screen later lists its two items.
        answer(RECORD_QR, ok("'result':{'recordId':'RC5','auditTypeStr':'record','qrcodeSn':'QR-RC5','createDate':'2025-03-03 17:30',"
                + "'address':'一号车间','employeeInfo':{'no':'1001','name':'张明'}," + RECORD + "}"));
        click(list.findViewById(R.id.bt_complete));
        ApiServer.Request qr = awaitRequest(RECORD_QR);
        assertEquals("RC5", qr.param("recordId"));
        // The QR request also sends the device latitude alongside the record id.
        assertEquals("31.2304", qr.param("lat"));
        Intent code = nextStarted(list);
        assertStarted(PieceworkCodeActivity.class, code);
        // Type 2 marks a record code; with it, the QR screen is titled 记录-二维码.
        assertEquals(2, code.getIntExtra("type", 0));

        PieceworkCodeActivity qrScreen = launch(PieceworkCodeActivity.class, code);
        assertEquals("记录-二维码", text(qrScreen, R.id.tv_activity_title));
        assertEquals("张明", text(qrScreen, R.id.tv_information_name));
        assertEquals("一号车间", text(qrScreen, R.id.tv_work_space));
        assertEquals(2, ((ListView) qrScreen.findViewById(R.id.lv_piece)).getAdapter().getCount());
        answer(APPROVAL, "{'success':true,'states':1,'msg':'已发送'}");
        click(qrScreen.findViewById(R.id.send_superior));
        ApiServer.Request send = awaitRequest(APPROVAL);
        assertEquals("record", send.param("auditTypeStr"));
        // The record id is sent under attendanceId, together with auditTypeStr record.
        assertEquals("RC5", send.param("attendanceId"));
        waitFor(qrScreen::isFinishing);
        assertEquals("已发送", lastToast());
        assertStarted(MainActivity.class, nextStarted(qrScreen));
        // Sending empties recordId. The x default tells an empty stored value apart from a missing
        // key.
        assertEquals("", SharedPreferencesUtil.getData(app(), "recordId", "x"));
    }

    @Test
    public void aDataCodeWithOneItemShowsItInTheSingleRows() {
        start();
        // Type 1 with a single production item fills the single-item views. Quantity and unit are
        // joined, so 120 and 个 become 120个.
        AppPieceListBean entry = bean("{'productionId':'P9','qrcodeSn':'QR-P9','employeeInfo':{'no':'1001','name':'张明'},'appProduction':{'productionItems':"
                + "[{'sn':'J-01','workTime':'2025-03-03 08:00','subitems':[{'name':'螺丝','quantity':'120','unit':'个'}]}]}}", AppPieceListBean.class);
        PieceworkCodeActivity code = launch(PieceworkCodeActivity.class,
                new Intent(app(), PieceworkCodeActivity.class).putExtra("type", 1).putExtra("appProduction", entry));
        assertEquals("J-01", text(code, R.id.tv_no));
        assertEquals("螺丝", text(code, R.id.tv_name));
        assertEquals("120个", text(code, R.id.tv_product_number1));
        assertEquals("2025-03-03 08:00", text(code, R.id.tv_product_time));
    }

    @Test
    public void aDataCodeWithTwoItemsListsThem() {
        start();
        // Two items with empty subitems are listed instead; the second row of lv_piece holds J-02.
        AppPieceListBean entry = bean("{'qrcodeSn':'QR-P9','employeeInfo':{'name':'张明'},'appProduction':{'productionItems':"
                + "[{'sn':'J-01','subitems':[]},{'sn':'J-02','subitems':[]}]}}", AppPieceListBean.class);
        PieceworkCodeActivity code = launch(PieceworkCodeActivity.class,
                new Intent(app(), PieceworkCodeActivity.class).putExtra("type", 1).putExtra("appProduction", entry));
        assertNotNull(findText(row((ListView) code.findViewById(R.id.lv_piece), 1), "J-02"));
    }

    /**
     * An audit wrapped around RECORD. It is used both as the info bean extra and inside the
     * AUDIT_VIEW reply.
     */
    static final String AUDIT = "{'auditId':'A88','refuseType':'record','sendTime':'2025-03-03 17:40','sendAddr':'一号车间',"
            + "'appEmployeeInfo':{'sn':'E2001','no':'2001','name':'王芳'}," + RECORD + "}";

    @Test
    public void approveWorkRecords() {
        start();
        RecordApprocalActivity approval = launch(RecordApprocalActivity.class, new Intent(app(), RecordApprocalActivity.class)
                .putExtra("info", bean(AUDIT, AppAuditResultBean.class)));
        assertEquals("记录审批", text(approval, R.id.tv_activity_title));
        assertEquals("王芳", text(approval, R.id.tv_information_name));
        assertEquals("2025-03-03 17:40", text(approval, R.id.tv_code_time1));
        assertEquals(2, ((ListView) approval.findViewById(R.id.lv_piece)).getAdapter().getCount());

        answer(AGREE, "{'success':true,'states':1,'msg':'审核通过'}");
        // bt_sure only opens a confirmation dialog; the agree request is sent once that dialog's
        // rl_sure is clicked.
        click(approval.findViewById(R.id.bt_sure));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.rl_sure).performClick();
        assertEquals("A88", awaitRequest(AGREE).param("auditId"));
        waitFor(approval::isFinishing);
        // The reply's msg becomes the toast after the approval screen closes.
        assertEquals("审核通过", lastToast());
    }

    @Test
    public void workRecordCalendarAndSummaries() {
        start();
        answer(RECORD_DAY, ok("'result':{'page':{'lastPage':true},'days':[],'recordItems':[{'name':'设备巡检','content':'三号机床油压正常',"
                + "'workTime':'2025-03-03 09:00','sendDate':'2025-03-03 17:40','sendAddr':'一号车间'}]}"));
        // Type 3 shows another employee's records for the given date. The day request carries that
        // date as workDay and employeeSn as sent.
        PersonalDataActivity personal = launch(PersonalDataActivity.class, new Intent(app(), PersonalDataActivity.class)
                .putExtra("type", 3).putExtra("name", "王芳").putExtra("employeeSn", "E2001").putExtra("date", "2025-03-03"));
        ApiServer.Request day = awaitRequest(RECORD_DAY);
        assertEquals("2025-03-03", day.param("workDay"));
        assertEquals("E2001", day.param("employeeSn"));
        View page = fragment(personal, RecordFragment.class).getView();
        // lv_piece appears only once the fragment has built its list, hence the wait before
        // reading it.
        waitFor(() -> page.findViewById(R.id.lv_piece) != null);
        ListView dayList = page.findViewById(R.id.lv_piece);
        assertEquals(1, dayList.getAdapter().getCount());
        View entry = row(dayList, 0);
        assertEquals("设备巡检", text(entry, R.id.tv_gongdanhao));
        assertEquals("三号机床油压正常", text(entry, R.id.tv_productionNumber));

        // bt_chakanjiaban opens the monthly summary with flag 66.
        page.findViewById(R.id.bt_chakanjiaban).performClick();
        Intent summary = nextStarted(personal);
        assertStarted(HuizongshujuActivity.class, summary);
        assertEquals(66, summary.getIntExtra("flag", 0));
        answer(RECORD_MONTH, ok("'result':{'page':{'lastPage':true},'recordItems':[{'name':'设备巡检','content':'三号机床油压正常',"
                + "'workTime':'2025-03-03 09:00','sendDate':'2025-03-03 17:40','images':['http://img.example/a.jpg']}]}"));
        HuizongshujuActivity months = launch(HuizongshujuActivity.class, summary);
        ApiServer.Request month = awaitRequest(RECORD_MONTH);
        assertEquals("E2001", month.param("employeeSn"));
        // Year and month are whatever the intent carried, so the request is matched against those
        // extras rather than fixed values.
        assertEquals(summary.getStringExtra("year"), month.param("year"));
        assertEquals(summary.getStringExtra("month"), month.param("month"));
        ListView rows = months.findViewById(R.id.ls_work_quantity);
        // Header rows come before the data. The first record therefore sits at position header,
        // and the wait counts past both headers and footers.
        int header = rows.getHeaderViewsCount();
        waitFor(() -> rows.getAdapter().getCount() > header + rows.getFooterViewsCount());
        View first = row(rows, header);
        assertEquals("设备巡检", text(first, R.id.tv_name));
        assertEquals("2025-03-03 17:40", text(first, R.id.tv_number));
        // Clicking a summary row opens that record's detail screen.
        rows.performItemClick(first, header, 0);
        Intent detail = nextStarted(months);
        assertStarted(RecordViewActivity.class, detail);

        RecordViewActivity view = launch(RecordViewActivity.class, detail);
        assertEquals("设备巡检", text(view, R.id.tv_name));
        assertEquals("三号机床油压正常", text(view, R.id.tv_deals));
        assertEquals("2025-03-03 09:00", text(view, R.id.tv_time));
        // The one image URL in the month reply gives one grid cell.
        assertEquals(1, ((android.widget.GridView) view.findViewById(R.id.gv_add_image)).getAdapter().getCount());
    }

    @Test
    public void recordFormChecksItsFieldsCapsTheTextAndEditsAnItem() throws Exception {
        start();
        RecordActivity record = launch(RecordActivity.class, new Intent(app(), RecordActivity.class).putExtra("isEdit", false));
        // The checks run in order (name, then time, then description), each with its own toast.
        // Setting the TextViews directly moves the form past each check.
        click(record.findViewById(R.id.bt_next));
        assertEquals("请选择记录名称", lastToast());
        // An empty category list shows the reply's msg as the toast instead of opening the picker.
        answer(CATEGORY, "{'success':true,'states':1,'msg':'暂无记录名称','appCategories':[]}");
        click(record.findViewById(R.id.rl_event_name));
        awaitRequest(CATEGORY);
        assertEquals("暂无记录名称", lastToast());
        ((android.widget.TextView) record.findViewById(R.id.tv_event_name)).setText("设备巡检");
        click(record.findViewById(R.id.bt_next));
        assertEquals("请选择记录时间", lastToast());
        ((android.widget.TextView) record.findViewById(R.id.tv_event_time)).setText("2025-03-03 09:00");
        click(record.findViewById(R.id.bt_next));
        assertEquals("请输入记录描述", lastToast());
        // 310 characters are typed. The field keeps 300, warns with a toast, and the counter reads
        // 300.
        type(record, R.id.et_event_desc, new String(new char[310]).replace('\0', '字'));
        assertEquals(300, ((android.widget.EditText) record.findViewById(R.id.et_event_desc)).length());
        assertEquals("记录描述不能超过300字", lastToast());
        assertEquals("300", text(record, R.id.tv_zishu));
        // Nothing in the failed checks above sent an add request.
        assertEquals(null, server.lastRequest(RECORD_ADD));

        // Seeded because the edit request must carry recordId RC5 next to the item's own id.
        SharedPreferencesUtil.saveData(app(), "recordId", "RC5");
        RecordActivity edit = launch(RecordActivity.class, new Intent(app(), RecordActivity.class).putExtra("isEdit", true)
                .putExtra("appBean", bean("{'recordItemId':'71','name':'设备巡检','time':'2025-03-03 09:00','content':'油压正常',"
                        + "'images':['http://img.example/a.jpg','/sdcard/x.jpg']}", com.solrora.dotdoublehr_v1.bean.AppNewRecordBean.class)));
        assertEquals("设备巡检", text(edit, R.id.tv_event_name));
        assertEquals("2025-03-03 09:00", text(edit, R.id.tv_event_time));
        // The counter reflects the prefilled description: 油压正常 is 4 characters.
        assertEquals("4", text(edit, R.id.tv_zishu));
        // One remote and one local image path give two grid cells.
        assertEquals(2, ((android.widget.GridView) edit.findViewById(R.id.mgv_add_good_img)).getAdapter().getCount());
        answer(RECORD_EDIT, ok(RECORD));
        click(edit.findViewById(R.id.bt_next));
        ApiServer.Request request = awaitRequest(RECORD_EDIT);
        assertEquals("71", request.param("recordItemId"));
        assertEquals("RC5", request.param("recordId"));
        assertEquals("油压正常", decoded(request, "content"));
        waitFor(edit::isFinishing);
        assertStarted(RecordListActivity.class, nextStarted(edit));
    }

    @Test
    public void recordListDeletesItemsAndGoesHomeWhenEmpty() {
        start();
        RecordListActivity list = launch(RecordListActivity.class, new Intent(app(), RecordListActivity.class)
                .putExtra("appBean", bean("{'recordId':'RC6','recordItems':[{'recordItemId':'81','name':'交接班','time':'17:00','content':'完毕'}]}",
                        com.solrora.dotdoublehr_v1.bean.AppRecordNewBean.class)));
        // Opening the list with an appBean stores that record's id, RC6, under recordId.
        assertEquals("RC6", SharedPreferencesUtil.getData(app(), "recordId", ""));
        ListView items = list.findViewById(R.id.msl_news);
        assertEquals(1, items(items));
        // A refused delete leaves both the row and the stored recordId as they were.
        answer(RECORD_DELETE, refused("已提交的记录不能删除"));
        item(items, 0).findViewById(R.id.item_right_delete).performClick();
        assertEquals("81", awaitRequest(RECORD_DELETE).param("recordItemId"));
        assertEquals(1, items(items));
        assertEquals("RC6", SharedPreferencesUtil.getData(app(), "recordId", ""));

        // A successful delete of the last row empties the list, empties recordId and returns to
        // MainActivity.
        answer(RECORD_DELETE, "{'success':true,'states':1,'msg':'删除成功'}");
        item(items, 0).findViewById(R.id.item_right_delete).performClick();
        waitFor(() -> items(items) == 0);
        assertEquals("删除成功", lastToast());
        assertEquals("", SharedPreferencesUtil.getData(app(), "recordId", "x"));
        assertStarted(MainActivity.class, nextStarted(list));
    }

    @Test
    public void approvalsTabOpensPendingRecordsAndDeletesHandledOnes() {
        start();
        // Two audits: T1 unconfirmed and T2 agreed. unRecordNum 1 from the reply is expected to
        // end up in Constant.unRecordNum.
        answer(AUDIT_LIST, ok("'myAuditList':{'page':{'lastPage':true},'unAuditNum':{'unRecordNum':1},'audits':["
                + "{'auditId':'A88','taskId':'T1','auditStatus':'unconfirmed','sendTime':'2025-03-03 17:40','appEmployeeInfo':{'sn':'E2001','name':'王芳'}},"
                + "{'auditId':'A89','taskId':'T2','auditStatus':'agreed','sendTime':'2025-03-02 17:40','appEmployeeInfo':{'sn':'E2001','name':'王芳'}}]}"));
        com.solrora.dotdoublehr_v1.activity.MyApprovalActivity approvals = launch(com.solrora.dotdoublehr_v1.activity.MyApprovalActivity.class,
                new Intent(app(), com.solrora.dotdoublehr_v1.activity.MyApprovalActivity.class));
        // The record tab asks for its audits with auditGroupStr record.
        click(approvals.findViewById(R.id.tv_record));
        ApiServer.Request load = awaitRequest(AUDIT_LIST);
        assertEquals("record", load.param("auditGroupStr"));
        com.solrora.dotdoublehr_v1.fragment.PRecordFragment tab = fragment(approvals, com.solrora.dotdoublehr_v1.fragment.PRecordFragment.class);
        ListView audits = tab.getView().findViewById(R.id.lv_piece_normal);
        waitFor(() -> items(audits) == 2);
        assertEquals(1, com.solrora.dotdoublehr_v1.util.Constant.unRecordNum);

        answer(AUDIT_VIEW, ok("'auditResult':" + AUDIT));
        // Reset before every programmatic item click in this test, since the clicks follow one
        // another with no delay.
        com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils.initLastClickTime();
        // The first data row is A88. Its view request leads to the approval screen, which shows
        // the audit's employee.
        audits.performItemClick(null, audits.getHeaderViewsCount(), 0);
        assertEquals("A88", awaitRequest(AUDIT_VIEW).param("auditId"));
        Intent open = nextStarted(approvals);
        assertStarted(RecordApprocalActivity.class, open);
        RecordApprocalActivity approval = launch(RecordApprocalActivity.class, open);
        assertEquals("王芳", text(approval, R.id.tv_information_name));

        // After tv_head_right, both rows are clicked, yet only T2, the agreed audit, is sent in
        // taskIds; the unconfirmed T1 is left out.
        click(approvals.findViewById(R.id.tv_head_right));
        com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils.initLastClickTime();
        audits.performItemClick(null, audits.getHeaderViewsCount() + 1, 0);
        com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils.initLastClickTime();
        audits.performItemClick(null, audits.getHeaderViewsCount(), 0);
        answer(AUDIT_DELETE, "{'success':true,'states':1,'msg':'删除成功'}");
        // The request count is taken before the delete, so the reload that follows it shows up as
        // exactly one more.
        int loads = server.requests(AUDIT_LIST).size();
        click(tab.getView().findViewById(R.id.delete));
        assertEquals("T2", awaitRequest(AUDIT_DELETE).param("taskIds"));
        assertEquals("删除成功", lastToast());
        waitFor(() -> server.requests(AUDIT_LIST).size() == loads + 1);
    }

    @Test
    public void aFailedRecordUploadClosesTheLoadingDialog() throws Exception {
        start();
        RecordActivity record = launch(RecordActivity.class, new Intent(app(), RecordActivity.class).putExtra("isEdit", false));
        ((android.widget.TextView) record.findViewById(R.id.tv_event_name)).setText("设备巡检");
        ((android.widget.TextView) record.findViewById(R.id.tv_event_time)).setText("2025-03-03 09:00");
        type(record, R.id.et_event_desc, "三号机床油压正常");
        // With the server stopped the upload fails. The loading dialog shown on submit must still
        // be dismissed.
        server.stop();
        click(record.findViewById(R.id.bt_next));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void anotherDayOfTheRecordCalendarLoadsItsPagesFromTheFirst() {
        start();
        // lastPage false lets the footer ask for page 2.
        answer(RECORD_DAY, ok("'result':{'page':{'lastPage':false},'days':[],'recordItems':[{'name':'设备巡检','content':'三号机床油压正常',"
                + "'workTime':'2025-03-03 09:00','sendDate':'2025-03-03 17:40','sendAddr':'一号车间'}]}"));
        PersonalDataActivity personal = launch(PersonalDataActivity.class, new Intent(app(), PersonalDataActivity.class)
                .putExtra("type", 3).putExtra("name", "王芳").putExtra("employeeSn", "E2001").putExtra("date", "2025-03-03"));
        awaitRequest(RECORD_DAY);
        View page = fragment(personal, RecordFragment.class).getView();
        waitFor(() -> page.findViewById(R.id.lv_piece) != null);
        AbPullListView list = page.findViewById(R.id.ablv_refresh);
        list.getFooterView().performClick();
        waitFor(() -> server.requests(RECORD_DAY).size() == 2);
        settle();
        assertEquals("2", server.lastRequest(RECORD_DAY).param("pageNumber"));

        // the 10th of the month shown: its records start again at page 1, and the next pull asks for page 2
        GridView grid = (GridView) ((ViewFlipper) list.findViewById(R.id.flipper)).getChildAt(0);
        // getDayOfWeek is the grid position of the month's first day, so adding 9 lands on the
        // 10th. For example, a value of 6 puts the 10th at position 15.
        int tenth = ((CalendarAdapter) grid.getAdapter()).getDayOfWeek() + 9;
        grid.performItemClick(grid.getAdapter().getView(tenth, null, grid), tenth, 0);
        waitFor(() -> server.requests(RECORD_DAY).size() == 3);
        settle();
        // The tap switches the request to the 10th and restarts paging at page 1. The next footer
        // pull asks for page 2 of that day.
        assertEquals("2025-03-10", server.lastRequest(RECORD_DAY).param("workDay"));
        assertEquals("1", server.lastRequest(RECORD_DAY).param("pageNumber"));
        list.getFooterView().performClick();
        waitFor(() -> server.requests(RECORD_DAY).size() == 4);
        assertEquals("2025-03-10", server.lastRequest(RECORD_DAY).param("workDay"));
        assertEquals("2", server.lastRequest(RECORD_DAY).param("pageNumber"));
    }

    @Test
    public void aSecondPageOfTheDaysRecordsIsAddedBelowTheFirst() {
        start();
        answer(RECORD_DAY, ok("'result':{'page':{'lastPage':false},'days':[],'recordItems':[{'name':'设备巡检','content':'三号机床油压正常',"
                + "'workTime':'2025-03-03 09:00','sendDate':'2025-03-03 17:40','sendAddr':'一号车间'}]}"));
        PersonalDataActivity personal = launch(PersonalDataActivity.class, new Intent(app(), PersonalDataActivity.class)
                .putExtra("type", 3).putExtra("name", "王芳").putExtra("employeeSn", "E2001").putExtra("date", "2025-03-03"));
        awaitRequest(RECORD_DAY);
        View page = fragment(personal, RecordFragment.class).getView();
        waitFor(() -> page.findViewById(R.id.lv_piece) != null);
        ListView dayList = page.findViewById(R.id.lv_piece);
        waitFor(() -> dayList.getAdapter().getCount() == 1);
        // The second page is the last one and holds a different record, so its row can be told
        // apart from the first page's row.
        answer(RECORD_DAY, ok("'result':{'page':{'lastPage':true},'days':[],'recordItems':[{'name':'交接班','content':'交接完毕',"
                + "'workTime':'2025-03-03 17:00','sendDate':'2025-03-03 17:40','sendAddr':'一号车间'}]}"));
        ((AbPullListView) page.findViewById(R.id.ablv_refresh)).getFooterView().performClick();
        waitFor(() -> "2".equals(server.lastRequest(RECORD_DAY).param("pageNumber")));
        settle();
        // Both pages are kept, with the first page's row above the second's.
        assertEquals(2, dayList.getAdapter().getCount());
        assertEquals("设备巡检", text(row(dayList, 0), R.id.tv_gongdanhao));
        assertEquals("交接班", text(row(dayList, 1), R.id.tv_gongdanhao));
    }

    @Test
    public void arrowingBackToTheCurrentMonthLoadsTodaysRecords() {
        start();
        // The screen opens on today's date, so its first day request names today.
        String today = DateUtil.getDateString();
        answer(RECORD_DAY, ok("'result':{'page':{'lastPage':true},'days':[],'recordItems':[]}"));
        PersonalDataActivity personal = launch(PersonalDataActivity.class, new Intent(app(), PersonalDataActivity.class)
                .putExtra("type", 3).putExtra("name", "王芳").putExtra("employeeSn", "E2001").putExtra("date", today));
        assertEquals(today, awaitRequest(RECORD_DAY).param("workDay"));
        View page = fragment(personal, RecordFragment.class).getView();
        waitFor(() -> page.findViewById(R.id.tv_next_month) != null);
        // The next-month arrow requests the 1st of that month. Arrowing back to the current month
        // requests today's date, not the 1st.
        page.findViewById(R.id.tv_next_month).performClick();
        settle();
        assertTrue(server.lastRequest(RECORD_DAY).param("workDay").endsWith("-01"));
        page.findViewById(R.id.tv_last_month).performClick();
        settle();
        assertEquals(today, server.lastRequest(RECORD_DAY).param("workDay"));
    }
}
