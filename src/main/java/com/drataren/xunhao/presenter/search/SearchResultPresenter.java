/*
 * Fetches one page of filtered, sorted search results through the model and hands it to the result
 * view. The refresh indicator is dismissed in both the success and the failure callback before
 * anything else is reported.
 */
package com.drataren.xunhao.presenter.search;

import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.PagingList;
import com.drataren.xunhao.model.search.ISearchResultModel;
import com.drataren.xunhao.model.search.SearchResultModel;
import com.drataren.xunhao.ui.search.interf.ISearchResultView;
import com.drataren.xunhao.util.net.ParsedCallback;

public class SearchResultPresenter {

    ISearchResultView mView;
    private ISearchResultModel mModel;

    public SearchResultPresenter(ISearchResultView view) {
        mView = view;
        mModel = new SearchResultModel();
    }

    public void fetchSearchResult(String keyword, int order, int orderSign, double priceStart, double priceEnd, String brandId, String typeId, int page) {
        mModel.fetchSearchResult(keyword, order, orderSign, priceStart, priceEnd, brandId, typeId, page, new ParsedCallback<PagingList<Commodity>>() {
            @Override
            public void onSuccess(PagingList<Commodity> commodityPagingList) {
                mView.dismissRefreshView();
                // A page whose list is null only dismisses the refresh view and delivers nothing;
                // otherwise the isLastPage flag is passed along with the list.
                if (commodityPagingList.getList() != null) {
                    mView.onFetchSearchResultSuccess(commodityPagingList.isLastPage(), commodityPagingList.getList());
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                mView.dismissRefreshView();
                mView.onFetchSearchResultFailed(desc);
            }
        });
    }
}
