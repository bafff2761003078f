/*
 * Shows a side panel where the user narrows a product search by price range, type and brand, then
 * posts the chosen filters on the event bus. The constructor keeps the starting filters as both
 * current and original values. It then builds a type list whose header holds the price inputs and
 * a three-column brand grid. Each showAtLocation dims the activity and, until one fetch has
 * succeeded, loads the available types and brands, which ConditionCallback puts into the adapters.
 * Item clicks change the current ids, reset restores the originals, and sure posts a
 * ReFilterCommodityEvent and closes the window.
 */
package com.drataren.xunhao.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.ReFilterCommodityEvent;
import com.drataren.xunhao.model.entity.search.Condition;
import com.drataren.xunhao.model.search.SearchResultModel;
import com.drataren.xunhao.ui.search.adapter.FilterBrandAdapter;
import com.drataren.xunhao.ui.search.adapter.FilterTypeAdapter;
import com.drataren.xunhao.util.BusProvider;
import com.drataren.xunhao.util.ScreenUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

public class FilterWindow extends PopupWindow {

    private Activity mActivity;

    private RecyclerView mRvFilterType;
    private TextView mTvSure;
    private TextView mTvReset;
    private ProgressDialog mProgressDlg;
    private SearchResultModel mModel;

    EditText mEtPriceStart;
    EditText mEtPriceEnd;
    FilterTypeAdapter mTypeAdapter;
    private RecyclerView mRvFilterBrand;
    FilterBrandAdapter mBrandAdapter;

    /**
     * The last prices read by SureClickListener; 0 stands for an empty field.
     */
    double priceStart = 0.0f;
    double priceEnd = 0.0f;
    /**
     * Set only by ConditionCallback. While it is false, every showAtLocation starts a new fetch.
     */
    boolean isFetchDataSuccess = false;

    /**
     * The current filters, changed by item clicks and sent with the event; the original* copies
     * are what ResetClickListener restores.
     */
    String sign;
    String keyword;
    String brandID;
    String typeID;
    String originalSign;
    String originalKeyword;
    String originalBrandID;
    String originalTypeID;

    public FilterWindow(Activity activity, String sign, String keyword, String brandID, String typeID) {
        super(activity);
        setFieldValue(activity, sign, keyword, brandID, typeID);
        // Lets the popup take keyboard focus for the price inputs, and pans the content instead of
        // resizing it when the keyboard opens.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  // pure transparent
        // setFieldValue has to run first, because this inflation uses mActivity and initView reads
        // sign, typeID and brandID.
        setContentView(LayoutInflater.from(mActivity).inflate(R.layout.content_filter_window, null));
        setAnimationStyle(R.style.AnimFromRight);
        setOutsideTouchable(true);
        setFocusable(true);
        // 85% of the screen width in integer math, e.g. 1080 px gives 1080 * 85 / 100 = 918 px.
        // The height fills the parent.
        setWidth(ScreenUtil.getScreenWidth(activity) * 85 / 100);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mModel = new SearchResultModel();
        initView();
    }

    /**
     * set field value and keep original value to use to reset filter condition when user click reset view
     */
    private void setFieldValue(Activity activity, String sign, String keyword, String brandID, String typeID) {
        mActivity = activity;
        this.sign = sign;
        this.keyword = keyword;
        this.brandID = brandID;
        this.typeID = typeID;
        originalSign = sign;
        originalKeyword = keyword;
        originalBrandID = brandID;
        originalTypeID = typeID;
    }

    /**
     * initialize all view within content view
     */
    private void initView() {
        initRvType();
        initRvBrand();
        mTvSure = (TextView) getContentView().findViewById(R.id.tv_sure);
        mTvReset = (TextView) getContentView().findViewById(R.id.tv_reset);
        mTvSure.setOnClickListener(new SureClickListener());

        mTvReset.setOnClickListener(new ResetClickListener());

    }

    /**
     * initialize the recycler view to show filtered type
     */
    private void initRvType() {
        mRvFilterType = (RecyclerView) getContentView().findViewById(R.id.rv_filter_type);
        mRvFilterType.setLayoutManager(new LinearLayoutManager(mActivity));
        // A null or empty typeID selects nothing (-1). Any other value must be a decimal integer,
        // or parseInt throws.
        mTypeAdapter = new FilterTypeAdapter(TextUtils.isEmpty(typeID)? -1 : Integer.parseInt(typeID));
        mRvFilterType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnRecyclerViewItemClickListener(new TypeClickListener());
    }

