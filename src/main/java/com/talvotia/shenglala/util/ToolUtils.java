/*
 * Small app helpers: the version name, a lowercase hex MD5 digest, an 11-digit mobile number
 * check, copying text to the clipboard, and loading a picture scaled to a height; DeviceUtils
 * hashes its device id with stringToMD5.
 */
package com.talvotia.shenglala.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.base.listener.BitmapListener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class ToolUtils {

    /**
     * 版本名，如 1.0.0
     */
    public static String getAppVersion() {
        try {
            return IApp.mContext.getPackageManager().getPackageInfo(IApp.mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for the version when the package manager cannot find this
            // app's own package.
            return "";
        }
    }

    /**
     * 32位小写MD5
     */
    public static String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff and formatting with %02x give two digits per byte, so the 16
                // bytes become 32 characters with their leading zeros kept.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 11位手机号，1开头，第二位3-9
     */
    public static boolean isTelephonNumber(String phone) {
        // Pattern.matches needs the whole string to fit: "13800000001" passes, while "12800000001"
        // fails on its second digit.
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 加载图片并按高度(dp)等比缩放，结果交给listener
     */
    public static void changePicByHeight(String url, final Context context, final int height, final BitmapListener listener) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The height in pixels; the width keeps the aspect ratio, so a 600x400 picture at
                // 100 dp and density 2 gives h = 200 and w = 600 * 200 / 400 = 300.
                int h = DisplayUtil.dip2px(context, height);
                int w = resource.getWidth() * h / resource.getHeight();
                listener.onResult(DisplayUtil.zoomBitmap(resource, w, h));
            }
        });
    }
}
