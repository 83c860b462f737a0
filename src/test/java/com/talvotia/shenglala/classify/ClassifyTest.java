/*
 * Robolectric tests of the category screens: the home page's category tab, the classify tab with
 * ClassifyLayout, the GridLayout widget, and ClassifyDetail with its sort tabs. Each activity
 * started through launch is recorded and taken down after the test. Lists are checked once their
 * adapter count reaches the size the stub server gives, and request counts around paging actions
 * check that failed pages are retried and that loading stops past the last page.
 */
package com.talvotia.shenglala.classify;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.databinding.ActClassifyDetailBinding;
import com.talvotia.shenglala.databinding.FrgMainBinding;
import com.talvotia.shenglala.ui.bean.Category;
import com.talvotia.shenglala.ui.bean.ClassifyBean;
import com.talvotia.shenglala.ui.classify.ClassifyDetail;
import com.talvotia.shenglala.ui.main.child.SearchActivity;
import com.talvotia.shenglala.widget.ClassifyLayout;
import com.talvotia.shenglala.widget.GridLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ClassifyTest extends AppCase {
    /**
     * Controllers of activities started by launch. After each test they are paused, stopped and
     * destroyed in launch order.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @After
    public void destroy() {
        for (ActivityController<?> c : launched) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Builds the activity through setup and records its controller for teardown.
     */
    private <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        launched.add(c);
        return c.get();
    }

    private static void count(final RecyclerView ry, final int count) {
        // Waits until the adapter holds exactly count items, then settles so the rows are laid
        // out.
        waitFor(() -> ry.getAdapter().getItemCount() == count);
        settle();
    }

    @Test
    public void categoryPage() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // The home fragment is found by the tab name's resource id written as text, the tag the
        // tab host uses.
        final FrgMainBinding b = DataBindingUtil.getBinding(main.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.string.tab_main)).getView());
        // The home pager must hold seven pages before page 1 is chosen.
        waitFor(() -> b.vp.getAdapter() != null && b.vp.getAdapter().getCount() == 7);
        b.vp.setCurrentItem(1);
        // The list lives in the view of the fragment at position 1, shown once setCurrentItem(1)
        // has run.
        View page = ((FragmentPagerAdapter) b.vp.getAdapter()).getItem(1).getView();
        RecyclerView ry = page.findViewById(R.id.ry);
        // 11 items: row 0 is a grid of eight labels ending in "更多", and row 10 opens a coupon.
        count(ry, 11);
        assertEquals(Arrays.asList("连衣裙", "T恤", "外套", "衬衫", "半身裙", "牛仔裤", "针织衫", "更多"), texts(rowAt(ry, 0)));
        clickText(rowAt(ry, 0), "外套");
        Intent detail = nextStarted(main);
        assertEquals(ClassifyDetail.class.getName(), detail.getComponent().getClassName());
        // "外套" is the third label and carries category 103.
        assertEquals(103, detail.getLongExtra("category_id", 0));
        assertEquals("外套", detail.getStringExtra("title"));
        rowAt(ry, 10).performClick();
        assertTrue(nextStarted(main).getDataString().endsWith("/coupon/600000010"));

        // a refresh empties the list at once: a row still on screen opens nothing
        View stale = rowAt(ry, 10);
        refresh(page);
        // The stale row view, clicked after the refresh began, starts nothing; the list then
        // refills to 11.
        stale.performClick();
        assertNull(nextStarted(main));
        count(ry, 11);

        // a page that fails is asked again on the next swipe to the end; the second page is past
        // the last: one empty page is asked, then none
        StubServer.stop();
        // With the server stopped, the request for page 2 fails.
        toEnd(ry);
        StubServer.start();
        // After the restart, one swipe sends exactly one request for page 2, so the failed page is
        // asked again.
        assertEquals(1, requests("\"page\":2", () -> toEnd(ry)));
        // That page came back empty, so two more swipes send no topCategory request at all.
        assertEquals(0, requests("tbk.t.topCategory", () -> {
            toEnd(ry);
            toEnd(ry);
        }));
    }

    /** Starts a pull-to-refresh of the page. */
    private static void refresh(View page) {
        // Shows the spinner and calls the layout's private listener by reflection, since the
        // widget has no public call that triggers onRefresh as a pull does.
        SwipeRefreshLayout refresh = page.findViewById(R.id.smart_refresh_layout);
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    private MainActivity classifyTab() {
        MainActivity main = launch(MainActivity.class, null);
        // Tab index 1 is the classify tab; its left list holds six categories once loaded.
        main.fragmentTabHost.setCurrentTab(1);
        settle();
        count((RecyclerView) main.findViewById(R.id.ry), 6);
        return main;
    }

    @Test
    public void classifyListAndSubCategories() {
        MainActivity main = classifyTab();
        // Six top categories give six pages; the first page shows its title and then nine
        // sub-categories.
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码"), texts(main.findViewById(R.id.ry)));
        ViewPager vp = main.findViewById(R.id.vp);
        assertEquals(6, vp.getAdapter().getCount());
        assertEquals(Arrays.asList("女装", "连衣裙", "T恤", "外套", "衬衫", "半身裙", "牛仔裤", "针织衫", "卫衣", "睡衣"),
                texts(vp.getChildAt(0)));
        clickText(vp, "牛仔裤");
        Intent detail = nextStarted(main);
        assertEquals(ClassifyDetail.class.getName(), detail.getComponent().getClassName());
        // "牛仔裤" carries category 106.
        assertEquals(106, detail.getLongExtra("category_id", 0));
        assertEquals("牛仔裤", detail.getStringExtra("title"));
    }

    private static void assertSelected(RecyclerView list, int selected) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only the selected row shows its line view; all other rows must have it GONE, so
            // exactly one row is marked.
            assertEquals(i == selected ? View.VISIBLE : View.GONE, rowAt(list, i).findViewById(R.id.line).getVisibility());
        }
    }

    /** ClassifyLayout: a row click turns the pager, a page turn selects the row, one row at a time. */
    @Test
    public void classifySelectionKeptInStep() {
        MainActivity main = classifyTab();
        RecyclerView list = main.findViewById(R.id.ry);
        ViewPager vp = main.findViewById(R.id.vp);
        assertSelected(list, 0);
        // Clicking row 4 moves the pager to 4; turning the pager to 2 then marks row 2.
        rowAt(list, 4).performClick();
        settle();
        assertEquals(4, vp.getCurrentItem());
        assertSelected(list, 4);
        vp.setCurrentItem(2);
        settle();
        assertSelected(list, 2);

        // data given again replaces the pages and starts from its first row
        List<ClassifyBean> two = new ArrayList<>();
        for (String title : new String[]{"甲", "乙"}) {
            ClassifyBean bean = new ClassifyBean();
            bean.setTitle(title);
            // Empty sub-category lists are enough for the pages to be built.
            bean.setSubCates(new ArrayList<>());
            two.add(bean);
        }
        ClassifyLayout layout = main.findViewById(R.id.ll_classfiy);
        // Uses the classify tab fragment's child manager, which hosts the pager's pages.
        layout.setData(two, main.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.string.tab_classify)).getChildFragmentManager());
        settle();
        assertEquals(2, vp.getAdapter().getCount());
        // With the new data, turning to page 1 still marks row 1, so the pager and list stay in
        // step after setData.
        vp.setCurrentItem(1);
        settle();
        assertSelected(list, 1);
    }

    /** GridLayout: more than eight shows seven and "更多"; it expands to all and "收起", and collapses back. */
    @Test
    public void gridMoreAndCollapse() {
        // A bare Activity hosts the grid, so the widget is tested on its own.
        Activity a = launch(Activity.class, null);
        GridLayout grid = new GridLayout(a);
        a.setContentView(grid);
        List<Category> twelve = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            titles.add("c" + i);
            twelve.add(new Category("c" + i));
        }
        final List<Integer> clicked = new ArrayList<>();
        // The callback records each clicked position.
        grid.setData(twelve, clicked::add);
        settle();
        // Twelve items are more than eight, so the grid shows c0 to c6 followed by "更多".
        List<String> seven = new ArrayList<>(titles.subList(0, 7));
        seven.add("更多");
        assertEquals(seven, texts(grid));
        clickText(grid, "更多");
        settle();
        List<String> all = new ArrayList<>(titles);
        all.add("收起");
        assertEquals(all, texts(grid));
        clickText(grid, "c9");
        // Clicking c9 reports position 9, so positions in the expanded grid match data indexes.
        assertEquals(Arrays.asList(9), clicked);
        clickText(grid, "收起");
        settle();
        assertEquals(seven, texts(grid));
        // Exactly eight items all fit, so they are shown without a toggle.
        grid.setData(twelve.subList(0, 8), clicked::add);
        settle();
        assertEquals(titles.subList(0, 8), texts(grid));
    }

    @Test
    public void classifyDetail() {
        // The intent carries only a title and no category_id.
        ClassifyDetail a = launch(ClassifyDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassifyDetail.class).putExtra("title", "全部"));
        // The binding is fetched from the first child of the content view, the root of the
        // activity's data-bound layout.
        ActClassifyDetailBinding b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(texts(b.topGuideBar).contains("全部"));
        assertEquals("价格最低", b.tablayout.getTabAt(1).getText());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) b.vp.getAdapter();
        // Selects tab 2, then reads the list from that tab's fragment view.
        b.tablayout.getTabAt(2).select();
        RecyclerView ry = pages.getItem(2).getView().findViewById(R.id.ry);
        // The first page holds 10 rows; reaching row 9 loads the second page, for 20.
        count(ry, 10);
        assertEquals("快充数据线 两条装", ((TextView) rowAt(ry, 0).findViewById(R.id.tv_product_name)).getText());
        rowAt(ry, 9);
        count(ry, 20);
        // a refresh empties the list at once: a row still on screen opens nothing
        View stale = rowAt(ry, 15);
        refresh(pages.getItem(2).getView());
        stale.performClick();
        assertNull(nextStarted(a));
        // After the refresh the list holds only the first page again, 10 rows, and the spinner has
        // stopped.
        count(ry, 10);
        assertFalse(((SwipeRefreshLayout) pages.getItem(2).getView().findViewById(R.id.smart_refresh_layout)).isRefreshing());

        // The top bar's right button opens search.
        b.topGuideBar.getRightBtnImage().performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** A ClassifyDetail made again by the system keeps its category in the tabs' requests. */
    @Test
    public void classifyDetailRecreatedKeepsItsCategory() {
        // category_id is put as a long, 101L, matching the getLongExtra reads elsewhere.
        ActivityController<ClassifyDetail> c = Robolectric.buildActivity(ClassifyDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassifyDetail.class).putExtra("category_id", 101L)).setup();
        launched.add(c);
        settle();
        // Across recreate, exactly one request with category_id 101 in its body is counted, so the
        // rebuilt screen still sends its category.
        assertEquals(1, requests("\"category_id\":101", c::recreate));
    }
}
