/*
 * Callback for paged results: success says which page the data belongs to, and failure gives a
 * code and message.
 */
package com.drataren.xunhao.model.callback;

public interface IPagingCallback<T>
{
    void onSuccess(int page, T data);

    void onFailure(int code, String message);
}
