/*
 * Shows the user's paged browsing history, lets an entry be deleted or opened in the commodity
 * detail screen, and reloads on swipe. The presenter fetches pages and replies through the list,
 * add and delete callbacks. mList is the list given to the adapter, and mPage holds the next page
 * to request. A pull to refresh resets to page 1 and replaces the list, while load-more asks for
 * the following page.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.presenter.account.HistoryActivityPresenter;
import com.drataren.xunhao.ui.account.adapter.HistoryAdapter;
import com.drataren.xunhao.ui.account.interf.IHistoryActivity;
import com.drataren.xunhao.ui.baseview.BaseListActivity;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseListActivity implements SwipeRefreshLayout.OnRefreshListener, OnRecyclerViewItemChildClickListener, OnRecyclerViewItemClickListener, IHistoryActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.rv_history)
    RecyclerView rvHistory;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Given mList both at construction and in setNewData, so the callbacks that clear, refill and
     * remove from mList change what it shows.
     */
    HistoryAdapter mAdapter;

    private HistoryActivityPresenter mPresenter;

    private List<Commodity> mList;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        showLoadingView();
        mPresenter = new HistoryActivityPresenter(this);
        mList = new ArrayList<>();
        mAdapter = new HistoryAdapter(this, mList);
        mAdapter.openLoadAnimation();
        // Load-more is enabled here. Each page callback then reports through
        // notifyDataChangedAfterLoadMore whether more can load, based on mIsLastPage.
        mAdapter.openLoadMore(1, true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnRecyclerViewItemClickListener(this);
        rvHistory.addItemDecoration(new RecyclerViewItemDecoration
                (0, ContextCompat.getColor(this, R.color.themeColorGray), 2, 0, 0));
        rvHistory.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        title.setTitle(R.string.scan_history);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first request uses whatever mPage the base class starts with; later requests rely on
        // the success callbacks incrementing it.
        mPresenter.getHistoryList(mPage);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_delete:
                showProgressDialog("正在删除浏览记录");
                // The item itself is sent, not its position, so deleteHistorySuccess finds the
                // current index with indexOf after the request returns.
                mPresenter.deleteHistory(mList.get(position));
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Calls super first, then requests mPage, which the previous successful load already
        // advanced.
        super.onLoadMoreRequested();
        mPresenter.getHistoryList(mPage);
    }

    @Override
    public void onRefresh() {
        // Example: refresh requests page 1. getHistoryListSuccess replaces the list and moves
        // mPage to 2, the next load-more requests page 2, and addHistoryList moves mPage to 3.
        mPage = 1;
        mPresenter.getHistoryList(mPage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position past the end of mList opens nothing.
        if (mList.size() > position) {
            Intent intent = new Intent(this, CommodityDetailActivity.class);
            // The id is sent as a string by appending an empty string.
            intent.putExtra("extra_commodity_id", mList.get(position).getId() + "");
            startActivity(intent);
        }
    }

    @Override
    public void getHistoryListSuccess(boolean isLastPage, final ArrayList<Commodity> list) {
        mIsLastPage = isLastPage;
        // The empty view is set up for a null or empty page, but showDataView still runs and the
        // list is still cleared, so an empty result removes old entries.
        if (list == null || list.size() < 1) {
            showEmptyView(mAdapter, rvHistory);
        }
        showDataView();
        swipeRefreshLayout.setRefreshing(false);
        // Clearing first makes this callback replace the list rather than append; later pages
        // arrive through addHistoryList instead.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.setNewData(mList);
        mAdapter.notifyDataChangedAfterLoadMore(!mIsLastPage);
        mPage++;
    }

    @Override
    public void getHistoryListFail(int errorCode, String msg) {
        // -2: no network connection
        if (errorCode == HttpUtil.CODE_NO_NET) {
            showNoNetView(mAdapter, rvHistory);
        }
        showDataView();
        ToastUtil.showErrorShort(errorCode);
        swipeRefreshLayout.setRefreshing(false);
        // The load-more state update is posted to the list view's queue rather than made directly
        // in this callback. mIsLastPage is unchanged here, so load-more stays enabled if it was
        // enabled before.
        rvHistory.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataChangedAfterLoadMore(!mIsLastPage);
            }
        });
    }

    @Override
    public void deleteHistorySuccess(Commodity commodity) {
        dismissProgressDialog();
        // The lookup is by equality, so it depends on the presenter returning the same or an equal
        // Commodity to the one sent.
        int position = mList.indexOf(commodity);
        mList.remove(position);
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void deleteHistoryFail(int errorCode, String msg) {
        dismissProgressDialog();
        ToastUtil.showErrorShort(errorCode);
    }

    @Override
    public void addHistoryList(boolean isLastPage, final ArrayList<Commodity> list) {
        mIsLastPage = isLastPage;
        // The page counter advances before the UI update. mList is not appended to here; the new
        // items reach the adapter only through the posted call.
        mPage++;
        rvHistory.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataChangedAfterLoadMore(list, !mIsLastPage);
            }
        });
    }
}
