/*
 * Shows the user's collected commodities in a paged list with pull-to-refresh and load-more, and
 * opens a commodity's detail screen on tap. onCreate wires the adapter, layout and listeners, then
 * asks MyCollectionPresenter for the current page, and the presenter answers through the
 * IMyCollectionActivity callbacks. getCollectionListSuccess replaces the whole list,
 * addCollectionList appends a page, and getCollectionListFail reports the error and ends the
 * refresh and load-more states. The page counter mPage and the flag mIsLastPage are inherited from
 * BaseListActivity and shared by every request path: onRefresh resets mPage to 1 and each success
 * callback advances it.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.presenter.account.MyCollectionPresenter;
import com.drataren.xunhao.ui.account.adapter.MyCollectionAdapter;
import com.drataren.xunhao.ui.account.interf.IMyCollectionActivity;
import com.drataren.xunhao.ui.baseview.BaseListActivity;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseListActivity implements OnRefreshListener, OnRecyclerViewItemClickListener
        ,IMyCollectionActivity {


    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.rv_my_collect)
    RecyclerView rvMyCollect;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    MyCollectionAdapter mAdapter;
    /**
     * getCollectionListSuccess clears and refills this same instance, and onItemClick reads
     * positions from it.
     */
    private List<Commodity> mList = new ArrayList<>();
    private MyCollectionPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        // The loading view stays until a success or failure callback calls showDataView.
        showLoadingView();
        mPresenter = new MyCollectionPresenter(this);
        mAdapter = new MyCollectionAdapter(this, mList);
        mAdapter.openLoadAnimation();
        mAdapter.openLoadMore(0, true);
        // Load-more requests arrive in onLoadMoreRequested below, which fetches the page in mPage.
        mAdapter.setOnLoadMoreListener(this);

        rvMyCollect.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnRecyclerViewItemClickListener(this);
        rvMyCollect.addItemDecoration(new RecyclerViewItemDecoration(0
                , ContextCompat.getColor(this, R.color.themeColorGray), 2, 0, 0));
        rvMyCollect.setAdapter(mAdapter);


        swipeRefreshLayout.setOnRefreshListener(this);


        title.setTitle(R.string.my_collect);
        title.setImgLeft(finishListener);

        // The first request uses the mPage value BaseListActivity starts with, and the result
        // arrives in one of the presenter callbacks.
        mPresenter.getCollectionList(mPage);
    }



    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next result the first page; the success callback then advances
        // mPage to 2.
        mPage = 1;
        mPresenter.getCollectionList(mPage);
    }

    @Override
    public void onItemClick(View view, int position) {

        // Ignores clicks whose position is past the end of mList.
        if (mList.size() > position) {
            Intent intent = new Intent(this, CommodityDetailActivity.class);
            // getId() + "" turns the id into a String, the type the extra is stored as.
            intent.putExtra("extra_commodity_id", mList.get(position).getId() + "");
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // BaseListActivity's handling runs first, then the page in mPage is requested.
        super.onLoadMoreRequested();
        mPresenter.getCollectionList(mPage);
    }

    @Override
    public void addCollectionList(boolean isLastPage, final List<Commodity> list) {
        // Stored before the post, so later load-more and failure callbacks see the new last-page
        // state.
        mIsLastPage = isLastPage;
        // The adapter update is posted to the RecyclerView's message queue, so it runs after the
        // current call returns instead of immediately.
        rvMyCollect.post(new Runnable() {
            @Override
            public void run() {
                // Appends list and keeps load-more enabled only when this page was not the last.
                mAdapter.notifyDataChangedAfterLoadMore(list, !mIsLastPage);
            }
        });
        // Incremented at once, before the posted append runs, so the next request targets the
        // following page.
        mPage++;
    }

    @Override
    public void getCollectionListFail(int code, String errorMessage) {
        // -2: no network
        if (code == HttpUtil.CODE_NO_NET) {
            // Only the -2 code shows the no-network view; showDataView and the toast run for every
            // code.
            showNoNetView(mAdapter, rvMyCollect);
        }
        showDataView();
        ToastUtil.showErrorShort(code);
        swipeRefreshLayout.setRefreshing(false);
        rvMyCollect.post(new Runnable() {
            @Override
            public void run() {
                // Ends the pending load-more with the previous mIsLastPage; mPage is unchanged, so
                // the same page is requested again if load-more stays on.
                mAdapter.notifyDataChangedAfterLoadMore(!mIsLastPage);
            }
        });
    }

    @Override
    public void getCollectionListSuccess(boolean isLastPage, List<Commodity> list) {
        mIsLastPage = isLastPage;
        showDataView();
        // A null or empty list shows the empty view, but mList is still cleared below so old items
        // disappear.
        if (list == null || list.size() < 1) {
            showEmptyView(mAdapter, rvMyCollect);
        }
        swipeRefreshLayout.setRefreshing(false);
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.setNewData(mList);
        // Enables further load-more only when more pages exist, e.g. isLastPage false passes true.
        mAdapter.notifyDataChangedAfterLoadMore(mIsLastPage ? false : true);
        // After the first page at mPage 1 this makes mPage 2, the page the next load-more asks
        // for.
        mPage++;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }
}
