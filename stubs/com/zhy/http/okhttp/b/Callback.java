// Stand-in for the okhttp helper library (com.zhy.http.okhttp): the base of its callbacks. parse runs
// on the network thread; onError and onResponse run on the main thread.
package com.zhy.http.okhttp.b;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parse(Response response) throws IOException;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
