/*
 * Shows one home menu category as a two-column grid of commodities, paged from the server with
 * pull-to-refresh and load-more, and adds a banner header only for the home menu. The menu is read
 * from the fragment arguments in onCreate. onCreateView then binds the views, builds the adapter
 * and requests the first page, plus the banner on the home menu. The first page and the banner
 * list are saved to a file cache on success and read back when a request fails or returns null.
 * mPageNo and mData are shared by refresh, load-more and the response callbacks, and mData is the
 * list handed to the adapter.
 */
package com.drataren.xunhao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.a.a.DebugLog;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener;
import com.google.gson.Gson;
import com.drataren.xunhao.MyApplication;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.home.Banner;
import com.drataren.xunhao.model.entity.home.BannerSearchCondition;
import com.drataren.xunhao.model.entity.home.HomeMenu;
import com.drataren.xunhao.model.home.HomeModel;
import com.drataren.xunhao.model.search.SearchResultModel;
import com.drataren.xunhao.ui.baseview.BaseFragment;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.ui.home.adapter.BrandAdapter;
import com.drataren.xunhao.ui.home.adapter.HomeMainRvAdapter;
import com.drataren.xunhao.ui.search.SearchResultActivity;
import com.drataren.xunhao.ui.widget.BannerView;
import com.drataren.xunhao.ui.widget.FuckingDecoration;
import com.drataren.xunhao.ui.widget.HomeItemDecoration;
import com.drataren.xunhao.util.CacheFileUtil;
import com.drataren.xunhao.util.ScreenUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;
import java.util.List;

public class ChildFragment2nd extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RequestLoadMoreListener {

    /**
     * Bundle key under which newInstance stores the HomeMenu that onCreate reads back.
     */
    public static final String ARG_HOME_MENU = "homeMenu";
    /**
     * Used as the footer height in pixels on the home menu, and passed as the divider size to
     * HomeItemDecoration for the other menus.
     */
    private static final int DIVIDING_LINE_SIZE = 12;

    /**
     * Next page to request. It is reset to 1 on view creation and on refresh and grows after each
     * successful page, so page 1 replaces mData and later pages append to it.
     */
    int mPageNo = 1;
    /**
     * Assigned only in initBanner for the home menu and otherwise stays null, which onDestroyView
     * checks before calling release.
     */
    BannerView mBannerView;
    List<Commodity> mData = new ArrayList<>();
    HomeMainRvAdapter mAdapter;
    @Bind(R.id.rv_home)
    RecyclerView rvHome;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private BrandAdapter mBrandAdapter;
    private HomeMenu mHomeMenu;

