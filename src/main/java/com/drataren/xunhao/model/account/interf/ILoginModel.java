package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface ILoginModel
{
    /**
     * 提交登录
     * @param account   手机号码或者邮箱地址
     * @param password  密码
     * @param callback 回调函数
     */
    void login(String account, String password, ParsedCallback<User> callback);

    /**
     * 第三方（微信）登录
     * @param openId    openid
     * @param nickName  昵称
     * @param headUrl   头像地址
     * @param type      登录类型
     * @param token     校验串
     * @param time      时间（秒）
     * @param callback  回调函数
     */
    void thirdPartyLogin(String openId, String nickName, String headUrl,
                    String type, String token, String time,
                    ParsedCallback<User> callback);
}
