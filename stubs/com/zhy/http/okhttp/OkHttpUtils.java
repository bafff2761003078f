// Stand-in for OkHttpUtils (com.zhy.http.okhttp), the HTTP helper the app was built with: request
// builders over one shared OkHttp client, with callbacks delivered on the Android main thread. A builder's
// build() hands back the builder itself to execute (the library hands back a RequestCall).
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    /**
     * Java system property naming the shop server's base URL, e.g. "http://127.0.0.1:8080". When it
     * is set, requests to the shop hosts go to that base instead, with their path (a leading "//" made "/")
     * and query.
     */
    public static final String SERVER_PROPERTY = "shop.server";

    private static final List<String> SHOP_HOSTS =
            Arrays.asList("api.shop.example", "capi.example", "api.example", "api.weixin.qq.com");

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The URL to call: on a shop host it is moved to the SERVER_PROPERTY base when that is set. */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl parsed = HttpUrl.parse(url);
        if (server == null || server.isEmpty() || parsed == null || !SHOP_HOSTS.contains(parsed.host())) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + (path < 0 ? "" : url.substring(path).replaceFirst("^/+", "/"));
    }

    /** Sends the request on the shared client and hands the outcome to the callback on the main thread. */
    public static <T> void enqueue(Request request, final Callback<T> callback) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + call.request().url());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Call call, final Exception e) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
