/*
 * Binds each hot-search string to the tv_hot_tag text of an item_hot_tag row; it is built with no
 * data, so rows appear only once strings are handed to the base adapter.
 */
package com.drataren.xunhao.ui.search.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;

/**
 * 热门搜索 的适配器
 */
public class HotTagAdapter extends BaseQuickAdapter<String> {

    public HotTagAdapter(Context context) {
        super(R.layout.item_hot_tag, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        holder.setText(R.id.tv_hot_tag, data);
    }

}
