package com.drataren.xunhao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drataren.xunhao.ShopTest;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.commodity.CommodityDetailActivity;
import com.drataren.xunhao.ui.home.ChildFragment2nd;
import com.drataren.xunhao.ui.home.HomeFragment2nd;
import com.drataren.xunhao.ui.home.WebActivity;
import com.drataren.xunhao.ui.search.SearchResultActivity;
import com.drataren.xunhao.ui.widget.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Home menus, goods grids, banners and their cache, and the web page. */
public class HomeJobsTest extends ShopTest {

    /** Menus, a grid per menu with refresh and load more, banner taps, and the cache when offline. */
    @Test
    public void homeMenusGoodsBannersAndCache() throws Exception {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tab_home);
        assertEquals(5, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("食品", tabs.getTabAt(1).getText().toString());

        // the home menu: ten goods, then load more when the end is reached
        RecyclerView grid = page(main, 0).getView().findViewById(R.id.rv_home);
        waitUntil(() -> goods(grid) == 10);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitUntil(() -> goods(grid) == 20);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitUntil(() -> goods(grid) > 20);
        int all = goods(grid), requests = urlCount("getDataListByTypeID");
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        advance(500);
        assertEquals(requests, urlCount("getDataListByTypeID"));     // no more after the last page
        assertEquals(all, goods(grid));
        // pull-to-refresh starts at page 1 again
        ((ChildFragment2nd) page(main, 0)).onRefresh();
        waitUntil(() -> goods(grid) == 10);

        // another menu has its own goods
        tabs.getTabAt(1).select();
        RecyclerView food = page(main, 1).getView().findViewById(R.id.rv_home);
        waitUntil(() -> goods(food) > 0);
        String foodText = shownText(food);
        assertTrue(foodText, foodText.contains("果园 每日坚果") && !foodText.contains("洁雅"));
        assertTrue(page(main, 1).getView().findViewById(R.id.banner_view_home) == null);

        // banners on the home menu: commodity, search results, web page
        tabs.getTabAt(0).select();
        grid.scrollToPosition(0);
        waitUntil(() -> grid.findViewById(R.id.banner_view_home) != null);
        BannerView banner = grid.findViewById(R.id.banner_view_home);
        ViewPager pager = find(banner, ViewPager.class, p -> true);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        Intent commodity = tapBanner(main, pager, 0);
        assertEquals(CommodityDetailActivity.class.getName(), commodity.getComponent().getClassName());
        assertEquals("1", commodity.getStringExtra("extra_commodity_id"));
        Intent search = tapBanner(main, pager, 1);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("茶", search.getStringExtra("extra_filter_keyword"));
        Intent brand = tapBanner(main, pager, 2);
        assertEquals("2", brand.getStringExtra("extra_filter_sign"));
        assertEquals("7", brand.getStringExtra("extra_filter_brandid"));
        Intent web = tapBanner(main, pager, 4);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/page/promo.html", web.getStringExtra("extra_web_url"));

        // offline: a failed refresh stops its spinner
        server.stop();
        SwipeRefreshLayout spinner = page(main, 0).getView().findViewById(R.id.swipe_refresh_layout);
        spinner.setRefreshing(true);
        ((ChildFragment2nd) page(main, 0)).onRefresh();
        waitUntil(() -> !spinner.isRefreshing());

        // offline: the cached menus and goods are shown
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ((TabLayout) offline.findViewById(R.id.tab_home)).getTabCount() == 5);
        waitUntil(() -> shownText(offline.findViewById(R.id.frame)).contains("已售"));
    }

    /** A page's answer that comes after the main screen was closed is dropped quietly. */
    @Test
    public void homePageAnswerAfterScreenClosed() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> shownText(screen.get().findViewById(R.id.frame)).contains("已售"));
        RecyclerView grid = page(screen.get(), 0).getView().findViewById(R.id.rv_home);
        waitUntil(() -> goods(grid) == 10);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitUntil(() -> goods(grid) == 20);
        ((ChildFragment2nd) page(screen.get(), 0)).onRefresh();
        screen.pause().stop().destroy();
        waitUntil(() -> goods(grid) == 10);
        assertNull("no error shown", toast());
    }

    /** The page is loaded, a link stays in the WebView, back walks the history, then closes. */
    @Test
    public void webPageBackWalksHistory() throws Exception {
        String promo = server.url() + "/page/promo.html";
        String service = server.url() + "/page/service.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("extra_web_url", promo);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(promo, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(promo);       // the engine records each visited page
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, service));
        assertEquals(service, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(service);
        webBack(activity);
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(promo, webView.getUrl());
        assertFalse(activity.isFinishing());
        webBack(activity);
        assertTrue(activity.isFinishing());
    }

    // ---- helpers ----

    /** Back as the window hands it on when the focused view does not take it (Robolectric's WebView stand-in swallows keys). */
    private static void webBack(WebActivity activity) {
        KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(activity, state, activity);
    }

    /** The home pager's fragment for a menu position, wherever the home screen hosts it. */
    private static Fragment page(MainActivity main, int position) {
        HomeFragment2nd home = (HomeFragment2nd) main.getSupportFragmentManager().findFragmentById(R.id.frame);
        String tag = "android:switcher:" + R.id.viewpager + ":" + position;
        for (FragmentManager fm : new FragmentManager[]{home.getChildFragmentManager(), main.getSupportFragmentManager()}) {
            if (fm.findFragmentByTag(tag) != null) {
                return fm.findFragmentByTag(tag);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** Goods rows in a grid's adapter (the grid lays out only what fits on the screen). */
    private static int goods(RecyclerView grid) {
        return ((BaseQuickAdapter<?>) grid.getAdapter()).getData().size();
    }

    /** Shows banner page n and taps it; returns the screen it opens. */
    private static Intent tapBanner(MainActivity main, ViewPager pager, int n) {
        pager.setCurrentItem(n, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                child.performClick();
                return nextStarted(main);
            }
        }
        throw new AssertionError("banner page " + n + " not shown");
    }
}
