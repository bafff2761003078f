/*
 * Shows one commodity and lets the user collect it, choose a quantity and delivery region, and add
 * it to the cart. onCreate binds views and asks CommodityDetailPresenter for the detail of the id
 * passed in the intent. The presenter answers through the ICommodityDetailView callbacks, and a
 * successful fetch fills the screen and builds the Commodity that cart actions need. The quantity
 * lives only as text in mTvNum. Otto events update the quantity and cart badge and flag a refetch
 * after login changes, which onResume performs.
 */
package com.drataren.xunhao.ui.commodity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.UpdateCartEvent;
import com.drataren.xunhao.event.UpdateCartsListEvent;
import com.drataren.xunhao.event.UpdateCartsNumEvent;
import com.drataren.xunhao.event.UpdateLoginStateEvent;
import com.drataren.xunhao.model.account.UserHelp;
import com.drataren.xunhao.model.entity.Commodity;
import com.drataren.xunhao.model.entity.commodity.CommodityDetail;
import com.drataren.xunhao.model.entity.shoppingcart.Area;
import com.drataren.xunhao.presenter.commodity.CommodityDetailPresenter;
import com.drataren.xunhao.ui.account.LoginActivity;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.commodity.adaper.CommodityDetailImagePagerAdapter;
import com.drataren.xunhao.ui.commodity.interf.ICommodityDetailView;
import com.drataren.xunhao.ui.shoppingcart.EditCartNumFragment;
import com.drataren.xunhao.ui.shoppingcart.SelectAreaPPW;
import com.drataren.xunhao.ui.shoppingcart.ShoppingCartActivity;
import com.drataren.xunhao.ui.widget.BadgeView;
import com.drataren.xunhao.ui.widget.PictureIndexView;
import com.drataren.xunhao.ui.widget.TitleView;
import com.drataren.xunhao.util.BadgeViewUtil;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.YSFUtil;
import com.squareup.otto.Subscribe;

/**
 * Serves as the presenter's view, as the click listener for the quantity controls and as the
 * region popup's callback, so all three report back into this instance.
 */
