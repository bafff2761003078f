/*
 * Lets the user pick a province, then a city, then a district in a popup, with one list shown in a
 * recycler view and one tab per level above it. Tapping an item names the current tab after it and
 * opens the next level's tab; a tap on the third level reports the tabs' areas to the callback and
 * closes the popup. Lists come from the presenter, which answers through the get...DataSuccess
 * methods, or from child lists cached on the tapped area. mLevel is set by whichever tab was
 * selected last and tells the tap handler which level is showing. init can preset areas, which are
 * then walked down one level at a time as data arrives.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.shoppingcart.Area;
import com.drataren.xunhao.presenter.shoppingcart.SelectAreaPPWPresenter;
import com.drataren.xunhao.ui.shoppingcart.adapter.AreaListAdapter;
import com.drataren.xunhao.ui.shoppingcart.interf.ISelectAreaPPW;
import com.drataren.xunhao.ui.widget.PPWindow;
import com.drataren.xunhao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaPPW extends PPWindow implements View.OnClickListener, ISelectAreaPPW {

    @Bind(R.id.img_close)
    ImageView imgClose;
    TabView mProvinceTab;
    TabView mCityTab;
    TabView mAreaTab;
    @Bind(R.id.ll_tab)
    LinearLayout llTab;
    @Bind(R.id.rv_area)
    RecyclerView rvArea;
    AreaListAdapter mAdapter;
    /**
     * Level now on screen: 0 provinces, 1 cities, 2 districts. Only TabView.onSelect changes it,
     * and the item tap handler branches on it.
     */
    int mLevel = 0;
