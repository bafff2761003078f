/*
 * Shows each Brand as a logo in item_home_brand rows, loaded through GlideUtil with a loading
 * placeholder. Tapping a logo opens SearchResultActivity filtered by that brand.
 */
package com.drataren.xunhao.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.home.Brand;
import com.drataren.xunhao.model.search.SearchResultModel;
import com.drataren.xunhao.ui.search.SearchResultActivity;
import com.drataren.xunhao.util.GlideUtil;

import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<Brand> {

	public BrandAdapter(Context context, List<Brand> list) {
		// The list passed in becomes the adapter's data. The context argument is not passed on.
		super(R.layout.item_home_brand, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, final Brand brand) {

		ImageView ivBrand = helper.getView(R.id.iv_brand);
		GlideUtil.getInstance().load(mContext, brand.getLogoUrl(), R.mipmap.pic_loading, ivBrand);

		// brand is final, so each listener reports the brand of the row it was bound with. A later
		// bind of the same holder replaces the listener.
		helper.setOnClickListener(R.id.iv_brand, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext, SearchResultActivity.class);

				//品牌筛选
				intent.putExtra("extra_filter_sign", SearchResultModel.SIGN_BRAND);
				// The id is sent as a String, so the receiving screen has to read this extra as a
				// string.
				intent.putExtra("extra_filter_brandid", String.valueOf(brand.getId()));

				mContext.startActivity(intent);
			}
		});

	}
}
