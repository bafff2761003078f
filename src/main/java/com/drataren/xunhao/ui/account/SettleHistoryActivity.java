/*
 * Shows a paged, pull-to-refresh list of settlement history records. onCreate binds the views,
 * creates the presenter with this activity as its view, sets up the adapter, then fetches the page
 * named by mPage. The presenter answers through onFetchListSuccess, addList or onFetchListFailed.
 * A swipe resets mPage to 1, and reaching the end of the list fetches the current mPage again
 * through the load-more callback.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.a.a.DebugLog;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.account.SettleHistory;
import com.drataren.xunhao.presenter.account.SettleHistoryActivityPresenter;
import com.drataren.xunhao.ui.account.adapter.SettleHistoryAdapter;
import com.drataren.xunhao.ui.account.interf.ISettleHistoryActivity;
import com.drataren.xunhao.ui.baseview.BaseListActivity;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SettleHistoryActivity extends BaseListActivity implements
        SwipeRefreshLayout.OnRefreshListener, ISettleHistoryActivity {
    @Bind(R.id.title)
    TitleView mTitleView;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.rv_settle_history)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private SettleHistoryActivityPresenter mPresenter;
    /**
     * This is the list handed to the adapter; a full reload refills it in place rather than
     * replacing the reference.
     */
    private List<SettleHistory> mList = new ArrayList<>();
    SettleHistoryAdapter mAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettleHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_history);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);

        mPresenter = new SettleHistoryActivityPresenter(this);

        initView();
        fetchData();
    }

    private void fetchData() {
        mPresenter.fetchList(mPage);
    }

    private void initView() {
        mTitleView.setTitle(R.string.settle).setImgLeft(finishListener);

        mAdapter = new SettleHistoryAdapter(mList);
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.openLoadAnimation();
        mAdapter.openLoadMore(true);
        mAdapter.setPageSize(10);
        // With page size 10 and this activity as load-more listener, scrolling to the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this);

        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(
                0, ContextCompat.getColor(this, R.color.themeColorGray), 15, 0, 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        showEmptyView(mAdapter, mRecyclerView);
    }

    @Override
    public void onFetchListSuccess(List<SettleHistory> list, boolean isLastPage) {
        // Answers arrive after the request was sent, so the views of a closing activity are left
        // untouched.
        if (isFinishing()) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        mIsLastPage = isLastPage;
        // A full reload replaces every row; for example, after a swipe sets mPage to 1, the rows
        // show page 1 and mPage becomes 2 for the next load-more.
        mList.clear();
        mList.addAll(list);
        mAdapter.setNewData(mList);
        mAdapter.notifyDataChangedAfterLoadMore(!mIsLastPage);
        mPage++;
    }

    @Override
    public void addList(final List<SettleHistory> list, final boolean isLastPage) {
        if (isFinishing()) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        mIsLastPage = isLastPage;

        // The append is posted to the RecyclerView, so it runs later on the UI thread instead of
        // inside the current callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataChangedAfterLoadMore(list, !isLastPage);
            }
        });
        // mPage advances before the posted append runs, so a further load-more request already
        // asks for the following page.
        mPage++;
    }

    @Override
    public void onLoadMoreRequested() {
        DebugLog.warn("onLoadMoreRequested");
        fetchData();
    }

    @Override
    public void onFetchListFailed(int code, String error) {
        if (isFinishing()) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        ToastUtil.showShort(error);
        // mPage is not advanced, so the next load-more asks for the same page again; load-more
        // stays on unless the last page was already reported.
        mAdapter.notifyDataChangedAfterLoadMore(!mIsLastPage);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        fetchData();
    }

    @Override
    @Deprecated
    public void showEmptyView() {
        if (isFinishing()) {
            return;
        }
        // This only stops the refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void dismissLoadingDialog() {
        showDataView();
    }
}
