package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.util.net.ParsedCallback;

public interface IChangePwdModel
{
    /**
     * 提交新旧密码验证并修改用户密码
     * @param sid           当前用户的 sid
     * @param oldPwd        旧密码
     * @param newPwd        新密码
     * @param callback      回调函数
     */
    void changePwd(String sid, String oldPwd, String newPwd,
                   ParsedCallback<String> callback);
}
