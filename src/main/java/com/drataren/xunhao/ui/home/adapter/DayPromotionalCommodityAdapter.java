/*
 * Fills item_member_special_supply_commodity rows with a commodity's title, formatted price, sales
 * count and thumbnail. Rows have no click handling here.
 */
package com.drataren.xunhao.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.util.GlideUtil;
import com.drataren.xunhao.util.StringUtil;

import java.util.List;

public class DayPromotionalCommodityAdapter extends BaseQuickAdapter<Commodity> {


	public DayPromotionalCommodityAdapter(Context context, List<Commodity> list) {
		super(R.layout.item_member_special_supply_commodity, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, Commodity commodity) {
		helper.setText(R.id.tv_commodity_name, commodity.getTitle());
		// The double price is turned into display text by StringUtil.double2Price.
		helper.setText(R.id.tv_price, StringUtil.double2Price(commodity.getPrice()));
		// R.string.sales is a format string that gets the sales value as its single argument.
		helper.setText(R.id.tv_sales, String.format(MyApplication.getAppContext().getString(R.string.sales), commodity.getSales()));

		ImageView ivCommodityThumb = helper.getView(R.id.iv_commodity_thumb);
		GlideUtil.getInstance().load(mContext, commodity.getImg(), R.mipmap.pic_loading, ivCommodityThumb);
	}
}
