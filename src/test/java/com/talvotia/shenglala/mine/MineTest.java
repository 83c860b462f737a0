/*
 * Walks the mine tab for a logged-in user: login through LoginActivity with the stub server's SMS
 * code, then a MainActivity on tab 4 showing the masked number, Taobao authorisation with the
 * account avatar, the order and contract entries, cache clearing and logout. A 5000-byte file
 * planted in Glide's disk cache folder gives the cache size a known value before the clear.
 * glideOnThisTestsCache resets Glide's static state so that clearing acts on this test's folder.
 */
package com.talvotia.shenglala.mine;

import android.content.Intent;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.ui.WebActivity;
import com.talvotia.shenglala.ui.mine.child.CommandRegisterActivity;
import com.talvotia.shenglala.ui.mine.child.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

import static com.talvotia.shenglala.mine.LoginTest.serverUser;
import static com.talvotia.shenglala.mine.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppCase {

    @Test
    public void mineTabShowsLoginAndOpensItsEntries() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        type(login.get(), R.id.et_tel, "13800000001");
        clickText(login.get(), "获取验证码");
        waitFor(() -> StubServer.smsCode("13800000001") != null);
        type(login.get(), R.id.et_code, StubServer.smsCode("13800000001"));
        clickText(login.get(), "登录");
        waitFor(login.get()::isFinishing);
        login.pause().stop().destroy();
        // The file goes into image_manager_disk_cache, the folder glideOnThisTestsCache later
        // gives Glide, so clearing the cache must delete it.
        File cached = new File(IApp.mContext.getCacheDir(), "image_manager_disk_cache/planted");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }

        // The token from the login is kept so the wait can see that opening the mine tab stores a
        // different one.
        String token = SpManager.getUserInfo().getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tabIndex", 4)).setup().get();
        waitFor(() -> !token.equals(SpManager.getUserInfo().getToken()));
        List<String> shown = texts(main);
        // The shown list is the failure message so that a miss prints what was on screen; "登录/注册"
        // and "已授权" must both be absent before authorisation.
        assertTrue(shown.toString(), shown.contains("138****0001") && shown.contains("小美粉丝团") && shown.contains("退出登录"));
        assertFalse(shown.contains("登录/注册") || shown.contains("已授权"));
        // Before authorisation the avatar is the default_avtar resource.
        assertEquals(R.drawable.default_avtar, shadowOf(((ImageView) main.findViewById(R.id.iv_avtar)).getDrawable()).getCreatedFromResId());

        clickText(main, "淘宝授权");
        answerTaobao("授权");
        assertTrue(texts(main).contains("已授权"));
        waitFor(() -> AlibcLogin.getInstance().getSession().nick.equals(serverUser("13800000001").getString("nick")));
        // the next time the tab shows, it has the Taobao account's avatar
        ImageView avatar = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tabIndex", 4)).setup().get().findViewById(R.id.iv_avtar);
        waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
        assertEquals(main.getString(R.string.taobao_avatar_url), SpManager.getUserInfo().getAvatar());
        clickText(main, "我的订单");
        assertTrue(nextStarted(main).getDataString().contains("olist"));
        clickText(main, "推荐");
        Intent web = nextStarted(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/sllservicecontract.html", web.getStringExtra("url"));

        // Formatter gives the 5000 planted bytes the same text the screen shows, in the activity's
        // locale; after the clear the expected text is the formatting of 0.
        String before = Formatter.formatFileSize(main, 5000);
        assertTrue(texts(main).contains(before));
        glideOnThisTestsCache(cached.getParentFile());
        clickText(main, "清除缓存");
        waitFor(() -> !cached.exists());
        // Moves the main looper's clock one second ahead, so tasks posted with a delay up to then
        // run before the size label is read.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts(main).contains(Formatter.formatFileSize(main, 0)));

        clickText(main, "退出登录");
        assertFalse(SpManager.getIsLogin());
        assertTrue(texts(main).contains("登录/注册"));
        assertFalse(texts(main).contains("138****0001"));
        clickText(main, "登录/注册");
        // After logout, "登录/注册" must start CommandRegisterActivity.
        assertEquals(CommandRegisterActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * Glide 3 keeps one instance and one disk cache per JVM, on the folder of the test that first
     * used them (and earlier tests' image loads may still be landing): put both on this test's.
     */
    private static void glideOnThisTestsCache(File folder) {
        // Glide's static tearDown runs and DiskLruCacheWrapper's static wrapper is cleared first,
        // because get hands back a wrapper already set; get then makes a new one on folder with a
        // 1 << 20 = 1,048,576-byte limit.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        DiskLruCacheWrapper.get(folder, 1 << 20);
    }
}
