/*
 * Shows each ShoppingCart entry as a row with its quantity, price text, title and image, and
 * BaseQuickAdapter creates and recycles the rows.
 */
package com.drataren.xunhao.ui.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.util.GlideUtil;

import java.util.List;

/**
 *描述：商品Adapter
 */
public class CommodityCartAdapter extends BaseQuickAdapter<ShoppingCart> {

    public CommodityCartAdapter(Context context, List<ShoppingCart>list) {
        super(R.layout.item_commodity_cart_list, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCart item) {
        // The quantity is turned into a string and substituted into the commodity_num format, and
        // the image loads into img_pic with pic_loading as its placeholder.
        helper.setText(R.id.tv_num, String.format(mContext.getString(R.string.commodity_num), item.getNum() + ""))
                .setText(R.id.tv_amount, item.getPriceStr())
                .setText(R.id.tv_commodity_title, item.getTitle());
        GlideUtil.getInstance().load(mContext,item.getImg(),R.mipmap.pic_loading,helper.getView(R.id.img_pic));
    }
}
