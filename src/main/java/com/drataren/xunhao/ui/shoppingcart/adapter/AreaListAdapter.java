/*
 * Shows each Area's name in a row, coloured with the pink theme colour when the area is marked
 * selected and gray otherwise.
 */
package com.drataren.xunhao.ui.shoppingcart.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.shoppingcart.Area;

import java.util.List;

/**
 * @Description: 地区适配器
 */

public class AreaListAdapter extends BaseQuickAdapter<Area> {
    
    public AreaListAdapter(Context context, List<Area> data) {
        super(R.layout.item_area, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        helper.setText(R.id.tv_name, item.getName());
        
        // The colour is set in both branches so a recycled row never keeps the highlight of a
        // previously selected area. The app context is used for the colour lookup.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_name,
                 ContextCompat.getColor(MyApplication.getAppContext(), R.color.themeColorPink));
        } else {
            helper.setTextColor(R.id.tv_name,
                 ContextCompat.getColor(MyApplication.getAppContext(), R.color.textColorGray6));
        }
    }
    
}
