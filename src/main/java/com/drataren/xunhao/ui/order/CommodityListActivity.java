/*
 * Lists shopping cart entries in a RecyclerView and opens the detail screen for a tapped entry.
 * The list arrives as a serialized intent extra written by startActivity and is handed to a
 * CommodityCartAdapter. Whenever an UpdateCartsListEvent arrives on the bus, the list is replaced
 * wholesale with ShoppingCartModel's selected carts. The activity is itself the adapter's click
 * listener, and mShoppingCarts is kept as the same list the adapter shows, so click positions
 * index straight into it.
 */
package com.drataren.xunhao.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateCartsListEvent;
import com.drataren.xunhao.model.shoppingcart.ShoppingCartModel;
import com.drataren.xunhao.ui.baseview.BaseListActivity;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.ui.order.adapter.CommodityCartAdapter;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.ui.widget.TitleView;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityListActivity extends BaseListActivity implements OnRecyclerViewItemClickListener {

    /**
     * This is the intent extra key: startActivity writes it and onCreate reads it.
     */
    public static final String SHOPPING_CARTS = "shoppingCarts";

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.rv_commodity)
    RecyclerView rvCommodity;

    private List<ShoppingCart> mShoppingCarts = new ArrayList<>();
    private CommodityCartAdapter mAdapter;

    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            mShoppingCarts = (List<ShoppingCart>) intent.getSerializableExtra(SHOPPING_CARTS);
        }
        title.setTitle(R.string.order_list).setImgLeft(finishListener);
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration(0, ContextCompat.getColor(this,
                R.color.themeColorGray), 2, 0, 0);
        rvCommodity.addItemDecoration(itemDecoration);
        rvCommodity.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommodityCartAdapter(this, mShoppingCarts);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        rvCommodity.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions at or past the end of the list are ignored instead of throwing.
        if (mShoppingCarts.size() > position) {
            Intent intent = new Intent(this, CommodityDetailActivity.class);
            // Appending "" turns the numeric id into a String, which is the form the detail
            // screen's extra is stored in.
            intent.putExtra("extra_commodity_id", mShoppingCarts.get(position).getId() + "");
            startActivity(intent);
        }
    }

    public static void startActivity(Context context, List<ShoppingCart> list) {
        Intent intent = new Intent(context, CommodityListActivity.class);
        // The list must be a Serializable implementation such as ArrayList, or this cast throws
        // ClassCastException.
        intent.putExtra(SHOPPING_CARTS, (Serializable) list);
        context.startActivity(intent);
    }

    @Subscribe
    public void onReceiverUpdateCartsListEvent(UpdateCartsListEvent event) {
        // Both the field and the adapter data are replaced, so the size check in onItemClick
        // matches the rows on screen.
        mShoppingCarts = ShoppingCartModel.getInstance().getSelectCart(null);
        mAdapter.setNewData(mShoppingCarts);
    }

}
