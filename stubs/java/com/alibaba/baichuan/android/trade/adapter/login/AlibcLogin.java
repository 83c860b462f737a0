package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

import java.util.UUID;

/**
 * Stand-in for the Taobao sign-in (not served by any registry; the sign-in service is not
 * rebuilt). A plain dialog asks the user: 授权 makes a session for this device, kept while the
 * process lives; 取消, or leaving the dialog, refuses. The session's avatar is the app's
 * taobao_avatar_url setting.
 */
public class AlibcLogin {
    private static final int CANCELLED = 1;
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

    public void showLogin(final Activity activity, final AlibcLoginCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("淘宝授权")
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSession = newSession(activity);
                        callback.onSuccess();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onFailure(CANCELLED, "取消授权");
                    }
                })
                .show();
    }

    private static Session newSession(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Session session = new Session();
        session.openId = UUID.nameUUIDFromBytes(String.valueOf(deviceId).getBytes()).toString();
        session.openSid = UUID.randomUUID().toString();
        session.nick = "tb_" + session.openId.substring(0, 8);
        int avatar = context.getResources().getIdentifier("taobao_avatar_url", "string", context.getPackageName());
        session.avatarUrl = avatar == 0 ? "" : context.getString(avatar);
        return session;
    }
}
