/*
 * Reads and writes app settings in the private SharedPreferences file "AppSp", one key per
 * setting. Each setter writes through commit(), so the value is on disk before the call returns.
 * Each getter supplies its own default for keys that were never written. The user profile is kept
 * as a fastjson string and parsed back into a UserInfo on every read.
 */
package com.talvotia.shenglala.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.ui.bean.UserInfo;
import com.talvotia.shenglala.util.JsonUtil;

public class SpManager {
    private static final String SEX = "sex";
    private static final String USER_INFO = "userInfo";
    private static final String IS_LOGIN = "isLogin";
    private static final String IS_FIRST_LOGIN = "is_first_login";
    private static final String IS_TEST = "is_test";
    private static final String SEARCH_HISTORY = "search_history";

    /**
     * Looked up on every access through the application context, so this works before any activity
     * exists.
     */
    private static SharedPreferences getInstance() {
        return IApp.mContext.getSharedPreferences("AppSp", Context.MODE_PRIVATE);
    }


    public static void setSearchHistory(String history) {
        getInstance().edit().putString(SEARCH_HISTORY, history).commit();
    }

    public static String getSearchHistory() {
        return getInstance().getString(SEARCH_HISTORY, null);
    }

    public static void setSex(int s) {
        getInstance().edit().putInt(SEX, s).commit();
    }

    public static int getSex() {
        // Returns 2 until a sex has been saved; JpushManager turns this value into the "gender_"
        // tag.
        return getInstance().getInt(SEX, 2);
    }

    public static void setUserInfo(UserInfo userInfo) {
        // A null argument is ignored, so the stored profile stays as it was rather than being
        // cleared.
        if (userInfo != null) {
            getInstance().edit().putString(USER_INFO, JSON.toJSONString(userInfo)).commit();
        }
    }

    public static UserInfo getUserInfo() {
        String userInfoStr = getInstance().getString(USER_INFO, null);
        // With no stored profile, an empty UserInfo is returned instead of null, which lets
        // callers such as JpushManager call getters on the result straight away.
        if(userInfoStr!=null){
            return JsonUtil.fromJsonString(userInfoStr,UserInfo.class);
        }else {
            return new UserInfo();
        }
    }

    public static void setIsLogin(boolean b) {
        getInstance().edit().putBoolean(IS_LOGIN, b).commit();
    }

    public static boolean getIsLogin() {
        return getInstance().getBoolean(IS_LOGIN, false);
    }

    public static void setIsFirstLogin(boolean b) {
        getInstance().edit().putBoolean(IS_FIRST_LOGIN, b).commit();
    }
    public static boolean getIsFirstLogin() {
        // Stays true until it is set to false.
        return getInstance().getBoolean(IS_FIRST_LOGIN, true);
    }

    public static void setIsTest(boolean b) {
        getInstance().edit().putBoolean(IS_TEST, b).commit();
    }
    public static boolean getIsTest() {
        // Defaults to true when never written.
        return getInstance().getBoolean(IS_TEST, true);
    }
}
