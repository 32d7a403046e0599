/*
 * Robolectric tests that drive the production-data screens against a stubbed API server. They
 * cover recording count and order entries, listing a batch and sending it for approval by QR code,
 * approving, refusing and forwarding an audit, and browsing the day calendar and the monthly
 * summaries. Each test calls start() first. It registers the server's answer before the UI action
 * that sends the request, then awaits that request to check its parameters, and follows each
 * started intent with nextStarted, launch or pickResult. The stored "productionId" preference is
 * the shared state: saving an entry sets it, while sending, emptying or failing to find the batch
 * clears it to "".
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.AddPieceItemActivity;
import com.solrora.dotdoublehr_v1.activity.ChooseContactActivity;
import com.solrora.dotdoublehr_v1.activity.DataDetailsActivity;
import com.solrora.dotdoublehr_v1.activity.Huizongshuju2Activity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.PersonalDataActivity;
import com.solrora.dotdoublehr_v1.activity.PieceApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.PieceListActivity;
import com.solrora.dotdoublehr_v1.activity.PieceSummaryActivity;
import com.solrora.dotdoublehr_v1.activity.PieceworkCodeActivity1;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.activity.WorkTimeViewActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;
import com.solrora.dotdoublehr_v1.util.FileCache;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import server.ApiServer;

/** Production data: record, send by QR code, approve, calendar and summaries. */
public class ProductionDataTest extends ProductionTestBase {

    /**
     * Shared batch body without enclosing braces, spliced into appProduction objects. It holds two
     * single items, 501 and 502, of category 11, with amounts 7.5 (3 × 2.5) and 5.0 (4 × 1.25).
     * Tests rely on this order: deletion expects 501 before 502, and the QR screen's first row
     * shows "7.50元".
     */
    static final String ITEMS = "'productionItems':[{'productionItemId':501,'type':'single','categoryId':'11','categoryName':'车间计数','sn':'D001','workTime':'08:00-12:00',"
            + "'subitems':[{'name':'齿轮','quantity':'3','unit':'件','amount':7.5,'price':2.5}]},"
            + "{'productionItemId':502,'type':'single','categoryId':'11','categoryName':'车间计数','sn':'D002','workTime':'13:00-17:00',"
            + "'subitems':[{'name':'轴承','quantity':'4','unit':'件','amount':5.0,'price':1.25}]}]";

    /** Opens the 记数 form of category 11 as the first DataDetails tab does. */
    ChooseContactActivity openCountForm(int flag) {
        // The category bean the form shows as its type label, paired with useCategoryId 11, which
        // the product request later echoes. Flag 1 yields the 记数 form and flag 3 the 记单 form, as
        // the type labels in the tests show.
        AppCategory c = new AppCategory();
        c.setName("车间计数");
        c.setOptionCategoryId(11L);
        return launch(ChooseContactActivity.class, new Intent(app(), ChooseContactActivity.class)
                .putExtra("isEdit", false).putExtra("flag", flag).putExtra("noCheck", 1)
                .putExtra("appTypeBean", c).putExtra("useCategoryId", 11L));
    }

    @Test
    public void recordProductionData() throws Exception {
        start();
        // The category answer is registered before launch because DataDetailsActivity asks for the
        // categories as it opens, with categoryType productionNumeration.
        answer(CATEGORY, ok("'appCategories':[{'optionCategoryId':11,'name':'车间计数'}]"));
        DataDetailsActivity details = launch(DataDetailsActivity.class,
                new Intent(app(), DataDetailsActivity.class).putExtra("isEdit", false));
        assertEquals("productionNumeration", awaitRequest(CATEGORY).param("categoryType"));
        // The purpose list sits in the first fragment's view, so that fragment must already have a
        // view when this line runs.
        ListView purposes = (ListView) details.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_mark);
        waitFor(() -> purposes.getAdapter().getCount() == 1);
        assertEquals("车间计数", text(row(purposes, 0), R.id.tv_nainyue));
        // Clicking the single category row starts the form with flag 1, the 记数 variant.
        purposes.performItemClick(null, 0, 0);
        Intent form = nextStarted(details);
        assertStarted(ChooseContactActivity.class, form);
        assertEquals(1, form.getIntExtra("flag", 0));

