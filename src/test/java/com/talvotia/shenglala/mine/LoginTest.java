/*
 * Checks SMS login, and the phone and code rules shared by the login and both registration
 * screens, against the stub server. setUp routes RxJava's computation scheduler to the
 * TestScheduler clock, so the 60-second code countdown moves only when the test triggers or
 * advances it; tearDown resets the plugins so later tests get real schedulers back. type and
 * serverUser are package-level helpers that MineTest and RegisterTest import statically.
 */
package com.talvotia.shenglala.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.ui.mine.child.FreeRegisterActivity;
import com.talvotia.shenglala.ui.mine.child.LoginActivity;
import com.talvotia.shenglala.ui.mine.child.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppCase {
    /**
     * A virtual clock: nothing scheduled on it runs until triggerActions or advanceTimeBy is
     * called.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void smsLoginStoresUserMergesTaobaoAndTellsMine() throws Exception {
        // The tabIndex extra 4 opens the main screen on the mine tab, so its text can be checked
        // after the login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tabIndex", 4)).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The callback does nothing; the test follows the login through AlibcLogin's session and
        // SpManager instead.
        AlibcLogin.getInstance().showLogin(login, new AlibcLoginCallback() {
            public void onSuccess() {
            }

            public void onFailure(int code, String msg) {
            }
        });
        answerTaobao("授权");
        type(login, R.id.et_tel, "13800000002");
        clickText(login, "获取验证码");
        TextView code = login.findViewById(R.id.tv_code);
        // triggerActions runs inside the polled condition so that work due at the current virtual
        // time runs; the label must read "60s" and stop being clickable, and after 60 virtual
        // seconds it must read "获取验证码" and be clickable again.
        waitFor(() -> {
            clock.triggerActions();
            return "60s".equals(code.getText().toString());
        });
        assertFalse(code.isClickable());
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor(() -> "获取验证码".equals(code.getText().toString()) && code.isClickable());

        // The code comes from the stub server for this number, so only the code the server issued
        // is typed.
        type(login, R.id.et_code, StubServer.smsCode("13800000002"));
        clickText(login, "登录");
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SpManager.getIsLogin());
        UserInfo user = SpManager.getUserInfo();
        Session tb = AlibcLogin.getInstance().getSession();
        assertEquals("13800000002", user.getMobile());
        // The stored user must carry the Taobao session's openId, the session nick must come to
        // match the nick the stub server keeps for this mobile, and the mine tab must show the
        // number with its middle four digits masked.
        assertEquals(tb.openId, user.getOpenId());
        waitFor(() -> tb.nick.equals(serverUser("13800000002").getString("nick")));
        assertTrue(texts(main).contains("138****0002"));
    }

    @Test
    public void loginAndRegistrationRejectBadInput() {
        // RegisterActivity is opened with invite extras; video_url points to a local address.
        Intent invite = new Intent().putExtra("inviteCode", "MEI888").putExtra("video_url", "http://127.0.0.1/v.mp4");
        Activity[] screens = {Robolectric.buildActivity(LoginActivity.class).setup().get(),
                Robolectric.buildActivity(FreeRegisterActivity.class).setup().get(),
                Robolectric.buildActivity(RegisterActivity.class, invite).setup().get()};
        String[] submit = {"登录", "注册", "接受邀请"};
        // One bad number per screen: empty, ten digits, and eleven digits starting with 2; each
        // must be refused both when asking for a code and on submit, and the server must hold no
        // code for it.
        String[] badPhone = {"", "1380000000", "23800000002"};
        for (int i = 0; i < screens.length; i++) {
            Activity a = screens[i];
            expectToast(a, badPhone[i], "123456", "获取验证码", "请输入有效手机号");
            expectToast(a, badPhone[i], "123456", submit[i], "请输入有效手机号");
            assertNull(StubServer.smsCode(badPhone[i]));
            // A valid number with an empty code must get "请输入验证码" and with 000000 "验证码错误"; each
            // screen must stay open and still show its submit button.
            expectToast(a, "13800000002", "", submit[i], "请输入验证码");
            expectToast(a, "13800000002", "000000", submit[i], "验证码错误");
            assertFalse(a.isFinishing());
            assertTrue(texts(a).contains(submit[i]));
        }
        assertFalse(SpManager.getIsLogin());
    }

    private static void expectToast(Activity a, String phone, String code, String button, String toast) {
        type(a, R.id.et_tel, phone);
        type(a, R.id.et_code, code);
        // Counting toasts before the click lets the wait tell a new toast from an older one with
        // the same text; the assertion message names the button, phone and code, so a failure
        // shows which case broke.
        int shown = ShadowToast.shownToastCount();
        clickText(a, button);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(button + " " + phone + "/" + code, toast, ShadowToast.getTextOfLatestToast());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The user as the stub server keeps it. */
    @SuppressWarnings("unchecked")
    static JSONObject serverUser(String mobile) throws Exception {
        // users is a private static map in StubServer keyed by mobile, read by reflection while
        // holding the StubServer class monitor; Map.get gives null for an unknown mobile.
        Field users = StubServer.class.getDeclaredField("users");
        users.setAccessible(true);
        synchronized (StubServer.class) {
            return ((Map<String, JSONObject>) users.get(null)).get(mobile);
        }
    }
}
