/*
 * Renders the commodities of an order as rows with quantity, price, title and picture, and reports
 * taps on each row through the base adapter's child-click mechanism.
 */
package com.drataren.xunhao.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.util.GlideUtil;

import java.util.List;

public class OrderCommodityAdapter extends BaseQuickAdapter<Commodity> {

    public OrderCommodityAdapter(List<Commodity> list) {
        super(R.layout.item_order_commodity, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Commodity item) {

        helper.setText(R.id.tv_num, String.format(mContext.getString(R.string.commodity_num), item.getNum() + ""))
                .setText(R.id.tv_amount, item.getPriceStr())
                .setText(R.id.tv_commodity_title, item.getTitle());
        // Taps on ll_order_commodity_list are forwarded to whatever item-child click callback has
        // been set on this adapter.
        helper.setOnClickListener(R.id.ll_order_commodity_list,new OnItemChildClickListener());
        GlideUtil.getInstance().load(mContext,item.getImg(),R.mipmap.pic_loading,helper.getView(R.id.img_pic));
    }


}
