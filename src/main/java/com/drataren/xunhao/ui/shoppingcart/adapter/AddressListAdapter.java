/*
 * Binds each Receiver to an address row showing the name, phone and full address, and sets the
 * default-address checkbox from the receiver's flag. The checkbox, edit button and delete area
 * pass their clicks to the adapter's child-click listener, so the hosting screen decides what
 * setting the default, editing and deleting do.
 */
package com.drataren.xunhao.ui.shoppingcart.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.shoppingcart.Receiver;

import java.util.List;

/**
 * @Description: 地址列表适配器
 */

public class AddressListAdapter extends BaseQuickAdapter<Receiver> {
    
    public AddressListAdapter(Context context, List<Receiver> data) {
        super(R.layout.item_shipping_address, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, Receiver item) {
        // 子控件点击交给适配器的子控件点击监听处理
        helper.setText(R.id.tv_receiver, item.getReceiver())
                      .setText(R.id.tv_phone, item.getPhone())
                      .setText(R.id.tv_address, item.getAllAddress())
                      .setOnClickListener(R.id.cb_setDefault, new OnItemChildClickListener())
                      .setOnClickListener(R.id.btn_edit, new OnItemChildClickListener())
                      .setOnClickListener(R.id.ll_delete, new OnItemChildClickListener());
        
        // Both branches set the checkbox because rows are recycled, and a row last used for the
        // default address would otherwise stay checked.
        if (item.isDefault()) {
            helper.setChecked(R.id.cb_setDefault, true);
        } else {
            helper.setChecked(R.id.cb_setDefault, false);
        }
    }
}
