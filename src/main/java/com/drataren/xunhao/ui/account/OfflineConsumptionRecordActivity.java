/*
 * Shows consumption records as a paged list with pull-to-refresh and load-more. Every fetch asks
 * the presenter for page mPage, which is inherited from BaseListActivity along with mIsLastPage.
 * The presenter answers through onFetchListSuccess, which replaces the list, or addList, which
 * appends to it, or through the failure or empty callbacks. Both data callbacks advance mPage, so
 * the next load-more requests the following page. A pull-to-refresh resets mPage to 1 first. Each
 * callback returns early once the activity is finishing, so late results never touch its views.
 */
package com.drataren.xunhao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.a.a.DebugLog;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.account.ConsumptionRecord;
import com.drataren.xunhao.presenter.account.OfflineConsumptionRecordPresenter;
import com.drataren.xunhao.ui.account.adapter.ConsumptionRecordAdapter;
import com.drataren.xunhao.ui.account.interf.IOfflineConsumptionRecordActivity;
import com.drataren.xunhao.ui.baseview.BaseListActivity;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineConsumptionRecordActivity extends BaseListActivity implements SwipeRefreshLayout.OnRefreshListener, IOfflineConsumptionRecordActivity {

    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    ConsumptionRecordAdapter mAdapter;
    /**
     * The backing list handed to the adapter; a full reload clears and refills this same instance.
     */
    private List<ConsumptionRecord> mList = new ArrayList<>();
    OfflineConsumptionRecordPresenter mPresenter;

    /**
     * The page number is read at call time, so callers set or leave mPage before calling this.
     */
    private void fetchData() {
        mPresenter.fetchList(mPage);
    }

    private void initView() {
        mTitleView
                .setTitle(R.string.offline_consumption_record)
                .setImgLeft(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The adapter wraps mList directly, so edits to mList are what the adapter displays.
        mAdapter = new ConsumptionRecordAdapter(mList);
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.openLoadAnimation();
        mAdapter.openLoadMore(true);
        mAdapter.setPageSize(0);
        // Load-more requests come back to this activity's onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.addItemDecoration(
                new RecyclerViewItemDecoration(
                        0,
                        ContextCompat.getColor(this, R.color.themeColorGray),
                        2,
                        0,
                        0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, OfflineConsumptionRecordActivity.class));
    }

    @Override
    public void addList(final List<ConsumptionRecord> list, final boolean mIsLastPage) {
        if (isFinishing()) return;
        swipeRefreshLayout.setRefreshing(false);
        this.mIsLastPage = mIsLastPage;
        // The adapter update is posted to the list's message queue, so it runs later on the UI
        // thread, while mPage is incremented straight away. For example, with mPage 3 an appended
        // page leaves mPage at 4 before the rows appear.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataChangedAfterLoadMore(list, !mIsLastPage);
            }
        });
        mPage++;
    }

    @Override
    public void dismissLoadingDialog() {
        showDataView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_consumption_record);
        // Views must be bound before initView uses them, and the presenter must exist before
        // fetchData calls it.
        ButterKnife.bind(this);
        mPresenter = new OfflineConsumptionRecordPresenter(this);
        initView();
        showLoadingView();
        fetchData();
    }

    @Override
    public void onFetchListFailed(int errorCode, String errorMsg) {
        if (isFinishing()) return;
        swipeRefreshLayout.setRefreshing(false);
        ToastUtil.showShort(errorMsg);
        mAdapter.notifyDataChangedAfterLoadMore(!mIsLastPage);
    }

    @Override
    public void onFetchListSuccess(List<ConsumptionRecord> list, boolean isLastPage) {
        if (isFinishing()) return;
        DebugLog.warn("onFetchListSuccess(List<ConsumptionRecord> list, boolean isLastPage)::" + list);
        swipeRefreshLayout.setRefreshing(false);
        mIsLastPage = isLastPage;
        mList.clear();
        mList.addAll(list);
        mAdapter.setNewData(mList);
        mAdapter.notifyDataChangedAfterLoadMore(!isLastPage);
        mPage++;
    }

    @Override
    public void onLoadMoreRequested() {
        // The base class handles its own load-more step before the next page is requested.
        super.onLoadMoreRequested();
        fetchData();
    }

    @Override
    public void onRefresh() {
        //当前页确定为第一页
        mPage = 1;
        // The presenter's answer then replaces the whole list rather than appending.
        fetchData();
    }

    @Override
    public void showEmptyView() {
        if (isFinishing()) return;
        swipeRefreshLayout.setRefreshing(false);
        showEmptyView(mAdapter, mRecyclerView);
    }

    @Override
    public void showLoadingDialog() {
    }


}
