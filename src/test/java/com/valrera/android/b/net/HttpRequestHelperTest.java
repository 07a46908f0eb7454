/*
 * Tests how HttpRequestHelper.post handles each kind of action. Some are answered from local text
 * without a request, some are dropped with no callback, and the rest are POSTed as JSON to a
 * mapped path. One loopback server stands in for both HOSTS. It records each request's method,
 * path, Content-Type and body, and replies "answer of <path>" with the test-set status.
 */
package com.valrera.android.b.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {
    /**
     * Both hosts route to the same server, so the checks do not depend on which host an action
     * uses.
     */
    private static final String[] HOSTS = {"api.quizhost.example", "gateway.datahost.example"};
    private final List<String> seen = new CopyOnWriteArrayList<>();
    /**
     * Set on the test thread and read on the server thread.
     */
    private volatile int status = 200;
    private HttpServer server;

    /** What a callback got: the body, or "error". */
    private static class Answer implements HttpRequestHelper.RequestCallback {
        /**
         * Stays null until a callback arrives, possibly from another thread.
         */
        volatile String result;

        @Override
        public void onRequestOk(String data) {
            result = data;
        }

        @Override
        public void onRequestError() {
            result = "error";
        }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ("answer of " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        for (String host : HOSTS) {
            TestSupport.route(host, server.getAddress().getPort());
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
        for (String host : HOSTS) {
            TestSupport.unroute(host);
        }
    }

    private static Answer post(String action, String data) {
        Answer answer = new Answer();
        HttpRequestHelper.post(action, data, answer);
        return answer;
    }

    @Test
    public void configActionsAnswerFromOwnText() throws Exception {
        // The result is read with no wait, so these local answers call back before post returns;
        // check/conf gives abMode 2.
        JSONObject conf = new JSONObject(post("check/conf", "{}").result);
        assertEquals(2, conf.getInt("abMode"));
        long before = System.currentTimeMillis();
        JSONObject kf = new JSONObject(post("dfdr/kfConfig/v2", "{}").result);
        assertEquals("0", kf.getString("code"));
        assertEquals(4, kf.getJSONArray("data").length());
        // The local kfConfig answer is stamped at call time, not with a fixed value.
        assertTrue(kf.getLong("timeStamp") >= before);
        // An empty request log proves both answers came without the network.
        assertTrue(seen.isEmpty());
    }

    @Test
    public void otherActionsPostJsonToTheirAddress() throws Exception {
        // These two actions never call back. They are checked only after later requests have
        // completed, which gives them time to do so.
        Answer dropped1 = post("dfdrAd/tkio/pay/v3", "{}");
        Answer dropped2 = post("gate/num/v4", "{}");
        Answer reward = post("dfdr/gate/reward", "{\"a\":1}");
        com.my.app.TestSupport.waitFor(() -> reward.result != null);
        // dfdr/gate/reward maps to /biz/reward, while other dfdr actions keep their path under
        // /xs/.
        assertEquals("answer of /biz/reward", reward.result);
        Answer other = post("dfdr/some/action", "{\"b\":2}");
        com.my.app.TestSupport.waitFor(() -> other.result != null);
        assertEquals("answer of /xs/dfdr/some/action", other.result);
        // The log holds only the two mapped requests, in order, so the dropped actions sent
        // nothing.
        assertEquals(List.of("POST /biz/reward application/json {\"a\":1}",
                "POST /xs/dfdr/some/action application/json {\"b\":2}"), seen);
        assertNull(dropped1.result);
        assertNull(dropped2.result);
    }

    @Test
    public void failedRequestCallsBackError() throws Exception {
        // A 500 status is reported through onRequestError, which the Answer records as "error".
        status = 500;
        Answer answer = post("dfdr/gate/reward", "{}");
        com.my.app.TestSupport.waitFor(() -> answer.result != null);
        assertEquals("error", answer.result);
    }
}
