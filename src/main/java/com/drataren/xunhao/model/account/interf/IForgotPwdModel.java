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
     * @param sid       验证码标识
     * @param code      验证码
     * @param callback 回调函数
     */
    void verify(String sid, String code, ParsedCallback<Verify> callback);

    /**
     * 重设密码
     * @param sid       验证通过后的标识
     * @param keycode   验证通过后的 keycode
     * @param password  新密码
     * @param callback 回调函数
     */
    void resetpass(String sid, String keycode,
                   String password, ParsedCallback<String> callback);
}
