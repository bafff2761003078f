/*
 * Runs a local HttpServer for each test that answers every path under /1/ with a JSON envelope of
 * state and data, picking the data by how the path ends, and points the shop.server property at
 * it. Each test posts through HttpUtil with an anonymous Got subclass, so its type argument stays
 * readable at run time, and checks what reached the callback: a parsed value, null for empty data,
 * or the error code and message when state is 0.
 */
package com.drataren.xunhao.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drataren.xunhao.ShopTest.Got;
import com.drataren.xunhao.model.entity.account.AboutUS;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** HttpUtil's envelope: data by the callback's type, empty data as null, error states as failures. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back below when
        // shop.server is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/1/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A path that ends in none of these names, such as empty.html, gets the empty string
            // "" as its data.
            String data = path.endsWith("int.html") ? "7" : path.endsWith("str.html") ? "\"tok\""
                    : path.endsWith("long.html") ? "1500000000000" : path.endsWith("obj.html")
                    ? "{\"tel\":\"123\",\"qq\":\"456\"}" : path.endsWith("list.html") ? "[]" : "\"\"";
            // Only err.html gets state 0 with an error code and message and no data; every other
            // path gets state 1.
            String body = path.endsWith("err.html") ? "{\"state\":0,\"errorCode\":40014,\"errorMsg\":\"bad\"}"
                    : "{\"state\":1,\"data\":" + data + "}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("shop.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Clearing the property after each test keeps this server's address from leaking into
        // later tests.
        System.clearProperty("shop.server");
        server.stop(0);
    }

    /** Posts to the path and gives what reached the callback: the data, or "fail:code:msg". */
    private static Object post(String path, Got<?> got) throws Exception {
        HttpUtil.post("http://api.shop.example/1/" + path, got, new NetParams("sid", "s"));
        // A failure is folded into one string of code and message, so a single assertEquals checks
        // both.
        return got.answered().error == null ? got.value : "fail:" + got.error + ":" + got.message;
    }

    @Test
    public void dataIsParsedByTheCallbacksType() throws Exception {
        // The 7 is boxed to Integer, so this passes only if the data comes back as an Integer, not
        // as a Long or Double.
        assertEquals(7, post("int.html", new Got<Integer>() {}));
        assertEquals("tok", post("str.html", new Got<String>() {}));
        // 1500000000000 is larger than an int can hold, so it must come back as a Long.
        assertEquals(1500000000000L, post("long.html", new Got<Long>() {}));
        AboutUS about = (AboutUS) post("obj.html", new Got<AboutUS>() {});
        assertEquals("123", about.getTel());
        assertEquals("456", about.getQq());
    }

    @Test
    public void emptyDataGivesNullAndErrorStatesFail() throws Exception {
        // An empty array counts as empty data too and gives null, not an empty list.
        assertNull(post("list.html", new Got<List<AboutUS>>() {}));
        assertNull(post("empty.html", new Got<String>() {}));
        assertEquals("fail:40014:bad", post("err.html", new Got<String>() {}));
    }
}
