/*
 * Contract for binding an email: it inherits the code-fetching requests from IGetCodeModel and
 * adds one call that submits the binding.
 */
package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.util.net.ParsedCallback;

public interface IBindEmailModel extends IGetCodeModel
{
    void bindEmail(String sid, String userSid, String password,
                   String email, String verificationCode,
                   ParsedCallback<String> callback);
}
