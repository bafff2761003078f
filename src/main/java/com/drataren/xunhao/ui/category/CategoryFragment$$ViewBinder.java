/*
 * Binds CategoryFragment's two RecyclerViews and its search text view from the given root.
 * Debounced clicks on the search view go to onClickSearchView. unbind nulls the three fields. The
 * fragment calls it from onDestroyView and binds again on every onCreateView.
 */
package com.drataren.xunhao.ui.category;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rv_category_directory, "field 'mRvCategoryDirectory'");
        target.mRvCategoryDirectory = finder.castView(view, R.id.rv_category_directory, "field 'mRvCategoryDirectory'");

        view = finder.findRequiredView(source, R.id.rv_category_content, "field 'mRvCategoryContent'");
        target.mRvCategoryContent = finder.castView(view, R.id.rv_category_content, "field 'mRvCategoryContent'");

        // This view serves both as a field and as a click target, so the description names both
        // uses if the id is missing.
        view = finder.findRequiredView(source, R.id.tv_search_view, "field 'tvSearchView' and method 'onClickSearchView'");
        target.tvSearchView = finder.castView(view, R.id.tv_search_view, "field 'tvSearchView'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.onClickSearchView(clicked);
            }

        });
    }

    @Override
    public void unbind(T target) {

        // Only the field references are cleared. The click listener stays on the view, which the
        // fragment keeps cached in mRootView.
        target.mRvCategoryDirectory = null;
        target.mRvCategoryContent = null;
        target.tvSearchView = null;
    }
}
