package com.drataren.xunhao.presenter.base;

import android.text.TextUtils;

import com.drataren.xunhao.util.net.ParsedCallback;

public class BasePresenter {
    protected boolean checkNull(Object object, ParsedCallback callback) {
        if (object == null) {
            callback.onFailure(20001, "");
            return true;
        } else {
            if (object instanceof String) {
                if (TextUtils.isEmpty((String) object)) {
                    callback.onFailure(20001, "");
                    return true;
                }
            } else if (object instanceof Integer) {
                if (object.equals(-1)) {
                    callback.onFailure(20001, "");
                    return true;
                }
            }
            return false;
        }
    }
}
