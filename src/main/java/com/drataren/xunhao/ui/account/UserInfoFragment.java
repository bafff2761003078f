/*
 * Renders the account page, switching between a logged-in layout filled from a User and a
 * logged-out layout, and routes row taps to other screens. The inflated root view is cached in
 * mRootView and reused across view recreations, so onCreateView detaches it from any previous
 * parent and rebinds the ButterKnife fields that onDestroyView cleared. Display goes through
 * setView and unLogin, the IUserInfoFragment callbacks, which the fragment also calls itself from
 * the locally stored UserHelp state. Fresh data is requested through mPresenter.getUserInfo on
 * each onCreateView, on an UpdateUserInfoEvent from the Otto bus, and on onResume after
 * refreshData has set mNeedRefresh.
 */
package com.drataren.xunhao.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.DebugLog;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateAvatarEvent;
import com.drataren.xunhao.event.UpdateUserInfoEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.account.User;
import com.drataren.xunhao.presenter.account.UserInfoPresenter;
import com.drataren.xunhao.ui.account.interf.IUserInfoFragment;
import com.drataren.xunhao.ui.baseview.BaseFragment;
import com.drataren.xunhao.ui.commodity.CustomerServicesActivity;
import com.drataren.xunhao.ui.order.OrderListActivity;
import com.drataren.xunhao.ui.widget.BadgeView;
import com.drataren.xunhao.ui.widget.CircleImageView;
import com.drataren.xunhao.util.BadgeViewUtil;
import com.drataren.xunhao.util.GlideUtil;
import com.drataren.xunhao.util.StringUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.squareup.otto.Subscribe;

