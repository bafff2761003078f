/*
 * Receives HttpUtil results already parsed to type T. The default onSuccess only sends null,
 * empty-string and -1 Integer results to onFailure, so a subclass that overrides it keeps this
 * check only by calling super.
 */
package com.drataren.xunhao.util.net;

import android.text.TextUtils;

import com.drataren.xunhao.util.ToastUtil;

/**
 * 对返回的数据进行解析，后使用由{@link #onSuccess}和{@link #onFailure}返回正确的数据格式
 */

public abstract class ParsedCallback<T> {

    public void onSuccess(T data) {
        if(checkNull(data)){
            return;
        }
    }

    public abstract void onFailure(int errorCode, String errorMsg);


    /**
     * Returns true after reporting DATA_ERROR when data is null, an empty String, or an Integer
     * equal to GET_INTEGER_RESULT_ERROR. For example, Integer 5 or "ok" returns false with no
     * call.
     */
    protected boolean checkNull(Object data) {

        if (data == null) {
            onFailure(ToastUtil.ErrorMessageProvider.DATA_ERROR, "");
        } else if (data instanceof String) {
            if (TextUtils.isEmpty((CharSequence) data)) {  // String有可能是空的
                onFailure(ToastUtil.ErrorMessageProvider.DATA_ERROR, "");
            } else {
                return false;
            }
        } else if (data instanceof Integer && data.equals(HttpUtil.GET_INTEGER_RESULT_ERROR)) {
            onFailure(ToastUtil.ErrorMessageProvider.DATA_ERROR, "");
        } else {
            return false;
        }
        return true;
    }
}