public class CommodityDetailActivity extends BaseActivity implements View.OnClickListener, ICommodityDetailView, SelectAreaPPW.ISelectAreaPPWCallback {
    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.vp_image)
    ViewPager mVpImage;
    @Bind(R.id.tv_collect)
    TextView mTvCollect;
    @Bind(R.id.tv_2_shopping_cart)
    TextView mTv2ShoppingCart;
    @Bind(R.id.commodity_name)
    TextView mCommodityName;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_sales)
    TextView mTvSales;
    @Bind(R.id.ib_subtract)
    ImageButton mIbSubtract;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.ib_add)
    ImageButton mIbAdd;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.index_view)
    PictureIndexView mIndexView;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_is_in_stock)
    TextView mTvIsInStock;
    @Bind(R.id.tv_express_money_tips)
    TextView mTvExpressMoneyTips;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.web_view_description)
    WebView mWebViewDescription;
    @Bind(R.id.tv_no_data)
    TextView mTvNoData;
    @Bind(R.id.ll_container_detail)
    LinearLayout mLlContainerDetail;
    @Bind(R.id.tv_customer_service)
    TextView mTvCustomerService;
    /**
     * Badge on the cart shortcut; its text comes from the presenter's getCartNum reply and from
     * UpdateCartsNumEvent.
     */
    private BadgeView mBadgeView;
    private CommodityDetailImagePagerAdapter mPagerAdapter;
    private SelectAreaPPW mAreaPPW;
    /**
     * Current delivery region, seeded from the detail response and replaced by onSelect; null
     * until the first successful fetch.
     */
    private Area mProvinceArea, mCityArea, mAreaArea;
    private CommodityDetailPresenter mPresenter;
    /**
     * Built by generateCommodity; while it is null, add2ShoppingCart ignores taps.
     */
    private Commodity mCommodity;
    private CommodityDetail mCommodityDetail;
    private String mCommodityId;
    BadgeView mYSFMsgBadgeView;

    /**
     * The null check covers a count change arriving before initYSFMsg has created the badge.
     */
    private UnreadCountChangeListener mUnreadCountChangeListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            if (mYSFMsgBadgeView != null)
                mYSFMsgBadgeView.setBadgeCount(count);
        }
    };

    private boolean isNeed2Refresh = false;
    /**
     * Decides whether a collect tap deletes or adds; it flips only on collectSuccess or when a
     * fetch reloads it.
     */
    private boolean isAlreadyCollected = false;
    /**
     * Lets one collect request be in flight at a time: collect closes it, and collectSuccess or
     * collectFailed reopens it.
     */
    private volatile boolean isAllowClickCollect = true;

    /**
     * The quantity is sent as the raw text of mTvNum, for example "3".
     */
    @OnClick(R.id.tv_add_2_shopping_cart)
    void add2ShoppingCart() {
        if (mCommodity != null) {
            mPresenter.add2ShoppingCart(mCommodity, mTvNum.getText().toString());
        }
    }

    @Override
    public void add2ShoppingCartFailed() {
        ToastUtil.showShort("抱歉，加入购物车失败！");
    }

    @Override
    public void add2ShoppingCartSuccess() {
        ToastUtil.showShort("加入购物车成功！");
    }

    @OnClick(R.id.tv_collect)
    void collect(View view) {
        // A logged-out tap opens login and returns before closing the gate, so the gate is never
        // left shut. The login event later makes onResume refetch the collection state.
        if (!UserHelp.isLogin()) {
            ToastUtil.showShort(R.string.login_hint);
            LoginActivity.startActivity(this);
            return;
        }
        // A second tap while a request is pending returns here, so no duplicate add or delete is
        // sent.
        if (isAllowClickCollect) {
            isAllowClickCollect = false;
        } else {
            return;
        }

        if (isAlreadyCollected) {
            // 删除收藏
            mPresenter.deleteCollectCommodity(mCommodityId);
        } else {
            // 收藏
            mPresenter.setCollectCommodity(mCommodityId);
        }
    }

    @Override
    public void collectFailed() {
        isAllowClickCollect = true;
        ToastUtil.showShort("操作失败");
    }

    @Override
    public void collectSuccess() {
        isAllowClickCollect = true;
        ToastUtil.showShort("操作成功");
        // The state is flipped locally rather than refetched. For example, a successful delete
        // turns true into false, and the icon and label switch to the uncollected style.
        isAlreadyCollected = !isAlreadyCollected;
        updateCollectStyle();
    }

    @OnClick(R.id.tv_customer_service)
    void customerService(View view) {
        CustomerServicesActivity.startActivity(this, mCommodityDetail);
    }

    /**
     * Reduces the detail to a Commodity holding id, title, small image URL, price, sales and stock
     * flag. It is rebuilt on every successful fetch, including the refetch after login.
     */
    private void generateCommodity(CommodityDetail commodityDetail) {
        mCommodity = new Commodity();
        mCommodity.setId(commodityDetail.getId());
        mCommodity.setTitle(commodityDetail.getTitle());
        mCommodity.setImg(commodityDetail.getSmallImgUrl());
        mCommodity.setPrice(commodityDetail.getPrice());
        mCommodity.setSales(commodityDetail.getSales());
        mCommodity.setId(commodityDetail.getId());
        mCommodity.setIsStock(commodityDetail.getIsStock());
    }

    /**
     * Swaps the detail container for the no-data text. mCommodity keeps whatever it held before,
     * so a later add still uses an earlier successful fetch, if any.
     */
    @Override
    public void fetchCommodityDetailFailed() {
        dismissProgressDialog();
        ToastUtil.showShort("抱歉，获取商品详情失败！");
        mTvNoData.setVisibility(View.VISIBLE);
        mLlContainerDetail.setVisibility(View.GONE);
    }

    @Override
    public void fetchCommodityDetailSuccess(CommodityDetail commodityDetail) {
        mCommodityDetail = commodityDetail;
        dismissProgressDialog();
        mTvNoData.setVisibility(View.GONE);
        mLlContainerDetail.setVisibility(View.VISIBLE);
        // This is what makes add2ShoppingCart start acting on taps.
        generateCommodity(commodityDetail);
        mPagerAdapter = new CommodityDetailImagePagerAdapter(this, commodityDetail.getBigImgUrls(), commodityDetail.getBigImgUrls());
        mVpImage.setAdapter(mPagerAdapter);
        mIndexView.setup(mVpImage);

        mCommodityName.setText(mCommodityDetail.getTitle());
        mTvPrice.setText(mCommodityDetail.getPriceWith￥());
        mTvSales.setText(String.format(getString(R.string.sales_format), mCommodityDetail.getSales()));
        // The detail's own region becomes the default delivery region, and the same three values
        // are handed to the popup when it opens.
        mProvinceArea = new Area(mCommodityDetail.getProvinceID(), mCommodityDetail.getProvinceName());
        mCityArea = new Area(mCommodityDetail.getCityID(), mCommodityDetail.getCityName());
        mAreaArea = new Area(mCommodityDetail.getAreaID(), mCommodityDetail.getAreaName());
        updateAddressText();
        mTvExpressMoneyTips.setText(mCommodityDetail.getExpressMoneyTips());
        // Only IN_STOCK shows the in-stock text; any other flag value shows out of stock.
        mTvIsInStock.setText(mCommodityDetail.getIsStock() == CommodityDetail.IN_STOCK ? getString(R.string.in_stock) :
                getString(R.string.out_of_stock));
        mTvUnit.setText(mCommodityDetail.getUnit());
        mWebViewDescription.loadUrl(mCommodityDetail.getDescriptionUrl());
        // Only COLLECTED counts as collected. The style is redrawn at once so the icon matches the
        // fresh value.
        isAlreadyCollected = mCommodityDetail.getIsCollection() == CommodityDetail.COLLECTED;
        updateCollectStyle();
    }

    /**
     * Posts before super.finish, so the cart-list event goes out whenever this page is finished,
     * by any route.
     */
    @Override
    public void finish() {
        BusProvider.getBus().post(new UpdateCartsListEvent());
        super.finish();
    }

    @OnClick(R.id.tv_2_shopping_cart)
    void go2ShoppingCart(View view) {
        ShoppingCartActivity.startActivity(this);
    }

    private void initBadgeView() {
        // The count arrives later in updateShoppingCartNum, so mPresenter must already exist when
        // this runs.
        mBadgeView = BadgeViewUtil.getBadgeView(this);
        mBadgeView.setTargetView(mTv2ShoppingCart);
        mPresenter.getCartNum();
    }

    private void initNumberPicker() {
        mIbSubtract.setOnClickListener(this);
        mIbAdd.setOnClickListener(this);
        mTvNum.setOnClickListener(this);
    }

    private void initTitleView() {
        mTitleView.setTitle(R.string.commodity_detail);
        mTitleView.setImgLeft(R.mipmap.ic_back, finishListener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebViewDescription.getSettings().setJavaScriptEnabled(true);
        mWebViewDescription.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                mWebViewDescription.setVisibility(View.GONE);
            }

            // Loading the URL in this same view and returning true keeps followed links inside the
            // description area.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initYSFMsg() {
        mYSFMsgBadgeView = BadgeViewUtil.getBadgeView(this);
        mYSFMsgBadgeView.setTargetView(mTvCustomerService);
        // Seeds the badge with the current unread count, then registers the listener (true) for
        // later changes; onDestroy unregisters it with false.
        mYSFMsgBadgeView.setBadgeCount(YSFUtil.getMsgCount());
        YSFUtil.addUnreadCountChangeListener(mUnreadCountChangeListener, true);
    }

    /**
     * @param context 上下文
     */
    public static void startActivity(Context context, String commodityId) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("extra_commodity_id", commodityId);
        context.startActivity(intent);
    }

    private void updateAddressText() {
        mTvAddress.setText(String.format(getString(R.string.format_commodity_detail_address),
                mProvinceArea.getName(), mCityArea.getName(), mAreaArea.getName()));
    }

    private void updateCollectStyle() {
        Drawable drawable;
        if (isAlreadyCollected) {
            drawable = getResources().getDrawable(R.mipmap.icon_collected);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_uncollected);
        }
        // setCompoundDrawables draws using the drawable's bounds, so without setBounds the icon
        // would have zero size. The top slot places it above the label.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvCollect.setCompoundDrawables(null, drawable, null, null);
        mTvCollect.setText(isAlreadyCollected ? getString(R.string.already_collected) : getString(R.string.collect));
    }

    @Override
    protected boolean isGetOnBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Keeps the quantity within 1..99 by toggling button state. With "2", subtract writes
            // "1"; the next tap reads 1, greys the button and disables it instead of reaching 0. A
            // decrement also re-enables add if it had been disabled at the top.
            case R.id.ib_subtract:
                // 当前值为1，不能减
                if (Integer.parseInt(mTvNum.getText().toString()) == 1) {
                    mIbSubtract.setBackgroundResource(R.mipmap.ic_subtract_un_select);
                    mIbSubtract.setClickable(false);
                } else {
                    mIbSubtract.setBackgroundResource(R.mipmap.ic_subtract_select);
                    mIbSubtract.setClickable(true);
                    mTvNum.setText(String.valueOf(Integer.parseInt(mTvNum.getText().toString()) - 1));
                    if (!mIbAdd.isClickable()) {
                        mIbAdd.setBackgroundResource(R.mipmap.ic_add_select);
                        mIbAdd.setClickable(true);
                    }
                }
                break;
            case R.id.ib_add:
                // Mirrors subtract: "98" becomes "99", and a tap at 99 or more disables add
                // instead of incrementing.
                if (Integer.parseInt(mTvNum.getText().toString()) >= 99) {
                    mIbAdd.setBackgroundResource(R.mipmap.ic_add_un_select);
                    mIbAdd.setClickable(false);
                } else {
                    mIbAdd.setBackgroundResource(R.mipmap.ic_add_select);
                    mIbAdd.setClickable(true);
                    mTvNum.setText(String.valueOf(Integer.parseInt(mTvNum.getText().toString()) + 1));
                    if (!mIbSubtract.isClickable()) {
                        mIbSubtract.setBackgroundResource(R.mipmap.ic_subtract_select);
                        mIbSubtract.setClickable(true);
                    }
                }
                break;
            case R.id.tv_num:
                // Seeds the edit dialog with the current quantity. The text must be a decimal
                // integer for parseInt.
                EditCartNumFragment.startFragment(getSupportFragmentManager(), Integer.parseInt(mTvNum.getText().toString()));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);
        ButterKnife.bind(this);
        // Created before initBadgeView, which already calls into the presenter.
        mPresenter = new CommodityDetailPresenter(this);
        initTitleView();
        initBadgeView();
        initNumberPicker();
        initWebView();
        initYSFMsg();
        // The activity is passed twice: as context and as the callback whose onSelect receives the
        // picked region.
        mAreaPPW = new SelectAreaPPW(this, this);
        mCommodityId = getIntent().getStringExtra("extra_commodity_id");
        showProgressDialog(R.string.loading_fetching_commodity_detail);
        mPresenter.fetchCommodityDetail(mCommodityId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YSFUtil.addUnreadCountChangeListener(mUnreadCountChangeListener, false);
    }

    @Subscribe
    public void onEditFragmentNumChanged(UpdateCartEvent event) {
        mTvNum.setText(String.valueOf(event.getNum()));
    }

    /**
     * The refetch waits for onResume, so it runs when the page is visible again, for example after
     * returning from LoginActivity.
     */
    @Subscribe
    public void onLoginStateChanged(UpdateLoginStateEvent loginStateEvent) {
        isNeed2Refresh = true; // 等页面显示的时候自动刷新
    }

    @Subscribe
    public void onReceiverUpdateCartNumEvent(UpdateCartsNumEvent updateCartNumEvent) {
        mBadgeView.setText(updateCartNumEvent.getNum());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag gives one refetch per login change, not one per resume.
        if (isNeed2Refresh) {
            showProgressDialog(R.string.loading_fetching_commodity_detail);
            mPresenter.fetchCommodityDetail(mCommodityId);
            isNeed2Refresh = false;
        }
    }

    /**
     * Stores the picked region, redraws the address line and asks the presenter to recheck stock
     * there. The answer arrives in onStockStateChanged.
     */
    @Override
    public void onSelect(Area provinceArea, Area cityArea, Area areaArea) {
        mProvinceArea = provinceArea;
        mCityArea = cityArea;
        mAreaArea = areaArea;
        updateAddressText();
        mPresenter.validIsInStockByAddress(mCommodityId, mProvinceArea.getId() + "",
                mCityArea.getId() + "", mAreaArea.getId() + "");
    }

    @OnClick(R.id.ll_select_address)
    void onSelectAddress(View view) {
        // The popup is shown at the bottom of the whole window, then init receives the current
        // region, which is null before the first successful fetch.
        mAreaPPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mAreaPPW.init(mProvinceArea, mCityArea, mAreaArea);
    }

    @Override
    public void onStockStateChanged(boolean isInStock) {
        mTvIsInStock.setText(isInStock ? getString(R.string.in_stock) : getString(R.string.out_of_stock));
    }

    @Override
    public void updateShoppingCartNum(String num) {
        mBadgeView.setText(num);
    }
}
