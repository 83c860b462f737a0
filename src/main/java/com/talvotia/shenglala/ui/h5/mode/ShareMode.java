/*
 * Handles "share" and "share_style" page requests by sharing a link through WxShareManager and
 * reporting the outcome to the page. process stores the request's data map, which promptShare
 * reads later, possibly from a share-button tap. "share" either asks the activity to show that
 * button or prompts at once. "share_style" with type "wx" shares directly. After each share, a
 * notify listener turns status 200 into "1" and any other status into "0", and passes it to the
 * page's callback.
 */
package com.talvotia.shenglala.ui.h5.mode;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.base.listener.NotifyListener;
import com.talvotia.shenglala.manager.WxShareManager;
import com.talvotia.shenglala.util.DialogUtils;

import java.util.Map;

public class ShareMode extends Mode {

    /**
     * Holds the latest request's data and is replaced on every process call, so a later button tap
     * shares the newest values.
     */
    private Map<String, String> mIntentParam;
    private String mTitle;
    private String mContent;
    private String mImageUrl;
    private String mShareUrl;
    private String mType;
    private String mCallback;

    private ShareListener mShareListener;

    /**
     * Starts null at each promptShare and is filled by Glide before sharing when an image URL is
     * given.
     */
    private Bitmap mBmpShareIcon;


    public ShareMode(Activity activity) {
        super(activity);
    }

    @Override
    public void onDestroy() {
        // The bitmap is recycled at most once and then cleared, so a second onDestroy does
        // nothing.
        if (mBmpShareIcon != null && !mBmpShareIcon.isRecycled()) {
            mBmpShareIcon.recycle();
            mBmpShareIcon = null;
        }
    }

    @Override
    public void process(String page, Map<String, String> data) {
        mIntentParam = data;
        if ("share".equals(page)) {
            parseShare();
        } else if ("share_style".equals(page)) {
            parseShareStyle();
        }
    }

    @Override
    public boolean canProcess(String page) {
        return "share".equals(page) || "share_style".equals(page);
    }

    private void parseShareStyle() {
        if (null != mIntentParam) {
            // The link's values arrive decoded by SxgUrlManager.
            mTitle = mIntentParam.get("title");
            mContent = mIntentParam.get("content");
            mShareUrl = mIntentParam.get("url");
            mType = mIntentParam.get("type");
            mCallback = mIntentParam.get("callback");
            // Only type "wx" is acted on; any other type is ignored. It passes true as the fourth
            // argument, the same as picking the first item in share, and uses whatever icon is
            // currently held.
            if ("wx".equals(mType)) {
                WxShareManager.share(mActivity, mShareUrl, mTitle, true, mContent, mBmpShareIcon);
                // Setting the listener replaces any earlier one, so only the latest share reports
                // back.
                WxShareManager.setNotifyListener(new NotifyListener() {
                    @Override
                    public void onNotify(Object object, Object obj) {
                        // The status must be an Integer: 200 gives "1", and any other value, for
                        // example 0, gives "0".
                        callJsFunc(mCallback, (Integer) object == 200 ? "1" : "0");
                    }
                });
            }
        }
    }

    private void parseShare() {
        if (null != mIntentParam) {
            // A missing or unrecognised method leaves the request without effect.
            String method = mIntentParam.get("method");
            if ("immediately".equals(method)) {
                if (mShareListener != null) {
                    mShareListener.showButton();
                }
            } else if ("manual".equals(method)) {
                promptShare();
            }
        }
    }

    public void promptShare() {
        // The link's values arrive decoded by SxgUrlManager; the image is optional. Each share
        // loads the icon of its own image.
        mTitle = mIntentParam.get("title");
        mContent = mIntentParam.get("content");
        mShareUrl = mIntentParam.get("url");
        mImageUrl = mIntentParam.get("image");
        mCallback = mIntentParam.get("callback");
        mBmpShareIcon = null;
        DialogUtils.showSelectDialog(mActivity, R.array.share, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // The icon is fetched only after an item is chosen, and sharing waits for Glide's
                // result. With no image URL, it shares at once with a null icon.
                if (null == mBmpShareIcon && !TextUtils.isEmpty(mImageUrl)) {
                    if (!TextUtils.isEmpty(mImageUrl)) {
                        Target<Bitmap> target = new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mBmpShareIcon = resource;
                                share(which);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // Shared without an icon.
                                share(which);
                            }
                        };
                        Glide.with(mActivity).load(mImageUrl).asBitmap().into(target);
                    } else {
                        share(which);
                    }
                } else {
                    share(which);
                }
            }
        });
    }

    private void share(int which) {
        // Choosing the first item of R.array.share (which 0) passes true; choosing the second
        // passes false.
        WxShareManager.share(mActivity, mShareUrl, mTitle, which == 0, mContent, mBmpShareIcon);
        WxShareManager.setNotifyListener(new NotifyListener() {
            @Override
            public void onNotify(Object object, Object obj) {
                callJsFunc(mCallback, (Integer) object == 200 ? "1" : "0");
            }
        });
    }

    public void setShareListener(ShareListener listener) {
        mShareListener = listener;
    }

    public interface ShareListener {
        void showButton();
    }
}