        ChooseContactActivity cc = launch(ChooseContactActivity.class, form);
        assertEquals("记数-车间计数", text(cc, R.id.tv_type));
        // The product request carries useCategoryId 11, taken from the category the form was
        // opened with.
        answer(PRODUCTS, ok("'appCategories':[{'category':'机加工','products':[{'id':'P7','sn':'SN7','name':'齿轮','price':2.5}]}]"));
        click(cc.findViewById(R.id.rl_product_name));
        assertEquals("11", awaitRequest(PRODUCTS).param("useCategoryId"));
        Intent picker = nextStarted(cc);
        assertStarted(WheeHolidayTypeActiviy.class, picker);
        // The picker result supplies the price 2.5 and a "nuture" group. The form joins the group
        // and the name as "机加工-齿轮".
        pickResult(cc, picker, new Intent().putExtra("productId", "P7").putExtra("name", "齿轮")
                .putExtra("sn", "SN7").putExtra("price", 2.5).putExtra("nuture", "机加工"));
        assertEquals("机加工-齿轮", text(cc, R.id.tv_product_name));
        // The amount is derived as quantity × price and shown with two decimals: 3 × 2.5 = 7.5,
        // shown as "7.50".
        type(cc, R.id.input_number, "3");
        assertEquals("7.50", text(cc, R.id.input_money));

        // Units come from the same category endpoint, told apart by categoryType productionUnit.
        answer(CATEGORY, ok("'appCategories':[{'optionCategoryId':31,'name':'件'}]"));
        click(cc.findViewById(R.id.choose_unit));
        assertEquals("productionUnit", awaitRequest(CATEGORY).param("categoryType"));
        pickResult(cc, nextStarted(cc), category("件"));
        click(cc.findViewById(R.id.rl_worktime));
        Intent time = nextStarted(cc);
        assertStarted(WorkTimeViewActivity.class, time);
        pickResult(cc, time, new Intent().putExtra("time", "08:00-12:00"));

        // A four-byte file in the FileCache directory stands for the photo. The
        // ADD_MATERIAL_ACTIVE broadcast with FLAG IMGPATH hands its path to the form.
        File photo = new File(FileCache.getDirectory(), "a4piece.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        cc.sendBroadcast(new Intent("ADD_MATERIAL_ACTIVE").putExtra("FLAG", "IMGPATH").putExtra("IMGPATH", photo.getPath()));
        // Runs waitFor with a condition that already holds, so one pass happens before submitting.
        // The request below then carries exactly one file, the photo.
        waitFor(() -> true);

        // The reply's productionId PR9 is what the form later stores in preferences.
        answer(ADD_ITEM, "{'success':true,'states':1,'msg':'保存成功','appProduction':{'productionId':'PR9'," + ITEMS + "}}");
        click(cc.findViewById(R.id.bt_next));
        ApiServer.Request add = awaitRequest(ADD_ITEM);
        assertEquals("single", add.param("type"));
        assertEquals("11", add.param("categoryId"));
        assertEquals("P7", add.param("subitems[0].product.id"));
        assertEquals("3", add.param("subitems[0].quantity"));
        // Unit and workTime are checked through decoded(), since these values travel encoded,
        // unlike the plain ASCII parameters.
        assertEquals("件", decoded(add, "subitems[0].unit"));
        // The amount is sent as the formatted text "7.50", while the price is sent as the double
        // prints, "2.5".
        assertEquals("7.50", add.param("subitems[0].amount"));
        assertEquals("2.5", add.param("subitems[0].price"));
        assertEquals("08:00-12:00", decoded(add, "workTime"));
        assertEquals(1, add.files.size());
        // On success the form finishes, toasts the server's msg, opens the piece list with the
        // saved batch as appBean, and stores the batch id.
        waitFor(cc::isFinishing);
        assertEquals("保存成功", lastToast());
        Intent list = nextStarted(cc);
        assertStarted(PieceListActivity.class, list);
        assertNotNull(list.getSerializableExtra("appBean"));
        assertEquals("PR9", SharedPreferencesUtil.getData(app(), "productionId", ""));
    }

