package com.talvotia.shenglala.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.AppCase;
import com.talvotia.shenglala.MainActivity;
import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.ui.mine.child.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HttpManagerTest extends AppCase {
    private final List<Object> results = new ArrayList<>();

    private final CallBack record = new CallBack() {
        public void onSuccess(JSONObject data) {
            results.add(data);
        }

        public void onFail(int code) {
            results.add(code);
        }
    };

    @Test
    public void refusalShowsServerMessageAndPassesItsCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpManager.post(activity, "tbk.t.checkInviteCode", HttpManager.checkInviteCodeMap("NOPE"), false, record);
        waitFor(() -> !results.isEmpty());
        assertEquals(201, results.get(0));
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTokenOpensLogin() {
        UserInfo stale = new UserInfo();
        stale.setMobile("13800000001");
        stale.setToken("gone");
        SpManager.setUserInfo(stale);
        SpManager.setIsLogin(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        waitFor(() -> !SpManager.getIsLogin());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(SpManager.getUserInfo().getToken());
    }

    @Test
    public void networkErrorPassesNetErrorAndClosesSpinner() {
        StubServer.stop();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpManager.post(activity, "tbk.t.tkHome", HttpManager.TKHomeMap(1), true, record);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        waitFor(() -> !results.isEmpty());
        assertEquals(HttpManager.NET_ERROR, results.get(0));
        assertFalse(spinner.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
