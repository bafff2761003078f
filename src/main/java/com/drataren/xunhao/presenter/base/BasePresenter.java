/*
 * Gives presenters a shared guard that rejects missing or error-marker results and reports them as
 * a data error through the supplied callback.
 */
package com.drataren.xunhao.presenter.base;

import android.text.TextUtils;

import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

public class BasePresenter {
    /**
     * Returns true when the value is unusable and onFailure has already been called with
     * DATA_ERROR and an empty message. That applies to null, an empty String, or an Integer equal
     * to HttpUtil.GET_INTEGER_RESULT_ERROR. Any other type returns false.
     */
    protected boolean checkNull(Object object, ParsedCallback callback) {
        if (object == null) {
            callback.onFailure(ToastUtil.ErrorMessageProvider.DATA_ERROR, "");
            return true;
        } else {
            if (object instanceof String) {
                if (TextUtils.isEmpty((String) object)) {
                    callback.onFailure(ToastUtil.ErrorMessageProvider.DATA_ERROR, "");
                    return true;
                }
            } else if (object instanceof Integer) {
                if (object.equals(HttpUtil.GET_INTEGER_RESULT_ERROR)) {
                    callback.onFailure(ToastUtil.ErrorMessageProvider.DATA_ERROR, "");
                    return true;
                }
            }
            return false;
        }
    }
}
