/*
 * Declares a callback taking either a raw string response or an error code with a message.
 */
package com.drataren.xunhao.util.net;

public interface IHttpCallback {
    void onFail(int errorCode, String errorMsg);
    void onSuccess(String response);
}
