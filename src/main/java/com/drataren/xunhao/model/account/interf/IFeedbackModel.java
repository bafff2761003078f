/*
 * Declares one asynchronous request that submits the user's feedback text through an untyped
 * ParsedCallback.
 */
package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.util.net.ParsedCallback;

public interface IFeedbackModel
{
    void submitFeedback(String content, ParsedCallback callback);
}
