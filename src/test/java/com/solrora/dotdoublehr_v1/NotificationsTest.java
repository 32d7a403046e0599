/*
 * Tests the notice screens and the push path into them: a notice list row fetches the notice and
 * opens its details, which can forward it to all subordinates, and payloads delivered to the app's
 * push service open the details, news, approval or notice list screens. Helpers here are reused by
 * other test classes: row clicks that skip list headers, draining of started activities, hosting a
 * lone fragment, and a canned notice reply whose message type decides how the details screen is
 * opened. The older fragment-based notice pages and deleting after a second page loaded are
 * covered too.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.MessageActivity;
import com.solrora.dotdoublehr_v1.activity.MessageDetailsActivity;
import com.solrora.dotdoublehr_v1.activity.DiandianNewsActivity;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.activity.MyApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.ThirdPushWindowActivity;
import com.solrora.dotdoublehr_v1.activity.WelcomeActivity;
import com.solrora.dotdoublehr_v1.fragment.CompanyNewsFragment;
import com.solrora.dotdoublehr_v1.fragment.SystemNewsFragment;
import com.solrora.dotdoublehr_v1.push.MyIntentService;
import com.solrora.dotdoublehr_v1.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import server.ApiServer;

/** Notifications, their details and the push messages that open them. */
public class NotificationsTest extends AppTestBase {

    /**
     * List and detail endpoints for received notices; the detail reply is queued before a row
     * click, since the click fetches it before the details screen starts.
     */
    static final String LIST = "/app/member/employee/message_receiver/list.do";
    static final String VIEW = "/app/member/employee/message_receiver/view.do";

    /** Clicks the row of a pull list (its header counts as row 0). */
    static void clickRow(ListView list, int row) {
        // Header views come before data rows in the adapter's positions, so with one header row 0
        // maps to position 1.
        int position = row + list.getHeaderViewsCount();
        // The row view is built from the adapter and passed as the clicked view, with the position
        // doubling as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Waits until activities of these types have been started (Robolectric keeps one queue of
     * started activities for the app) and returns the intent of the first type.
     */
    static Intent awaitStarted(Activity activity, Class<?>... types) {
        // Intents are keyed by target class name, so a later start of the same class replaces an
        // earlier one.
        java.util.Map<String, Intent> seen = new java.util.HashMap<>();
        waitFor(() -> {
            // Each poll drains every started intent; intents with no component, such as
            // action-only ones, are dropped here and cannot be seen by a later awaitAction.
            for (Intent i; (i = nextStarted(activity)) != null; ) {
                if (i.getComponent() != null) {
                    seen.put(i.getComponent().getClassName(), i);
                }
            }
            return java.util.Arrays.stream(types).allMatch(t -> seen.containsKey(t.getName()));
        });
        // At least one type must be passed, since the first one picks the returned intent.
        return seen.get(types[0].getName());
    }

