/*
 * Drives the home screen: each fetch method can first paint a snapshot the view has cached, then
 * asks HomeModel for fresh data using the current session id and pushes the result into the view.
 * The top section (banners, brands and daily promotional commodities) is saved back to the view's
 * cache after every successful fetch. The member special supply list is saved only when page 1
 * arrives. Both caches are kept by the view through getObject and saveObject, each under one of
 * the two key constants.
 */
package com.drataren.xunhao.presenter.home;

import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.entity.home.HomeTopDataWrapper;
import com.drataren.xunhao.model.home.HomeModel;
import com.drataren.xunhao.model.home.interf.IHomeModel;
import com.drataren.xunhao.ui.home.interf.IHomeFragment;
import com.drataren.xunhao.util.net.ParsedCallback;

public class HomePresenter {

    /**
     * Both keys name cache entries that the view stores; the fetch methods read and write them
     * only through the view.
     */
    private final String KEY_HOME_TOP_WRAPPER = "key_home_top_wrapper.dat";
    private final String KEY_COMMODITY_LIST = "key_commodity_list.dat";

    IHomeFragment mView;
    IHomeModel mModel;

    public HomePresenter(IHomeFragment view) {
        mView = view;
        mModel = new HomeModel();
    }

    public void fetchTopList(boolean showCache) {
        if (showCache) {
            // The cached entry is cast to the wrapper type, so it must have been saved under this
            // key. When nothing is cached it is null, and the screen stays empty until the network
            // reply arrives.
            HomeTopDataWrapper cache = (HomeTopDataWrapper) mView.getObject(KEY_HOME_TOP_WRAPPER);
            if (cache != null) {
                mView.setBannerData(cache.getBanners());
                mView.setBrandData(cache.getBrands());
                mView.setDayPromotionalCommodityData(cache.getDayPromotionalCommodities());
            }
        }
        // The request runs whether or not a cache was shown, so any cached data on screen is
        // replaced once the reply succeeds.
        mModel.fetchTopList(UserHelp.getSid(), new ParsedCallback<HomeTopDataWrapper>() {

            @Override
            public void onFailure(int status, String msg) {
                mView.onFetchTopWrapperFailed(msg);
            }

            @Override
            public void onSuccess(HomeTopDataWrapper homeTopDataWrapper) {
                super.onSuccess(homeTopDataWrapper);
                mView.setBannerData(homeTopDataWrapper.getBanners());
                mView.setBrandData(homeTopDataWrapper.getBrands());
                mView.setDayPromotionalCommodityData(homeTopDataWrapper.getDayPromotionalCommodities());
                // Saving after display means the next call with showCache shows the latest
                // successful result.
                mView.saveObject(KEY_HOME_TOP_WRAPPER, homeTopDataWrapper);
            }
        });
    }

    public void fetchMemberSpecialSupplyList(boolean showCache, final int pageNum) {
        if (showCache) {
            PagingList<Commodity> list = (PagingList<Commodity>) mView.getObject(KEY_COMMODITY_LIST);
            if (list != null) {
                // Cached items go to the same success callback with true in the position where the
                // network path passes isLastPage.
                mView.onFetchMemberSpecialSupplyDataSuccess(true, list.getList());
            }
        }
        mModel.fetchMemberSpecialSupplyList(pageNum, UserHelp.getSid(), new ParsedCallback<PagingList<Commodity>>() {

            @Override
            public void onFailure(int status, String msg) {
                mView.onFetchMemberSpecialSupplyDataFailed(msg);
            }

            @Override
            public void onSuccess(PagingList<Commodity> commodityPagingList) {
                mView.onFetchMemberSpecialSupplyDataSuccess(commodityPagingList.isLastPage(), commodityPagingList.getList());
                // Only page 1 is cached, so the cache always holds the start of the list; caching
                // page 3, say, would show a middle slice on the next launch.
                if (pageNum == 1) {
                    mView.saveObject(KEY_COMMODITY_LIST, commodityPagingList);
                }
            }
        });
    }

}
