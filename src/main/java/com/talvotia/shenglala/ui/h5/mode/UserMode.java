/*
 * Answers "user" page requests by turning the stored UserInfo into JSON and passing it to the
 * page's named callback. Nothing is sent back when the callback is missing, no user info is
 * stored, or the JSON is empty.
 */
package com.talvotia.shenglala.ui.h5.mode;

import android.app.Activity;
import android.text.TextUtils;

import com.talvotia.shenglala.manager.SpManager;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.util.JsonUtil;

import java.util.Map;

public class UserMode extends Mode {

    public UserMode(Activity activity) {
        super(activity);
    }

    @Override
    public void process(String page, Map<String, String> data) {
        if ("user".equals(page)) {
            // The data map must be non-null here; a missing "callback" key means the request is
            // silently ignored.
            String callback = data.get("callback");
            if (callback != null) {
                UserInfo userInfo = SpManager.getUserInfo();
                if (userInfo != null) {
                    String json = JsonUtil.toJsonString(userInfo);
                    if (!TextUtils.isEmpty(json)) {
                        callJsFunc(callback, json);
                    }
                }
            }
        }
    }

    @Override
    public boolean canProcess(String page) {
        return "user".equals(page);
    }
}
