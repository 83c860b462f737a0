/*
 * Registers the stored user with the JPush SDK and shows incoming pushes. setAliasAndTags sends
 * the mobile number as alias, plus tags built from SpManager's sex and red info, and retries on
 * error. onPushReceived parses push JSON into a PushInfo and hands it to SxgNotificationManager to
 * show. All user data is read from SpManager preferences on each call, so it should be saved there
 * before registering.
 */
package com.talvotia.shenglala.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.ui.bean.PushInfo;
import com.talvotia.shenglala.ui.bean.RedUserInfo;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.util.JsonUtil;

import java.util.HashSet;
import java.util.Set;

public class JpushManager {
    private JpushManager() {
    }

    /**
     * Returns the mobile number as alias, or null when no user info object comes back.
     */
    private static String getPushAlias() {
        UserInfo userInfo = SpManager.getUserInfo();
        return userInfo!=null?userInfo.getMobile():null;
    }


    /**
     * Tags are built from stored preferences; for example, sex 1 with red info id 7 gives
     * {"gender_1", "red_7"}, and with no red info only "gender_1", or "gender_2" if sex was never
     * saved.
     */
    private static Set<String> getPushTags() {
        Set<String> tags = new HashSet<>();
        RedUserInfo redInfo = SpManager.getUserInfo().getRedInfo();
        tags.add("gender_" + SpManager.getSex());
        if(redInfo!=null){
            tags.add("red_"+redInfo.getId());
        }
        return tags;
    }

    public static void setAliasAndTags(boolean login) {
        // Begins with three attempts in total.
        setAliasAndTagsImpl(3, login);
    }

    // Retries with one attempt less each time the push SDK reports an error
    private static void setAliasAndTagsImpl(final int attemptsLeft, final boolean login) {
        if (attemptsLeft > 0) {
            // A null mobile is sent as an empty string. The callback comes back from the SDK after
            // the call.
            JPushInterface.setAliasAndTags(IApp.mContext, SpManager.getUserInfo().getMobile() == null ? "" : SpManager.getUserInfo().getMobile(), getPushTags(), new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    if (code != 0) {
                        // Each error reply uses up one attempt: 3 gives the first call, errors
                        // lead to calls with 2 and 1, and at 0 nothing is sent, so there are at
                        // most three SDK calls. A code of 0 ends the chain.
                        setAliasAndTagsImpl(attemptsLeft - 1, login);
                    }
                }
            });
        }
    }

    public static void onPushReceived(Context context, String result){
        if (result != null) {
            PushInfo pushResult = JsonUtil.fromJsonString(result, PushInfo.class);
            // The source is set before the check, so the JSON sent on to the notification always
            // holds it.
            pushResult.setFrom("jpush");
            // Pushes missing either a title or content are dropped without a notification.
            if (TextUtils.isEmpty(pushResult.getTitle()) || TextUtils.isEmpty(pushResult.getContent())) {
                return;
            }
            SxgNotificationManager.getInstance(context).showJPushNotification(context,pushResult);
        }
    }
}
