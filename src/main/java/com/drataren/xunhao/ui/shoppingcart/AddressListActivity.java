/*
 * Lists the user's shipping addresses and lets them edit, delete or set a default, or, when opened
 * with a nonzero type, pick one for the current order. onCreate reads the receiver and type
 * extras, builds the list and asks the presenter for addresses. Each presenter callback that
 * returns addresses replaces mReceivers and the adapter data together, so row positions always
 * index the same list. Delete requests and address updates arrive through the two @Subscribe
 * handlers. A picked address, or the loss of the order's current one, is reported with
 * UpdateDeliveryAddressEvent.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.DeleteAddressEvent;
import com.drataren.xunhao.event.UpdateAddressEvent;
import com.drataren.xunhao.event.UpdateDeliveryAddressEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.shoppingcart.Receiver;
import com.drataren.xunhao.presenter.shoppingcart.AddressListActivityPresenter;
import com.drataren.xunhao.ui.baseview.BaseListActivity;
import com.drataren.xunhao.ui.shoppingcart.adapter.AddressListAdapter;
import com.drataren.xunhao.ui.shoppingcart.interf.IAddressListActivity;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

public class AddressListActivity extends BaseListActivity implements SwipeRefreshLayout.OnRefreshListener, OnRecyclerViewItemClickListener
        , IAddressListActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.rv_addresses)
    RecyclerView rvAddresses;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.btn_add_address)
    Button btnAddAddress;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    // adapter
    private AddressListAdapter mAdapter;

    /**
     * Current addresses, kept in step with the adapter so click positions map into it; null until
     * the first load returns.
     */
    List<Receiver> mReceivers;

    /**
     * Row of the last child click, used to choose the receiver for edit, delete or set-default.
     */
    int mPosition;

    /**
     * After a delete, its id is compared against the remaining addresses to tell whether the
     * order's address is gone.
     */
    private Receiver mCurrentReceiver;  //当前订单选择的收货人

    AddressListActivityPresenter mPresenter;

    private int mType = 0;  //非 0 时点击条目即选择收货地址并返回


    /**
     * A type of 0 opens the screen for browsing only; any other value makes a row tap choose that
     * address and close the screen. The receiver may be null.
     */
    public static void startActivity(Context context, int type, Receiver receiver) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            mCurrentReceiver = (Receiver) intent.getSerializableExtra("receiver");
            // A missing "type" extra falls back to 0, which is browse mode.
            mType = intent.getIntExtra("type", 0);
        }
        // The loading view stays until getDataSuccess or getDataFail arrives.
        showLoadingView();
        title.setTitle(R.string.shipping_address);
        title.setImgLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);

        rvAddresses.addItemDecoration(new RecyclerViewItemDecoration(0, ContextCompat.getColor(this, R.color.themeColorGray)
                , 10, 0, 0));
        rvAddresses.setLayoutManager(new LinearLayoutManager(this));
        // mReceivers is still null here, so the list starts empty and rows appear only once
        // getDataSuccess calls setNewData.
        mAdapter = new AddressListAdapter(this, mReceivers);
        mAdapter.setOnRecyclerViewItemClickListener(this);

        rvAddresses.setAdapter(mAdapter);

        //初始化 Presenter
        mPresenter = new AddressListActivityPresenter(this);
        // onRefresh sends the same request, so both the first load and pull-to-refresh end in
        // getDataSuccess or getDataFail.
        mPresenter.getAddressList(UserHelp.getSid());
    }

    @Override
    public void getDataSuccess(List<Receiver> receivers) {
        // Stops the refresh spinner for both the first load and a pull-to-refresh.
        swipeRefreshLayout.setRefreshing(false);
        // Both a null list and an empty list count as having no addresses.
        if (receivers == null || receivers.size() < 1) {
            //没有收获地址
            showEmptyView(mAdapter, rvAddresses);
        }
        showDataView();
        this.mReceivers = receivers;
        mAdapter.setNewData(this.mReceivers);
        // Set again on every successful load. It reads the activity's mReceivers when a click
        // happens, not the list passed in here, so lists later replaced by delete or set-default
        // are used.
        mAdapter.setOnRecyclerViewItemChildClickListener(new OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<Receiver> receivers = AddressListActivity.this.mReceivers;
                // Guards against a click on a row beyond the current list, which would otherwise
                // make get throw.
                if (position >= receivers.size()) {
                    ToastUtil.showShort("值越界!");
                } else {
                    mPosition = position;
                    switch (view.getId()) {
                        // 编辑
                        case R.id.btn_edit:
                            NewAddressActivity.startActivity(AddressListActivity.this, receivers.get(mPosition), NewAddressActivity.MODIFY_ADDRESS);
                            break;
                        // 删除
                        case R.id.ll_delete:
                            DeleteAddressFragment.startFragment(AddressListActivity.this.getSupportFragmentManager(),
                                    receivers.get(mPosition).getId());
                            break;
                        // 默认
                        case R.id.cb_setDefault:
                            // The dialog stays open until setAsDefaultSuccess or setAsDefaultFail
                            // closes it.
                            showProgressDialog(R.string.loading_set_default_address);
                            mPresenter.setDefault(receivers.get(mPosition).getId());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void getDataFail(int code, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        // Only code -2 switches to the no-network view; other codes just show an error toast.
        if (code == -2) {
            showNoNetView(mAdapter, rvAddresses);
        }
        showDataView();
        ToastUtil.showErrorShort(code);
    }

    /**
     * 添加地址的按钮
     */
    @OnClick(R.id.btn_add_address)
    public void onClick() {
        NewAddressActivity.startActivity(this, null, NewAddressActivity.ADD_ADDRESS);
    }

    @Override
    public void onRefresh() {
        mPresenter.getAddressList(UserHelp.getSid());
    }

    @Override
    public void onDeleteAddressSuccess(List<Receiver> receivers) {
        // Presenter callbacks can arrive after the screen has begun finishing, so UI updates are
        // skipped then.
        if (!isFinishing()) {
            dismissProgressDialog();
            this.mReceivers = receivers;
            mAdapter.setNewData(receivers);
            if (mCurrentReceiver != null) {
                // Example: the current receiver has id 7 and the returned list holds ids 3 and 5.
                // No id matches, isDelete stays true, and a null delivery address is posted so the
                // order drops the deleted one.
                boolean isDelete = true;
                for (Receiver item : receivers) {
                    if (mCurrentReceiver.getId().equals(item.getId())) {
                        isDelete = false;
                        break;
                    }
                }
                if (isDelete) {
                    BusProvider.getBus().post(new UpdateDeliveryAddressEvent(null));
                }
            }
        }
    }

    @Override
    public void onDeleteFail(int code, String msg) {
        // Also stops the refresh spinner, so a delete that fails during a pull-to-refresh does not
        // leave it running.
        swipeRefreshLayout.setRefreshing(false);
        if (!isFinishing()) {
            dismissProgressDialog();
            ToastUtil.showErrorShort(code);
        }
    }

    @Subscribe
    public void onReceiveAddressEvent(UpdateAddressEvent event) {
        mReceivers = event.getReceivers();
        mAdapter.setNewData(mReceivers);
    }

    @Subscribe
    public void onReceiveDeleteAddressEvent(DeleteAddressEvent event) {
        String deleteAddressId = event.getDeleteAddressId();
        // An empty or null id is ignored, with no dialog and no request.
        if (!TextUtils.isEmpty(deleteAddressId)) {
            showProgressDialog(R.string.loading_delete_address);
            mPresenter.deleteAddress(deleteAddressId);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Acts only in pick mode and only for a position inside the current list.
        if (mType != 0 && mReceivers.size() > position) {
            // Posts the chosen receiver before closing, so listeners get it while this screen
            // finishes.
            BusProvider.getBus().post(new UpdateDeliveryAddressEvent(mReceivers.get(position)));
            finish();
        }
    }

    @Override
    public void setAsDefaultTooLong() {
        // Presenter callback that shows the set-default progress dialog again.
        showProgressDialog(R.string.loading_set_default_address);
    }

    @Override
    public void setAsDefaultSuccess(List<Receiver> receivers) {
        if (!isFinishing()) {
            dismissProgressDialog();
            ToastUtil.showShort(R.string.modify_success);
            this.mReceivers = receivers;
            mAdapter.setNewData(receivers);
        }
    }

    @Override
    public void setAsDefaultFail(int code, String msg) {
        if (!isFinishing()) {
            dismissProgressDialog();
            // Redraws every row from the unchanged list after the failed request.
            mAdapter.notifyDataSetChanged();
            ToastUtil.showErrorLong(code);
        }
    }

    @Override
    protected boolean isGetOnBus() {
        return true;
    }
}
