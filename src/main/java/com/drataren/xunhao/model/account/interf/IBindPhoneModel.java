package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.util.net.ParsedCallback;

public interface IBindPhoneModel extends IGetCodeModel
{
    /**
     * 提交绑定手机号
     * @param mobile    手机号
     * @param code      验证码
     * @param ppwd      支取密码
     * @param password  用户密码
     * @param repassowrd 重复密码
     * @param callback  回调函数
     */
    void bindPhone(String mobile, String code, String ppwd,
                  String password, String repassowrd,
                  ParsedCallback<String> callback);
}
