/*
 * Hosts the home screen's scrollable tabs, one pager page per HomeMenu fetched from the server.
 * The root view is inflated and set up once and then reused across onCreateView calls. The menu
 * list is cached to a file on success and read back on failure or on a null result. setPageView
 * pushes mMenuList into the pager adapter and depends on initViewPager having created that adapter
 * first.
 */
package com.drataren.xunhao.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.a.a.DebugLog;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.model.entity.home.HomeMenu;
import com.drataren.xunhao.model.home.HomeModel;
import com.drataren.xunhao.ui.baseview.BaseFragment;
import com.drataren.xunhao.ui.home.adapter.HomeViewPagerAdapter;
import com.drataren.xunhao.util.CacheFileUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.drataren.xunhao.util.net.ParsedCallback;

import java.util.List;

public class HomeFragment2nd extends BaseFragment {
    private FragmentManager mFm;
    List<HomeMenu> mMenuList;
    private View mRootView;//缓存 Fragment view
    private HomeViewPagerAdapter mViewPagerAdapter;
    @Bind(R.id.tab_home)
    TabLayout tabHome;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Does nothing when no menu list has been cached yet, so the pager keeps its current pages.
     */
    final void getCacheFile() {
        Object object = CacheFileUtil.getObject(getActivity(), getCacheFileName());
        if (object != null) {
            mMenuList = (List<HomeMenu>) object;
            setPageView();
        }
    }

    final String getCacheFileName() {
        return "home_type_list";
    }


    private void getHomeMenu() {
        HomeModel.getHomeTypeList(new ParsedCallback<List<HomeMenu>>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showErrorShort(code);
                getCacheFile();
            }
            @Override
            public void onSuccess(List<HomeMenu> list) {
                if (list != null) {
                    mMenuList = list;
                    CacheFileUtil.saveObject(getActivity(), getCacheFileName(), list);
                    setPageView();
                } else {
                    getCacheFile();
                }
            }
        });
    }

    public static HomeFragment2nd getInstance() {
        return new HomeFragment2nd();
    }

    private void initViewPager() {
        mViewPagerAdapter = new HomeViewPagerAdapter(mFm, getActivity());
        // Keeps up to 8 pages on each side of the current one alive, so switching between nearby
        // tabs doesn't rebuild their fragments.
        viewpager.setOffscreenPageLimit(8);
        viewpager.setAdapter(mViewPagerAdapter);
        tabHome.setupWithViewPager(viewpager);
        tabHome.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    /**
     * 设置HomeFragment 的pageView
     */
    final void setPageView() {
        mViewPagerAdapter.setData(mMenuList);
        mViewPagerAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding, pager setup and the menu request run only the first time; later
        // calls reuse the cached view.
        if (mRootView == null) {
            DebugLog.warn(" >>>> onCreateView");
            mRootView = inflater.inflate(R.layout.fragment_home_2nd, container, false);
            mFm = getFragmentManager();
            ButterKnife.bind(this, mRootView);
            initViewPager();
            getHomeMenu();
        }
        // A reused root view may still be attached to its previous container, and adding a view
        // that already has a parent throws, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Re-requests the menu list. A result replaces mMenuList and the cache and rebuilds the pages
     * through setPageView.
     */
    public void refreshData() {
        getHomeMenu();
    }

}
