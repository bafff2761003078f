/*
 * Declares the single asynchronous request for the about-us HTML data, which arrives as AboutUS
 * through a ParsedCallback.
 */
package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.account.AboutUS;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IAboutUsModel
{
    /**
     * 获取关于我们的html数据
     * @param callback 回调函数
     */
    void getAboutUSData(ParsedCallback<AboutUS> callback);
}
