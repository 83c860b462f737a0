/*
 * Loads images by URL into views through Glide, always with the application context from IApp, so
 * requests follow the application lifecycle rather than a screen's. Apart from the GIF branch of
 * loadGif, every loader caches only the transformed result on disk and cross-fades in. They differ
 * in cropping, placeholder and error drawables, memory caching, and rounded or circular
 * transforms. loadGif fetches GIF URLs as raw bytes and plays them through the GIF library's
 * drawable. Any other URL falls back to a plain center-cropped load.
 */
package com.talvotia.shenglala.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.talvotia.shenglala.IApp;
import com.talvotia.shenglala.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ImageUtil {
    public static void loadBanner(String url, ImageView iv) {
        Glide.with(IApp.mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//只保存修改过的图缓存
                .crossFade()
                .centerCrop()
                .error(R.drawable.default_product_chang)
                .into(iv);
    }

    public static void loadProductImage(String url, ImageView iv) {
        Glide.with(IApp.mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//只保存修改过的图缓存
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.default_product)
                .error(R.drawable.default_product)
                .into(iv);
    }

    public static void loadNormalImage(String url, ImageView iv) {
        Glide.with(IApp.mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//只保存修改过的图缓存
                .crossFade()
                .centerCrop()
                .into(iv);
    }

    /**
     * skipMemoryCache keeps large bitmaps out of the memory cache, so each load comes from the
     * disk cache or the network.
     */
    public static void loadBigImage(String url, ImageView iv) {
        Glide.with(IApp.mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//只保存修改过的图缓存
                .skipMemoryCache(true)
                .crossFade()
                .centerCrop()
                .into(iv);
    }

    public static void loadRoundImage(String url, ImageView iv, int radius) {
        Glide.with(IApp.mContext)
                .load(url)
                .transform(new GlideRoundTransform(IApp.mContext, radius))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//只保存修改过的图缓存
                .crossFade()
                .into(iv);
    }

    public static void loadCircleImage(String url, ImageView iv) {
        Glide.with(IApp.mContext)
                .load(url)
                .transform(new GlideCircleTransform(IApp.mContext))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//只保存修改过的图缓存
                .crossFade()
                .into(iv);
    }

    /**
     * Takes the view first and the URL second, unlike the other loaders; url must be non-null
     * because contains is called on it.
     */
    public static void loadGif(final GifImageView iv, String url) {
        // This is a substring test, so a URL with .gif anywhere, including in a query string,
        // takes the byte path.
        if (url.contains(".gif")) {
            Target<byte[]> target = new SimpleTarget<byte[]>() {
                @Override
                public void onResourceReady(byte[] resource,
                                            GlideAnimation<? super byte[]> glideAnimation) {
                    GifDrawable gifDrawable = null;
                    try {
                        // If decoding fails, the exception is only printed and gifDrawable stays
                        // null, so setImageDrawable clears the view.
                        gifDrawable = new GifDrawable(resource);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    iv.setImageDrawable(gifDrawable);
                }
            };
            // asGif().toBytes() delivers the encoded GIF bytes rather than Glide's decoded
            // drawable, so playback is left to GifDrawable.
            Glide.with(IApp.mContext).
                    load(url)
                    .asGif()
                    .toBytes()
                    .into(target);
        } else
            Glide.with(IApp.mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)//只保存修改过的图缓存
                    .crossFade()
                    .centerCrop()
                    .into(iv);
    }
}
