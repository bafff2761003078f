package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.account.Verify;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IForgotPwdModel extends IGetCodeModel
{
    /**
     * 查询登录名是否存在
     * @param account   登录名（可以是邮件或者手机号）
     * @param callback 回调函数
     */
    void exist(String account, ParsedCallback<Integer> callback);

    /**
     * 第一步提交验证码
     * @param code      验证码
     * @param account   登录帐号
     * @param callback 回调函数
     */
    void verify(String code, String account, ParsedCallback<Verify> callback);

    /**
     * 重设密码
     * @param account   登录帐号
     * @param newPwd    新密码
     * @param reNewPwd  重复密码
     * @param callback 回调函数
     */
    void resetpass(String account, String newPwd,
                   String reNewPwd, ParsedCallback<String> callback);
}
