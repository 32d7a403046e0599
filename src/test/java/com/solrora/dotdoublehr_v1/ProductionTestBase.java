/*
 * Gives the piecework tests shared helpers. These include the production, record and audit request
 * paths, and builders for JSON answers written with single quotes. start() sets up a logged-in
 * state with no batch ids left in preferences or in Constant, and other helpers read views from
 * screens and from list rows. A test typically calls start() and registers an answer() for a path
 * before the action that requests it. It then reads rows or fields to check what the screen shows.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.FileCache;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import server.ApiServer;

/** Shared helpers of the piecework tests (production data and work records). */
public abstract class ProductionTestBase extends AppTestBase {

    /**
     * Each path must match exactly the one the app requests, since answer() and awaitRequest look
     * responses and requests up by path.
     */
    static final String CATEGORY = "/app/member/employee/option_category/list.do";
    static final String PRODUCTS = "/app/member/employee/option_category/product_list.do";
    static final String ADD_ITEM = "/app/member/employee/production/add_item_v2.do";
    static final String VIEW = "/app/member/employee/production/view_v2.do";
    static final String DELETE = "/app/member/employee/production/delete_item.do";
    static final String QR = "/app/member/employee/production/create_qr_code_v2.do";
    static final String APPROVAL = "/app/member/employee/audit/approval.do";
    static final String AGREE = "/app/member/employee/audit/agree.do";
    static final String REFUSE = "/app/member/employee/audit/refuse.do";
    static final String SEND = "/app/member/employee/audit/send.do";
    static final String DAY = "/app/member/employee/production/day_v2.do";
    static final String MONTH_SUMMARY = "/app/member/employee/production/month_summary_v2.do";
    static final String MONTH = "/app/member/employee/production/month_v2.do";
    static final String RECORD_ADD = "/app/member/employee/record/add_item.do";
    static final String RECORD_EDIT = "/app/member/employee/record/edit_item.do";
    static final String RECORD_VIEW = "/app/member/employee/record/view.do";
    static final String RECORD_DELETE = "/app/member/employee/record/delete_item.do";
    static final String RECORD_QR = "/app/member/employee/record/create_qr_code.do";
    static final String RECORD_DAY = "/app/member/employee/record/day.do";
    static final String RECORD_MONTH = "/app/member/employee/record/month.do";
    static final String AUDIT_LIST = "/app/member/employee/audit/list.do";
    static final String AUDIT_VIEW = "/app/member/employee/audit/view.do";
    static final String AUDIT_DELETE = "/app/member/employee/audit/delete_task.do";

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    void answer(String path, String json) {
        // Every single quote becomes a double quote, so tests can write JSON without escaping. A
        // value that needs a literal apostrophe cannot be written this way.
        server.answer(path, json.replace('\'', '"'));
    }

    static String ok(String body) {
        // An empty body gives only the three status fields; otherwise a comma joins the extra
        // fields. For example ok("'id':5") yields {'success':true,'states':1,'msg':'操作成功','id':5},
        // which answer() then converts to double quotes.
        return "{'success':true,'states':1,'msg':'操作成功'" + (body.isEmpty() ? "" : "," + body) + "}";
    }

    static String refused(String msg) {
        // The message is pasted in as is, so it must hold no quote of either kind.
        return "{'success':false,'states':0,'msg':'" + msg + "'}";
    }

    /** A picture file already in the upload cache. */
    static File photo(String name) throws Exception {
        File photo = new File(FileCache.getDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The four bytes are arbitrary content and do not form a decodable image.
            out.write(new byte[]{1, 2, 3, 4});
        }
        return photo;
    }

    static <T extends android.support.v4.app.Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type) {
        // Returns the first attached support fragment that is an instance of type, subclasses
        // included. If none is attached, the test fails with an AssertionError naming the class.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The logged-in state with location allowed and no pending batch. */
    void start() {
        login();
        // Both the stored preferences and the in-memory Constant copies are cleared. This way,
        // neither a screen that reads preferences nor one that reads Constant sees a batch left by
        // an earlier test.
        SharedPreferencesUtil.saveData(app(), "productionId", "");
        SharedPreferencesUtil.saveData(app(), "recordId", "");
        Constant.productionId = "";
        Constant.recordId = "";
        Constant.isProduction = true;
        Constant.isRecord = true;
        Constant.isFingerprint = false;
    }

    public static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
        waitFor(() -> true);
    }

    static String decoded(ApiServer.Request r, String name) throws Exception {
        // Turns a URL-encoded request parameter back into text as UTF-8, for fields the app sends
        // encoded, such as non-ASCII names.
        return URLDecoder.decode(r.param(name), "UTF-8");
    }

    /** Binds row pos of the list's adapter and returns it. */
    static View row(ListView list, int pos) {
        // A null convertView makes the adapter build a fresh row, so a row can be read even if the
        // list was never laid out.
        return list.getAdapter().getView(pos, null, list);
    }

    /** Number of data rows of a list, without its header and footer views. */
    static int items(ListView list) {
        // For example, an adapter count of 7 with one header and one footer gives 5 data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Data row i of a list with header views, bound. */
    static View item(ListView list, int i) {
        // Header views take the first adapter positions, so data row 0 sits at position
        // getHeaderViewsCount().
        return row(list, list.getHeaderViewsCount() + i);
    }

    /** A view field of a screen, as bound when its layout was set. */
    static View field(Object screen, String name) {
        try {
            // getDeclaredField finds only fields declared on the screen's own class, not inherited
            // ones. A missing name becomes an AssertionError.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (View) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View root, int id) {
        return AppTestBase.text(root.findViewById(id));
    }

    static void pickResult(Activity a, Intent started, Intent data) {
        // Delivers RESULT_OK and data as the answer to the started intent, as if the opened screen
        // had returned.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
        waitFor(() -> true);
    }

    static Intent category(String name) {
        AppCategory c = new AppCategory();
        c.setName(name);
        // Only the name is set on the AppCategory. The screen reads it from the "appCategory"
        // extra of the result.
        return new Intent().putExtra("appCategory", c);
    }

    static <T> T bean(String json, Class<T> type) {
        // Uses the same quote swap as answer(), so bean JSON is written in the same style as
        // server answers.
        return JsonUtils.toObject(json.replace('\'', '"'), type);
    }

    static void assertStarted(Class<?> type, Intent intent) {
        // The failure message includes the last toast, so a test that starts nothing shows what
        // the screen reported instead.
        assertNotNull("nothing started, toast " + lastToast(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

}
