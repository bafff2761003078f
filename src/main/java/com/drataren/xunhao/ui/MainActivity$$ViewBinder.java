/*
 * ButterKnife binder for MainActivity that looks up the content frame and the four bottom tab
 * views in the layout and stores them in the activity's fields. Each tab also gets a click
 * listener that forwards the clicked view to onCheckedChanged, which picks the channel by view id.
 * bind must run before any of these fields are used, and unbind clears them again. The description
 * strings name the field and method that each lookup serves.
 */
package com.drataren.xunhao.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description if the layout has no view with this
        // id, so every bound field is non-null after bind.
        view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
        target.frame = finder.castView(view, R.id.frame, "field 'frame'");
        view = finder.findRequiredView(source, R.id.tab_home_main, "field 'tabHomeMain' and method 'onCheckedChanged'");
        target.tabHomeMain = finder.castView(view, R.id.tab_home_main, "field 'tabHomeMain'");
        // The debouncing listener drops rapid repeated clicks, so a double tap does not switch the
        // tab twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckedChanged(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tab_category_main, "field 'tabCategoryMain' and method 'onCheckedChanged'");
        target.tabCategoryMain = finder.castView(view, R.id.tab_category_main, "field 'tabCategoryMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckedChanged(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tab_shopping_cart_main, "field 'tabShoppingCartMain' and method 'onCheckedChanged'");
        target.tabShoppingCartMain = finder.castView(view, R.id.tab_shopping_cart_main, "field 'tabShoppingCartMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckedChanged(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tab_mine_main, "field 'tabMineMain' and method 'onCheckedChanged'");
        target.tabMineMain = finder.castView(view, R.id.tab_mine_main, "field 'tabMineMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckedChanged(v);
            }
        });
    }

    @Override 
    public void unbind(T target) {
        // Clearing the fields releases the views from the activity; the click listeners set in
        // bind stay on the views.
        target.frame = null;
        target.tabHomeMain = null;
        target.tabCategoryMain = null;
        target.tabShoppingCartMain = null;
        target.tabMineMain = null;
    }
}
