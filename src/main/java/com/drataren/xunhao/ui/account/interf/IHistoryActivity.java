/*
 * Callbacks for a paged Commodity history list. The list callbacks carry a loadMore flag that
 * separates a first page from an appended one. A deletion reports the removed item, or an error
 * code and message.
 */
package com.drataren.xunhao.ui.account.interf;

import com.drataren.xunhao.model.entity.Commodity;

import java.util.ArrayList;

public interface IHistoryActivity {
    void getHistoryListSuccess(boolean loadMore, ArrayList<Commodity> list);

    void getHistoryListFail(int errorCode, String msg);

    void addHistoryList(boolean loadMore, ArrayList<Commodity> list);

    void deleteHistorySuccess(Commodity commodity);

    void deleteHistoryFail(int errorCode, String msg);
}