    private void addFootView() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_home, rvHome, false);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (mHomeMenu.isHome()) {
            layoutParams.height = DIVIDING_LINE_SIZE;
        } else {
            layoutParams.height = 1;
        }
        itemView.setLayoutParams(layoutParams);
        mAdapter.addFooterView(itemView);
    }


    /**
     * Keeps the banners' order, so a page index reported by BannerView maps back to the same
     * Banner in setBannerData's click listener.
     */
    private ArrayList<String> bannerList2StringList(ArrayList<Banner> bannerList) {
        ArrayList<String> stringList = new ArrayList<>();
        for (Banner banner : bannerList) {
            stringList.add(banner.getImgUrl());
        }
        return stringList;
    }

    /**
     * 生成Intent
     */
    final Intent generateIntent(Banner banner) {
        // Stays null for any banner type not listed below, and the page click listener then does
        // nothing.
        Intent intent = null;
        switch (banner.getType()) {
            case Banner.TYPE_TO_COMMODITY_DETAIL://商品
                intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("extra_commodity_id", banner.getContent());
                break;
            case Banner.TYPE_TO_SEARCH_RESULT://搜索,sign参数有子类别1：关键词、2：品牌、3：类别
                // For search banners the content is JSON describing the filter.
                BannerSearchCondition searchCondition = new Gson().fromJson(banner.getContent(), BannerSearchCondition.class);
                intent = new Intent(getActivity(), SearchResultActivity.class);
                String sign = searchCondition.getSign();
                intent.putExtra("extra_filter_sign", sign);
                // Only the extra that matches the sign is attached; any other sign leaves just the
                // sign extra.
                if (sign.equals(SearchResultModel.SIGN_BRAND)) {
                    intent.putExtra("extra_filter_brandid", searchCondition.getBrandID());
                } else if (sign.equals(SearchResultModel.SIGN_CATEGORY)) {
                    intent.putExtra("extra_filter_typeid", searchCondition.getTypeID());
                } else if (sign.equals(SearchResultModel.SIGN_KEYWORD)) {
                    intent.putExtra("extra_filter_keyword", searchCondition.getKeyword());
                }
                break;
            case Banner.TYPE_WEB://Web
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("extra_web_url", banner.getContent());
                break;
        }
        return intent;
    }


    /**
     * On failure it shows the error and falls back to the cached banners. A null success result
     * leaves the banner untouched. Otherwise saving and display are posted through mBannerView, so
     * they run on the UI thread.
     */
    private void getBannerData() {
        HomeModel.getHomeBannerData(new ParsedCallback<List<Banner>>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showErrorShort(code);
                getCacheBannerFile();
            }

            @Override
            public void onSuccess(final List<Banner> bannerList) {
                if (bannerList == null) return;
                mBannerView.post(new Runnable() {
                    @Override
                    public void run() {
                        CacheFileUtil.saveObject(getActivity(), getCacheBannerFileName(), bannerList);
                        // The cast requires the model to return an ArrayList; any other List type
                        // would throw ClassCastException here.
                        setBannerData((ArrayList<Banner>) bannerList);
                    }
                });
            }
        });
    }


    /**
     * Does nothing when no banner list has been cached yet, so the banner stays empty.
     */
    final void getCacheBannerFile() {
        Object object = CacheFileUtil.getObject(getActivity(), getCacheBannerFileName());
        if (object != null) {
            setBannerData((ArrayList<Banner>) object);
        }
    }


    final String getCacheBannerFileName() {
        return "home_banner";
    }


    /**
     * Replaces every loaded item with the cached first page and leaves mPageNo as it is. With no
     * cache, mData and the grid stay unchanged.
     */
    final void getCacheFile() {
        Object object = CacheFileUtil.getObject(getActivity(), getCacheFileName());
        if (object != null) {
            List<Commodity> data = (List<Commodity>) object;
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One cache file per menu id, so categories don't overwrite each other; for example, menu id 5
     * uses "home_menu_data_5".
     */
    final String getCacheFileName() {
        return "home_menu_data_" + mHomeMenu.getId();
    }

    /**
     * Requests page mPageNo for this menu. The same request serves the first load, refresh (after
     * onRefresh resets mPageNo) and load-more.
     */
    private void getData() {
        HomeModel.getHomeTypeData(mHomeMenu.getId(), mPageNo, new ParsedCallback<PagingList<Commodity>>() {
            @Override
            public void onFailure(int code, String msg) {
                // Only a failed first page falls back to the cached first page.
                if (mPageNo == 1) getCacheFile();
                dismissRefreshView();
                dismissProgressDialog();
                ToastUtil.showErrorShort(code);
                // Passing false, the same value onSuccess passes when isLastPage is true, tells
                // the adapter no further page is expected after a failure.
                mAdapter.notifyDataChangedAfterLoadMore(false);
            }

            @Override
            public void onSuccess(final PagingList<Commodity> list) {
                dismissRefreshView();
                if (list == null) {
                    getCacheFile();
                } else {
                    // Page 1 is the only page written to the cache, and clearing mData here makes
                    // a refresh replace the items rather than append to them.
                    if (mPageNo == 1) {
                        CacheFileUtil.saveObject(getActivity(), getCacheFileName(), list.getList());
                        mData.clear();
                    }
                    // Advanced before the adapter is notified, so the next load-more reads the
                    // following page; for example, after page 1 succeeds, mPageNo is 2.
                    mPageNo++;
                    mData.addAll(list.getList());
                    // The adapter is only notified while the view exists. After unbind, rvHome is null.
                    if (rvHome == null) {
                        DebugLog.warn(">>>>isDetached ");
                    } else {
                        rvHome.post(new Runnable() {
                            @Override
                            public void run() {
                                // Passing !isLastPage keeps load-more available until the server
                                // reports the last page.
                                mAdapter.notifyDataChangedAfterLoadMore(!list.isLastPage());
                            }
                        });
                    }
                }
            }
        });
    }

    private LinearLayout.LayoutParams getImgLayoutParams() {
        // Half of the screen width minus 12 dp, used as the image height. For example, a 1080 px
        // screen at density 3 gives (1080 - 36) / 2 = 522 px.
        int imageWidth = (ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dp2px(getContext(), 12)) / 2;
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageWidth);
    }


    /**
     * Must run after initRecyclerView because it adds the header to mAdapter. Non-home menus get
     * no header and never create mBannerView.
     */
    private void initBanner() {
        if (mHomeMenu.isHome()) {
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_head_banner, rvHome, false);
            mBannerView = (BannerView) headView.findViewById(R.id.banner_view_home);
            mAdapter.addHeaderView(headView);
            getBannerData();
        }
    }


    private void initRecyclerView() {
        rvHome.setLayoutManager(new GridLayoutManager(getContext(), 2));

        if (mHomeMenu.isHome()) {
            // The home menu uses its own decoration, while other categories draw gray dividers of
            // DIVIDING_LINE_SIZE over two columns.
            rvHome.addItemDecoration(new FuckingDecoration(mContext));
        } else {
            rvHome.addItemDecoration(new HomeItemDecoration(2,
                    ContextCompat.getColor(MyApplication.getAppContext(), R.color.themeColorGray),
                    DIVIDING_LINE_SIZE, 0, 0));
        }

        mAdapter = new HomeMainRvAdapter();
        mAdapter.setLayoutParam(getImgLayoutParams());

        rvHome.setAdapter(mAdapter);

        /*loading*/
        mAdapter.openLoadAnimation();
        mAdapter.openLoadMore(1, true);
        mAdapter.setOnLoadMoreListener(this);

        // mData itself is handed to the adapter, and the click listener below looks up commodities
        // in it by position.
        mAdapter.setNewData(mData);

        swipeRefreshLayout.setOnRefreshListener(this);

        mAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("extra_commodity_id", mData.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * The menu travels in the arguments bundle, so onCreate can read it back even when the system
     * recreates the fragment.
     */
    public static ChildFragment2nd newInstance(HomeMenu homeMenu) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_HOME_MENU, homeMenu);
        ChildFragment2nd fragment = new ChildFragment2nd();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null-checked because it is also called from network callbacks, which can arrive after
     * onDestroyView has unbound the views.
     */
    public void dismissRefreshView() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments, getArguments returns null and
        // this line throws.
        mHomeMenu = (HomeMenu) getArguments().getSerializable(ARG_HOME_MENU);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_child_2nd, container, false);
        ButterKnife.bind(this, view);

        // mData outlives the view, so it is cleared to make a recreated view start empty at page 1.
        mData.clear();
        mPageNo = 1;
        // initRecyclerView has to come before getData and initBanner, because both use mAdapter.
        initRecyclerView();

        getData();
        initBanner();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // mBannerView exists only when initBanner ran for the home menu.
        if (mBannerView != null) mBannerView.release();
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissRefreshView();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the response clear mData and rewrite the cache.
        mPageNo = 1;
        getData();
    }

    /**
     * Rotates the banner every 3000 ms with a loading placeholder. A tap at position i opens the
     * intent generateIntent builds for list.get(i), and nothing happens if it returns null.
     */
    public void setBannerData(final ArrayList<Banner> list) {
        dismissProgressDialog();
        final ArrayList<String> urls = bannerList2StringList(list);
        mBannerView.setInterval(3000L)
                .setPlaceHolder(R.mipmap.pic_loading)
                .setPageClickListener(new BannerView.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        Intent intent = generateIntent(list.get(position));
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                })
                .setImageUrls(urls)
                .play();

    }


}
