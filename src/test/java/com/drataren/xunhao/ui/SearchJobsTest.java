/*
 * Robolectric tests that drive the category tab, the search screen and the search result screen
 * through their views, then check the rows those lists show and the intents the screens start.
 * Every list check goes through rows, which lays a RecyclerView out and reads one text view per
 * visible row in child order. tapRow uses the same lookup to click a row by its text. results
 * builds the keyword intent that the search button sends, so the result-screen tests start from
 * the same extras. The expected names, prices and counts are fixed data, and the sort and filter
 * assertions depend on them exactly.
 */
package com.drataren.xunhao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drataren.xunhao.ShopTest;
import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.search.SearchActivity;
import com.drataren.xunhao.ui.search.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Categories, search, search results and their filter. */
public class SearchJobsTest extends ShopTest {

    /** Lays the list out tall enough for every row, then gives the text of the view with this id in each row. */
    private static List<String> rows(RecyclerView rv, int id) {
        // RecyclerView only creates children for rows that fit in its laid-out height, so without
        // this step getChildCount would miss rows further down.
        laidOut(rv);
        List<String> out = new ArrayList<>();
        // Children come in layout order, so for a linear list the returned texts are in on-screen
        // order from top to bottom.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i).findViewById(id);
            // Rows whose view is missing, not a TextView or not shown are skipped, so assertions
            // compare only what a user could see.
            if (t instanceof TextView && t.isShown()) {
                out.add(((TextView) t).getText().toString());
            }
        }
        return out;
    }

    /** Taps the row of the list that shows this text in the view with this id. */
    private static void tapRow(RecyclerView rv, int id, String text) {
        // The result is discarded; the call is made for its layout step, so rows below the first
        // screenful exist as children before the scan.
        rows(rv, id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i).findViewById(id);
            // Unlike rows, this does not check isShown, and the first matching row wins, so a
            // duplicate text taps the upper one.
            if (t instanceof TextView && text.equals(((TextView) t).getText().toString())) {
                // The click goes to the row's root view rather than the text view, so a listener
                // set on the row itself is what fires.
                rv.getChildAt(i).performClick();
                return;
            }
        }
        // The message lists the visible row texts, so a failure shows what the list held instead
        // of the wanted text.
        throw new AssertionError("no row " + text + " in " + rows(rv, id));
    }

    private static Intent results(String keyword) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("extra_filter_keyword", keyword);
        // Sign "1" is what the search button sends with a keyword, as the search test asserts; a
        // category tap sends "3" with a type id instead.
        intent.putExtra("extra_filter_sign", "1");
        return intent;
    }

    /**
     * Only wraps the varargs in a list, so price expectations read as a plain sequence of strings.
     */
    private static List<String> prices(String... p) {
        return Arrays.asList(p);
    }

    @Test
    public void categoryTabShowsDirectoryAndContentsAndOpensResults() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_category_main);
        // The null check guards the cast while the category page is not yet attached; the wait
        // ends only once all four directory rows are shown.
        waitUntil(() -> main.findViewById(R.id.rv_category_directory) != null
                && rows((RecyclerView) main.findViewById(R.id.rv_category_directory), R.id.tv_directory_name).size() == 4);
        RecyclerView dir = main.findViewById(R.id.rv_category_directory);
        RecyclerView content = main.findViewById(R.id.rv_category_content);
        assertEquals(Arrays.asList("食品饮料", "个护清洁", "家居日用", "数码配件"), rows(dir, R.id.tv_directory_name));
        // Before any tap, the content list holds the entries of the first directory.
        assertEquals(Arrays.asList("茶叶", "零食", "饮料"), rows(content, R.id.tv_category_content_name));

        tapRow(dir, R.id.tv_directory_name, "个护清洁");
        // The tap reloads the content list, so the wait is for an entry of the new directory
        // rather than for any rows.
        waitUntil(() -> rows(content, R.id.tv_category_content_name).contains("洗发护发"));
        assertEquals(Arrays.asList("洗发护发", "口腔护理", "清洁用品"), rows(content, R.id.tv_category_content_name));

        tapRow(content, R.id.tv_category_content_name, "口腔护理");
        Intent intent = nextStarted(main);
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        // A category entry opens results by type id with sign "3" and no keyword.
        assertEquals("3", intent.getStringExtra("extra_filter_sign"));
        assertEquals("202", intent.getStringExtra("extra_filter_typeid"));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView rv = result.findViewById(R.id.rv_commodities);
        // The result screen loads its goods after setup, so the names are read only once the list
        // is non-empty.
        waitUntil(() -> !rows(rv, R.id.tv_commodity_name).isEmpty());
        assertEquals(Arrays.asList("洁雅 美白牙膏 120g×3支", "洁雅 软毛牙刷 4支装"), rows(rv, R.id.tv_commodity_name));
    }

    @Test
    public void searchShowsHotTagsSuggestionsAndHistoryAndClearsIt() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View hot = search.findViewById(R.id.rv_hot_tag);
        // The hot tags arrive after the screen opens; the expected string ends with a newline
        // after each of the six tags, in server order.
        waitUntil(() -> hot.isShown() && shownText(hot).contains("坚果"));
        assertEquals("茶\n坚果\n洗发水\n充电器\n耳机\n收纳\n", shownText(hot));
        // With no search yet made, the history block stays hidden.
        assertFalse(search.findViewById(R.id.layout_history).isShown());

        EditText box = search.findViewById(R.id.et_search_view);
        box.setText("耳机");
        RecyclerView similar = search.findViewById(R.id.rv_similar_tag);
        // Typing alone fills the suggestion list; its first row echoes the typed word, followed by
        // matching goods.
        waitUntil(() -> rows(similar, R.id.tv_search_history).contains("声迈 蓝牙耳机 Pro"));
        assertEquals(Arrays.asList("耳机", "声迈 蓝牙耳机 Pro", "声迈 头戴式降噪耳机", "声迈 有线耳机 3.5mm"),
                rows(similar, R.id.tv_search_history));

        click(search, R.id.btn_search);
        Intent intent = nextStarted(search);
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("耳机", intent.getStringExtra("extra_filter_keyword"));
        assertEquals("1", intent.getStringExtra("extra_filter_sign"));
        // Starting a search hides the suggestion list again.
        assertFalse(similar.isShown());

        // A hot tag searches too; the newest search comes first, and a tag that is part of an older one
        // leaves that one whole.
        View tag = ((android.view.ViewGroup) hot).getChildAt(5);
        // Child 5 is the sixth tag, "收纳" in the order asserted above.
        click(tag);
        assertEquals("收纳", nextStarted(search).getStringExtra("extra_filter_keyword"));
        box.setText("机");
        click(search, R.id.btn_search);
        assertEquals("机", nextStarted(search).getStringExtra("extra_filter_keyword"));
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        // The history block appears once at least one search has been stored.
        assertTrue(search.findViewById(R.id.layout_history).isShown());
        assertEquals(Arrays.asList("机", "收纳", "耳机"), rows(history, R.id.tv_search_history));

        // The history stays after the screen is opened again, until the user confirms clearing it.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // On the rebuilt activity, the same three entries show that the history outlives the
        // activity instance.
        history = search.findViewById(R.id.rv_search_history);
        assertEquals(Arrays.asList("机", "收纳", "耳机"), rows(history, R.id.tv_search_history));
        // Cancel keeps the history; sure clears it.
        click(history.findViewById(R.id.tv_clear_search_history));
        // The confirm dialog is found by its tag "CommonTipDialog"; tapping cancel must leave
        // every entry in place.
        click(dialogView(search, "CommonTipDialog", R.id.tv_cancel));
        assertEquals(Arrays.asList("机", "收纳", "耳机"), rows(history, R.id.tv_search_history));
        click(history.findViewById(R.id.tv_clear_search_history));
        sure(search);
        assertFalse(search.findViewById(R.id.layout_history).isShown());
        // A fresh activity still hides the block, so clearing removed the stored history and did
        // not just hide the view.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertFalse(search.findViewById(R.id.layout_history).isShown());
    }

    @Test
    public void resultsSortSwitchToGridLoadMoreAndRefresh() throws Exception {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results("m")).setup().get();
        RecyclerView rv = result.findViewById(R.id.rv_commodities);
        // The keyword from the intent is shown in the result screen's search box.
        assertEquals("m", ((TextView) result.findViewById(R.id.tv_search_view)).getText().toString());
        // 11 goods match "m": page 1 holds 10 (best-selling first); reaching its end loads page 2, added once.
        waitUntil(() -> rows(rv, R.id.tv_price).size() >= 10);
        assertEquals(prices("36.00", "19.90", "39.00", "59.00", "49.00", "42.00", "129.00", "49.00", "19.80", "199.00"),
                rows(rv, R.id.tv_price).subList(0, 10));
        // Page 2 holds the single remaining item, the eleventh row.
        waitForPage2(rv);
        assertEquals("269.00", rows(rv, R.id.tv_price).get(10));

        // Price: the first tap sorts down, the next one up.
        ImageView arrow = result.findViewById(R.id.img_price);
        // Requiring the first price and exactly 10 rows makes sure the list was replaced by page 1
        // of the new order and not simply appended to.
        click(result, R.id.ll_price);
        waitUntil(() -> rows(rv, R.id.tv_price).get(0).equals("269.00") && rows(rv, R.id.tv_price).size() == 10);
        waitForPage2(rv);
        // The two 49.00 items tie; both orders agree that they sit next to each other.
        assertEquals(prices("269.00", "199.00", "129.00", "59.00", "49.00", "49.00", "42.00", "39.00", "36.00", "19.90", "19.80"),
                rows(rv, R.id.tv_price));
        click(result, R.id.ll_price);
        // A second tap reverses the order, so the cheapest item, 19.80, comes first and 269.00
        // last.
        waitUntil(() -> rows(rv, R.id.tv_price).get(0).equals("19.80") && rows(rv, R.id.tv_price).size() == 10);
        waitForPage2(rv);
        assertEquals(prices("19.80", "19.90", "36.00", "39.00", "42.00", "49.00", "49.00", "59.00", "129.00", "199.00", "269.00"),
                rows(rv, R.id.tv_price));

        // Grid shows the same goods in two columns.
        click(result, R.id.cb_show_type);
        // Switching the layout reloads nothing; the same 11 rows are still there, now bound in a
        // GridLayoutManager.
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(11, rows(rv, R.id.tv_price).size());

        // Newest lists the newest first, whatever the price direction; the arrow goes neutral.
        click(result, R.id.ll_new);
        // Both conditions are needed: the new first name proves the reorder, and 10 rows proves
        // page 1 replaced the old list.
        waitUntil(() -> rows(rv, R.id.tv_commodity_name).get(0).startsWith("声迈 有线耳机") && rows(rv, R.id.tv_price).size() == 10);
        // Robolectric records which resource a drawable was built from, so the arrow's state is
        // checked by resource id.
        assertEquals(R.mipmap.ic_search_filter_sort_nomal, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        waitForPage2(rv);

        // Refresh (the pull-down's listener) loads page 1 again in place of the list.
        ((SwipeRefreshLayout.OnRefreshListener) result).onRefresh();
        // After a refresh the list drops back to one page of 10 before page 2 is appended again.
        waitUntil(() -> rows(rv, R.id.tv_price).size() == 10);
        waitForPage2(rv);
        // The refreshed page 2 holds the same single eleventh item as before.
        assertEquals("清泉 天然矿泉水 550ml×24瓶", rows(rv, R.id.tv_commodity_name).get(10));
    }

    /** Checking the filter button of the sort group turns the price button's arrow back to neutral. */
    @Test
    public void priceButtonShowsNeutralIconOnceUnchecked() throws Exception {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results("m")).setup().get();
        View price = result.findViewById(R.id.rb_search_filter_by_price);
        // One click on the price button shows the ascending icon.
        click(price);
        assertEquals(R.mipmap.search_filter_sort_asc, shadowOf(price.getBackground()).getCreatedFromResId());
        // Checking the condition button in the same group unchecks price, and its background
        // returns to the neutral icon.
        click(result, R.id.rb_search_filter_by_condition);
        assertEquals(R.mipmap.ic_search_filter_sort_nomal, shadowOf(price.getBackground()).getCreatedFromResId());
    }

    /** Waits until page 2 has come after page 1 and checks that its one item was added once. */
    private static void waitForPage2(RecyclerView rv) throws Exception {
        // The wait ends as soon as page 2 has been appended at least once.
        waitUntil(() -> rows(rv, R.id.tv_price).size() > 10);
        // The extra 50 ms gives a second append of the same page time to happen, so the count of
        // 11 below would catch a duplicate page.
        advance(50);
        assertEquals(11, rows(rv, R.id.tv_price).size());
    }

    @Test
    public void filterByPriceTypeAndBrandShowsOnlyMatchingGoods() throws Exception {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results("m")).setup().get();
        RecyclerView rv = result.findViewById(R.id.rv_commodities);
        // The filter's choices are tested on top of a list that has already loaded past page 1.
        waitUntil(() -> rows(rv, R.id.tv_price).size() > 10);

        click(result, R.id.ll_filter);
        // The filter opens as a PopupWindow, taken as the latest popup the application has shown.
        PopupWindow window = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        RecyclerView types = window.getContentView().findViewById(R.id.rv_filter_type);
        // The type list fills after the popup opens; the brand list is read right after without
        // its own wait.
        waitUntil(() -> rows(types, R.id.tv_type).size() == 8);
        assertEquals(Arrays.asList("饮料", "洗发护发", "清洁用品", "厨具", "床品", "耳机", "充电器", "数据线"), rows(types, R.id.tv_type));
        RecyclerView brands = window.getContentView().findViewById(R.id.rv_filter_brand);
        assertEquals(Arrays.asList("清泉", "洁雅", "家悦", "声迈", "电小二"), rows(brands, R.id.tv_brand));

        ((EditText) window.getContentView().findViewById(R.id.et_price_start)).setText("38");
        ((EditText) window.getContentView().findViewById(R.id.et_price_end)).setText("50");
        tapRow(types, R.id.tv_type, "饮料");
        tapRow(brands, R.id.tv_brand, "清泉");
        click(window.getContentView().findViewById(R.id.tv_sure));
        assertFalse(window.isShowing());
        // Worked example: 饮料 from 清泉 priced between 38 and 50 leaves 39.00 and 42.00, so two rows.
        waitUntil(() -> rows(rv, R.id.tv_price).size() == 2);
        assertEquals(Arrays.asList("清泉 冰红茶 500ml×15瓶", "清泉 无糖苏打水 350ml×12瓶"), rows(rv, R.id.tv_commodity_name));
        assertEquals(prices("39.00", "42.00"), rows(rv, R.id.tv_price));

        // Reset drops the type, brand and prices picked: only the new lower bound counts.
        click(result, R.id.ll_filter);
        // The same PopupWindow object from the first opening is used again, and its content view
        // is read after the second open.
        click(window.getContentView().findViewById(R.id.tv_reset));
        ((EditText) window.getContentView().findViewById(R.id.et_price_start)).setText("100");
        click(window.getContentView().findViewById(R.id.tv_sure));
        // Worked example: of the 11 prices, only 129.00, 199.00 and 269.00 are at least 100, so
        // three rows.
        waitUntil(() -> rows(rv, R.id.tv_price).size() == 3);
        assertEquals(prices("129.00", "199.00", "269.00"), rows(rv, R.id.tv_price));
    }
}