    /** Waits until the app has started an activity with an intent of this action and returns it. */
    static Intent awaitAction(Activity activity, String action) {
        // A one-element array lets the lambda store the match, as locals captured by a lambda must
        // be effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Every queued intent is consumed; only the last one with a matching action is kept,
            // and the rest are lost to later waits.
            for (Intent i; (i = nextStarted(activity)) != null; ) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Hosts a fragment that no screen hosts, shown as the visible page of a pager would be. */
    static android.support.v4.app.FragmentActivity host(android.support.v4.app.Fragment fragment) {
        // A plain support activity serves as host, and the fragment goes into its content frame.
        android.support.v4.app.FragmentActivity activity = launch(android.support.v4.app.FragmentActivity.class);
        fragment.setUserVisibleHint(true);
        // commitNow runs the transaction synchronously, so the fragment's view can be read as soon
        // as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    static String messageView(String type) {
        // The messageType value decides how the app opens the details: the tests expect the resend
        // extra 888 for normal and 666 for auditRefuse; the audit id is what the resend request
        // later carries.
        return "{\"success\":true,\"states\":1,\"msg\":\"\",\"messageReceiver\":{\"msgId\":\"m1\",\"auditId\":\"a9\","
                + "\"title\":\"排班调整\",\"date\":\"2025-03-01\",\"sendName\":\"李华\",\"content\":\"三月起两班倒\","
                + "\"messageType\":\"" + type + "\"}}";
    }

    @Test
    public void readANoticeAndForwardItToAllStaff() throws Exception {
        login();
        // Sets the static child count before the screens open; with it set, the details screen
        // below is expected to show the forward button row.
        Constant.childCount = 3;
        server.answer(LIST, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true},"
                + "\"messages\":[{\"msgId\":\"m1\",\"title\":\"排班调整\",\"date\":\"2025-03-01\",\"content\":\"三月起两班倒\"}]}}");
        server.answer(VIEW, messageView("normal"));
        MessageActivity list = launch(MessageActivity.class);
        assertEquals("1", awaitRequest(LIST).param("pageNumber"));
        ListView rows = list.findViewById(R.id.msl_news);
        assertNotNull(findText(rows.getAdapter().getView(1, null, rows), "排班调整"));

        clickRow(rows, 0);
        assertEquals("m1", awaitRequest(VIEW).param("msgId"));
        // The details start only after the detail fetch, which is why the view request is awaited
        // first.
        Intent open = awaitStarted(list, MessageDetailsActivity.class);
        assertEquals(888, open.getIntExtra("resend", 0));

        MessageDetailsActivity details = launch(MessageDetailsActivity.class, open);
        assertEquals("排班调整", text(details, R.id.tv_activity_title));
        assertTrue(text(details, R.id.tv_content).contains("三月起两班倒"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_button).getVisibility());
        server.answer("/app/member/employee/message_send/all_child.do", "{\"success\":true,\"states\":1,\"msg\":\"已转发\"}");
        details.findViewById(R.id.bt_forwarding_full).performClick();
        String content = awaitRequest("/app/member/employee/message_send/all_child.do").param("content");
        // The forwarded content arrives URL-encoded, so it is decoded as UTF-8 before comparing it
        // with the notice text.
        assertEquals("三月起两班倒", URLDecoder.decode(content, "UTF-8"));
        awaitToast("已转发");
        // A successful forward closes the details screen.
        assertTrue(details.isFinishing());
    }

