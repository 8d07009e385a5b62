/*
 * Tests HttpUtil against a MockWebServer: get and post return the body, get gives "" on a non-2xx
 * reply, post form-encodes its map, and the list and model readers follow a field name or a dotted
 * path into the JSON. Every list reader returns an empty list when the request fails, the path is
 * absent or the body isn't JSON.
 */
package k3.jysj.bdcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import k3.jysj.bdcp.entity.newsEntity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * One instance serves every typed reader; the element type comes from the array class given on
     * each call.
     */
    private final HttpUtil<newsEntity> http = new HttpUtil<newsEntity>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues one reply and returns the server URL; replies are served in queue order, one per
     * request.
     */
    private String reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
        return server.url("/api").toString();
    }

    @Test
    public void getAndPost() throws Exception {
        assertEquals("ok", HttpUtil.get(reply("ok")));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error page"));
        // A 500 gives "" and not its "error page" body.
        assertEquals("", HttpUtil.get(server.url("/api").toString()));
        // Drains the two GET requests so the next takeRequest returns the POST.
        server.takeRequest();
        server.takeRequest();

        assertEquals("done", HttpUtil.post(reply("done"), Collections.singletonMap("name", "v 1")));
        // The map is sent form-encoded, the space as %20.
        assertEquals("name=v%201", server.takeRequest().getBody().readUtf8());
        HttpUtil.post(reply(""), null);
        // With null parameters post still sends a body, "1=1".
        assertEquals("1=1", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void readsAFieldOrADottedPath() {
        String rows = "[{\"title\":\"a\"},{\"title\":\"b\"}]";
        // "data.page.rows" walks data, then page, then reads rows as an array.
        List<newsEntity> list = http.GetList(reply("{\"data\":{\"page\":{\"rows\":" + rows + "}}}"), "data.page.rows", newsEntity[].class);
        assertEquals("b", list.get(1).getTitle());
        assertEquals("a", http.GetList(reply("{\"rows\":" + rows + "}"), "rows", newsEntity[].class).get(0).getTitle());
        assertEquals("b", http.GetList1(reply("{\"rows\":" + rows + "}"), "rows", newsEntity[].class).get(1).getTitle());
        // GetModel reads a single object at the path instead of an array.
        assertEquals("m", http.GetModel(reply("{\"data\":{\"one\":{\"title\":\"m\"}}}"), "data.one", newsEntity.class).getTitle());
        assertEquals("b", http.PostList(reply("{\"data\":{\"rows\":" + rows + "}}"), null, "data.rows", newsEntity[].class).get(1).getTitle());
        assertEquals("a", http.PostList1(reply("{\"rows\":" + rows + "}"), null, "rows", newsEntity[].class).get(0).getTitle());
    }

    @Test
    public void listsAreEmptyOnAFailedRequest() {
        server.enqueue(new MockResponse().setResponseCode(404));
        // A 404, a missing key, a non-JSON body and an absent dotted path each give an empty list
        // instead of null or an exception.
        assertTrue(http.GetList(server.url("/api").toString(), "rows", newsEntity[].class).isEmpty());
        assertTrue(http.GetList(reply("{\"other\":[]}"), "rows", newsEntity[].class).isEmpty());
        assertTrue(http.GetList1(reply("not json"), "rows", newsEntity[].class).isEmpty());
        assertTrue(http.PostList(reply("{\"other\":[]}"), null, "data.rows", newsEntity[].class).isEmpty());
        assertTrue(http.PostList1(reply("{\"rows\":[]}"), null, "", newsEntity[].class).isEmpty());
    }
}
