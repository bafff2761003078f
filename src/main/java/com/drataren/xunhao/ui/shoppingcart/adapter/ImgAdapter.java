/*
 * Shows only the product image of each ShoppingCart item, loading its URL through GlideUtil into
 * the row's image view with a loading placeholder until it arrives.
 */
package com.drataren.xunhao.ui.shoppingcart.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.util.GlideUtil;

import java.util.List;

/**
 * @Description: 商品图片适配器
 */
public class ImgAdapter extends BaseQuickAdapter<ShoppingCart> {
    
    public ImgAdapter(Context context, List<ShoppingCart> data) {
        super(R.layout.item_img, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, ShoppingCart item) {
        GlideUtil.getInstance()
                .load(mContext, item.getImg(), R.mipmap.pic_loading, helper.getView(R.id.img_commodity));
    }
}
