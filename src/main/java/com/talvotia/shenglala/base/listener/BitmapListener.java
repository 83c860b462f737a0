/*
 * Callback that receives a single Bitmap result through onResult.
 */
package com.talvotia.shenglala.base.listener;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onResult(Bitmap bm);
}
