/*
 * Shows only the picture of each Commodity, loaded into img_commodity with pic_loading as the
 * placeholder. OrderListAdapter uses it for the horizontal strip shown when an order has two or
 * more commodities.
 */
package com.drataren.xunhao.ui.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.util.GlideUtil;

import java.util.List;

public class OrderImgAdapter extends BaseQuickAdapter<Commodity> {

    public OrderImgAdapter(Context context,List<Commodity> data) {
        super(R.layout.item_img,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Commodity item) {
        GlideUtil.getInstance().load(mContext,item.getImg(),R.mipmap.pic_loading,helper.getView(R.id.img_commodity));
    }

}
