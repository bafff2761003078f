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
     * @param mobile        手机号
     * @param contactName   联系人
     * @param code          验证码
     * @param ppwd          支取密码
     * @param password      用户密码
     * @param shopNameTxet  商家名称
     * @param address       地址
     * @param licencePic    营业执照图片
     * @param callback      回调函数
     */
    void merchantRegister(String mobile, String contactName, String code,
                          String ppwd, String password, String shopNameTxet,
                          String address, String licencePic, ParsedCallback<User> callback);
}