@Bind(R.id.ppw_layout)
LinearLayout ppwLayout;
    /**
     * The list the adapter is showing. Tap positions index into it, so it must always be replaced
     * together with the adapter data.
     */
    List<Area> mCurrentList;
    Activity mActivity;
    private RelativeLayout mLoadingView;
    private SelectAreaPPWPresenter mPresenter;
    /**
     * Targets passed to init. Each is matched by id when its level loads and is then set to null.
     */
    private Area mProvinceArea;
    private Area mCityArea;
    private Area mAreaArea;
    /**
     * Province list from the first successful load, reused when the province tab is built again so
     * the provinces are not requested twice.
     */
    private List<Area> mData;
    /**
     * Last tapped or preset area. The next city or district response is cached on it as child
     * areas, so it must still be that level's parent when the response arrives.
     */
    Area mCurrentArea;
    private ISelectAreaPPWCallback mCallback;

    public SelectAreaPPW(Activity activity, ISelectAreaPPWCallback callback) {
        super(activity, LayoutInflater.from(activity).inflate(R.layout.ppw_region, null));
        this.mActivity = activity;
        mPresenter = new SelectAreaPPWPresenter(this);
        // Starts as a blank area so it is never null.
        mCurrentArea =new Area();
        this.mCallback = callback;
        rvArea = (RecyclerView) getContentView().findViewById(R.id.rv_area);
        mLoadingView = (RelativeLayout) getContentView().findViewById(R.id.rl_loading);
        llTab = (LinearLayout) getContentView().findViewById(R.id.ll_tab);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvArea.setLayoutManager(layoutManager);
        // Starts with no data. The empty view set below shows while a list is empty, for example
        // on a tab clicked before its data arrived.
        mAdapter = new AreaListAdapter(mActivity, null);
        rvArea.setAdapter(mAdapter);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_no_thing, (ViewGroup) rvArea.getParent(), false);
        mAdapter.setEmptyView(view);
        ImageView imgClose = (ImageView) getContentView().findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 列表条目点击事件
        setItemSelect();
    }

    /**
     * Opens the district level under the given city. The tab is created once and later reused with
     * its text reset to the please-select prompt. Districts come from the cache on mCurrentArea
     * or, when none are cached, from the presenter, with the loading view shown until a callback
     * hides it.
     */
    final void getAreaTab(final Area area) {
        if (mAreaTab == null) {
            mAreaTab = new TabView(mActivity, 2);
            llTab.addView(mAreaTab);
            // Tapping the tab shows the list it last received again and makes it the active level,
            // without a new request.
            mAreaTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAreaTab.onSelect();
                    mCurrentList = mAreaTab.getTabViewData();
                    mAdapter.setNewData(mCurrentList);
                }
            });
        } else {
            mAreaTab.setText("");
        }
        if (mCurrentArea.getChildAreas() != null) {
            getAreaDataSuccess(mCurrentArea.getChildAreas());
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
            mPresenter.getAreaData(area.getId());
        }
    }

    /**
     * Same as getAreaTab one level up: it reuses or creates the city tab and loads the cities of
     * the given province, from its cached child areas when present.
     */
    final void getCityTab(final Area area) {
        if (mCityTab == null) {
            mCityTab = new TabView(mActivity, 1);
            llTab.addView(mCityTab);
            mCityTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCityTab.onSelect();
                    mCurrentList = mCityTab.getTabViewData();
                    mAdapter.setNewData(mCurrentList);
                }
            });
        } else {
            mCityTab.setText("");
        }
        if (mCurrentArea.getChildAreas() != null) {
            getCityDataSuccess(mCurrentArea.getChildAreas());
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
            mPresenter.getCityData(area.getId());
        }
    }

    /**
     * Builds the province tab once. Provinces are shown from mData when it holds any, otherwise
     * they are requested from the presenter with argument 0.
     */
    private void getProvinceTab() {
        if (mProvinceTab == null) {
            mProvinceTab = new TabView(mActivity, 0);
            llTab.addView(mProvinceTab);
            mProvinceTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProvinceTab.onSelect();
                    mCurrentList = mProvinceTab.getTabViewData();
                    mAdapter.setNewData(mCurrentList);
                }
            });
        } else {
            mProvinceTab.setText("");
        }
        if (mData != null && mData.size() > 0) {
            getProvinceDataSuccess(mData);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
            mPresenter.getProvinceData(0);

        }
    }

    /**
     * Clears the select flag on every area so marks left from an earlier visit to a cached list
     * don't show. A null or empty list is left as is.
     */
    private void removeSelect(List<Area> list) {
        if(list == null ||list.size() <1){

        }else {
            for (Area area : list) {
                area.setSelect(false);
            }
        }
    }

    /**
     * Wires list taps. The tapped area becomes mCurrentArea and its tab's label, and mLevel
     * decides what happens next.
     */
    private void setItemSelect() {
        mAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mCurrentArea = mCurrentList.get(position);
                mCurrentArea.setSelect(mCurrentList);
                switch (mLevel) {
                    case 0:
                        // A new province invalidates the district level, so its tab is removed and
                        // dropped. The city tab is kept and reset by getCityTab.
                        if (mAreaTab != null) {
                            llTab.removeView(mAreaTab);
                            mAreaTab = null;
                        }
                        mProvinceTab.setArea(mCurrentArea);
                        getCityTab(mCurrentArea);
                        break;
                    case 1:
                        // At level 1 nothing is removed, because getAreaTab resets the text of an
                        // existing district tab.
                        mCityTab.setArea(mCurrentArea);
                        getAreaTab(mCurrentArea);
                        break;
                    case 2:
                        mAreaTab.setArea(mCurrentArea);
                        mAdapter.setNewData(mCurrentList);
                        // 选择完成
                        selectComplete();
                        break;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void selectComplete() {

        // Removes the tab one level below mLevel. From level 0 this is the city tab and from level
        // 1 the district tab. From level 2 the switch value is 3, no case matches, and all three
        // tabs stay. Case 0 would need mLevel to be -1.
        switch (mLevel + 1) {
            case 0:
                llTab.removeView(mProvinceTab);
                mProvinceTab = null;
                break;
            case 1:
                llTab.removeView(mCityTab);
                mCityTab = null;
                break;
            case 2:
                llTab.removeView(mAreaTab);
                mAreaTab = null;
                break;
        }
        // Each area is null when its tab doesn't exist, so the callback can receive fewer than
        // three levels.
        Area provinceArea = null;
        if (mProvinceTab != null) {
            provinceArea = mProvinceTab.getArea();
        }
        Area cityArea = null;
        if (mCityTab != null) {
            cityArea = mCityTab.getArea();
        }
        Area areaArea = null;
        if (mAreaTab != null) {
            areaArea = mAreaTab.getArea();
        }
        mCallback.onSelect(provinceArea, cityArea, areaArea);
        dismiss();
    }

    /**
     * The given areas are preselected as each level loads, then cleared, so they apply only once.
     * The province tab is built on the first call, and the provinces asked again while none have loaded.
     */
    public void init(Area provinceArea, Area cityArea, Area areaArea) {
        // Hides any spinner still visible from an earlier request; a new load shows it again.
        mLoadingView.setVisibility(View.GONE);

        this.mProvinceArea = provinceArea;
        this.mCityArea = cityArea;
        this.mAreaArea = areaArea;

        // When the tab exists and the provinces are loaded, only the targets are stored and no
        // level is reloaded here.
        if (mProvinceTab == null || mData == null) {
            getProvinceTab();
        }
    }

    @Override
    public void getProvinceDataSuccess(List<Area> data) {
        mLoadingView.setVisibility(View.GONE);
        this.mData = data;
        mCurrentList = mData;
        removeSelect(mCurrentList);
        mProvinceTab.setData(data);
        mProvinceTab.onSelect();
        mAdapter.setNewData(mCurrentList);
        // Example: init(p, c, d) with all three present in the data selects p here, c in
        // getCityDataSuccess and d in getAreaDataSuccess. If no id matches, the target is still
        // cleared and the walk stops at this level.
        if (mProvinceArea != null) {
            for (Area p : mCurrentList) {
                if (p.getId() == mProvinceArea.getId()) {
                    mCurrentArea = p;
                    mCurrentArea.setSelect(true);
                    mProvinceTab.setArea(mCurrentArea);
                    getCityTab(mCurrentArea);
                    break;
                }
            }
            mProvinceArea = null;
        }
    }

    @Override
    public void getCityDataSuccess(List<Area> data) {
        mLoadingView.setVisibility(View.GONE);
        mCurrentArea.setChildAreas(data);
        mCurrentList = data;
        removeSelect(mCurrentList);
        mCityTab.setData(data);
        mAdapter.setNewData(mCurrentList);
        mCityTab.onSelect();
        if (mCityArea != null) {
            for (Area c : mCurrentList) {
                if (c.getId() == mCityArea.getId()) {
                    mCurrentArea = c;
                    mCurrentArea.setSelect(true);
                    mCityTab.setArea(mCurrentArea);
                    getAreaTab(mCurrentArea);
                    break;
                }
            }
            mCityArea = null;
        }
    }

    @Override
    public void getAreaDataSuccess(List<Area> data) {
        mLoadingView.setVisibility(View.GONE);
        mCurrentArea.setChildAreas(data);
        mCurrentList = data;
        removeSelect(mCurrentList);
        mAreaTab.setData(data);
        mAreaTab.onSelect();
        mAdapter.setNewData(mCurrentList);
        if (mAreaArea != null) {
            for (Area c : mCurrentList) {
                if (c.getId() == mAreaArea.getId()) {
                    mCurrentArea = c;
                    mCurrentArea.setSelect(true);
                    mAreaTab.setArea(mCurrentArea);
                    break;
                }
            }
            mAreaArea = null;
        }
    }

    @Override
    public void getDataFail(int code, String msg) {
        // Hides the spinner and shows an error toast chosen by the code. The tabs and list keep
        // their current state.
        mLoadingView.setVisibility(View.GONE);
        ToastUtil.showErrorShort(code);
    }

    /**
     * Receives the areas of the tabs still present when selection finishes; any of the three can
     * be null.
     */
    public interface ISelectAreaPPWCallback {
        /**
         * 选择完成后的回调函数
         * @param provinceArea
         * @param cityArea
         * @param areaArea
         */
        void onSelect(Area provinceArea, Area cityArea, Area areaArea);
    }

    /**
     * One tab per level, holding that level's list and its chosen area. It reads and writes the
     * outer popup's tab fields and mLevel.
     */
    public class TabView extends RelativeLayout {

        private View mView;
        TextView tvArea;
        private int level;
        private Area mArea;
        private List<Area> mList;

        public TabView(Context context, int level) {
            super(context);
            this.level = level;
            // Inflated with this tab as root, so the layout is attached as its child.
            this.mView = LayoutInflater.from(context).inflate(R.layout.tab_select_area, this);

            initView();
        }

        private void initView() {
            tvArea = (TextView) mView.findViewById(R.id.tv_area);
            tvArea.setBackgroundResource(0);
        }

        /**
         * Empty or null text shows the please-select prompt, which is how a reused tab is reset.
         */
        final void setText(String text) {
            if (TextUtils.isEmpty(text)) {
                tvArea.setText(mActivity.getString(R.string.please_select));
            } else {
                tvArea.setText(text);
            }
        }

        private void unSelect() {
            tvArea.setBackgroundResource(0);
            tvArea.setTextColor(mActivity.getResources().getColor(R.color.textColorGray6));
        }

        public Area getArea() {
            return mArea;
        }

        /**
         * Never returns null. A tab with no data yet gets an empty list of its own, which a later
         * setData replaces.
         */
        public List<Area> getTabViewData() {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            return mList;
        }

        /**
         * Clears the highlight on all three tabs first so only one stays marked, then makes this
         * tab's level current.
         */
        public void onSelect() {
            if(mProvinceTab!= null) {
                mProvinceTab.unSelect();
            }
            if(mCityTab != null) {
                mCityTab.unSelect();
            }
            if(mAreaTab != null) {
                mAreaTab.unSelect();
            }
            mLevel = level;
            tvArea.setBackgroundResource(R.drawable.shape_textview_select_area_tab);
            tvArea.setTextColor(mActivity.getResources().getColor(R.color.themeColorPink));
        }

        /**
         * A null area is stored but leaves the label unchanged.
         */
        public void setArea(Area area) {
            this.mArea = area;
            if (mArea != null) {
                setText(mArea.getName());
            }
        }

        /**
         * Keeps the reference rather than a copy, so it is the same list the adapter showed.
         */
        public void setData(List list) {
            this.mList = list;
        }
    }
}
