// Stand-in for the okhttp helper library (com.zhy.http.okhttp): a callback receiving the body as text.
package com.zhy.http.okhttp.b;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parse(Response response) throws IOException {
        return response.body().string();
    }
}
