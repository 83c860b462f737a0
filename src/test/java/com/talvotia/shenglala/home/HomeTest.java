/*
 * Exercises the home tab of MainActivity: the seven-page category pager, its category popup, the
 * search entry, the sex switch, the Today product list with paging and refresh, the red-envelope
 * entry and the environment switch behind a long press. home() launches a MainActivity, records
 * its controller in launched so destroy() can pause, stop and destroy it after each test, and
 * waits until the pager adapter holds seven pages. main keeps the latest activity so started() can
 * read the next launched component. todayPage builds on home() and keeps the Today RecyclerView in
 * today for todayRow and todayCount.
 */
package com.talvotia.shenglala.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.databinding.FrgMainBinding;
import com.talvotia.shenglala.even.ProfitEvent;
import com.talvotia.shenglala.even.RefreshEvent;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.ui.bean.RedUserInfo;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.ui.main.child.BigCouponActivity;
import com.talvotia.shenglala.ui.main.child.GoodChooseActivity;
import com.talvotia.shenglala.ui.main.child.KillGoodsActivity;
import com.talvotia.shenglala.ui.main.child.SearchActivity;
import com.talvotia.shenglala.ui.mine.child.CommandRegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppCase {
    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();
    private MainActivity main;

    @After
    public void destroy() {
        for (ActivityController<MainActivity> c : launched) {
            c.pause().stop().destroy();
        }
    }

    /** Launches the main screen and waits for the home pager: Today plus the six top categories. */
    private FrgMainBinding home() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(c);
        main = c.get();
        // The home fragment's tag is the string form of the tab_main resource id, and its data
        // binding is read back from the fragment's root view.
        final FrgMainBinding b = DataBindingUtil.getBinding(main.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.string.tab_main)).getView());
        // Seven pages are Today plus six categories; waiting on both a non-null adapter and that
        // count avoids asserting on a partly loaded pager.
        waitFor(() -> b.vp.getAdapter() != null && b.vp.getAdapter().getCount() == 7);
        return b;
    }

    /**
     * Depth-first search that checks children before the view itself, so the deepest match on the
     * first branch wins over an ancestor of the same type; a view that is not a ViewGroup skips
     * the loop and only tests itself, and null means no match anywhere.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(v) ? type.cast(v) : null;
    }

    private String started() {
        // nextStarted must return an intent with an explicit component here; a null intent would
        // throw a NullPointerException.
        return nextStarted(main).getComponent().getClassName();
    }

    @Test
    public void homePagerPopupSexAndSearch() throws Exception {
        FrgMainBinding b = home();
        // a reload that fails keeps the pages
        PagerAdapter loaded = b.vp.getAdapter();
        // With the stub server stopped, the RefreshEvent reload fails; the wait is for the adapter
        // object to be replaced, and only then is the server restarted and the pages checked.
        StubServer.stop();
        EventBus.getDefault().post(new RefreshEvent());
        waitFor(() -> b.vp.getAdapter() != loaded);
        StubServer.start();
        assertEquals(7, b.vp.getAdapter().getCount());
        // Tab 1 holds the first category because tab 0 is Today; tab 6 holds the last of the six.
        assertEquals("女装", b.tablayout.getTabAt(1).getText());
        assertEquals("数码", b.tablayout.getTabAt(6).getText());

        b.llClassfiy.performClick();
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        settle();
        RecyclerView grid = pop.getContentView().findViewById(R.id.ry);
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码"), texts(grid));
        // Grid child 2 is the third category, "美食", and must select pager item 3 because item 0 is
        // Today, so grid index i maps to pager item i + 1; the pick must also close the popup.
        grid.getChildAt(2).performClick();
        assertEquals(3, b.vp.getCurrentItem());
        assertFalse(pop.isShowing());

        clickText(b.getRoot(), "搜索商品");
        assertEquals(SearchActivity.class.getName(), started());

        // the girl picture alone until the switch turns to the man picture
        assertNull(b.ckSwitch.getButtonDrawable());
        // Before the click the switch has no button drawable and girl_version as its background;
        // one click must store sex 1, switch the background to man_version, finish the activity
        // and start MainActivity again.
        assertEquals(R.drawable.girl_version, shadowOf(b.ckSwitch.getBackground()).getCreatedFromResId());
        b.ckSwitch.performClick();
        assertEquals(1, SpManager.getSex());
        assertEquals(R.drawable.man_version, shadowOf(b.ckSwitch.getBackground()).getCreatedFromResId());
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), started());

        Fragment mainFrg = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.string.tab_main));
        // The ChooseSexDialog is looked up by tag in the home fragment's child fragment manager;
        // picking ll_girl must store sex 2, clear the first-login flag and start MainActivity
        // again.
        DialogFragment choose = (DialogFragment) mainFrg.getChildFragmentManager().findFragmentByTag("ChooseSexDialog");
        choose.getDialog().findViewById(R.id.ll_girl).performClick();
        assertEquals(2, SpManager.getSex());
        assertFalse(SpManager.getIsFirstLogin());
        assertEquals(MainActivity.class.getName(), started());
    }

    /**
     * Set by todayPage and read by todayRow and todayCount, so it is only valid after todayPage
     * has run in the same test.
     */
    private RecyclerView today;

    private View todayRow(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled to the position and settled first.
        today.scrollToPosition(position);
        settle();
        return today.findViewHolderForAdapterPosition(position).itemView;
    }

    private void todayCount(final int count) {
        waitFor(() -> today.getAdapter().getItemCount() == count);
    }

    /** The Today page of the home pager, once its first page of products is in. */
    private View todayPage() {
        FrgMainBinding b = home();
        // Item 0 of the pager is Today, so its fragment's view holds the product list under
        // R.id.ry.
        View page = ((FragmentPagerAdapter) b.vp.getAdapter()).getItem(0).getView();
        today = page.findViewById(R.id.ry);
        // The tests touch no row until the first load has brought the adapter count to 11.
        todayCount(11);
        settle();
        return page;
    }

    @Test
    public void todaysPicks() {
        View page = todayPage();
        assertEquals(Arrays.asList("9块9包邮", "低至5折", "大额神券", "满减大券", "今日秒杀", "限时抢购", "精选好券 每日更新"),
                texts(todayRow(0)));
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertEquals(GoodChooseActivity.class.getName(), started());
        page.findViewById(R.id.rl_coupon).performClick();
        assertEquals(BigCouponActivity.class.getName(), started());
        page.findViewById(R.id.rl_enter).performClick();
        assertEquals(CommandRegisterActivity.class.getName(), started());

        todayRow(1).performClick();
        Intent taobao = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, taobao.getAction());
        assertTrue(taobao.getDataString().endsWith("/coupon/600000001"));

        // Each step scrolls to the current last row and waits for the next load: 11 grows to 21,
        // 31 and 37, that is by 10, 10 and then 6.
        for (int count : new int[]{21, 31, 37}) {
            todayRow(today.getAdapter().getItemCount() - 1);
            todayCount(count);
        }
        // past the last page one empty page is asked, then none
        assertEquals(1, requests("tbk.t.tkHome", () -> {
            toEnd(today);
            toEnd(today);
            toEnd(today);
        }));
        // With loads of 11, 10, 10 and 6 rows, row 21 is the first row of the third load; it must
        // open KillGoodsActivity instead of the view intent that row 1 sends.
        todayRow(21).performClick();
        assertEquals(KillGoodsActivity.class.getName(), started());

        SwipeRefreshLayout refresh = page.findViewById(R.id.smart_refresh_layout);
        refresh.setRefreshing(true);
        // The private listener is read as in the coupon test; a refresh must bring the list back
        // to the 11 rows of the first load and clear the refreshing flag.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        todayCount(11);
        assertFalse(refresh.isRefreshing());
    }

    /** The red-envelope entry: hidden for a login without inviter, the inviter's benefit with one. */
    @Test
    public void redEnvelopeEntryFollowsLoginState() {
        View page = todayPage();
        // With the login flag set but no user info stored, a ProfitEvent must hide rl_enter.
        SpManager.setIsLogin(true);
        EventBus.getDefault().post(new ProfitEvent());
        assertEquals(View.GONE, page.findViewById(R.id.rl_enter).getVisibility());

        UserInfo user = new UserInfo();
        RedUserInfo red = new RedUserInfo();
        red.setBenifit_title("小美粉丝福利");
        red.setBenifit_sub_title("每天领红包");
        red.setBenifit_url("shenglala://coupon");
        red.setBenifit_bac_pic("benefit.png");
        user.setRedInfo(red);
        SpManager.setUserInfo(user);
        EventBus.getDefault().post(new ProfitEvent());
        settle();
        assertEquals(Arrays.asList("小美粉丝福利", "每天领红包"), texts(page.findViewById(R.id.rl_enter)));
        page.findViewById(R.id.rl_enter).performClick();
        assertEquals(BigCouponActivity.class.getName(), started());
    }

    /** Long press on the header: production stores the flag and ends the process; a typed link is routed. */
    @Test
    public void headerLongPressSwitchesEnvironment() {
        View page = todayPage();
        page.findViewById(R.id.ll).performLongClick();
        AlertDialog env = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the environment list, clicked with position and id 1, must clear the test flag
        // and kill the current process; ShadowProcess records the kill instead of ending the JVM.
        env.getListView().performItemClick(null, 1, 1);
        assertFalse(SpManager.getIsTest());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        page.findViewById(R.id.ll).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        android.support.v7.app.AlertDialog input = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText url = find(input.getWindow().getDecorView(), EditText.class);
        assertEquals("shenglala://", url.getText().toString());
        url.append("coupon");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(BigCouponActivity.class.getName(), started());
    }
}
