package com.drataren.xunhao.ui.search.interf;

import com.drataren.xunhao.model.entity.Commodity;

import java.util.List;

/**
 * 显示 搜索结果 的 Fragment 的接口类 View
 *
 */

public interface ISearchResultView {
    /**
     * 关闭刷新动画
     */
    void dismissRefreshView();

    /**
     * 获取 搜索结果 成功
     *
     * @param isLast            是否最后一页
     * @param commodityList     返回来的 搜索结果数据
     */
    void onFetchSearchResultSuccess(boolean isLast, List<Commodity> commodityList);

    /**
     * 获取 搜索结果 失败
     *
     * @param reason  失败原因
     */
    void onFetchSearchResultFailed(String reason);
}
