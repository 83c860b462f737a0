/*
 * Pixel helpers: the screen width, dp-to-pixel conversion and bitmap scaling, all read from the
 * display metrics of the given context or the app context.
 */
package com.talvotia.shenglala.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.talvotia.shenglala.IApp;

public class DisplayUtil {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return IApp.mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is cut to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 把图片缩放到给定的宽高
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
