/*
 * Feeds links to SxgUrlManager.parseUrl from a plain host activity and inspects what it started
 * through nextStarted, or the clipboard and toast it left. The boolean result says whether the
 * link was taken. App links return true even when nothing opens, while null, scheme-less and
 * unsupported-scheme links return false. The longer overloads take extra arguments, among them a
 * listener told of unknown app pages. With no active network, nothing is routed and a toast is
 * shown.
 */
package com.talvotia.shenglala.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.manager.SxgUrlManager;
import com.talvotia.shenglala.ui.WebActivity;
import com.talvotia.shenglala.ui.classify.ClassifyDetail;
import com.talvotia.shenglala.ui.main.child.BigCouponActivity;
import com.talvotia.shenglala.ui.main.child.GoodChooseActivity;
import com.talvotia.shenglala.ui.main.child.KillGoodsActivity;
import com.talvotia.shenglala.ui.mine.child.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SxgUrlManager.parseUrl, the router of shenglala:// and http(s) links. */
public class LinkRouterTest extends AppCase {

    /**
     * Rebuilt for each test by openHost, so nextStarted sees only intents started within that
     * test.
     */
    private Activity host;

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A category link opens ClassifyDetail with its extras, which shows the title. */
    @Test
    public void categoryLinkOpensClassifyDetail() {
        // The title arrives percent-encoded and ClassifyDetail shows it decoded; category_id
        // travels as a long, top_cate_id as a string and expire as an int.
        assertTrue(SxgUrlManager.parseUrl(host, host,
                "shenglala://cate?category_id=101&title=%E8%BF%9E%E8%A1%A3%E8%A3%99&top_cate_id=1&keyword=dress&expire=3", "banner"));
        Intent intent = nextStarted(host);
        assertEquals(ClassifyDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(101L, intent.getLongExtra("category_id", 0));
        assertEquals("1", intent.getStringExtra("top_cate_id"));
        assertEquals("dress", intent.getStringExtra("keyword"));
        assertEquals(3, intent.getIntExtra("expire", 0));
        ClassifyDetail detail = Robolectric.buildActivity(ClassifyDetail.class, intent).setup().get();
        assertEquals("连衣裙", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Each kind of link opens its screen or intent with its extras. */
    @Test
    public void eachPageOpensItsScreen() throws Exception {
        // A column link with type=2 opens GoodChooseActivity and one with type=4 opens
        // KillGoodsActivity, which also receives the type.
        Intent column = route("shenglala://column?type=2&title=%E7%B2%BE%E9%80%89");
        assertEquals(GoodChooseActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("精选", column.getStringExtra("title"));

        Intent kill = route("shenglala://column?type=4&title=%E7%A7%92%E6%9D%80");
        assertEquals(KillGoodsActivity.class.getName(), kill.getComponent().getClassName());
        assertEquals(4, kill.getIntExtra("type", 0));
        assertEquals("秒杀", kill.getStringExtra("title"));

        assertEquals(BigCouponActivity.class.getName(), route("shenglala://coupon").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), route("shenglala://login").getComponent().getClassName());

        // openapp carries a foreign-scheme link, encoded so that its own ? and = survive as one
        // parameter; that link is started as a browsable VIEW intent.
        Intent app = route("shenglala://openapp?url=" + enc("taobao://m.taobao.com/shop?id=9"));
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("taobao://m.taobao.com/shop?id=9", app.getDataString());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));

        // Taobao pages go through the trade SDK (its stand-in hands the page to the system), the link
        // as given; one without a link opens nothing
        assertEquals("https://s.click.taobao.com/t?e=a%2Bb%3D",
                route("shenglala://opentaobao?url=" + enc("https://s.click.taobao.com/t?e=a%2Bb%3D")).getDataString());
        // Without a url the link still counts as handled, but nothing starts.
        assertTrue(SxgUrlManager.parseUrl(host, host, "shenglala://opentaobao", "push"));
        assertNull(nextStarted(host));
        // The opentaobao link keeps its inner escapes such as %2B after one decode; detail carries
        // product JSON, and the page opened is its coupon_click_url.
        assertEquals("https://uland.taobao.com/coupon?id=5",
                route("shenglala://detail?product=" + enc("{\"num_iid\":5,\"coupon_click_url\":\"https://uland.taobao.com/coupon?id=5\"}")).getDataString());

        // copy puts the text on the clipboard and confirms with a toast.
        assertTrue(SxgUrlManager.parseUrl(host, host, "shenglala://copy?text=ABC123", "h5"));
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC123", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("文本已复制", ShadowToast.getTextOfLatestToast());

        // By default an http(s) link opens WebActivity with a url extra; the extra true argument
        // instead hands it to the system as an implicit VIEW intent with no component.
        Intent inApp = route("https://example.com/a");
        assertEquals(WebActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals("https://example.com/a", inApp.getStringExtra("url"));
        assertTrue(SxgUrlManager.parseUrl(host, host, "http://example.com/b", "push", true));
        Intent outside = nextStarted(host);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://example.com/b", outside.getDataString());
        assertNull(outside.getComponent());

        // a tab link restarts the main screen alone, on that tab
        WebActivity open = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "https://example.com/")).setup().get();
        // A tab link restarts MainActivity on the given tab with top_cate_id and finishes the
        // WebActivity that is open.
        Intent tab = route("shenglala://tab?index=3&top_cate_id=12");
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(3, tab.getIntExtra("tabIndex", 0));
        assertEquals("12", tab.getStringExtra("top_cate_id"));
        assertTrue(open.isFinishing());
    }

    /** Without a network nothing opens and a toast says so. */
    @Test
    public void noNetworkGivesAToast() {
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes parseUrl refuse before any routing.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(SxgUrlManager.parseUrl(host, host, "shenglala://login", "push"));
        assertNull(nextStarted(host));
        assertEquals("网络未连接，请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }

    /** Links the router cannot open: false for what it does not know, true but nothing opened for an unknown or broken app page. */
    @Test
    public void badLinksOpenNothing() {
        // null, a bare word without a scheme and an unsupported scheme all return false, as does
        // this http link given a null fourth argument.
        assertFalse(SxgUrlManager.parseUrl(host, host, null, "push"));
        assertFalse(SxgUrlManager.parseUrl(host, host, "shenglala", "push"));
        assertFalse(SxgUrlManager.parseUrl(host, host, "ftp://example.com/f", "push"));
        assertFalse(SxgUrlManager.parseUrl(host, host, "http://example.com/", null, "h5", false, false, null));

        List<Object> notified = new ArrayList<>();
        // An unknown app page returns true and reports its host as the page name to the listener.
        assertTrue(SxgUrlManager.parseUrl(host, host, "shenglala://nothing?a=1", null, "h5", false, false,
                (page, data) -> notified.add(page)));
        // A malformed host such as tab:x is accepted but opens nothing and shows no toast; no
        // listener is passed, so notified stays at one entry.
        assertTrue(SxgUrlManager.parseUrl(host, host, "shenglala://tab:x?index=1", "push"));
        assertEquals(1, notified.size());
        assertEquals("nothing", notified.get(0));
        assertNull(nextStarted(host));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private Intent route(String url) {
        // The url is passed as the assertion message, so a failure names the link.
        assertTrue(url, SxgUrlManager.parseUrl(host, host, url, "push"));
        return nextStarted(host);
    }

    /**
     * Encodes nested links so their query characters survive as a single parameter value.
     */
    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "utf-8");
    }
}
