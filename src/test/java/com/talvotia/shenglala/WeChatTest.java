package com.talvotia.shenglala;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.webkit.WebView;

import com.talvotia.shenglala.ui.h5.ExplorerActivity;
import com.talvotia.shenglala.widget.SxgWebView;
import com.talvotia.shenglala.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat: a page's share to a chat reaches WeChat, WeChat's share answer returns to the page's JS callback. */
public class WeChatTest extends AppCase {

    /**
     * Share link with type wx, percent-encoded title, content and page url, and callback onShared,
     * which receives 1 or 0 as the share result.
     */
    private static final String SHARE = "shenglala://share_style?type=wx&title=%E7%9C%81%E9%92%B1&content=%E9%A2%86%E5%88%B8"
            + "&url=http%3A%2F%2F127.0.0.1%2Fpage&callback=onShared";

    /** Puts a WeChat of that open-SDK level on the phone, signed as the SDK expects it. */
    private static void installWeChat(int sdkLevel) throws Exception {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new android.content.pm.ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        // The SDK reads this meta-data integer as the installed WeChat's level; the last test uses
        // Build.MIN_SDK_INT - 1 to get the unsupported-version message.
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", sdkLevel);
        // The signature is read by reflection from the SDK's own constant, so the package passes
        // the SDK's signature check without a copied certificate.
        String cert = ReflectionHelpers.getStaticField(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
        wx.signatures = new Signature[]{new Signature(cert)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    private static ExplorerActivity pageShares(String link) {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ExplorerActivity.class).putExtra("url", "http://127.0.0.1/page");
        ExplorerActivity explorer = Robolectric.buildActivity(ExplorerActivity.class, page).setup().get();
        WebView web = ((SxgWebView) explorer.findViewById(R.id.webview)).getWebview();
        // Calls shouldOverrideUrlLoading directly, as following the link in the page would, so the
        // share runs without a loaded page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        return explorer;
    }

    /** WeChat answers the app as it does: an intent to the app's wxapi.WXEntryActivity. */
    private static String answer(ExplorerActivity explorer, BaseResp resp, int errCode) {
        // errCode is set before toBundle so that the bundle carries it.
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = explorer.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(explorer, args);
        // send starts an activity in the app's package, which must be WXEntryActivity.
        Intent toApp = nextStarted(explorer);
        assertEquals(WXEntryActivity.class.getName(), toApp.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, toApp).setup();
        // Returns the last URL loaded, so an answer that loads nothing leaves the previous
        // callback URL in place.
        return shadowOf(((SxgWebView) explorer.findViewById(R.id.webview)).getWebview()).getLastLoadedUrl();
    }

    @Test
    public void pageShareToChatAndResultToPage() throws Exception {
        installWeChat(Build.SDK_INT);
        ExplorerActivity explorer = pageShares(SHARE);
        Intent toWx = nextStarted(explorer);
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        // Rebuilds the SDK request from the intent extras; the scene must be a chat session and
        // the title the decoded "省钱".
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWx.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("省钱", req.message.title);
        // ERR_OK reaches the page as onShared(1), and a user cancel as onShared(0).
        assertEquals("javascript:onShared(1)", answer(explorer, new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        assertEquals("javascript:onShared(0)", answer(explorer, new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL));
        // WeChat's answer to a login request is no share result: the page hears nothing
        assertEquals("javascript:onShared(0)", answer(explorer, new SendAuth.Resp(), BaseResp.ErrCode.ERR_OK));
    }

    /** A share with the page's picture waits for it and sends it as the thumbnail, under WeChat's 32 KB. */
    @Test
    public void sharedPictureIsTheThumbnail() throws Exception {
        installWeChat(Build.SDK_INT);
        // The picture URL is /img/share_400x400.png resolved on the test API host, then encoded so
        // it can be a query value.
        String image = URLEncoder.encode(new URL(new URL(RuntimeEnvironment.getApplication().getString(R.string.api_url_test)),
                "/img/share_400x400.png").toString(), "utf-8");
        // The manual share method shows a chooser dialog instead of sending at once; item 1 leads
        // to the timeline scene checked below.
        ExplorerActivity explorer = pageShares(SHARE.replace("share_style?type=wx", "share?method=manual") + "&image=" + image);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent[] toWx = new Intent[1];
        // The one-element array carries the intent out of the lambda. The test waits because the
        // picture is fetched before the request is sent.
        waitFor(() -> (toWx[0] = nextStarted(explorer)) != null);
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWx[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The thumbnail must be non-empty and under 32768 bytes.
        assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length < 32768);
    }

    @Test
    public void absentOrOldWeChatShowsItsMessage() throws Exception {
        // No WeChat is installed yet in this test, so the share shows the install message and
        // starts nothing.
        ExplorerActivity explorer = pageShares(SHARE);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(explorer));
        // One level below the SDK's minimum gives the unsupported-version message instead of a
        // share.
        installWeChat(Build.MIN_SDK_INT - 1);
        explorer = pageShares(SHARE);
        assertEquals("您当前的微信版本不支持", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(explorer));
    }
}
