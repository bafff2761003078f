// Stand-in for OkHttpUtils (com.zhy.http.okhttp): the base of its callbacks. parseNetworkResponse
// runs on the network thread; onError and onResponse run on the main thread.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws IOException;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
