package com.drataren.xunhao.model.account.interf;

import com.drataren.xunhao.model.entity.account.MyOfflineInterfData;
import com.drataren.xunhao.util.net.ParsedCallback;

public interface IMyOfflineModel
{
    /***
     * 拉取下线列表
     * @param parentId  上级ID
     * @param page      子级页码
     * @param callback  回调函数
     */
    void getSubList(int parentId, int page, ParsedCallback<MyOfflineInterfData> callback);
}
