package com.talvotia.shenglala.util;

import android.content.Context;
import android.widget.Toast;

import com.talvotia.shenglala.IApp;

public class ToastUtil {

    /**
     * Return the string value associated with a particular resource ID.  It
     * will be stripped of any styled text information.
     */
    public static String getString(Context context,int id) {
        // A null context yields an empty string instead of throwing.
        return context == null ? "" : context.getResources().getString(id);
    }

    /**
     * 默认显示时间为Toast.LENGTH_SHORT
     */
    public static void showDefautToast(Context context, String text) {
        // Always shown through the application context; the passed context is not used here.
        Toast toast = Toast.makeText(IApp.mContext, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showDefautToast(Context context, int resId) {
        // context only resolves resId; a null context shows an empty toast.
        Toast toast = Toast.makeText(IApp.mContext, getString(context, resId), Toast.LENGTH_SHORT);
        toast.show();
    }
}
