/*
 * Keeps the startup InitData in one static field shared by every caller, so the default search
 * hint can be read from anywhere.
 */
package com.drataren.xunhao.model.application;

import com.drataren.xunhao.model.entity.application.InitData;

public class InitDataHelper
{
    private static InitData mData;

    public InitDataHelper()
    {}

    public static String getSearchDefHint() {
        // Returns the built-in hint until setData stores non-null data.
        return mData != null ? mData.getSearchDefHint() : "搜索商品";
    }

    public static void setData(InitData data) {
        mData = data;
    }
}
