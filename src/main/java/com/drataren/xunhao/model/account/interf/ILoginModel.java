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
     * 存在订单，提交登录
     * @param account   手机号码或者邮箱地址
     * @param password  密码
     * @param oldOrderNo 旧订单号
     * @param orderNo   新订单号
     * @param sign      交易签名串
     * @param time      交易时间
     * @param callback  回调函数
     */
    void orderLogin(String account, String password, String oldOrderNo,
                    String orderNo, String sign, String time,
                    ParsedCallback<User> callback);
}
