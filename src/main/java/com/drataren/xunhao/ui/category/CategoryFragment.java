/*
 * A category screen with a vertical directory list and a three-column grid of categories, filled
 * through the ICategoryView callbacks that CategoryPresenter calls. The first view creation builds
 * the presenter, sets up both lists, and requests the full category data. fetchCategoryDataSuccess
 * then fills both adapters. Tapping a directory entry selects it and loads its content into the
 * grid, and tapping a grid item opens search results filtered by that category. The root view is
 * cached across view recreations, and onResume fetches again when flagged by refreshData or when
 * the directory is still empty.
 */
package com.drataren.xunhao.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.application.InitDataHelper;
import com.drataren.xunhao.model.entity.category.Category;
import com.drataren.xunhao.model.entity.category.CategoryWrapper;
import com.drataren.xunhao.model.search.SearchResultModel;
import com.drataren.xunhao.presenter.category.CategoryPresenter;
import com.drataren.xunhao.ui.baseview.BaseListFragment;
import com.drataren.xunhao.ui.category.adapter.CategoryContentAdapter;
import com.drataren.xunhao.ui.category.adapter.CategoryDirectoryAdapter;
import com.drataren.xunhao.ui.category.interf.ICategoryView;
import com.drataren.xunhao.ui.search.SearchActivity;
import com.drataren.xunhao.ui.search.SearchResultActivity;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.util.ToastUtil;

import java.util.List;

public class CategoryFragment extends BaseListFragment implements ICategoryView {

    @Bind(R.id.rv_category_directory)
    RecyclerView mRvCategoryDirectory;
    @Bind(R.id.rv_category_content)
    RecyclerView mRvCategoryContent;
    @Bind(R.id.tv_search_view)
    TextView tvSearchView;

    CategoryDirectoryAdapter mDirectoryAdapter;
    CategoryContentAdapter mContentAdapter;

    CategoryPresenter mPresenter;

    private View mRootView;

    /**
     * Set by refreshData and cleared by the next onResume, which consumes it with a single fetch.
     */
    private boolean mNeedRefresh = false;

    public static CategoryFragment getInstance() {

        return new CategoryFragment();
    }

    /**
     * The empty view is shown by the adapter whenever its data list is empty. A click sends the
     * category id as a String under extra_filter_typeid, together with the category filter sign.
     */
    private void initRvContent() {

        mRvCategoryContent.setLayoutManager(new GridLayoutManager(getContext(), 3)); // 3 列
        mContentAdapter = new CategoryContentAdapter(getContext());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_no_thing, mRvCategoryContent, false);
        mContentAdapter.setEmptyView(emptyView);
        mContentAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                Category item = mContentAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("extra_filter_sign", SearchResultModel.SIGN_CATEGORY);
                intent.putExtra("extra_filter_typeid", String.valueOf(item.getId())); // 分类 id
                startActivity(intent);
            }
        });
        mRvCategoryContent.setAdapter(mContentAdapter);
    }

    /**
     * A click first marks the tapped directory position in the adapter, then asks the presenter
     * for that entry's content. The content arrives in fetchCategoryContentSuccess and replaces
     * the grid data.
     */
    private void initRvDirectory() {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRvCategoryDirectory.setLayoutManager(manager);
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration(0, ContextCompat.getColor(getApplicationContext
                (), R.color.themeColorGray), 2, 0, 0);
        mRvCategoryDirectory.addItemDecoration(itemDecoration);
        mDirectoryAdapter = new CategoryDirectoryAdapter(getContext());
        mDirectoryAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                mDirectoryAdapter.updateDirectory(position);
                mPresenter.fetchCategoryContent(mDirectoryAdapter.getItem(position).getId());
            }
        });
        mRvCategoryDirectory.setAdapter(mDirectoryAdapter);
    }

    /**
     * Binding must come first because both init methods use the bound RecyclerViews.
     */
    private void initView() {

        ButterKnife.bind(this, mRootView);
        initRvDirectory();
        initRvContent();
    }

    /**
     * Maps the view interface's loading calls onto the base fragment's progress dialog.
     */
    @Override
    public void dismissLoadingDialog() {

        super.dismissProgressDialog();
    }

    @Override
    public void fetchCategoryContentFailed(String message) {

        ToastUtil.showShort(message);
    }

    @Override
    public void fetchCategoryContentSuccess(List<Category> result) {

        mContentAdapter.setNewData(result);
    }

    @Override
    public void fetchCategoryDataFailed(String message) {

        ToastUtil.showShort(message);
    }

    /**
     * Replaces both lists at once, so the grid shows the wrapper's content list rather than
     * anything loaded earlier for a directory entry.
     */
    @Override
    public void fetchCategoryDataSuccess(CategoryWrapper wrapper) {

        mDirectoryAdapter.setNewData(wrapper.getLevelDirectoryList());
        mContentAdapter.setNewData(wrapper.getLevelContentList());
    }

    @OnClick(R.id.tv_search_view)
    void onClickSearchView(View view) {

        SearchActivity.startActivity(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call, while mRootView is null, builds the presenter and lists and starts
        // the fetch. Later calls reuse the same root and its adapters.
        if (mRootView == null) {
            mPresenter = new CategoryPresenter(this);
            mRootView = inflater.inflate(R.layout.fragment_category, container, false);
            initView();
            mPresenter.fetchCategory();
        }
        // A cached root can still be attached to its previous container. It is detached here so
        // the framework can add it to the new one without a parent conflict.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Binding again is needed because onDestroyView unbinds and nulls the fields. On the first
        // call it repeats the bind already done in initView. The search hint is set again on each
        // creation.
        ButterKnife.bind(this, mRootView);
        tvSearchView.setHint(InitDataHelper.getSearchDefHint());
        return mRootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * For example, after a failed load, or one that has not returned yet, the directory data is
     * empty, so this resume issues another fetchCategory.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (mNeedRefresh) {
            mNeedRefresh = false;
            mPresenter.fetchCategory();
        } else if (mDirectoryAdapter.getData().isEmpty()) {
            mPresenter.fetchCategory();
        }
    }

    /**
     * Nothing is fetched here. The reload happens on the next onResume.
     */
    public void refreshData() {

        mNeedRefresh = true;
    }

    @Override
    public void showLoadingDialog() {

        super.showProgressDialog(R.string.loading);
    }
}
