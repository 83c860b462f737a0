/*
 * Robolectric tests of the splash screen's timing and device id, the main screen's tabs, back
 * press and deep link, and the check of a stored login against the stub server. RxJava's
 * computation scheduler is swapped for a TestScheduler, so splash delays fire only when a test
 * calls pass. Io work runs synchronously on the calling thread. The plugins are reset after each
 * test. The last test first gets a real token through the stub server's SMS and login methods,
 * then stores it as if the user had logged in before.
 */
package com.talvotia.shenglala;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.constants.BizConstant;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.ui.SplashActivity;
import com.talvotia.shenglala.ui.bean.RedUserInfo;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.ui.classify.ClassifyDetail;
import com.talvotia.shenglala.ui.mine.child.LoginActivity;
import com.talvotia.shenglala.util.DeviceUtils;
import com.talvotia.shenglala.util.ToolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash and main screen. */
public class StartTest extends AppCase {

    /**
     * Virtual clock for every computation-scheduler timer. Time moves only through advanceTimeBy
     * in pass, so the splash delay can be checked to the millisecond.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void timers() {
        // Every request for the computation scheduler gets the shared virtual clock. Io work runs
        // through trampoline on the calling thread, so it completes inside the call that starts
        // it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The device id is static, so it is cleared here to make each test see it set anew by the
        // splash and not left over from an earlier test.
        DeviceUtils.mDeviceId = null;
    }

    @After
    public void resetTimers() {
        // Restores the default schedulers so the handlers installed in timers do not reach other
        // test classes.
        RxJavaPlugins.reset();
    }

    private SplashActivity splash() {
        // Builds the splash through setup, then settles the main thread so anything posted during
        // start-up has run before the test looks at it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        return splash;
    }

    private void pass(int millis) {
        // Fires every timer due within millis of virtual time, then settles so that activities
        // started by those timers are recorded.
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        settle();
    }

    @Test
    public void splashOpensMainAfterThreeSeconds() {
        // With phone state already granted, no permission request is started, so the only activity
        // the splash can start is the one its timer opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = splash();
        assertNotNull(DeviceUtils.mDeviceId);
        // 2900 ms is just under the delay, so nothing has started yet; the next 100 ms reaches
        // exactly 3000 ms, which opens MainActivity and finishes the splash.
        pass(2900);
        assertNull(nextStarted(splash));
        pass(100);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Phone state refused: the id comes from ANDROID_ID; a saved inviter adds a 3 s welcome. */
    @Test
    public void refusedPermissionAndInviterWelcome() {
        // A stored user whose red info has a nickname makes the splash show the welcome page
        // before going on.
        UserInfo user = new UserInfo();
        RedUserInfo red = new RedUserInfo();
        red.setNickname("小美");
        user.setRedInfo(red);
        SpManager.setUserInfo(user);
        // A fixed ANDROID_ID makes the fallback device id predictable.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        SplashActivity splash = splash();
        ShadowActivity.PermissionsRequest ask = shadowOf(splash).getLastRequestedPermission();
        nextStarted(splash); // the system's permission question
        // -1 is PERMISSION_DENIED for the single permission asked, which sends the splash to its
        // ANDROID_ID fallback.
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1});
        settle();
        // The expected id is the MD5 of the ANDROID_ID with "shenglala" appended, so "a1b2c3"
        // hashes as "a1b2c3shenglala".
        assertEquals(ToolUtils.stringToMD5("a1b2c3shenglala"), DeviceUtils.mDeviceId);
        // The first 3000 ms shows the welcome page, with the nickname in its text, instead of
        // opening main; only after the second 3000 ms, 6000 ms in all, does MainActivity open.
        pass(3000);
        assertNull(nextStarted(splash));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_red_page).getVisibility());
        assertTrue(texts(splash).contains("小美带你赚钱去"));
        pass(3000);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    private static int color(MainActivity main, int tab) {
        // Label color of the tab at that index, compared with tab_select and tab_normal to tell
        // which tab is selected.
        TabWidget tabs = main.fragmentTabHost.getTabWidget();
        return ((TextView) tabs.getChildAt(tab).findViewById(R.id.tv_tab_name)).getCurrentTextColor();
    }

    @Test
    public void mainTabsBackAndLink() {
        // The title in the link is percent-encoded UTF-8; the assertions at the end expect it
        // decoded to "连衣裙" and category_id read as the long 101.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shenglala://cate?category_id=101&title=%E8%BF%9E%E8%A1%A3%E8%A3%99"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        settle();
        assertTrue(texts(main.fragmentTabHost.getTabWidget()).containsAll(Arrays.asList("首页", "分类", "券包", "我的")));
        int on = main.getResources().getColor(R.color.tab_select);
        int off = main.getResources().getColor(R.color.tab_normal);
        assertEquals(on, color(main, 0));
        // Clicking the fourth tab's view moves the host to index 3, and the selected color moves
        // from tab 0 to tab 3.
        main.fragmentTabHost.getTabWidget().getChildAt(3).performClick();
        settle();
        assertEquals(3, main.fragmentTabHost.getCurrentTab());
        assertEquals(off, color(main, 0));
        assertEquals(on, color(main, 3));
        // the device's uptime is past the 2 s window, as on any phone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first back press only shows the press-again toast and does not leave.
        main.onBackPressed();
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        // The category link from the launch intent has opened ClassifyDetail, with both extras
        // taken from the link's query.
        Intent cate = nextStarted(main);
        assertEquals(ClassifyDetail.class.getName(), cate.getComponent().getClassName());
        assertEquals(101L, cate.getLongExtra("category_id", 0));
        assertEquals("连衣裙", cate.getStringExtra("title"));
    }

    /**
     * Posts a JSON body with method and params to the API URL through OkHttp, synchronously, and
     * parses the reply. It is used to prepare server state from the test itself, outside the app.
     */
    private static JSONObject call(String method, Map<String, Object> params) throws Exception {
        JSONObject body = new JSONObject();
        body.put("method", method);
        body.put("params", params);
        Request request = new Request.Builder().url(BizConstant.getApiUrl())
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /**
     * Stores a user with a mobile and a token and sets the login flag, as a previous login would;
     * it must run before MainActivity is built so the start-up check sees it.
     */
    private static void storeLogin(String token) {
        UserInfo user = new UserInfo();
        user.setMobile("13800000001");
        user.setToken(token);
        SpManager.setUserInfo(user);
        SpManager.setIsLogin(true);
    }

    /** The stored token is renewed; an unknown one (203) logs out and opens login. */
    @Test
    public void storedLoginRenewsTokenOr203OpensLogin() throws Exception {
        // One map serves both calls. The SMS request sends mobile and type, then verifycode is
        // added, so the login call gets all three.
        Map<String, Object> p = new HashMap<>();
        p.put("mobile", "13800000001");
        p.put("type", "tk_login");
        call("kml.util.sms", p);
        // The code the stub server issued for this number.
        p.put("verifycode", StubServer.smsCode("13800000001"));
        String token = call("tbk.t.login", p).getJSONObject("data").getString("token");
        storeLogin(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity renews the token on start, so the test waits until the stored token differs
        // from the one saved. The user must stay logged in, and no screen may open.
        waitFor(() -> !token.equals(SpManager.getUserInfo().getToken()));
        assertNotNull(SpManager.getUserInfo().getToken());
        assertEquals("13800000001", SpManager.getUserInfo().getMobile());
        assertTrue(SpManager.getIsLogin());
        assertNull(nextStarted(main));

        // "stale" was never issued by the stub server. Checking it logs the user out, clears the
        // stored mobile and opens LoginActivity.
        storeLogin("stale");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !SpManager.getIsLogin());
        assertNull(SpManager.getUserInfo().getMobile());
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
