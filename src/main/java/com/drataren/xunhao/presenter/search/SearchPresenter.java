/*
 * Drives the search screen: it keeps the search history in step with the model, starts searches
 * and loads hot and similar tags for the view. Every change to history, whether adding a tag or
 * clearing it, is followed by reading the stored list back from the model and pushing it to the
 * view. Typing goes through onKeyWordChanged, which shows or hides the similar-tag list and asks
 * the model for suggestions. A submitted search records the tag, hides that list and opens the
 * result screen.
 */
package com.drataren.xunhao.presenter.search;

import com.drataren.xunhao.model.entity.search.HotTagSet;
import com.drataren.xunhao.model.search.ISearchModel;
import com.drataren.xunhao.model.search.SearchModel;
import com.drataren.xunhao.ui.search.interf.ISearchView;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.ArrayList;

public class SearchPresenter {

    ISearchView mView;
    private ISearchModel mModel;

    public SearchPresenter(ISearchView view) {
        mView = view;
        mModel = new SearchModel();
    }

    /**
     * 向本地存储历史搜索记录
     *
     * @param tag
     */
    public void addTag2Local(String tag) {
        mModel.addTag2Local(tag);
        mView.updateSearchHistory(getTagFromLocal());
    }

    /**
     * 删除本地历史搜索记录
     */
    public void clearSearchHistory() {
        mModel.clearSearchHistory();
        mView.updateSearchHistory(getTagFromLocal());
    }

    /**
     * 用输入框上当前内容进行搜索
     */
    public void doSearch() {
        // Reads the current input box text from the view, so a typed search goes through the same
        // empty check and steps as a tapped tag.
        doSearch(mView.getSearchViewText());
    }

    /**
     * 搜索并跳转搜索结果页
     *
     * @param tag
     */
    public void doSearch(String tag) {
        // An empty keyword does nothing at all: nothing is stored, the similar-tag list keeps its
        // state and no navigation happens.
        if (!tag.equals("")) {
            addTag2Local(tag);
            // Hiding the list here also makes a similar-tag reply that is still in flight get
            // dropped, because onKeyWordChanged only shows results while the list is visible.
            mView.setRvSimilarTagVisibility(false);
            mView.go2SearchResultActivity(tag);
        }

    }

    /**
     * 热门搜索标签
     */
    public void fetchHotTags() {
        mModel.fetchHotTags(new ParsedCallback<HotTagSet>() {
            @Override
            public void onSuccess(HotTagSet hotTags) {
                super.onSuccess(hotTags);
                mView.onFetchHotTagSuccess(hotTags);
            }

            @Override
            public void onFailure(int code, String desc) {
                mView.onFetchHotTagFailed();
            }
        });
    }

    /**
     * 历史搜索记录
     */
    public void fetchSearchHistory() {
        mView.updateSearchHistory(getTagFromLocal());
    }

    public ArrayList<String> getTagFromLocal() {
        return mModel.getTagsFromLocal();
    }

    /**
     * 关键字变化触发回调
     *
     * @param keyWord
     */
    public void onKeyWordChanged(String keyWord) {
        if ("".equals(keyWord)) {
            mView.setRvSimilarTagVisibility(false);
        } else {
            mView.setRvSimilarTagVisibility(true);
            mModel.fetchSimilarTags(keyWord, new ParsedCallback<HotTagSet>() {
                @Override
                public void onSuccess(HotTagSet hotTags) {
                    // Results are shown only if the set holds at least one tag and the list is
                    // still visible. For example, if the user types and then clears the box before
                    // the reply arrives, clearing hid the list and the late reply is ignored.
                    if (hotTags != null && hotTags.getHotTags() != null && !hotTags.getHotTags().isEmpty() && mView.isRvSimilarTagVisibility()) {
                        mView.onFetchSimilarTagSuccess(hotTags);
                    }
                }

                @Override
                public void onFailure(int code, String desc) {
                    //TODO 不執行什麼
                }
            });
        }
    }


}
