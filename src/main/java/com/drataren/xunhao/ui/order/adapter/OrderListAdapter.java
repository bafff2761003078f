package com.drataren.xunhao.ui.order.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.d;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.order.Order;
import com.drataren.xunhao.util.GlideUtil;
import com.drataren.xunhao.util.StringUtil;

import java.util.List;

/**
 * 描述 :订单列表
 */

public class OrderListAdapter extends BaseQuickAdapter<Order> {
    /**
     * 0 (the default) shows each order's state text; any other value hides it.
     */
    private int mState;


    public OrderListAdapter(List<Order> data) {
        super(R.layout.item_order_info, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final Order item) {
        int state = item.getState();
        // All five panels are reset before the switch, because rows are recycled; otherwise a
        // previous order's panel could stay on.
        helper.a(R.id.ll_order_not_delivery, false);
        helper.a(R.id.ll_order_not_pay, false);
        helper.a(R.id.ll_order_complete, false);
        helper.a(R.id.ll_order_not_receiver, false);
        helper.a(R.id.ll_order_default, false);

        // 1 not paid, 2 not delivered, 3 not received, 4 and 5 completed. Any other code gets the
        // default panel.
        switch (state) {
            case 1:
                helper.a(R.id.ll_order_not_pay, true)
                        .setOnClickListener(R.id.btn_not_pay_cancel, new d(this))
                        .setOnClickListener(R.id.btn_not_pay_to_pay, new d(this));
                break;
            case 2:
                helper.a(R.id.ll_order_not_delivery, true)
                        .setOnClickListener(R.id.btn_not_delivery_cancel_order, new d(this))
                        .setOnClickListener(R.id.btn_not_delivery_buy_again, new d(this));
                break;
            case 3:
                helper.a(R.id.ll_order_not_receiver, true)
                        .setOnClickListener(R.id.btn_confirm_receiver, new d(this));
                break;
            case 4:
            case 5:
                helper.a(R.id.ll_order_complete, true)
                        .setOnClickListener(R.id.btn_complete_delete, new d(this))
                        .setOnClickListener(R.id.btn_complete_buy_again, new d(this));
                break;
            default:
                helper.a(R.id.ll_order_default, true)
                        .setOnClickListener(R.id.btn_default_again, new d(this));
                break;
        }
        if (mState == 0) {
            helper.a(R.id.tv_order_state, true)
                    .setText(R.id.tv_order_state, item.getStateText());
        } else {
            helper.a(R.id.tv_order_state, false);
        }
        // The arguments must match the placeholders in order_num and order_statistics, in this
        // order: count, then a price string.
        helper.setText(R.id.tv_order_num, String.format(mContext.getString(R.string.order_num), item.getOrderID()))
                .setText(R.id.tv_date, item.getCreateDate())
                .setText(R.id.tv_order_statistics, String.format(mContext.getString(R.string.order_statistics), item.getCount(), StringUtil.double2Price(item.getMoney())));
        // An order needs at least one commodity: with zero, get(0) throws
        // IndexOutOfBoundsException. One item gives the single-item view.
        if (item.getCommodities().size() < 2) {
            helper.a(R.id.rv_img,false)
                    .a(R.id.ll_sign_commodity,true)
                    .setText(R.id.tv_title,item.getCommodities().get(0).getTitle());
            GlideUtil.getInstance().load(mContext, item.getCommodities().get(0).getImg(), R.mipmap.pic_loading,
                    helper.getView(R.id.img_commodity));
        } else {
            // A new adapter and layout manager are made on each bind, replacing whatever the
            // recycled row held.
            helper.a(R.id.rv_img,true).a(R.id.ll_sign_commodity,false);
            RecyclerView recyclerView = helper.getView(R.id.rv_img);
            recyclerView.setOnClickListener(null);
            OrderImgAdapter imgAdapter = new OrderImgAdapter(mContext, item.getCommodities());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(imgAdapter);
        }

    }

    /**
     * Only stores the flag; rows already shown change after their next bind.
     */
    public void setState(int state) {
        mState = state;
    }

}
