/*
 * Shows the user's shopping cart as a pull-to-refresh list and switches between a normal mode,
 * where rows are ticked for checkout, and an edit mode, where rows are ticked for deletion or
 * collecting. A presenter loads, refreshes and saves the cart lines and reports back through
 * getDataSuccess and the other interface callbacks. Row taps, header and footer buttons and bus
 * events all change the shared list mShoppingCarts and the mode mState. After a change they
 * recompute the totals (setBottomView) and the select-all checkbox (setCbState). The inflated root
 * view is kept and reused each time the fragment's view is created again.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.a.a.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.ShoppingCart;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.RefreshCartsEvent;
import com.drataren.xunhao.event.UpdateCartEvent;
import com.drataren.xunhao.event.UpdateCartsListEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.presenter.shoppingcart.ShoppingCartFragmentPresenter;
import com.drataren.xunhao.ui.MainActivity;
import com.drataren.xunhao.ui.account.LoginActivity;
import com.drataren.xunhao.ui.baseview.BaseListFragment;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.ui.order.ConfirmOrderActivity;
import com.drataren.xunhao.ui.shoppingcart.adapter.ShoppingCartAdapter;
import com.drataren.xunhao.ui.shoppingcart.interf.IShoppingCartFragment;
import com.drataren.xunhao.ui.widget.RecyclerViewItemDecoration;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.DialogUtils;
import com.drataren.xunhao.util.ShoppingCartUtil;
import com.drataren.xunhao.util.StringUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, OnRecyclerViewItemChildClickListener, OnRecyclerViewItemClickListener
        , IShoppingCartFragment {

    //显示状态
    public static final int STATE_NORMAL = 0;
    /**
     * mState holds one of these two values; the adapter receives it through setState to draw its
     * rows for that mode.
     */
    public static final int STATE_EDIT = 1;

    @Bind(R.id.title)
    TitleView title;

    //非可编辑页面
    @Bind(R.id.rl_top_operation)
    RelativeLayout rlTopOperation;
    @Bind(R.id.tv_combined)
    TextView tvCombined;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.rl_bottom_operation)
    LinearLayout rlBottomOperation;

    //列表
    @Bind(R.id.rv_shopping_cart)
    RecyclerView rvShoppingCart;

    //全选CheckBox
    @Bind(R.id.cb_cart_top)
    CheckBox cbCartTop;
    //非可编辑状态下结算全选CheckBox
    @Bind(R.id.cb_cart_bottom)
    CheckBox cbCartBottom;
    //非可编辑状态下结算Button
    @Bind(R.id.btn_billing)
    Button btnBilling;
    //非可编辑状态下底部视图
    @Bind(R.id.rl_operate_normal)
    LinearLayout rlOperateNormal;

    //可编辑状态下删除Button
    @Bind(R.id.btn_delete)
    Button btnDelete;
    //可编辑状态下底部视图
    @Bind(R.id.rl_operate_edit)
    LinearLayout rlOperateEdit;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    ShoppingCartFragmentPresenter mPresenter;
    /**
     * Null until the presenter first delivers data, and replaced as a whole on each delivery.
     */
    ArrayList<ShoppingCart> mShoppingCarts;
    ShoppingCartAdapter mAdapter;
    /**
     * Whether every row is ticked in normal mode and in edit mode. setCbState recomputes them and
     * onCheckOnClick flips them.
     */
    boolean mSelectAllNormal = false;
    boolean mSelectAllEdit = false;
    int mState = STATE_NORMAL;
    /**
     * The row last tapped in onItemChildClick; an UpdateCartEvent from the quantity dialog is
     * applied to it.
     */
    private ShoppingCart mCart;
    private View mRootView;
    /**
     * Set by refreshData and cleared by the next onResume, which then asks the presenter to
     * refresh.
     */
    private boolean mNeedRefresh = false;

    public static ShoppingCartFragment getInstance() {
        return new ShoppingCartFragment();
    }

    /**
     * Needs the views bound first. On the first call mShoppingCarts may still be null, because
     * data arrives later through getDataSuccess.
     */
    private void initRecyclerView() {
        //初始化RecyclerView及Adapter
        rvShoppingCart.addItemDecoration(new RecyclerViewItemDecoration(0, ContextCompat.getColor(getActivity(), R.color.themeColorGray), 2, 0, 0));
        rvShoppingCart.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShoppingCartAdapter(getActivity(), mShoppingCarts);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        // Inflated against the list's parent only to get its layout params; passing false keeps it
        // unattached so the adapter can show it when the list is empty.
        View nothing = getActivity().getLayoutInflater().inflate(R.layout.view_no_thing, (ViewGroup) rvShoppingCart.getParent(), false);
        mAdapter.setEmptyView(nothing);
        rvShoppingCart.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initTitle() {
        title.setTitle(R.string.shopping_cart);
        // The same listener object toggles between normal and edit mode; the label switches
        // between "edit" and "complete".
        title.setTvRight(R.string.edit, mEdtTitleRightOnClick);

        // A back arrow that closes the activity is added only when the host is not MainActivity.
        if (!(getActivity() instanceof MainActivity)) {
            title.setImgLeft(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Collects the rows ticked in edit mode. If none are ticked it only shows a toast; otherwise
     * it asks for confirmation before deleting.
     */
    private void onDelete() {
        final List<ShoppingCart> list = new ArrayList<>();
        for (ShoppingCart cart : mShoppingCarts) {
            if (cart.isDelSelect()) {
                list.add(cart);
            }
        }
        if (list.size() < 1) {
            ToastUtil.showShort("请选择商品");
        } else {
            DialogUtils.showCommonTipDialog(getActivity(), "确定删除选择的商品？", new DialogUtils.DialogCallback() {
                @Override
                public void onLeftButton() {
                    Logger.log("取消删除购物车商品");
                }

                @Override
                public void onRightButton() {
                    mPresenter.deleteCarts(list);
                    setCbState();
                    // Each index is looked up again after every removal because the earlier
                    // removals shift it. For example, deleting rows 1 and 3 of five removes index
                    // 1 first, and the second row is then found at index 2.
                    for (ShoppingCart cart : list) {
                        int index = mShoppingCarts.indexOf(cart);
                        mShoppingCarts.remove(index);
                        mAdapter.notifyItemRemoved(index);
                    }
                    // Once the cart is empty, the title button is clicked from code to leave edit
                    // mode, and that path hides the footer bars.
                    if (mShoppingCarts.size() < 1) {
                        View view = title.getTvRight();
                        if (view != null) {
                            view.performClick();
                        }
                    }
                }
            });
        }
    }

    /**
     * With no rows it hides both bars and the title button. Otherwise it shows them, puts the
     * total amount into both price labels and the ticked-item count into the checkout button.
     */
    final void setBottomView() {
        if (mShoppingCarts == null || mShoppingCarts.size() < 1) {
            rlBottomOperation.setVisibility(View.GONE);
            rlTopOperation.setVisibility(View.GONE);
            if (title.getTvRight() != null) {
                title.getTvRight().setVisibility(View.GONE);
            }
        } else {
            if (title.getTvRight() != null) {
                title.getTvRight().setVisibility(View.VISIBLE);
            }
            rlTopOperation.setVisibility(View.VISIBLE);
            rlBottomOperation.setVisibility(View.VISIBLE);
            // These views are checked for null because the fields are cleared when the view is
            // destroyed.
            if (tvCombined != null) {
                tvCombined.setText(String.format(getString(R.string.shopping_cart_combined), StringUtil.double2Price(ShoppingCartUtil.getTotalAmount(mShoppingCarts))));
                tvTotal.setText(String.format(getString(R.string.shopping_cart_total), StringUtil.double2Price(ShoppingCartUtil.getTotalAmount(mShoppingCarts))));
            }
            if (btnBilling != null) {
                btnBilling.setText(String.format(getString(R.string.shopping_to_settle), "" + ShoppingCartUtil.getSelectTotalNum(mShoppingCarts)));
            }
        }
    }

    /**
     * 根据商品的选中状态更新顶部全选框
     */
    final void setCbState() {
        // With an empty or null list only the header is hidden and the select-all flags keep their
        // old values.
        if (mShoppingCarts == null || mShoppingCarts.size() < 1) {
            rlTopOperation.setVisibility(View.GONE);
        } else {
            rlTopOperation.setVisibility(View.VISIBLE);
            switch (mState) {
                case STATE_NORMAL:

                    mSelectAllNormal = true;

                    // The scan stops at the first unticked row. For example, with three rows where
                    // the second is unticked, it ends after two rows with the flag false.
                    for (ShoppingCart cart : mShoppingCarts) {
                        if (mSelectAllNormal && !cart.getSelect()) {
                            mSelectAllNormal = false;
                            break;
                        }
                    }

                    // setChecked also reaches onCheckChange, so the bottom checkbox is set to the
                    // same state.
                    cbCartTop.setChecked(mSelectAllNormal);
                    break;
                case STATE_EDIT:
                    mSelectAllEdit = true;

                    for (ShoppingCart cart : mShoppingCarts) {
                        if (mSelectAllEdit && !cart.isDelSelect()) {
                            mSelectAllEdit = false;
                            break;
                        }
                    }

                    cbCartTop.setChecked(mSelectAllEdit);
                    break;
            }
        }
    }

    /**
     * 更新商品到界面
     */
    private void updateCart(ShoppingCart cart) {
        // The change is saved first, then the totals are redrawn, then only this row is rebound at
        // its current index.
        mPresenter.updateShoppingCart(cart);
        setBottomView();
        mAdapter.notifyItemChanged(mShoppingCarts.indexOf(cart));
    }

    @Override
    public void collectFail(int errorCode, String msg) {
        ToastUtil.showErrorShort(errorCode);
    }

    @Override
    public void collectSuccess() {
        ToastUtil.showShort("收藏成功！");
    }

    @Override
    public void getDataSuccess(ArrayList<ShoppingCart> carts) {
        // isAdded skips callbacks that arrive after the fragment has left its activity, when the
        // bound views may already be gone.
        if (isAdded()) {
            mRefreshLayout.setRefreshing(false);
            mShoppingCarts = carts;
            setBottomView();
            setCbState();
            mAdapter.setNewData(mShoppingCarts);
        }
    }

    @Override
    protected boolean isGetOnBus() {
        // Opts this fragment into the event bus; the @Subscribe methods below handle its events.
        return true;
    }

    @OnCheckedChanged(R.id.cb_cart_top)
    public void onCheckChange(boolean isChecked) {
        // Keeps the footer checkbox the same as the header checkbox.
        cbCartBottom.setChecked(isChecked);
    }

    /**
     * Flips the stored flag instead of reading the checkbox, because the tap has already toggled
     * the checkbox by the time this runs. The whole list is then saved, rebound and totalled
     * again.
     */
    public void onCheckOnClick() {
        switch (mState) {
            case STATE_NORMAL:
                mSelectAllNormal = !mSelectAllNormal;
                for (ShoppingCart cart : mShoppingCarts) {
                    // Rows with state 2, which the row-click code treats as delisted, are never
                    // ticked for checkout. So with one such row, the next setCbState reports "not
                    // all selected" again.
                    cart.setSelect(mSelectAllNormal && cart.getState() != 2);
                }
                cbCartTop.setChecked(mSelectAllNormal);
                break;
            case STATE_EDIT:
                mSelectAllEdit = !mSelectAllEdit;
                for (ShoppingCart cart : mShoppingCarts) {
                    cart.setDelSelect(mSelectAllEdit);
                }
                cbCartTop.setChecked(mSelectAllEdit);
                break;
        }
        mPresenter.updateShoppingCarts(mShoppingCarts);
        mAdapter.setNewData(mShoppingCarts);
        setBottomView();
    }

    @OnClick({R.id.cb_cart_top, R.id.cb_cart_bottom, R.id.btn_billing, R.id.btn_delete, R.id.btn_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_cart_top:
                onCheckOnClick();
                break;
            case R.id.cb_cart_bottom:
                onCheckOnClick();
                break;
            case R.id.btn_billing:
                // Checkout needs a logged-in user; otherwise the user is sent to the login screen.
                if (!UserHelp.isLogin()) {
                    ToastUtil.showShort(R.string.login_hint);
                    LoginActivity.startActivity(getActivity());
                } else {
                    List<ShoppingCart> carts = new ArrayList<>();
                    for (ShoppingCart cart : mShoppingCarts) {
                        if (cart.getSelect()) {
                            carts.add(cart);
                            //0 表示无货
                            if (cart.getIsStock() == 0) {
                                ToastUtil.showShort("您的购物车里存在无货商品，选择继续下单，所有商品将待补仓后进行统一进行发货");
                            }
                        }
                    }
                    // The order-confirmation screen opens only when at least one row is ticked for
                    // checkout.
                    if (carts.size() >= 1) {
                        ConfirmOrderActivity.startActivity(getActivity());
                    }
                }
                break;
            case R.id.btn_collect:
                //点击收藏
                List<ShoppingCart> collectList = new ArrayList<>();
                for (ShoppingCart cart : mShoppingCarts) {
                    if (cart.isDelSelect()) {
                        collectList.add(cart);
                    }
                }
                if (collectList.size() < 1) {
                    ToastUtil.showShort("请选择商品");
                } else {
                    mPresenter.collectList(collectList);
                }
                break;
            case R.id.btn_delete:
                //点击删除
                onDelete();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, presenter creation and list setup happen only once; later calls reuse the
        // kept root view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
            ButterKnife.bind(this, mRootView);
            mPresenter = new ShoppingCartFragmentPresenter(this);
            initTitle();
            initRecyclerView();
        }
        // A view can have only one parent, so the kept root is detached from any earlier container
        // before it is returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Binding again is needed because onDestroyView clears the fields. Each time the view is
        // created the cart is reloaded through getAll.
        ButterKnife.bind(this, mRootView);
        mPresenter.getAll();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        // A position at or past the end of the list only shows a toast.
        if (mShoppingCarts.size() <= position) {
            ToastUtil.showShort("值越界");
        } else {
            mCart = mShoppingCarts.get(position);
            int num = mCart.getNum();
            int id = view.getId();
            switch (id) {
                //减少数量
                case R.id.ib_subtract:
                    // The quantity stays between 1 and 99: at 1, subtract does nothing, and at 99,
                    // add does nothing.
                    if (mCart.getNum() > 1) {
                        mCart.setNum(--num);
                        updateCart(mCart);
                    }
                    break;

                //增加数量
                case R.id.ib_add:
                    if (mCart.getNum() < 99) {
                        mCart.setNum(++num);
                        updateCart(mCart);
                    }
                    break;

                //编辑数量
                case R.id.tv_num:
                    // The new quantity comes back as an UpdateCartEvent and is applied to mCart in
                    // onReceiveUpdateCartNumEvent.
                    EditCartNumFragment.startFragment(getFragmentManager(), mCart.getNum());
                    break;

                //处理选中状态
                case R.id.cb_select:
                    switch (mState) {
                        case STATE_NORMAL:
                            //判断是上架还是下架，2 表示已下架
                            if (mCart.getState() == 2) {
                                ToastUtil.showShort("该商品已下架！");
                                // The select flag is not changed; redrawing the row makes its
                                // checkbox show the unchanged flag again.
                                updateCart(mCart);
                            } else {
                                boolean isCheck = !mCart.getSelect();
                                mCart.setSelect(isCheck);
                                updateCart(mCart);
                                setCbState();
                            }
                            break;
                        case STATE_EDIT:
                            // In edit mode the deletion tick is neither saved nor redrawn through
                            // updateCart; only the header checkbox is recomputed.
                            mCart.setDelSelect(!mCart.isDelSelect());
                            setCbState();
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (mShoppingCarts.size() > position) {
            Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
            // The product id is passed as a string.
            intent.putExtra("extra_commodity_id", ""+mShoppingCarts.get(position).getId());
            startActivity(intent);
        }
    }

    @Subscribe
    public void onReceiveUpdateCartNumEvent(UpdateCartEvent event) {
        int num = event.getNum();
        // If no row has been touched yet, or the dialog belongs to another screen (this one is not
        // resumed), only the bottom totals are redrawn.
        if (mCart != null && isResumed()) {
            mCart.setNum(num);
            mPresenter.updateShoppingCart(mCart);
            mAdapter.notifyItemChanged(mShoppingCarts.indexOf(mCart));
        }

        // The totals are redrawn even when no row is updated.
        setBottomView();
    }

    /**
     * 刷新购物车数据
     */
    @Subscribe
    public void onReceiverRefreshCartListEvent(RefreshCartsEvent event) {
        mPresenter.refresh();
    }

    /**
     * 更新购物车数据
     */
    @Subscribe
    public void onReceiverUpdateCartListEvent(UpdateCartsListEvent event) {
        mPresenter.getAll();
    }

    @Override
    public void onRefresh() {
        // A refresh is requested only when rows already exist; otherwise the spinner is stopped at
        // once.
        if (mShoppingCarts != null && mShoppingCarts.size() >= 1) {
            mPresenter.refresh();
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNeedRefresh) {
            mNeedRefresh = false;
            mPresenter.refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The spinner is cleared when the screen stops, so no refresh indicator is left spinning.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshData() {
        // Only marks the data as stale; the reload happens on the next onResume.
        mNeedRefresh = true;
    }

    @Override
    public void refreshFail(int errorCode, String msg) {
        // The same isAdded guard as getDataSuccess, so a late failure does not touch the cleared
        // views.
        if (isAdded()) {
            mRefreshLayout.setRefreshing(false);
            ToastUtil.showErrorShort(errorCode);
        }
    }


    /**
     * Entering edit mode clears every deletion tick and swaps the footer. Leaving it restores the
     * checkout footer and its totals. Both paths then give the adapter the new mode and list, and
     * setCbState fixes the header checkbox that was set from the old flag.
     */
    View.OnClickListener mEdtTitleRightOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (mState) {
                case STATE_NORMAL:
                    mState = STATE_EDIT;
                    rlOperateEdit.setVisibility(View.VISIBLE);
                    rlOperateNormal.setVisibility(View.GONE);
                    title.setTvRight(R.string.complete, mEdtTitleRightOnClick);
                    //重置编辑状态的被选中状态
                    for (ShoppingCart cart : mShoppingCarts) {
                        cart.setDelSelect(false);
                    }
                    cbCartTop.setChecked(mSelectAllEdit);
                    break;
                case STATE_EDIT:
                    mState = STATE_NORMAL;
                    rlOperateEdit.setVisibility(View.GONE);
                    rlOperateNormal.setVisibility(View.VISIBLE);
                    title.setTvRight(R.string.edit, mEdtTitleRightOnClick);
                    cbCartTop.setChecked(mSelectAllNormal);
                    setBottomView();
                    break;
            }
            mAdapter.setState(mState);
            mAdapter.setNewData(mShoppingCarts);
            setCbState();
        }
    };
}
