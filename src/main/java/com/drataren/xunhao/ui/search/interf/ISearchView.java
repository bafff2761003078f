package com.drataren.xunhao.ui.search.interf;

import com.drataren.xunhao.model.entity.search.HotTagSet;

import java.util.ArrayList;

/**
 * 搜索 页面 的接口类 View
 */
public interface ISearchView {
    /**
     * 获取搜索框的搜索文字
     *
     * @return 搜索框的搜索文字
     */
    String getSearchViewText();

    /**
     * 跳转到 搜索结果 Activity
     */
    void go2SearchResultActivity(String searchTag);

    /**
     * 更新搜索历史
     *
     * @param searchHistory 搜索历史
     */
    void updateSearchHistory(ArrayList<String> searchHistory);

    /**
     * 获取热门搜索 tag 成功
     *
     * @param hotTagSet 热门搜索 tag 组
     */
    void onFetchHotTagSuccess(HotTagSet hotTagSet);

    /**
     * 获取 相关分词 成功
     *
     * @param similarTagSet 相关分词 组
     */
    void onFetchSimilarTagSuccess(HotTagSet similarTagSet);

    /**
     * 获取热门搜索 tag 失败
     */
    void onFetchHotTagFailed();

    /**
     * 显示 清除搜索历史 的对话框
     */
    void showClearHistoryDialog();

    /**
     * 设置 搜索文本框 的值
     *
     * @param searchContent 搜索内容
     */
    void setSearchViewText(String searchContent);

    /**
     * 设置 相关提示 的 RecyclerView 的可见性
     *
     * @param visibility 可见性
     */
    void setRvSimilarTagVisibility(boolean visibility);

    /**
     * 设置 相关标签 的 RecyclerView 的可见性
     *
     * @return 可见性
     */
    boolean isRvSimilarTagVisibility();
}
