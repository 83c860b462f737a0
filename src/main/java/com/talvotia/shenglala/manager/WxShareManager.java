/*
 * Shares web pages and images to WeChat. The URL overload of share loads the image with Glide and,
 * once the bitmap arrives, calls the bitmap overload. That overload builds a web page message with
 * a 120x120 thumbnail and sends it to a chat or to Moments. Both sending paths first run
 * WXManager.checkWeixin and show its message as a toast on failure. A static listener, set by
 * setNotifyListener, receives result codes passed to callback.
 */
package com.talvotia.shenglala.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.base.listener.NotifyListener;
import com.talvotia.shenglala.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WxShareManager {

    /**
     * Holds the loaded bitmap only while the share runs inside the Glide callback.
     */
    private static Bitmap mBitmap;
    public static NotifyListener mListener;

    /**
     * Returns right away; the share happens later, and only if Glide delivers a bitmap for imgUrl.
     */
    public static void share(final Context context, final String url, final String title, final boolean friend, final String description,  String imgUrl){

        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mBitmap  = resource;
                share(context,url,title,friend,description,mBitmap);
                // Cleared after sharing so the static field does not keep the bitmap alive.
                mBitmap  = null;
            }
        };
        Glide.with(context).load(imgUrl).asBitmap().into(target);
    }

    public static void sharePhotoToCircle(Context context,Bitmap bitmap) {
        // The context must be an Activity, or the cast fails.
        if(WXManager.checkWeixin((Activity) context, new NotifyListener() {
            @Override
            public void onNotify(Object result, Object data) {
                ToastUtil. showDefautToast(context,(String)result);
            }
        })){
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            SendMessageToWX.Req req = new SendMessageToWX. Req();
            // The current time in milliseconds, as a string, serves as the request's transaction
            // id.
            req.transaction = String. valueOf(System. currentTimeMillis());
            req.message = msg;
            // Photos always go to Moments here.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            IApp.getWxApi().sendReq(req);
        }
    }

    public static  void share(final Context context, final String url, final String title, boolean friend, final String description, Bitmap bitmap)  {

        if(WXManager.checkWeixin((Activity) context, new NotifyListener() {
            @Override
            public void onNotify(Object result, Object data) {
                ToastUtil. showDefautToast(context,(String)result);
            }
        })){
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            // WeChat takes a thumbnail under 32 KB.
            if (bitmap != null) {
                // The thumbnail is forced to 120x120 with filtering, so the aspect ratio is not
                // kept; a 400x200 image comes out square.
                msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // friend true sends to a chat session, false to Moments.
            req.scene = friend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            boolean flg = IApp.getWxApi().sendReq(req);
            // sendReq returning false means the request was not handed to WeChat, which is shown
            // as a toast.
            if(!flg){
                ToastUtil. showDefautToast(context,"失敗");
            }
        }
    }

    public static void setNotifyListener(NotifyListener listener) {
        mListener=listener;
    }

    /**
     * The code is passed as the result with null data; without a listener the code is dropped. The
     * listener stays static until it is replaced.
     */
    public static void callback(int code) {
        if(mListener!=null){
            mListener.onNotify(code,null);
        }

    }
}
