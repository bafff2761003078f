package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IRegisterModel extends IGetCodeModel
{
    /**
     * 提交普通用户注册
     * @param account    用户名
     * @param phone      手机号
     * @param password   用户密码
     * @param code       验证码
     * @param sid        验证码标识
     * @param inviteCode 邀请码
     * @param callback   回调函数
     */
    void personalRegister(String account, String phone, String password,
                          String code, String sid, String inviteCode, ParsedCallback<User> callback);

    /**
     * 提交商家注册
     * @param account          用户名
     * @param phone            手机号
     * @param password         用户密码
     * @param code             验证码
     * @param sid              验证码标识
     * @param contact          联系人
     * @param companyName      商家名称
     * @param companyAddress   地址
     * @param callback      回调函数
     */
    void merchantRegister(String account, String phone, String password,
                          String code, String sid, String contact,
                          String companyName, String companyAddress, ParsedCallback<User> callback);
}