    @Test
    public void sendProductionDataForApprovalByQrCode() {
        start();
        // The stored batch id is what an isRefult launch of the list asks the server for.
        SharedPreferencesUtil.saveData(app(), "productionId", "PR9");
        answer(VIEW, "{'success':true,'states':1,'appProduction':{'productionId':'PR9'," + ITEMS + "}}");
        PieceListActivity list = launch(PieceListActivity.class,
                new Intent(app(), PieceListActivity.class).putExtra("isRefult", true));
        assertEquals("PR9", awaitRequest(VIEW).param("productionId"));
        ListView items = list.findViewById(R.id.msl_news);
        waitFor(() -> items(items) == 2);
        assertEquals("记数-车间计数", text(item(items, 1), R.id.tv_name));
        // The complete button is visible because the loaded batch has items.
        assertEquals(View.VISIBLE, list.findViewById(R.id.bt_complete).getVisibility());

        answer(QR, "{'success':true,'states':1,'result':{'productionId':'PR9','auditTypeStr':'production','qrcodeSn':'QR-PR9',"
                + "'createDate':'2025-03-03 17:30','address':'上海市黄浦区人民大道200号','employeeInfo':{'no':'1001','name':'张明'},"
                + "'appProduction':{'productionId':'PR9'," + ITEMS + "}}}");
        // Completing posts the batch id together with the current location's latitude and address,
        // then opens the QR screen.
        click(list.findViewById(R.id.bt_complete));
        ApiServer.Request qr = awaitRequest(QR);
        assertEquals("PR9", qr.param("productionId"));
        assertEquals("31.2304", qr.param("lat"));
        assertEquals("上海市黄浦区人民大道200号", qr.param("address"));
        Intent code = nextStarted(list);
        assertStarted(PieceworkCodeActivity1.class, code);

        // The QR screen fills the employee name, the creation time and the item list from the QR
        // reply's result.
        PieceworkCodeActivity1 qrScreen = launch(PieceworkCodeActivity1.class, code);
        assertEquals("张明", text(qrScreen, R.id.tv_information_name));
        assertEquals("2025-03-03 17:30", text(qrScreen, R.id.tv_code_time));
        ListView qrItems = qrScreen.findViewById(R.id.lv_piece);
        assertEquals(2, qrItems.getAdapter().getCount());
        // The first item's amount of 7.5 is shown with two decimals plus the 元 suffix.
        assertEquals("7.50元", text(row(qrItems, 0), R.id.tv_amount));
        answer(APPROVAL, "{'success':true,'states':1,'msg':'已发送'}");
        // Sending to the superior reuses the batch id as attendanceId, with auditTypeStr
        // production.
        click(qrScreen.findViewById(R.id.send_superior));
        ApiServer.Request send = awaitRequest(APPROVAL);
        assertEquals("production", send.param("auditTypeStr"));
        assertEquals("PR9", send.param("attendanceId"));
        waitFor(qrScreen::isFinishing);
        assertEquals("已发送", lastToast());
        assertStarted(MainActivity.class, nextStarted(qrScreen));
        // The default "x" tells a cleared value "" apart from a missing key, so this proves that
        // the id was reset after sending.
        assertEquals("", SharedPreferencesUtil.getData(app(), "productionId", "x"));
    }

    /**
     * The audit holds one mixture item with a product subitem of 7.5 and a gift subitem of 5.
     * Tests expect it labelled 记单 and totalled at 12.50.
     */
    static final String AUDIT = "{'auditId':'A77','refuseType':'production','sendTime':'2025-03-03 17:40','sendAddr':'一号车间','memo':'请审核',"
            + "'appEmployeeInfo':{'sn':'E2001','no':'2001','name':'王芳'},'appProduction':{'productionId':'PR9','productionItems':["
            + "{'sn':'D001','type':'mixture','categoryName':'订单','workTime':'08:00-12:00','customer':'华东机械',"
            + "'subitems':[{'type':'product','name':'齿轮','quantity':'3','unit':'件','amount':'7.5'},{'type':'gift','name':'垫片','quantity':'1','unit':'件','amount':'5'}]}]}}";

