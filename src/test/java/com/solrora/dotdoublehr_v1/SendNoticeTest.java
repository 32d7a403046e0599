/*
 * Walks a notice through three screens against the fake ApiServer. SendMessageActivity takes a
 * type and text, SelectRecipientsActivity picks staff loaded from get_children, and
 * SendMessageTwoActivity lists them and sends. Each next screen is launched by hand from the
 * intent the previous one started. The chosen staff travel between screens through the static
 * Constant.empId, which the test clears before starting and expects empty after the send.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.SelectRecipientsActivity;
import com.solrora.dotdoublehr_v1.activity.SendMessageActivity;
import com.solrora.dotdoublehr_v1.activity.SendMessageTwoActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import org.junit.Test;

import java.net.URLDecoder;

import server.ApiServer;

/** A notice written, its recipients picked and the notice sent. */
public class SendNoticeTest extends AppTestBase {

    /**
     * Endpoint paths shared by pickType and the test.
     */
    static final String CATEGORIES = "/app/member/employee/option_category/list.do";
    static final String CHILDREN = "/app/member/employee/get_children.do";
    static final String SEND_CHILD = "/app/member/employee/message_send/select_child.do";

    /** Picks the notice type through the real picker. */
    private void pickType(SendMessageActivity send) {
        // Two categories are answered. The wheel's ensure is pressed without scrolling, so the
        // first one is chosen, as the title check after pickType shows.
        server.answer(CATEGORIES, "{\"success\":true,\"states\":1,\"msg\":\"\",\"appCategories\":["
                + "{\"optionCategoryId\":71,\"name\":\"排班通知\"},{\"optionCategoryId\":72,\"name\":\"安全通知\"}]}");
        // The double-click guard is reset so this click is not dropped as a repeat.
        NoDoubleClickUtils.initLastClickTime();
        send.findViewById(R.id.rl_send_category).performClick();
        assertEquals("messageType", awaitRequest(CATEGORIES).param("categoryType"));
        Intent picker = NotificationsTest.awaitStarted(send, WheeHolidayTypeActiviy.class);
        WheeHolidayTypeActiviy wheel = launch(WheeHolidayTypeActiviy.class, picker);
        wheel.findViewById(R.id.tv_ensure).performClick();
        // The picker's result is handed back by hand with RESULT_OK, because Robolectric does not
        // deliver it between activities on its own.
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, shadowOf(wheel).getResultIntent());
    }

    @Test
    public void sendANoticeToChosenStaff() throws Exception {
        login();
        // childCount and empId are static fields the screens read. Setting them before launch
        // keeps state left by other tests out.
        Constant.childCount = 3;
        Constant.empId.clear();
        SendMessageActivity send = launch(SendMessageActivity.class);
        pickType(send);
        assertEquals("排班通知", text(send, R.id.send_message_category));
        ((EditText) send.findViewById(R.id.et_message_content)).setText("周六加班");
        send.findViewById(R.id.forwarding_lower_level).performClick();
        Intent choose = NotificationsTest.awaitStarted(send, SelectRecipientsActivity.class);

        server.answer(CHILDREN, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"生产部\":["
                + "{\"sn\":\"E2001\",\"name\":\"王芳\",\"haChild\":false},{\"sn\":\"E2002\",\"name\":\"刘强\",\"haChild\":false}]}}");
        SelectRecipientsActivity recipients = launch(SelectRecipientsActivity.class, choose);
        awaitRequest(CHILDREN);
        // The header's right button selects every listed person, so both staff from get_children
        // are chosen and the button reads 已选 2.
        recipients.findViewById(R.id.tv_head_right).performClick();
        assertEquals("已选 2", text(recipients, R.id.bt_select));
        recipients.findViewById(R.id.bt_select).performClick();
        Intent confirm = NotificationsTest.awaitStarted(recipients, SendMessageTwoActivity.class);

        server.answer("/app/member/employee/list.do", "{\"success\":true,\"states\":1,\"msg\":\"\",\"appEmployeeInfos\":["
                + "{\"sn\":\"E2001\",\"name\":\"王芳\"},{\"sn\":\"E2002\",\"name\":\"刘强\"}]}");
        SendMessageTwoActivity two = launch(SendMessageTwoActivity.class, confirm);
        // The confirm screen looks up the chosen sns joined by commas, in the order they were
        // listed.
        assertEquals("E2001,E2002", awaitRequest("/app/member/employee/list.do").param("employeeSnStr"));
        server.answer(SEND_CHILD, "{\"success\":true,\"states\":1,\"msg\":\"发送成功\"}");
        two.findViewById(R.id.bt_select).performClick();
        ApiServer.Request sent = awaitRequest(SEND_CHILD);
        assertEquals("E2001,E2002", sent.param("employeeSnStr"));
        // content and title arrive URL-encoded, so they are decoded as UTF-8 before comparing.
        assertEquals("周六加班", URLDecoder.decode(sent.param("content"), "UTF-8"));
        assertEquals("排班通知", URLDecoder.decode(sent.param("title"), "UTF-8"));
        awaitToast("发送成功");
        // A successful send closes all three screens and empties empId.
        assertTrue(two.isFinishing() && recipients.isFinishing() && send.isFinishing());
        assertTrue(Constant.empId.isEmpty());
    }
}
