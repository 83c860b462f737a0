package com.talvotia.shenglala.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talvotia.shenglala.IApp;

public class DeviceUtils {

    /**
     * SplashActivity sets it when the phone-state permission is denied.
     */
    public static String mDeviceId;

    /**
     * The phone's device id (the installation id where the system gives none), with "shenglala"
     * appended and MD5-hashed; resolved once and kept in mDeviceId.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(mDeviceId)) {
            String id = null;
            try {
                TelephonyManager tm = (TelephonyManager) IApp.mContext.getSystemService(Context.TELEPHONY_SERVICE);
                id = tm.getDeviceId();
            } catch (SecurityException e) {
                // Android 10 and later keep the device id from ordinary apps
            }
            if (TextUtils.isEmpty(id)) {
                id = Installation.id(IApp.mContext);
            }
            mDeviceId = ToolUtils.stringToMD5(id + "shenglala");
        }
        return mDeviceId;
    }
}
