/*
 * Generic Serializable holder for one page of results: a list plus an int flag, where TRUE (1)
 * marks the last page and FALSE (0) does not.
 */
package com.drataren.xunhao.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 封装分页RequestLimitData<list>上级容器
 */

public class PagingList<T> implements Serializable {
    public static final int TRUE = 1;
    public static final int FALSE = 0;
    /**
     *  是否是最后一页
     */
    private int isLastPage;
    /**
     * 分页返回列表
     */
    private ArrayList<T> list;

    public int getIsLastPage() {
        return isLastPage;
    }

    public ArrayList<T> getList() {
        // Creates an empty list on first read so callers never get null; even after setList(null),
        // the next getList call replaces it with a fresh empty list.
        if(list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * 是否是最后一页
     * @return true:是
     */
    public boolean isLastPage(){
        // Any value other than 1, including the default 0 or an unexpected 2, counts as not the
        // last page.
        return isLastPage == TRUE;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

}
