/*
 * Shows the products matching a keyword, brand or type filter, and lets the user change the sort
 * order, price range and list or grid layout. onCreate binds the views, reads the filter from the
 * launching intent, builds both adapters and asks SearchResultPresenter for page 1. The presenter
 * answers through onFetchSearchResultSuccess or onFetchSearchResultFailed. Every change of sort
 * tab or price direction, every refresh and every filter event sets mPage back to 1 and fetches
 * again with the current fields. Load-more requests fetch the page mPage already points at, and
 * mPage advances only after a successful answer is applied.
 */
package com.drataren.xunhao.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.ReFilterCommodityEvent;
import com.drataren.xunhao.model.application.InitDataHelper;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.search.SearchResultModel;
import com.drataren.xunhao.presenter.search.SearchResultPresenter;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.ui.search.adapter.SearchResultGridAdapter;
import com.drataren.xunhao.ui.search.adapter.SearchResultListAdapter;
import com.drataren.xunhao.ui.search.interf.ISearchResultView;
import com.drataren.xunhao.ui.widget.FilterWindow;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.ui.widget.SortRadioButton;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows search results as a list or a two-column grid. Both adapters are built on the same mList
 * and each page is added to it once, so switching views keeps the loaded results. Results are fetched
 * page by page through mPage.
 */
