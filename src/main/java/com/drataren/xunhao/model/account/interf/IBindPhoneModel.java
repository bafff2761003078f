package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.util.net.ParsedCallback;

public interface IBindPhoneModel extends IGetCodeModel
{
    /**
     * 提交绑定手机号
     * @param sid       验证码标识
     * @param userSid   当前用户的 sid
     * @param password  用户密码
     * @param phone     手机号
     * @param verificationCode 验证码
     * @param callback  回调函数
     */
    void bindPhone(String sid, String userSid, String password,
                  String phone, String verificationCode,
                  ParsedCallback<String> callback);
}
