/*
 * Robolectric tests of three column activities against the stub server. The helpers read the tab
 * labels, wait for a given tab count, and fetch the first row of a tab's list through pageList
 * once it is bound. Each screen is checked for its tabs and a first row, and BigCoupon also for
 * retrying and ending its paging. All three screens are then checked for their title image's size
 * and their search button.
 */
package com.talvotia.shenglala.column;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.ui.main.child.BigCouponActivity;
import com.talvotia.shenglala.ui.main.child.GoodChooseActivity;
import com.talvotia.shenglala.ui.main.child.KillGoodsActivity;
import com.talvotia.shenglala.ui.main.child.SearchActivity;

import org.junit.Test;

import stubserver.StubServer;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The three column screens: sort or category tabs over tbk.t.columnProducts, title images,
 * seckill rows, search button.
 */
public class ColumnTest extends AppCase {

    @Test
    public void columnsShowTheirTabsRowsTitleAndSearch() throws Exception {
        BigCouponActivity big = Robolectric.buildActivity(BigCouponActivity.class).setup().get();
        // BigCoupon has four sort tabs.
        assertEquals(Arrays.asList("综合", "价格最低", "销量最高", "额度最大"), tabs(big));
        select(big, 3);
        // The first row of tab 3 shows the stub's product title.
        assertEquals("全棉四件套", firstRow(big, 3, R.id.tv_title));
        // a page that fails is asked again on the next swipe to the end; the second page is the
        // last: past it one empty page is asked, then none
        final RecyclerView ry = pageList(big, 3);
        StubServer.stop();
        toEnd(ry);
        StubServer.start();
        // After the restart, the next swipe retries page 2; pages one and two together hold 18
        // rows.
        toEnd(ry);
        waitFor(() -> ry.getAdapter().getItemCount() == 18);
        // Three more swipes send a single columnProducts request, the empty page past the last,
        // and none after it.
        assertEquals(1, requests("tbk.t.columnProducts", () -> {
            toEnd(ry);
            toEnd(ry);
            toEnd(ry);
        }));

        GoodChooseActivity choose = Robolectric.buildActivity(GoodChooseActivity.class).setup().get();
        // GoodChoose's five category tabs come from the network, so the test waits for them.
        waitFor(tabCount(choose, 5));
        assertEquals(Arrays.asList("女装", "美食", "美妆", "居家", "数码"), tabs(choose));
        select(choose, 1);
        assertEquals("辣条大礼包", firstRow(choose, 1, R.id.tv_title));

        // With type 4, the seckill screen gets six tabs, and its rows show a grab percentage and a
        // bar.
        Intent seckill = new Intent().putExtra("type", 4);
        KillGoodsActivity kill = Robolectric.buildActivity(KillGoodsActivity.class, seckill).setup().get();
        waitFor(tabCount(kill, 6));
        View row = row(kill, 0);
        assertEquals("印花T恤 女 ins风", texts(row.findViewById(R.id.tv_title)).get(0));
        assertEquals("已抢63%", texts(row.findViewById(R.id.tv_precent)).get(0));
        // 63% shows as progress 630, ten units per percent.
        assertEquals(630, ((ProgressBar) row.findViewById(R.id.progress)).getProgress());

        for (Activity a : new Activity[]{big, choose, kill}) {
            final ImageView title = a.findViewById(R.id.iv_title);
            waitFor(() -> title.getDrawable() != null);
            // Shown 25dp high in the image's own 5:1 shape (the settings' title images are 300x60).
            int h = title.getDrawable().getIntrinsicHeight();
            // The height must be 25dp in pixels, for example 25 px at density 1.0, within 0.5; a
            // width-to-height ratio of 5 within 0.1 then gives 125 px wide.
            assertEquals(25 * a.getResources().getDisplayMetrics().density, h, 0.5);
            assertEquals(5.0, (double) title.getDrawable().getIntrinsicWidth() / h, 0.1);
            a.findViewById(R.id.btn_right).performClick();
            assertEquals(SearchActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        }
    }

    private static List<String> tabs(Activity a) {
        return texts(a.findViewById(R.id.tablayout));
    }

    private static void select(Activity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(tab).select();
    }

    private static Callable<Boolean> tabCount(final Activity a, final int n) {
        // Polled by waitFor until the tab layout holds n tabs.
        return () -> ((TabLayout) a.findViewById(R.id.tablayout)).getTabCount() == n;
    }

    /** The first row of the tab's page once it has loaded. */
    private static View row(FragmentActivity a, int tab) {
        final RecyclerView ry = pageList(a, tab);
        // Waits until row 0 exists and has its title view, so a row that lacks tv_title at that
        // moment is not returned.
        waitFor(() -> ry.findViewHolderForAdapterPosition(0) != null
                && ry.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title) != null);
        return ry.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String firstRow(FragmentActivity a, int tab, int id) {
        // The text of the view with that id in the tab's first loaded row.
        return texts(row(a, tab).findViewById(id)).get(0);
    }
}
