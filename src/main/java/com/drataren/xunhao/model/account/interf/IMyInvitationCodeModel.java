/*
 * Declares one asynchronous fetch of the user's invitation-code information, which arrives as an
 * InviteCode through the callback.
 */
package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.account.InviteCode;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IMyInvitationCodeModel
{
    /**
     * 拉去用户邀请码相关信息
     * @param callback 回调函数
     */
    void fetchMyInvitationCode(ParsedCallback<InviteCode> callback);
}
