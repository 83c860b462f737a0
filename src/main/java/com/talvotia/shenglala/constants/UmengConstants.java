package com.talvotia.shenglala.constants;

import android.content.Context;

/**
 * Header image URLs of the invite screen and the column screens. They were Umeng online
 * parameters, which analytics 6.1.4 no longer offers: here each key is a string in
 * res/values/settings.xml of the same name, an image named name_WxH.png whose size the screens
 * parse from the URL. The column title is not needed to pick the image: each column has one.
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
