package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.util.net.ParsedCallback;

public interface IChangePwdModel
{
    /**
     * 提交新旧密码验证并修改用户密码
     * @param oldPwd        旧密码
     * @param newPwd        新密码
     * @param reNewPwd      重复密码
     * @param callback      回调函数
     */
    void changePwd(String oldPwd, String newPwd, String reNewPwd,
                   ParsedCallback<String> callback);
}
