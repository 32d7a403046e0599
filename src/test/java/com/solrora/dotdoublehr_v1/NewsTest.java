/*
 * Drives the news list screen against the fake API server: the first page is fetched, a row opens
 * a web page whose result marks the item read, a row's delete control removes it, and a footer
 * click appends the next page. Each test logs in first and queues the server's JSON reply before
 * the action that triggers the request.
 */
package com.solrora.dotdoublehr_v1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MySwipeList;
import com.solrora.dotdoublehr_v1.activity.DiandianNewsActivity;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;

import org.junit.Test;

/** The app's news, read in a web page (marked read) and deleted. */
public class NewsTest extends AppTestBase {

    /**
     * Path of the paged news list request; the tests read its pageNumber parameter to tell the
     * first page from the next.
     */
    static final String NEWS = "/app/member/news/list.do";

    static TextView title(ListView list) {
        // Adapter position 1 is the first news row, because the list's header takes position 0;
        // the row is built from the adapter, so its text and colour follow the adapter's current
        // data.
        return list.getAdapter().getView(1, null, list).findViewById(R.id.tv_newscontent);
    }

    @Test
    public void readANewsArticleThenDeleteIt() {
        login();
        server.answer(NEWS, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true},"
                + "\"appNews\":[{\"newsId\":5,\"title\":\"春季安全月\",\"date\":\"2025-03-01\",\"url\":\"http://news.example/5\",\"isRead\":false}]}}");
        DiandianNewsActivity news = launch(DiandianNewsActivity.class);
        assertEquals("1", awaitRequest(NEWS).param("pageNumber"));
        // Opening the screen also requests the ad list, and that request is awaited too before any
        // row is read.
        awaitRequest("/app/ad/list.do");
        ListView list = news.findViewById(R.id.msl_news);
        assertEquals("春季安全月", title(list).getText().toString());

        NotificationsTest.clickRow(list, 0);
        Intent open = NotificationsTest.awaitStarted(news, WebViewActivity.class);
        assertEquals("http://news.example/5", open.getStringExtra("URL"));
        WebViewActivity page = launch(WebViewActivity.class, open);
        assertEquals("5", awaitRequest("/app/member/news/read.do").param("newsId"));
        // Hands the web page's result code and intent back to the news screen as its activity
        // result; after that the first row's title is expected in the gray used for read items.
        shadowOf(news).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(news.getResources().getColor(R.color.text_gray), title(list).getCurrentTextColor());

        server.answer("/app/member/news/delete.do", "{\"success\":true,\"states\":1,\"msg\":\"已删除\"}");
        // Clicks the delete control inside the first row's view; with the only item gone, the
        // empty-state view is expected to show.
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_right_delete).performClick();
        assertEquals("5", awaitRequest("/app/member/news/delete.do").param("newsId"));
        awaitToast("已删除");
        assertEquals(View.VISIBLE, news.findViewById(R.id.view_null).getVisibility());
    }

    @Test
    public void theNextPageOfNewsIsAddedBelowThePageShown() {
        login();
        server.answer(NEWS, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":false},"
                + "\"appNews\":[{\"newsId\":5,\"title\":\"春季安全月\",\"date\":\"2025-03-01\",\"url\":\"http://news.example/5\",\"isRead\":false}]}}");
        DiandianNewsActivity news = launch(DiandianNewsActivity.class);
        awaitRequest(NEWS);
        ListView list = news.findViewById(R.id.msl_news);
        assertEquals(1, position(list, "春季安全月"));

        server.answer(NEWS, "{\"success\":true,\"states\":1,\"msg\":\"\",\"result\":{\"page\":{\"lastPage\":true},"
                + "\"appNews\":[{\"newsId\":6,\"title\":\"夏季防暑\",\"date\":\"2025-06-01\",\"url\":\"http://news.example/6\",\"isRead\":false}]}}");
        ((MySwipeList) list).getFooterView().performClick();
        // The footer click asks for page 2; waiting until two list requests are recorded, then
        // settling, lets the second reply reach the adapter before positions are checked.
        waitFor(() -> server.requests(NEWS).size() == 2);
        settle();
        assertEquals("2", server.lastRequest(NEWS).param("pageNumber"));
        // The first page's row stays at position 1 and the new item lands right after it at 2.
        assertEquals(1, position(list, "春季安全月"));
        assertEquals(2, position(list, "夏季防暑"));
        assertEquals(View.GONE, news.findViewById(R.id.view_null).getVisibility());
    }
}
