/*
 * Callbacks for a paged Commodity collection list. Both list callbacks carry a loadMore flag that
 * separates the first page from further results, and failure carries a code and message.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.model.entity.Commodity;

import java.util.List;

public interface IMyCollectionActivity {
    void getCollectionListSuccess(boolean loadMore, List<Commodity> list);

    void getCollectionListFail(int errorCode, String msg);

    void addCollectionList(boolean loadMore, List<Commodity> list);
}