    /** Delivers a Getui pass-through message to the app's push service. */
    static void push(String json) {
        // The JSON goes in as UTF-8 bytes under the payload extra, in an explicit intent aimed at
        // the push service.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyIntentService.class)
                .putExtra("payload", json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Builds and drives the service directly, create then one start command with flags 0 and
        // start id 1, so the payload is handled at once in the test.
        Robolectric.buildService(MyIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushMessagesOpenTheScreenTheirCommandNames() {
        MainActivity main = loginToMain();
        awaitRequest("/app/member/index.do");
        server.answer(VIEW, messageView("auditRefuse"));
        // A toMessageView command with a message id makes the app fetch that notice; because the
        // reply says auditRefuse, the details open with extra 666.
        push("{\"appCmd\":\"toMessageView\",\"msgId\":\"m1\"}");
        assertEquals("m1", awaitRequest(VIEW).param("msgId"));
        Intent refused = awaitStarted(main, MessageDetailsActivity.class);
        assertEquals(666, refused.getIntExtra("resend", 0));

        // a refused attendance is resent with the place where the user is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        MessageDetailsActivity details = launch(MessageDetailsActivity.class, refused);
        assertEquals(View.VISIBLE, details.findViewById(R.id.bt_again).getVisibility());
        details.findViewById(R.id.bt_again).performClick();
        ApiServer.Request resend = awaitRequest("/app/member/employee/attendance/resend.do");
        assertEquals("a9", resend.param("auditId"));
        assertEquals("31.2304", resend.param("lat"));

        // Commands without an id open screens directly: newsList the news list, toAudit the
        // approval list.
        push("{\"appCmd\":\"newsList\"}");
        awaitStarted(main, DiandianNewsActivity.class);
        push("{\"appCmd\":\"toAudit\"}");
        awaitStarted(main, MyApprovalActivity.class);

        // a vendor notification opened through the popup activity starts the app and reaches the running main screen
        Bundle extras = new Bundle();
        // The command is carried in a Bundle passed as the extraMap extra of the popup's intent.
        extras.putString("appCmd", "toMessageList");
        ThirdPushWindowActivity popup = launch(ThirdPushWindowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ThirdPushWindowActivity.class).putExtra("title", "新通知").putExtra("extraMap", extras));
        // The popup finishes at once, and both the welcome screen and the notice list must then be
        // started; the returned intent is not needed.
        assertTrue(popup.isFinishing());
        awaitStarted(main, WelcomeActivity.class, MessageActivity.class);
    }

    /** The older notice pages that no screen hosts or starts still list and open notices. */
    @Test
    public void theOlderNoticePagesListAndOpenNotices() {
        login();
        server.answer(LIST, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true},"
                + "\"messages\":[{\"msgId\":\"m1\",\"title\":\"排班调整\",\"date\":\"2025-03-01\",\"content\":\"三月起两班倒\"}]}}");
        server.answer(VIEW, messageView("normal"));
        CompanyNewsFragment company = new CompanyNewsFragment();
        Activity host = host(company);
        awaitRequest(LIST);
        ListView rows = company.getView().findViewById(R.id.msl_news1);
        // Waits until the adapter holds the fetched row and not only the list's extra views.
        waitFor(() -> rows.getAdapter().getCount() > 2);
        assertNotNull(findText(rows.getAdapter().getView(1, null, rows), "排班调整"));
        clickRow(rows, 0);
        assertEquals("m1", awaitRequest(VIEW).param("msgId"));
        // The older page opens a plain notice the same way, with extra 888.
        assertEquals(888, awaitStarted(host, MessageDetailsActivity.class).getIntExtra("resend", 0));

        server.answer("/app/member/system_message/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true}},"
                + "\"appSystemMessages\":[{\"title\":\"系统升级\",\"content\":\"今晚维护\",\"createDate\":\"2025-03-03\"}]}");
        SystemNewsFragment system = new SystemNewsFragment();
        host(system);
        awaitRequest("/app/member/system_message/list.do");
        ListView systemRows = system.getView().findViewById(R.id.msl_news);
        waitFor(() -> systemRows.getAdapter().getCount() > 2);
        assertNotNull(findText(systemRows.getAdapter().getView(1, null, systemRows), "系统升级"));

        // These screens are launched on their own and only their titles are checked.
        assertEquals("消息详情", text(launch(com.solrora.dotdoublehr.activity.RejectMessageActivity.class), R.id.tv_activity_title));
        assertEquals("消息详情", text(launch(com.solrora.dotdoublehr.activity.RejectTwoMessageActivity.class), R.id.tv_activity_title));
        assertEquals("解码", text(launch(com.solrora.dotdoublehr.activity.DecodingActivity.class), R.id.tv_activity_title));
    }

    /** Deleting a notice after the next page came in keeps the rows of the first page. */
    @Test
    public void deletingANoticeAfterTheNextPageKeepsTheFirstPage() {
        login();
        server.answer(LIST, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":false},"
                + "\"messages\":[{\"msgId\":\"m1\",\"title\":\"排班调整\",\"date\":\"2025-03-01\",\"content\":\"三月起两班倒\"}]}}");
        CompanyNewsFragment company = new CompanyNewsFragment();
        host(company);
        awaitRequest(LIST);
        ListView rows = company.getView().findViewById(R.id.msl_news1);
        // Polls until the first page's row sits at position 1, just after the header.
        waitFor(() -> position(rows, "排班调整") == 1);

        server.answer(LIST, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true},"
                + "\"messages\":[{\"msgId\":\"m2\",\"title\":\"防暑降温\",\"date\":\"2025-06-01\",\"content\":\"午休延长\"}]}}");
        ((com.solrora.dotdoublehr.view.MySwipeList) rows).getFooterView().performClick();
        // Clicking the footer requests the next page; the waits cover both the request and the
        // appended row.
        waitFor(() -> server.requests(LIST).size() == 2);
        waitFor(() -> position(rows, "防暑降温") == 2);

        server.answer("/app/member/employee/message_receiver/delete.do", "{\"success\":true,\"states\":1,\"msg\":\"\"}");
        // Position 2 holds the second page's item, so its delete control removes that notice.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.item_right_delete).performClick();
        assertEquals("m2", awaitRequest("/app/member/employee/message_receiver/delete.do").param("msgId"));
        settle();
        assertEquals(1, position(rows, "排班调整"));
        // A position of -1 means the title is no longer in the list, while the first page's row
        // must survive the delete.
        assertEquals(-1, position(rows, "防暑降温"));
    }
}
