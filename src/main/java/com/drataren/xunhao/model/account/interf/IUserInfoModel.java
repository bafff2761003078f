package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IUserInfoModel
{
    /**
     * 拉取个人信息
     * @param sid 用户标识
     * @param callback 回调函数
     */
    void getUserInfo(String sid, ParsedCallback<User> callback);
}
