/*
 * Drives the company-document screens against a scripted server: each test logs in, sets the reply
 * for an endpoint, and launches a screen with an Intent extra that picks its mode. It then checks
 * the request parameters sent, the text shown and the Intent started next. The policy list test
 * and the pager test share the POLICIES endpoint and differ in the flag and the companyPolicyType
 * asked for. The post-description test answers its endpoint twice, so the second launch sees a
 * failure reply.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.PostDescActivity;
import com.solrora.dotdoublehr_v1.activity.SharedCenterActivity;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;
import com.solrora.dotdoublehr_v1.activity.ZhengcetongActivity;
import com.solrora.dotdoublehr_v1.activity.ZhengcetongActivity1;
import com.solrora.dotdoublehr_v1.fragment.GongsiwenjiaFragment;

import org.junit.Test;

import server.ApiServer;

/** Company documents by category, opened in a web page. */
public class DocumentsTest extends AppTestBase {

    /**
     * List endpoint of both policy tests; the request's companyPolicyType parameter is what tells
     * the categories apart.
     */
    static final String POLICIES = "/app/member/employee/company_policy/list.do";

    @Test
    public void readTheRulesAndOpenOne() {
        login();
        server.answer(POLICIES, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true},"
                + "\"appCompanyPolicies\":[{\"title\":\"考勤管理制度\",\"url\":\"http://docs.example/rule1\"}]}}");
        // Flag 2 selects the rules category: both the title 规章制度 and companyPolicyType
        // RulesAndRegulations, asserted below, follow from it.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZhengcetongActivity1.class).putExtra("flag", 2);
        ZhengcetongActivity1 docs = launch(ZhengcetongActivity1.class, intent);
        assertEquals("规章制度", text(docs, R.id.tv_activity_title));
        ApiServer.Request asked = awaitRequest(POLICIES);
        assertEquals("RulesAndRegulations", asked.param("companyPolicyType"));
        assertEquals("1", asked.param("pageNumber"));
        ListView list = docs.findViewById(R.id.fl_company1).findViewById(R.id.lv_files);
        // The single policy's title is looked for in the adapter view at position 1, not 0.
        assertNotNull(findText(list.getAdapter().getView(1, null, list), "考勤管理制度"));
        // Tapping the row opens WebViewActivity with the policy's url as the URL extra and its
        // title as the title extra.
        NotificationsTest.clickRow(list, 0);
        Intent open = NotificationsTest.awaitStarted(docs, WebViewActivity.class);
        assertEquals("http://docs.example/rule1", open.getStringExtra("URL"));
        assertEquals("考勤管理制度", open.getStringExtra("title"));
    }

    @Test
    public void thePolicyPagerOpensAtTheHandbookAndItsFileTilesOpenTheSharedCentre() {
        login();
        server.answer(POLICIES, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true},\"appCompanyPolicies\":[]}}");
        // Flag 1 makes the pager open at page 1 and send a request with companyPolicyType
        // EmployeeHandbook. Both are polled, because neither is guaranteed right after launch.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZhengcetongActivity.class).putExtra("flag", 1);
        ZhengcetongActivity docs = launch(ZhengcetongActivity.class, intent);
        waitFor(() -> ((ViewPager) docs.findViewById(R.id.viewpager_content)).getCurrentItem() == 1);
        waitFor(() -> server.requests(POLICIES).stream().anyMatch(r -> "EmployeeHandbook".equals(r.param("companyPolicyType"))));
        // The files fragment is found by type among the activity's fragments; get() throws if the
        // pager has not created one.
        GongsiwenjiaFragment files = (GongsiwenjiaFragment) docs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GongsiwenjiaFragment).findFirst().get();
        files.getView().findViewById(R.id.rl_center).performClick();
        // The shared centre must be opened with type 3; 0 is only the default read back when the
        // extra is absent.
        assertEquals(3, NotificationsTest.awaitStarted(docs, SharedCenterActivity.class).getIntExtra("type", 0));
    }

    /** The duties of my post, or the empty page when the server has none. */
    @Test
    public void viewMyPostDescription() {
        login();
        server.answer("/app/member/employee/company_post/position_desc.do", "{\"success\":true,\"states\":1,\"msg\":\"\","
                + "\"result\":{\"name\":\"生产部主管\",\"positionDesc\":\"负责班组排产与安全\"}}");
        PostDescActivity post = launch(PostDescActivity.class);
        assertEquals("demo-access-token-0001", awaitRequest("/app/member/employee/company_post/position_desc.do").param("access_token"));
        assertEquals("生产部主管", text(post, R.id.tv_name));
        // The description is shown with a leading tab, so positionDesc 负责班组排产与安全 appears as
        // \t负责班组排产与安全.
        assertEquals("\t负责班组排产与安全", text(post, R.id.tv_content));
        assertEquals(View.GONE, post.findViewById(R.id.view_null).getVisibility());

        // Re-answering the same endpoint replaces the reply, so the second screen gets success
        // false and must show its empty view instead.
        server.answer("/app/member/employee/company_post/position_desc.do", "{\"success\":false,\"states\":0,\"msg\":\"未设置岗位\"}");
        PostDescActivity none = launch(PostDescActivity.class);
        waitFor(() -> none.findViewById(R.id.view_null).getVisibility() == View.VISIBLE);
        assertEquals("暂无岗位职责~", text(none, R.id.null_text));
    }
}