public class UserInfoFragment extends BaseFragment implements IUserInfoFragment {
    public static final String TAG = "UserInfoFragment";
    /**
     * Populated by the generated binder on each bind and nulled on unbind, so any of these can be
     * null between onDestroyView and the next onCreateView; the setView and unLogin guards test
     * rlLogin for that reason.
     */
    @Bind(R.id.img_user_pic)
    CircleImageView imgUserPic;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.ll_un_login)
    LinearLayout llUnLogin;
    @Bind(R.id.tv_useName)
    TextView tvUseName;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    @Bind(R.id.ll_account)
    LinearLayout llAccount;

    @Bind(R.id.tv_delivered_order)
    TextView tvDeliveredOrder;
    @Bind(R.id.rl_order_no_pay)
    RelativeLayout rlOrderNoPay;
    @Bind(R.id.tv_shipped_order)
    TextView tvShippedOrder;
    @Bind(R.id.rl_shipped_order)
    RelativeLayout rlShippedOrder;
    @Bind(R.id.tv_complete_order)
    TextView tvCompleteOrder;
    @Bind(R.id.rl_complete_order)
    RelativeLayout rlCompleteOrder;
    @Bind(R.id.ll_all_orders)
    LinearLayout llAllOrders;

    @Bind(R.id.rl_my_collect)
    RelativeLayout rlMyCollect;
    @Bind(R.id.rl_scan_history)
    RelativeLayout rlScanHistory;
    @Bind(R.id.rl_my_offline)
    RelativeLayout rlMyOffline;
    @Bind(R.id.rl_offline_purchase_history)
    RelativeLayout rlOfflinePurchaseHistory;
    @Bind(R.id.rl_suggest)
    RelativeLayout rlSuggest;
    @Bind(R.id.rl_setup)
    RelativeLayout rlSetup;

    @Bind(R.id.img_arrow_line)
    ImageView imgArrowLine;
    @Bind(R.id.tv_my_offline)
    TextView tvMyOffline;
    @Bind(R.id.img_arrow_history)
    ImageView imgArrowHistory;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.tv_wait_settle)
    TextView tvWaitSettle;
    @Bind(R.id.img_settle)
    ImageView imgSettle;
    @Bind(R.id.rl_settle)
    RelativeLayout rlSettle;

    private static UserInfoFragment mInstance;
    private UserInfoPresenter mPresenter;
    /**
     * Outlives the fragment's view lifecycle: inflated once and returned again from later
     * onCreateView calls, keeping the badges and texts already set on its views.
     */
    private View mRootView;
    /**
     * The three order-count badges are created once in initBadgeView and attached to
     * tvDeliveredOrder, tvShippedOrder and tvCompleteOrder respectively; setBadgeView dereferences
     * them, so it must not run before initBadgeView.
     */
    private BadgeView mNotPayBv;
    private BadgeView mNotDevilerBv;
    private BadgeView mNotReceiverBv;
    /**
     * Set by refreshData and cleared by onResume once it has re-rendered, so a refresh requested
     * while the fragment is in the background runs on the next resume.
     */
    private boolean mNeedRefresh = false;

    /**
     * Returns true when logged in; otherwise shows a short toast, opens the login screen and
     * returns false so the caller skips its navigation.
     */
    private boolean checkLogin() {
        if (UserHelp.isLogin()) {
            return true;
        }
        ToastUtil.showShort("请先登录");
        LoginActivity.startActivity(getActivity());
        return false;

    }

    /**
     * Returns a fresh instance on every call.
     */
    public static UserInfoFragment getInstance() {
        return new UserInfoFragment();
    }


    private void getUserInfo() {
        mPresenter.getUserInfo();
    }

    /**
     * Each badge is attached to its label view, so this needs the bound fields and runs after
     * ButterKnife.bind.
     */
    private void initBadgeView() {
        mNotPayBv = BadgeViewUtil.getBadgeView(getActivity());
        mNotPayBv.setTargetView(tvDeliveredOrder);

        mNotDevilerBv = BadgeViewUtil.getBadgeView(getActivity());
        mNotDevilerBv.setTargetView(tvShippedOrder);

        mNotReceiverBv = BadgeViewUtil.getBadgeView(getActivity());
        mNotReceiverBv.setTargetView(tvCompleteOrder);
    }

    /**
     * Renders at once from the stored UserHelp state so the page is not blank while waiting, then
     * requests fresh data through the presenter.
     */
    private void initView() {
        initBadgeView();
        if (UserHelp.isLogin()) {
            setView(UserHelp.getUser());
        } else {
            unLogin();
        }
        getUserInfo();
    }

    /**
     * With no stored user all three badges are set to 0; otherwise oState1, oState2 and oState3
     * feed the badges on tvDeliveredOrder, tvShippedOrder and tvCompleteOrder, so a user with
     * oState2 = 4 shows 4 on the shipped label.
     */
    private void setBadgeView() {
        User user = UserHelp.getUser();
        if (user == null) {
            mNotPayBv.setBadgeCount(0);
            mNotDevilerBv.setBadgeCount(0);
            mNotReceiverBv.setBadgeCount(0);
        } else {
            mNotPayBv.setBadgeCount(user.getoState1());
            mNotDevilerBv.setBadgeCount(user.getoState2());
            mNotReceiverBv.setBadgeCount(user.getoState3());
        }
    }

    /**
     * Shows an error toast chosen from the result code; the views keep whatever they last
     * displayed.
     */
    @Override
    public void getDataFail(int result, String msg) {
        ToastUtil.showErrorShort(result);
    }

    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    /**
     * One handler for every clickable row, reached through the generated binder's debounced
     * listeners and dispatching on the view id.
     */
    @OnClick({R.id.rl_contact_service,
            R.id.ll_account,
            R.id.rl_order_no_pay, R.id.rl_shipped_order, R.id.rl_complete_order, R.id.ll_all_orders,
            R.id.rl_my_collect, R.id.rl_scan_history, R.id.rl_my_offline, R.id.rl_offline_purchase_history, R.id.rl_suggest, R.id.rl_setup,
            R.id.rl_settle})
    public void onClick(View view) {
        switch (view.getId()) {
            //个人信息
            case R.id.ll_account:
                // Unlike the order rows, a logged-out tap here opens login directly without the
                // toast from checkLogin.
                if (UserHelp.isLogin()) {
                    AccountManagerActivity.startActivity(getActivity());
                } else {
                    LoginActivity.startActivity(getActivity());
                }
                break;
            //订单
            case R.id.rl_order_no_pay:
                // The int passed to OrderListActivity selects the list: 1 for this row, 2 for
                // shipped, 3 for completed and 0 for all orders.
                if (checkLogin()) {
                    OrderListActivity.startActivity(getActivity(), 1);
                }
                break;
            case R.id.rl_shipped_order:
                if (checkLogin()) {
                    OrderListActivity.startActivity(getActivity(), 2);
                }
                break;
            case R.id.rl_complete_order:
                if (checkLogin()) {
                    OrderListActivity.startActivity(getActivity(), 3);
                }
                break;
            case R.id.ll_all_orders:
                if (checkLogin()) {
                    OrderListActivity.startActivity(getActivity(), 0);
                }
                break;
            //我的收藏
            case R.id.rl_my_collect:
                // These rows are not gated by checkLogin; in the logged-out layout unLogin hides
                // them, while suggest, setup and contact service stay visible and reachable.
                MyCollectActivity.startActivity(getActivity());
                break;
            case R.id.rl_scan_history:
                HistoryActivity.startActivity(getActivity());
                break;
            //我的线下
            case R.id.rl_my_offline:
                MyOfflineActivity.startActivity(getActivity());
                break;
            case R.id.rl_offline_purchase_history:
                OfflineConsumptionRecordActivity.startActivity(getActivity());
                break;
            case R.id.rl_settle:
                SettleHistoryActivity.startActivity(getActivity());
                break;
            //意见反馈
            case R.id.rl_suggest:
                FeedbackActivity.startActivity(getActivity());
                break;
            //联系客服
            case R.id.rl_contact_service:
                CustomerServicesActivity.startActivity(getActivity());

                break;
            //设置
            case R.id.rl_setup:
                SettingActivity.startActivity(getActivity());
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation, binding, presenter creation and initView happen only on the first call; later
        // calls reuse the same root.
        if (mRootView == null) {
            mRootView = inflater.inflate(
                    R.layout.fragment_user_info, container, false);
            ButterKnife.bind(this, mRootView);
            mPresenter = new UserInfoPresenter(this);
            initView();
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();

        // A view can have only one parent, so the cached root is detached from the container it
        // was last attached to; adding it again while still attached would throw
        // IllegalStateException.
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Needed on every pass because onDestroyView unbinds and nulls the fields even though the
        // same views are returned.
        ButterKnife.bind(this, mRootView);
        // Runs on every view creation; on the first pass it follows the request initView has
        // already made.
        getUserInfo();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields but keeps mRootView, which the next onCreateView hands back.
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onReceiveUpdateAvatar(UpdateAvatarEvent event) {
        // A null or empty URL is ignored, so the current avatar stays.
        if (TextUtils.isEmpty(event.getAvatarUrl())) {
            return;
        }
        // The event can arrive while the view is unbound, leaving imgUserPic null; the update is
        // then dropped, and the next setView loads the avatar from the user data.
        if (imgUserPic != null) {
            GlideUtil.getInstance().loadCircleImg(getContext(), event.getAvatarUrl(),R.mipmap.avatar_default,imgUserPic);
        }
    }

    @Subscribe
    public void onReceiverUpdateUserInfo(UpdateUserInfoEvent event) {
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders from the stored user, then fetches, then clears the flag, so each refreshData
        // call produces one refresh.
        if (mNeedRefresh) {
            DebugLog.warn("-----------onResume");
            User user = UserHelp.getUser();
            if (UserHelp.isLogin()) {
                setView(user);
            } else {
                unLogin();
            }
            getUserInfo();
            mNeedRefresh = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Only marks the page stale; the work happens in onResume, so a call made while the fragment
     * is already resumed takes effect at the next resume.
     */
    public void refreshData() {
        mNeedRefresh = true;
    }

    @Override
    public void setView(User user) {
        // Presenter callbacks may arrive after the fragment is detached. getString and the bound
        // views are only usable while it is added and its views are bound.
        if (isAdded() && rlLogin != null) {
            // Badges read UserHelp.getUser() rather than the user argument.
            setBadgeView();
            rlLogin.setVisibility(View.VISIBLE);
            rlMyCollect.setVisibility(View.VISIBLE);
            rlMyOffline.setVisibility(View.VISIBLE);
            rlScanHistory.setVisibility(View.VISIBLE);
            rlOfflinePurchaseHistory.setVisibility(View.VISIBLE);
            rlSettle.setVisibility(View.VISIBLE);

            llUnLogin.setVisibility(View.GONE);
            String username = user.getUsername();
            // An empty username leaves the previously shown name in place.
            if (!TextUtils.isEmpty(username)) {
                tvUseName.setText(username);
            }

            // Both formats come from string resources, which is why this block needs isAdded();
            // the settle amount goes through StringUtil.double2Price first.
            tvIntegral.setText(String.format(getString(R.string.integral_amount), user.getIntegral()));
            tvWaitSettle.setText(String.format(getString(R.string.wait_settle), StringUtil.double2Price(user.getWaitMoney())));
            GlideUtil.getInstance().loadCircleImg(getContext(), user.getUserLogo(),R.mipmap.avatar_default,imgUserPic);
            rlMyOffline.setVisibility(View.VISIBLE);
            rlOfflinePurchaseHistory.setVisibility(View.VISIBLE);
            tvHistory.setText(user.getSubMoneyStr());
            // The subordinate count is shown with a unit suffix appended.
            tvMyOffline.setText(user.getSubNums() + "人");
            // Overwrites the integral text set above, this time passing the value concatenated
            // into a String; this later text is what stays displayed.
            tvIntegral.setText(String.format(getString(R.string.integral_amount), "" + user.getIntegral()));
        }
    }

    @Override
    public void unLogin() {
        // Same guard as setView: presenter or bus calls can arrive while the fragment is detached
        // or unbound.
        if (isAdded() && rlLogin != null) {
            rlLogin.setVisibility(View.GONE);
            rlMyCollect.setVisibility(View.GONE);
            rlMyOffline.setVisibility(View.GONE);
            rlScanHistory.setVisibility(View.GONE);
            rlOfflinePurchaseHistory.setVisibility(View.GONE);
            rlSettle.setVisibility(View.GONE);

            llUnLogin.setVisibility(View.VISIBLE);
            DebugLog.warn("-----空头像");
            // Resets the avatar directly, since no URL is loaded in this state.
            imgUserPic.setImageResource(R.mipmap.avatar_default);
            // setBadgeView reads UserHelp.getUser() itself, so the badges drop to 0 only when no
            // user is stored.
            setBadgeView();
        }
    }
}
