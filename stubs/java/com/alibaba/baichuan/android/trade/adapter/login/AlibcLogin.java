package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;
import android.provider.Settings;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

import java.util.UUID;

/**
 * Stand-in for the Taobao sign-in (not served by any registry; the sign-in service is not
 * rebuilt). Authorising completes at once with a session made for this device, kept while the
 * process lives.
 */
public class AlibcLogin {
    private static final AlibcLogin sInstance = new AlibcLogin();
    private Session mSession;

    public static AlibcLogin getInstance() {
        return sInstance;
    }

    public boolean isLogin() {
        return mSession != null;
    }

    /**
     * Null until authorised.
     */
    public Session getSession() {
        return mSession;
    }

    public void showLogin(Activity activity, AlibcLoginCallback callback) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Session session = new Session();
        session.openId = UUID.nameUUIDFromBytes(String.valueOf(deviceId).getBytes()).toString();
        session.openSid = UUID.randomUUID().toString();
        session.nick = "tb_" + session.openId.substring(0, 8);
        session.avatarUrl = "";
        mSession = session;
        callback.onSuccess();
    }
}
