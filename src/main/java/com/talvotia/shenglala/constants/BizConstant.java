package com.talvotia.shenglala.constants;

import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.manager.SpManager;

/**
 * Environment and account settings. The values live in res/values/settings.xml, with the API
 * server of each environment.
 */
public class BizConstant {

    /**
     * The environment chosen on the home page's switch dialog, stored by SpManager (test by
     * default).
     */
    public static boolean isTest() {
        return SpManager.getIsTest();
    }

    /**
     * Affiliate pid for the Taobao trade SDK.
     */
    public static String getPId() {
        return IApp.mContext.getString(R.string.pid);
    }

    /**
     * API address of the current environment.
     */
    public static String getApiUrl() {
        return IApp.mContext.getString(isTest() ? R.string.api_url_test : R.string.api_url_release);
    }
}
