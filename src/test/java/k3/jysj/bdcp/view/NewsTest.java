/*
 * Answers every HTTP request the app makes with a local MockWebServer that acts as a proxy.
 * HttpUtil.client is pointed at it for news fetches, and the http.proxyPort property catches image
 * loads. The dispatcher records every request line, answers the news endpoint with `reply`, and
 * answers everything else with 500. Each test builds an activity, waits until the news list has an
 * adapter, and forces a layout so rows exist. It then checks the request, the row texts and the
 * intent started by a tap.
 */
package k3.jysj.bdcp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import k3.jysj.bdcp.HttpUtil;
import k3.jysj.bdcp.Idle;
import k3.jysj.bdcp.MainActivity;
import k3.jysj.bdcp.R;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The news host is answered by a local server, reached as the HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher runs on the server's threads while the test thread reads this list, so a
     * copy-on-write list avoids concurrent modification.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    /**
     * Holds two items. The first has a logoFile that is a single space and the second has a real
     * image URL, which lets a test see both image paths. Setting it to null makes the news
     * endpoint answer 500.
     */
    private String reply = "{\"dataList\":["
            + "{\"title\":\"T1\",\"summary\":\"S1\",\"publishDate\":\"2018-06-04\",\"logoFile\":\" \",\"url\":\"http://news/1\"},"
            + "{\"title\":\"T2\",\"summary\":\"S2\",\"publishDate\":\"2018-06-05\",\"logoFile\":\"http://img/2.jpg\",\"url\":\"http://news/2\"}]}";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requested.add(request.getRequestLine());
                return request.getRequestLine().contains("clienth5.do") && reply != null
                        ? new MockResponse().setBody(reply) : new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        // Assigned before each test builds its activity, so the news fetch goes through the proxy.
        HttpUtil.client = new OkHttpClient.Builder().proxy(server.toProxyAddress()).build();
        System.setProperty("http.proxyPort", String.valueOf(server.getPort())); // Picasso's requests
    }

    @After
    public void tearDown() throws Exception {
        // tearDown resets the static client and the proxy property, because both outlive a single
        // test. The next setUp overwrites them again.
        System.setProperty("http.proxyPort", "1");
        HttpUtil.client = new OkHttpClient();
        server.shutdown();
    }

    /**
     * Waits for the adapter, which is set once the fetch has answered. It then measures and lays
     * out the list at 1080x1920, because a RecyclerView creates no child rows until it is laid out
     * and getChildAt would return null.
     */
    private RecyclerView list(final Activity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.rv_HomeNews);
        Idle.until(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsThreeNewsAndOpensATappedOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(activity);
        // The failure message is the actual request line, so a wrong URL shows up in the test
        // report.
        assertTrue(requested.get(0), requested.get(0).startsWith("GET http://m.zhcw.com/clienth5.do?"));
        assertTrue(requested.get(0).contains("pageSize=3&"));
        // The reply holds two items, so the count is 2 even though three were asked for.
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the row bound to the second item, T2.
        View row = list.getChildAt(1);
        assertEquals("T2", text(row, R.id.hot_title));
        assertEquals("S2", text(row, R.id.hot_summary));
        assertEquals("2018-06-05", text(row, R.id.hot_publishDate));
        // A blank logoFile gives the built-in image.
        Idle.until(() -> requested.contains("GET http://img/2.jpg HTTP/1.1")
                && requested.contains("GET http://m.zhcw.com/upload/resources/image/2018/06/04/1092273.jpg HTTP/1.1"));

        // A tap on a row opens UrlWebActivity with the item's url as the "url" extra.
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://news/2", intent.getStringExtra("url"));
    }

    @Test
    public void newsListAsksForThirty() throws Exception {
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView list = list(activity);
        // The list page asks for 30 items where the home page asked for 3. Its first row is bound
        // to the first item, T1.
        assertTrue(requested.get(0).contains("pageSize=30&"));
        assertEquals("T1", text(list.getChildAt(0), R.id.hot_title));
        list.getChildAt(0).performClick();
        assertEquals("http://news/1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aFailedFetchShowsAnEmptyList() throws Exception {
        // With a null reply the endpoint answers 500. `list` waits for an adapter, so this test
        // also requires that a failed fetch still installs one, in this case with no items.
        reply = null;
        assertEquals(0, list(Robolectric.buildActivity(NewsListActivity.class).setup().get()).getAdapter().getItemCount());
    }
}
