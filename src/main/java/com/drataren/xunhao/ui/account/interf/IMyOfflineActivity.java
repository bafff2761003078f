/*
 * Callbacks for a paged MyOffline list. The first result also brings an int array of counts, later
 * pages arrive through addSubList, and failure carries a code and message.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.model.entity.account.MyOffline;

import java.util.List;

public interface IMyOfflineActivity {
    void getSubData(int[] count, boolean loadMore, List<MyOffline> data);

    void addSubList(boolean loadMore, List<MyOffline> data);

    void getSubListFail(int errorCode, String msg);
}
