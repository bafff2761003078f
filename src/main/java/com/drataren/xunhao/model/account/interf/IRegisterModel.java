package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IRegisterModel extends IGetCodeModel
{
    /**
     * 提交普通用户注册
     * @param mobile    手机号
     * @param nickName  昵称
     * @param code      验证码
     * @param ppwd      支取密码
     * @param password  用户密码
     * @param callback  回调函数
     */
    void personalRegister(String mobile, String nickName, String code,
                          String ppwd, String password, ParsedCallback<User> callback);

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
