/*
 * Binds each search-history string to the tv_search_history text of an item_search_history row; it
 * is built with no data, so history is supplied later through the base adapter.
 */
package com.drataren.xunhao.ui.search.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;

/**
 * 搜索历史 的适配器
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String> {

    public SearchHistoryAdapter(Context context) {
        super(R.layout.item_search_history, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        holder.setText(R.id.tv_search_history, data);
    }
}
