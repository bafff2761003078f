/*
 * Connects a HomeFragment to its inflated layout. bind looks up four required views by id and
 * casts each into the matching target field. It also sends clicks on the search text view to
 * onSearchViewClick through a debouncing listener. unbind sets the same four fields back to null.
 */
package com.drataren.xunhao.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_member_special_supply, "field 'mRecyclerViewMemberSpecialSupply'");
    target.mRecyclerViewMemberSpecialSupply = finder.castView(view, R.id.recycler_view_member_special_supply, "field 'mRecyclerViewMemberSpecialSupply'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.container_search, "field 'mContainerSearch'");
    target.mContainerSearch = finder.castView(view, R.id.container_search, "field 'mContainerSearch'");
    // This one lookup serves both the field and the click listener, so the description names both
    // the field and the method that depend on the view.
    view = finder.findRequiredView(source, R.id.tv_search_view, "field 'mTvSearchView' and method 'onSearchViewClick'");
    target.mTvSearchView = finder.castView(view, R.id.tv_search_view, "field 'mTvSearchView'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been dispatched, so a quick double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchViewClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mRecyclerViewMemberSpecialSupply = null;
    target.mRefreshLayout = null;
    target.mContainerSearch = null;
    target.mTvSearchView = null;
  }
}
