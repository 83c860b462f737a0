package com.talvotia.shenglala.constants;

import android.content.Context;

/**
 * Header image URLs of the invite screen and the column screens: each method returns the image
 * URL setting of its screen.
 */
public class UmengConstants {

    /**
     * Returns the setting named key, or null when there is none.
     */
    public static String getUrlBase(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static String getUrlBigCoupon(Context context, String title) {
        return getUrlBase(context, "big_coupon_imge_url");
    }

    public static String getUrlGoodChoice(Context context, String title) {
        return getUrlBase(context, "good_choice_imge_url");
    }

    public static String getUrlkill(Context context, String title) {
        return getUrlBase(context, "kill_imge_url");
    }
}
