/*
 * Covers WebActivity and ExplorerActivity by driving their WebViewClient through Robolectric's
 * ShadowWebView. tap calls shouldOverrideUrlLoading and asserts the client took the link; the test
 * then reads what the view loaded, its extra headers and user agent, or the intent it started.
 * login stores a user with id 7 and token tk7 through SpManager before an explorer is built.
 * appPage builds links on the app's API host. The share test stops the stub server midway so that
 * an image download fails.
 */
package com.talvotia.shenglala.web;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.ui.WebActivity;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.ui.h5.ExplorerActivity;
import com.talvotia.shenglala.ui.mine.child.FreeRegisterActivity;
import com.talvotia.shenglala.widget.SxgWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app pages (WebActivity) and the H5 explorer with its shenglala:// page links. */
public class WebTest extends AppCase {
    /**
     * The bundled asset behind the terms link; stripping the asset prefix gives the path
     * AssetManager opens.
     */
    private static final String CONTRACT = "file:///android_asset/sllservicecontract.html";

    /** The service terms link opens the bundled contract in WebActivity; back walks the page history. */
    @Test
    public void serviceTermsOpenInAppAndBackWalksHistory() throws Exception {
        FreeRegisterActivity register = Robolectric.buildActivity(FreeRegisterActivity.class).setup().get();
        clickText(register, "注册即表示同意《服务条款》");
        Intent intent = nextStarted(register);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(CONTRACT, shadow.getLastLoadedUrl());
        // Reads the asset itself to check that it holds the expected heading, not merely that a
        // url was set.
        try (InputStream in = page.getAssets().open(CONTRACT.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("用户服务协议"));
        }

        // a link inside the page stays in this WebView
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/next");
        assertEquals("http://example.com/next", shadow.getLastLoadedUrl());
        // The shadow records no history by itself, so two entries are pushed: the first back press
        // calls goBack and leaves the activity open, and the second finishes it.
        shadow.pushEntryToHistory(CONTRACT);
        shadow.pushEntryToHistory("http://example.com/next");
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** The explorer loads the app server's page with token header and user agent; page links set the title, answer user info, close. */
    @Test
    public void explorerLoadsWithTokenAndAnswersPageLinks() throws Exception {
        login();
        String act = appPage("/act");
        ExplorerActivity explorer = explorer(act, "活动");
        WebView web = webOf(explorer);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(act, shadow.getLastLoadedUrl());
        assertEquals("tk7", shadow.getLastAdditionalHttpHeaders().get("token"));
        // The user agent carries the stored token and user id.
        assertTrue(web.getSettings().getUserAgentString().startsWith("shenglala/1.0.0 (token tk7; userid 7; gender"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertTrue(texts(explorer).contains("活动"));

        tap(web, "shenglala://h5title?title=%E6%96%B0%E6%A0%87%E9%A2%98");
        assertTrue(texts(explorer).contains("新标题"));
        // the title comes decoded once: % and + stay
        tap(web, "shenglala://h5title?title=%E6%BB%A1100%25%2B1");
        assertTrue(texts(explorer).contains("满100%+1"));

        tap(web, "shenglala://user?callback=onUser");
        // The user link is answered by loading a javascript: url that calls the named callback
        // with the user as JSON.
        String js = shadow.getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onUser({") && js.contains("\"token\":\"tk7\"") && js.endsWith("})"));

        tap(web, "shenglala://close");
        assertTrue(explorer.isFinishing());
    }

    /** Share links: "immediately" shows the share button, its dialog shares to WeChat (absent here); "manual" shares without an image or with one that fails to load. */
    @Test
    public void pageSharesThroughWeChat() throws Exception {
        ExplorerActivity explorer = explorer("http://example.com/act", null);
        WebView web = webOf(explorer);
        View shareButton = explorer.findViewById(R.id.btn_right);
        String image = appPage("/img/share_100x100.png");

        // immediately only reveals the share button; the image is served by the stub server so it
        // can load.
        tap(web, "shenglala://share?method=immediately&title=T&content=C&url=http%3A%2F%2Fexample.com&callback=onShare&image="
                + URLEncoder.encode(image, "utf-8"));
        assertEquals(View.VISIBLE, shareButton.getVisibility());
        shareButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Two share targets; picking the first ends in a toast because the target app is not
        // installed.
        assertArrayEquals(new CharSequence[]{"微信好友", "微信朋友圈"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(0);
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Toasts are counted from here: each of the two manual shares, one without an image and
        // one whose image fetch fails, should end in one more toast.
        int shown = ShadowToast.shownToastCount();
        String manual = "shenglala://share?method=manual&title=T&content=C&url=http%3A%2F%2Fexample.com&callback=onShare";
        tap(web, manual);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // With the server stopped, the next image fetch fails.
        StubServer.stop();
        tap(web, manual + "&image=" + URLEncoder.encode(appPage("/img/gone_100x100.png"), "utf-8"));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> ShadowToast.shownToastCount() == shown + 2);
    }

    /** Links that are no app page: http(s) reloads in the explorer, with the token on the app server only; tel and other schemes go to the system. */
    @Test
    public void explorerHandsOtherLinksOn() throws Exception {
        login();
        ExplorerActivity explorer = explorer("http://example.com/act", null);
        WebView web = webOf(explorer);
        // A page off the app host loads without extra headers.
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders());
        tap(web, appPage("/next"));
        assertEquals("tk7", shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        // Leaving the app host drops the token header, and the user agent keeps its app prefix but
        // loses the token.
        tap(web, "https://example.com/other");
        assertEquals("https://example.com/other", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders());
        assertTrue(web.getSettings().getUserAgentString().startsWith("shenglala/1.0.0"));
        assertFalse(web.getSettings().getUserAgentString().contains("tk7"));

        // tel links leave the WebView as a VIEW intent on the same url.
        tap(web, "tel:10086");
        Intent dial = nextStarted(explorer);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        tap(web, "taobao://item.taobao.com/item.htm?id=1");
        Intent other = nextStarted(explorer);
        assertEquals("taobao://item.taobao.com/item.htm?id=1", other.getDataString());
        assertTrue(other.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(other.getComponent());

        // no mail app: nothing opens
        shadowOf(explorer.getApplication()).checkActivities(true);
        // checkActivities(true) makes starting an unresolvable intent fail, so with no mail
        // handler no activity is recorded.
        tap(web, "mailto:a@example.com");
        assertNull(nextStarted(explorer));
    }

    private static void login() {
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tk7");
        SpManager.setUserInfo(user);
        SpManager.setIsLogin(true);
    }

    /** A page on the app's API server, the host that gets the token. */
    private static String appPage(String path) throws Exception {
        // Resolves path against the test API url resource; a path starting with a slash replaces
        // any path in that url.
        return new URL(new URL(IApp.mContext.getString(R.string.api_url_test)), path).toString();
    }

    private static ExplorerActivity explorer(String url, String title) {
        Intent intent = new Intent(IApp.mContext, ExplorerActivity.class).putExtra("url", url).putExtra("title", title);
        return Robolectric.buildActivity(ExplorerActivity.class, intent).setup().get();
    }

    private static WebView webOf(ExplorerActivity explorer) {
        // The WebView sits inside SxgWebView, so its inner view is fetched.
        return ((SxgWebView) explorer.findViewById(R.id.webview)).getWebview();
    }

    /** The page follows a link: the app's WebViewClient decides. */
    private static void tap(WebView web, String url) {
        // The client must claim every link, including those it then loads itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }
}
