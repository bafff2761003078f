/*
 * Binds each collected commodity to one row of item_my_collection, setting its title and price
 * text and loading its image into img_pic through GlideUtil, with pic_loading passed as the
 * loading picture.
 */
package com.drataren.xunhao.ui.account.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.util.GlideUtil;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<Commodity> {
    public MyCollectionAdapter(Context context, List<Commodity> data) {
        super(R.layout.item_my_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Commodity item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, item.getPriceStr());

        GlideUtil.getInstance().load(mContext, item.getImg(), R.mipmap.pic_loading,
                (ImageView) helper.getView(R.id.img_pic));
    }
}
