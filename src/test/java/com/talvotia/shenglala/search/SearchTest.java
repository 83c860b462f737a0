/*
 * Exercises the search screen and the results screen through Robolectric. searchFor types a word
 * and fires the keyboard's search action, which finishes SearchActivity and starts
 * SearchDetailActivity with a keyword extra. History is checked by building a new SearchActivity
 * and reading the texts in tag_layout, so it must persist across activity instances. Result lists
 * are read through the AppCase helpers pageList, waitFor, toEnd and requests, while the stub
 * server answers paged searches.
 */
package com.talvotia.shenglala.search;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.main.child.SearchActivity;
import com.talvotia.shenglala.ui.main.child.SearchDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen with its history, and search results with the server's sort and paging.
 */
public class SearchTest extends AppCase {

    /**
     * Each call builds a fresh activity, so the tags it shows come from saved history, not from an
     * earlier instance's state.
     */
    private static SearchActivity search() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types the word and presses the keyboard's search key; returns the intent it started. */
    private static Intent searchFor(String word) {
        SearchActivity a = search();
        EditText et = a.findViewById(R.id.et_search);
        // Robolectric keeps the activity's focus apart from the window's: the user is in the field.
        shadowOf(a).setCurrentFocus(et);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting must finish the search screen; nextStarted then yields the intent that screen
        // launched.
        assertTrue(a.isFinishing());
        return nextStarted(a);
    }

    private static List<String> tags(SearchActivity a) {
        return texts(a.findViewById(R.id.tag_layout));
    }

    /**
     * Opens results directly with the keyword extra, bypassing the search screen and its history.
     */
    private static SearchDetailActivity results(String keyword) {
        Intent i = new Intent().putExtra("keyword", keyword);
        return Robolectric.buildActivity(SearchDetailActivity.class, i).setup().get();
    }

    @Test
    public void searchKeepsHistoryAndOpensResults() {
        Intent i = searchFor("T恤");
        assertEquals(SearchDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("T恤", i.getStringExtra("keyword"));

        SearchActivity a = search();
        assertEquals(Arrays.asList("T恤"), tags(a));
        ((ViewGroup) a.findViewById(R.id.tag_layout)).getChildAt(0).performClick();
        // Clicking a history tag searches again with that tag's text.
        assertEquals("T恤", nextStarted(a).getStringExtra("keyword"));
    }

    @Test
    public void historyIsSavedOnceNewestFirstTwentyShownAndCleared() {
        // Searches w1 to w21, then repeats w5 and submits an empty word. The expected list is w21
        // down to w2: newest first, the repeated w5 neither duplicated nor moved, the empty word
        // not stored, and only 20 shown, so w1 drops off.
        for (int n = 1; n <= 21; n++) {
            searchFor("w" + n);
        }
        searchFor("w5");
        searchFor("");
        SearchActivity a = search();
        List<String> expected = new ArrayList<>();
        for (int n = 21; n > 1; n--) {
            expected.add("w" + n);
        }
        assertEquals(expected, tags(a));

        // Clearing empties both the visible tags and the stored history, so a later search for w1
        // starts the list afresh with one entry.
        a.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, tags(a).size());
        assertEquals(0, tags(search()).size());
        searchFor("w1");
        assertEquals(Arrays.asList("w1"), tags(search()));
    }

    @Test
    public void resultsHaveThreeSortTabsAndANoResultsView() {
        SearchDetailActivity a = results("T恤");
        TabLayout tabs = a.findViewById(R.id.tablayout);
        assertEquals(Arrays.asList("综合", "价格最低", "销量最高"), texts(tabs));
        // pageList(a, 0) is the list under the first tab; the page for this keyword fills it with
        // 4 rows.
        final RecyclerView ry = pageList(a, 0);
        waitFor(count(ry, 4));
        assertEquals("纯棉宽松T恤 女 短袖", row(ry, 0, R.id.tv_product_name));

        // A keyword with no matches shows the empty-results text instead of rows.
        final SearchDetailActivity none = results("没有的东西");
        waitFor(() -> texts(none).contains("没有找到相关商品"));
    }

    @Test
    public void priceTabPagesLowestFirstUntilAPagePastTheEnd() {
        // Empty keyword with the price tab at index 1 selected: the rows grow 10, 20, 30, 36, so
        // pages hold 10 and the fourth page is short.
        SearchDetailActivity a = results("");
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        final RecyclerView ry = pageList(a, 1);
        waitFor(count(ry, 10));
        for (int rows : new int[]{20, 30, 36}) {
            toEnd(ry);
            waitFor(count(ry, rows));
        }
        // Page 5 is past the end: asked once, it changes nothing on screen and load-more stops.
        assertEquals(1, requests("tbk.t.search", () -> {
            toEnd(ry);
            toEnd(ry);
            toEnd(ry);
        }));
        assertEquals(36, ry.getAdapter().getItemCount());
        // The empty view sits two levels above the list and stays hidden because rows exist.
        assertEquals(View.GONE, ((View) ry.getParent().getParent()).findViewById(R.id.ll_nomsg).getVisibility());

        assertEquals("¥6.9", row(ry, 0, R.id.tv_discount_price));
        // Order is checked where separately loaded pages meet, at rows 9/10 and 34/35.
        assertTrue(price(ry, 9) <= price(ry, 10));
        assertTrue(price(ry, 34) <= price(ry, 35));
    }

    private static Callable<Boolean> count(final RecyclerView ry, final int rows) {
        return () -> ry.getAdapter().getItemCount() == rows;
    }

    private static String row(RecyclerView ry, int position, int id) {
        return texts(rowAt(ry, position).findViewById(id)).get(0);
    }

    /**
     * Drops the leading currency sign before parsing, so "¥6.9" becomes 6.9.
     */
    private static double price(RecyclerView ry, int position) {
        return Double.parseDouble(row(ry, position, R.id.tv_discount_price).substring(1));
    }
}
