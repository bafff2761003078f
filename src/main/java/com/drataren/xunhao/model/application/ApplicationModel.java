/*
 * Implements the welcome-screen model with one POST that sends no parameters and asks for the
 * app's startup InitData, passing the caller's callback straight to HttpUtil.
 */
package com.drataren.xunhao.model.application;

import com.drataren.xunhao.model.application.interf.IWelcomeModel;
import com.drataren.xunhao.model.entity.application.InitData;
import com.drataren.xunhao.util.net.HttpUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

public class ApplicationModel implements IWelcomeModel
{
    @Override
    public void getInitData(ParsedCallback<InitData> callback)
    {
        HttpUtil.post("http://api.shop.example//initDefaultData.html", callback);
    }
}
