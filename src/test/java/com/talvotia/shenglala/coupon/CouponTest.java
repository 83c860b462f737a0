/*
 * Drives the coupon tab of MainActivity under Robolectric and checks it end to end through
 * assertions. openTab builds a fresh MainActivity, clicks one tab and calls settle before
 * returning it, so each test starts from its own activity. The first test expects answering "授权"
 * to log in, copy the session nick into the stored user, load PAGE, hand coupon links to a view
 * intent and reload PAGE on a pull. The second expects "取消", coming from tab 1, to leave the tab
 * host on tab 1 with no login.
 */
package com.talvotia.shenglala.coupon;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.manager.SpManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coupon tab: Taobao authorisation, the coupon page, its links, refresh.
 */
public class CouponTest extends AppCase {
    /**
     * The exact URL the web view must show after authorisation and again after a refresh; both
     * assertions compare against it.
     */
    private static final String PAGE = "https://h5.m.taobao.com/app/cppkg/list.html?couponType=1";

    private static MainActivity openTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the tab widget's child at this index is what switches tabs, and index 2 is the
        // coupon tab in these tests.
        main.fragmentTabHost.getTabWidget().getChildAt(tab).performClick();
        settle();
        return main;
    }

    @Test
    public void couponTabAuthorisesLoadsOpensLinksAndRefreshes() throws Exception {
        MainActivity main = openTab(2);
        answerTaobao("授权");
        assertTrue(AlibcLogin.getInstance().isLogin());
        assertEquals(AlibcLogin.getInstance().getSession().nick, SpManager.getUserInfo().getNick());
        WebView web = main.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        String link = "https://uland.taobao.com/coupon/edetail?e=1";
        // A true result means the client took the link instead of letting the web view load it;
        // the next started intent must then carry the same link as ACTION_VIEW data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent open = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(link, open.getDataString());

        // A pull on the page (the stand-in refresh layout is the support SwipeRefreshLayout).
        SwipeRefreshLayout refresh = main.findViewById(R.id.smart_refresh_layout);
        // Loading the #used variant first gives the later assertion meaning: only the refresh can
        // make PAGE the last loaded URL again.
        web.loadUrl("https://h5.m.taobao.com/app/cppkg/list.html?couponType=1#used");
        refresh.setRefreshing(true);
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection and onRefresh is called directly to simulate the pull.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        // The listener must both clear the refreshing flag set above and reload PAGE.
        assertFalse(refresh.isRefreshing());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void refusedAuthorisationReturnsToThePreviousTab() {
        MainActivity main = openTab(1);
        // Opening tab 1 first gives a previous tab to fall back to; switching to tab 2 then brings
        // up the authorisation that answerTaobao("取消") answers.
        main.fragmentTabHost.getTabWidget().getChildAt(2).performClick();
        settle();
        answerTaobao("取消");
        assertEquals(1, main.fragmentTabHost.getCurrentTab());
        assertFalse(AlibcLogin.getInstance().isLogin());
    }
}
