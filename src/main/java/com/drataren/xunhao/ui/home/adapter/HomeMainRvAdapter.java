/*
 * Shows commodity cards in item_home_commodity rows with title, price, sales text and thumbnail.
 * It starts without a data list, so items must be supplied later. Layout params given to
 * setLayoutParam are applied to the thumbnail on every bind.
 */
package com.drataren.xunhao.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.util.GlideUtil;
import com.drataren.xunhao.util.StringUtil;

import java.util.List;

public class HomeMainRvAdapter extends BaseQuickAdapter<Commodity> {

	private LinearLayout.LayoutParams mLayoutParam;

	public HomeMainRvAdapter() {
		// No list is passed here, so rows only appear after data is handed to the adapter.
		super(R.layout.item_home_commodity, null);
	}

	@Override
	protected void convert(BaseViewHolder helper, Commodity commodity) {

		//填充数据
		if (mLayoutParam != null) {
			View view = helper.getView(R.id.iv_commodity_thumb);
			view.setLayoutParams(mLayoutParam);
		}

		helper.setText(R.id.tv_commodity_name, commodity.getTitle());
		helper.setText(R.id.tv_price, StringUtil.double2Price(commodity.getPrice()));
		// Uses the home_sales format string, not the sales one used by the other commodity
		// adapters.
		helper.setText(R.id.tv_sales, String.format(MyApplication.getAppContext().getString(R.string.home_sales), commodity.getSales()));

		ImageView ivThumb = helper.getView(R.id.iv_commodity_thumb);

		GlideUtil.getInstance().load(mContext, commodity.getImg(), R.mipmap.pic_loading, ivThumb);
	}

	/**
	 * The same LayoutParams object is shared by every thumbnail that is bound afterwards.
	 */
	public void setLayoutParam(LinearLayout.LayoutParams layoutParam) {
		mLayoutParam = layoutParam;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
		// Passes straight to the base class, so payload binds behave as full binds.
		super.onBindViewHolder(holder, position, payloads);
	}
}