public class SearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RequestLoadMoreListener,
        ISearchResultView {
    /**
     * Layout modes passed to setListPadding. mShowType holds one of them but is read only in
     * onCreate to pick the starting layout.
     */
    private static final byte SHOW_TYPE_LIST = 1;
    private static final byte SHOW_TYPE_GRID = 2;

    private static final int SORT_BY_SALES = 1;// 销量
    private static final int SORT_BY_PRICE = 2;// 价格排序
    private static final int SORT_BY_NEWEST = 3;// 最新

    private static final int SORT_ASC = 1;// 升序
    private static final int SORT_DESC = 2;// 降序


    @Bind(R.id.tv_search_view)
    TextView mTvSearchView;//搜索框
    @Bind(R.id.rv_commodities)
    RecyclerView mRecyclerView;
    @Bind(R.id.rb_search_filter_by_price)
    SortRadioButton mSortRadioPrice;//价格筛选类型
    @Bind(R.id.rg)
    RadioGroup mRadioGroup;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_sales)
    TextView tvSales;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.tv_new)
    TextView tvNew;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.tv_filter)
    TextView tvFilter;
    @Bind(R.id.line4)
    View line4;
    @Bind(R.id.img_price)
    ImageView imgPrice;

    SearchResultPresenter mPresenter;
    SearchResultListAdapter mListAdapter;
    SearchResultGridAdapter mGridAdapter;

    private LinearLayoutManager mListManager;
    private GridLayoutManager mGridManager;

    private RecyclerView.ItemDecoration mItemDecorationList;
    private RecyclerView.ItemDecoration mItemDecorationGrid;


    private FilterWindow mWindow;
    int mOrder = SORT_BY_SALES;//1表示综合排序，2表示价格排序，3表示最新排序
    int mOrderSign = SORT_ASC; // 1表示升序，2表示降序
    String mKeyword = "";
    String mBrandId = "";
    String mTypeId = "";
    int mPage = 1;//第几页
    private String mSign = SearchResultModel.SIGN_KEYWORD;
    private byte mShowType = SHOW_TYPE_LIST;//1表示列表，2表示网格
    /**
     * The list handed to both adapters when they are built. Page data then reaches the adapters
     * through setNewData and notifyDataChangedAfterLoadMore in onFetchSearchResultSuccess.
     */
    private ArrayList<Commodity> mList = new ArrayList<>();


    /**
     * Price range sent with every fetch; both stay 0.0 until a ReFilterCommodityEvent supplies
     * values.
     */
    double mPriceStart;
    double mPriceEnd;


    /**
     * Each field keeps its initial value when its extra is absent. The keyword is written into the
     * search box only when a sign extra is present and equals SIGN_KEYWORD, so a launch without a
     * sign extra leaves the box showing its hint. The views must be bound first, since this writes
     * mTvSearchView.
     */
    private void getIntentExtras() {
        if (getIntent().hasExtra("extra_filter_keyword")) {
            mKeyword = getIntent().getStringExtra("extra_filter_keyword");
        }
        if (getIntent().hasExtra("extra_filter_brandid")) {
            mBrandId = getIntent().getStringExtra("extra_filter_brandid");
        }
        if (getIntent().hasExtra("extra_filter_typeid")) {
            mTypeId = getIntent().getStringExtra("extra_filter_typeid");
        }

        if (getIntent().hasExtra("extra_filter_sign")) {
            mSign = getIntent().getStringExtra("extra_filter_sign");
            if (mSign.equals(SearchResultModel.SIGN_KEYWORD)) {
                mTvSearchView.setText(mKeyword);
            }
        }


    }

    private void initSortViews() {
        // The filter window is built from the values read from the intent, so getIntentExtras has
        // to run before this.
        mWindow = new FilterWindow(this, mSign, mKeyword, mBrandId, mTypeId);
        setTabSelect();
        // The price button's own direction toggle updates only mOrderSign and refetches; it does
        // not change mOrder or redraw the tabs.
        mSortRadioPrice.setOnSortChangeListener(new SortRadioButton.OnSortChangeListener() {
            @Override
            public void onChange(SortRadioButton button, boolean desc) {
                // Any change restarts the results from page 1.
                mOrderSign = desc ? SORT_DESC : SORT_ASC;
                mPage = 1;
                mPresenter.fetchSearchResult(mKeyword, mOrder, mOrderSign, mPriceStart, mPriceEnd, mBrandId, mTypeId, mPage);
            }
        });
    }

    private void setListPadding(int showType) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
        // Grid mode sets a 12-pixel margin on the left, right and bottom of the refresh layout
        // (setMargins takes pixels); list mode sets none.
        int padding = showType == SHOW_TYPE_GRID ? 12 : 0;
        params.setMargins(padding, 0, padding, padding);
        mRefreshLayout.setLayoutParams(params);
    }


    /**
     * Clears every tab highlight and underline, then marks only the tab that matches mOrder, so
     * the filter tab is only ever cleared here. The price icon shows ascending or descending only
     * while price sorting is active, and the neutral icon otherwise.
     */
    private void setTabSelect() {
        tvSales.setSelected(false);
        tvFilter.setSelected(false);
        tvNew.setSelected(false);
        tvPrice.setSelected(false);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
        switch (mOrder) {
            case SORT_BY_SALES://综合
                tvSales.setSelected(true);
                line1.setVisibility(View.VISIBLE);
                break;
            case SORT_BY_PRICE://价格
                tvPrice.setSelected(true);
                line2.setVisibility(View.VISIBLE);
                break;
            case SORT_BY_NEWEST://最新
                tvNew.setSelected(true);
                line3.setVisibility(View.VISIBLE);
                break;
        }


        if (mOrder == SORT_BY_PRICE) {
            if (mOrderSign == SORT_ASC) {
                imgPrice.setImageResource(R.mipmap.ic_search_filter_sort_asc);
            } else {
                imgPrice.setImageResource(R.mipmap.ic_search_filter_sort_desc);
            }
        } else {
            imgPrice.setImageResource(R.mipmap.ic_search_filter_sort_nomal);
        }


    }

    @Override
    public void dismissRefreshView() {
        // Skips the call when the layout is not bound or no refresh spinner is showing.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    @OnClick(R.id.tv_search_view)
    void onClickSearchView(View v) {
        Intent intent = new Intent(this, SearchActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing SearchActivity in the task comes forward and
        // the activities above it, this one included, are finished instead of a new search screen
        // being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_search_key_word", mTvSearchView.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_result);
        // Binding must come before getIntentExtras and initSortViews, which both touch bound
        // views.
        ButterKnife.bind(this);

        mPresenter = new SearchResultPresenter(this);

        getIntentExtras();

        initSortViews();


        mTvSearchView.setHint(InitDataHelper.getSearchDefHint());
        mRefreshLayout.setOnRefreshListener(this);

        mItemDecorationList = new RecyclerViewItemDecoration(0, ContextCompat.getColor(this, R.color.themeColorGray), 2, 0, 0);
        mItemDecorationGrid = new RecyclerViewItemDecoration(2, ContextCompat.getColor(this, R.color.themeColorGray), 12, 0, 0);


        mListAdapter = new SearchResultListAdapter(this, mList);
        mListAdapter.openLoadAnimation();
        mListAdapter.openLoadMore(1, true);
        // Both adapters report load-more to this activity, so either layout drives the same mPage
        // paging.
        mListAdapter.setOnLoadMoreListener(this);
        mListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchResultActivity.this, CommodityDetailActivity.class);
                // The clicked position is looked up in this adapter's own data to get the product
                // id for the detail screen.
                intent.putExtra("extra_commodity_id", mListAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        mListManager = new LinearLayoutManager(getContext());

        mGridAdapter = new SearchResultGridAdapter(this, mList);
        mGridAdapter.openLoadAnimation();
        mGridAdapter.openLoadMore(1, true);
        mGridAdapter.setOnLoadMoreListener(this);

        mGridAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchResultActivity.this, CommodityDetailActivity.class);
                intent.putExtra("extra_commodity_id", mGridAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        mGridManager = new GridLayoutManager(getContext(), 2);


        // mShowType is SHOW_TYPE_LIST at this point, so the list manager and adapter are attached
        // first.
        mRecyclerView.setLayoutManager(mShowType == SHOW_TYPE_LIST ? mListManager : mGridManager);
        mRecyclerView.setAdapter(mShowType == SHOW_TYPE_LIST ? mListAdapter : mGridAdapter);
        // Only the list adapter gets its empty view here; the grid adapter receives one when the
        // user switches to grid.
        mListAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_no_thing, mRecyclerView, false));

        // The list decoration matches the starting list layout; onShowTypeChanged swaps it for the
        // grid one.
        mRecyclerView.addItemDecoration(mItemDecorationList);


        mPresenter.fetchSearchResult(mKeyword, mOrder, mOrderSign, mPriceStart, mPriceEnd, mBrandId, mTypeId, mPage);

        setListPadding(mShowType);


    }


    @Override
    public void onFetchSearchResultFailed(String error) {
        ToastUtil.showShort(error);
    }

    @Override
    public void onFetchSearchResultSuccess(final boolean isLast, final List<Commodity> data) {
        // The update is queued on the RecyclerView's UI-thread message queue, so mPage is read
        // when the runnable runs, not when the presenter answers.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces both adapters' data, and later pages are passed to the list
                // adapter while the grid adapter is only told whether more remain. !isLast keeps
                // load-more on: isLast false after page 1 leaves it on and mPage becomes 2, so the
                // next request asks for page 2.
                if (mPage == 1) {
                    mListAdapter.setNewData(data);
                    mListAdapter.notifyDataChangedAfterLoadMore(!isLast);
                    mGridAdapter.setNewData(data);
                    mGridAdapter.notifyDataChangedAfterLoadMore(!isLast);
                } else {
                    mListAdapter.notifyDataChangedAfterLoadMore(data, !isLast);
                    mGridAdapter.notifyDataChangedAfterLoadMore(!isLast); // same list: appended once above
                }
                // Incremented only on success, so a failed page is requested again on the next
                // load-more.
                mPage++;
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the RecyclerView's queue rather than run inside the adapter's callback. It
        // asks for mPage, which already points one past the last page applied.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.fetchSearchResult(mKeyword, mOrder, mOrderSign, mPriceStart, mPriceEnd, mBrandId, mTypeId, mPage);
            }
        });
    }

    @Subscribe
    public void onReFilterCommodity(ReFilterCommodityEvent event) {
        // Replaces the price range, keyword, brand and type with the event's values and reloads
        // from page 1. The sort tab and direction are kept, and the search box text is not
        // updated.
        mPriceStart = event.getPriceStart();
        mPriceEnd = event.getPriceEnd();
        mKeyword = event.getKeyword();
        mBrandId = event.getBrandId();
        mTypeId = event.getTypeId();
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onFetchSearchResultSuccess replace the data rather than take
        // the later-page path.
        mPage = 1;
        mPresenter.fetchSearchResult(mKeyword, mOrder, mOrderSign, mPriceStart, mPriceEnd, mBrandId, mTypeId, mPage);
    }


    @OnCheckedChanged(R.id.cb_show_type)
    void onShowTypeChanged(boolean isChecked) {
        // Checked selects grid and unchecked selects list. The manager and adapter are swapped
        // together so each adapter is shown only under its own layout.
        mRecyclerView.setLayoutManager(isChecked ? mGridManager : mListManager);
        mRecyclerView.setAdapter(isChecked ? mGridAdapter : mListAdapter);
        // The branch tests the manager just set, not isChecked. Since GridLayoutManager extends
        // LinearLayoutManager, the grid case must be the one tested by instanceof.
        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            setListPadding(SHOW_TYPE_GRID);
            //网格
            mRecyclerView.removeItemDecoration(mItemDecorationList);
            mRecyclerView.addItemDecoration(mItemDecorationGrid);
            mGridAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_no_thing, mRecyclerView, false));
        } else {
            setListPadding(SHOW_TYPE_LIST);
            mRecyclerView.removeItemDecoration(mItemDecorationGrid);
            mRecyclerView.addItemDecoration(mItemDecorationList);
        }
    }

    /**
     * 点击筛选条件
     */
    @OnClick(R.id.rb_search_filter_by_condition)
    void onShowFilterCondition(View v) {
        // Opens the filter window at the bottom-right of the window that holds v, with no offset.
        mWindow.showAtLocation(v, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);


    }

    @OnClick(R.id.iv_back)
    void back(View v) {
        finish();
    }


    @OnClick({R.id.ll_sales, R.id.ll_price, R.id.ll_new, R.id.ll_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sales:
                mOrder = SORT_BY_SALES;//1表示综合排序
                break;
            case R.id.ll_price:
                mOrder = SORT_BY_PRICE;//2表示价格排序
                // Each price tap flips the direction: from the initial SORT_ASC, a first tap gives
                // SORT_DESC. Sales and newest leave mOrderSign unchanged, so returning to price
                // flips it again.
                mOrderSign = mOrderSign == SORT_ASC ? SORT_DESC : SORT_ASC;//1表示升序，2表示降序
                break;
            case R.id.ll_new:
                mOrder = SORT_BY_NEWEST;//3表示最新排序
                break;
            case R.id.ll_filter:
                // The filter tab opens the window and redraws the tabs without changing mOrder,
                // then returns before any fetch. A refetch for new filter values goes through
                // onReFilterCommodity.
                onShowFilterCondition(view);
                setTabSelect();
                return;
        }
        setTabSelect();
        mPage = 1;
        mPresenter.fetchSearchResult(mKeyword, mOrder, mOrderSign, mPriceStart, mPriceEnd, mBrandId, mTypeId, mPage);
    }


}
