package com.drataren.xunhao.model.application.interf;

import com.drataren.xunhao.model.entity.application.InitData;
import com.drataren.xunhao.util.net.ParsedCallback;

/**
 * 程序启动的欢迎页面的Model
 */
public interface IWelcomeModel
{
    /**
     * 拉取程序初始化数据
     * @param callback 回调函数
     */
    void getInitData(ParsedCallback<InitData> callback);
}