    @Test
    public void approveProductionData() {
        start();
        // The audit reaches the screen as the "info" extra, built from the JSON by bean().
        PieceApprovalActivity approval = launch(PieceApprovalActivity.class, new Intent(app(), PieceApprovalActivity.class)
                .putExtra("info", bean(AUDIT, AppAuditResultBean.class)));
        assertEquals("王芳", text(approval, R.id.tv_information_name));
        assertEquals("一号车间", text(approval, R.id.tv_work_space1));
        assertEquals("请审核", text(approval, R.id.tv_memo));
        View item = row(approval.findViewById(R.id.lv_piece), 0);
        assertEquals("记单-订单", text(item, R.id.tv_type));
        // The item total sums every subitem, including the gift: 7.5 + 5 = 12.5, shown as
        // "12.50元".
        assertEquals("12.50元", text(item, R.id.tv_amount));
        assertEquals("华东机械", text(item, R.id.tv_customer));

        answer(AGREE, "{'success':true,'states':1,'msg':'审核通过'}");
        // The sure button only opens a confirmation dialog. The AGREE request with the auditId
        // goes out only after that dialog's rl_sure is clicked.
        click(approval.findViewById(R.id.bt_sure));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.rl_sure).performClick();
        assertEquals("A77", awaitRequest(AGREE).param("auditId"));
        waitFor(approval::isFinishing);
        assertEquals("审核通过", lastToast());
    }

    @Test
    public void productionCalendarAndSummaries() {
        start();
        // The day reply has one single item whose subitems sum to 7.5 + 5 = 12.5.
        answer(DAY, ok("'result':{'page':{'lastPage':true},'days':[],'productionItems':[{'sn':'D001','type':'single','categoryName':'车间计数',"
                + "'workTime':'08:00-12:00','sendAddr':'一号车间','subitems':[{'name':'齿轮','quantity':'3','amount':'7.5'},{'name':'轴承','quantity':'4','amount':'5'}]}]}"));
        // Type 2 with employeeSn and date makes the activity request that employee's pieces for
        // that workDay.
        PersonalDataActivity personal = launch(PersonalDataActivity.class, new Intent(app(), PersonalDataActivity.class)
                .putExtra("type", 2).putExtra("name", "王芳").putExtra("employeeSn", "E2001").putExtra("date", "2025-03-03"));
        ApiServer.Request day = awaitRequest(DAY);
        assertEquals("2025-03-03", day.param("workDay"));
        assertEquals("E2001", day.param("employeeSn"));
        View page = null;
        // Scans the attached fragments for the JiLiangFragment page. page stays null if none is
        // attached.
        for (android.support.v4.app.Fragment f : personal.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.solrora.dotdoublehr_v1.fragment.JiLiangFragment) {
                page = f.getView();
            }
        }
        // An effectively final copy so that the lambda below can use it.
        View calendar = page;
        waitFor(() -> calendar.findViewById(R.id.lv_piece) != null);
        assertEquals(1, ((ListView) page.findViewById(R.id.lv_piece)).getAdapter().getCount());
        View entry = row(page.findViewById(R.id.lv_piece), 0);
        assertEquals("记数-车间计数", text(entry, R.id.tv_type));
        assertEquals("12.50元", text(entry, R.id.tv_amount));

        // The summary button opens Huizongshuju2Activity with flag 99.
        page.findViewById(R.id.bt_chakanjiaban).performClick();
        Intent summary = nextStarted(personal);
        assertStarted(Huizongshuju2Activity.class, summary);
        assertEquals(99, summary.getIntExtra("flag", 0));
        // The month summary is keyed by year-month. Each entry carries the year, month and
        // productName that the detail screen later sends.
        answer(MONTH_SUMMARY, ok("'result':{'2025-03':[{'year':'2025','month':'03','productName':'齿轮','category':'车间计数','type':'product','quantity':'30','unit':'件'}]}"));
        Huizongshuju2Activity months = launch(Huizongshuju2Activity.class, summary);
        assertEquals("E2001", awaitRequest(MONTH_SUMMARY).param("employeeSn"));
        ListView monthList = months.findViewById(R.id.ls_work_quantity);
        waitFor(() -> monthList.getAdapter() != null && monthList.getAdapter().getCount() == 1);
        View month = row(monthList, 0);
        assertEquals("2025-03", text(month, R.id.tv_month));
        ListView products = month.findViewById(R.id.lv_piece_month);
        View product = row(products, 0);
        // The product row joins quantity and unit: "30" + "件".
        assertEquals("30件", text(product, R.id.tv_number));
        product.findViewById(R.id.ll_piece_month).performClick();
        // Clicking the product row opens the per-product detail with that row's year, month and
        // name.
        Intent detail = nextStarted(months);
        assertStarted(PieceSummaryActivity.class, detail);

        // Three flattened rows are expected from two items: the single item's subitems (10/25 and
        // 20 with an empty amount), then the mixture's one subitem (5/12.5).
        answer(MONTH, ok("'result':{'page':{'lastPage':true},'productionItems':[{'type':'single','workTime':'03-03','subitems':[{'quantity':'10','amount':'25'},{'quantity':'20','amount':''}]},"
                + "{'type':'mixture','workTime':'03-04','subitems':[{'quantity':'5','amount':'12.5'}]}]}"));
        PieceSummaryActivity rows = launch(PieceSummaryActivity.class, detail);
        ApiServer.Request month2 = awaitRequest(MONTH);
        assertEquals("2025", month2.param("year"));
        assertEquals("03", month2.param("month"));
        assertEquals("齿轮", month2.param("productName"));
        assertEquals("E2001", month2.param("employeeSn"));
        assertEquals("齿轮", text(rows, R.id.tv_name));
        // The header shows the summary row's quantity of 30, not a sum of the fetched rows.
        assertEquals("30", text(rows, R.id.tv_hours));
        ListView flat = rows.findViewById(R.id.ls_piece);
        waitFor(() -> flat.getAdapter().getCount() >= 3);
        // Header and footer views are subtracted so that only data rows are counted: 3 = two from
        // the first item + one from the second.
        int header = flat.getHeaderViewsCount();
        assertEquals(3, flat.getAdapter().getCount() - header - flat.getFooterViewsCount());
        View first = row(flat, header);
        assertEquals("记数", text(first, R.id.tv_type));
        assertEquals("￥25", text(first, R.id.tv_sum));
        // An empty amount string is rendered as "￥--" rather than a number.
        assertEquals("￥--", text(row(flat, header + 1), R.id.tv_sum));
        // A mixture item's subitem is labelled 记单 and a single item's subitem 记数.
        assertEquals("记单", text(row(flat, header + 2), R.id.tv_type));
    }

    @Test
    public void anEmptyNextPageOfTheSummaryKeepsTheRowsShown() {
        start();
        // lastPage false lets the footer load a further page.
        answer(MONTH, ok("'result':{'page':{'lastPage':false},'productionItems':[{'type':'single','workTime':'03-03','subitems':[{'quantity':'10','amount':'25'}]}]}"));
        PieceSummaryActivity rows = launch(PieceSummaryActivity.class, new Intent(app(), PieceSummaryActivity.class).putExtra("employeeSn", "E2001"));
        awaitRequest(MONTH);
        ListView flat = rows.findViewById(R.id.ls_piece);
        waitFor(() -> items(flat) == 1);
        answer(MONTH, ok("'result':{'page':{'lastPage':true},'productionItems':[]}"));
        ((com.ab.view.pullview.AbPullListView) flat).getFooterView().performClick();
        // Waiting for pageNumber 2 ensures that the second, empty page was really requested before
        // checking.
        waitFor(() -> "2".equals(server.lastRequest(MONTH).param("pageNumber")));
        settle();
        // An empty later page must neither hide the list nor drop the one row already shown.
        assertEquals(View.VISIBLE, flat.getVisibility());
        assertEquals(1, items(flat));
    }

    @Test
    public void countFormChecksItsFieldsInOrderAndShowsTheServersRefusal() {
        start();
        ChooseContactActivity cc = openCountForm(1);
        // Submitting an empty form checks the fields in order, one per click: product, quantity,
        // quantity limit, unit and work time. Each failing check toasts and stops there.
        click(cc.findViewById(R.id.bt_next));
        assertEquals("请选择产品名称", lastToast());
        answer(PRODUCTS, ok("'appCategories':[{'category':'机加工','products':[{'id':'P7','name':'齿轮'}]}]"));
        click(cc.findViewById(R.id.rl_product_name));
        awaitRequest(PRODUCTS);
        pickResult(cc, nextStarted(cc), new Intent().putExtra("productId", "P7").putExtra("name", "齿轮").putExtra("nuture", "机加工"));
        // A product picked without a price leaves the price field empty, so the amount must be
        // typed by hand.
        assertEquals("", text(cc, R.id.input_price));
        click(cc.findViewById(R.id.bt_next));
        assertEquals("请输入产品数量", lastToast());
        // 200000000 exceeds the limit of 100000000 and is refused before the unit check is
        // reached.
        type(cc, R.id.input_number, "200000000");
        click(cc.findViewById(R.id.bt_next));
        assertEquals("数量不能超过100000000", lastToast());
        type(cc, R.id.input_number, "3");
        click(cc.findViewById(R.id.bt_next));
        assertEquals("请选择单位", lastToast());
        ((android.widget.TextView) cc.findViewById(R.id.choose_unit)).setText("件");
        type(cc, R.id.input_money, "6");
        click(cc.findViewById(R.id.bt_next));
        assertEquals("请选择工作时间", lastToast());
        // No request is sent while any check fails.
        assertNull(server.lastRequest(ADD_ITEM));

        ((android.widget.TextView) cc.findViewById(R.id.tv_worktime)).setText("08:00-12:00");
        answer(ADD_ITEM, refused("批次已提交审核"));
        click(cc.findViewById(R.id.bt_next));
        // The typed amount of "6" is sent as is, and no price parameter is sent since none was
        // chosen.
        assertEquals("6", awaitRequest(ADD_ITEM).param("subitems[0].amount"));
        assertNull(server.lastRequest(ADD_ITEM).param("subitems[0].price"));
        // On a refusal the server's msg is toasted, the form stays open and no batch id is stored.
        assertEquals("批次已提交审核", lastToast());
        assertTrue(!cc.isFinishing());
        assertEquals("", SharedPreferencesUtil.getData(app(), "productionId", ""));
    }

    @Test
    public void productPickerOfACategoryWithoutProductsClosesWithoutAChoice() {
        start();
        ChooseContactActivity cc = openCountForm(1);
        // The category exists but has no products, so the picker has nothing to select.
        answer(PRODUCTS, ok("'appCategories':[{'category':'机加工','products':[]}]"));
        click(cc.findViewById(R.id.rl_product_name));
        awaitRequest(PRODUCTS);
        WheeHolidayTypeActiviy picker = launch(WheeHolidayTypeActiviy.class, nextStarted(cc));
        // Confirming with nothing selected closes the picker with RESULT_CANCELED and no data.
        click(picker.findViewById(R.id.tv_ensure));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    /** Adds one row through AddPieceItemActivity as the 添加产品 / 添加赠品 rows do. */
    void addItem(ChooseContactActivity cc, int button, String name, String quantity, String price) {
        // The button is either rl_new_product or rl_new_gifts, and it decides which validation
        // message appears first.
        click(cc.findViewById(button));
        Intent add = nextStarted(cc);
        assertStarted(AddPieceItemActivity.class, add);
        AddPieceItemActivity item = launch(AddPieceItemActivity.class, add);
        click(item.findViewById(R.id.bt_next));
        assertEquals(button == R.id.rl_new_gifts ? "请选择赠品" : "请选择产品名称", lastToast());
        click(item.findViewById(R.id.rl_product_name));
        awaitRequest(PRODUCTS);
        Intent picker = nextStarted(item);
        // The productId is built from the quantity so that each row can be identified in the
        // request. For example, quantity 3 gives "P3".
        Intent chosen = new Intent().putExtra("productId", "P" + quantity).putExtra("name", name).putExtra("nuture", "机加工");
        // Gifts pass a null price, so no price extra is sent and their amount adds nothing to the
        // total.
        if (price != null) {
            chosen.putExtra("price", Double.parseDouble(price));
        }
        pickResult(item, picker, chosen);
        type(item, R.id.input_number, quantity);
        ((android.widget.TextView) item.findViewById(R.id.choose_unit)).setText("件");
        click(item.findViewById(R.id.bt_next));
        // A complete row finishes AddPieceItemActivity, which returns it to the form.
        assertTrue(item.isFinishing());
        // A single pass of waitFor before the caller inspects the form's rows.
        waitFor(() -> true);
    }

    @Test
    public void orderFormTotalsItsRowsAndSendsThemAsSubitems() throws Exception {
        start();
        ChooseContactActivity cc = openCountForm(3);
        assertEquals("记单-车间计数", text(cc, R.id.tv_type));
        // One registered product answer serves all three product requests made by the addItem
        // calls.
        answer(PRODUCTS, ok("'appCategories':[{'category':'机加工','products':[{'id':'P7','name':'齿轮'}]}]"));
        addItem(cc, R.id.rl_new_product, "齿轮", "3", "2.5");
        addItem(cc, R.id.rl_new_product, "轴承", "4", "1.25");
        addItem(cc, R.id.rl_new_gifts, "垫片", "2", null);
        android.widget.LinearLayout rows = cc.findViewById(R.id.ll_awards);
        assertEquals(3, rows.getChildCount());
        // The first row's amount is 3 × 2.5 = 7.5, shown as "7.50元".
        assertEquals("7.50元", text(rows.getChildAt(0), R.id.tv_amount));
        // The form total is 7.5 + 4 × 1.25 + 0 for the gift = 12.50. field() reads the form's
        // tv_amount member by name.
        assertEquals("12.50", text(field(cc, "tv_amount")));
        // Deleting the middle row (5.00) lowers the total to 7.50.
        rows.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("7.50", text(field(cc, "tv_amount")));

        click(cc.findViewById(R.id.bt_next));
        assertEquals("请选择工作时间", lastToast());
        // The order form uses rl_worktime_v1 for its time row, not the count form's rl_worktime.
        click(cc.findViewById(R.id.rl_worktime_v1));
        pickResult(cc, nextStarted(cc), new Intent().putExtra("time", "全天"));
        type(cc, R.id.et_note, "加急");
        answer(ADD_ITEM, "{'success':true,'states':1,'msg':'保存成功','appProduction':{'productionId':'PR10'," + ITEMS + "}}");
        click(cc.findViewById(R.id.bt_next));
        ApiServer.Request add = awaitRequest(ADD_ITEM);
        // Order entries go out as mixture with the note as memo.
        assertEquals("mixture", add.param("type"));
        assertEquals("加急", decoded(add, "memo"));
        assertEquals("P3", add.param("subitems[0].product.id"));
        // Unlike the count form's "7.50", order subitem amounts are sent as "7.5".
        assertEquals("7.5", add.param("subitems[0].amount"));
        assertEquals("product", add.param("subitems[0].type"));
        assertEquals("gift", add.param("subitems[1].type"));
        assertEquals("2", add.param("subitems[1].quantity"));
        // After the deletion only two subitems remain, so index 2 is absent.
        assertNull(add.param("subitems[2].type"));
        assertEquals("PR10", SharedPreferencesUtil.getData(app(), "productionId", ""));
    }

    @Test
    public void pieceListDeletesItemsAndClearsTheBatchWhenEmpty() {
        start();
        // Launching with appBean alone stores that batch's productionId, with no server request.
        PieceListActivity list = launch(PieceListActivity.class, new Intent(app(), PieceListActivity.class)
                .putExtra("appBean", bean("{'productionId':'PR9'," + ITEMS + "}", com.solrora.dotdoublehr_v1.bean.AppNewPieceBean.class)));
        assertEquals("PR9", SharedPreferencesUtil.getData(app(), "productionId", ""));
        ListView items = list.findViewById(R.id.msl_news);
        assertEquals(2, items(items));

        // A refused delete still sends the first item's id and leaves both rows in place.
        answer(DELETE, refused("已审核的数据不能删除"));
        item(items, 0).findViewById(R.id.item_right_delete).performClick();
        assertEquals("501", awaitRequest(DELETE).param("productionItemId"));
        assertEquals(2, items(items));

        // A successful delete removes the row and toasts the server's msg.
        answer(DELETE, "{'success':true,'states':1,'msg':'删除成功'}");
        item(items, 0).findViewById(R.id.item_right_delete).performClick();
        waitFor(() -> items(items) == 1);
        assertEquals("删除成功", lastToast());
        // Deleting the last row clears the stored id, hides the complete button and returns to
        // MainActivity.
        item(items, 0).findViewById(R.id.item_right_delete).performClick();
        assertEquals("502", awaitRequest(DELETE).param("productionItemId"));
        waitFor(() -> items(items) == 0);
        assertEquals("", SharedPreferencesUtil.getData(app(), "productionId", "x"));
        assertEquals(View.GONE, list.findViewById(R.id.bt_complete).getVisibility());
        assertStarted(MainActivity.class, nextStarted(list));

        // an empty answer for the stored batch also forgets it
        SharedPreferencesUtil.saveData(app(), "productionId", "PR8");
        // A refusal for the stored id also clears it and shows the empty view.
        answer(VIEW, refused("数据不存在"));
        PieceListActivity again = launch(PieceListActivity.class, new Intent(app(), PieceListActivity.class).putExtra("isRefult", true));
        assertEquals("PR8", awaitRequest(VIEW).param("productionId"));
        waitFor(() -> "".equals(SharedPreferencesUtil.getData(app(), "productionId", "x")));
        assertEquals(View.VISIBLE, again.findViewById(R.id.view_null).getVisibility());
    }

    @Test
    public void aStoredBatchAnsweredWithoutAProductionShowsTheEmptyList() {
        start();
        SharedPreferencesUtil.saveData(app(), "productionId", "PR8");
        // A success reply without appProduction is treated like a missing batch: the id is cleared
        // and the empty view is shown.
        answer(VIEW, "{'success':true,'states':1,'msg':''}");
        PieceListActivity list = launch(PieceListActivity.class, new Intent(app(), PieceListActivity.class).putExtra("isRefult", true));
        assertEquals("PR8", awaitRequest(VIEW).param("productionId"));
        waitFor(() -> "".equals(SharedPreferencesUtil.getData(app(), "productionId", "x")));
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_null).getVisibility());
    }

    @Test
    public void approvalRefusesWithAReasonForwardsAndKeepsTheScreenOnRefusal() {
        start();
        AppAuditResultBean info = bean(AUDIT, AppAuditResultBean.class);
        PieceApprovalActivity approval = launch(PieceApprovalActivity.class,
                new Intent(app(), PieceApprovalActivity.class).putExtra("info", info));
        // Refusing first opens the reason picker, with reasonType production.
        click(approval.findViewById(R.id.bt_refuse));
        Intent reasons = nextStarted(approval);
        assertStarted(com.solrora.dotdoublehr_v1.activity.BottomPopupActivity.class, reasons);
        assertEquals("production", reasons.getStringExtra("reasonType"));
        answer(REFUSE, refused("已被他人处理"));
        AppCategory reason = new AppCategory();
        reason.setName("数量不符");
        // The chosen reason's name is sent as "reason" together with the auditId.
        pickResult(approval, reasons, new Intent().putExtra("appBean", reason));
        ApiServer.Request refuse = awaitRequest(REFUSE);
        assertEquals("A77", refuse.param("auditId"));
        assertEquals("数量不符", refuse.param("reason"));
        // A refused refusal toasts the server's msg and keeps the approval screen open.
        assertEquals("已被他人处理", lastToast());
        assertTrue(!approval.isFinishing());

        // Forwarding to a superior opens ForwardAppalActivity with the auditId.
        click(approval.findViewById(R.id.bt_send_superior));
        Intent forward = nextStarted(approval);
        assertStarted(com.solrora.dotdoublehr_v1.activity.ForwardAppalActivity.class, forward);
        assertEquals("A77", forward.getStringExtra("auditId"));
        answer(SEND, "{'success':true,'states':1,'msg':'已转人事'}");
        // Sending to personnel posts isToParent false, then finishes with RESULT_OK.
        click(approval.findViewById(R.id.bt_send_personnel));
        assertEquals("false", awaitRequest(SEND).param("isToParent"));
        waitFor(approval::isFinishing);
        assertEquals("已转人事", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(approval).getResultCode());

        // This mutates the bean used above. With sendPersonnelBtn set and flag fast_list, the
        // personnel button is disabled and the bottom button bar is hidden.
        info.setSendPersonnelBtn(true);
        PieceApprovalActivity greyed = launch(PieceApprovalActivity.class, new Intent(app(), PieceApprovalActivity.class)
                .putExtra("info", info).putExtra("flag", "fast_list"));
        assertTrue(!greyed.findViewById(R.id.bt_send_personnel).isEnabled());
        assertEquals(View.GONE, greyed.findViewById(R.id.item_bottom_button).getVisibility());
    }

    @Test
    public void arrowingBackToTheCurrentMonthLoadsTodaysPieces() {
        start();
        // DateUtil's current date is used, so the arrows move relative to the real month.
        String today = DateUtil.getDateString();
        answer(DAY, ok("'result':{'page':{'lastPage':true},'days':[],'productionItems':[]}"));
        PersonalDataActivity personal = launch(PersonalDataActivity.class, new Intent(app(), PersonalDataActivity.class)
                .putExtra("type", 2).putExtra("name", "王芳").putExtra("employeeSn", "E2001").putExtra("date", today));
        assertEquals(today, awaitRequest(DAY).param("workDay"));
        View page = fragment(personal, com.solrora.dotdoublehr_v1.fragment.JiLiangFragment.class).getView();
        waitFor(() -> page.findViewById(R.id.tv_next_month) != null);
        // Moving to the next month requests that month's first day.
        page.findViewById(R.id.tv_next_month).performClick();
        assertTrue(awaitRequest(DAY).param("workDay").endsWith("-01"));
        // Returning to the current month asks for today, not for the first day of the month.
        page.findViewById(R.id.tv_last_month).performClick();
        settle();
        assertEquals(today, server.lastRequest(DAY).param("workDay"));
    }

    /** The staff piecework page lists the day's entries the server sends. */
    @Test
    public void theStaffPieceworkPageListsTheDaysEntries() {
        start();
        answer(DAY, ok("'result':{'page':{'lastPage':true},'days':[],'productionItems':[{'sn':'D001','name':'齿轮','quantity':'3','unit':'件'}]}"));
        // The page is built for an employee and a date, and hosting it sends the day request.
        com.solrora.dotdoublehr_v1.fragment.PieceWorkFragment piece = com.solrora.dotdoublehr_v1.fragment.PieceWorkFragment.Instance("E2001", "2025-03-03", false);
        NotificationsTest.host(piece);
        assertEquals("2025-03-03", awaitRequest(DAY).param("workDay"));
        ListView list = piece.getView().findViewById(R.id.lv_production);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The item's sn is shown in tv_gongdanhao.
        assertEquals("D001", text(row(list, 0), R.id.tv_gongdanhao));
    }

    /** The staff piecework page shows its month's calendar, March 2025 beginning on a Saturday. */
    @Test
    public void theStaffPieceworkPageShowsItsCalendar() {
        start();
        answer(DAY, ok("'result':{'page':{'lastPage':true},'days':[],'productionItems':[]}"));
        com.solrora.dotdoublehr_v1.fragment.PieceWorkFragment piece = com.solrora.dotdoublehr_v1.fragment.PieceWorkFragment.Instance("E2001", "2025-03-03", false);
        NotificationsTest.host(piece);
        android.widget.GridView calendar = piece.getView().findViewById(R.id.gv_calendar);
        // The grid always holds 42 cells: six weeks of seven days.
        assertEquals(42, calendar.getAdapter().getCount());
        // Index 5 is the sixth cell. With weeks starting on Monday, a month that begins on a
        // Saturday puts day 1 there.
        assertEquals("1", text(calendar.getAdapter().getView(5, null, calendar), R.id.tv_date));
    }

    @Test
    public void aSecondPageOfTheDaysPiecesIsAddedBelowTheFirst() {
        start();
        // lastPage false leaves the footer able to load page 2.
        answer(DAY, ok("'result':{'page':{'lastPage':false},'days':[],'productionItems':[{'sn':'D001','type':'single','categoryName':'车间计数',"
                + "'workTime':'08:00-12:00','subitems':[{'name':'齿轮','quantity':'3','amount':'7.5'}]}]}"));
        PersonalDataActivity personal = launch(PersonalDataActivity.class, new Intent(app(), PersonalDataActivity.class)
                .putExtra("type", 2).putExtra("name", "王芳").putExtra("employeeSn", "E2001").putExtra("date", "2025-03-03"));
        awaitRequest(DAY);
        View page = fragment(personal, com.solrora.dotdoublehr_v1.fragment.JiLiangFragment.class).getView();
        waitFor(() -> page.findViewById(R.id.lv_piece) != null);
        ListView pieces = page.findViewById(R.id.lv_piece);
        waitFor(() -> pieces.getAdapter().getCount() == 1);
        answer(DAY, ok("'result':{'page':{'lastPage':true},'days':[],'productionItems':[{'sn':'D002','type':'single','categoryName':'车间计数',"
                + "'workTime':'13:00-17:00','subitems':[{'name':'轴承','quantity':'4','amount':'5'}]}]}"));
        ((com.ab.view.pullview.AbPullListView) page.findViewById(R.id.ablv_refresh)).getFooterView().performClick();
        waitFor(() -> "2".equals(server.lastRequest(DAY).param("pageNumber")));
        settle();
        // The second page is appended after the first row rather than replacing it.
        assertEquals(2, pieces.getAdapter().getCount());
    }
}
