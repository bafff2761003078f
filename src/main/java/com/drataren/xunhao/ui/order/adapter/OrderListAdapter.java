/*
 * Binds each Order to a list row. convert shows exactly one action panel, chosen by the order's
 * state, and routes that panel's buttons to the adapter's child-click callback. It then fills in
 * the order number, date and totals, and shows either a single commodity or an image strip built
 * with OrderImgAdapter. mState, set through setState, decides whether the state text appears.
 */
package com.drataren.xunhao.ui.order.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
    private int mState;


    public OrderListAdapter(List<Order> data) {
        super(R.layout.item_order_info, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final Order item) {
        int state = item.getState();
        // Every panel is hidden first because rows are recycled; without this, a row could keep
        // the panel of the order it showed before.
        helper.setVisible(R.id.ll_order_not_delivery, false);
        helper.setVisible(R.id.ll_order_not_pay, false);
        helper.setVisible(R.id.ll_order_complete, false);
        helper.setVisible(R.id.ll_order_not_receiver, false);
        helper.setVisible(R.id.ll_order_default, false);

        // State 1 shows ll_order_not_pay, 2 shows ll_order_not_delivery and 3 shows
        // ll_order_not_receiver. States 4 and 5 share ll_order_complete, and any other value, such
        // as 0 or 6, falls to ll_order_default.
        switch (state) {
            case 1:
                helper.setVisible(R.id.ll_order_not_pay, true)
                        .setOnClickListener(R.id.btn_not_pay_cancel, new OnItemChildClickListener())
                        .setOnClickListener(R.id.btn_not_pay_to_pay, new OnItemChildClickListener());
                break;
            case 2:
                helper.setVisible(R.id.ll_order_not_delivery, true)
                        .setOnClickListener(R.id.btn_not_delivery_cancel_order, new OnItemChildClickListener())
                        .setOnClickListener(R.id.btn_not_delivery_buy_again, new OnItemChildClickListener());
                break;
            case 3:
                helper.setVisible(R.id.ll_order_not_receiver, true)
                        .setOnClickListener(R.id.btn_confirm_receiver, new OnItemChildClickListener());
                break;
            case 4:
            case 5:
                helper.setVisible(R.id.ll_order_complete, true)
                        .setOnClickListener(R.id.btn_complete_delete, new OnItemChildClickListener())
                        .setOnClickListener(R.id.btn_complete_buy_again, new OnItemChildClickListener());
                break;
            default:
                helper.setVisible(R.id.ll_order_default, true)
                        .setOnClickListener(R.id.btn_default_again, new OnItemChildClickListener());
                break;
        }
        // With mState 0, its value until setState is called, each row shows its own state text;
        // any other mState hides it.
        if (mState == 0) {
            helper.setVisible(R.id.tv_order_state, true)
                    .setText(R.id.tv_order_state, item.getStateText());
        } else {
            helper.setVisible(R.id.tv_order_state, false);
        }
        // The statistics line combines the commodity count with the money formatted by
        // StringUtil.double2Price.
        helper.setText(R.id.tv_order_num, String.format(mContext.getString(R.string.order_num), item.getOrderID()))
                .setText(R.id.tv_date, item.getCreateDate())
                .setText(R.id.tv_order_statistics, String.format(mContext.getString(R.string.order_statistics), item.getCount(), StringUtil.double2Price(item.getMoney())));
        // Fewer than two commodities gives the single title-and-image layout. The list must not be
        // empty, since get(0) is read whenever the size is below 2.
        if (item.getCommodities().size() < 2) {
            helper.setVisible(R.id.rv_img,false)
                    .setVisible(R.id.ll_sign_commodity,true)
                    .setText(R.id.tv_title,item.getCommodities().get(0).getTitle());
            GlideUtil.getInstance().load(mContext, item.getCommodities().get(0).getImg(), R.mipmap.pic_loading,
                    helper.getView(R.id.img_commodity));
        } else {
            // Each bind creates a new OrderImgAdapter and horizontal LinearLayoutManager, so a
            // recycled row shows the current order's images.
            helper.setVisible(R.id.rv_img,true).setVisible(R.id.ll_sign_commodity,false);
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
     * Changing the state does not redraw rows already bound; it takes effect the next time convert
     * runs.
     */
    public void setState(int state) {
        mState = state;
    }

}
