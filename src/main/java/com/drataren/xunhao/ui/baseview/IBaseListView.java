/*
 * Show and dismiss calls for a list screen's loading, no-network, empty and data states. The
 * no-network and empty calls take the adapter plus a view whose parent gives layout params.
 */
package com.drataren.xunhao.ui.baseview;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface IBaseListView {
    void showLoadingView();

    void dismissLoadingView();

    void showNoNetView(BaseQuickAdapter baseQuickAdapter, View view);

    void dismissNoNetView();

    void showEmptyView(BaseQuickAdapter baseQuickAdapter, View view);

    void dismissEmptyView();

    void showDataView();

    void dismissDataView();

}
