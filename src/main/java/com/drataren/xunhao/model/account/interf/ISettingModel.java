package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.util.net.ParsedCallback;

public interface ISettingModel
{
    /**
     * 设置页面退出登录
     * @param sid 用户标识
     * @param callback  回调函数
     */
    void logout(String sid, ParsedCallback<String> callback);
}
