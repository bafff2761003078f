package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.util.net.ParsedCallback;

public interface IBindEmailModel extends IGetCodeModel
{
    void bindEmail(String key, String code, String ppwd,
                   String password, String repassowrd,
                   ParsedCallback<String> callback);
}
