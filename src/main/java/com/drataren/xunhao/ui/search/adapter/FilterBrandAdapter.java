/*
 * Shows brand names in a filter list and paints the row whose brand id equals the stored selection
 * pink, every other row black. The selection is one field, set first by the constructor and later
 * by setSelectedBrandId, which redraws all rows.
 */
package com.drataren.xunhao.ui.search.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.home.Brand;

/**
 * 筛选品牌 的适配器
 */
public class FilterBrandAdapter extends BaseQuickAdapter<Brand> {
    /**
     * Id of the highlighted brand; with the starting value -1 no row turns pink unless some brand
     * has id -1.
     */
    private int selectedBrandId = -1;

    public FilterBrandAdapter(int selectedBrandId) {
        super(R.layout.item_filter_brand, null);
        this.selectedBrandId = selectedBrandId;
    }

    @Override
    protected void convert(BaseViewHolder holder, Brand data) {
        holder.setText(R.id.tv_brand, data.getName());
        if (selectedBrandId == data.getId()) {
            holder.setTextColor(R.id.tv_brand, ContextCompat.getColor(mContext, R.color.themeColorPink));
        } else {
            holder.setTextColor(R.id.tv_brand, ContextCompat.getColor(mContext, R.color.textColorBlack0));
        }
    }

    public void setSelectedBrandId(int selectedBrandId) {
        this.selectedBrandId = selectedBrandId;
        // A full refresh is used because the old and the new highlighted rows must both be
        // recoloured, and their positions are not tracked.
        notifyDataSetChanged();
    }
}
