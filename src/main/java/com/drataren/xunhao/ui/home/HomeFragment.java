/*
 * Home screen showing a paged two-column commodity list whose header holds a banner carousel, a
 * three-column brand grid and a two-column daily promotion grid. onCreateView builds this view
 * tree once and caches it in mRootView. It then wires the adapters and listeners and asks
 * HomePresenter for the first list page and the top-section data. The presenter answers through
 * the IHomeFragment callbacks further down. mPageNo is shared by load-more, pull-to-refresh,
 * onResume and the success callback, which advances it after each applied page.
 */
package com.drataren.xunhao.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener;
import com.google.gson.Gson;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.application.InitDataHelper;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.home.Banner;
import com.drataren.xunhao.model.entity.home.BannerSearchCondition;
import com.drataren.xunhao.model.entity.home.Brand;
import com.drataren.xunhao.model.search.SearchResultModel;
import com.drataren.xunhao.presenter.home.HomePresenter;
import com.drataren.xunhao.ui.baseview.BaseListFragment;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.ui.home.adapter.BrandAdapter;
import com.drataren.xunhao.ui.home.adapter.DayPromotionalCommodityAdapter;
import com.drataren.xunhao.ui.home.adapter.HomeMainRvAdapter;
import com.drataren.xunhao.ui.home.interf.IHomeFragment;
import com.drataren.xunhao.ui.search.SearchActivity;
import com.drataren.xunhao.ui.search.SearchResultActivity;
import com.drataren.xunhao.ui.widget.BannerView;
import com.drataren.xunhao.ui.widget.FuckingDecoration;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.util.ScreenUtil;
import com.drataren.xunhao.util.ToastUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

@Deprecated
public class HomeFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, IHomeFragment {

