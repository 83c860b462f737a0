/*
 * Thin static wrappers over Umeng's MobclickAgent that report events and profile sign-in and
 * sign-off. Every wrapper does nothing while BizConstant.isTest() is true. The key/value overloads
 * build an attribute map from one to three pairs before reporting.
 */
package com.talvotia.shenglala.manager;

import android.content.Context;

import com.talvotia.shenglala.constants.BizConstant;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SxgStatisticsManager {

    private SxgStatisticsManager() {
    }

    public static void addEvent(Context context, String id) {
        if (!BizConstant.isTest()) {
            MobclickAgent.onEvent(context, id);
        }
    }

    public static void addEvent(Context context, String id, String label) {
        if (!BizConstant.isTest()) {
            MobclickAgent.onEvent(context, id, label);
        }
    }

    public static void loginInEvent(Long userId) {
        if (!BizConstant.isTest()) {
            // Ids below 1 are not reported as a sign-in.
            if (userId >= 1) {
                // Umeng takes the profile id as a string, so 42 is sent as "42".
                MobclickAgent.onProfileSignIn(userId+"");
            }
        }
    }

    public static void loginOutEvent() {
        if (!BizConstant.isTest()) {
            MobclickAgent.onProfileSignOff();
        }
    }

    public static void addEvent(Context context, String id, Map<String, String> map) {
        if (!BizConstant.isTest()) {
            MobclickAgent.onEvent(context, id, map);
        }
    }


    public static void addEvent(Context context, String id, String k1, String v1) {
        if (!BizConstant.isTest()) {
            // A new map is built for every call.
            Map<String,String> map = new HashMap<>();
            map.put(k1,v1);
            MobclickAgent.onEvent(context, id, map);
        }
    }

    public static void addEvent(Context context, String id, String k1, String v1,String k2, String v2) {
        if (!BizConstant.isTest()) {
            Map<String,String> map = new HashMap<>();
            // With equal keys the later put wins; for example, k1 = k2 = "src" keeps only v2.
            map.put(k1,v1);
            map.put(k2,v2);
            MobclickAgent.onEvent(context, id, map);
        }
    }

    public static void addEvent(Context context, String id, String k1, String v1,String k2, String v2,String k3, String v3) {
        if (!BizConstant.isTest()) {
            Map<String,String> map = new HashMap<>();
            map.put(k1,v1);
            map.put(k2,v2);
            map.put(k3,v3);
            MobclickAgent.onEvent(context, id, map);
        }
    }
}
