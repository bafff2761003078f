/*
 * Search entry screen with an edit box, a hot-tag flow, a search history list and a suggestion
 * list for the typed text. Each user action goes to a SearchPresenter built with this activity as
 * its ISearchView, and the presenter calls back into the view methods below to fill tags, history
 * and suggestions, read or set the box text, and open the result screen. onCreate must bind views
 * and build every adapter before it registers the text watcher or asks the presenter to fetch,
 * because those callbacks use the adapters.
 */
package com.drataren.xunhao.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.application.InitDataHelper;
import com.drataren.xunhao.model.entity.search.HotTagSet;
import com.drataren.xunhao.model.search.SearchResultModel;
import com.drataren.xunhao.presenter.search.SearchPresenter;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.search.adapter.SearchHistoryAdapter;
import com.drataren.xunhao.ui.search.interf.ISearchView;
import com.drataren.xunhao.util.DialogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher, ISearchView
{
	/**
	 * Backing list held by mHotTagAdapter; onFetchHotTagSuccess refills it in place so the adapter
	 * sees the new tags.
	 */
	private List<String>                 mHotTags = new ArrayList<>();
	@Bind(R.id.et_search_view) EditText  mEtSearchView;
	@Bind(R.id.rv_hot_tag) TagFlowLayout mFlowHotTag;
	@Bind(R.id.rv_search_history) RecyclerView mRvSearchHistory;
	@Bind(R.id.layout_history) LinearLayout    mLayoutHistory;
	@Bind(R.id.rv_similar_tag) RecyclerView    mRvSimilarTag;
	@Bind(R.id.ll_container_hot_tag) LinearLayout mLlContainerHotTag;

	private TagAdapter<String> mHotTagAdapter;

	SearchPresenter    mPresenter;
	SearchHistoryAdapter mSearchHistoryAdapter;
	/**
	 * Reuses the history adapter class for suggestion strings, but with no footer.
	 */
	SearchHistoryAdapter mSimilarTagAdapter;

	public static void startActivity( Context context )
	{
		Intent intent = new Intent( context, SearchActivity.class );
		// CLEAR_TOP: if a SearchActivity is already in the task, the activities above it are
		// finished instead of a duplicate piling up.
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		context.startActivity( intent );
	}

	@OnClick(R.id.iv_back)
	void back()
	{
		finish();
	}

	@OnClick(R.id.btn_search)
	void search()
	{
		mPresenter.doSearch();
	}

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_search );
		ButterKnife.bind( this );

		mPresenter = new SearchPresenter( this );
		mEtSearchView.setHint( InitDataHelper.getSearchDefHint() );

		if( getIntent().hasExtra( "extra_search_key_word" ) )
		{
			String keyword = getIntent().getStringExtra( "extra_search_key_word" );
			// A keyword equal to the hint_search_commodity text is treated as a placeholder and
			// skipped, so the box stays empty and shows the hint.
			if( !TextUtils.isEmpty( keyword ) && !keyword.equals( getString( R.string.hint_search_commodity ) ) )
			{
				mEtSearchView.setText( keyword );
				// Puts the cursor after the prefilled text, e.g. at position 4 for "shoe".
				mEtSearchView.setSelection( keyword.length() );
			}
		}

		initFlowHotTag();
		initRvSearchHistory();
		initRvSimilarTag();

		// Registered after the prefill, so setting the initial keyword does not reach
		// onKeyWordChanged.
		mEtSearchView.addTextChangedListener( this );
		// Must follow the init calls: the success callbacks touch mHotTagAdapter and
		// mSearchHistoryAdapter, which would still be null before them.
		mPresenter.fetchHotTags();
		mPresenter.fetchSearchHistory();
	}

	private void initFlowHotTag()
	{
		mHotTagAdapter = new TagAdapter<String>( mHotTags )
		{
			@Override
			public View getView( FlowLayout parent, int position, final String tag )
			{
				// Inflated against mFlowHotTag for its layout params but not attached; the adapter
				// receives the returned view.
				TextView view = ( TextView ) LayoutInflater.from( getContext() )
				                                           .inflate( R.layout.item_hot_tag, mFlowHotTag, false );
				view.setText( tag );
				view.setOnClickListener( new View.OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						// Tapping a tag searches that exact tag, captured per view, regardless of
						// the box text.
						mPresenter.doSearch( tag );
					}
				} );
				return view;
			}
		};
		mFlowHotTag.setAdapter( mHotTagAdapter );
	}

	private void initRvSearchHistory()
	{
		mRvSearchHistory.setLayoutManager( new LinearLayoutManager( getContext() ) );
		mSearchHistoryAdapter = new SearchHistoryAdapter( getContext() );
		View view = LayoutInflater.from( getContext() )
		                          .inflate( R.layout.content_search_history_footer, mRvSearchHistory, false );
		view.findViewById( R.id.tv_clear_search_history ).setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				showClearHistoryDialog();
			}
		} );
		// The footer holds the clear-history link, and its tap goes through the confirmation
		// dialog rather than clearing at once.
		mSearchHistoryAdapter.addFooterView( view );
		mSearchHistoryAdapter.setOnRecyclerViewItemClickListener( new OnRecyclerViewItemClickListener()
		{
			@Override
			public void onItemClick( View view, int position )
			{
				mPresenter.doSearch( mSearchHistoryAdapter.getItem( position ) );
			}
		} );
		mRvSearchHistory.setAdapter( mSearchHistoryAdapter );
	}

	private void initRvSimilarTag()
	{
		mRvSimilarTag.setLayoutManager( new LinearLayoutManager( getContext() ) );
		mSimilarTagAdapter = new SearchHistoryAdapter( getContext() );
		mSimilarTagAdapter.setOnRecyclerViewItemClickListener( new OnRecyclerViewItemClickListener()
		{
			@Override
			public void onItemClick( View view, int position )
			{
				mPresenter.doSearch( mSimilarTagAdapter.getItem( position ) );
			}
		} );
		mRvSimilarTag.setAdapter( mSimilarTagAdapter );
	}

	@Override
	public void go2SearchResultActivity( String keyword )
	{
		// SIGN_KEYWORD tells the result screen the filter is a typed keyword.
		Intent intent = new Intent( this, SearchResultActivity.class );
		intent.putExtra( "extra_filter_keyword", keyword );
		intent.putExtra( "extra_filter_sign", SearchResultModel.SIGN_KEYWORD );
		startActivity( intent );
	}

	@Override
	public void beforeTextChanged( CharSequence charSequence, int start, int count, int after )
	{

	}

	@Override
	public void onTextChanged( CharSequence charSequence, int start, int before, int count )
	{

	}

	@Override
	public void afterTextChanged( Editable editable )
	{
		// Fires on every edit, including setSearchViewText calls, passing the untrimmed text.
		mPresenter.onKeyWordChanged( editable.toString() );
	}

	@Override
	public void showClearHistoryDialog()
	{
		// The left button only dismisses; only the right button clears the history.
		DialogUtils.showCommonTipDialog( this, R.string.clear_search_history, new DialogUtils.DialogCallback()
		{
			@Override
			public void onLeftButton()
			{
			}

			@Override
			public void onRightButton()
			{
				mPresenter.clearSearchHistory();
			}
		} );
	}

	@Override
	public String getSearchViewText()
	{
		// Trimmed, so "  shoe " is read as "shoe" and whitespace-only input becomes "".
		return mEtSearchView.getText().toString().trim();
	}

	@Override
	public void onFetchHotTagFailed()
	{
		// Hides the heading container too, so no empty hot-tag section remains.
		mLlContainerHotTag.setVisibility( View.GONE );
		mFlowHotTag.setVisibility( View.GONE );
	}

	@Override
	public void onFetchHotTagSuccess( HotTagSet tagSet )
	{
		mLlContainerHotTag.setVisibility( View.VISIBLE );
		mFlowHotTag.setVisibility( View.VISIBLE );
		// Clears and refills the same list instead of replacing it, because the adapter keeps a
		// reference to this list; notifyDataChanged then redraws the tags.
		mHotTags.clear();
		mHotTags.addAll( tagSet.getHotTags() );
		mHotTagAdapter.notifyDataChanged();
	}

	@Override
	public void updateSearchHistory( ArrayList<String> history )
	{
		// Null or empty hides the whole history section and leaves the adapter's old rows
		// untouched, since they are not visible.
		boolean isEmpty = history == null || history.isEmpty();
		mLayoutHistory.setVisibility( isEmpty ? View.GONE : View.VISIBLE );
		if( !isEmpty )
			mSearchHistoryAdapter.setNewData( history );
	}

	@Override
	public boolean isRvSimilarTagVisibility()
	{
		return mRvSimilarTag.getVisibility() == View.VISIBLE;
	}

	@Override
	public void setRvSimilarTagVisibility( boolean visibility )
	{
		mRvSimilarTag.setVisibility( visibility ? View.VISIBLE : View.GONE );

		// Emptied on hide so stale suggestions do not flash when the list is shown again.
		if( !visibility )
			mSimilarTagAdapter.setNewData( new ArrayList<String>() );
	}

	@Override
	public void onFetchSimilarTagSuccess( HotTagSet tagSet )
	{
		// Suggestions arrive in a HotTagSet and replace the list wholesale.
		mSimilarTagAdapter.setNewData( tagSet.getHotTags() );
	}

	@Override
	public void setSearchViewText( String keyWord )
	{
		// setText fires afterTextChanged, so the presenter's onKeyWordChanged runs again with this
		// text.
		mEtSearchView.setText( keyWord );
	}
}
