package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.util.net.ParsedCallback;

public interface IGetCodeModel
{
    /**
     * 用户注册时拉取验证码
     */
    int PHONE_TYPE_REGISTER = 1;
    /**
     * 找回密码时拉取验证码
     */
    int PHONE_TYPE_RETRIEVE_PWD = 2;
    /**
     * 绑定手机号时拉取验证码
     */
    int PHONE_TYPE_BIND = 3;

    /**
     * 拉取需要指定类型的手机验证码
     * @param mobile   手机号
     * @param imgCode   图片验证码
     * @param type      类型
     * @param callback  回调函数
     */
    void getPhoneCode(String mobile, String imgCode, int type,
                          ParsedCallback<String> callback);

    /**
     * 找回密码和绑定邮箱时拉取邮箱验证码
     */
    int EMAIL_TYPE_RETRIEVE_PWD = 1;

    int EMAIL_TYPE_BIND = 2;

    /**
     * 拉取需要指定类型的邮箱验证码
     * @param type      类型
     * @param account   登录帐号
     * @param email     邮箱
     * @param callback 回调函数
     */
    void getEmailCodes(int type, String account,
                       String email, ParsedCallback<String> callback);
}
