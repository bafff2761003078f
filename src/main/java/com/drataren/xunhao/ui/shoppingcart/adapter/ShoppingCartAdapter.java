/*
 * Binds cart items to rows: title, price text, quantity, product image, a stock or off-shelf badge
 * and a checkbox. The quantity buttons, the quantity text and the checkbox forward their clicks to
 * the adapter's child-click listener, so the host handles quantity changes and selection. A mode
 * stored through setState decides whether the checkbox shows the checkout selection or the delete
 * selection.
 */
package com.drataren.xunhao.ui.shoppingcart.adapter;

import android.content.Context;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.util.GlideUtil;

import java.util.List;

/**
 * @Description: 购物车数据适配器
 */

public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCart> {
    
    // 0 普通状态、1 编辑状态
    private int mState = 0;
    
    public ShoppingCartAdapter(Context context, List<ShoppingCart> data) {
        super(R.layout.item_shopping_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCart item) {
        helper.setText(R.id.tv_commodity_title, item.getTitle())
                .setText(R.id.tv_amount, item.getPriceStr())
                .setText(R.id.tv_num, item.getNum() + "")
                .setOnClickListener(R.id.ib_subtract, new OnItemChildClickListener())
                .setOnClickListener(R.id.tv_num, new OnItemChildClickListener())
                .setOnClickListener(R.id.cb_select, new OnItemChildClickListener())
                .setOnClickListener(R.id.ib_add, new OnItemChildClickListener());
        
        // The clickable state must be set after the setOnClickListener calls above, because
        // attaching a listener makes a view clickable again. With a quantity of 1 the minus button
        // is grayed out and ignores taps, so this row never lowers the quantity below 1.
        ImageButton ibtnSubtract = helper.getView(R.id.ib_subtract);
        if (item.getNum() <= 1) {
            helper.setImageResource(R.id.ib_subtract, R.mipmap.ic_subtract_un_select);
            ibtnSubtract.setClickable(false);
        } else {
            helper.setImageResource(R.id.ib_subtract, R.mipmap.ic_subtract_select);
            ibtnSubtract.setClickable(true);
        }

        ImageButton ibtnAdd = helper.getView(R.id.ib_add);
        // The plus button works the same way: at 99 it is grayed out and not clickable, so 99 is
        // the highest quantity this row lets the user reach.
        if (item.getNum() >= 99) {
            helper.setImageResource(R.id.ib_add, R.mipmap.ic_add_un_select);
            ibtnAdd.setClickable(false);
        } else {
            helper.setImageResource(R.id.ib_add, R.mipmap.ic_add_select);
            ibtnAdd.setClickable(true);
        }
        
        GlideUtil.getInstance().load(mContext, item.getImg(), R.mipmap.pic_loading, helper.getView(R.id.img_pic));
        
        /**
         * isStock : 是否有货（1 是、0 否）
         * state : 上下架状态（1 上架、2 下架）
         */
        switch (item.getState()) {
            case 1:
                switch (item.getIsStock()) {
                    case 0:
                        helper.setVisible(R.id.img_state, true);
                        helper.setImageResource(R.id.img_state, R.mipmap.ic_commodity_stock_null);// 显示 库存不足
                        break;
                    case 1:
                        helper.setVisible(R.id.img_state, false);
                        break;
                }
                break;
            // Binding an off-shelf item also clears its checkout selection in the model, so the
            // item stays unselected even if it was chosen earlier.
            case 2:
                item.setSelect(false);
                helper.setVisible(R.id.img_state, true);
                helper.setImageResource(R.id.img_state, R.mipmap.ic_commodity_shelves);// 显示 下架
                break;
        }
        
        // Mode 1 (edit) shows the separate delete flag, so marking items for deletion leaves the
        // checkout choices unchanged.
        switch (mState) {
            case 0:
                helper.setChecked(R.id.cb_select, item.getSelect());
                break;
            case 1:
                helper.setChecked(R.id.cb_select, item.isDelSelect());
                break;
        }
    }
    
    /**
     * This only stores the mode. Rows show it the next time they are bound.
     */
    public void setState(int state) {
        mState = state;
    }
}
