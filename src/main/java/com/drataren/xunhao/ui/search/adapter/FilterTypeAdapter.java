/*
 * Shows category names in a filter list and paints the row whose type id equals the stored
 * selection pink, all others gray. The constructor sets the first selection and setSelectedTypeId
 * replaces it and redraws every row.
 */
package com.drataren.xunhao.ui.search.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.search.Type;

/**
 * 筛选分类 的适配器
 */
public class FilterTypeAdapter extends BaseQuickAdapter<Type> {
    /**
     * Id of the highlighted type; -1 leaves every row gray unless a type carries that id.
     */
    private int selectedTypeId = -1;

    public FilterTypeAdapter(int selectedTypeId) {
        super(R.layout.item_filter_type, null);
        this.selectedTypeId = selectedTypeId;
    }

    @Override
    protected void convert(BaseViewHolder holder, Type data) {
        holder.setText(R.id.tv_type, data.getName());
        if (selectedTypeId == data.getId()) {
            holder.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.themeColorPink));
        } else {
            holder.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.textColorGray6));
        }
    }

    public void setSelectedTypeId(int selectedTypeId) {
        this.selectedTypeId = selectedTypeId;
        // Redraws all rows so both the previously and the newly selected rows get their new
        // colour.
        notifyDataSetChanged();
    }
}
