/*
 * Shows the shopping cart by placing the cart fragment into its layout's container; startActivity
 * is the launch helper other screens use.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.baseview.BaseActivity;

public class ShoppingCartActivity extends BaseActivity {
    public static void startActivity(Context context) {
        Intent shoppingCartIntent = new Intent(context, ShoppingCartActivity.class);
        // With CLEAR_TOP, if an instance is already in the task, the activities above it are
        // cleared.
        shoppingCartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(shoppingCartIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppingcart);

        // shopping cart fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, ShoppingCartFragment.getInstance(), ShoppingCartFragment.class.getSimpleName()).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls super. Without setIntent, getIntent still returns the first intent.
        super.onNewIntent(intent);
    }
}
