/*
 * Binds and clears the title view of CustomerServicesActivity. bind looks up the required
 * R.id.title view in the source and casts it into the target's title field, and unbind sets that
 * field back to null.
 */
package com.drataren.xunhao.ui.commodity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.widget.TitleView;

public class CustomerServicesActivity$$ViewBinder<T extends CustomerServicesActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
