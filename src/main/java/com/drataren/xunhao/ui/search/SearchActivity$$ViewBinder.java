/*
 * Binds the search screen's views and click handlers into a SearchActivity. bind looks up each
 * required view by id, casts it into the matching field, and routes taps on the back and search
 * views to target.back() and target.search() through Butter Knife's debouncing listener. unbind
 * clears the six view fields afterwards.
 */
package com.drataren.xunhao.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drataren.xunhao.cloud.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T>
{
	@Override
	public void bind( final Finder finder, final T target, Object source )
	{
		View view;
		// The description string is what the error names if the id is missing from the layout, so
		// a missing or renamed view fails at bind time rather than later.
		view = finder.findRequiredView( source, R.id.rv_hot_tag, "field 'mFlowHotTag'" );
		target.mFlowHotTag = finder.castView( view, R.id.rv_hot_tag, "field 'mFlowHotTag'" );
		view = finder.findRequiredView( source, R.id.rv_search_history, "field 'mRvSearchHistory'" );
		target.mRvSearchHistory = finder.castView( view, R.id.rv_search_history, "field 'mRvSearchHistory'" );
		view = finder.findRequiredView( source, R.id.layout_history, "field 'mLayoutHistory'" );
		target.mLayoutHistory = finder.castView( view, R.id.layout_history, "field 'mLayoutHistory'" );
		view = finder.findRequiredView( source, R.id.et_search_view, "field 'mEtSearchView'" );
		target.mEtSearchView = finder.castView( view, R.id.et_search_view, "field 'mEtSearchView'" );
		view = finder.findRequiredView( source, R.id.rv_similar_tag, "field 'mRvSimilarTag'" );
		target.mRvSimilarTag = finder.castView( view, R.id.rv_similar_tag, "field 'mRvSimilarTag'" );
		view = finder.findRequiredView( source, R.id.ll_container_hot_tag, "field 'mLlContainerHotTag'" );
		target.mLlContainerHotTag = finder.castView( view, R.id.ll_container_hot_tag, "field 'mLlContainerHotTag'" );
		view = finder.findRequiredView( source, R.id.iv_back, "method 'back'" );
		// DebouncingOnClickListener drops a second tap that lands before the first has been
		// handled, so one quick double tap triggers back() only once.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.back();
			}
		} );
		view = finder.findRequiredView( source, R.id.btn_search, "method 'search'" );
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.search();
			}
		} );
	}

	@Override
	public void unbind( T target )
	{
		// Only the fields are cleared; the listeners installed in bind stay on their views.
		target.mFlowHotTag = null;
		target.mRvSearchHistory = null;
		target.mLayoutHistory = null;
		target.mEtSearchView = null;
		target.mRvSimilarTag = null;
		target.mLlContainerHotTag = null;
	}
}