    /**
     * initialize the recycler view to show filtered brands
     */
    private void initRvBrand() {
        // The header is inflated against the type list and later attached as that adapter's
        // header, so the price inputs, the brand grid and the type items scroll as one list.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.content_filter_header, mRvFilterType, false);
        mEtPriceStart = (EditText) header.findViewById(R.id.et_price_start);
        mEtPriceEnd = (EditText) header.findViewById(R.id.et_price_end);
        // sign must be non-null. A brand search hides the brand section and a category search
        // hides the type tip; ConditionCallback likewise skips type data for category searches.
        header.findViewById(R.id.ll_brand_container).setVisibility(sign.equals(SearchResultModel.SIGN_BRAND) ? View.GONE : View.VISIBLE);
        header.findViewById(R.id.ll_type_tip_container).setVisibility(sign.equals(SearchResultModel.SIGN_CATEGORY) ? View.GONE : View.VISIBLE);
        mRvFilterBrand = (RecyclerView) header.findViewById(R.id.rv_filter_brand);
        mRvFilterBrand.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mBrandAdapter = new FilterBrandAdapter(TextUtils.isEmpty(brandID) ? -1 : Integer.parseInt(brandID));
        mRvFilterBrand.setAdapter(mBrandAdapter);
        mTypeAdapter.addHeaderView(header);
        mBrandAdapter.setOnRecyclerViewItemClickListener(new BrandClickListener());
    }

    /**
     * fetch filtered condition data
     */
    private void fetchData() {
        // Sends the current filters, which may already differ from the originals. Results arrive
        // in ConditionCallback.
        mModel.getFilterCondition(sign, keyword, brandID, typeID, new ConditionCallback());

    }

    @Override
    public void dismiss() {
        // Brings the activity back to full opacity, undoing showAtLocation, before the popup
        // closes; the sure button closes it through this path too.
        setPopWindowBg(1.0f);
        super.dismiss();
    }

    /**
     * show process dialog
     *
     * @param stringId string resource id
     */
    protected void showProgressDialog(int stringId) {
        // While a progress dialog is held, a second call does nothing. dismissProgressDialog
        // clears the reference so that a later call can show a new one.
        if (mProgressDlg == null) {
            mProgressDlg = ProgressDialog.show(mActivity, null, mActivity.getString(stringId), false);
        }
    }

    protected void dismissProgressDialog() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    protected void setPopWindowBg(float alpha) {
        // Changes the alpha of the whole activity window: 0.4 while the popup is shown and 1.0
        // after it closes. FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Once a fetch has succeeded, the loaded lists are reused. Before any fetch, or after a
        // failure, each showing fetches again.
        if (!isFetchDataSuccess) {
            fetchData();
        }
        setPopWindowBg(0.4f);
        super.showAtLocation(parent, gravity, x, y);
    }

    class ConditionCallback extends ParsedCallback<Condition> {
        @Override
        public void onFailure(int errorCode, String message) {
            // Shows the returned message and leaves the flag false, so the next showing tries
            // again.
            ToastUtil.showShort(message);
            dismissProgressDialog();
            isFetchDataSuccess = false;
        }

        @Override
        public void onSuccess(Condition condition) {
            isFetchDataSuccess = true;
            dismissProgressDialog();
            // Category searches keep the type list as it was, which matches the header hiding its
            // type tip.
            if (!sign.equals(SearchResultModel.SIGN_CATEGORY))
                mTypeAdapter.setNewData(condition.getTypes());
            mBrandAdapter.setNewData(condition.getBrands());
        }
    }

    class SureClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                double price;
                // Blank fields count as 0.0, e.g. start "100" and an empty end give priceStart 100
                // and priceEnd 0. If a field is not a number, parseDouble throws, the exception is
                // swallowed, and any price not yet assigned keeps its earlier value.
                if (TextUtils.isEmpty(mEtPriceStart.getText().toString().trim())) {
                    price = 0.0D;
                } else {
                    price = Double.parseDouble(mEtPriceStart.getText().toString().trim());
                }
                priceStart = price;
                if (TextUtils.isEmpty(mEtPriceEnd.getText().toString().trim())) {
                    price = 0.0D;
                } else {
                    price = Double.parseDouble(mEtPriceEnd.getText().toString().trim());
                }
                priceEnd = price;
                return;
            } catch (Exception exception) {
                return;
            } finally {
                // The finally block runs on both paths, so the window always closes and the event
                // is always posted with whatever prices are stored.
                dismiss();
                BusProvider.getBus().post(new ReFilterCommodityEvent(priceStart, priceEnd, keyword, brandID, typeID));
            }
        }
    }

    class ResetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Restores the filters the window was opened with and highlights their type and brand, or none
            // (-1). Nothing is fetched and the window stays open.
            mEtPriceStart.setText("");
            mEtPriceEnd.setText("");
            sign = originalSign;
            keyword = originalKeyword;
            brandID = originalBrandID;
            typeID = originalTypeID;
            mTypeAdapter.setSelectedTypeId(TextUtils.isEmpty(typeID) ? -1 : Integer.parseInt(typeID));
            mBrandAdapter.setSelectedBrandId(TextUtils.isEmpty(brandID) ? -1 : Integer.parseInt(brandID));
        }
    }

    class TypeClickListener implements OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // The position goes straight to getItem to read the id. The id is kept as a string for
            // the next request and for the event.
            mTypeAdapter.setSelectedTypeId(mTypeAdapter.getItem(position).getId());
            typeID = String.valueOf(mTypeAdapter.getItem(position).getId());
        }
    }

    class BrandClickListener implements OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Works like the type click: marks the brand as selected in the grid and stores its id
            // as the current brandID.
            mBrandAdapter.setSelectedBrandId(mBrandAdapter.getItem(position).getId());
            brandID = String.valueOf(mBrandAdapter.getItem(position).getId());
        }
    }
}
