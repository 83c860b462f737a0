/*
 * Keeps the application context in a static field when the process starts and passes the stored
 * login flag to JpushManager. getWxApi builds the WeChat API on first use from that context, so it
 * needs onCreate to have run first.
 */
package com.talvotia.shenglala;

import android.app.Application;
import android.content.Context;

import com.talvotia.shenglala.manager.JpushManager;
import com.talvotia.shenglala.manager.SpManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class IApp extends Application {

    public static Context mContext;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        JpushManager.setAliasAndTags(SpManager.getIsLogin());
    }

    /**
     * 微信api，第一次使用时注册到微信
     */
    public static IWXAPI getWxApi() {
        // Created and registered once; later calls return the same instance.
        if (wxApi == null) {
            String appId = mContext.getString(R.string.wx_app_id);
            wxApi = WXAPIFactory.createWXAPI(mContext, appId, true);
            wxApi.registerApp(appId);
        }
        return wxApi;
    }
}
