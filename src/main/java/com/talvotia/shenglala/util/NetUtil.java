/*
 * Reports whether the app context's ConnectivityManager has an active network that is connected;
 * having no active network gives false.
 */
package com.talvotia.shenglala.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvotia.shenglala.IApp;

public class NetUtil {

    public static boolean isNetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) IApp.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
