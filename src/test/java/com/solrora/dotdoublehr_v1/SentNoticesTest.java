/*
 * YetMessageFragment loads the sent-notice list from message_send/list.do, starting at page 1.
 * Tapping a notice fetches its receivers from view.do and opens YetMsgDetailActivity. There, the
 * dial icon on a receiver's row leads, once CALL_PHONE is granted, to an ACTION_CALL intent for
 * that receiver's username.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.YetMsgDetailActivity;
import com.solrora.dotdoublehr_v1.fragment.YetMessageFragment;

import org.junit.Test;

/** The notices I have sent and who has read them. */
public class SentNoticesTest extends AppTestBase {

    @Test
    public void reviewASentNoticeAndCallAnUnreadRecipient() {
        login();
        // lastPage true marks this as the only page of sent notices.
        server.answer("/app/member/employee/message_send/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{"
                + "\"page\":{\"lastPage\":true},\"messages\":[{\"msgId\":\"s1\",\"title\":\"安全通知\",\"date\":\"2025-03-02\",\"content\":\"戴好安全帽\"}]}}");
        // The one receiver is unread, so the detail screen offers a dial icon on that row.
        server.answer("/app/member/employee/message_send/view.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"messageSend\":{"
                + "\"title\":\"安全通知\",\"content\":\"戴好安全帽\",\"date\":\"2025-03-02\",\"messageReceivers\":["
                + "{\"receiverRead\":false,\"receiver\":{\"name\":\"王芳\",\"username\":\"13900000001\"}}]}}");
        YetMessageFragment fragment = new YetMessageFragment();
        // NotificationsTest.host attaches the fragment to a FragmentActivity, which is what starts
        // the detail screen.
        FragmentActivity host = NotificationsTest.host(fragment);
        assertEquals("1", awaitRequest("/app/member/employee/message_send/list.do").param("pageNumber"));
        ListView list = fragment.getView().findViewById(R.id.msl_news1);
        assertNotNull(findText(list.getAdapter().getView(1, null, list), "安全通知"));

        NotificationsTest.clickRow(list, 0);
        assertEquals("s1", awaitRequest("/app/member/employee/message_send/view.do").param("msgId"));
        Intent open = NotificationsTest.awaitStarted(host, YetMsgDetailActivity.class);
        YetMsgDetailActivity detail = launch(YetMsgDetailActivity.class, open);
        assertEquals("安全通知", text(detail, R.id.tv_activity_title));
        ListView people = detail.findViewById(R.id.lv_people);
        android.view.View row = people.getAdapter().getView(0, null, people);
        assertNotNull(findText(row, "王芳"));
        row.findViewById(R.id.iv_dial).performClick();
        // The permission result is delivered directly with request code 100 and a grant; only
        // after that is the call intent started.
        detail.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = NotificationsTest.awaitAction(detail, Intent.ACTION_CALL);
        // The number dialled is the receiver's username from view.do.
        assertEquals("tel:13900000001", call.getDataString());
    }
}
