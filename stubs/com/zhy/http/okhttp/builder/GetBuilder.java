// Stand-in for OkHttpUtils (com.zhy.http.okhttp): builds a GET with its params as the query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public GetBuilder build() {
        return this;
    }

    public void execute(Callback<?> callback) {
        // Unlike the library, the URL first goes through resolve, which may move shop hosts to
        // another base.
        HttpUrl.Builder query = HttpUrl.get(OkHttpUtils.resolve(url)).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.addQueryParameter(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        OkHttpUtils.enqueue(new Request.Builder().url(query.build()).build(), callback);
    }
}
