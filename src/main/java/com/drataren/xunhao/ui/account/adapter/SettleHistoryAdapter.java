/*
 * Binds each settlement record to one row of item_settle_history. The month, balance time and
 * state are set as returned, and the money is formatted into the settle_amount string resource.
 */
package com.drataren.xunhao.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.account.SettleHistory;

import java.util.List;

public class SettleHistoryAdapter extends BaseQuickAdapter<SettleHistory> {
    public SettleHistoryAdapter(List<SettleHistory> data) {
        super(R.layout.item_settle_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettleHistory item) {
        helper.setText(R.id.tv_month, item.getMonth())
                .setText(R.id.tv_settle_amount, String.format(mContext.getString(R.string.settle_amount), item.getMoney()))
                .setText(R.id.tv_create_time, item.getBalanceTime())
                .setText(R.id.tv_state, item.getState());
    }
}
