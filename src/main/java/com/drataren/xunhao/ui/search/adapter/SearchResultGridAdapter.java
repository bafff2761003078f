/*
 * Fills grid cells with commodities from a search result. Each cell shows the price formatted by
 * StringUtil.double2Price, the sales count placed into the sales string resource with
 * String.format, the title, and a thumbnail loaded by GlideUtil with a loading image shown until
 * it arrives.
 */
package com.drataren.xunhao.ui.search.adapter;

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

/**
 * SearchResultFragment 中的 使用 网格 布局 的 RecyclerView 的 Adapter
 */

public class SearchResultGridAdapter extends BaseQuickAdapter<Commodity> {

    public SearchResultGridAdapter(Context context, List<Commodity> commodities) {
        // The cell layout is shared with the member special supply list, so it must hold the four
        // view ids that convert sets.
        super(R.layout.item_member_special_supply_commodity, commodities);
    }

    @Override
    protected void convert(BaseViewHolder holder, Commodity data) {
        holder.setText(R.id.tv_price, StringUtil.double2Price(data.getPrice()));
        // The sales format string is read through the application context, while the image load
        // below uses the adapter's own mContext.
        holder.setText(R.id.tv_sales, String.format(MyApplication.getAppContext().getString(R.string.sales), data.getSales()));
        holder.setText(R.id.tv_commodity_name, data.getTitle());
        ImageView commodityIv = holder.getView(R.id.iv_commodity_thumb);
        GlideUtil.getInstance().load(mContext, data.getImg(), R.mipmap.pic_loading, commodityIv);
    }
}
