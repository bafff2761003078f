/*
 * One page of the downline list as Gson parses it. The JSON key list fills mMyOfflines, isLastPage
 * flags the final page, and count holds the grouped member totals as a raw int array.
 */
package com.drataren.xunhao.model.entity.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的下线分页列表list数据
 */

public class MyOfflineInterfData {
    /**
     * 是否是最后一页 0:不是 1:是
     */
    public static final int TRUE = 1;
    public static final int FALSE = 0;
    /**
     * Expected to hold 0 or 1 from the server; only 1 (TRUE) makes isLastPage() return true.
     */
    private int isLastPage;

    /**
     * 我的下线分页列表list数据
     */
    @SerializedName("list")
    private List<MyOffline> mMyOfflines;
    /**
     * 我的下线数目分组
     */
    private int[] count;

    /**
     * Returns the stored array itself, so writing into it changes this object; it is null when the
     * JSON carries no count.
     */
    public int[] getCount() {
        return count;
    }

    public int getIsLastPage() {
        return isLastPage;
    }

    /**
     * Unlike PagingList.getList, this returns null when the JSON has no list key, so callers must
     * check before iterating.
     */
    public List<MyOffline> getMyOfflines() {
        return mMyOfflines;
    }
    /**
     * 是否是最后一页
     * @return true:是
     */
    public boolean isLastPage(){
        return isLastPage == TRUE;
    }

    public void setCount(int[] count) {
        this.count = count;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setmMyOfflines(List<MyOffline> mMyOfflines) {
        this.mMyOfflines = mMyOfflines;
    }
}
