package com.drataren.xunhao.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drataren.xunhao.model.entity.account.AboutUS;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** HttpUtil's envelope: data by the callback's type, empty data as null, error states as failures. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/1/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String data = path.endsWith("int.html") ? "7" : path.endsWith("str.html") ? "\"tok\""
                    : path.endsWith("long.html") ? "1500000000000" : path.endsWith("obj.html")
                    ? "{\"tel\":\"123\",\"qq\":\"456\"}" : path.endsWith("list.html") ? "[]" : "\"\"";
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
        System.clearProperty("shop.server");
        server.stop(0);
    }

    /** Records what reaches the callback: the data, or "fail:code:msg". */
    private static class Recorder<T> extends ParsedCallback<T> {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSuccess(T data) {
            got.add(data);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            got.add("fail:" + errorCode + ":" + errorMsg);
        }
    }

    private static Object await(Recorder<?> recorder) throws InterruptedException {
        for (int i = 0; i < 250 && recorder.got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, recorder.got.size());
        return recorder.got.get(0);
    }

    private static Object post(String path, Recorder<?> recorder) throws InterruptedException {
        HttpUtil.post("http://api.shop.example/1/" + path, recorder, new NetParams("sid", "s"));
        return await(recorder);
    }

    @Test
    public void dataIsParsedByTheCallbacksType() throws Exception {
        assertEquals(7, post("int.html", new Recorder<Integer>() {}));
        assertEquals("tok", post("str.html", new Recorder<String>() {}));
        assertEquals(1500000000000L, post("long.html", new Recorder<Long>() {}));
        AboutUS about = (AboutUS) post("obj.html", new Recorder<AboutUS>() {});
        assertEquals("123", about.getTel());
        assertEquals("456", about.getQq());
    }

    @Test
    public void emptyDataGivesNullAndErrorStatesFail() throws Exception {
        assertNull(post("list.html", new Recorder<List<AboutUS>>() {}));
        assertNull(post("empty.html", new Recorder<String>() {}));
        assertEquals("fail:40014:bad", post("err.html", new Recorder<String>() {}));
    }
}
