/*
 * Binds each consumption record to one row of item_consumption_record: the user name, the time,
 * and the consumed amount and commission, each shown after its fixed label and the ￥ sign.
 */
package com.drataren.xunhao.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.account.ConsumptionRecord;

import java.util.List;

public class ConsumptionRecordAdapter extends BaseQuickAdapter<ConsumptionRecord> {
    public ConsumptionRecordAdapter(List<ConsumptionRecord> data) {
        super(R.layout.item_consumption_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionRecord item) {
        helper.setText(R.id.tv_user_name, item.getUserName());

        // The amounts are joined in as plain strings, so they appear exactly as the getters return
        // them.
        helper.setText(R.id.tv_consumption_money, "消费：" + "￥" + item.getConsumptionMoney());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_push_money, "提成佣金：" + "￥" + item.getPushMoney());
    }
}
