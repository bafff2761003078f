/*
 * Binds each offline record to one row of item_my_offline, showing its username and creation time
 * exactly as the getters return them.
 */
package com.drataren.xunhao.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.account.MyOffline;

import java.util.List;

public class MyOfflineAdapter extends BaseQuickAdapter<MyOffline> {
    public MyOfflineAdapter(Context context, List<MyOffline> data) {
        super(R.layout.item_my_offline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOffline item) {
        helper.setText(R.id.tv_name, item.getUsername());
        helper.setText(R.id.tv_time, item.getCreateTime());
    }
}
