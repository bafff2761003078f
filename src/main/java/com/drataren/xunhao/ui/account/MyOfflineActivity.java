/*
 * Lists MyOffline entries in two tabs, level 1 and level 2, with pull-to-refresh and load-more
 * paging through MyOfflineActivityPresenter. tabLevel chooses which level every request asks for,
 * and mPage, inherited from BaseListActivity, is reset to 1 by a tab click or refresh and advanced
 * after each page result. getSubData replaces the list and updates both tab counts, addSubList
 * appends a page, and getSubListFail reports the error; each returns early once the activity is
 * finishing. onCreate must bind views and build the adapter before initTabDateAndView, which
 * triggers the first request.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.account.MyOffline;
import com.drataren.xunhao.presenter.account.MyOfflineActivityPresenter;
import com.drataren.xunhao.ui.account.adapter.MyOfflineAdapter;
import com.drataren.xunhao.ui.account.interf.IMyOfflineActivity;
import com.drataren.xunhao.ui.baseview.BaseListActivity;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOfflineActivity extends BaseListActivity
        implements SwipeRefreshLayout.OnRefreshListener, IMyOfflineActivity{


    @Bind(R.id.title) TitleView title;
    @Bind(R.id.tab_left) TextView tabLeft;
    @Bind(R.id.tab_right) TextView tabRight;
    @Bind(R.id.rv_my_offline) RecyclerView rvMyOffline;
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Created in initRecyclerView; getSubData clears and refills this same instance.
     */
    private List<MyOffline> mMyOfflines;
    MyOfflineAdapter mAdapter;

    /**
     * Selected tab, 1 or 2; sent with every getSubList call, so refresh and load-more stay on the
     * current tab.
     */
    private int tabLevel = 1;
    private MyOfflineActivityPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offline);
        ButterKnife.bind(this);
        // Created before initTabDateAndView, which calls getSubList through the tab click methods.
        mPresenter = new MyOfflineActivityPresenter(this);
        title.setTitle(R.string.my_offline);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The loading view shows until showDataView runs in getSubData or getSubListFail.
        showLoadingView();
        initRecyclerView();

        // Must follow initRecyclerView, because the request it starts ends in callbacks that use
        // mAdapter.
        initTabDateAndView();
    }

    /**
     * 初始化Tab和页面数据
     */
    private void initTabDateAndView() {
        setTabText();
        // tabLevel starts at 1, so the first load selects the left tab.
        if (tabLevel == 1) {
            level1Click();
        } else {
            level2Click();
        }

    }

    /**
     * Counts shown in the tab labels, index 0 for level 1 and index 1 for level 2; both start at 0
     * and are replaced by getSubData.
     */
    private int[] mSubListCount = {0, 0};

    /**
     * 设置Tab中的文字
     */
    private void setTabText() {
        // Each label's format string receives one count, e.g. counts {3, 5} put 3 in the left
        // label and 5 in the right.
        tabLeft.setText(String.format(getString(R.string.my_offline_level1), mSubListCount[0]));
        tabRight.setText(String.format(getString(R.string.my_offline_level2), mSubListCount[1]));
    }

    /**
     * 从服务器获取数据
     */
    @OnClick(R.id.tab_left)
    public void level1Click() {
        tabLeft.setSelected(true);
        tabRight.setSelected(false);
        tabLevel = 1;
        // Switching tabs starts again from page 1; the list is replaced when getSubData answers.
        mPage = 1;

        // The dialog is dismissed in getSubData or getSubListFail.
        showProgressDialog("正在加载数据...");
        mPresenter.getSubList(tabLevel, mPage);
    }

    /**
     * Same steps as level1Click, but selects the right tab and requests level 2.
     */
    @OnClick(R.id.tab_right)
    public void level2Click() {
        tabLeft.setSelected(false);
        tabRight.setSelected(true);
        tabLevel = 2;
        mPage = 1;

        showProgressDialog("正在加载数据...");
        mPresenter.getSubList(tabLevel, mPage);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        rvMyOffline.setLayoutManager(new LinearLayoutManager(this));
        mMyOfflines = new ArrayList<>();
        rvMyOffline.addItemDecoration(new RecyclerViewItemDecoration(0
                , ContextCompat.getColor(this, R.color.themeColorGray), 2, 0, 0));

        mAdapter = new MyOfflineAdapter(this, mMyOfflines);
        mAdapter.openLoadAnimation();
        mAdapter.openLoadMore(true);
        mAdapter.setPageSize(0);
        // Load-more requests arrive in onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this);

        rvMyOffline.setAdapter(mAdapter);
    }


    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Requests the next page for the current tab; mPage was advanced after the previous
        // result.
        mPresenter.getSubList(tabLevel, mPage);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of the current tab without the progress dialog, relying on the swipe
        // spinner instead.
        mPage = 1;
        mPresenter.getSubList(tabLevel, mPage);
    }

    @Override
    public void showDataView() {
        super.showDataView();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyOfflineActivity.class));
    }

    @Override
    public void getSubListFail(int code, String errorMessage) {
        // Skips all view updates once the activity is finishing, since the response can arrive
        // after the user left.
        if (isFinishing()) {
            return;
        }

        dismissProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        // -2: no network
        if (code == HttpUtil.CODE_NO_NET) {
            // Only the -2 code shows the no-network view; showDataView and the toast run for every
            // code.
            showNoNetView(mAdapter, rvMyOffline);
        }
        showDataView();

        ToastUtil.showErrorShort(code);

        rvMyOffline.post(new Runnable() {
            @Override
            public void run() {
                // Closes the pending load-more; mPage is unchanged, so the same page is requested
                // again if load-more stays on.
                mAdapter.notifyDataChangedAfterLoadMore(!mIsLastPage);
            }
        });

    }

    @Override
    public void getSubData(int[] subCount, boolean isLastPage, List<MyOffline> list) {
        if (isFinishing()) {
            return;
        }

        dismissProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        mIsLastPage = isLastPage;
        // Keeps the array from the presenter; setTabText reads indexes 0 and 1, so it needs at
        // least two entries.
        mSubListCount = subCount;
        // A null or empty list shows the empty view, but mMyOfflines is still cleared below so old
        // items disappear.
        if (list == null || list.size() < 1) {
            showEmptyView(mAdapter, rvMyOffline);
        }
        setTabText();
        showDataView();

        mMyOfflines.clear();
        if (list != null) {
            mMyOfflines.addAll(list);
        }

        mAdapter.setNewData(mMyOfflines);
        // Keeps load-more on only when more pages exist, e.g. isLastPage false passes true.
        mAdapter.notifyDataChangedAfterLoadMore(isLastPage ? false : true);
        // After page 1 this makes mPage 2, the page the next load-more asks for.
        mPage++;
    }

    @Override
    public void addSubList(final boolean isLastPage, final List<MyOffline> list) {
        if (isFinishing()) {
            return;
        }

        // Stops the swipe spinner; no progress dialog is dismissed here.
        swipeRefreshLayout.setRefreshing(false);
        mIsLastPage = isLastPage;
        rvMyOffline.post(new Runnable() {
            @Override
            public void run() {
                // Reads the final parameter isLastPage rather than the field, so a later callback
                // that changes mIsLastPage before this runs cannot alter it.
                mAdapter.notifyDataChangedAfterLoadMore(list, !isLastPage);
            }
        });
        // Advanced before the posted append runs, so the next load-more asks for the following
        // page.
        mPage++;
    }


}