    @Bind(R.id.recycler_view_member_special_supply)
    RecyclerView mRecyclerViewMemberSpecialSupply;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.container_search)
    FrameLayout mContainerSearch;
    @Bind(R.id.tv_search_view)
    TextView mTvSearchView;

    /**
     * Background of the search bar, kept so the scroll listener can raise its alpha from 0
     * (transparent) towards 255.
     */
    Drawable mContainerSearchBackground;

    HomePresenter mPresenter;
    HomeMainRvAdapter mMainRvAdapter;
    private View mRootView;
    private BannerView mBannerView;
    private RecyclerView mRecyclerViewBrand;
    private BrandAdapter mBrandAdapter;
    private ArrayList<Brand> mBrands = new ArrayList<>();
    private RecyclerView mRecyclerViewDayPromotionalCommodity;
    DayPromotionalCommodityAdapter mDayPromotionalCommodityAdapter;
    private ArrayList<Commodity> mDayPromotionalCommodities;
    /**
     * Minimum gap in milliseconds between two accepted pull-to-refresh requests; see onRefresh.
     */
    private final int REFRESH_INTERVAL = 5000;
    /**
     * Time of the last accepted refresh. It starts at 0, so the first pull always passes the
     * interval check.
     */
    private long mLastRefreshTime;
    /**
     * Next page to request. Page 1 makes the success callback replace the list, and higher pages
     * are appended.
     */
    int mPageNo = 1;
    /**
     * True for the two fetches issued while the view is first built, and false for every fetch
     * after that.
     */
    boolean isFirstIn = true;
    /**
     * Scroll distance in pixels over which the search bar fades in: one third of the screen
     * height.
     */
    float mFactorHeight;
    /**
     * Set by refreshData and consumed once by onResume.
     */
    private boolean mNeedRefresh = false;
    /**
     * Total vertical scroll offset of the main list, summed from each onScrolled dy. Scrolling
     * back up gives negative dy and lowers it.
     */
    int mDy = 0;

    public static final byte FETCH_DATA_FAILED_TYPE_NO_NET = 0;
    public static final byte FETCH_DATA_FAILED_TYPE_NO_DATA = 1;

    /**
     * The promotion list is created here because onCreateView hands this same list to the
     * promotion adapter.
     */
    public HomeFragment() {
        mLastRefreshTime = 0;
        mDayPromotionalCommodities = new ArrayList<>();
    }

    /**
     * Reads one serialized object from the app's private file with the given name. Any failure
     * yields null after printing the stack trace, including a missing file or a fragment with no
     * activity.
     */
    @Override
    public Object getObject(String filename) {
        Object obj = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            // The inner finally closes the streams whether reading succeeds or throws. The outer
            // catch then turns any exception into a null result.
            try {
                fis = getActivity().openFileInput(filename);
                ois = new ObjectInputStream(fis);
                obj = ois.readObject();
            } finally {
                /**
                 * 关闭流
                 */
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Maps a banner's type to the screen it opens: a web page URL, a commodity detail id, or a
     * search result. An unknown type leaves the intent null, which setBannerData checks before
     * starting an activity.
     */
    final Intent generateIntent(Banner bannerData) {
        Intent intent = null;
        switch (bannerData.getType()) {
            case Banner.TYPE_WEB:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("extra_web_url", bannerData.getContent());
                break;
            case Banner.TYPE_TO_COMMODITY_DETAIL:
                intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("extra_commodity_id", bannerData.getContent());
                break;
            // Here the content is JSON for a BannerSearchCondition. The sign picks which single
            // filter extra goes with extra_filter_sign, and an unrecognised sign sends the sign
            // alone.
            case Banner.TYPE_TO_SEARCH_RESULT:
                Gson gson = new Gson();
                BannerSearchCondition condition = gson.fromJson(bannerData.getContent(), BannerSearchCondition.class);
                intent = new Intent(getActivity(), SearchResultActivity.class);
                String sign = condition.getSign();
                intent.putExtra("extra_filter_sign", sign);
                if (sign.equals(SearchResultModel.SIGN_BRAND)) {
                    intent.putExtra("extra_filter_brandid", condition.getBrandID());
                } else if (sign.equals(SearchResultModel.SIGN_CATEGORY)) {
                    intent.putExtra("extra_filter_typeid", condition.getTypeID());
                } else if (sign.equals(SearchResultModel.SIGN_KEYWORD)) {
                    intent.putExtra("extra_filter_keyword", condition.getKeyword());
                }
                break;
        }
        return intent;
    }

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    /**
     * The null check covers calls made before the layout is bound. Only a refresh spinner that is
     * actually running is stopped.
     */
    @Override
    public void dismissRefreshView() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Serializes value into a private app file, replacing any earlier content. A value that cannot
     * be serialized makes writeObject throw, and that error is only printed.
     */
    @Override
    public void saveObject(String filename, Object value) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            try {
                fos = getActivity().openFileOutput(filename, getActivity().MODE_PRIVATE);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(value);
                oos.flush();
            } finally {
                /**
                 * 关闭流
                 */
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree is built once per fragment instance. Later calls reuse mRootView, so setup and
        // the first fetches do not repeat when the view is recreated.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, mRootView);

            mPresenter = new HomePresenter(this);

            mTvSearchView.setHint(InitDataHelper.getSearchDefHint());

            // For example, on a 1920-pixel-high screen the fade completes after 640 pixels of
            // scroll.
            mFactorHeight = ScreenUtil.getScreenHeight(getApplicationContext()) / 3;
            mContainerSearchBackground = mContainerSearch.getBackground();
            // The bar starts fully transparent over the banner, and the scroll listener raises the
            // alpha as the list moves.
            mContainerSearchBackground.setAlpha(0);
            mRecyclerViewMemberSpecialSupply.setLayoutManager(new GridLayoutManager(getContext(), 2));


            mMainRvAdapter = new HomeMainRvAdapter();

            mMainRvAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                    intent.putExtra("extra_commodity_id", mMainRvAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            });
            mRecyclerViewMemberSpecialSupply.setAdapter(mMainRvAdapter);

            // The header is inflated with the list as its parent but not attached, so its layout
            // params suit the RecyclerView. It becomes the adapter's header once both header grids
            // are set up.
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.content_home_header, mRecyclerViewMemberSpecialSupply, false);
            mBannerView = (BannerView) headerView.findViewById(R.id.banner_view_home);

            // 设置 各品牌
            mRecyclerViewBrand = (RecyclerView) headerView.findViewById(R.id.recycler_view_brand);
            mRecyclerViewBrand.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mRecyclerViewBrand.addItemDecoration(new RecyclerViewItemDecoration(2, ContextCompat.getColor(MyApplication.getAppContext(), R.color.themeColorGray), 1, 0, 0));
            mBrandAdapter = new BrandAdapter(getContext(), mBrands);
            mRecyclerViewBrand.setAdapter(mBrandAdapter);
            mRecyclerViewDayPromotionalCommodity = (RecyclerView) headerView.findViewById(R.id.recycler_view_day_promotional_commodity);
            mRecyclerViewDayPromotionalCommodity.addItemDecoration(new RecyclerViewItemDecoration(2, ContextCompat.getColor(MyApplication.getAppContext(), R.color.themeColorGray), 12, 0, 0));
            mRecyclerViewDayPromotionalCommodity.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mDayPromotionalCommodityAdapter = new DayPromotionalCommodityAdapter(getContext(), mDayPromotionalCommodities);
            mDayPromotionalCommodityAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                    intent.putExtra("extra_commodity_id", mDayPromotionalCommodityAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            });
            // The header is added only after the brand and promotion grids inside it are
            // configured.
            mMainRvAdapter.addHeaderView(headerView);
            mRecyclerViewMemberSpecialSupply.addItemDecoration(new FuckingDecoration(getContext()));
            mRecyclerViewDayPromotionalCommodity.setAdapter(mDayPromotionalCommodityAdapter);

            mMainRvAdapter.openLoadAnimation();
            mMainRvAdapter.openLoadMore(1, true);
            // Each load-more request fetches page mPageNo, which the success callback has already
            // advanced past the previous page.
            mMainRvAdapter.setOnLoadMoreListener(new RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPresenter.fetchMemberSpecialSupplyList(isFirstIn, mPageNo);
                }
            });


            // Bounds are set by hand because setCompoundDrawables draws with the drawable's
            // current bounds, unlike the intrinsic-bounds variant.
            final Drawable iconWhite = getResources().getDrawable(R.mipmap.ic_search);
            final Drawable iconGray = getResources().getDrawable(R.mipmap.ic_search_gray);
            iconWhite.setBounds(0, 0, iconWhite.getMinimumWidth(), iconWhite.getMinimumHeight());
            iconGray.setBounds(0, 0, iconGray.getMinimumWidth(), iconGray.getMinimumHeight());

            mRecyclerViewMemberSpecialSupply.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    mDy += dy;
                    // percent is 0 at the top and 1 after mFactorHeight pixels. For example, with
                    // mFactorHeight 640 and mDy 320, percent is 0.5 and alpha is (int)(127.5) =
                    // 127.
                    float percent = mDy / mFactorHeight;
                    // Beyond one third of the screen height nothing is updated, so the bar keeps
                    // whatever state the last in-range scroll event left.
                    if (percent <= 1) {
                        mTvSearchView.setTextColor(Color.WHITE);
                        mTvSearchView.setCompoundDrawables(null, null, iconWhite, null);
                        int alpha = (int) (255 * percent);
                        mContainerSearchBackground.setAlpha(alpha);
                        // Above 0.3 the white text and icon set just above are replaced by gray
                        // ones. At 0.5 the bar therefore shows gray over a half-opaque background.
                        if (percent > 0.3) {
                            mTvSearchView.setCompoundDrawables(null, null, iconGray, null);
                            mTvSearchView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorGray9));
                        }
                    }
                }
            });

            // 请求接口
            showProgressDialog(R.string.loading);
            mRefreshLayout.setOnRefreshListener(this);

            // Both first fetches pass isFirstIn as true. The flag is cleared right after, so later
            // refresh, resume and load-more fetches pass false.
            mPresenter.fetchMemberSpecialSupplyList(isFirstIn, mPageNo);
            mPresenter.fetchTopList(isFirstIn);
            isFirstIn = false;
        }


        // 缓存View，不去重新加载布局。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        // A cached root may still be attached to a previous container. It is detached here because
        // a view that has a parent cannot be added to another.
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBannerView.release();
    }

    /**
     * Passes the same flag that the success path computes as !isLast, so false tells the adapter
     * no further page follows. The call is posted to the list's queue rather than made directly.
     */
    @Override
    public void onFetchMemberSpecialSupplyDataFailed(String msg) {
        ToastUtil.showShort(msg);
        dismissProgressDialog();
        mRecyclerViewMemberSpecialSupply.post(new Runnable() {
            @Override
            public void run() {
                mMainRvAdapter.notifyDataChangedAfterLoadMore(false);
            }
        });

    }

    /**
     * Adapter changes run in posted runnables, and mPageNo is read when the outer runnable runs,
     * not when the callback arrives. Page 1 replaces the whole list (first load, refresh or
     * resume), and later pages are appended. Both branches then pass !isLast, so load-more stays
     * on only while pages remain, and they advance mPageNo by one. For example, after page 1
     * succeeds mPageNo is 2, and the next load-more asks for page 2.
     */
    @Override
    public void onFetchMemberSpecialSupplyDataSuccess(final boolean isLast, final ArrayList<Commodity> list) {
        dismissProgressDialog();
        mRecyclerViewMemberSpecialSupply.post(new Runnable() {
            @Override
            public void run() {
                if (mPageNo == 1) {
                    mRecyclerViewMemberSpecialSupply.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainRvAdapter.setNewData(list);
                            mMainRvAdapter.notifyDataChangedAfterLoadMore(!isLast);
                            mPageNo++;
                        }
                    });
                } else {
                    mRecyclerViewMemberSpecialSupply.post(new Runnable() {
                        @Override
                        public void run() {
                            mMainRvAdapter.notifyDataChangedAfterLoadMore(list, !isLast);
                            mPageNo++;
                        }
                    });
                }
            }
        });

    }

    /**
     * On failure the header keeps whatever banner, brand and promotion data it already shows. Only
     * the spinner stops and a toast appears.
     */
    @Override
    public void onFetchTopWrapperFailed(String msg) {
        dismissRefreshView();
        ToastUtil.showShort(msg);
    }

    /**
     * Stops a running pull-to-refresh spinner so it is not left spinning while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        dismissRefreshView();
    }

    /**
     * A pull within 5000 ms of the last accepted refresh only stops the spinner. If the last
     * refresh was accepted at t=10000, a pull at t=13000 gives timeLen 3000 and is ignored. A pull
     * at t=15001 gives 5001 and reloads page 1 plus the top data.
     */
    @Override
    public void onRefresh() {
        // 需要缓存数据来限制刷新的间隔
        long curTime = System.currentTimeMillis();
        long timeLen = curTime - mLastRefreshTime;
        boolean isRefresh = timeLen > REFRESH_INTERVAL;
        if (isRefresh) {

            // Resetting to page 1 makes the success callback replace the list instead of appending
            // to it.
            mPageNo = 1;
            mPresenter.fetchMemberSpecialSupplyList(isFirstIn, mPageNo);
            mPresenter.fetchTopList(isFirstIn);

            // Only accepted refreshes move the timestamp, so ignored pulls do not extend the wait.
            mLastRefreshTime = curTime;
        } else {
            dismissRefreshView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload requested by refreshData happens here, on the next resume, from page 1. The
        // flag is cleared so it runs once per request.
        if (mNeedRefresh) {
            mPageNo = 1;
            mPresenter.fetchMemberSpecialSupplyList(isFirstIn, mPageNo);
            mPresenter.fetchTopList(isFirstIn);
            mNeedRefresh = false;
        }
    }

    /**
     * The binder wires this method to the search view through its debouncing click listener.
     */
    @OnClick(R.id.tv_search_view)
    public void onSearchViewClick(View view) {
        SearchActivity.startActivity(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Does not fetch immediately; it only marks the data for reloading in the next onResume.
     */
    public void refreshData() {
        mNeedRefresh = true;
    }

    /**
     * Banner order is kept, so a page index reported by the carousel points at the same index in
     * bannerList.
     */
    private ArrayList<String> bannerList2StringList(ArrayList<Banner> bannerList) {
        ArrayList<String> list = new ArrayList<>();
        for (Banner banner : bannerList) {
            list.add(banner.getImgUrl());
        }
        return list;
    }

    /**
     * The click listener captures bannerList, so each page position resolves against the same list
     * whose image URLs were shown.
     */
    @Override
    public void setBannerData(final ArrayList<Banner> bannerList) {
        dismissProgressDialog();

        ArrayList<String> list = bannerList2StringList(bannerList);
        mBannerView.setInterval(3000)
                .setPlaceHolder(R.mipmap.pic_loading)
                .setPageClickListener(new BannerView.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        Intent intent = generateIntent(bannerList.get(position));
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                })
                .setImageUrls(list)
                .play();
    }

    @Override
    public void setBrandData(ArrayList<Brand> brandList) {
        // Replaces the whole brand grid content with the new list.
        mBrandAdapter.setNewData(brandList);
    }

    /**
     * Among the success callbacks, only this one stops the pull-to-refresh spinner. The list and
     * banner callbacks close just the progress dialog.
     */
    @Override
    public void setDayPromotionalCommodityData(ArrayList<Commodity> commodityList) {
        dismissRefreshView();
        mDayPromotionalCommodityAdapter.setNewData(commodityList);
    }
}
